package com.syneno.photocollagev3;

import android.app.Application;
import android.content.Context;

import unnamed.ImageLoaderConfigBuilder;
import unnamed.ImageNameGenerator;
import unnamed.GalleryImageLoader;
import unnamed.MemoryCacheSettings;

public class CollageApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		// Sets up the shared GalleryImageLoader once per process, before any activity can load
		// images.
		Context context = getApplicationContext();

		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfigBuilder config_builder = new ImageLoaderConfigBuilder(context);
		config_builder.setThreadPriority(3);
		config_builder.denyCacheImageMultipleSizesInMemory();
		config_builder.setFileNameGenerator(new ImageNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes.
		config_builder.setDiskCacheSize(50 * 1024 * 1024);  // 50 Mb
		config_builder.setMemoryCacheSettings(MemoryCacheSettings.DEFAULT);
		config_builder.writeDebugLogs();
		GalleryImageLoader.getInstance().init(config_builder.build());
	}
}
