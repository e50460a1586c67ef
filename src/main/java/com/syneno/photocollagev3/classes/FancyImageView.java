/*
 * Shows one image through its own Matrix so the user can drag it with one finger and pinch-zoom it
 * with two, optionally drawn only inside a mask shape or a rounded rectangle. setImageBitmap
 * records the bitmap size, clears fitScale and requests layout. setFrame then works out the
 * visible region (cut down to the mask bounds if a mask is set) and a scale at which the image
 * covers it, and keeps the translation inside that region. Touches reach handleTouch only while
 * touching is true, and it edits imageMatrix directly. getScale, getTranslateX and getTranslateY
 * all read back through one shared scratch array.
 */
package com.syneno.photocollagev3.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.EditorState;
import unnamed.ImageDescriptionState;
import unnamed.MaskLayout;

/**
 * This class extends ImageView and allows the user to pan and zoom the image,
 * optionally clipped to a mask shape or to rounded corners.
 */
@SuppressLint("ClickableViewAccessibility")
public class FancyImageView extends ImageView implements View.OnTouchListener {
    /**
     * Matrix handed to setImageMatrix after every change; initMatrix replaces it with a fresh
     * identity matrix, so setting a new bitmap drops any earlier pan or zoom.
     */
    Matrix imageMatrix;
    private int lastX;
    private int lastY;
    /**
     * Set when a second pointer goes down and cleared on an up event with at most one pointer;
     * while it is true, moves do not pan.
     */
    private boolean pinching;
    /**
     * Finger spacing at the previous pinch event, so each move zooms by the change since the last
     * event rather than since the pinch began.
     */
    private float lastDistance;
    int imageWidth;
    int imageHeight;
    float minScale;
    float maxScale = 100;
    int viewWidth;
    int viewHeight;
    /**
     * Scratch array reused by getMatrixValue, so a value must be read before the next matrix query
     * overwrites it.
     */
    private final float[] matrixValues = new float[9];
    /**
     * -1 means the current bitmap has not been fitted yet; setImageBitmap resets it so the next
     * setFrame fits the image again.
     */
    private float fitScale = -1;
    private float cornerRadius = 0;
    /**
     * Becomes true once the user pinches, after which fitImage does nothing until setScaled clears
     * it.
     */
    private Boolean scaled = false;
    private Boolean touching = true;
    /**
     * False while the placeholder background bitmap is shown; touches are then ignored and every
     * layout refits the image.
     */
    private Boolean hasBitmap = false;
    /**
     * Top-left of the mask bounds, or 0 without a mask; constrainMatrix uses them as the edges the
     * image must cover.
     */
    int boundsTop, boundsLeft;

    public MaskLayout mask = null;
    
    /**
     * Straight-line distance between two points; the arguments come as both x values then both y
     * values, not point by point.
     */
    private static float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }
    
    /**
     * Switches to MATRIX scale type so the view uses imageMatrix, and takes the image size from
     * the drawable when one is present.
     */
    private void initMatrix(){
        setScaleType(ScaleType.MATRIX);
        imageMatrix = new Matrix();
        Drawable d = getDrawable();
        if (d != null){
            imageWidth = d.getIntrinsicWidth();
            imageHeight = d.getIntrinsicHeight();
        }
    }
    
    public FancyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMatrix();
    }
    
    public FancyImageView(Context context) {
        super(context);
        initMatrix();
    }
    
    ImageDescriptionState imgDesState = null;
    
    public void setImgDesState(ImageDescriptionState imgDesState) {
    	this.imgDesState = imgDesState;
	}
    
    /**
     * Clamps the x translation to [boundsLeft - (width - viewWidth), boundsLeft] (and y likewise),
     * so the image edges never move inside the region. Example: width 500, viewWidth 300,
     * boundsLeft 0 gives a range of -200 to 0. When the image is narrower, the clamps run in this
     * order and always leave tx at boundsLeft, and centring then adds half the gap: width 200 ends
     * at 50.
     */
    private void constrainMatrix(){
        // keep the image inside the bounds
        int width = (int) (imageWidth * getScale());        
        int height = (int) (imageHeight * getScale());
        
        if (getTranslateX() < (boundsLeft - (width - viewWidth))) {
            imageMatrix.postTranslate(boundsLeft - (getTranslateX() + width - viewWidth), 0);
        }
        if (getTranslateX() > (boundsLeft)) {
            imageMatrix.postTranslate(boundsLeft - getTranslateX(), 0);            
        }
        if (getTranslateY() < (boundsTop - (height - viewHeight))) {
            imageMatrix.postTranslate(0, boundsTop - (getTranslateY() + height - viewHeight));
        }
        if (getTranslateY() > boundsTop) {
            imageMatrix.postTranslate(0, boundsTop - getTranslateY());            
        }
        
        //Center image if it's smaller than view bounds
        
        if (width < viewWidth) {
            imageMatrix.postTranslate((viewWidth - width)/2, 0);
        }
        if (height < viewHeight) {
            imageMatrix.postTranslate(0, (viewHeight - height)/2);
        }
        setImageMatrix(imageMatrix);        
               
        
    }
    
    
    /**
     * Reads the x scale as the zoom level; every scale applied in this class is uniform, so x and
     * y scale agree.
     */
    private float getScale() {
        return getMatrixValue(imageMatrix, Matrix.MSCALE_X);
    }
    
    private float getTranslateX() {
        return getMatrixValue(imageMatrix, Matrix.MTRANS_X);
    }
    private float getTranslateY() {
        return getMatrixValue(imageMatrix, Matrix.MTRANS_Y);
    }
    
    private float getMatrixValue(Matrix matrix, int valIndex){        
        matrix.getValues(matrixValues);
        return matrixValues[valIndex];
    }
    
    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        RectF rectf = new RectF(0, 0, getWidth(), getHeight());
        Drawable d = getDrawable();
        if (mask != null) {

		    Paint paint = ((BitmapDrawable)d).getPaint();
		    

            int sc = canvas.saveLayer(rectf, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.parseColor("#d4d4d4"));
            //Draw shape
            mask.draw(canvas, rectf, paint);
            // Draw image
            Xfermode old = paint.getXfermode();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            paint.setXfermode(old);
            canvas.restoreToCount(sc);
        	
        } else if (d instanceof BitmapDrawable && cornerRadius > 0)
        {
            Paint paint = ((BitmapDrawable)d).getPaint();

            int sc = canvas.saveLayer(rectf, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-8947849);
            canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);
            Xfermode old = paint.getXfermode();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            paint.setXfermode(old);
            canvas.restoreToCount(sc);
        }
        else
            super.onDraw(canvas);
    }
    
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Hands the event to ImageView's own handling and does not pass through handleTouch.
        return super.onTouchEvent(event);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		  // Touch events reach handleTouch only while setIsTouching has left touching true; the
		  // event is reported as not consumed either way.
		  if (touching)
			  handleTouch(ev);
	      return false;
    }
    
	public final void handleTouch(MotionEvent ev) {
		  if (!hasBitmap)
	    		return;
	    	
        int pointerCount = ev.getPointerCount();
        // Masking drops the pointer index bits, so a second finger going down or up matches the
        // POINTER cases.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:              
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                // One finger records the start point for panning; a second finger records the
                // finger spacing, starts a pinch and marks the image as user-scaled.
                if (pointerCount < 2) {
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();                       
                } else {
                    this.lastDistance = distance(ev.getX(0), ev.getX(1), ev.getY(0), ev.getY(1));
                    pinching = true;
                    scaled = true;
                }                    
                break;
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                // getPointerCount still counts the finger being lifted, so a two-finger pinch ends
                // only at the final ACTION_UP; until then, moves with one finger neither pan nor
                // zoom.
                if (ev.getPointerCount() <= 1) {
                    pinching = false;
                }
                
                break;
            case MotionEvent.ACTION_MOVE:

                if (pointerCount >= 2 && pinching) {

                	float thisDistance = distance(ev.getX(0), ev.getX(1), ev.getY(0), ev.getY(1));
                	float distanceChange = thisDistance - lastDistance;
                	lastDistance = thisDistance;                	
                	// The change in spacing is divided by the view diagonal and the factor is
                	// squared. Example: a 300x400 view has a diagonal of 500, so spreading the
                	// fingers by 50 gives 1.1 squared = 1.21.
                	float distancePercent = distanceChange / (float) Math.sqrt(viewWidth*viewWidth + viewHeight*viewHeight);
                	float zoomBy = 1 + distancePercent;
                	                	
                	zoomBy *= zoomBy;
                	zoomBy(zoomBy);
                	  	
                	scaled = true;

                } else if (!pinching) {
                	// Moves the image by the finger's offset since the last event, so it follows
                	// the finger.
                	int dx = lastX - (int) ev.getX();
                	int dy = lastY - (int) ev.getY();
                	lastX = (int) ev.getX();
                	lastY = (int) ev.getY();
                	imageMatrix.postTranslate(-dx, -dy);
                	
                }
                setImageMatrix(imageMatrix);
                break;
        }
	}
    
    /**
     * Unless the user has pinched, raises the scale to minScale (kept at or below maxScale) and
     * keeps the view centre fixed. Example: scale 0.5 and minScale 0.8 give zoomBy 1.6, and a
     * 300-wide view shifts by -(480 - 300) / 2 = -90. offsetX and offsetY equal half the view
     * size, so the last two translations move by zero.
     */
    public final void fitImage() {
    	
    	if (scaled)
    		return;
    	
    	int offsetX = 0, offsetY = 0;
    	offsetX = viewWidth / 2;
    	offsetY = viewHeight / 2;
    	
    	float zoomBy = 1;
    	float currentScale = getScale() * 1f;
    	
    	if (currentScale < minScale)
    	{
    		zoomBy = minScale / currentScale;
    	}
    	
    	if (zoomBy >= 1) // zooming in ...
	    {
	    	float resultScale = currentScale * zoomBy;
	    	if (resultScale > maxScale)
	    	{
	    		zoomBy = maxScale / currentScale;
	    	}
	    }

    	imageMatrix.postScale(zoomBy, zoomBy);
       	
    	float dx = -((viewWidth*zoomBy)-viewWidth)/2f;
    	float dy = -((viewHeight*zoomBy)-viewHeight)/2f;
    	
    	imageMatrix.postTranslate(dx, dy);
    	
    	
    	imageMatrix.postTranslate(-(offsetX-viewWidth/2)*zoomBy, 0);
    	imageMatrix.postTranslate(0, -(offsetY-viewHeight/2)*zoomBy);
    	
    	
    	
    	setImageMatrix(imageMatrix);
    }
    
    public void setCornerRadius(float cornerRadius) {
	    this.cornerRadius = cornerRadius;
	    this.invalidate();
	}
    
    /**
     * Runs on each layout. The region is the smaller of the frame and the mask bounds, placed at
     * the mask's top-left. Example of the fit: view 300x400 and image 600x600 give 0.5, which
     * leaves the height at 300 < 400, so the scale becomes 400/600 ≈ 0.667.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
    	
    	if (mask != null)
    	{
    		
    		viewWidth = Math.min(r-l, (int) (mask.getBounds().right - mask.getBounds().left));
    		viewHeight = Math.min(b-t, (int) (mask.getBounds().bottom - mask.getBounds().top));
			boundsTop = (int) mask.getBounds().top;
			boundsLeft = (int) mask.getBounds().left;			
    	} else {
    		boundsTop = boundsLeft = 0;
    		viewWidth = r-l;
            viewHeight = b-t;
    	}
        
        
	    
            
        if (!hasBitmap)
        {
        	imageMatrix.reset();
        	fitScale = viewWidth / (imageWidth * 1f);
        	
        	int offsetX = 0, offsetY = 0;
        	if (fitScale * imageHeight < viewHeight)
            {
            	 fitScale = viewHeight / (imageHeight * 1f);
                 imageMatrix.postScale(fitScale, fitScale);
                 offsetX = (r - viewWidth) / 2;
            } else {
                imageMatrix.postScale(fitScale, fitScale);
                offsetY = (b - viewHeight) / 2;
            }            
            imageMatrix.postTranslate(offsetX, offsetY);            
            
            setImageMatrix(imageMatrix);
            
            minScale = fitScale;
    		
    		// With a factor of 1 and the centre point, this only clamps the scale into [minScale,
    		// maxScale] and adds no translation.
    		scaleAround(1, viewWidth / 2, viewHeight / 2);
    		
    		constrainMatrix();
        	
        }
        else {
        	// minScale, the smallest scale at which the image covers the region, is recomputed on
        	// every layout, but the image is refitted only after a new bitmap has set fitScale to
        	// -1.
        	minScale = (viewWidth * 1f) / imageWidth;
            if (minScale * imageHeight < viewHeight)
            {
                minScale = viewHeight / (imageHeight * 1f);
            }
            
            if (fitScale < 0) {
            	imageMatrix.reset();
		        fitScale = viewWidth / (imageWidth * 1f);
		        		       
		        
		        int offsetX = 0, offsetY = 0;
		        // A zero view width gives 0 here, and 1 is used instead.
		        if (fitScale <= 0) 
		        {
		        	fitScale = 1;
		        }
		        if (fitScale * imageHeight < viewHeight)
		        {
		        	 fitScale = viewHeight / (imageHeight * 1f);
		             imageMatrix.postScale(fitScale, fitScale);
		             offsetX = (r - viewWidth) / 2;
		        } else {
		            imageMatrix.postScale(fitScale, fitScale);
		            offsetY = (b - viewHeight) / 2;
		        }            
		        imageMatrix.postTranslate(offsetX, offsetY);		        
		        
		        setImageMatrix(imageMatrix);
		        
		        minScale = fitScale;
		        
		        scaleAround(1, viewWidth / 2, viewHeight / 2);
		        
		        constrainMatrix();
            }
        }
        return super.setFrame(l, t, r, b);
    }
    
    @Override
	public void setImageBitmap(Bitmap bm) {
		hasBitmap = true;
		if (bm == null)
		{
			hasBitmap = false;
			bm = EditorState.backgroundBitmap;
		}
		super.setImageBitmap(bm);
		imageWidth = bm.getWidth();
	    imageHeight = bm.getHeight();	    
	    fitScale = -1;
	    initMatrix();
	    requestLayout();
	}

	public void setMask(MaskLayout mask) {
		this.mask = mask;
		invalidate();
	}
	
    public void setIsTouching(Boolean value) {
        touching = value;
    }
    
    public void setScaled(boolean value){
    	scaled = value;
    }
    
    /**
     * Scales about the origin, then shifts back by half the growth of the view size, so the view
     * centre stays in place. Example: factor 2 and view width 300 move x = 150 to 300, and dx =
     * -150 brings it back to 150. The result is not clamped.
     */
    public final void zoomBy(float scale) {
    	
    	imageMatrix.postScale(scale, scale);
    	float dx = -((viewWidth*scale)-viewWidth)/2f;
    	float dy = -((viewHeight*scale)-viewHeight)/2f;    	
    	imageMatrix.postTranslate(dx, dy);
    	setImageMatrix(imageMatrix);
    }

    /**
     * Brings zoomBy up so the scale stays at least minScale and, when zooming in, caps it at
     * maxScale. It then scales about the origin and moves by the point's offset from the view
     * centre. Example: current scale 0.5, minScale 0.667 and zoomBy 1 give zoomBy ≈ 1.333.
     */
    private void scaleAround(float zoomBy, int x, int y) {
    	

    	float currentScale = getScale() * 1f;
    	if (currentScale * zoomBy < minScale)
    	{
    		zoomBy = minScale / currentScale;
    	}
    	if (zoomBy >= 1) // zooming in ...
	    {
	    	float resultScale = currentScale * zoomBy;
	    	if (resultScale > maxScale)
	    	{
	    		zoomBy = maxScale / currentScale;
	    	}
	    }

    	
    	imageMatrix.postScale(zoomBy, zoomBy);
    	
    	imageMatrix.postTranslate(-(x - viewWidth/2) * zoomBy, 0);
        imageMatrix.postTranslate(0, -(y - viewHeight/2) * zoomBy);
    	
    
    	
    	setImageMatrix(imageMatrix);
    }
    
    
}
