/*
 * Style editor panel for the collage grid. It has four sub-panels (shape, background, frame and
 * ratio), shown one at a time with a bottom-up animation. Its seek bars and generated buttons
 * write their values straight into EditorState.gridView. onCreateView finds the panels and bars
 * and seeds three bars from EditorState. onActivityCreated then builds the buttons and opens the
 * background panel; the show methods need onCreateView to have run.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.classes.GridImagesViewFancy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StyleFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

	// Fields
	private static StyleFragment instance;
	public View topBgView;
	public View topFrameView ;
	public View framePanel;
	private View bgPanel;
	private View shapePanel;
	private View ratioPanel;
	private View shapeCornerPanel;
	/**
	 * Raw list of the ratio ImageButtons in tag order, cleared and refilled by onActivityCreated.
	 */
	List buttons = new ArrayList();
	private SeekBar cornerSeekBar;
	private SeekBar borderSeekBar;
	private SeekBar shadowSeekBar;
	private SeekBar colorSeekBar;
	private SeekBar colorTmpSeekBar;
	
	/* Instantiate */
	public static final StyleFragment createInstance(){
		// Each call replaces the stored static instance with a new fragment.
		instance = new StyleFragment();
		return instance;
	}
	
	/**
	 * Hide all the panel containing the button for Shape,BG, Frame, etc...
	 */
	public final void hidePanels(){
		// Only these four panels are hidden. The shape corner panel keeps whatever visibility
		// onCreateView gave it.
		shapePanel.setVisibility(View.GONE);
		bgPanel.setVisibility(View.GONE);
		framePanel.setVisibility(View.GONE);
		ratioPanel.setVisibility(View.GONE);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

	}
	
	public final void showBgPanel(){
		// Panels are null until onCreateView runs; the animation comes from MainActivity's shared
		// instance.
		this.hidePanels();
		bgPanel.setAnimation(MainActivity.instance.loadBottomUpAnimation());
		bgPanel.setVisibility(View.VISIBLE);
	}

	// The other sub-panels, which MainActivity's menu shows the same way once the panel is built.
	public final void showShapePanel(){
		this.hidePanels();
		shapePanel.setAnimation(MainActivity.instance.loadBottomUpAnimation());
		shapePanel.setVisibility(View.VISIBLE);
	}

	public final void showFramePanel(){
		this.hidePanels();
		framePanel.setAnimation(MainActivity.instance.loadBottomUpAnimation());
		framePanel.setVisibility(View.VISIBLE);
	}

	public final void showRatioPanel(){
		this.hidePanels();
		ratioPanel.setAnimation(MainActivity.instance.loadBottomUpAnimation());
		ratioPanel.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View view) {
    	// All fifteen views registered in onCreateView land here, and each leads to the same back
    	// press on MainActivity, whatever its id.
    	MainActivity.instance.onBackPressed();
	}
	
	/**
	 * View creation function
	 */
	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container) {
		View mFrameView = layoutInflater.inflate(R.layout.fragment_style, container, false);
		
		mFrameView.findViewById(R.id.close_style_shape).setOnClickListener(this);
		mFrameView.findViewById(R.id.close_style_bg).setOnClickListener(this);
		mFrameView.findViewById(R.id.close_style_frame).setOnClickListener(this);
		
		mFrameView.findViewById(R.id.questionImageGrid).setOnClickListener(this);
		mFrameView.findViewById(R.id.backHomeGrid).setOnClickListener(this);
		mFrameView.findViewById(R.id.saveImageGrid).setOnClickListener(this);
		mFrameView.findViewById(R.id.shareImageGrid).setOnClickListener(this);
		
		mFrameView.findViewById(R.id.questionImageFrame).setOnClickListener(this);
		mFrameView.findViewById(R.id.backHomeFrame).setOnClickListener(this);
		mFrameView.findViewById(R.id.saveImageFrame).setOnClickListener(this);
		mFrameView.findViewById(R.id.shareImageFrame).setOnClickListener(this);
		
		mFrameView.findViewById(R.id.questionImageShape).setOnClickListener(this);
		mFrameView.findViewById(R.id.backHomeShape).setOnClickListener(this);
		mFrameView.findViewById(R.id.saveImageShape).setOnClickListener(this);
		mFrameView.findViewById(R.id.shareImageShape).setOnClickListener(this);
		
		// These are the four panels hidePanels toggles; they must be found before any show method
		// runs.
		shapePanel= mFrameView.findViewById(R.id.linearLayoutStyleShape);
		
		bgPanel = mFrameView.findViewById(R.id.linearLayoutStyleBg);
		
		framePanel= mFrameView.findViewById(R.id.linearLayoutStyleFrame);
		
		ratioPanel= mFrameView.findViewById(R.id.linearLayoutStyleRatio);
		
		borderSeekBar = (SeekBar)mFrameView.findViewById(R.id.seekBarBorder);
		
		shadowSeekBar = (SeekBar)mFrameView.findViewById(R.id.seekBarShadow);
		
		cornerSeekBar = (SeekBar)mFrameView.findViewById(R.id.seekBarCorner);
		
		colorSeekBar = (SeekBar)mFrameView.findViewById(R.id.seekBarStyleColor);
		
		colorTmpSeekBar = (SeekBar)mFrameView.findViewById(R.id.seekBarStyleColorTmp);
		
		shapeCornerPanel = mFrameView.findViewById(R.id.linearLayoutStyleShapeCorner);
		// The fancy grid gets no corner row, so that row is removed from the layout.
		if(EditorState.gridView instanceof GridImagesViewFancy){
			shapeCornerPanel.setVisibility(View.GONE);
		}
		
		topBgView = mFrameView.findViewById(R.id.relativeLayoutStyleTopBG);
		
		topFrameView = mFrameView.findViewById(R.id.relativeLayoutStyleTopFrame);
		
		// Both color bars span 0 to 40, and each value is passed on as a color id;
		// onProgressChanged keeps the pair equal.
		colorTmpSeekBar.setMax(40);
		colorTmpSeekBar.setOnSeekBarChangeListener(this);
		// This bar's thumb is a fixed drawable, while the main color bar's thumb is redrawn from
		// the color icon on each change.
		colorTmpSeekBar.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		
		colorSeekBar.setMax(40);
		colorSeekBar.setOnSeekBarChangeListener(this);
		// The color bars are not seeded from EditorState; the thumb shows color 0 to match the
		// default progress of 0.
		colorSeekBar.setThumb(EditorState.createColorIcon(getResources(),0));
		
		// The border, corner and shadow bars keep the SeekBar default range of 0 to 100. Each
		// progress value here is the inverse of the scaling in onProgressChanged. Example:
		// lineThickness 0.03 gives progress 50.
		borderSeekBar.setProgress((int) (EditorState.lineThickness/0.06F*100));
		// Each listener is attached only after its bar's progress is seeded, so seeding does not
		// run onProgressChanged and write the truncated value back to the grid.
		borderSeekBar.setOnSeekBarChangeListener(this);
		
		// cornerRadius 25 gives progress 50; a full bar means 50.
		cornerSeekBar.setProgress((int) (EditorState.cornerRadius/50F*100));
		cornerSeekBar.setOnSeekBarChangeListener(this);
		
		shadowSeekBar.setProgress((int) (EditorState.shadowSize/1F*100));
		shadowSeekBar.setOnSeekBarChangeListener(this);
		return mFrameView;
	}
	
	/* Seek Bar Listener */
	@Override
	public void onProgressChanged(SeekBar seekBar, int number, boolean fromUser) {
		// The bars are told apart by view id; any id not handled below is ignored.
		int i = seekBar.getId();
		switch (i) {
		case R.id.seekBarStyleColor:
			// The progress, 0 to 40, is the color id itself, and the thumb icon is regenerated to
			// show that color.
			EditorState.gridView.setCustomBackgroundColorId(number);
			this.colorSeekBar.setThumb(EditorState.createColorIcon(getResources(), number));
			
			//sync 2 seek bar
			if(this.colorTmpSeekBar.getProgress()!=number)
				this.colorTmpSeekBar.setProgress(number);
			
			break;
		case R.id.seekBarBorder:
			// Linear scale from 0 to 0.06: progress 50 gives 0.03, and 100 gives 0.06.
			float thickness = 0.06F*(number/100F);
			EditorState.gridView.setLineThickness(thickness);
			break;

		case R.id.seekBarShadow:
			// Progress 25 gives a shadow size of 0.25.
			float shadowSize= 1F*(number/100F);
			EditorState.gridView.setShadowSize(shadowSize);
			break;
			
		case R.id.seekBarCorner:
			// Progress 20 gives a radius of 10.
			float radius= 50F*(number/100F);
			EditorState.gridView.setCornerRadius(radius);
			break;
		// This bar only mirrors into colorSeekBar. That setProgress fires the color case above,
		// which applies the color and finds this bar already equal, so the two bars stop updating
		// each other after one round.
		case R.id.seekBarStyleColorTmp:
			//sync 2 seek bar
			if(this.colorSeekBar.getProgress()!=number)
				this.colorSeekBar.setProgress(number);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Touch start and stop need nothing, since every change is applied as it happens.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
		
		
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		
		
	}
	
	/**
	 * Builds the ratio, background and frame buttons, then shows the background panel. Runs once
	 * the panel's view is in the activity, where the button rows are looked up.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Padding is one hundredth of EditorState.textSize, truncated. Example: 1500 gives 15, so
		// each icon gets margins of 30 left and right and 15 top and bottom.
		int icons_padding = (int)(EditorState.textSize/100);
		int heigh_image_icon= getResources().getDimensionPixelSize(R.dimen.heigh_image_icon) ;
		// The icons are square at the heigh_image_icon size, and this one LayoutParams object is
		// shared by every generated button.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(heigh_image_icon,heigh_image_icon);
		layoutParams.setMargins(2*icons_padding, icons_padding, 2*icons_padding, icons_padding);
     
		/* RATIO */
     	
     	  this.buttons.clear();
	
	        // Looked up through the activity, which works only once the fragment's view is
	        // attached; if a row is missing, that section is skipped.
	        LinearLayout linearLayoutRatio = (LinearLayout)this.getActivity().findViewById(R.id.linearLayoutStyleRatioButtons);
	        if ( linearLayoutRatio != null){
	        	// Seven ratio buttons with tags 0 to 6, each indexing ratioSelectorIds; the button
	        	// equal to EditorState.ratioIndex starts selected.
	        	for (int componentIndex=0;componentIndex<7;++componentIndex){
	            	
	        		ImageButton imageButton = new ImageButton(this.getActivity());
		            imageButton.setBackgroundResource(EditorState.ratioSelectorIds[componentIndex]);
		            imageButton.setLayoutParams(layoutParams);
		            
		            linearLayoutRatio.addView(imageButton);
		            imageButton.setTag(componentIndex);
		            imageButton.setOnClickListener(this.ratioClickListener);
		            buttons.add(imageButton);
		            if(EditorState.ratioIndex==componentIndex){
		            	imageButton.setSelected(true);
		            }
			     }
		 }
     	
     	
		 /* BACKGROUND */
     	
		LinearLayout linearLayoutBgButtons = (LinearLayout)this.getActivity().findViewById(R.id.linearLayoutStyleBgButtons);
 	 	
        if ( linearLayoutBgButtons != null){
        	// Forty-five background buttons with tags 0 to 44; the tag is the index into
        	// patternDrawables that the button shows.
        	for (int backgroundIndex=0;backgroundIndex<45;++backgroundIndex){
         
               ImageButton imageButton = new ImageButton(this.getActivity());
               imageButton.setBackgroundResource(EditorState.patternDrawables[backgroundIndex]);
               imageButton.setLayoutParams(layoutParams);
               linearLayoutBgButtons.addView(imageButton);
               imageButton.setTag(Integer.valueOf(backgroundIndex));
               imageButton.setOnClickListener(bgClickListener);
          }
        }
        
        /* FRAMES */
     
        LinearLayout linearLayoutFrameButtons = (LinearLayout)this.getActivity().findViewById(R.id.linearLayoutStyleFrameButtons);
	    
        if ( linearLayoutFrameButtons != null){
        	
        	// The first frame button is the default frame, tagged -1, placed ahead of the numbered
        	// frames; BorderClickListener passes the tag to setCustomBorderId.
        	ImageButton imageButton = new ImageButton(this.getActivity());
        	try {
				// If the preview asset can't be opened, the exception is printed and the button is
				// still added, just without a background.
				InputStream in = getActivity().getAssets().open("images/frames/s_frame_default_preview.png");
				imageButton.setBackgroundDrawable(new BitmapDrawable(getResources(),BitmapFactory.decodeStream(in)));
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        linearLayoutFrameButtons.addView(imageButton);
	        imageButton.setTag(Integer.valueOf(-1));
	        imageButton.setOnClickListener(frameClickListener);
	        imageButton.setLayoutParams(layoutParams);
        	// Twenty numbered frames with tags 0 to 19, each previewed from its own asset; frame 3
        	// reads s_frame_3_preview.png.
        	for (int frameNumber=0;frameNumber<20;++frameNumber){
         
               imageButton = new ImageButton(this.getActivity());
               try {
            	   InputStream in = getActivity().getAssets().open("images/frames/s_frame_"+frameNumber+"_preview.png");
            	   imageButton.setBackgroundDrawable(new BitmapDrawable(getResources(),BitmapFactory.decodeStream(in)));
            	   in.close();
               } catch (IOException e) {
   				e.printStackTrace();
   			}
               linearLayoutFrameButtons.addView(imageButton);
               imageButton.setLayoutParams(layoutParams);
               imageButton.setTag(Integer.valueOf(frameNumber));
               imageButton.setOnClickListener(frameClickListener);
          }
        }
        // The background panel is the one open once the buttons exist.
        this.showBgPanel();
       }
	
	/**
	 * Click listener for border/frame
	 */
	private View.OnClickListener frameClickListener = new BorderClickListener(this);
	
	/**
	 * Click listener for background
	 */
	private View.OnClickListener bgClickListener = new BackgroundImageClickListener(this);
	
	/**
	 * Click listener for the ratio buttons
	 */
	private View.OnClickListener ratioClickListener = new SizeOptionClickListener(this);
	
};
