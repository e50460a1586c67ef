/*
 * Shows UIApplication's photo in an ImageEffectView created at runtime, with three seek bars that
 * each range from 0 to 100 and start at 50. getToneValues turns the bars' current positions into a
 * ToneFilter of three float factors, where progress 50 maps to 1.0. Each bar has its own seek
 * listener, and cancel and done share a ToneClickListener; all are built with this activity.
 * Static accessors expose the computed filter and the private effect view to code outside the
 * class.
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

import unnamed.GPUFilter;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;
import unnamed.ToneClickListener;
import unnamed.ToneFilter;
import unnamed.ToneFirstSeekListener;
import unnamed.ToneSecondSeekListener;
import unnamed.ToneThirdSeekListener;

public class ToneActivity extends Activity {

    /**
     * Reads the bars assigned in onCreate, so calling it before onCreate throws. Worked values:
     * progress 50 gives 1.0 and 100 gives 2.0; a first bar at 5 is raised to 12, giving 0.24; the
     * third bar has no floor, so 0 gives 0.0.
     */
    public static GPUFilter getToneValues(ToneActivity activity) {
        // The first two bars never go below 12
        int firstValue = activity.firstToneBar.getProgress();
        firstValue = firstValue < 12 ? 12 : firstValue;
        int secondValue = activity.secondToneBar.getProgress();
        secondValue = secondValue < 12 ? 12 : secondValue;
        // Multiplying by 1.0f makes the division floating point; plain int division would turn
        // 25/50 into 0 instead of 0.5.
        float firstFactor = 1.0f * firstValue / 50;
        float secondFactor = 1.0f * secondValue / 50;
        float thirdFactor = 1.0f * activity.thirdToneBar.getProgress() / 50;
        return new ToneFilter(firstFactor, secondFactor, thirdFactor);
    }

    private ImageEffectView effectView;

    public static ImageEffectView getEffectView(ToneActivity activity) {
        return activity.effectView;
    }

    private AdView adView;
    private FrameLayout container;
    /**
     * Assigned in onCreate; getToneValues reads all three.
     */
    private SeekBar firstToneBar, secondToneBar, thirdToneBar;
    private View.OnClickListener clickListener = new ToneClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView adds content, as the platform requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.ACTIVITY_TONE);
        adView = (AdView) findViewById(IdRes.AD_VIEW);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        ((TextView) findViewById(IdRes.TITLE_TEXT)).setText(MenuLabels.TONE);
        container = (FrameLayout) findViewById(IdRes.EFFECT_CONTAINER);
        findViewById(IdRes.CANCEL_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.DONE_BUTTON).setOnClickListener(clickListener);
        Bitmap sourceBitmap = UIApplication.getInstance().photoBitmap;
        effectView = new ImageEffectView(this.getApplicationContext(), false);
        // The effect view is sized to the bitmap's pixels and centered in the container.
        FrameLayout.LayoutParams editLayout = new FrameLayout.LayoutParams(
                sourceBitmap.getWidth(), sourceBitmap.getHeight());
        editLayout.gravity = Gravity.CENTER;
        effectView.setLayoutParams(editLayout);
        container.addView(effectView);
        effectView.setImage(sourceBitmap);
        firstToneBar = (SeekBar) findViewById(IdRes.TONE_FIRST_SEEK_BAR);
        firstToneBar.setMax(100);
        // Starting at 50 keeps all three factors at 1.0 until a bar is moved.
        firstToneBar.setProgress(50);
        // Each listener is attached after setProgress, so setting the initial 50 triggers no
        // callback on these listeners.
        firstToneBar.setOnSeekBarChangeListener(new ToneFirstSeekListener(this));
        secondToneBar = (SeekBar) findViewById(IdRes.TONE_SECOND_SEEK_BAR);
        secondToneBar.setMax(100);
        secondToneBar.setProgress(50);
        secondToneBar.setOnSeekBarChangeListener(new ToneSecondSeekListener(this));
        thirdToneBar = (SeekBar) findViewById(IdRes.TONE_THIRD_SEEK_BAR);
        thirdToneBar.setMax(100);
        thirdToneBar.setProgress(50);
        thirdToneBar.setOnSeekBarChangeListener(new ToneThirdSeekListener(this));
    }

    @Override
    public void onDestroy() {
        // Ad destroy and resume follow the activity lifecycle.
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
