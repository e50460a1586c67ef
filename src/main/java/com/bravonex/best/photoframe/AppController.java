/*
 * Application subclass that, at startup, loads the Roboto-Light.ttf typeface through
 * TypefaceLoader after base initialization.
 */
package com.bravonex.best.photoframe;

import unnamed.TypefaceLoader;

public class AppController extends UIApplication {
	
	@Override
	public void onCreate() {
		super.onCreate();
		TypefaceLoader.loadTypeface(getApplicationContext(), "Roboto-Light.ttf");
	}
}
