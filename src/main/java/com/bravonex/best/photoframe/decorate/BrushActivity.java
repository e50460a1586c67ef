/*
 * Brush screen that draws over the shared photo in a BrushView sized to that photo. The user picks
 * a brush from a paged grid of assets under "Brush", and a 0 to 100 seek bar sets the size.
 * onCreate reads UIApplication's photoBitmap, so that bitmap must be set before this screen opens.
 * The first brush asset sets both the preview image and the paint color, and later picks go to the
 * adapter's listener. The static getters and loadPreview expose the view, the bottom bar and the
 * private preview loader outside this class. The AdView follows the resume, pause and destroy
 * callbacks.
 */
package com.bravonex.best.photoframe.decorate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.flow.CircleFlowIndicator;
import com.bravonex.best.photoframe.flow.ViewFlow;
import com.bravonex.best.photoframe.view.edit.BrushView;

import java.util.ArrayList;

import unnamed.AssetFileUtils;
import unnamed.BrushActivityClickListener;
import unnamed.BrushActivityListener;
import unnamed.BrushGroupAdapter;
import unnamed.BrushSizeChangeListener;
import unnamed.BrushStrokeSelectListener;
import unnamed.BrushDrawMode;
import unnamed.FilterResources;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class BrushActivity extends Activity {

    private BrushView brushView;
    private ImageView previewImage;
    private LinearLayout bottomLayout;
    private FrameLayout frameLayout;
    private ViewFlow viewFlow;

    private AdView adView;
    private Picasso imageLoader;
    private BrushGroupAdapter adapter;
    /**
     * Both listeners are created with this activity during field initialization, before onCreate
     * binds any view.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new BrushSizeChangeListener(this);
    private View.OnClickListener clickListener = new BrushActivityClickListener(this);

    public static BrushView getBrushView(final BrushActivity context) {
        return context.brushView;
    }

    /**
     * Static bridge to the private loader, so other classes can change the preview image.
     */
    public static void loadPreview(final BrushActivity context, final String assetPath) {
        context.loadAssetPreview(assetPath);
    }

    public static LinearLayout getBottomLayout(final BrushActivity context) {
        return context.bottomLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activityBrush);

        //Load ad
        adView = (AdView) findViewById(IdRes.adView);
        // DEVICE_ID_EMULATOR registers emulators as test devices, so they receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

        imageLoader = Picasso.with(this);

        //Bind view
        frameLayout = (FrameLayout) findViewById(IdRes.brushContainer);
        bottomLayout = (LinearLayout) findViewById(IdRes.layoutBottom);
        previewImage = (ImageView) findViewById(IdRes.imagePreview);
        previewImage.setOnClickListener(clickListener);
        findViewById(IdRes.btnCancel).setOnClickListener(clickListener);
        findViewById(IdRes.btnSave).setOnClickListener(clickListener);

        //Change title
        ((TextView) findViewById(IdRes.textTitle)).setText(MenuLabels.BRUSH);

        //Bind view item
        viewFlow = (ViewFlow) findViewById(IdRes.viewFlow);
        //Menu button
        findViewById(IdRes.btnMenu).setOnClickListener(clickListener);

        SeekBar sizeSeekBar = (SeekBar) findViewById(IdRes.seekBarSize);
        // Progress runs from 0 to 100, and BrushSizeChangeListener receives each change.
        sizeSeekBar.setMax(100);
        sizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        //Set canvas
        Bitmap bmOriginal = UIApplication.getInstance().photoBitmap;
        // The canvas takes the photo's pixel size, so a null photoBitmap would throw here; editing
        // needs UIApplication to hold a photo first.
        brushView = new BrushView(this, bmOriginal.getWidth(), bmOriginal.getHeight());
        brushView.setStartListener(new BrushActivityListener(this));
        frameLayout.addView(brushView);

        brushView.setImageBitmap(bmOriginal);

        //Load brush list
        ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Brush"), FilterResources.defaultLimit);

        // Assumes at least one asset under "Brush". Each list element is cast to String[], and the
        // first path of the first group sets the preview and, through parseColorSuffix, the paint
        // color.
        loadAssetPreview(((String[]) gridItems.get(0))[0]);
        brushView.resetPaint(AssetFileUtils.parseColorSuffix(((String[]) gridItems.get(0))[0]));
        // Brush uses STROKE, while DrawActivity uses STAMP with a bitmap stamp.
        brushView.setTypeDraw(BrushDrawMode.STROKE);

        adapter = new BrushGroupAdapter(this, gridItems);
        adapter.listener = new BrushStrokeSelectListener(this);

        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator((CircleFlowIndicator) findViewById(IdRes.flowIndicator));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Lists the "Brush" assets again on every resume, including the one right after onCreate,
        // and pushes the new groups into the existing adapter.
        if (adapter != null) {
            ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Brush"), FilterResources.defaultLimit);
            adapter.items = gridItems;
            adapter.notifyDataSetChanged();
        }

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The AdView is paused before super.onPause and destroyed before super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadAssetPreview(final String assetPath) {
        imageLoader.load("file:///android_asset/" + assetPath)
                .resize((int) getResources().getDimension(LayoutIds.previewSize),
                        (int) getResources().getDimension(LayoutIds.previewSize))
                .into(previewImage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animations make the screen close without a transition.
        overridePendingTransition(0, 0);
    }

}
