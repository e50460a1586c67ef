package com.syneno.photocollagev3;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.DelayedIndicatorTask;
import unnamed.EditorState;
import unnamed.ExitDialogNegativeListener;
import unnamed.ExitDialogNeutralListener;
import unnamed.ExitDialogPositiveListener;
import unnamed.FancyGridFragment;

/**
 * The collage hub: the home (FancyGridFragment) over the collage editor, whose bars, menus and tool
 * panels every collage screen reaches through the static instance.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Set in onCreate before any fragment or listener of the collage screens runs.
	 */
	public static MainActivity instance;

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
	public int topOffset = 50;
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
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
		EditorState.offsetX = (int) Math.min(screenWidth, screenHeight - bars);
		topMargin = getResources().getDimensionPixelSize(R.dimen.headerHeight)
				+ ((int) screenHeight - bars - EditorState.offsetX) / 2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) collageLayout.getLayoutParams();
		params.width = EditorState.offsetX;
		params.height = EditorState.offsetX;
		updateLayoutMargins();
		showMainMenu();

		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new DelayedIndicatorTask(this));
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
	}

	/**
	 * At home: the exit dialog. With a tool, a gallery or another menu open: back to the main
	 * menu. On the editor's main menu: back home.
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
		FancyGridFragment home = new FancyGridFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, home).commit();
		EditorState.touchOwner = home;
		getSupportFragmentManager().executePendingTransactions();
		fragmentContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Removes the tool panel (the fragment owning the touches) and hides its container.
	 */
	private void closeTool() {
		if (EditorState.touchOwner != null) {
			getSupportFragmentManager().beginTransaction().remove(EditorState.touchOwner).commit();
		}
		EditorState.touchOwner = null;
		getSupportFragmentManager().executePendingTransactions();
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
	 * Back to the neutral editing state: no tool panel, the main bars.
	 */
	public void resetEditorState() {
		closeTool();
		showMainMenu();
	}

	/**
	 * Stores true under notShowAgainKey; it is written at once, as the callers read it back.
	 */
	public void markNotShowAgain() {
		preferences.edit().putBoolean(notShowAgainKey, true).commit();
	}
}
