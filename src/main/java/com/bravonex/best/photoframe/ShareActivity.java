package com.bravonex.best.photoframe;

import android.app.Activity;

/**
 * The share screen, of which only its back button's listener is kept
 * (ShareBackClickListener, which finishes it). Nothing starts it.
 */
public class ShareActivity extends Activity {
}
