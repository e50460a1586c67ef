package com.syneno.photocollagev3;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneno.photocollagev3.classes.GridImagesView;
import com.syneno.photocollagev3.classes.GridImagesViewFancy;
import com.syneno.photocollagev3.classes.GridImagesViewSimple;
import com.syneno.photocollagev3.photoedit.customview.ProgressWheel;

import java.io.File;
import java.util.Timer;

import unnamed.AlbumFragment;
import unnamed.BaseFragment;
import unnamed.CollageAdListener;
import unnamed.DeleteItemClickListener;
import unnamed.EditorState;
import unnamed.ExitDialogNegativeListener;
import unnamed.ExitDialogNeutralListener;
import unnamed.ExitDialogPositiveListener;
import unnamed.FancyGridFragment;
import unnamed.GalleryFragment;
import unnamed.GridBottomFragment;
import unnamed.GridCellCallback;
import unnamed.HandlerTickTask;
import unnamed.MainClickListener;
import unnamed.RefreshMessageHandler;
import unnamed.SaveImageTask;
import unnamed.StyleFragment;
import unnamed.StickerFragment;
import unnamed.TextFragment;

/**
 * The collage hub: the home (FancyGridFragment) over the collage editor, whose bars, menus and tool
 * panels every collage screen reaches through the static instance. The editor's grid calls back
 * here when a cell is tapped (GridCellCallback), and its menu buttons come here (onClick).
 */
public class MainActivity extends FragmentActivity implements GridCellCallback, View.OnClickListener {

	/**
	 * Layouts 0 to 59 (tags 256 to 315) are the plain ones, which GridImagesViewSimple builds
	 * from its divider tables; 60 to 95 are the masked ones, MaskLayout's kinds 0 to 35.
	 */
	public static final int LAST_PLAIN_LAYOUT = 59;
	/**
	 * Display options of the thumbnails in the albums and the preview strip.
	 */
	public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Set in onCreate before any fragment or listener of the collage screens runs.
	 */
	public static MainActivity instance;
	/**
	 * The folder of the saved collages, on the device's storage; set in onCreate.
	 */
	public static String collageDirectory;

	public AdView adView;
	public float screenWidth;
	public float screenHeight;
	/**
	 * Top margin of the collage area in px; it shrinks by half the banner once the banner shows.
	 */
	public int topMargin;
	/**
	 * Height of the banner in dp.
	 */
	public int bannerHeight = 50;
	public SharedPreferences preferences;
	public String notShowAgainKey = "KEY_NOT_SHOW_AGAIN";

	public ViewGroup fragmentContainer;
	public View mainTopLayout;
	public View mainTopLayout2;
	public View mainBottomLayout;
	public View galleryBottomLayout;
	public View menuPadLayout;
	public View bottomTextLayout;
	public View changeImageTopLayout;
	public View changeImageMenuLayout;
	public ImageView changeTextIcon;
	/**
	 * The collage area between the top bar and the bottom menu.
	 */
	public RelativeLayout collageLayout;

	// The editor's preview strip: shown with the albums, one slot per cell (the slot's tag is its
	// cell's index), and the thumbnail that flies from an album into the slot being filled.
	public ViewGroup previewContainer;
	public HorizontalScrollView previewScrollView;
	public int selectedPreview;
	public int previewCount;
	public ImageView galleryAnimationView;
	public AnimatorSet animatorSet = new AnimatorSet();
	/**
	 * A RefreshMessageHandler: a tick of the timer re-applies the cells' rotations once a newly
	 * chosen layout has been laid out.
	 */
	public Handler handler;
	private Timer timer;

	// Save and share: the last saved collage, the white mask and the wheel shown while
	// SaveImageTask runs, and whether the saved collage is then shared.
	public Uri imageUri;
	public View fullscreenMask;
	public ProgressWheel progressWheel;
	public boolean shareRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		collageDirectory = new File(Environment.getExternalStorageDirectory(), "PhotoCollage").getPath();
		setContentView(R.layout.activity_main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		fragmentContainer = (ViewGroup) findViewById(R.id.fragment_continer);
		mainTopLayout = findViewById(R.id.mainTopLayout);
		mainTopLayout2 = findViewById(R.id.mainTopLayout2);
		mainBottomLayout = findViewById(R.id.mainBottomLayout);
		galleryBottomLayout = findViewById(R.id.galleryBottomLayout);
		menuPadLayout = findViewById(R.id.menuPadLayout);
		bottomTextLayout = findViewById(R.id.bottomTextLayout);
		changeImageTopLayout = findViewById(R.id.changeImageTopLayout);
		changeImageMenuLayout = findViewById(R.id.changeImageMenuLayout);
		changeTextIcon = (ImageView) findViewById(R.id.changeTextIcon);
		collageLayout = (RelativeLayout) findViewById(R.id.collageLayout);

		// The collage is a square as wide as the screen, or as tall as the room between the bars
		// where that is less, centred in that room.
		int bars = getResources().getDimensionPixelSize(R.dimen.headerHeight)
				+ getResources().getDimensionPixelSize(R.dimen.footerHeight);
		EditorState.collageSide = (int) Math.min(screenWidth, screenHeight - bars);
		topMargin = getResources().getDimensionPixelSize(R.dimen.headerHeight)
				+ ((int) screenHeight - bars - EditorState.collageSide) / 2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) collageLayout.getLayoutParams();
		params.width = EditorState.collageSide;
		params.height = EditorState.collageSide;
		updateLayoutMargins();

		// The editor: an empty cell shows the placeholder picture; the grid lies under the
		// sticker layer and has the collage area's size.
		EditorState.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_cell);
		EditorState.stickerLayer = (RelativeLayout) findViewById(R.id.stickerLayer);
		EditorState.gridView = new GridImagesViewSimple(this);
		collageLayout.addView(EditorState.gridView, 0);
		EditorState.gridView.setSize(EditorState.collageSide, EditorState.collageSide);
		handler = new RefreshMessageHandler(this);
		timer = new Timer(true);
		previewContainer = (ViewGroup) findViewById(R.id.previewContainer);
		previewScrollView = (HorizontalScrollView) findViewById(R.id.previewScrollView);
		galleryAnimationView = (ImageView) findViewById(R.id.galleryAnimationView);
		for (int id : new int[] {R.id.btnGridBottom, R.id.btnZoomIn, R.id.btnZoomOut, R.id.btnRotate,
				R.id.btnChangeImage, R.id.btnCellMenuOk}) {
			findViewById(id).setOnClickListener(this);
		}
		// The style menu.
		for (int id : new int[] {R.id.btnStyleBg, R.id.btnStyleFrame, R.id.btnStyleShape, R.id.btnStyleRatio}) {
			findViewById(id).setOnClickListener(this);
		}
		showMainMenu();
		fullscreenMask = findViewById(R.id.fullscreenMask);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);

		// Text and stickers: the bases their sizes scale with (handles, padding, plate
		// buttons) are the screen's width; the menu's text icon and sticker button open the tools.
		EditorState.stickerSize = (int) screenWidth;
		EditorState.textSize = (int) screenWidth;
		EditorState.stickerBarWidth = (int) screenWidth;
		changeTextIcon.setOnClickListener(this);
		findViewById(R.id.btnStickerBottom).setOnClickListener(this);

		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new CollageAdListener(this));
		adView.loadAd(new AdRequest.Builder().build());

		showHome();
	}

	@Override
	public void onResume() {
		adView.resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.destroy();
		timer.cancel();
	}

	/**
	 * At home: the exit dialog. With an album's pictures open: the album list. With a tool, the
	 * album list or another menu open: back to the main menu. On the editor's main menu: back
	 * home.
	 */
	@Override
	public void onBackPressed() {
		if (EditorState.touchOwner instanceof FancyGridFragment) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.exit_title)
					.setMessage(R.string.exit_message)
					.setPositiveButton(R.string.exit_positive, new ExitDialogPositiveListener(this))
					.setNegativeButton(R.string.exit_negative, new ExitDialogNegativeListener(this))
					.setNeutralButton(R.string.exit_neutral, new ExitDialogNeutralListener(this))
					.show();
		} else if (EditorState.touchOwner instanceof GalleryFragment) {
			// From an album's pictures back to the album list.
			getSupportFragmentManager().popBackStackImmediate();
			EditorState.touchOwner = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_continer);
		} else if (EditorState.touchOwner != null || mainTopLayout.getVisibility() != View.VISIBLE) {
			resetEditorState();
		} else {
			showHome();
		}
	}

	/**
	 * Shows the home, with its pager on the page of the selected layout, over the editor.
	 */
	private void showHome() {
		showTool(new FancyGridFragment());
	}

	/**
	 * Shows a panel (the home, the albums, a tool) in the fragment container, where it owns the
	 * touches.
	 */
	public void showTool(BaseFragment tool) {
		closeTool();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, tool).commit();
		EditorState.touchOwner = tool;
		getSupportFragmentManager().executePendingTransactions();
		fragmentContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Removes the tool panel (the fragment owning the touches) and hides its container. An album's
	 * pictures lie on the back stack over the album list: both go.
	 */
	private void closeTool() {
		FragmentManager fragments = getSupportFragmentManager();
		fragments.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Fragment tool = fragments.findFragmentById(R.id.fragment_continer);
		if (tool != null) {
			fragments.beginTransaction().remove(tool).commit();
		}
		EditorState.touchOwner = null;
		fragments.executePendingTransactions();
		fragmentContainer.removeAllViews();
		fragmentContainer.setVisibility(View.GONE);
	}

	public int dpToPx(int dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	/**
	 * Applies topMargin to the collage area, after the banner or the canvas changed.
	 */
	public void updateLayoutMargins() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) collageLayout.getLayoutParams();
		params.topMargin = topMargin;
		collageLayout.setLayoutParams(params);
	}

	/**
	 * The slide-up of a panel or menu that appears at the bottom.
	 */
	public Animation loadBottomUpAnimation() {
		return AnimationUtils.loadAnimation(this, R.anim.bottom_up);
	}

	/**
	 * Closes the tool panel and slides the main bottom menu up.
	 */
	public void showBottomMenu() {
		closeTool();
		mainBottomLayout.setVisibility(View.VISIBLE);
		mainBottomLayout.startAnimation(loadBottomUpAnimation());
	}

	/**
	 * The editor's main state: its top bar and bottom menu, every other bar hidden.
	 */
	public void showMainMenu() {
		mainTopLayout.setVisibility(View.VISIBLE);
		mainBottomLayout.setVisibility(View.VISIBLE);
		mainTopLayout2.setVisibility(View.GONE);
		bottomTextLayout.setVisibility(View.GONE);
		changeImageTopLayout.setVisibility(View.GONE);
		changeImageMenuLayout.setVisibility(View.GONE);
		galleryBottomLayout.setVisibility(View.GONE);
		menuPadLayout.setVisibility(View.GONE);
		resetMenuIcons();
	}

	/**
	 * Every icon of the bottom menu back to its unselected picture.
	 */
	public void resetMenuIcons() {
		changeTextIcon.setImageResource(R.drawable.icon_txt);
	}

	/**
	 * Back to the neutral editing state: no tool panel, the main bars, no cell framed.
	 */
	public void resetEditorState() {
		closeTool();
		showMainMenu();
		EditorState.gridView.hideBorders();
	}

	/**
	 * Stores true under notShowAgainKey; it is written at once, as the callers read it back.
	 */
	public void markNotShowAgain() {
		preferences.edit().putBoolean(notShowAgainKey, true).commit();
	}

	// ---- The editor: layouts, cells, the cell menu and the preview strip ----

	/**
	 * A layout chosen on the home or the bottom grid panel (tag = 256 + its number) is built on
	 * the grid, with the first cell selected; from the home, the editor then shows. A masked
	 * layout needs a GridImagesViewFancy, a plain one a GridImagesViewSimple: the grid is replaced
	 * when it is of the other kind. A tick of the timer re-applies the cells' rotations once the
	 * new cells are laid out.
	 */
	public void chooseLayout(int tag) {
		if (tag - 256 > LAST_PLAIN_LAYOUT) {
			if (!(EditorState.gridView instanceof GridImagesViewFancy)) {
				replaceGrid(new GridImagesViewFancy(this));
			}
		} else if (EditorState.gridView instanceof GridImagesViewFancy) {
			replaceGrid(new GridImagesViewSimple(this));
		}
		EditorState.selectedCell = 0;
		EditorState.gridView.setGridNumber(tag);
		timer.schedule(new HandlerTickTask(this), 300);
		if (EditorState.touchOwner instanceof FancyGridFragment) {
			resetEditorState();
		}
	}

	// ---- Masked layouts ----

	/**
	 * Puts a grid of the other kind (GridImagesViewFancy for the masked layouts,
	 * GridImagesViewSimple for the plain ones) in place of the editor's grid, at the collage's
	 * size, with its colour or pattern and its frame (the first and the last layer).
	 */
	private void replaceGrid(GridImagesView grid) {
		GridImagesView old = EditorState.gridView;
		collageLayout.removeView(old);
		collageLayout.addView(grid, 0);
		grid.setSize(EditorState.gridWidth, EditorState.gridHeight);
		grid.backgroundLayout.setBackgroundDrawable(old.backgroundLayout.getBackground());
		grid.getChildAt(3).setBackgroundDrawable(old.getChildAt(3).getBackground());
		EditorState.gridView = grid;
	}

	/**
	 * The editor's menu buttons: the bottom grid panel, the text and sticker tools, and the cell
	 * menu's zoom in, zoom out, rotate, change image and OK.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGridBottom:
			showTool(new GridBottomFragment());
			break;
		case R.id.btnZoomIn:
			EditorState.gridView.zoomInSelected();
			break;
		case R.id.btnZoomOut:
			EditorState.gridView.zoomOutSelected();
			break;
		case R.id.btnRotate:
			EditorState.gridView.rotateSelected();
			break;
		case R.id.btnChangeImage:
			selectCell(EditorState.selectedCell);
			break;
		case R.id.btnCellMenuOk:
			resetEditorState();
			break;
		// The top bar's save and share.
		case R.id.btnSave:
		case R.id.btnShare:
			shareRequested = view.getId() == R.id.btnShare;
			saveCollage();
			break;
		case R.id.btnStyleBg:
		case R.id.btnStyleFrame:
		case R.id.btnStyleShape:
		case R.id.btnStyleRatio:
			showStyle(view.getId());
			break;
		// Text and stickers: a new text starts unlocked, i.e. it replaces no sticker.
		case R.id.changeTextIcon:
			EditorState.locked = false;
			showTool(TextFragment.newInstance());
			changeTextIcon.setImageResource(R.drawable.icon_txt_selected);
			break;
		case R.id.btnStickerBottom:
			showTool(StickerFragment.getInstance());
			break;
		}
	}

	// ---- The style panel ----

	/**
	 * The style panel on the sub-panel of the style menu's button; built, it shows the
	 * background one.
	 */
	private void showStyle(int button) {
		StyleFragment style = StyleFragment.createInstance();
		showTool(style);
		if (button == R.id.btnStyleFrame) {
			style.showFramePanel();
		} else if (button == R.id.btnStyleShape) {
			style.showShapePanel();
		} else if (button == R.id.btnStyleRatio) {
			style.showRatioPanel();
		}
	}

	/**
	 * Saves what the collage shows (cells, background, frame and stickers) without the cells'
	 * frames and the stickers' handles, into a new bitmap that SaveImageTask writes and recycles.
	 */
	private void saveCollage() {
		EditorState.gridView.hideBorders();
		EditorState.deactivateStickers();
		View grid = EditorState.gridView;
		Bitmap collage = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(collage);
		canvas.translate(-grid.getLeft(), -grid.getTop());
		collageLayout.draw(canvas);
		new SaveImageTask(this, collage).execute();
	}

	/**
	 * The file behind a media-store uri.
	 */
	public String queryImagePath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}

	/**
	 * A tap on a filled cell (the selected one): its menu, and its frame.
	 */
	@Override
	public void editCell() {
		showGridMenu();
		EditorState.gridView.highlightBorder(EditorState.selectedCell);
	}

	/**
	 * The cell menu in place of the main bars, sliding up when it was not showing.
	 */
	public void showGridMenu() {
		if (changeImageMenuLayout.getVisibility() != View.VISIBLE) {
			changeImageTopLayout.setVisibility(View.VISIBLE);
			mainTopLayout.setVisibility(View.GONE);
			changeImageMenuLayout.setVisibility(View.VISIBLE);
			changeImageMenuLayout.startAnimation(loadBottomUpAnimation());
		}
	}

	/**
	 * A tap on an empty cell (or change image): the albums, with the preview strip of every cell
	 * under them and this cell's slot being filled.
	 */
	@Override
	public void selectCell(int cellIndex) {
		showTool(AlbumFragment.newInstance(false));
		mainTopLayout.setVisibility(View.GONE);
		mainBottomLayout.setVisibility(View.GONE);
		changeImageTopLayout.setVisibility(View.GONE);
		changeImageMenuLayout.setVisibility(View.GONE);
		galleryBottomLayout.setVisibility(View.VISIBLE);
		previewCount = EditorState.gridView.getCellCount();
		previewContainer.removeAllViews();
		for (int i = 0; i < previewCount; i++) {
			View item = getLayoutInflater().inflate(R.layout.item_preview, previewContainer, false);
			item.setTag(i);
			item.setOnClickListener(new MainClickListener(this));
			item.findViewById(R.id.item_preview_delete_button).setOnClickListener(new DeleteItemClickListener(this));
			if (EditorState.cellUris[i] != null) {
				ImageLoader.getInstance().displayImage(EditorState.cellUris[i].toString(),
						(ImageView) item.findViewById(R.id.item_preview_image_view), displayOptions);
			}
			previewContainer.addView(item);
		}
		selectPreview(previewContainer.getChildAt(cellIndex));
	}

	/**
	 * The slot that the next picked picture fills.
	 */
	public void selectPreview(View item) {
		selectedPreview = (Integer) item.getTag();
		refreshPreviews();
	}

	/**
	 * Marks the selected slot, and shows each slot's delete button while it holds a picture.
	 */
	public void refreshPreviews() {
		for (int i = 0; i < previewContainer.getChildCount(); i++) {
			View item = previewContainer.getChildAt(i);
			item.setSelected(i == selectedPreview);
			item.findViewById(R.id.item_preview_delete_button)
					.setVisibility(EditorState.cellUris[i] != null ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * After a slot was cleared.
	 */
	public static void refreshActivity(MainActivity activity) {
		activity.refreshPreviews();
	}

	// DrawerLockListener's drawer: this screen has none, so it stays null.
	private DrawerLayout drawerLayout;

	public static DrawerLayout getDrawerLayout(MainActivity activity) {
		return activity.drawerLayout;
	}

	/**
	 * Empties a cell: its picture is dropped and the cell shows the empty-cell picture.
	 */
	public static void clearImageSlot(MainActivity activity, int slot) {
		recycleImage(slot);
		EditorState.cellUris[slot] = null;
		EditorState.gridView.setImageBitmap(null, slot);
	}

	/**
	 * Frees the bitmap of a cell whose picture is being replaced or cleared.
	 */
	public static void recycleImage(int slot) {
		if (EditorState.cellBitmaps[slot] != null) {
			EditorState.cellBitmaps[slot].recycle();
			EditorState.cellBitmaps[slot] = null;
		}
	}

	// ---- My collages and the crop screen ----

	/**
	 * The screen's width over its height (a 1080 x 1920 phone gives 0.5625): the crop screen opens
	 * on the wallpaper's ratio.
	 */
	public float computeScreenRatio() {
		return screenWidth / screenHeight;
	}
}
