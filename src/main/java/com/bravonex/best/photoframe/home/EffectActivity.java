/*
 * Shows the shared photo in a TextureFilter view, with a vertical intensity seekbar and a
 * thumbnail strip stacked over it in one FrameLayout, then starts a TextureFilterTask. The static
 * accessors expose private state to code outside the class: the filters, overlay paths and index,
 * mode, editing flag and views. The listener and task objects built here with this activity are
 * examples of such code. Shaders are read as raw text, either chosen by effect position or made by
 * formatting an overlay template with an intensity string. Once editing is set, back press opens a
 * leave dialog instead of closing the screen.
 */
package com.bravonex.best.photoframe.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.effect.TextureFilter;
import com.bravonex.best.photoframe.widgets.view.VerticalSeekBar;
import com.bravonex.best.photoframe.widgets.view.VerticalSeekBarWrapper;

import unnamed.AssetFileUtils;
import unnamed.BitmapLoader;
import unnamed.DialogBuilder;
import unnamed.EffectButtonClickListener;
import unnamed.EffectListener;
import unnamed.EffectAdListener;
import unnamed.EffectTaskStarter;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;
import unnamed.ShaderSeekBarListener;
import unnamed.TextureFilterTask;

public class EffectActivity extends Activity {

    /**
     * Shared by the back, done, both edit mode and frame buttons, and by both buttons of the leave
     * dialog.
     */
    private View.OnClickListener clickListener = new EffectButtonClickListener(this);
    /**
     * Built with this activity and handed out through getCallback; this class never calls it
     * itself.
     */
    private EffectListener callback = new EffectTaskStarter(this);
    /* Ads. */
    public AdView adView;
    public LinearLayout thumbnailContainer;
    public TextureFilter mainFilter;
    public TextureFilter secondaryFilter;
    /**
     * Stays 0 until loadOverlay sets it to 2; read from outside through getMode.
     */
    private int mode;
    public FrameLayout container;
    private Bitmap bitmap;
    /**
     * Ten levels, 1 to 10, exposed through getLevels; effectShader gives positions 1 to 7, 9 and
     * 10 their own shader files.
     */
    private int[] levels = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private VerticalSeekBar seekBar;
    private TextView valueText;
    /**
     * Only ever switched on, through setEditing; it decides whether back press finishes the screen
     * or asks first.
     */
    private boolean editing;
    private String[] overlayPaths;
    /**
     * Position into overlayPaths; reset to 0 by loadOverlay and advanced by nextOverlayIndex.
     */
    private int overlayIndex;

    public static TextView getValueText(EffectActivity activity) {
        return activity.valueText;
    }

    public static TextureFilter setSecondaryFilter(EffectActivity activity, TextureFilter filter) {
        activity.secondaryFilter = filter;
        return filter;
    }

    public static String getEffectShader(EffectActivity activity, int position) {
        return activity.effectShader(position);
    }

    public static String getOverlayShader(EffectActivity activity, String intensity) {
        return activity.overlayShader(intensity);
    }

    // Always marks the activity as edited, whatever value is passed.
    public static boolean setEditing(EffectActivity activity, boolean value) {
        activity.editing = true;
        return true;
    }

    public static TextureFilter getMainFilter(EffectActivity activity) {
        return activity.mainFilter;
    }

    /**
     * Switches to overlay mode: clears the thumbnails, lists the folder's asset files, and points
     * the secondary filter at the first file with a half-strength overlay shader. The listing must
     * hold at least one path, since index 0 is read at once, and secondaryFilter must already be
     * set through setSecondaryFilter.
     */
    public static void loadOverlay(EffectActivity activity, String folder) {
        activity.mode = 2;
        activity.thumbnailContainer.removeAllViews();
        activity.overlayIndex = 0;
        activity.overlayPaths = AssetFileUtils.listAssetFiles(activity.getApplicationContext(), folder);
        activity.secondaryFilter.setFragmentShader(activity.overlayShader("0.5"));
        activity.secondaryFilter.setPathOverlay(activity.overlayPaths[activity.overlayIndex]);
    }

    public static int getMode(EffectActivity activity) {
        return activity.mode;
    }

    public static boolean isEditing(EffectActivity activity) {
        return activity.editing;
    }

    public static void openLeaveDialog(EffectActivity activity) {
        activity.showLeaveDialog();
    }

    public static TextureFilter getSecondaryFilter(EffectActivity activity) {
        return activity.secondaryFilter;
    }

    public static String[] getOverlayPaths(EffectActivity activity) {
        return activity.overlayPaths;
    }

    public static int getOverlayIndex(EffectActivity activity) {
        return activity.overlayIndex;
    }

    public static VerticalSeekBar getSeekBar(EffectActivity activity) {
        return activity.seekBar;
    }

    public static LinearLayout getThumbnailContainer(EffectActivity activity) {
        return activity.thumbnailContainer;
    }

    // Returns the current overlay index, then advances it.
    public static int nextOverlayIndex(EffectActivity activity) {
        return activity.overlayIndex++;
    }

    public static int[] getLevels(EffectActivity activity) {
        return activity.levels;
    }

    public static Bitmap getBitmap(EffectActivity activity) {
        return activity.bitmap;
    }

    public static EffectListener getCallback(EffectActivity activity) {
        return activity.callback;
    }

    public static FrameLayout getContainer(EffectActivity activity) {
        return activity.container;
    }

    /* Lifecycle methods. */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the title bar is
        // removed first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_effect);

        /* Advertisement. */
        adView = (AdView) findViewById(IdRes.ad_view_effect);
        adView.setAdListener(new EffectAdListener(this));

        // Request for ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        // Load ads into the banner.
        adView.loadAd(adRequest);

        ((TextView) findViewById(IdRes.title_text)).setText(MenuLabels.EFFECT);

        findViewById(IdRes.button_back).setOnClickListener(clickListener);
        findViewById(IdRes.button_done).setOnClickListener(clickListener);
        findViewById(IdRes.btnEditModeOne).setOnClickListener(clickListener);
        findViewById(IdRes.btnEditModeTwo).setOnClickListener(clickListener);
        findViewById(IdRes.btnFrame).setOnClickListener(clickListener);

        // The photo comes from the application singleton, so it must be set before this activity
        // starts; a null bitmap fails at getWidth below.
        bitmap = UIApplication.getInstance().photoBitmap;

        container = (FrameLayout) findViewById(IdRes.effect_container);
        Log.e("fEffect", container.getWidth() + " and " + container.getHeight());
        // Starts with the default shader, the same one effectShader returns for any position
        // without its own case.
        mainFilter = new TextureFilter(this, effectShader(BitmapLoader.effect_default), false);

        // The filter view is sized to the bitmap's pixel width and height and centred in the
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.gravity = Gravity.CENTER;
        mainFilter.setLayoutParams(params);
        mainFilter.setBitmap(bitmap);
        container.addView(mainFilter);

        // Seekbar
        View groupIntensity = getLayoutInflater().inflate(LayoutIds.layout_effect_seekbar, null);
        VerticalSeekBarWrapper seekWrap = (VerticalSeekBarWrapper) groupIntensity.findViewById(IdRes.seekbar_wrapper);
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(LayoutIds.seekbar_height));
        seekWrap.setLayoutParams(seekParams);
        seekBar = (VerticalSeekBar) groupIntensity.findViewById(IdRes.seekbar);
        valueText = (TextView) groupIntensity.findViewById(IdRes.seekbar_value);

        // The range is 0 to 100, starting at the middle. The label is set to match by hand,
        // because this progress is set before the listener is attached and so reaches no listener.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        valueText.setText("50");
        seekBar.setOnSeekBarChangeListener(new ShaderSeekBarListener(this));
        // Children of a FrameLayout draw in the order they are added, so the seekbar and then the
        // thumbnail strip lie above the filter view.
        container.addView(groupIntensity);

        View scroll = getLayoutInflater().inflate(LayoutIds.layout_effect_thumbnails, null);
        thumbnailContainer = (LinearLayout) scroll.findViewById(IdRes.thumbnail_list);
        container.addView(scroll);
        // Started last, after the filter, seekbar, label and thumbnail container fields are all
        // assigned.
        new TextureFilterTask(this).execute();
    }

    @Override
    public void onResume() {
        // The ad resumes before super.onResume and pauses before super.onPause, but is destroyed
        // only after super.onDestroy.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /* Ads. */
        if (adView != null) {
            adView.destroy();
        }
    }

    /* END: Lifecycle methods. */

    /* Private methods. */
    private String effectShader(int position) {
        // Position 8, 0 and any value outside 1 to 10 have no case and fall to the default shader;
        // each call reads the raw text again.
        String string;
        switch (position) {
            case 1:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_1);
                break;
            case 2:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_2);
                break;
            case 3:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_3);
                break;
            case 4:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_4);
                break;
            case 5:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_5);
                break;
            case 6:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_6);
                break;
            case 7:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_7);
                break;
            case 9:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_9);
                break;
            case 10:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_10);
                break;
            default:
                string = BitmapLoader.readRawText(this, BitmapLoader.effect_default);
                break;
        }
        return string;
    }

    /**
     * The format text is read on every call. With a format holding one %s, overlayShader("0.5")
     * places 0.5 there.
     */
    private String overlayShader(String intensity) {
        String keyFormat = BitmapLoader.readRawText(this.getApplicationContext(), BitmapLoader.effect_format);
        return String.format(keyFormat, intensity);
    }

    /* BEGIN: Back button events. */
    @Override
    public void onBackPressed() {
        // Without edits the screen closes with no transition animation; after any edit the user is
        // asked first.
        if (editing) {
            showLeaveDialog();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @SuppressLint("InflateParams")
    private void showLeaveDialog() {
        // Both dialog buttons go to the same click listener as the toolbar, so their handling
        // lives there.
        DialogBuilder dialog = new DialogBuilder(this);
        View dialogLayout = getLayoutInflater().inflate(LayoutIds.dialog_settings, null);
        dialogLayout.findViewById(IdRes.dialog_ok).setOnClickListener(clickListener);
        dialogLayout.findViewById(IdRes.dialog_cancel).setOnClickListener(clickListener);
        dialog.setView(dialogLayout);
        dialog.show();
    }

}
