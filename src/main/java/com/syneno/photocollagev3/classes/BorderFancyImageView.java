/*
 * Positions a bitmap inside a masked collage area through an image matrix, with one-finger panning
 * and two-finger pinch zoom. setMask supplies a MaskLayout whose bounds, at the next setFrame,
 * shrink the working width and height and give the offsets that clampTranslation keeps the image
 * within. After setImageBitmap resets fitScale and requests layout, setFrame rebuilds the matrix
 * at the scale that covers the working area, which also becomes minScale. Touch moves change the
 * shared matrix directly, without clamping. onDraw draws a pink frame along the view's edges.
 */
package com.syneno.photocollagev3.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.syneno.photocollagev3.R;

import unnamed.EditorState;
import unnamed.MaskLayout;

@SuppressLint({"ClickableViewAccessibility"})
public class BorderFancyImageView extends ImageView implements View.OnTouchListener {
    // Mask whose bounds limit the working area in setFrame; null means the whole view.
    private MaskLayout area = null;
    private Boolean hasImage;
    // -1, set by setImageBitmap, tells the next setFrame to rebuild the matrix.
    private float fitScale = -1.0f;
    private int imageHeight;
    private int imageWidth;
    // Finger spacing at the previous pinch step, compared with the new spacing to get the zoom
    // factor.
    private float lastDistance;
    private int lastX;
    private int lastY;
    private PointF point1 = new PointF();

    // Single source of scale and translation; init replaces it with a fresh one, dropping any pan
    // or zoom.
    private Matrix matrix;
    private PointF midpoint = new PointF();
    // Lower bound used by zoomTo; setFrame sets it to the cover scale. Pinch zooming doesn't
    // consult it.
    private float minScale;
    // Top-left of the mask bounds in view pixels, or 0 without a mask; clampTranslation treats
    // them as the area's origin.
    private int offsetX;
    private int offsetY;
    private float maxScale = 100.0f;
    // Reused buffer that getMatrixValue fills on every read.
    private final float[] matrixValues = new float[9];
    private Boolean scaled = Boolean.valueOf(false);
    private Boolean touching = Boolean.valueOf(true);
    // Working size: the frame size, or with a mask the smaller of frame and mask bounds on each
    // axis.
    private int viewHeight;
    private int viewWidth;
    // True from a second finger going down until the last finger lifts; while set, one-finger
    // moves don't pan.
    private boolean zooming;

    public BorderFancyImageView(Context context) {
        super(context);
        this.hasImage = Boolean.valueOf(false);
        init();
    }

    public BorderFancyImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hasImage = Boolean.valueOf(false);
        init();
    }

    // Euclidean distance between two touch points; the arguments are grouped by axis, both x
    // values first.
    private static float distance(float x0, float x1, float y0, float y1) {
        x0 -= x1;
        y0 -= y1;
        return (float) Math.sqrt((x0 * x0) + (y0 * y0));
    }

    // Switches to matrix scaling, starts an identity matrix and reads the drawable's intrinsic
    // size when one is set; without a drawable the previous sizes stay.
    private void init() {
        setScaleType(ScaleType.MATRIX);
        this.matrix = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            this.imageWidth = drawable.getIntrinsicWidth();
            this.imageHeight = drawable.getIntrinsicHeight();
        }
    }

    // Keeps the scaled image covering the masked area, centring it along an axis where it is smaller.
    private void clampTranslation() {
        float translateX;
        float translateY;
        int scaledWidth = (int) (((float) this.imageWidth) * currentScale());
        int scaledHeight = (int) (((float) this.imageHeight) * currentScale());
        // Allowed X translation is [offsetX - (scaledWidth - viewWidth), offsetX]; with offsetX
        // 20, working width 200 and scaled width 300 that is -80 to 20.
        if (translateX() < ((float) this.offsetX) - ((float) (scaledWidth - this.viewWidth))) {
            this.matrix.postTranslate(((float) this.offsetX) - ((translateX() + ((float) scaledWidth)) - ((float) this.viewWidth)), 0.0f);
        }
        if (translateX() > ((float) this.offsetX)) {
            this.matrix.postTranslate(((float) this.offsetX) - translateX(), 0.0f);
        }
        if (translateY() < ((float) this.offsetY) - ((float) (scaledHeight - this.viewHeight))) {
            translateX = 0.0f;
            translateY = ((float) this.offsetY) - ((translateY() + ((float) scaledHeight)) - ((float) this.viewHeight));
            this.matrix.postTranslate(translateX, translateY);
        }
        if (translateY() > ((float) this.offsetY)) {
            translateX = 0.0f;
            translateY = ((float) this.offsetY) - translateY();
            this.matrix.postTranslate(translateX, translateY);
        }
        // A narrower image always leaves the earlier steps at offsetX, so half the gap centres it
        // in the area: offsetX 20, width 200, scaled 160 gives 40.
        if (scaledWidth < this.viewWidth) {
            translateY = 0.0f;
            translateX = (float) ((this.viewWidth - scaledWidth) / 2);
            this.matrix.postTranslate(translateX, translateY);
        }
        if (scaledHeight < this.viewHeight) {
            translateX = 0.0f;
            translateY = (float) ((this.viewHeight - scaledHeight) / 2);
            this.matrix.postTranslate(translateX, translateY);
        }
        setImageMatrix(this.matrix);
    }

    // Reads only the X scale; every postScale in this class uses equal X and Y factors.
    private float currentScale() {
        return getMatrixValue(this.matrix, Matrix.MSCALE_X);
    }

    private float translateX() {
        return getMatrixValue(this.matrix, Matrix.MTRANS_X);
    }

    private float translateY() {
        return getMatrixValue(this.matrix, Matrix.MTRANS_Y);
    }

    // Copies all nine values into the shared buffer on each call.
    private float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[index];
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        Paint circlePaintHelper;
        float viewWidth = (float) getWidth();
        float viewHeight = (float) getHeight();

        circlePaintHelper = new Paint();

        circlePaintHelper.setColor(getResources().getColor(R.color.pink_icon));


        Drawable dr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dr = getResources().getDrawable(R.drawable.icon_move_grid_right, getContext().getTheme());
        }
        else {
            dr = getResources().getDrawable(R.drawable.icon_move_grid_right);
        }

        // The move icon's larger side only sets the stroke, a quarter of it; no icon is drawn
        // here.
        int width;
        if (dr.getIntrinsicHeight() > dr.getIntrinsicWidth()) {
            width = dr.getIntrinsicHeight();
        }
        else {
            width = dr.getIntrinsicWidth();
        }

        int stroke = width / 4;

        circlePaintHelper.setStrokeWidth(stroke);

        // Lines lie stroke/2 in from each edge so the whole stroke stays inside the view; top and
        // bottom span the full width, covering the corners.
        canvas.drawLine(0, stroke/2,viewWidth,stroke/2,circlePaintHelper);
        canvas.drawLine(stroke/2,stroke/2,stroke/2,viewHeight - stroke/2,circlePaintHelper);
        canvas.drawLine(viewWidth - stroke/2,viewHeight - stroke/2,viewWidth - stroke/2,stroke/2,circlePaintHelper);
        canvas.drawLine(0, viewHeight - stroke/2,viewWidth,viewHeight - stroke/2,circlePaintHelper);

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Passes the event to ImageView's own handling, not to this class's onTouchEvent, so using
        // this view as a listener doesn't pan or zoom.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.touching.booleanValue() && this.hasImage.booleanValue()) {
            int pointerCount = motionEvent.getPointerCount();

            // The action is masked, so pointer-down and pointer-up for any finger reach their
            // cases.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    if (pointerCount >= 2) {
                        this.midpoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                        // The first pinch move is measured against this spacing.
                        this.lastDistance = distance(motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1));
                        this.zooming = true;

                        this.scaled = Boolean.valueOf(true);

                        break;
                    }
                    // One finger only records its position; panning waits for ACTION_MOVE.
                    this.lastX = (int) motionEvent.getX();
                    this.lastY = (int) motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                    // getPointerCount still counts the finger being lifted, so zooming clears only
                    // on the last finger's ACTION_UP; until then one-finger moves don't pan.
                    if (motionEvent.getPointerCount() <= 1) {
                        this.zooming = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pans by the change since the last event; the translation is applied without
                    // calling clampTranslation.
                    if (pointerCount < 2 || !this.zooming) {
                        if (!this.zooming) {
                            int x = this.lastX - ((int) motionEvent.getX());
                            int y = this.lastY - ((int) motionEvent.getY());
                            this.lastX = (int) motionEvent.getX();
                            this.lastY = (int) motionEvent.getY();

                            this.matrix.postTranslate((float) (-x), (float) (-y));
                        }
                    }
                    else {
                        float distance = distance(motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1));

                        float diagonal = (float) Math.sqrt((this.viewWidth * this.viewWidth) + (this.viewHeight * this.viewHeight));
                        // Spacing change relative to the working diagonal, used unsquared and
                        // without min or max: spreading 50 pixels on a diagonal of 500 scales by
                        // 1.1 about the point (viewWidth/2, viewHeight/2).
                        float scale = 1.0f + ((distance - this.lastDistance) / diagonal);
                        this.matrix.postScale(scale, scale, this.viewWidth / 2, this.viewHeight / 2);

                        this.lastDistance = distance;
                        this.scaled = Boolean.valueOf(true);
                    }
                    // Each move, pan or pinch, reapplies the matrix.
                    setImageMatrix(this.matrix);
                    break;
            }
        }
        // Returns false on every path.
        return false;
    }

    // The radius is ignored; the call only requests a redraw.
    public void setCornerRadius(float f) {
        invalidate();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (this.area != null) {
            // Mask bounds are truncated to int before use.
            this.viewWidth = Math.min(r - l, (int) (this.area.getBounds().right - this.area.getBounds().left));
            this.viewHeight = Math.min(b - t, (int) (this.area.getBounds().bottom - this.area.getBounds().top));
            this.offsetY = (int) this.area.getBounds().top;
            this.offsetX = (int) this.area.getBounds().left;
        } else {
            this.offsetX = 0;
            this.offsetY = 0;
            this.viewWidth = r - l;
            this.viewHeight = b - t;
        }
        if (this.hasImage.booleanValue()) {
            // A negative fitScale means setImageBitmap ran since the last rebuild, so the matrix
            // starts again from identity.
            if (this.fitScale < 0.0f) {
                this.matrix.reset();
                int dx = 0;
                int dy = 0;

                this.fitScale = ((float) this.viewWidth) / ((float) this.imageWidth);

                // A zero working width gives a ratio of 0, which is replaced by 1.
                if (this.fitScale <= 0) {
                    this.fitScale = 1;
                }

                // Cover scale: a 600 by 400 image in a 300 by 300 area gives 0.5, then 0.75, so it
                // is drawn 450 by 300.
                if (this.fitScale * ((float) this.imageHeight) < ((float) this.viewHeight)) {
                    this.fitScale = ((float) this.viewHeight) / ((float) this.imageHeight);
                    this.matrix.postScale(this.fitScale, this.fitScale);
                    // This start offset is then pulled into the allowed range by clampTranslation.
                    dx = (r - this.viewWidth) / 2;
                } else {
                    this.matrix.postScale(this.fitScale, this.fitScale);
                    dy = (b - this.viewHeight) / 2;
                }
                this.matrix.postTranslate((float) dx, (float) dy);
                setImageMatrix(this.matrix);
                this.minScale = this.fitScale;
                // With minScale equal to the current scale, zoomTo(1) changes nothing, leaving
                // clampTranslation to settle the position.
                zoomTo(1.0f, this.viewWidth / 2, this.viewHeight / 2);
                clampTranslation();
            } else {
                // On later layouts only minScale follows the new size; the matrix itself is kept.
                this.minScale = ((float) this.viewWidth) / ((float) this.imageWidth);
                if (this.minScale * ((float) this.imageHeight) < ((float) this.viewHeight)) {
                    this.minScale = ((float) this.viewHeight) / ((float) this.imageHeight);
                }
            }
        } else {
            // Without an image the matrix is rebuilt on every layout from the imageWidth and
            // imageHeight that init last read.
            int dx = 0;
            int dy = 0;
            this.matrix.reset();
            this.fitScale = ((float) this.viewWidth) / ((float) this.imageWidth);
            if (this.fitScale * ((float) this.imageHeight) < ((float) this.viewHeight)) {
                this.fitScale = ((float) this.viewHeight) / ((float) this.imageHeight);
                this.matrix.postScale(this.fitScale, this.fitScale);
                dx = (r - this.viewWidth) / 2;
            } else {
                this.matrix.postScale(this.fitScale, this.fitScale);
                dy = (b - this.viewHeight) / 2;
            }
            this.matrix.postTranslate((float) dx, (float) dy);
            setImageMatrix(this.matrix);
            this.minScale = this.fitScale;
            zoomTo(1.0f, this.viewWidth / 2, this.viewHeight / 2);
            clampTranslation();
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.hasImage = Boolean.valueOf(true);
        if (bitmap == null) {
            // A null bitmap shows EditorState.backgroundBitmap and leaves hasImage false, which
            // disables touch.
            this.hasImage = Boolean.valueOf(false);
            bitmap = EditorState.backgroundBitmap;
        }
        super.setImageBitmap(bitmap);
        this.fitScale = -1.0f;
        init();
        // The new layout pass runs setFrame, which sees the cleared fitScale and rebuilds for the
        // new bitmap.
        requestLayout();
    }

    public void setMask(MaskLayout mask) {
        // The bounds take effect at the next setFrame; invalidate only requests a redraw.
        this.area = mask;
        invalidate();
    }

    public void setIsTouching(Boolean aBoolean) {
        this.touching = aBoolean;
    }

    public void setScaled(boolean v) {
        this.scaled = Boolean.valueOf(v);
    }

    // Scales within [minScale, maxScale], then shifts by the pivot's offset from the view centre.
    private void zoomTo(float scale, int pivotX, int pivotY) {
        float currentScale = currentScale();
        if (currentScale * scale < this.minScale) {
            scale = this.minScale / currentScale();
        }
        currentScale = currentScale();
        if (scale >= 1.0f && currentScale * scale > this.maxScale) {
            scale = this.maxScale / currentScale();
        }


        // Scales about the origin with no centring shift; every caller passes the view centre, so
        // the two shifts below are zero.
        this.matrix.postScale(scale, scale);
        this.matrix.postTranslate((float) (-(pivotX - (this.viewWidth / 2))) * scale, 0.0f);
        this.matrix.postTranslate(0.0f, (-scale) * ((float) (pivotY - (this.viewHeight / 2))));
        setImageMatrix(this.matrix);
    }
}
