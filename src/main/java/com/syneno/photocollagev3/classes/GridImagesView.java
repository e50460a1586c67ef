/*
 * Abstract collage grid that leaves cell layout, selection, zoom, rotation and styling to
 * subclasses and handles the shared background and frame layers itself. Only the constructor that
 * takes just a Context builds the four full-size child layers, registers the view as its own touch
 * listener and creates a GestureDetector backed by GridGestureListener. The other constructors
 * leave backgroundLayout and borderLayout null, so the background and border setters need the
 * first one. Background and border choices are applied to the layers and recorded in EditorState
 * static fields. Every constructor casts the context to GridCellCallback, so the hosting context
 * must implement it.
 */
package com.syneno.photocollagev3.classes;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.EditorState;
import unnamed.GridCellCallback;
import unnamed.GridGestureListener;

public abstract class GridImagesView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Set by casting the context, so a host that does not implement GridCellCallback makes
     * construction throw ClassCastException.
     */
    public GridCellCallback cellCallback = null;
    public RelativeLayout backgroundLayout;
    RelativeLayout shadowLayout;
    RelativeLayout container;
    private RelativeLayout borderLayout;
    public AnimatorSet tapInAnimator = new AnimatorSet();
    public AnimatorSet tapOutAnimator = new AnimatorSet();
    GestureDetector gestureDetector;
    int gridNumber = 0;
    int gridRows;
    int gridColumns;



    int selectedIndex = 0;
    int lastX;
    int lastY;
    int dragMode;





    public GridImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cellCallback = (GridCellCallback) context;
    }

    public GridImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cellCallback = (GridCellCallback) context;
    }

    public GridImagesView(Context context) {
        super(context);
        cellCallback = (GridCellCallback) context;
        setOnTouchListener(this);


        backgroundLayout = new RelativeLayout(getContext());

        shadowLayout = new RelativeLayout(getContext());
        container = new RelativeLayout(getContext());
        borderLayout = new RelativeLayout(getContext());


        // All four layers fill the grid, whose size setSize sets to the canvas ratio, and stack in
        // add order, so the border layer draws above the rest.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        backgroundLayout.setLayoutParams(params);
        addView(backgroundLayout);
        shadowLayout.setLayoutParams(params);
        addView(shadowLayout);
        container.setLayoutParams(params);
        addView(container);
        borderLayout.setLayoutParams(params);
        addView(borderLayout);


        gestureDetector = new GestureDetector(new GridGestureListener(this));
    }


    public abstract void zoomInSelected();

    public void setCustomBackgroundColorId(int colorId) {
        // Ids 0 to 40 index the colour palette; others are ignored. A colour choice stores its id
        // in backgroundColorId and sets backgroundPatternId to -1, and a pattern choice does the
        // reverse, so -1 marks the unused one.
        if (colorId >= 0 && colorId < 41) {
            backgroundLayout.setBackgroundColor(EditorState.colorPalette[colorId]);
            EditorState.backgroundColorId = colorId;
            EditorState.backgroundPatternId = -1;
        }
    }

    @SuppressLint("NewApi")
    public void setCustomBackgroundImageId(int imageId) {
        // Pattern ids 0 to 44 are accepted; others are ignored and leave EditorState unchanged.
        if (imageId >= 0 && imageId < 45) {
            BitmapDrawable bitmap;

            // When screenHeight is at least 2560, the pattern is decoded and set as a new
            // BitmapDrawable; smaller screens set the resource id directly.
            if (MainActivity.instance.screenHeight >= 2560) {
                Drawable dr = getResources().getDrawable(EditorState.bitmapPatternIds[imageId]);
                Bitmap bitmapOrg = ((BitmapDrawable) dr).getBitmap();


                // In integer math the size is unchanged: a 512x512 pattern gives newHeight 512 and
                // newWidth 512 * 512 / 512 = 512.
                int newHeight = (bitmapOrg.getHeight() * 100) / 100;
                int newWidth = (bitmapOrg.getWidth() * newHeight) / bitmapOrg.getHeight();

                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapOrg, newWidth, newHeight,
                        false);
                bitmap = new BitmapDrawable(getResources(), resizedBitmap);

                // setBackground needs API 16 (Jelly Bean), so older releases use
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                    backgroundLayout.setBackgroundDrawable(bitmap);
                } else{
                    backgroundLayout.setBackground(bitmap);
                }

            } else {
                backgroundLayout.setBackgroundResource(EditorState.bitmapPatternIds[imageId]);
            }


            EditorState.backgroundColorId = -1;
            EditorState.backgroundPatternId = imageId;
        }
    }

    /**
     * Records the pattern choice in EditorState like setCustomBackgroundImageId, but paints the
     * background layer white instead of drawing the pattern.
     */
    public void setCustomBackgroundImageId2(int imageId) {
        if (imageId >= 0 && imageId < 45) {
            backgroundLayout.setBackgroundResource(R.color.white);
            EditorState.backgroundColorId = -1;
            EditorState.backgroundPatternId = imageId;

        }
    }

    public void setCustomBorderId(int borderId) {

        // A non-negative id loads a frame asset and a negative id clears the border. If the asset
        // fails to open, the border and borderId stay as they were.
        if (borderId >= 0) {
            String filePath = "images/frames/s_frame_" + borderId + ".png";

            // try-with-resources closes the asset stream whether or not decoding succeeds.
            try (InputStream in = this.getContext().getAssets().open(filePath)) {

                Drawable d = Drawable.createFromStream(in, null);
                borderLayout.setBackgroundDrawable(d);
                EditorState.borderId = borderId;
            } catch (IOException ex) {
                // The failure is only printed; no error reaches the caller.
                ex.printStackTrace();

            }
        } else {

            borderLayout.setBackgroundDrawable(null);
            EditorState.borderId = borderId;
        }

    }

    public abstract int getCellCount();

    public abstract void rotateSelected();

    public abstract void highlightBorder(int cellIndex);

    public abstract void setGridNumber(int value);

    public abstract void setSize(int width, int height);

    public abstract void zoomOutSelected();

    public abstract View getCellView(int num);

    public abstract void hideBorders();

    public abstract void setLineThickness(float value);

    public abstract void setShadowSize(float value);

    public abstract void setCornerRadius(float value);

    public abstract void setImageBitmap(Bitmap bm, int cellIndex);

    public abstract int findCellAt(Point pos);

    public abstract void applyRotations();

}
