/*
 * Shows one movable bitmap sticker, optionally overlaid with a caption, that the user can drag,
 * rotate, scale, mirror and delete. A single Matrix maps the bitmap's corners and center
 * (srcPoints) into view coordinates; onDraw refreshes mappedPoints and mappedRect from it, draws
 * the bitmap, then a frame with four corner icons and the text. The public touch methods expect an
 * order: checkTouchDown on the first finger, onPointerDown on a second, handleTouchMove on each
 * move, and onTouchUp or resetTouch at the end; they share mode, lastX/lastY and the handle flags.
 * setWaterMark must run before drawing or touch, and initBounds before a body drag.
 */
package com.bravonex.best.photoframe.view.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DisplayUtils;
import unnamed.DrawableIds;
import unnamed.OnTouchStickListener;
import unnamed.StickerCallback;
import unnamed.StickerGestureListener;

public class StickerViewText extends View {

    /**
     * Five x,y pairs of the bitmap in its own pixels: corners top-left, top-right, bottom-right,
     * bottom-left, then the center at indices 8 and 9; mappedPoints holds the same layout in view
     * coordinates.
     */
    private float[] srcPoints;
    private float[] mappedPoints;
    private RectF srcRect;
    private RectF mappedRect;

    private Bitmap watermark;

    /**
     * Sole transform of the sticker; translation, rotation and scale all accumulate here, while
     * flips are baked into the bitmap itself.
     */
    private Matrix matrix;

    private StickerCallback onStickerDeleteListener;
    private RectF boundsRect;
    private OnTouchStickListener onTouchStickListener;
    private boolean isDeleting = false;
    /**
     * Gesture state: 0 idle, 1 one-finger drag or handle, 2 two-finger pinch, 3 an icon was
     * pressed, which blocks the handle and body branches of checkTouchDown.
     */
    private int mode = 0;
    private float oldDist = 1f;
    private float currentAngle = 0;
    private float startAngle = 0;
    /**
     * Snapshot that the pinch branch restores on every move, so zoom and rotation are measured
     * from the gesture's start rather than stacked.
     */
    private Matrix savedMatrix = new Matrix();
    private PointF midPoint = new PointF();
    private float lastX;
    private float lastY;
    private boolean deleterEnabled;
    private boolean drawController = true;
    /**
     * Product of all handle scale steps since setWaterMark; the handle keeps it within 0.2 to 3.2.
     */
    private float scale = 1.0f;
    private String text;
    private Paint borderPaint;
    private Paint controllerPaint;

    private boolean onScaleHandle;
    private boolean onStickerBody;

    private Bitmap scaleIcon;
    private float scaleIconWidth;
    private float scaleIconHeight;
    private Bitmap deleteIcon;
    private float deleteIconWidth;
    private float deleteIconHeight;
    private Bitmap flipHorizontalIcon;
    private float flipHorizontalIconWidth;
    private float flipHorizontalIconHeight;
    private Bitmap flipVerticalIcon;
    private float flipVerticalIconWidth;
    private float flipVerticalIconHeight;

    private Paint textPaint;
    private Rect textBounds = new Rect();

    /**
     * These static accessors expose the private box and delete callback to any code holding a view
     * reference.
     */
    public static RectF getMappedRect(StickerViewText t) {
        return t.mappedRect;
    }

    public static StickerCallback getDeleteListener(StickerViewText t) {
        return t.onStickerDeleteListener;
    }

    /**
     * Field initializers run after the View super constructor, so getContext() is already set
     * here.
     */
    private GestureDetector.OnGestureListener gestureListener = new StickerGestureListener(this);
    public GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

    public StickerViewText(Context context) {
        this(context, null);
    }

    public StickerViewText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerViewText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Caption paint: yellow fill with a one-pixel black drop shadow; its size is set on each
        // draw.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.rgb(255, 255, 61));
        textPaint.setShadowLayer(1.0f, 0, 1.0f, 0xFF000000);


        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(0xffffFFFF);

        // Copies the border stroke width of 4, then makes it translucent white with a soft shadow
        // for the frame and icons.
        controllerPaint = new Paint(borderPaint);
        controllerPaint.setColor(Color.parseColor("#B2ffffff"));
        controllerPaint.setShadowLayer(DisplayUtils.getDefaultPadding(getContext(), 2.0f), 0, 0, Color.parseColor("#33000000"));

        // Each icon is decoded once; its width and height set both where it is drawn and the hit
        // box around its corner in checkTouchDown.
        scaleIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_sticker_scale);
        scaleIconWidth = scaleIcon.getWidth();
        scaleIconHeight = scaleIcon.getHeight();

        deleteIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_sticker_delete);
        deleteIconWidth = deleteIcon.getWidth();
        deleteIconHeight = deleteIcon.getHeight();

        flipHorizontalIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_sticker_flip_horizontal);
        flipHorizontalIconWidth = flipHorizontalIcon.getWidth();
        flipHorizontalIconHeight = flipHorizontalIcon.getHeight();

        flipVerticalIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_sticker_flip_vertical);
        flipVerticalIconWidth = flipVerticalIcon.getWidth();
        flipVerticalIconHeight = flipVerticalIcon.getHeight();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Replaces the sticker, resets the handle scale to 1 and rebuilds the point arrays and matrix
     * from the new size; a null bitmap throws inside the try, which is caught, so the old arrays
     * and matrix stay while nothing is drawn.
     */
    public void setWaterMark(Bitmap bitmap) {
        this.watermark = bitmap;
        scale = 1.0f;
        setFocusable(true);
        try {
            float width = watermark.getWidth();
            float height = watermark.getHeight();

            srcPoints = new float[]{0f, 0f, width, 0f, width, height, 0f, height, width / 2, height / 2};
            srcRect = new RectF(0f, 0f, width, height);
            mappedPoints = new float[srcPoints.length];
            mappedRect = new RectF();

            matrix = new Matrix();
            // Both offsets use the screen width, so the bitmap's center lands at half that width
            // on each axis: width 1080 and a 200x100 bitmap give px 440 and py 490.
            float px = (DisplayUtils.getScreenWidth(getContext()) - watermark.getWidth()) / 2f;
            float py = (DisplayUtils.getScreenWidth(getContext()) - watermark.getHeight()) / 2f;
            matrix.postTranslate(px, py);
            // Fills mappedRect now so isTouchInside works before the first draw; mappedPoints
            // stays zeroed until onDraw.
            matrix.mapRect(mappedRect, srcRect);
        } catch (Exception error) {
            error.printStackTrace();
        }
        postInvalidate();
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Repaints because onDraw shows the frame and icons only while the view is focusable.
        super.setFocusable(focusable);
        postInvalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (watermark != null && matrix != null) {
            // mappedPoints and mappedRect are refreshed only here and in the pinch branch (and
            // mappedRect in setWaterMark), so the touch handlers always see the box as of the last
            // draw. checkTouchDown needs setWaterMark and one draw first, or these arrays are null.
            matrix.mapPoints(mappedPoints, srcPoints);
            matrix.mapRect(mappedRect, srcRect);

            canvas.drawBitmap(watermark, matrix, borderPaint);

            // Icons sit on corners: delete top-left, horizontal flip top-right, scale
            // bottom-right, vertical flip bottom-left; checkTouchDown tests the same spots.
            if (drawController && isFocusable()) {
                canvas.drawLine(mappedPoints[0], mappedPoints[1], mappedPoints[2], mappedPoints[3], controllerPaint);
                canvas.drawLine(mappedPoints[2], mappedPoints[3], mappedPoints[4], mappedPoints[5], controllerPaint);
                canvas.drawLine(mappedPoints[4], mappedPoints[5], mappedPoints[6], mappedPoints[7], controllerPaint);
                canvas.drawLine(mappedPoints[6], mappedPoints[7], mappedPoints[0], mappedPoints[1], controllerPaint);

                canvas.drawBitmap(scaleIcon, mappedPoints[4] - scaleIconWidth / 2, mappedPoints[5] - scaleIconHeight / 2, controllerPaint);
                canvas.drawBitmap(deleteIcon, mappedPoints[0] - deleteIconWidth / 2, mappedPoints[1] - deleteIconHeight / 2, controllerPaint);
                canvas.drawBitmap(flipHorizontalIcon, mappedPoints[2] - flipHorizontalIconWidth / 2, mappedPoints[3] - flipVerticalIconHeight / 2, controllerPaint);
                canvas.drawBitmap(flipVerticalIcon, mappedPoints[6] - flipVerticalIconWidth / 2, mappedPoints[7] - flipVerticalIconHeight / 2, controllerPaint);
            }

            if(text != null && !text.isEmpty()) {
                canvas.save();
                float[] values = new float[9];
                matrix.getValues(values);
                // Recovers the matrix rotation in whole degrees: for a rotation by t, MSKEW_X is
                // -sin t and MSCALE_X is cos t times the scale, so atan2 gives -t and the sign
                // flip gives t; a sticker turned 30 degrees yields 30.
                float rotation = -Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
                // Turns the canvas about the midpoint of the top-left and bottom-right corners,
                // the sticker's center, so the caption rotates with it.
                canvas.rotate(rotation, (mappedPoints[0] + mappedPoints[4]) * 0.5f, (mappedPoints[1] + mappedPoints[5]) * 0.5f);


                // dx and dy span the top edge from top-left to top-right, so diagonalLength is the
                // on-screen edge width.
                float dx = mappedPoints[2] - mappedPoints[0];
                float dy = mappedPoints[3] - mappedPoints[1];
                float diagonalLength = (float) Math.sqrt((dx * dx) + (dy * dy));

                // Font size splits that width among the characters: a 300 pixel edge and a
                // five-letter text give size 60, so longer text draws smaller.
                textPaint.setTextSize(diagonalLength / text.length());
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // Centers the measured text box on the sticker's center; adding half the height
                // moves the baseline down so the glyphs sit around the center.
                canvas.drawText(text, (mappedPoints[0] + mappedPoints[4]) * 0.5f - textBounds.width() * 0.5f, (mappedPoints[1] + mappedPoints[5]) * 0.5f + textBounds.height() * 0.5f, textPaint);

                canvas.restore();
            }
        }
    }

    /**
     * Takes effect on the next draw; it does not invalidate.
     */
    public void setShowDrawController(boolean isShown) {
        drawController = isShown;
    }

    /**
     * Hit-tests a first-finger press against delete, horizontal flip, vertical flip, scale handle
     * and finally the sticker's box, in that order, so an overlap goes to the earlier target; it
     * reads mappedPoints from the last draw, and each icon hit sets mode 3 and returns.
     */
    public final void checkTouchDown(float x, float y) {
        // Snapshots the matrix for a pinch that may follow; onPointerDown takes its own snapshot
        // when it enters mode 2.
        savedMatrix.set(matrix);

        float deleteCenterX = mappedPoints[0];
        float deleteCenterY = mappedPoints[1];

        RectF deleteRect = new RectF(
                deleteCenterX - deleteIconWidth / 2,
                deleteCenterY - deleteIconHeight / 2,
                deleteCenterX + deleteIconWidth / 2,
                deleteCenterY + deleteIconHeight / 2);

        boolean isInDelete = deleteRect.contains(x, y);
        // Deletion waits for onTouchUp, which fires the callback while isDeleting is set.
        if (isInDelete) {
            Log.e("isInDelete", "isInDelete");
            mode = 3;
            isDeleting = true;
            return;
        }

        float horizontalCenterX = mappedPoints[2];
        float horizontalCenterY = mappedPoints[3];

        RectF horizontalRect = new RectF(
                horizontalCenterX - flipHorizontalIconWidth / 2,
                horizontalCenterY - flipHorizontalIconHeight / 2,
                horizontalCenterX + flipHorizontalIconWidth / 2,
                horizontalCenterY + flipHorizontalIconHeight / 2);

        boolean mInReversalHorizontal = horizontalRect.contains(x, y);
        if (mInReversalHorizontal) {
            Log.e("mInReversalHorizontal", "mInReversalHorizontal");
            mode = 3;

            Matrix gapMatrix = new Matrix();
            // Mirrors x; the copy has the same size, so srcPoints and the matrix stay valid.
            gapMatrix.setValues(new float[]{-1, 0, 0, 0, 1, 0, 0, 0, 1});

            watermark = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), gapMatrix, true);
            invalidate();
            return;
        }

        float verticalCenterX = mappedPoints[6];
        float verticalCenterY = mappedPoints[7];

        RectF verticalRect = new RectF(
                verticalCenterX - flipVerticalIconWidth / 2,
                verticalCenterY - flipVerticalIconHeight / 2,
                verticalCenterX + flipVerticalIconWidth / 2,
                verticalCenterY + flipVerticalIconHeight / 2);

        boolean mInReversalVertical = verticalRect.contains(x, y);
        if (mInReversalVertical) {
            Log.e("mInReversalVertical", "mInReversalVertical");
            mode = 3;

            Matrix gapMatrix = new Matrix();
            // Same as the horizontal case with y mirrored instead.
            gapMatrix.setValues(new float[]{1, 0, 0, 0, -1, 0, 0, 0, 1});

            watermark = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), gapMatrix, true);
            invalidate();
            return;
        }

        float rotateCenterX = mappedPoints[4];
        float rotateCenterY = mappedPoints[5];

        RectF rotateRect = new RectF(
                rotateCenterX - scaleIconWidth / 2,
                rotateCenterY - scaleIconHeight / 2,
                rotateCenterX + scaleIconWidth / 2,
                rotateCenterY + scaleIconHeight / 2);

        boolean mInRotateView = rotateRect.contains(x, y);
        // mode can only be 3 here if an earlier gesture left it so, since each icon branch
        // returns; onTouchUp clears it unless a delete is pending, resetTouch always does.
        if (mInRotateView && mode != 3) {
            onScaleHandle = true;
            lastY = y;
            lastX = x;
            mode = 1;
        } else if (mappedRect.contains(x, y) && mode != 3) {
            lastY = y;
            lastX = x;
            onStickerBody = true;
            mode = 1;
        }
    }

    /**
     * Moves the sticker down by y pixels; gapY is not read and the view is not redrawn here.
     */
    public final void translateY(float gapY, float y) {
        matrix.postTranslate(0, y);
    }

    public final void handleTouchMove(float x, float y, MotionEvent event) {
        if (mode == 1) {
            Log.e("MotionEvent.ACTION_MOVE", "MotionEvent.ACTION_MOVE");
            if (onScaleHandle) {
                // Turns by the change in the finger's angle around the sticker center: moving from
                // 0 to 10 degrees around it rotates the sticker 10 degrees.
                matrix.postRotate(angleToCenter(x, y) - angleToCenter(lastX, lastY), mappedPoints[8], mappedPoints[9]);

                // The top-left corner is as far from the center as the handle, so the finger's
                // distance over it is the size change: a corner 100 away and a finger 150 away
                // give 1.5.
                float centerDistance = distanceToCenter(mappedPoints[0], mappedPoints[1]);
                float currentDistance = distanceToCenter(x, y);
                // diff is the absolute distance change; zero means no scale step.
                float diff = (float) Math.sqrt((centerDistance - currentDistance) * (centerDistance - currentDistance));

                if (diff > 0) {
                    float gapScale = 1.0f * currentDistance / centerDistance;

                    float tempScale = gapScale * scale;
                    // Skips a step that would leave the total outside 0.2 to 3.2, e.g. scale 2.5
                    // times 1.5 is 3.75, while the rotation above still applies.
                    if (tempScale >= 0.2f && tempScale <= 3.2f) {
                        matrix.postScale(gapScale, gapScale, mappedPoints[8], mappedPoints[9]);
                        scale = tempScale;
                    }
                }

                invalidate();
                lastX = x;
                lastY = y;
            } else if (onStickerBody) {
                float gapX = x - lastX;
                float gapY = y - lastY;

                onScaleHandle = false;
                // Moves of 2 pixels or less are ignored without updating lastX and lastY, so small
                // moves add up until they pass the threshold.
                if (Math.sqrt(gapX * gapX + gapY * gapY) <= 2f) {
                    return;
                }

                float realX = mappedPoints[8] + gapX;
                float realY = mappedPoints[9] + gapY;
                // The new center must stay inside boundsRect, which initBounds must set first;
                // when refused, lastX and lastY stay, so the offset keeps counting from the last
                // accepted point.
                if (boundsRect.contains(realX, realY)) {
                    matrix.postTranslate(gapX, gapY);
                    postInvalidate();
                    lastX = x;
                    lastY = y;
                }
            }
        } else if (mode == 2) {
            float newDist = distanceBetweenPointers(event);
            // At 10 pixels apart or less the fingers are treated as too close to measure.
            if (newDist > 10f) {
                // Starts from the snapshot so the scale is relative to the gesture's start:
                // fingers going from 200 to 300 pixels apart give 1.5 about midPoint.
                matrix.set(savedMatrix);
                // This local scale shadows the field, so pinch zoom has no limit and leaves the
                // handle total unchanged.
                float scale = newDist / oldDist;
                Log.e("zoom", "zoom " + scale);
                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                invalidate();
            }

            if (event.getPointerCount() == 2) {
                currentAngle = angleBetweenPointers(event);

                float gapAngle = currentAngle - startAngle;

                // Refreshes the center from the just-scaled matrix so the rotation turns about the
                // current center, by the angle change since onPointerDown.
                matrix.mapPoints(mappedPoints, srcPoints);
                matrix.postRotate(gapAngle, mappedPoints[8], mappedPoints[9]);
                invalidate();
            }
        }
    }

    public final void onTouchUp() {
        // A pending delete only fires the callback; mode and flags stay set until resetTouch.
        if (isDeleting) {
            if (onStickerDeleteListener != null) {
                onStickerDeleteListener.onPrimaryAction();
            }
        } else {
            mode = 0;
            lastX = 0f;
            lastY = 0f;

            onScaleHandle = false;
            onStickerBody = false;
            isDeleting = false;
        }
    }

    /**
     * Enters pinch mode only when the two fingers are more than 10 pixels apart, snapshotting the
     * matrix and their midpoint; startAngle is taken either way.
     */
    public final void onPointerDown(MotionEvent event) {
        oldDist = distanceBetweenPointers(event);

        Log.e("oldDist", oldDist + " aa");
        if (oldDist > 10f) {
            savedMatrix.set(matrix);
            midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            mode = 2;
        }

        startAngle = angleBetweenPointers(event);
    }

    /**
     * Clears every gesture field including mode and a pending delete; resetFlags below does the
     * same but keeps mode.
     */
    public final void resetTouch() {
        mode = 0;
        lastX = 0f;
        lastY = 0f;
        onScaleHandle = false;
        onStickerBody = false;
        isDeleting = false;
    }

    public final void resetFlags() {
        lastX = 0f;
        lastY = 0f;
        onScaleHandle = false;
        onStickerBody = false;
        isDeleting = false;
    }

    public final void initBounds() {
        // Captures the measured size once; before measurement that is 0 by 0, an empty rect that
        // contains no point, so body drags would never move, and later calls keep it.
        if (boundsRect == null) {
            boundsRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Tests the axis-aligned box from the last draw or setWaterMark, not the rotated outline.
     */
    public final boolean isTouchInside(float x, float y) {
        Log.e("checkTouchPoint", mappedRect.centerX() + " and " + mappedRect.centerY() + " and " + mappedRect.width());
        return mappedRect.contains(x, y);
    }

    /**
     * Distance from a point to the sticker center as of the last draw.
     */
    private float distanceToCenter(float x, float y) {
        float dx = x - mappedPoints[8];
        float dy = y - mappedPoints[9];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees, -180 to 180, of a point around the sticker center; y grows downward, so
     * increasing angles turn clockwise on screen.
     */
    private float angleToCenter(float x, float y) {
        double dx = x - mappedPoints[8];
        double dy = y - mappedPoints[9];
        double radian = Math.atan2(dy, dx);
        return (float) Math.toDegrees(radian);
    }

    public void setOnStickerDeleteListener(StickerCallback listener) {
        this.onStickerDeleteListener = listener;
    }

    /**
     * 计算两个手指间的旋转角度
     *
     * @return 角度
     */
    private static float angleBetweenPointers(MotionEvent event) {
        // Direction in degrees from pointer 1 to pointer 0; only its change between onPointerDown
        // and a move is used.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 计算两个手指间的距离
     *
     * @return 距离
     */
    private static float distanceBetweenPointers(MotionEvent event) {
        float x = 0;
        float y = 0;
        // With fewer than two pointers the distance is 0, which keeps onPointerDown out of pinch
        // mode.
        if (event.getPointerCount() >= 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setDeleter(boolean enabled) {
        deleterEnabled = enabled;
    }

    public void setOnTouchStickListener(OnTouchStickListener listener) {
        this.onTouchStickListener = listener;
    }

}
