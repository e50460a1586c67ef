/*
 * A drawing view that lets the user paint over an optional image shown behind the drawing. Touch
 * events draw onto an offscreen ARGB bitmap through a Canvas that onSizeChanged creates, so the
 * view needs a positive size before it is touched. In stroke mode a smoothed Path is built while
 * the finger moves and is written into the bitmap on lift. In stamp mode the brush bitmap is drawn
 * repeatedly along the finger's route, and eraser mode clears pixels directly. onDraw stacks the
 * image, then the bitmap, then the live path.
 */
package com.bravonex.best.photoframe.view.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import unnamed.EditorListener;
import unnamed.BrushDrawMode;
import unnamed.ScaleBitmapRunnable;
import unnamed.StyleableIds;

public class BrushView extends View {


    /**
     * Last touch point that was used. It serves as the quadTo control point and as the origin for
     * the stamp spacing check.
     */
    private float lastX;
    private float lastY;
    private EditorListener startListener;
    /**
     * bitmap is the drawing layer that the view allocates and recycles; backupBitmap keeps the
     * brush passed to the instance setter.
     */
    private Bitmap bitmap, imageBitmap, brushBitmap, backupBitmap;
    private Canvas canvas;
    public Paint paint;
    private Path path;
    private boolean eraser;
    public int brushSize = 10;
    /**
     * Compared against BrushDrawMode.STROKE and BrushDrawMode.STAMP in onTouchEvent.
     */
    private int drawMode;
    private int width;
    private int height;
    /**
     * The static accessors let other classes read or replace the brush bitmap of a given view.
     */
    public static Bitmap getBrushBitmap(BrushView brushView) {
        return brushView.brushBitmap;
    }

    public static Bitmap setBrushBitmap(BrushView brushView, Bitmap brushBitmap) {
        brushView.brushBitmap = brushBitmap;
        return brushBitmap;
    }

    public  static Bitmap getBackupBitmap(BrushView brushView){
        return brushView.backupBitmap;
    }

    /**
     * width and height are assigned after delegating, and onMeasure later reports them as the
     * view's size.
     */
    public BrushView(Context context, int width, int height) {
        this(context, 3);
        this.width = width;
        this.height = height;
    }

    public void setTypeDraw(int typeDraw) {
        drawMode = typeDraw;
    }

    public BrushView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // inkFlags defaults to anti-alias plus bitmap filtering when the attribute is absent. The
        // TypedArray is recycled before use.
        TypedArray types = getContext().obtainStyledAttributes(attrs,
                StyleableIds.BrushView, defStyle, 0);
        int inkFlags = types.getInt(
                StyleableIds.BrushView_inkFlags,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        types.recycle();
        initBrush(inkFlags);
    }

    private BrushView(Context context, int flags) {
        super(context);
        initBrush(3);
    }

    public void setFlags(int flags) {
    }

    private void initBrush(int flags) {
        // Starts in stroke mode with a default Paint until resetPaint or the setters configure it.
        drawMode = BrushDrawMode.STROKE;
        setFlags(flags);
        path = new Path();
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are overridden by the width and height fields, which only the
        // (Context, int, int) constructor sets.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize discards everything drawn so far, because the old layer is recycled and
        // replaced.
        if (bitmap != null) {
            bitmap.recycle();
        }

        Log.e("aaaaaaaaaaaaaaaaaaaa ", getWidth() + " and " + getHeight());
        // Bitmap.createBitmap rejects a zero width or height, so this needs a measured, positive
        // size.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);
        invalidate();
    }

    public final void resetPaint(int color) {
        path = new Path();
        // reset also drops any xfermode set by setIsEraser, so eraser mode ends; the stroke width
        // is restored from brushSize.
        eraser = false;
        paint.reset();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(brushSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (eraser) {
                    // The eraser clears a circle of radius 10 at the touch point, whatever
                    // brushSize is.
                    canvas.drawCircle(x, y, 10, paint);
                    lastX = x;
                    lastY = y;
                } else {

                    if (drawMode == BrushDrawMode.STAMP) {
                        // The stamp is centred on the finger. For example, a 40x30 brush at
                        // (100,100) has its top-left corner at (80,85). Odd sizes round down
                        // through integer division.
                        canvas.drawBitmap(brushBitmap, x - (brushBitmap.getWidth() / 2),
                                y - (brushBitmap.getHeight() / 2), null);
                        lastX = x;
                        lastY = y;
                    } else {
                        path.moveTo(x, y);
                        lastX = x;
                        lastY = y;
                    }

                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (eraser) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                    lastX = x;
                    lastY = y;
                } else {
                    if (drawMode == BrushDrawMode.STAMP) {
                        // For example, moving from (0,0) to (30,40) gives a distance of 50, which
                        // stamps again with a brush 40 pixels tall.
                        final float deltaSquared = (x - lastX) * (x - lastX)
                                + (y - lastY) * (y - lastY);

                        // stamp the brush bitmap again once the finger moved farther than its height
                        if ((float) Math.sqrt(deltaSquared) > brushBitmap.getHeight()) {
                            canvas.drawBitmap(brushBitmap, x - (brushBitmap.getWidth() / 2),
                                    y - (brushBitmap.getHeight() / 2), null);
                            invalidate();
                            lastX = x;
                            lastY = y;
                        }
                    } else {
                        // Moves under 4 pixels on both axes are skipped to filter jitter. From
                        // (10,10) to (20,14), quadTo uses (10,10) as the control point and ends at
                        // the midpoint (15,12).
                        float dx = Math.abs(x - lastX);
                        float dy = Math.abs(y - lastY);
                        if (dx >= 4 || dy >= 4) {
                            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                            lastX = x;
                            lastY = y;
                        }
                    }
                }
                break;
        }
        // In stroke mode the path is finished at the lift point, burned into the layer and cleared
        // so onDraw stops drawing it live. Eraser and stamp strokes have already been drawn.
        if (action == MotionEvent.ACTION_UP) {
            if (drawMode == BrushDrawMode.STROKE) {
                if (!eraser) {
                    path.lineTo(x, y);
                    canvas.drawPath(path, paint);
                    path.reset();
                }
            }
        }

        // Returning true keeps the move and up events of this gesture coming to the view.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageBitmap != null)
            canvas.drawBitmap(imageBitmap, (getWidth() - imageBitmap.getWidth()) * 0.5f, 0, null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Stores the size for resetPaint and also applies it to the current paint.
     */
    public void setBrushSize(int size) {
        brushSize = size;
        paint.setStrokeWidth(size);
    }

    public void setIsEraser(boolean mEraser) {
        eraser = mEraser;
        // The CLEAR xfermode makes every pixel drawn into the layer transparent.
        if (mEraser)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        else
            paint.setXfermode(null);
    }

    public void setMaxStrokeWidth(float width) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                getResources().getDisplayMetrics());
    }

    public void setMinStrokeWidth(float width) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                getResources().getDisplayMetrics());
    }

    public void setSmoothingRatio(float ratio) {
        ratio = Math.max(Math.min(ratio, 1), 0);

    }

    public void setStartListener(EditorListener listener) {
        startListener = listener;
    }


    public void setBrushBitmap(Bitmap brushBitmap) {
        this.brushBitmap = brushBitmap;
        // backupBitmap keeps the bitmap passed here, and the static setBrushBitmap replaces only
        // brushBitmap.
        backupBitmap = brushBitmap;
    }

    public void setSizeBrushBitmap(int size) {
        // Each call starts a new thread that runs ScaleBitmapRunnable with this view and size.
        new Thread(new ScaleBitmapRunnable(this, size)).start();
    }

    public void setImageBitmap(Bitmap bm) {
        imageBitmap = bm;
        // bm must be non-null, since its width is read here.
        Log.e("size bitmap", imageBitmap.getWidth() + " and " + imageBitmap.getHeight() + " and " + getWidth());
        invalidate();
    }
}
