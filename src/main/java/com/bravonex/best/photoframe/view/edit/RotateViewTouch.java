package com.bravonex.best.photoframe.view.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.RotateTouchListener;

/**
 * An ImageView drawn through a matrix that RotateTouchListener drags, pinches and turns. The
 * bitmap starts fitted and centred in the view. The gesture state lives here and is reached through
 * the static accessors, each taking the view first.
 */
public class RotateViewTouch extends ImageView {

    private final Matrix currentMatrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF startPoint = new PointF();
    private final PointF midPoint = new PointF();
    private float oldDist = 1f;
    // 0 idle, 1 drag, 2 zoom or rotate.
    private int mode;
    private float[] lastEvent;
    private float startRotation;
    private float newRotation;
    // The bitmap's corners (0..7) and its centre (8, 9), and the same points through the matrix.
    private float[] sourcePoints = new float[10];
    private final float[] mappedPoints = new float[10];

    public RotateViewTouch(Context context) {
        super(context);
        init();
    }

    public RotateViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new RotateTouchListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        float w = bm.getWidth();
        float h = bm.getHeight();
        sourcePoints = new float[]{0f, 0f, w, 0f, w, h, 0f, h, w / 2, h / 2};
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the bitmap to fit the view, centred, undoing any turn and mirror; waits for a size
     * before the first layout.
     */
    public void fitImage() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        currentMatrix.setRectToRect(new RectF(0, 0, sourcePoints[4], sourcePoints[5]),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(currentMatrix);
    }

    /** Turns the picture on screen about its centre, clockwise for positive degrees. */
    public void rotate(float degrees) {
        currentMatrix.mapPoints(mappedPoints, sourcePoints);
        currentMatrix.postRotate(degrees, mappedPoints[8], mappedPoints[9]);
        setImageMatrix(currentMatrix);
    }

    /** Mirrors the picture on screen about its centre, left to right or top to bottom. */
    public void flip(boolean horizontal) {
        currentMatrix.mapPoints(mappedPoints, sourcePoints);
        currentMatrix.postScale(horizontal ? -1f : 1f, horizontal ? 1f : -1f, mappedPoints[8], mappedPoints[9]);
        setImageMatrix(currentMatrix);
    }

    /**
     * The bitmap turned and mirrored as the screen shows it, as a new bitmap. The zoom and the place
     * on screen only frame the view: they are left out.
     */
    public Bitmap getResultBitmap() {
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float scale = (float) Math.sqrt(Math.abs(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y]
                - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y]));
        Matrix turn = new Matrix();
        turn.setValues(new float[]{values[Matrix.MSCALE_X] / scale, values[Matrix.MSKEW_X] / scale, 0f,
                values[Matrix.MSKEW_Y] / scale, values[Matrix.MSCALE_Y] / scale, 0f, 0f, 0f, 1f});
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
    }

    /** Distance between the first two pointers. */
    public static float spacing(RotateViewTouch view, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Sets the point halfway between the first two pointers. */
    public static void midPoint(RotateViewTouch view, PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** Angle in degrees of the line from the second pointer to the first. */
    public static float rotation(RotateViewTouch view, MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    public static float getOldDist(RotateViewTouch view) {
        return view.oldDist;
    }

    public static void setOldDist(RotateViewTouch view, float oldDist) {
        view.oldDist = oldDist;
    }

    public static Matrix getSavedMatrix(RotateViewTouch view) {
        return view.savedMatrix;
    }

    public static Matrix getCurrentMatrix(RotateViewTouch view) {
        return view.currentMatrix;
    }

    public static PointF getMidPoint(RotateViewTouch view) {
        return view.midPoint;
    }

    public static PointF getStartPoint(RotateViewTouch view) {
        return view.startPoint;
    }

    public static int getMode(RotateViewTouch view) {
        return view.mode;
    }

    public static void setMode(RotateViewTouch view, int mode) {
        view.mode = mode;
    }

    public static float[] getLastEvent(RotateViewTouch view) {
        return view.lastEvent;
    }

    public static void setLastEvent(RotateViewTouch view, float[] lastEvent) {
        view.lastEvent = lastEvent;
    }

    public static float getStartRotation(RotateViewTouch view) {
        return view.startRotation;
    }

    public static void setStartRotation(RotateViewTouch view, float rotation) {
        view.startRotation = rotation;
    }

    public static float getNewRotation(RotateViewTouch view) {
        return view.newRotation;
    }

    public static void setNewRotation(RotateViewTouch view, float rotation) {
        view.newRotation = rotation;
    }

    public static float[] getSourcePoints(RotateViewTouch view) {
        return view.sourcePoints;
    }

    public static float[] getMappedPoints(RotateViewTouch view) {
        return view.mappedPoints;
    }
}
