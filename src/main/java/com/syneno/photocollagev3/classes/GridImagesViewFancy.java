package com.syneno.photocollagev3.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditorState;
import unnamed.ImageDescriptionState;
import unnamed.MaskLayout;
import unnamed.StickerFragment;

/**
 * Collage grid view for the masked layouts: one FancyImageView and one BorderFancyImageView per
 * region of MaskLayout.buildLayouts(kind). Each photo view covers the whole grid and shows its
 * photo only inside its region's shape; the grid hands it the touches that start in that shape.
 * The border view frames the region's bounds. As in GridImagesViewSimple, EditorState.gridWidth
 * is the width and EditorState.gridHeight the height, and EditorState.selectedCell the selected cell.
 */
public class GridImagesViewFancy extends GridImagesView {

    /**
     * The regions of the current layout, in cell order; null until setGridNumber runs.
     */
    private List masks = null;

    /**
     * Index i in both view lists is region i.
     */
    private List imageViews = new ArrayList<>();
    private List borderViews = new ArrayList<>();

    public GridImagesViewFancy(Context context) {
        super(context);
    }

    @Override
    public final int getCellCount() {
        return masks == null ? 0 : masks.size();
    }

    /**
     * The first region whose drawn shape covers p, or -1 (the gaps, or outside every shape). The
     * region is drawn into MaskLayout's one-pixel bitmap, moved so that p lands on that pixel.
     */
    @Override
    public final int findCellAt(Point p) {
        if (masks != null) {
            if (MaskLayout.bitmap == null) {
                MaskLayout.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                MaskLayout.canvas = new Canvas(MaskLayout.bitmap);
            }
            RectF bounds = new RectF(0, 0, EditorState.gridWidth, EditorState.gridHeight);
            for (int i = 0; i < masks.size(); i++) {
                MaskLayout.bitmap.eraseColor(Color.TRANSPARENT);
                MaskLayout.canvas.save();
                MaskLayout.canvas.translate(-p.x, -p.y);
                ((MaskLayout) masks.get(i)).draw(MaskLayout.canvas, bounds, MaskLayout.paint);
                MaskLayout.canvas.restore();
                if (Color.alpha(MaskLayout.bitmap.getPixel(0, 0)) != 0)
                    return i;
            }
        }
        return -1;
    }

    @Override
    public final View getCellView(int i) {
        return (View) imageViews.get(i);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * As GridImagesViewSimple without dividers: a touch in a shape selects that cell and pans its
     * photo; two fingers in one shape pinch it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (EditorState.touchOwner != null && !(EditorState.touchOwner instanceof StickerFragment))
            return true;

        if (gestureDetector.onTouchEvent(ev))
            return true;

        // drag modes: 0 none, 3 cell image
        int pointerCount = ev.getPointerCount();
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
            {
                EditorState.deactivateStickers();
                if (pointerCount >= 2) {
                    int hitIndex = findCellAt(new Point((int) ev.getX(0), (int) ev.getY(0)));
                    if (hitIndex >= 0 && hitIndex == findCellAt(new Point((int) ev.getX(1), (int) ev.getY(1)))) {
                        dragMode = 3;
                        selectedIndex = hitIndex;
                    }
                } else {
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    int hitIndex = findCellAt(new Point(lastX, lastY));
                    selectedIndex = hitIndex;
                    if (hitIndex >= 0) {
                        dragMode = 3;
                        EditorState.selectedCell = hitIndex;
                    } else {
                        dragMode = 0;
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
            {
                if (dragMode == 3) {
                    ((FancyImageView) imageViews.get(selectedIndex)).handleTouch(ev);
                }
                dragMode = 0;
            }
            break;

            default:
                break;
        }

        if (dragMode == 3) {
            ((FancyImageView) imageViews.get(selectedIndex)).handleTouch(ev);
        }

        if (EditorState.selectedCell >= 0 && EditorState.cellBitmaps[EditorState.selectedCell] != null) {
            // the selected cell has an image -> show grid edit menu
            MainActivity.instance.showGridMenu();
            highlightBorder(EditorState.selectedCell);
        }

        lastX = (int) ev.getX();
        lastY = (int) ev.getY();

        return true;
    }

    /**
     * Shows the border view of cellIndex over its region's bounds and hides all others.
     */
    @Override
    public final void highlightBorder(int cellIndex) {
        if (masks != null) {
            for (int i = 0; i < masks.size(); i++) {
                BorderFancyImageView borderView = (BorderFancyImageView) borderViews.get(i);
                borderView.setVisibility(View.GONE);
                if (cellIndex == i) {
                    RectF bounds = ((MaskLayout) masks.get(i)).getBounds();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) bounds.width(), (int) bounds.height());
                    params.setMargins((int) bounds.left, (int) bounds.top, 0, 0);
                    borderView.setLayoutParams(params);
                    borderView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void hideBorders() {
        if (masks != null) {
            for (int i = 0; i < masks.size(); i++) {
                ((BorderFancyImageView) borderViews.get(i)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scales the photo of the cell at EditorState.selectedCell by 1.4.
     */
    @Override
    public final void zoomInSelected() {
        ((FancyImageView) imageViews.get(EditorState.selectedCell)).zoomBy(1.4f);
    }

    @Override
    public final void zoomOutSelected() {
        ((FancyImageView) imageViews.get(EditorState.selectedCell)).zoomBy(0.6f);
    }

    /**
     * Adds 30 degrees to the stored rotation and turns the photo by as much about the centre of
     * its region's bounds.
     */
    @Override
    public final void rotateSelected() {
        FancyImageView imgView = (FancyImageView) imageViews.get(EditorState.selectedCell);
        RectF bounds = ((MaskLayout) masks.get(EditorState.selectedCell)).getBounds();
        imgView.imgDesState.rotation = imgView.imgDesState.rotation + 30;
        imgView.imageMatrix.postRotate(30, bounds.centerX(), bounds.centerY());
        imgView.setImageMatrix(imgView.imageMatrix);
    }

    /**
     * Reapplies each cell's stored rotation, pivoting as rotateSelected does.
     */
    @Override
    public final void applyRotations() {
        if (masks != null) {
            for (int i = 0; i < masks.size(); i++) {
                FancyImageView imgView = (FancyImageView) imageViews.get(i);
                RectF bounds = ((MaskLayout) masks.get(i)).getBounds();
                ImageDescriptionState imgDes = (ImageDescriptionState) EditorState.cellStates.get(i);
                if (imgDes != null && imgDes.rotation > 0) {
                    imgView.imageMatrix.postRotate(imgDes.rotation, bounds.centerX(), bounds.centerY());
                    imgView.setImageMatrix(imgView.imageMatrix);
                }
            }
        }
    }

    /**
     * Draws every region in grey on a 200x200 bitmap; a blurred copy becomes the background
     * shadow.
     */
    private void updateShadow() {
        Bitmap output = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF7C7C7C);
        paint.setStyle(Paint.Style.FILL);
        if (masks != null) {
            for (int i = 0; i < masks.size(); i++) {
                ((MaskLayout) masks.get(i)).draw(canvas, new RectF(0, 0, 200, 200), paint);
            }
        }
        shadowLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), EditorState.createBlurShadow(output, EditorState.shadowSize)));
    }

    /**
     * The shapes keep no corners; the radius is kept for the plain layouts.
     */
    @Override
    public void setCornerRadius(float cornerRadius) {
        EditorState.cornerRadius = cornerRadius;
        for (FancyImageView img : (List<FancyImageView>) imageViews) {
            img.setCornerRadius(EditorState.cornerRadius);
        }
    }

    /**
     * Builds the regions and views for a masked layout. gridNumber arrives offset by 256, as in
     * GridImagesViewSimple; the masked layouts follow the plain ones, so the first is kind 0.
     */
    @Override
    public void setGridNumber(int gridNumber) {
        EditorState.selectedIndex = gridNumber;

        List layouts = MaskLayout.buildLayouts(gridNumber - 256 - MainActivity.LAST_PLAIN_LAYOUT - 1);
        for (int i = EditorState.cellStates.size(); i < layouts.size(); i++) {
            EditorState.cellStates.add(new ImageDescriptionState(0.0f));
        }
        masks = layouts;

        container.removeAllViews();
        imageViews.clear();
        borderViews.clear();

        for (int i = 0; i < masks.size(); i++) {
            FancyImageView imgView = new FancyImageView(this.getContext());
            imgView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The grid hands each view its touches; on its own every view under a finger would
            // pan.
            imgView.setIsTouching(false);
            imgView.setMask((MaskLayout) masks.get(i));
            imgView.setImageBitmap(EditorState.cellBitmaps[i]);
            imgView.setImgDesState((ImageDescriptionState) EditorState.cellStates.get(i));
            imageViews.add(imgView);
            container.addView(imgView);
        }
        // Border views go above the photos and stay hidden until highlightBorder sizes them.
        for (int i = 0; i < masks.size(); i++) {
            BorderFancyImageView borderView = new BorderFancyImageView(this.getContext());
            borderView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            borderView.setIsTouching(false);
            borderView.setImageBitmap(EditorState.cellBitmaps[i]);
            borderView.setVisibility(View.GONE);
            borderViews.add(borderView);
            container.addView(borderView);
        }

        if (EditorState.shadowSize > 0)
            updateShadow();
    }

    @Override
    public void setImageBitmap(Bitmap bm, int index) {
        if (index < imageViews.size()) {
            EditorState.cellBitmaps[index] = bm;
            ((FancyImageView) imageViews.get(index)).setImageBitmap(bm);
        }
    }

    /**
     * The thickness is the gap between the shapes: each photo view refits to its region's new
     * bounds and redraws its shape.
     */
    @Override
    public void setLineThickness(float line_thickness) {
        EditorState.lineThickness = line_thickness;
        refreshCells();
    }

    @Override
    public void setShadowSize(float shadow_size) {
        if (shadow_size <= 0.0F) {
            EditorState.shadowSize = 0.0F;
            shadowLayout.setBackgroundDrawable(null);
            return;
        }
        EditorState.shadowSize = shadow_size;
        updateShadow();
    }

    @Override
    public void setSize(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);
        EditorState.gridWidth = w;
        EditorState.gridHeight = h;
        refreshCells();
    }

    /**
     * Lays the photo views out again (their regions' bounds follow the size and thickness) and
     * redraws the shadow.
     */
    private void refreshCells() {
        for (FancyImageView img : (List<FancyImageView>) imageViews) {
            img.requestLayout();
            img.invalidate();
        }
        if (EditorState.shadowSize > 0)
            updateShadow();
    }
}
