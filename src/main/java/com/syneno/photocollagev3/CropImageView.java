package com.syneno.photocollagev3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.CropMode;
import unnamed.CropSavedStateCreator;
import unnamed.TouchArea;

/**
 * The crop screen's view (SimpleCropView's CropImageView): the picture fitted in the middle of the
 * view and a crop frame over it that a finger moves (inside it) or resizes (at a corner), always
 * on the picture and, unless the mode is free, at the mode's ratio. A new picture or mode puts the
 * largest frame of that ratio in the middle of the picture. The crop screen reads the frame and
 * the picture's place in view pixels (frameRect, imageRect) and scale, the view pixels per pixel
 * of the picture, to cut the picture.
 */
public class CropImageView extends ImageView {

	public RectF frameRect = new RectF();
	public RectF imageRect = new RectF();
	public float scale = 1f;
	public CropMode cropMode = CropMode.RATIO_1_1;

	private Bitmap bitmap;
	private float customRatioX = 1f;
	private float customRatioY = 1f;
	private TouchArea touchArea = TouchArea.OUTSIDE;
	private float lastX;
	private float lastY;
	private final float handleSize;
	private final float minFrameSize;
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		handleSize = 16 * density;
		minFrameSize = 32 * density;
		shadePaint.setColor(0xAA000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * density);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
		layoutImage();
		invalidate();
	}

	public Bitmap getImageBitmap() {
		return bitmap;
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode;
		initFrame();
		invalidate();
	}

	/**
	 * A frame of ratioX : ratioY (mode RATIO_CUSTOM); a zero side changes nothing.
	 */
	public void setCustomRatio(int ratioX, int ratioY) {
		if (ratioX == 0 || ratioY == 0) {
			return;
		}
		customRatioX = ratioX;
		customRatioY = ratioY;
		setCropMode(CropMode.RATIO_CUSTOM);
	}

	/**
	 * The frame's width over its height in this mode; 0 when the frame is free.
	 */
	private float ratio() {
		switch (cropMode) {
		case RATIO_FIT_IMAGE:
			return imageRect.width() / imageRect.height();
		case RATIO_4_3:
			return 4f / 3f;
		case RATIO_3_4:
			return 3f / 4f;
		case RATIO_1_1:
		case CIRCLE:
			return 1f;
		case RATIO_16_9:
			return 16f / 9f;
		case RATIO_9_16:
			return 9f / 16f;
		case RATIO_CUSTOM:
			return customRatioX / customRatioY;
		case RATIO_3_5:
			return 3f / 5f;
		case RATIO_3_2:
			return 3f / 2f;
		case RATIO_5_4:
			return 5f / 4f;
		case RATIO_16_10:
			return 16f / 10f;
		default:
			return 0f;
		}
	}

	/**
	 * Fits the picture in the view, a corner handle's width from its sides, then places the frame.
	 */
	private void layoutImage() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		scale = Math.min((getWidth() - 2 * handleSize) / bitmap.getWidth(),
				(getHeight() - 2 * handleSize) / bitmap.getHeight());
		float width = bitmap.getWidth() * scale;
		float height = bitmap.getHeight() * scale;
		imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2,
				(getHeight() + height) / 2);
		initFrame();
	}

	private void initFrame() {
		float width = imageRect.width();
		float height = imageRect.height();
		float ratio = ratio();
		if (ratio > 0) {
			if (width / height > ratio) {
				width = height * ratio;
			} else {
				height = width / ratio;
			}
		}
		frameRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
				imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutImage();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
		// The picture outside the frame (or its circle) is shaded.
		Path shade = new Path();
		shade.setFillType(Path.FillType.EVEN_ODD);
		shade.addRect(imageRect, Path.Direction.CW);
		if (cropMode == CropMode.CIRCLE) {
			shade.addCircle(frameRect.centerX(), frameRect.centerY(), frameRect.width() / 2, Path.Direction.CW);
		} else {
			shade.addRect(frameRect, Path.Direction.CW);
		}
		canvas.drawPath(shade, shadePaint);
		framePaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(frameRect, framePaint);
		framePaint.setStyle(Paint.Style.FILL);
		float r = handleSize / 3;
		canvas.drawCircle(frameRect.left, frameRect.top, r, framePaint);
		canvas.drawCircle(frameRect.right, frameRect.top, r, framePaint);
		canvas.drawCircle(frameRect.left, frameRect.bottom, r, framePaint);
		canvas.drawCircle(frameRect.right, frameRect.bottom, r, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchArea = touchAreaAt(x, y);
			lastX = x;
			lastY = y;
			return touchArea != TouchArea.OUTSIDE;
		case MotionEvent.ACTION_MOVE:
			if (touchArea == TouchArea.CENTER) {
				moveFrame(x - lastX, y - lastY);
			} else if (touchArea != TouchArea.OUTSIDE) {
				resizeFrame(x, y);
			}
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchArea = TouchArea.OUTSIDE;
			return true;
		default:
			return true;
		}
	}

	private TouchArea touchAreaAt(float x, float y) {
		if (near(x, y, frameRect.left, frameRect.top)) {
			return TouchArea.TOP_LEFT;
		} else if (near(x, y, frameRect.right, frameRect.top)) {
			return TouchArea.TOP_RIGHT;
		} else if (near(x, y, frameRect.left, frameRect.bottom)) {
			return TouchArea.BOTTOM_LEFT;
		} else if (near(x, y, frameRect.right, frameRect.bottom)) {
			return TouchArea.BOTTOM_RIGHT;
		}
		return frameRect.contains(x, y) ? TouchArea.CENTER : TouchArea.OUTSIDE;
	}

	private boolean near(float x, float y, float cornerX, float cornerY) {
		return Math.hypot(x - cornerX, y - cornerY) < handleSize;
	}

	/**
	 * Moves the frame by the finger's step, held on the picture.
	 */
	private void moveFrame(float dx, float dy) {
		dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
		dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
		frameRect.offset(dx, dy);
	}

	/**
	 * The held corner follows the finger while the opposite corner stays, within the picture and
	 * no smaller than the least frame; with a ratio, the larger pull decides.
	 */
	private void resizeFrame(float x, float y) {
		boolean left = touchArea == TouchArea.TOP_LEFT || touchArea == TouchArea.BOTTOM_LEFT;
		boolean top = touchArea == TouchArea.TOP_LEFT || touchArea == TouchArea.TOP_RIGHT;
		float anchorX = left ? frameRect.right : frameRect.left;
		float anchorY = top ? frameRect.bottom : frameRect.top;
		float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
		float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
		float width = Math.max(Math.min(left ? anchorX - x : x - anchorX, maxWidth), Math.min(minFrameSize, maxWidth));
		float height = Math.max(Math.min(top ? anchorY - y : y - anchorY, maxHeight), Math.min(minFrameSize, maxHeight));
		float ratio = ratio();
		if (ratio > 0) {
			width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
			height = width / ratio;
		}
		frameRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
				left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.image = bitmap;
		state.mode = cropMode;
		state.ratioX = customRatioX;
		state.ratioY = customRatioY;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		customRatioX = saved.ratioX;
		customRatioY = saved.ratioY;
		cropMode = saved.mode;
		if (saved.image != null) {
			setImageBitmap(saved.image);
		}
	}

	/**
	 * The picture, the mode and the custom ratio, kept across the activity's re-creation.
	 */
	public static class SavedState extends BaseSavedState {

		public static final Parcelable.Creator CREATOR = new CropSavedStateCreator();

		Bitmap image;
		CropMode mode;
		float ratioX;
		float ratioY;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Read back from the parcel (CropSavedStateCreator).
		 */
		public SavedState(Parcel in) {
			super(in);
			image = in.readParcelable(Bitmap.class.getClassLoader());
			mode = (CropMode) in.readSerializable();
			ratioX = in.readFloat();
			ratioY = in.readFloat();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeParcelable(image, flags);
			out.writeSerializable(mode);
			out.writeFloat(ratioX);
			out.writeFloat(ratioY);
		}
	}
}
