/*
 * Positions a bitmap inside a collage grid cell through an image matrix: one finger pans it, two
 * fingers pinch-zoom it, and each pan or pinch step is followed by clampTranslation so the image
 * keeps covering the view. setFrame records the view size and, after setImageBitmap resets
 * fitScale, rebuilds the matrix at the smallest scale that covers the view, which also becomes
 * minScale. zoomTo and refresh scale within [minScale, maxScale], and every helper reads scale and
 * translation back from the one shared matrix. onDraw draws a pink frame and, from the selected
 * cell in GridImagesViewSimple.gridCells and values in EditorState, move-handle icons on some
 * sides.
 */
package com.syneno.photocollagev3.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.syneno.photocollagev3.R;

import unnamed.EditorState;
import unnamed.GridCell;

public class BorderCustomImageView extends ImageView implements View.OnTouchListener {
    /**
     * False when no bitmap was given; touches are then ignored and setFrame rebuilds the matrix on
     * every layout.
     */
    private Boolean hasImage;
    /**
     * Cover scale from the last rebuild; -1, set by setImageBitmap, tells the next setFrame to
     * rebuild the matrix.
     */
    private float fitScale = -1;
    private int imageHeight;
    private int imageWidth;
    /**
     * Finger spacing at the previous pinch step, compared with the new spacing to get the zoom
     * factor.
     */
    private float lastDistance;
    /**
     * Last single-finger position in view pixels; each move translates by the change since then.
     */
    private int lastX;
    private int lastY;

    /**
     * Single source of the image's scale and translation; init replaces it with a fresh one,
     * dropping any pan or zoom.
     */
    private Matrix matrix;
    /**
     * When false, set through setIsTouching, onTouchEvent ignores all input.
     */
    private Boolean touching = true;
    /**
     * Zoom bounds used by zoomTo and refresh; setFrame sets minScale to the cover scale.
     */
    private float maxScale = 100;
    private float minScale =0;

    /**
     * Reused buffer that getMatrixValue fills on every read.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Becomes true as soon as a pinch starts.
     */
    private Boolean scaled =false;
    /**
     * Frame size stored in setFrame; clamping, centring and the pinch diagonal all use it.
     */
    private int viewHeight;
    private int viewWidth;
    /**
     * True from a second finger going down until the last finger lifts; while set, one-finger
     * moves don't pan.
     */
    private boolean zooming;

    public BorderCustomImageView(Context context) {
        super(context);
        hasImage = Boolean.valueOf(false);
        init();
    }

    public BorderCustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        hasImage = Boolean.valueOf(false);
        init();
    }

    /**
     * Euclidean distance between two touch points; the arguments are grouped by axis, both x
     * values first.
     */
    private static float distance(float x0, float x1, float y0, float y1) {
        x0 -= x1;
        y0 -= y1;
        return (float) Math.sqrt((x0 * x0) + (y0 * y0));
    }

    /**
     * Switches to matrix scaling, starts an identity matrix and reads the drawable's intrinsic
     * size when one is set; without a drawable the previous sizes stay.
     */
    private void init() {
        setScaleType(ScaleType.MATRIX);
        this.matrix = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            this.imageWidth = drawable.getIntrinsicWidth();
            this.imageHeight = drawable.getIntrinsicHeight();
        }
    }

    // Keeps the scaled image covering the view, centring it along an axis where it is smaller.
    private void clampTranslation() {
        float translateX;
        float translateY;
        // Sizes are truncated to int, so the bounds can be off by under one pixel.
        int scaledWidth = (int) (((float) this.imageWidth) * currentScale());
        int scaledHeight = (int) (((float) this.imageHeight) * currentScale());
        // A translation below -(scaledWidth - viewWidth) leaves a gap on the right, so the image
        // moves until its right edge meets the view's; a positive one leaves a gap on the left and
        // is reset to 0. Example: 400-wide view, 300-wide image at -10 goes to 100, then 0, then
        // 50 in the centring step.
        if (translateX() < -((float) (scaledWidth - this.viewWidth))) {
            this.matrix.postTranslate(-((translateX() + ((float) scaledWidth)) - ((float) this.viewWidth)), 0.0f);
        }
        if (translateX() > 0.0f) {
            this.matrix.postTranslate(-translateX(), 0.0f);
        }
        if (translateY() < -((float) (scaledHeight - this.viewHeight))) {
            translateX = 0.0f;
            translateY = -((translateY() + ((float) scaledHeight)) - ((float) this.viewHeight));
            this.matrix.postTranslate(0.0f, translateY);
        }
        if (translateY() > 0.0f) {
            translateX = 0.0f;
            translateY = -translateY();
            this.matrix.postTranslate(0.0f, translateY);
        }
        // A narrower image always leaves the earlier steps at translation 0, so adding half the
        // gap centres it.
        if (scaledWidth < this.viewWidth) {
            translateY = 0.0f;
            translateX = (float) ((this.viewWidth - scaledWidth) / 2);
            this.matrix.postTranslate(translateX, translateY);
        }
        if (scaledHeight < this.viewHeight) {
            translateX = 0.0f;
            translateY = (float) ((this.viewHeight - scaledHeight) / 2);
            this.matrix.postTranslate(0.0f, translateY);
        }
        setImageMatrix(this.matrix);
    }

    /**
     * Reads only the X scale; every postScale in this class uses equal X and Y factors.
     */
    private float currentScale() {
        return getMatrixValue(this.matrix, Matrix.MSCALE_X);
    }

    private float translateX() {
        return getMatrixValue(this.matrix, Matrix.MTRANS_X);
    }

    private float translateY() {
        return getMatrixValue(this.matrix, Matrix.MTRANS_Y);
    }

    /**
     * Copies all nine values into the shared buffer on each call, so each read reflects the matrix
     * at that moment.
     */
    private float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[index];
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        Drawable dr;
        Paint circlePaintHelper;
        float viewWidth = (float) getWidth();
        float viewHeight = (float) getHeight();
        int stroke;

        circlePaintHelper = new Paint();

        circlePaintHelper.setColor(getResources().getColor(R.color.pink_icon));

        Bitmap bitmap_right = BitmapFactory.decodeResource(getResources(), R.drawable.icon_move_grid_right);
        Bitmap bitmap_up = BitmapFactory.decodeResource(getResources(), R.drawable.icon_move_grid_up);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dr = getResources().getDrawable(R.drawable.icon_move_grid_right, getContext().getTheme());
        }
        else {
            dr = getResources().getDrawable(R.drawable.icon_move_grid_right);
        }

        int width;
        if (dr.getIntrinsicHeight() > dr.getIntrinsicWidth()) {
            width = dr.getIntrinsicHeight();
        }
        else {
            width = dr.getIntrinsicWidth();
        }


        stroke = width / 4;

        circlePaintHelper.setStrokeWidth(stroke);
        // Lines run through the handles' centres, width/2 from each edge; the top and bottom ones
        // reach stroke/2 further at both ends so the thick strokes close the corners.
        canvas.drawLine( width/2 - stroke/2,  width/2, viewWidth - width/2 + stroke/2, width/2, circlePaintHelper);
        canvas.drawLine( width/2,  width/2, width/2, viewHeight - width/2, circlePaintHelper);
        canvas.drawLine( viewWidth - width/2,  viewHeight - width/2, viewWidth - width/2, width/2, circlePaintHelper);
        canvas.drawLine( viewWidth - width/2 + stroke/2, viewHeight - width/2, width/2 - stroke/2, viewHeight - width/2, circlePaintHelper);


        // Requires gridCells to hold an entry at EditorState.selectedCell.
        GridCell currentLayout = (GridCell) GridImagesViewSimple.gridCells.get(EditorState.selectedCell);
        // The threshold scales with EditorState.collageSide; a collageSide of 10 gives 0.6.
        float borderInPercents = EditorState.collageSide * 0.06f;

        float left = currentLayout.left;
        float top = currentLayout.top;
        float right = currentLayout.right;
        float bottom = currentLayout.bottom;

        // Move handles are shown only on sides with enough room and not for the listed layouts.
        if (left > borderInPercents) {
            boolean draw = true;

            if (EditorState.selectedIndex == 285 || EditorState.selectedIndex == 287 || EditorState.selectedIndex == 289) {
                draw = false;
            }

            if (draw) {
                // Left and right handles reuse the right-pointing icon at the vertical middle; top
                // and bottom use the up icon at the horizontal middle.
                canvas.drawBitmap(bitmap_right, 0, viewHeight / 2 - width /2, null);
            }

        }

        if (top > borderInPercents) {
            boolean draw = true;

            if (EditorState.selectedIndex == 284 || EditorState.selectedIndex == 286 || EditorState.selectedIndex == 288) {
                draw = false;
            }

            if (draw) {
                canvas.drawBitmap(bitmap_up, viewWidth / 2 - width /2, 0, null);
            }

        }

        if (right > borderInPercents) {
            boolean draw = true;

            if (EditorState.selectedIndex == 285 || EditorState.selectedIndex == 287 || EditorState.selectedIndex == 289) {
                draw = false;
            }

            if (draw) {
                // Placed width pixels in from the right edge, using the drawable's size rather
                // than the decoded bitmap's.
                canvas.drawBitmap(bitmap_right, viewWidth - width, viewHeight / 2 - width /2, null);
            }

        }

        if (bottom > borderInPercents) {

            boolean draw = true;

            if (EditorState.selectedIndex == 284 || EditorState.selectedIndex == 286 || EditorState.selectedIndex == 288) {
                draw = false;
            }

            if (draw) {
                canvas.drawBitmap(bitmap_up, viewWidth / 2 - width /2, viewHeight - width, null);
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Passes the event to ImageView's own handling, not to this class's onTouchEvent, so using
        // this view as a listener doesn't pan or zoom.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.touching.booleanValue() && this.hasImage.booleanValue()) {
            int pointerCount = motionEvent.getPointerCount();

            // getAction is not masked, so a second finger arrives as ACTION_POINTER_2_DOWN; codes
            // for later fingers match no case and return at default.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    // Starting a pinch marks scaled, so refresh stops acting after the first
                    // pinch.
                    if (pointerCount >= 2) {
                        this.lastDistance = distance(motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1));
                        this.zooming = true;
                        this.scaled = Boolean.valueOf(true);
                        break;
                    }
                    // One finger only records its position; the step after the switch then pans by
                    // zero and clamps.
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
                    return false;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    return false;
            }

            // Down events also reach here: a second finger going down makes a pinch step with
            // factor 1, which zoomTo raises to at least minScale.
            if (pointerCount < 2 || !this.zooming) {
                if (!this.zooming) {
                    int x = this.lastX - ((int) motionEvent.getX());
                    int y = this.lastY - ((int) motionEvent.getY());
                    this.lastX = (int) motionEvent.getX();
                    this.lastY = (int) motionEvent.getY();

                    this.matrix.postTranslate((float) (-x), (float) (-y));

                    clampTranslation();
                }
            } else {
                float distance = distance(motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1));

                float diagonal = (float) Math.sqrt((this.viewWidth * this.viewWidth) + (this.viewHeight * this.viewHeight));
                // Spacing change relative to the view diagonal, squared in the call: in a 300 by
                // 400 view (diagonal 500), spreading 50 pixels gives 1.1 and a requested 1.21.
                float scale = 1.0f + ((distance - this.lastDistance) / diagonal);
                zoomTo(scale * scale, this.viewWidth / 2, this.viewHeight / 2);

                // Each move then applies only the change since the previous one.
                this.lastDistance = distance;
                this.scaled = Boolean.valueOf(true);
                clampTranslation();
            }
        }
        // Returns false on every path, including handled moves.
        return false;
    }

    /**
     * Acts only while scaled is false. It pulls the current scale into [minScale, maxScale] by
     * scaling about the origin; pivotX and pivotY equal the half sizes, so both translations are zero.
     */
    public final void refresh() {
        float zoomBy = 1.0f;
        if (!this.scaled.booleanValue()) {
            float currentScale = currentScale();
            int pivotX = this.viewWidth / 2;
            int pivotY = this.viewHeight / 2;
            // Multiplying by 1.0f leaves the scale as it is; with minScale 0.75 and scale 0.5,
            // zoomBy becomes 1.5.
            if (1.0f * currentScale < this.minScale) {
                zoomBy = this.minScale / currentScale();
            }
            currentScale = currentScale();
            if (zoomBy >= 1.0f && currentScale * zoomBy > this.maxScale) {
                zoomBy = this.maxScale / currentScale();
            }

            this.matrix.postScale(zoomBy, zoomBy);
            this.matrix.postTranslate((float) (-(pivotX - (this.viewWidth / 2))) * zoomBy, 0.0f);
            this.matrix.postTranslate(0.0f, (-zoomBy) * ((float) (pivotY - (this.viewHeight / 2))));
            setImageMatrix(this.matrix);
        }
    }

    /**
     * The radius is ignored; the call only requests a redraw.
     */
    public void setCornerRadius(float f) {
        invalidate();
    }
    /**
     * Setting true makes refresh do nothing.
     */
    public void setScaled(boolean bool) {
        this.scaled = Boolean.valueOf(bool);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Stored before any rebuild, since the cover scale and clamping depend on it.
        this.viewWidth = r - l;
        this.viewHeight = b - t;

        if (this.hasImage.booleanValue()) {
            // A negative fitScale means setImageBitmap ran since the last rebuild, so the matrix
            // starts again from identity.
            if (this.fitScale < 0.0f) {
                this.matrix.reset();
                int dx = 0;
                int dy = 0;
                // Cover scale: width ratio unless that leaves the height short, then height ratio.
                // A 600 by 400 image in a 300 by 300 view gives 0.5, then 0.75, so it is drawn 450
                // by 300.
                this.fitScale = ((float) this.viewWidth) / ((float) this.imageWidth);
                if (this.fitScale * ((float) this.imageHeight) < ((float) this.viewHeight)) {
                    this.fitScale = ((float) this.viewHeight) / ((float) this.imageHeight);
                    this.matrix.postScale(this.fitScale, this.fitScale);
                    // r minus the width is l, so dx (or dy below) is half the left (or top)
                    // coordinate; clampTranslation later returns a positive translation to 0 when
                    // the image spans that axis.
                    dx = (r - this.viewWidth) / 2;
                } else {
                    this.matrix.postScale(this.fitScale, this.fitScale);
                    dy = (b - this.viewHeight) / 2;
                }
                this.matrix.postTranslate((float) dx, (float) dy);
                setImageMatrix(this.matrix);
                this.minScale = this.fitScale;
                // With minScale equal to the current scale, zoomTo(1) changes nothing and its
                // shifts are zero, leaving clampTranslation to settle the position.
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
        // A null bitmap shows EditorState.backgroundBitmap and leaves hasImage false, which
        // disables touch.
        this.hasImage = Boolean.valueOf(true);
        if (bitmap == null) {
            this.hasImage = Boolean.valueOf(false);
            bitmap = EditorState.backgroundBitmap;
        }
        super.setImageBitmap(bitmap);
        // Resetting fitScale and calling init after super lets the next setFrame rebuild with a
        // fresh matrix from the new drawable's size.
        this.fitScale = -1.0f;
        init();
    }

    public void setIsTouching(Boolean aBoolean) {
        this.touching = aBoolean;
    }

    // Scales within [minScale, maxScale] about the view centre, then shifts by the pivot's offset from it.
    private void zoomTo(float scale, int pivotX, int pivotY) {
        float currentScale = currentScale();
        // The result stays at least minScale, and maxScale caps only zooming in. With minScale 0.5
        // and current scale 0.6, a requested 0.5 becomes about 0.833.
        if (currentScale * scale < this.minScale) {
            scale = this.minScale / currentScale();
        }
        currentScale = currentScale();
        if (scale >= 1.0f && currentScale * scale > this.maxScale) {
            scale = this.maxScale / currentScale();
        }

        this.matrix.postScale(scale, scale);
        // postScale works about the origin, and this shift returns the view centre to place. For a
        // 400-wide view and scale = 2, the shift is -200.
        this.matrix.postTranslate(-(this.viewWidth * scale - this.viewWidth) / 2.0f, -(this.viewHeight * scale - this.viewHeight) / 2.0f);
        // Every caller passes the view centre, so these two shifts are zero.
        this.matrix.postTranslate((float) (-(pivotX - (this.viewWidth / 2))) * scale, 0.0f);
        this.matrix.postTranslate(0.0f, (-scale) * ((float) (pivotY - (this.viewHeight / 2))));
        setImageMatrix(this.matrix);
    }

}
