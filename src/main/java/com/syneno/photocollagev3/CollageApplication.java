/*
 * Starts the app process: after AppController's own onCreate, it builds one global image-loader
 * configuration and initializes the ImageLoader singleton with it.
 */
package com.syneno.photocollagev3;

import android.content.Context;

import com.bravonex.best.photoframe.AppController;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class CollageApplication extends AppController {
	@Override
	public void onCreate() {
		super.onCreate();

		Context context = getApplicationContext();

		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration.Builder config_builder = new ImageLoaderConfiguration.Builder(context);
		// Priority 3 is below Thread.NORM_PRIORITY (5), so loader threads run at lower than normal
		// priority.
		config_builder.threadPriority(3);
		// The memory cache keeps only one decoded size per image.
		config_builder.denyCacheImageMultipleSizesInMemory();
		config_builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config_builder.diskCacheSize(50 * 1024 * 1024);  // 50 Mb
		config_builder.tasksProcessingOrder(QueueProcessingType.FIFO);
		config_builder.writeDebugLogs();
		// This has to run before any code uses ImageLoader.getInstance() to load images.
		ImageLoader.getInstance().init(config_builder.build());
	}
}
