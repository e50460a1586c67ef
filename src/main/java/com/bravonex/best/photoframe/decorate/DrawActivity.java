/*
 * Stamp drawing screen that draws over the shared photo in a BrushView, but each pick from the
 * "Draw" assets becomes a bitmap stamp rather than a color. onCreate needs UIApplication's
 * photoBitmap to be set, because it builds the canvas at that bitmap's size. It sets the preview
 * and the stamp from the first asset, and derives both stamp sizes from one 0 to 100 seek bar.
 * Static getters expose the view, the seek bar and the bottom bar outside this class, and
 * loadPreview exposes the private loader. Listeners built with this activity handle clicks, size
 * changes, stroke starts and picks, and the AdView follows the lifecycle callbacks.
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
import unnamed.BitmapLoader;
import unnamed.BrushGroupAdapter;
import unnamed.DrawActivityClickListener;
import unnamed.DrawActivityListener;
import unnamed.DrawSizeChangeListener;
import unnamed.DrawStrokeSelectListener;
import unnamed.BrushDrawMode;
import unnamed.FilterResources;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class DrawActivity extends Activity {

    private BrushView brushView;
    private ImageView previewImage;
    private LinearLayout bottomLayout;
    private FrameLayout frameLayout;
    /**
     * Kept as a field, unlike in the brush screen, so that getSizeSeekBar can hand it out.
     */
    private SeekBar sizeSeekBar;
    private ViewFlow viewFlow;

    private AdView adView;
    private Picasso imageLoader;
    private BrushGroupAdapter adapter;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new DrawSizeChangeListener(this);
    private View.OnClickListener clickListener = new DrawActivityClickListener(this);

    public static BrushView getBrushView(final DrawActivity context) {
        return context.brushView;
    }

    public static void loadPreview(final DrawActivity context, final String assetPath) {
        context.loadAssetPreview(assetPath);
    }

    public static SeekBar getSizeSeekBar(final DrawActivity context) {
        return context.sizeSeekBar;
    }

    public static LinearLayout getBottomLayout(final DrawActivity context) {
        return context.bottomLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activityDraw);

        //Load ad
        adView = (AdView) findViewById(IdRes.adView);
        // Builds an ad request that treats emulators as test devices.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

        imageLoader = Picasso.with(this);

        ((TextView) findViewById(IdRes.textTitle)).setText(MenuLabels.DRAW);

        frameLayout = (FrameLayout) findViewById(IdRes.brushContainer);
        bottomLayout = (LinearLayout) findViewById(IdRes.layoutBottom);
        previewImage = (ImageView) findViewById(IdRes.imagePreview);
        previewImage.setOnClickListener(clickListener);
        findViewById(IdRes.btnCancel).setOnClickListener(clickListener);
        findViewById(IdRes.btnSave).setOnClickListener(clickListener);

        //Bind view item
        viewFlow = (ViewFlow) findViewById(IdRes.viewFlow);
        //Menu button
        findViewById(IdRes.btnMenu).setOnClickListener(clickListener);

        // setMax runs before the progress is read below, so the derived sizes use the 0 to 100
        // range.
        sizeSeekBar = (SeekBar) findViewById(IdRes.seekBarSize);
        sizeSeekBar.setMax(100);
        sizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        //Set canvas
        Bitmap bmOriginal = UIApplication.getInstance().photoBitmap;
        // The canvas dimensions come from the photo, so photoBitmap must be non-null here.
        brushView = new BrushView(this, bmOriginal.getWidth(), bmOriginal.getHeight());
        brushView.setStartListener(new DrawActivityListener(this));
        frameLayout.addView(brushView);

        brushView.setImageBitmap(bmOriginal);

        //Load list draw
        ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Draw"), FilterResources.defaultLimit);

        loadAssetPreview(((String[]) gridItems.get(0))[0]);
        // Needs at least one "Draw" asset; the first path of the first group is decoded into the
        // initial stamp bitmap.
        brushView.setBrushBitmap(BitmapLoader.loadAssetBitmap(this, ((String[]) gridItems.get(0))[0]));
        brushView.setTypeDraw(BrushDrawMode.STAMP);
        //Set paint size
        brushView.setBrushSize(sizeSeekBar.getProgress() / 2 + 10);
        brushView.setSizeBrushBitmap(sizeSeekBar.getProgress());

        adapter = new BrushGroupAdapter(this, gridItems);
        adapter.listener = new DrawStrokeSelectListener(this);

        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator((CircleFlowIndicator) findViewById(IdRes.flowIndicator));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume lists the "Draw" assets again and swaps them into the same adapter, which
        // then redraws.
        if (adapter != null) {
            ArrayList gridItems = AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this, "Draw"), FilterResources.defaultLimit);
            adapter.items = gridItems;
            adapter.notifyDataSetChanged();
        }

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Ad pause and destroy run before the super calls, while resume runs after super.onResume.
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
        // Loads the asset at its own size into the preview, with no resize step.
        imageLoader.load("file:///android_asset/" + assetPath)
                .into(previewImage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the closing animation.
        overridePendingTransition(0, 0);
    }

}
