/*
 * Hosts a GL surface that draws an image through a GPUImageRenderer and can hold the view to a
 * fixed aspect ratio. initView creates the surface, adds it as a child and hands it to the
 * renderer, so every other method relies on both being set. Image, filter, rotation and scale type
 * are forwarded to the renderer, and filter and rotation changes also request a new frame.
 * setRatio makes onMeasure fit the largest box of that shape into the offered size. captureBitmap
 * reads the surface's pixels on the GL thread and blocks the caller until a semaphore permit
 * arrives.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.IntBuffer;
import java.util.concurrent.Semaphore;

import unnamed.GPUFilter;
import unnamed.GPUImageRenderer;
import unnamed.ImageEffectListener;
import unnamed.PixelReadRunnable;

//view chứa bức hình
public class ImageEffectView extends FrameLayout{


	// khai báo các đối tượng view dùng để vẽ nội dung
	private GPUImageRenderer renderer; //OpenGL renderer
	private GLSurfaceView glSurfaceView; //GLSurfaceView
	public ImageEffectListener effectListener = null; //listener
	/**
	 * Width divided by height. A value of 0 turns the fixed ratio off.
	 */
	private float ratio; //ratio

	public ImageEffectView(Context context, boolean onTop) {
		super(context);
		this.ratio = 0.0F;
		initView(context, null, onTop);
	}

	public ImageEffectView(Context context) {
		super(context);
		this.ratio = 0.0F;
		initView(context, null, false);
	}


	private void initView(Context context, AttributeSet attrs, boolean onTop) {
		glSurfaceView = new GPUImageGLSurfaceView(this, context, null);
		// RGBA 8888 with a 16-bit depth buffer and no stencil. The alpha channel plus the
		// TRANSPARENT format lets transparent pixels show what lies behind.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		// With onTop true, the surface is placed above its window. clearZOrderOnTop later resets
		// only this flag.
		glSurfaceView.setZOrderOnTop(onTop);
		glSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		addView(this.glSurfaceView);
		renderer = new GPUImageRenderer(getContext());
		this.renderer.setGLSurfaceView(this.glSurfaceView);
	}

	public void setViewPadding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}

	public void clearZOrderOnTop() {
		this.glSurfaceView.setZOrderOnTop(false);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A ratio of 0, as set by both constructors, leaves measuring to FrameLayout.
		if (ratio != 0.0F) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			// Example with ratio 1.5: at 900×800, 900 / 1.5 = 600 is less than 800, so the height
			// becomes 600. At 1200×600, 1200 / 1.5 = 800 is not less than 600, so the width
			// becomes 600 × 1.5 = 900.
			if (width / ratio < height)
				height = Math.round(width / ratio);
			else
				width = Math.round(height * ratio);
			// Sizes are read from the specs whatever their mode, then passed on as EXACTLY so the
			// surface fills the fitted box.
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	public void setRatio(float ratio) {
		this.ratio = ratio;
		// requestLayout on the child also marks this view, so onMeasure runs again with the new
		// ratio.
		this.glSurfaceView.requestLayout();
		this.renderer.refresh();
	}

	public void setScaleType(int type) {
		this.renderer.setScaleType(type);
	}

	public void setRotation(int rotation) {
		this.renderer.setRotation(rotation);
		// requestRender asks for a new frame so the change is drawn. setScaleType and setImage
		// make no such request here.
		this.glSurfaceView.requestRender();
	}

	public void setFilter(GPUFilter filter) {
		this.renderer.setFilter(filter);
		this.glSurfaceView.requestRender();
	}

	public void setImage(Bitmap bitmap) {
		this.renderer.setImage(bitmap);
	}

	public void setImage(Uri uri) {
		this.renderer.setImage(uri);
	}

	public void setImage(File file) {
		this.renderer.setImage(file);
	}

	/**
	 * The semaphore starts with no permits, so acquire blocks the caller until a release. The
	 * semaphore is shared only with the PixelReadRunnable queued on the GL thread. An interrupt
	 * ends the wait with InterruptedException.
	 */
	public final Bitmap captureBitmap() throws InterruptedException {
		Semaphore semaphore = new Semaphore(0);
		int width = this.glSurfaceView.getMeasuredWidth();
		int height = this.glSurfaceView.getMeasuredHeight();
		// Width and height come from the surface's last measure. If either is 0,
		// Bitmap.createBitmap below throws IllegalArgumentException.
		int[] pixels = new int[width * height];
		this.renderer.runOnGLThread(new PixelReadRunnable(this, width, height, pixels, semaphore));
		this.glSurfaceView.requestRender();
		semaphore.acquire();
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// copyPixelsFromBuffer copies the ints as raw bytes with no conversion, so they must
		// already be in the bitmap's ARGB_8888 memory layout.
		bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
		return bitmap;
	}

	public static class LoadingView extends FrameLayout {
		protected LoadingView() {
			super(null);
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Being an inner class, each instance also holds its enclosing view. onMeasure only delegates
	 * to GLSurfaceView.
	 */
	public class GPUImageGLSurfaceView extends GLSurfaceView {
		private ImageEffectView effectView;

		public GPUImageGLSurfaceView(ImageEffectView effectView, Context context, AttributeSet attrs) {
			super(context, attrs);
			this.effectView = effectView;
		}

		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
