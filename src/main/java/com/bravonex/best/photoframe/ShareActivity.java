package com.bravonex.best.photoframe;

import android.app.Activity;

/**
 * The share screen, of which the first commit keeps only its back button's listener
 * (ShareBackClickListener, which finishes it). Nothing starts it.
 */
public class ShareActivity extends Activity {
}
