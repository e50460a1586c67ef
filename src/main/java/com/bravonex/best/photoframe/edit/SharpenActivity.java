/*
 * Shows UIApplication's shared photo in an ImageEffectView created at runtime and centered in the
 * layout's effect container at the bitmap's pixel size, above a seek bar with a maximum of 100.
 * Seek changes go to a SharpenSeekListener, and cancel and done go to a SharpenClickListener; both
 * are built with this activity. getEffectView exposes the private view to code outside the class,
 * and the AdView is resumed and destroyed with the activity.
 */
package com.bravonex.best.photoframe.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.widgets.view.ImageEffectView;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;
import unnamed.SharpenClickListener;
import unnamed.SharpenSeekListener;

public class SharpenActivity extends Activity {

    private ImageEffectView effectView;

    public static ImageEffectView getEffectView(SharpenActivity activity) {
        return activity.effectView;
    }

    private AdView adView;
    private FrameLayout container;
    private View.OnClickListener clickListener = new SharpenClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the platform requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.ACTIVITY_SHARPEN);
        adView = (AdView) findViewById(IdRes.AD_VIEW);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        ((TextView) findViewById(IdRes.TITLE_TEXT)).setText(MenuLabels.SHARPEN);
        container = (FrameLayout) findViewById(IdRes.EFFECT_CONTAINER);
        findViewById(IdRes.CANCEL_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.DONE_BUTTON).setOnClickListener(clickListener);
        Bitmap sourceBitmap = UIApplication.getInstance().photoBitmap;
        // Built with the application context rather than the activity, with false as the second
        // argument.
        effectView = new ImageEffectView(this.getApplicationContext(), false);
        // The size is the bitmap's size in pixels, so an 800x600 photo gives an 800x600 view
        // whatever the container's size.
        FrameLayout.LayoutParams editLayout = new FrameLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        editLayout.gravity = Gravity.CENTER;
        effectView.setLayoutParams(editLayout);
        // The view is added to the container before setImage passes it the bitmap.
        container.addView(effectView);
        effectView.setImage(sourceBitmap);
        SeekBar sharpenBar = (SeekBar) findViewById(IdRes.SHARPEN_SEEK_BAR);
        // Only the maximum is set here, so the starting position comes from the layout or the
        // SeekBar's default.
        sharpenBar.setMax(100);
        sharpenBar.setOnSeekBarChangeListener(new SharpenSeekListener(this));
    }

    @Override
    public void onDestroy() {
        // Ad destroy and resume follow the activity's lifecycle.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }
}
