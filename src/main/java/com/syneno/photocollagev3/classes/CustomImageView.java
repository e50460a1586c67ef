package com.syneno.photocollagev3.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.EditorState;
import unnamed.ImageDescriptionState;

/**
 * The photo of one plain collage cell, the un-masked twin of FancyImageView: it covers its cell,
 * pans with one finger and zooms with two (GridImagesViewSimple hands it the events through
 * handleTouch), and clips to rounded corners. An empty cell shows EditorState.backgroundBitmap and
 * ignores touches.
 */
public class CustomImageView extends ImageView {

    /**
     * The photo's matrix; GridImagesViewSimple turns it for a rotation.
     */
    public Matrix matrix;
    /**
     * This cell's entry of EditorState.cellStates.
     */
    public ImageDescriptionState imgDesState = null;
    private int lastX;
    private int lastY;
    private boolean pinching;
    private float lastDistance;
    private int imageWidth;
    private int imageHeight;
    private float minScale;
    private int viewWidth;
    private int viewHeight;
    private final float[] matrixValues = new float[9];
    /**
     * Negative until the first layout after setImageBitmap fits the photo to the cell.
     */
    private float fitScale = -1;
    private float cornerRadius = 0;
    /**
     * Set once the user pinches or zooms; refresh then leaves the scale alone.
     */
    private boolean scaled = false;
    private boolean hasBitmap = false;

    public CustomImageView(Context context) {
        super(context);
        initMatrix();
    }

    private static float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    private void initMatrix() {
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        Drawable d = getDrawable();
        if (d != null) {
            imageWidth = d.getIntrinsicWidth();
            imageHeight = d.getIntrinsicHeight();
        }
    }

    public void setImgDesState(ImageDescriptionState imgDesState) {
        this.imgDesState = imgDesState;
    }

    /**
     * The photo's scale, also once it has been turned.
     */
    private float getScale() {
        matrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable && cornerRadius > 0) {
            // The rounded rectangle is drawn on a layer first; SRC_IN keeps the photo only where
            // it has alpha.
            RectF rectf = new RectF(0, 0, getWidth(), getHeight());
            Paint paint = ((BitmapDrawable) d).getPaint();
            int sc = canvas.saveLayer(rectf, null);
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);
            Xfermode old = paint.getXfermode();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            paint.setXfermode(old);
            canvas.restoreToCount(sc);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * One finger pans the photo; two fingers in the cell zoom it by the change of their distance
     * relative to the cell's diagonal.
     */
    public final void handleTouch(MotionEvent ev) {
        if (!hasBitmap)
            return;

        int pointerCount = ev.getPointerCount();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount < 2) {
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                } else {
                    lastDistance = distance(ev.getX(0), ev.getX(1), ev.getY(0), ev.getY(1));
                    pinching = true;
                    scaled = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (pointerCount <= 1) {
                    pinching = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pointerCount >= 2 && pinching) {
                    float thisDistance = distance(ev.getX(0), ev.getX(1), ev.getY(0), ev.getY(1));
                    float zoomBy = 1 + (thisDistance - lastDistance)
                            / (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
                    lastDistance = thisDistance;
                    zoom(zoomBy * zoomBy);
                } else if (!pinching) {
                    matrix.postTranslate((int) ev.getX() - lastX, (int) ev.getY() - lastY);
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    setImageMatrix(matrix);
                }
                break;
        }
    }

    /**
     * After the cell changed size: raises the scale to what covers the cell, about its centre,
     * unless the user has zoomed.
     */
    public final void refresh() {
        if (!scaled && getScale() < minScale) {
            float zoomBy = minScale / getScale();
            matrix.postScale(zoomBy, zoomBy, viewWidth / 2f, viewHeight / 2f);
            setImageMatrix(matrix);
        }
    }

    /**
     * Scales the photo about the cell's centre.
     */
    public final void zoom(float scale) {
        matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        setImageMatrix(matrix);
        scaled = true;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * On the first layout after setImageBitmap the photo is fitted to cover the cell and centred:
     * a 1000x500 photo in a 400x400 cell is scaled by 0.8 to 800x400 and moved 200 px left.
     * Later layouts keep the user's pan and zoom, and refresh keeps the photo covering the cell.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        viewWidth = r - l;
        viewHeight = b - t;
        minScale = Math.max(viewWidth / (float) imageWidth, viewHeight / (float) imageHeight);
        if (!hasBitmap || fitScale < 0) {
            fitScale = minScale;
            matrix.reset();
            matrix.postScale(fitScale, fitScale);
            matrix.postTranslate((viewWidth - imageWidth * fitScale) / 2, (viewHeight - imageHeight * fitScale) / 2);
            setImageMatrix(matrix);
        } else {
            refresh();
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * A null bitmap shows EditorState.backgroundBitmap and turns touches off. The next layout fits
     * the new picture.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        hasBitmap = bm != null;
        if (bm == null) {
            bm = EditorState.backgroundBitmap;
        }
        super.setImageBitmap(bm);
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
        fitScale = -1;
        scaled = false;
        initMatrix();
        requestLayout();
    }
}
