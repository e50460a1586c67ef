/*
 * Shows the shared photo in a RotateViewTouch with an ImageView layered above it, wires the
 * toolbar buttons to one click listener, loads a banner ad and starts a FrameLoadTask. The
 * BrushRowAdapter is not created here; it arrives through setFrameAdapter. Once it is set, each
 * resume reloads the asset paths under "Frame" into it, passed through chunkList with size 5. The
 * static accessors expose the container, view flow and adapter to outside code.
 */
package com.bravonex.best.photoframe.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.flow.ViewFlow;
import com.bravonex.best.photoframe.view.edit.RotateViewTouch;

import java.util.ArrayList;

import unnamed.AssetFileUtils;
import unnamed.BackgroundIds;
import unnamed.BrushRowAdapter;
import unnamed.FrameActivityClickListener;
import unnamed.FrameLoadTask;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class FrameActivity extends Activity {

    private FrameLayout container;
    private RotateViewTouch rotateView;
    private Bitmap bitmap;
    public ImageView imageView;

    private ViewFlow viewFlow;
    private BrushRowAdapter adapter;

    private View.OnClickListener clickListener = new FrameActivityClickListener(this);
    /**
     * Held so the lifecycle methods can resume, pause and destroy the banner.
     */
    private AdView adView;

    /* Lifecycle methods. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_frame);

        adView = (AdView) findViewById(IdRes.ad_view_frame);
        // DEVICE_ID_EMULATOR marks emulators as test devices for this request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);

        container = (FrameLayout) findViewById(IdRes.frame_container);

        //Process Bitmap
        rotateView = new RotateViewTouch(this);
        // Same application-wide photo that EffectActivity reads; it must be set before this screen
        // opens.
        bitmap = UIApplication.getInstance().photoBitmap;
        rotateView.setImageBitmap(bitmap);

        imageView = new ImageView(this);

        container.addView(rotateView);
        // Added after the rotate view, so the image view draws on top of the photo.
        container.addView(imageView);
        viewFlow = (ViewFlow) findViewById(IdRes.view_flow);
        findViewById(IdRes.button_back).setOnClickListener(clickListener);
        findViewById(IdRes.button_done).setOnClickListener(clickListener);
        ((TextView) findViewById(IdRes.title_text)).setText(MenuLabels.FRAME);

        findViewById(IdRes.button_background).setOnClickListener(clickListener);

        findViewById(IdRes.button_rotate).setOnClickListener(clickListener);

        findViewById(IdRes.button_flip).setOnClickListener(clickListener);

        findViewById(IdRes.bottom_bar).setBackgroundResource(BackgroundIds.bottom_bar_background);

        // Started only after every view and click listener is set up.
        new FrameLoadTask(this).execute();
    }



    @Override
    protected void onResume() {
        super.onResume();
        /* Ads. */
        if (adView != null) {
            adView.resume();
        }
        // Null on the first resume unless setFrameAdapter has already run; after that, each return
        // to the screen lists the frame assets again, so the rows follow the current files.
        if (adapter != null) {
            ArrayList<String> list = AssetFileUtils.listAssetPaths(this, "Frame");
            ArrayList<ArrayList<String>> chunkList = AssetFileUtils.chunkList(list, 5);
            adapter.items = chunkList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        /* Ads. */
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        /* Ads. */
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the exit animation after the default back handling finishes the activity.
        overridePendingTransition(0, 0);
    }

    /**
     * Get {@code BrushRowAdapter} instance.
     *
     * @return {@code BrushRowAdapter} instance.
     */
    public static BrushRowAdapter getFrameAdapter(FrameActivity activity) {
        return activity.adapter;
    }

    public static FrameLayout getContainer(FrameActivity activity) {
        return activity.container;
    }

    public static ViewFlow getViewFlow(FrameActivity activity) {
        return activity.viewFlow;
    }

    /**
     * Returns the adapter it stores, so a caller can assign it and use it in one expression.
     */
    public static BrushRowAdapter setFrameAdapter(FrameActivity activity, BrushRowAdapter brushRowAdapter) {
        activity.adapter = brushRowAdapter;
        return brushRowAdapter;
    }
}
