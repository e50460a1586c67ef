/*
 * Shows UIApplication's shared photo in a RotateViewTouch taken from the layout. The reset, cancel
 * and done buttons, the two rotate buttons and the two flip buttons all use one
 * RotateClickListener built with this activity. getRotateView exposes the private view to code
 * outside the class, and the AdView is resumed and destroyed with the activity.
 */
package com.bravonex.best.photoframe.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.view.edit.RotateViewTouch;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;
import unnamed.RotateClickListener;

public class RotateActivity extends Activity {

    private RotateViewTouch rotateView;
    public static RotateViewTouch getRotateView(RotateActivity activity) {
        return activity.rotateView;
    }
    private AdView adView;
    private Bitmap sourceBitmap;
    /**
     * Built at field initialization with this activity, before onCreate attaches it to the seven
     * buttons.
     */
    private View.OnClickListener clickListener = new RotateClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.ACTIVITY_ROTATE);
        adView = (AdView) findViewById(IdRes.AD_VIEW);
        // Registers the emulator as a test device, so ads requested there are test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        rotateView = (RotateViewTouch) findViewById(IdRes.ROTATE_VIEW);
        // The view gets whatever photoBitmap holds when onCreate runs; later changes to that field
        // do not reach this screen.
        sourceBitmap = UIApplication.getInstance().photoBitmap;
        rotateView.setImageBitmap(sourceBitmap);
        ((TextView) findViewById(IdRes.TITLE_TEXT)).setText(MenuLabels.ROTATE);
        findViewById(IdRes.RESET_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.CANCEL_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.DONE_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.ROTATE_LEFT_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.ROTATE_RIGHT_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.FLIP_HORIZONTAL_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.FLIP_VERTICAL_BUTTON).setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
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
        // Zero for both animations removes the transition when back closes this screen.
        overridePendingTransition(0, 0);
    }
}
