package com.bravonex.best.photoframe.view.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CropMode;
import unnamed.SavedStateCreator;

/**
 * The photo with a crop frame over it. The view takes the size of the picture fitted into the
 * space its parent offers, so the parent's gravity places it. The frame stays on the picture and,
 * unless the mode is free, keeps the mode's ratio (the view starts at 1:1). A finger near a corner
 * resizes the frame from the opposite corner; elsewhere inside the frame it moves the frame.
 */
public class CropImageView extends View {

    /** Told when a finger or a new mode has changed the frame. */
    public interface OnStateChangeListener {
        void onStateChanged();
    }

    /** The view's saved crop mode. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        CropMode cropMode;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            cropMode = (CropMode) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(cropMode);
        }
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int CORNER = 2;

    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.RATIO_1_1;
    private OnStateChangeListener listener;
    // The frame, in view pixels.
    private final RectF frameRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // How near a corner a finger must land to take it; also the size of the drawn corners.
    private final float handleSize;
    private final float minFrameSize;
    private int touchArea;
    private float lastX;
    private float lastY;
    // While a corner is held: the opposite corner, which stays, and the held corner's direction from it.
    private float anchorX;
    private float anchorY;
    private float directionX;
    private float directionY;
    private boolean changed;

    public CropImageView(Context context, int bitmapWidth, int bitmapHeight) {
        super(context);
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 32 * density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        bitmapWidth = bm.getWidth();
        bitmapHeight = bm.getHeight();
        requestLayout();
        initFrame();
        invalidate();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the largest frame of the mode's ratio in the middle of the picture. */
    public void setCropMode(CropMode mode) {
        cropMode = mode;
        initFrame();
        invalidate();
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /** The bitmap's pixels under the frame, as a new bitmap (of the mode's exact ratio). */
    public Bitmap getCropResult() {
        float scaleX = getWidth() / (float) bitmapWidth;
        float scaleY = getHeight() / (float) bitmapHeight;
        int x = Math.round(frameRect.left / scaleX);
        int y = Math.round(frameRect.top / scaleY);
        int width = Math.min(Math.round(frameRect.width() / scaleX), bitmapWidth - x);
        float ratio = ratio();
        int height = ratio > 0 ? Math.round(width / ratio) : Math.round(frameRect.height() / scaleY);
        return Bitmap.createBitmap(bitmap, x, y, width, Math.min(height, bitmapHeight - y));
    }

    /** Width over height of the mode's frame; 0 for a free frame. */
    private float ratio() {
        switch (cropMode) {
            case RATIO_FIT_IMAGE:
                return bitmapWidth / (float) bitmapHeight;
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

    private void initFrame() {
        float width = getWidth();
        float height = getHeight();
        float ratio = ratio();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        frameRect.set((getWidth() - width) / 2, (getHeight() - height) / 2,
                (getWidth() + width) / 2, (getHeight() + height) / 2);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.cropMode = cropMode;
        return state;
    }

    // The frame is laid out afresh in the restored mode's ratio (onSizeChanged).
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        cropMode = savedState.cropMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale = Math.min(MeasureSpec.getSize(widthMeasureSpec) / (float) bitmapWidth,
                MeasureSpec.getSize(heightMeasureSpec) / (float) bitmapHeight);
        setMeasuredDimension(Math.round(bitmapWidth * scale), Math.round(bitmapHeight * scale));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
        // The picture outside the frame is shaded.
        canvas.drawRect(0, 0, getWidth(), frameRect.top, shadePaint);
        canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, shadePaint);
        canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, shadePaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frameRect, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        float c = handleSize / 3;
        canvas.drawRect(frameRect.left, frameRect.top, frameRect.left + c, frameRect.top + c, framePaint);
        canvas.drawRect(frameRect.right - c, frameRect.top, frameRect.right, frameRect.top + c, framePaint);
        canvas.drawRect(frameRect.left, frameRect.bottom - c, frameRect.left + c, frameRect.bottom, framePaint);
        canvas.drawRect(frameRect.right - c, frameRect.bottom - c, frameRect.right, frameRect.bottom, framePaint);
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
                changed = false;
                return touchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea == CORNER) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                changed = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (changed && listener != null) {
                    listener.onStateChanged();
                }
                touchArea = NONE;
                return true;
            default:
                return true;
        }
    }

    /** A corner (noting the opposite one), the inside of the frame, or nothing. */
    private int touchAreaAt(float x, float y) {
        float[] corners = {frameRect.left, frameRect.top, frameRect.right, frameRect.top,
                frameRect.right, frameRect.bottom, frameRect.left, frameRect.bottom};
        for (int i = 0; i < 8; i += 2) {
            if (Math.hypot(x - corners[i], y - corners[i + 1]) < handleSize) {
                anchorX = corners[(i + 4) % 8];
                anchorY = corners[(i + 5) % 8];
                directionX = Math.signum(corners[i] - anchorX);
                directionY = Math.signum(corners[i + 1] - anchorY);
                return CORNER;
            }
        }
        return frameRect.contains(x, y) ? MOVE : NONE;
    }

    /** Moves the frame by the finger's step, held on the picture. */
    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frameRect.left, Math.min(dx, getWidth() - frameRect.right));
        dy = Math.max(-frameRect.top, Math.min(dy, getHeight() - frameRect.bottom));
        frameRect.offset(dx, dy);
    }

    /** The held corner follows the finger, within the picture; with a ratio, the larger pull decides. */
    private void resizeFrame(float x, float y) {
        float maxWidth = directionX > 0 ? getWidth() - anchorX : anchorX;
        float maxHeight = directionY > 0 ? getHeight() - anchorY : anchorY;
        float width = Math.max(Math.min((x - anchorX) * directionX, maxWidth), minFrameSize);
        float height = Math.max(Math.min((y - anchorY) * directionY, maxHeight), minFrameSize);
        float ratio = ratio();
        if (ratio > 0) {
            width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        }
        float cornerX = anchorX + directionX * width;
        float cornerY = anchorY + directionY * height;
        frameRect.set(Math.min(anchorX, cornerX), Math.min(anchorY, cornerY),
                Math.max(anchorX, cornerX), Math.max(anchorY, cornerY));
    }
}
