/*
 * Shows the sticker picker: a row of group buttons, a row of topic buttons and a grid of the
 * selected group's images read from assets. onCreateView inflates the layout, sizes the bottom
 * area and wires the grid and header buttons. onResume rebuilds all seventeen buttons and selects
 * group 0 by calling the group listener directly. The select listeners, the grid adapter and the
 * item listener all read and write this fragment's package-visible state: selectedGroup,
 * groupButtons, imagePaths and gridView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.classes.StickerImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickerFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	public View panelView;
	public RelativeLayout stickerTopLayout;
	public LinearLayout bottomLayout;
	private View rootView  ;
	private LinearLayout stickerButtons;
	private LinearLayout groupLayout;
	private LinearLayout topicLayout;

	/**
	 * Asset paths of the current group's stickers. loadImagePaths rebuilds the list, and the grid
	 * adapter reads it by position.
	 */
	ArrayList imagePaths = new ArrayList();
	int selectedSticker;
	/**
	 * Pixel height given to the bottom layout in onCreateView; each grid cell is a quarter of it.
	 */
	int gridHeight;
	GridView gridView;

	/**
	 * Ranges from 0 to 16: tags 0 to 10 belong to the bottom group buttons and 11 to 16 to the
	 * topic buttons.
	 */
	public int selectedGroup = 0;
	Iterator iterator;
	/**
	 * After onResume, holds the eleven group buttons followed by the six topic buttons, so each
	 * button's list index equals its tag.
	 */
	List groupButtons = new ArrayList();
	public static StickerFragment instance;
	private View.OnClickListener groupClickListener = new GroupSelectListener(this);
	private View.OnClickListener topicClickListener = new TopicSelectListener(this);




	/**
	 * Reads resources through MainActivity.instance, so the activity must be set up before the
	 * fragment is constructed.
	 */
	public StickerFragment() {
		int spacings =4;
		int buttonDimension= (EditorState.stickerBarWidth- (MainActivity.instance.getResources().getDimensionPixelSize(R.dimen.size_sticker_group)))/spacings;
		new StickerAddListener(this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// every header button goes back to the main screen
	public void onClick(View view)	{
		MainActivity.instance.onBackPressed();
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public  final View onCreateView(LayoutInflater inflater, ViewGroup container) {

		rootView = inflater.inflate( R.layout.fragment_sticker, container,false);

		stickerTopLayout = (RelativeLayout)rootView.findViewById(R.id.relativeLayoutStickerTop);
		bottomLayout = (LinearLayout)rootView.findViewById(R.id.layoutBottomSticker);

		// Example: with 200 px for the grid dimension and 50 px for the group size, gridHeight is
		// 250 and each grid cell is 62 px. While the ad is shown, dpToPx(25) is subtracted first.
		gridHeight = getResources().getDimensionPixelSize(R.dimen.heigh_list_grid_bottom)+
				getResources().getDimensionPixelSize(R.dimen.size_sticker_group);

		// leave room for the ad banner while it is shown
		if(MainActivity.instance.adView != null && MainActivity.instance.adView.isShown()){
			gridHeight = gridHeight -(MainActivity.instance.dpToPx(25));
		}
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, gridHeight);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(bottomParams);
		topicLayout=(LinearLayout)rootView.findViewById(R.id.linearLayoutStickerTopic);
		stickerButtons = (LinearLayout)rootView.findViewById(R.id.linearLayoutStickerButtons);
		rootView.findViewById(R.id.stickerScrollView);
		gridView = (GridView)rootView.findViewById(R.id.gridview);

		gridView.setAdapter(new StickerGridAdapter(this, getContext()));
		gridView.setOnItemClickListener(new StickerItemClickListener(this));

		groupLayout = (LinearLayout)rootView.findViewById(R.id.linearLayoutStickerGroupButtons);
		rootView.findViewById(R.id.stickerGroupScrollView);

		rootView.findViewById(R.id.shareImageSticker).setOnClickListener(this);
		rootView.findViewById(R.id.saveImageSticker).setOnClickListener(this);
		rootView.findViewById(R.id.backGotomainSticker).setOnClickListener(this);
		rootView.findViewById(R.id.questionImageSticker).setOnClickListener(this);
		rootView.findViewById(R.id.close_sticker).setOnClickListener(this);

		return rootView;
	}

	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// build bottom sticker buttons
		groupButtons.clear();
		this.groupLayout.removeAllViews();

		int buttonDimension= getResources().getDimensionPixelSize(R.dimen.size_sticker_group);
		// All eleven buttons share this one LayoutParams object, each with a 5 px right margin.
		LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(buttonDimension, buttonDimension);
		buttonLayout.setMargins(0, 0,5, 0);

		for (int i = 0; i < 11; i++)
		{
			ImageButton groupButton = new ImageButton(getActivity());
			this.groupLayout.addView(groupButton);
			groupButton.setScaleType(ImageView.ScaleType.CENTER);
			groupButton.setBackgroundDrawable(null);
			groupButton.setBackgroundResource(R.anim.button_highlight_primary);
			groupButton.setImageResource(EditorState.stickerIds[i]);
			groupButton.setLayoutParams(buttonLayout);
			groupButton.setTag(Integer.valueOf(i));
			groupButton.setOnClickListener(this.groupClickListener);
			this.groupButtons.add(groupButton);
		}
		this.selectedGroup = 0;
		// Calling the listener directly follows the same path as a tap: group 0 is highlighted,
		// its paths are loaded and a new adapter is set. At this point the list holds only the
		// eleven group buttons, because the topic buttons are added next.
		this.groupClickListener.onClick((View)this.groupButtons.get(this.selectedGroup));

		buildTopicButtons();

		for (int j = 0; j < EditorState.stickerLayer.getChildCount(); j++)
		{
			View child = EditorState.stickerLayer.getChildAt(j);
			if (child instanceof StickerImageView)
			{
				boolean bool = ((StickerImageView)child).active;
				if (bool) {
					return;
				}
			}
		}
	}

	/**
	 * Fills the topic row with six buttons whose right margin spreads the leftover screen width.
	 * For a 1080 px screen and 120 px buttons, 360 px remain and each margin is 60 px. With 20 px
	 * left the margin is the 5 px minimum, and with nothing left no margin is set.
	 */
	private void buildTopicButtons() {

		topicLayout.removeAllViews();

		int buttonSize= getResources().getDimensionPixelSize(R.dimen.size_sticker_group);

		LinearLayout.LayoutParams defaultLayout = new LinearLayout.LayoutParams(buttonSize, buttonSize);
		// spread the remaining screen width over the six buttons
		int screenItemRemaining = ((int)MainActivity.instance.screenWidth-(buttonSize*6));
		if(screenItemRemaining > 0){

			int itemWidth = screenItemRemaining/6;
			defaultLayout.setMargins(0, 0, itemWidth >=5 ? itemWidth:5, 0);
		}

		for (int i = 0; i < 6; i++)
		{
			ImageButton groupButton = new ImageButton(getActivity());
			topicLayout.addView(groupButton);
			groupButton.setScaleType(ImageView.ScaleType.CENTER);
			groupButton.setBackgroundDrawable(null);
			groupButton.setBackgroundResource(R.anim.button_highlight_primary);
			groupButton.setImageResource(EditorState.stickerIdsExtra[i]);
			groupButton.setLayoutParams(defaultLayout);
			// topic groups follow the 11 bottom groups
			groupButton.setTag(Integer.valueOf(i +11 ));
			groupButton.setOnClickListener(this.topicClickListener);
			this.groupButtons.add(groupButton);
		}
	}

	// collect the asset paths of the selected group's stickers
	void loadImagePaths()
	{
		if (this.selectedGroup < 0)
			return;
		String[] folders = new String[] { "s0", "s1", "s2","s3","s4","s5" ,"s6" ,"s7" ,"s8" ,"s9" , "s10","s11","s12", "s13","s14","s15","s16"};
		String[] items = new String[] { "s0_", "s1_", "s2_","s3_","s4_","s5_", "s6_", "s7_","s8_","s9_","s10_","s11_","s12_","s13_","s14_","s15_","s16_"};

		if(selectedGroup <17){
			if (this.stickerButtons == null)
				return;
			this.stickerButtons.removeAllViews();
			imagePaths.clear();
			for (int i = 0; i < EditorState.stickerWidths[this.selectedGroup]; i++)
			{
				String path = "images/stickers/" +  folders[this.selectedGroup] + "/" + items[this.selectedGroup] + i + ".png";
				imagePaths.add(path);
			}
		}
	}



	/**
	 * Creates the fragment on the first call and returns that same object on every later call.
	 */
	public static final StickerFragment getInstance(){

		if(instance == null){
			instance = new StickerFragment();			}

		return instance;
	}
}
