/*
 * Portrait-locked screen that shows the saving layout. After 500 ms it runs a DelayedLaunchTask,
 * given this activity, on a Timer background thread.
 */
package com.britevan.lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.util.Timer;

import unnamed.BitmapLoader;
import unnamed.DelayedLaunchTask;

public class SavingConfigActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(BitmapLoader.layoutSaving);
		new Timer().schedule(new DelayedLaunchTask(this), 500);
	}

}
