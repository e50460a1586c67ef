/*
 * Lays out a photo collage as one image view per cell, with each cell's rectangle derived from
 * lists of dividers stored as fractions of the grid size. setGridNumber builds the cells, both
 * divider lists and fresh views. Size changes, thickness changes and divider drags all end in
 * updateLayout, which asks each GridCell for its margins and applies them as layout margins.
 * onTouchEvent sends a touch either to a divider drag, which moves the divider in fractional steps
 * and undoes a step any cell rejects, or to the image inside a cell. Grid size, line thickness,
 * corner radius, shadow size, selected cell, per-cell bitmaps and image states are shared through
 * EditorState, and setGridNumber must run before touch, zoom or rotate calls, since those index
 * the lists it fills.
 */
package com.syneno.photocollagev3.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Divider;
import unnamed.EditorState;
import unnamed.GridCell;
import unnamed.ImageDescriptionState;
import unnamed.StickerFragment;

/**
 * Collage grid view with one CustomImageView and one BorderCustomImageView per grid cell. The cell
 * rectangles come from draggable vertical and horizontal dividers. Cell margins are measured
 * inward from each edge of the view. EditorState.gridWidth serves as the width and
 * EditorState.gridHeight as the height; setSize sets both.
 */
public class GridImagesViewSimple extends GridImagesView {

    /**
     * Static, so every instance shares it, and each new instance resets it to null until
     * setGridNumber assigns the cells. Cell i lines up with imageViews[i], borderViews[i],
     * EditorState.cellStates[i] and EditorState.cellBitmaps[i]. While it is null, getCellCount
     * returns 0, findCellAt returns -1, and highlightBorder, hideBorders and applyRotations skip
     * their loops.
     */
    static List gridCells = null;

    /**
     * Vertical dividers, each at an x position held as a fraction of EditorState.gridWidth. A
     * divider's startIndex and endIndex pick entries of horizontalDividers whose y positions bound
     * its length, and -1 means the top or bottom edge of the grid. The list is null when the
     * layout has no vertical divider.
     */
    private List verticalDividers = null;
    /**
     * Horizontal dividers, each at a y position held as a fraction of EditorState.gridHeight.
     * startIndex and endIndex pick entries of verticalDividers that bound the divider's length,
     * and -1 means the left or right edge. The list is null when the layout has no horizontal
     * divider.
     */
    private List horizontalDividers = null;

    /**
     * One CustomImageView per cell, in cell order, rebuilt by setGridNumber. Methods index it with
     * cell numbers, so it must not be shorter than gridCells.
     */
    private List imageViews = new ArrayList<>();
    /**
     * One BorderCustomImageView per cell, added to the container after all image views.
     * highlightBorder shows at most one of them, the one for the chosen cell.
     */
    private List borderViews = new ArrayList<>();

    /**
     * Static scratch value for the last hit test in onTouchEvent. Its value is copied to
     * selectedIndex before use, and no other method in this class reads it.
     */
    private static int hitIndex;

    /**
     * Only the superclass constructor and the reset of the shared cell list run here. The view has
     * no cells, dividers or image views until setGridNumber is called.
     */
    public GridImagesViewSimple(Context context) {
        super(context);
        gridCells = null;
    }


    /**
     * Hit-tests the horizontal dividers and returns the index of the first one whose grab band
     * holds p, or -1. The band reaches offset above and below the divider's y. Across, it runs
     * from the left edge or the vertical divider at startIndex to the right edge or the vertical
     * divider at endIndex.
     */
    private int findHorizontalDivider(Point p) {
        // The 0.02 floor keeps a band to grab when lineThickness is zero or tiny. Example: collageSide
        // 1000 and lineThickness 0.01 give offset 1000 * 0.02 = 20, so a band 40 px tall.
        float offset = EditorState.collageSide * Math.max(EditorState.lineThickness, 0.02f);
        if (horizontalDividers != null) {
            for (int i = 0; i < horizontalDividers.size(); i++) {
                Divider d = (Divider) horizontalDividers.get(i);
                // Despite the names, x1 and x2 bound the y coordinate of the touch. A divider at
                // position 0.5 in a grid 1000 high with offset 20 gives 480 and 520.
                int x1 = (int) (d.position * EditorState.gridHeight - offset);
                int y1 = 0;
                // startIndex selects the vertical divider where this divider begins on the left,
                // and with -1 it begins at x 0. The index is read from verticalDividers, so that
                // list must hold it.
                if (d.startIndex >= 0) {
                    y1 = (int) (((Divider) verticalDividers.get(d.startIndex)).position * EditorState.gridWidth);
                }
                int x2 = (int) (d.position * EditorState.gridHeight + offset);
                int y2 = EditorState.gridWidth;
                // endIndex does the same for the right end, which defaults to gridWidth. Example:
                // a divider (-1, 0, 0.5) in a 1000 by 1000 grid, whose vertical divider 0 sits at
                // 0.5, covers x from 0 to 500.
                if (d.endIndex >= 0) {
                    y2 = (int) (((Divider) verticalDividers.get(d.endIndex)).position * EditorState.gridWidth);
                }
                // All four bounds are strict, so a point exactly on an edge of the band misses.
                // Where bands overlap, the lower index wins.
                if (p.x > y1 && p.x < y2 && p.y > x1 && p.y < x2) {
                    return i;
                }
            }
        }
        // Also returned when the layout has no horizontal dividers, since a null list skips the
        // loop.
        return -1;
    }

    /**
     * Mirror of findHorizontalDivider for vertical dividers. The band is offset wide on each side
     * of x = position × gridWidth, and its height runs between the horizontal dividers named by
     * startIndex and endIndex, or the top and bottom edges for -1. Returns the first matching
     * index, or -1, which it also returns when verticalDividers is null.
     */
    private int findVerticalDivider(Point p) {
        float offset = EditorState.collageSide * Math.max(EditorState.lineThickness, 0.02f);
        if (verticalDividers != null) {
            for (int i = 0; i < verticalDividers.size(); i++) {
                Divider d = (Divider) verticalDividers.get(i);
                int x1 = (int) (d.position * EditorState.gridWidth - offset);
                int y1 = 0;
                // Here the indices point into horizontalDividers, so a vertical divider that ends
                // on a horizontal one needs that list to be non-null and to hold the index.
                if (d.startIndex >= 0) {
                    y1 = (int) (((Divider) horizontalDividers.get(d.startIndex)).position * EditorState.gridHeight);
                }

                int x2 = (int) (d.position * EditorState.gridWidth + offset);
                int y2 = EditorState.gridHeight;
                if (d.endIndex >= 0) {
                    y2 = (int) (((Divider) horizontalDividers.get(d.endIndex)).position * EditorState.gridHeight);
                }

                // Unlike in the horizontal case, x1 and x2 here bound x, and y1 and y2 bound y.
                // The test is strict on all four sides.
                if (p.x > x1 && p.x < x2 && p.y > y1 && p.y < y2)
                    return i;

            }
        }
        return -1;
    }

    /**
     * Shifts the horizontal divider at selectedIndex by the pointer's travel since lastY, measured
     * in fractions of gridHeight, then lets every cell recompute its margins. If any cell's
     * computeMargins returns false, the divider goes back to its old position and the loop stops.
     * Example: gridHeight 1000, lastY 400 and position 450 move the divider from 0.5 to 0.55.
     */
    private void moveHorizontalDivider(float position) {
        float d = ((Divider) horizontalDividers.get(selectedIndex)).position;
        ((Divider) horizontalDividers.get(selectedIndex)).position = d + (position - lastY) / EditorState.gridHeight;
        // Cells checked before a failing one keep margins computed for the rejected position.
        // updateLayout, which onTouchEvent calls after each move, recomputes them from the
        // restored one.
        for (int i = 0; i < gridCells.size(); i++) {
            GridCell cell = (GridCell) gridCells.get(i);
            if (!cell.computeMargins(EditorState.gridWidth, EditorState.gridHeight, EditorState.lineThickness, verticalDividers, horizontalDividers)) {
                ((Divider) horizontalDividers.get(selectedIndex)).position = d;
                // One rejection is enough to undo the step, so the remaining cells are not
                // checked.
                break;
            }
        }
    }

    /**
     * Same as moveHorizontalDivider for the vertical divider at selectedIndex. Travel is measured
     * from lastX in fractions of gridWidth, and the old position comes back when any cell rejects
     * its margins. Example: gridWidth 800, lastX 200 and position 160 move the divider from 0.5 to
     * 0.45.
     */
    private void moveVerticalDivider(float position) {
        float d = ((Divider) verticalDividers.get(selectedIndex)).position;
        ((Divider) verticalDividers.get(selectedIndex)).position = d + (position - lastX) / EditorState.gridWidth;
        for (int i = 0; i < gridCells.size(); i++) {
            GridCell cell = (GridCell) gridCells.get(i);
            if (!cell.computeMargins(EditorState.gridWidth, EditorState.gridHeight, EditorState.lineThickness, verticalDividers, horizontalDividers)) {
                ((Divider) verticalDividers.get(selectedIndex)).position = d;
                break;
            }
        }
    }

    /**
     * Number of cells in the current layout, or 0 before setGridNumber has set one.
     */
    @Override
    public final int getCellCount() {
        return gridCells == null ? 0 : gridCells.size();
    }

    /**
     * Returns the index of the first cell whose rectangle strictly contains p, or -1. Because
     * margins are measured inward from each edge, a cell spans from left to gridWidth − right and
     * from top to gridHeight − bottom. Example: a cell with left 0 and right 500 in a grid 1000
     * wide matches integer x from 1 to 499.
     */
    @Override
    public final int findCellAt(Point p) {
        if (gridCells != null) {
            for (int i = 0; i < gridCells.size(); i++) {
                GridCell cell = (GridCell) gridCells.get(i);
                if (p.x > cell.left && p.x < EditorState.gridWidth - cell.right && p.y > cell.top && p.y < EditorState.gridHeight - cell.bottom)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Returns the image view of cell i, so i must be an index within imageViews.
     */
    @Override
    public final View getCellView(int i) {
        return (View) imageViews.get(i);
    }


    /**
     * Touch-listener callback. It passes the event to the superclass's onTouchEvent rather than to
     * the override below that holds the divider and cell drags.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Handles touches on the grid in three stages. A down event picks the drag mode, the block
     * after the switch applies the drag for the current event, and an up event finishes the drag
     * and clears the mode. Every path that reaches the end refreshes the layout, may show the grid
     * menu, and stores the pointer as lastX and lastY, so the next event measures divider travel
     * from this one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While another owner holds the touch, the event is consumed with no effect. An owner that
        // is a StickerFragment does not block it.
        if (EditorState.touchOwner != null && !(EditorState.touchOwner instanceof StickerFragment))
            return true;

        // Events the gesture detector consumes skip the drag logic, and lastX and lastY are not
        // updated for them.
        if (gestureDetector.onTouchEvent(ev))
            return true;

        // drag modes: 0 none, 1 vertical divider, 2 horizontal divider, 3 cell image
        int pointerCount = ev.getPointerCount();
        // getAction() is compared without masking, so a pointer-down or pointer-up event matches
        // only for the exact values listed here. Move events and all others fall to default and
        // are handled by the block after the switch.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:

            {
                // Every down event handled here deactivates stickers first, even one that then
                // hits nothing.
                EditorState.deactivateStickers();
                // With two or more pointers, only the first two are tested, and both inside the
                // same cell start an image drag for that cell. Otherwise dragMode keeps its
                // previous value, and this path never changes EditorState.selectedCell.
                if (pointerCount >= 2) {
                    //two fingers
                    Point p0 = new Point((int) ev.getX(0), (int) ev.getY(0));
                    Point p1 = new Point((int) ev.getX(1), (int) ev.getY(1));
                    hitIndex = findCellAt(p0);

                    if (hitIndex >= 0 && hitIndex == findCellAt(p1)) {
                        dragMode = 3;
                        selectedIndex = hitIndex;

                    }

                } else {
                    // The down position becomes the reference point for divider travel on the next
                    // event.
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    Point p = new Point(lastX, lastY);

                    hitIndex = -1;
                    // Hit order gives dividers priority: vertical first, then horizontal, then
                    // cells. A point that lies inside both a divider's band and a cell therefore
                    // picks the divider.
                    hitIndex = findVerticalDivider(p);

                    if (hitIndex >= 0) {
                        dragMode = 1;
                        selectedIndex = hitIndex;

                        // Grabbing a divider refreshes all image and border views once before the
                        // drag begins.
                        for (CustomImageView img : (List<CustomImageView>) imageViews)
                            img.refresh();
                        for (BorderCustomImageView img : (List<BorderCustomImageView>) borderViews)
                            img.refresh();
                    } else {
                        hitIndex = findHorizontalDivider(p);
                        if (hitIndex >= 0) {
                            dragMode = 2;
                            selectedIndex = hitIndex;

                            for (CustomImageView img : (List<CustomImageView>) imageViews)
                                img.refresh();
                            for (BorderCustomImageView img : (List<BorderCustomImageView>) borderViews)
                                img.refresh();

                        } else {
                            // No divider was hit, so the touch selects the cell under it, if there
                            // is one.
                            hitIndex = findCellAt(p);
                            if (hitIndex >= 0) {
                                dragMode = 3;
                                selectedIndex = hitIndex;
                                // The selected cell index is kept in EditorState.selectedCell.
                                // zoomInSelected, zoomOutSelected, rotateSelected and the menu
                                // check below read it from there. A touch that hits nothing leaves
                                // it unchanged.
                                EditorState.selectedCell = hitIndex;
                            } else {
                                // Nothing was hit, so selectedIndex becomes -1, and mode 0 keeps
                                // the block after the switch from moving anything.
                                dragMode = 0;
                                selectedIndex = hitIndex;
                            }
                        }
                    }
                }
            }
            break;

            // Lifting a pointer ends the current drag. Mode 3 gives the up event to the cell's
            // image view, while modes 1 and 2 apply the last divider step and then refresh every
            // image and border view.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:

            {
                if (dragMode == 3) {
                    CustomImageView imgView = (CustomImageView) imageViews.get(selectedIndex);
                    imgView.handleTouch(ev);
                } else if (dragMode == 1) {
                    moveVerticalDivider(ev.getX());
                    updateLayout();
                    for (CustomImageView img : (List<CustomImageView>) imageViews)
                        img.refresh();
                    for (BorderCustomImageView img : (List<BorderCustomImageView>) borderViews)
                        img.refresh();
                } else if (dragMode == 2) {
                    moveHorizontalDivider(ev.getY());
                    updateLayout();
                    for (CustomImageView img : (List<CustomImageView>) imageViews)
                        img.refresh();
                    for (BorderCustomImageView img : (List<BorderCustomImageView>) borderViews)
                        img.refresh();
                }

                // Clearing the mode here means the block after the switch does nothing more for an
                // up event.
                dragMode = 0;
            }
            break;

            default:
                break;
        }

        // Runs for down and move events while a mode is active. Because the down branch never
        // calls handleTouch, mode 3 gives the down event to the image view here. For a
        // single-pointer down, the divider step is below one pixel, because lastX and lastY were
        // just set to the truncated pointer position. Move events carry the real drag. Only image
        // views are refreshed here, and border views wait for the up event.
        if (dragMode == 3) {
            CustomImageView imgView = (CustomImageView) imageViews.get(selectedIndex);
            imgView.handleTouch(ev);
        } else if (dragMode == 1) {
            moveVerticalDivider(ev.getX());
            updateLayout();

            for (CustomImageView img : (List<CustomImageView>) imageViews)
                img.refresh();
        } else if (dragMode == 2) {
            moveHorizontalDivider(ev.getY());
            updateLayout();

            for (CustomImageView img : (List<CustomImageView>) imageViews)
                img.refresh();
        }

        // Runs for every event that gets this far, so the margins follow the dividers even when no
        // drag is active.
        updateLayout();
        // selectedCell must be below the length of EditorState.cellBitmaps. No menu or border call
        // is made for a cell without a bitmap.
        if (EditorState.selectedCell >= 0 && EditorState.cellBitmaps[EditorState.selectedCell] != null) {
            // the selected cell has an image -> show grid edit menu
            MainActivity.instance.showGridMenu();
            highlightBorder(EditorState.selectedCell);
        }

        // Stored after all moves, so each move event measures only the travel since the previous
        // event.
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();

        // Every return in this method reports the event as consumed.
        return true;
    }

    /**
     * Update dimension for all cells from the current dividers.
     */
    private void updateLayout() {
        if (gridCells != null) {
            for (int i = 0; i < gridCells.size(); i++) {
                GridCell cell = (GridCell) gridCells.get(i);
                CustomImageView imgView = (CustomImageView) imageViews.get(i);
                // Margins are recomputed here from the current dividers, size and line thickness.
                // Unlike in the move methods, the result is not checked.
                cell.computeMargins(EditorState.gridWidth, EditorState.gridHeight, EditorState.lineThickness, verticalDividers, horizontalDividers);
                // Each image view fills the container minus its cell's margins, which places it
                // exactly over the cell rectangle. This needs imageViews to hold an entry for
                // every cell.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                // Inward margins map directly onto the layout margins of a MATCH_PARENT child.
                // Example: in a container 1000 wide, a cell with left 0 and right 500 gives a view
                // 500 wide at the left.
                layoutParams.setMargins((int) cell.left, (int) cell.top,
                        (int) cell.right, (int) cell.bottom);

                imgView.setLayoutParams(layoutParams);
            }
        }
        // EditorState.shadowSize holds the shadow size from setShadowSize, and zero means no shadow.
        // The shadow bitmap is rebuilt only while one is shown.
        if (EditorState.shadowSize > 0)
            updateShadow();
    }

    /**
     * Shows the border view of cellIndex around that cell and hides all the others, and an index
     * outside the cells hides them all. For each cell it recomputes margins and builds border
     * parameters, but only the matching cell's parameters are applied.
     */
    @Override
    @SuppressLint("NewApi")
    public final void highlightBorder(int cellIndex) {
        if (gridCells != null) {
            for (int i = 0; i < gridCells.size(); i++) {
                GridCell cell = (GridCell) gridCells.get(i);
                BorderCustomImageView borderView = (BorderCustomImageView) borderViews.get(i);
                borderView.setVisibility(View.VISIBLE);
                cell.computeMargins(EditorState.gridWidth, EditorState.gridHeight, EditorState.lineThickness, verticalDividers, horizontalDividers);

                // the border reaches half the move icon beyond the cell on each side
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                int drawableSize = 0;
                Drawable drawable;
                // The theme-aware getDrawable overload exists from Lollipop on, and older versions
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    drawable = this.getResources().getDrawable(R.drawable.icon_move_grid_right, getContext().getTheme());
                else
                    drawable = this.getResources().getDrawable(R.drawable.icon_move_grid_right);

                // The icon's larger intrinsic side sets the outset. Example: a 48 by 40 icon gives
                // 48, so each margin shrinks by 24, and a cell with left 0 gets a left margin of
                // −24.
                if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth())
                    drawableSize = drawable.getIntrinsicHeight();
                else
                    drawableSize = drawable.getIntrinsicWidth();

                params.setMargins((int) cell.left - (drawableSize / 2),
                        (int) cell.top - (drawableSize / 2),
                        (int) cell.right - (drawableSize / 2),
                        (int) cell.bottom - (drawableSize / 2));

                // Every border is hidden here first, so after the loop at most the selected one is
                // visible.
                borderView.setVisibility(View.GONE);

                if (cellIndex == i) {
                    BorderCustomImageView selectedBorder = (BorderCustomImageView) borderViews.get(cellIndex);
                    selectedBorder.setLayoutParams(params);
                    selectedBorder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides one border per cell, so borderViews must hold as many entries as gridCells.
     */
    @Override
    public final void hideBorders() {
        if (gridCells != null) {
            for (int i = 0; i < gridCells.size(); i++) {
                ((BorderCustomImageView) borderViews.get(i)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scales the image in the cell at EditorState.selectedCell by 1.4. That index must be a valid
     * cell, or the list lookups throw.
     */
    @Override
    public final void zoomInSelected() {
        // In this class, EditorState.selectedCell is written only by a single-finger touch on a
        // cell. A two-finger selection therefore does not change which cell these actions target.
        CustomImageView imgView = (CustomImageView) imageViews.get(EditorState.selectedCell);

        imgView.zoom(1.4f);
    }

    /**
     * Passes 0.6 to zoom for the selected cell, under the same index rule as zoomInSelected.
     */
    @Override
    public final void zoomOutSelected() {
        CustomImageView imgView = (CustomImageView) imageViews.get(EditorState.selectedCell);

        imgView.zoom(0.6f);

    }

    /**
     * Turns the selected cell's image by 30 degrees. The angle is added to the stored rotation and
     * also post-applied to the image matrix about the cell's centre in view coordinates. The
     * matrix is then set again so the view shows the change.
     */
    @Override
    public final void rotateSelected() {
        CustomImageView imgView = (CustomImageView) imageViews.get(EditorState.selectedCell);
        GridCell cell = (GridCell) gridCells.get(EditorState.selectedCell);

        // The pivot is half of the grid's width/height minus the cell's margins. Example:
        // width 1000 with left 0 and right 500 gives x = 250.
        float y = (EditorState.gridHeight - (cell.top + cell.bottom)) / 2;
        float x = (EditorState.gridWidth - (cell.left + cell.right)) / 2;
        // The stored angle is not wrapped, so twelve presses leave 360 and a thirteenth leaves
        // 390.
        imgView.imgDesState.rotation = imgView.imgDesState.rotation + 30;
        imgView.matrix.postRotate(30, x, y);
        imgView.setImageMatrix(imgView.matrix);


    }

    /**
     * Draws every cell as a gray rounded rectangle on a 200 by 200 bitmap that maps the whole
     * grid, blurs it with createBlurShadow, and sets the result as the background of shadowLayout.
     * gridCells must be set, because it is read here without a null check.
     */
    private void updateShadow() {
        int output_width = 200;
        int output_height = 200;

        // Grid coordinates are scaled to the bitmap separately in x and y. Example: a 1000 by 800
        // grid gives xScale 0.2 and yScale 0.25, so a cell with left 500 starts at x 100 on the
        // bitmap.
        float xScale = (float) output_width / EditorState.gridWidth;
        float yScale = (float) output_height / EditorState.gridHeight;

        // Create an empty image
        Bitmap output = Bitmap.createBitmap(output_width, output_height, Bitmap.Config.ARGB_8888);

        // Create canvas with the above bitmap
        Canvas canvas = new Canvas(output);

        // init paint
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // fill extra area by transparent color
        canvas.drawARGB(0, 0, 0, 0);

        // fill grid area by gray color
        paint.setColor(0xFF7C7C7C);
        paint.setStyle(Paint.Style.FILL);

        // Right and bottom edges are measured back from the bitmap's far side, the same way cells
        // keep their inward margins.
        for (int i = 0; i < gridCells.size(); i++) {
            // The corner radius EditorState.cornerRadius is scaled by the same factors, so the shadow
            // corners match the images.
            canvas.drawRoundRect(new RectF(xScale * ((GridCell) gridCells.get(i)).left, yScale * ((GridCell) gridCells.get(i)).top,
                            output_width - ((GridCell) gridCells.get(i)).right * xScale,
                            output_height - ((GridCell) gridCells.get(i)).bottom * yScale),
                    EditorState.cornerRadius * xScale, EditorState.cornerRadius * yScale, paint);
        }

        // The shadow size held in EditorState.shadowSize is passed to createBlurShadow.
        shadowLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), EditorState.createBlurShadow(output, EditorState.shadowSize)));
    }

    @Override
    public void setCornerRadius(float cornerRadius) {


        // The radius is kept in EditorState.cornerRadius so that updateShadow and the views made by
        // setGridNumber use the same value.
        EditorState.cornerRadius = cornerRadius;
        // setGridNumber also calls this method after rebuilding the views, so new views receive
        // the stored radius.
        if (imageViews != null) {
            for (CustomImageView img : (List<CustomImageView>) imageViews) {
                img.setCornerRadius(EditorState.cornerRadius);
            }
        }
        if (EditorState.shadowSize > 0)
            updateShadow();
    }

    /**
     * Replays each cell's stored rotation onto its image matrix, about the centre of that cell in
     * view coordinates. Only positive angles are applied, and a null state is skipped. postRotate
     * adds to whatever the matrix already holds, so the result depends on the matrix at the time
     * of the call.
     */
    @Override
    public final void applyRotations() {
        if (gridCells != null) {
            for (int i = 0; i < gridCells.size(); i++) {
                float px = 0, py = 0;
                CustomImageView imgView = (CustomImageView) imageViews.get(i);
                GridCell cell = (GridCell) gridCells.get(i);
                ImageDescriptionState imgDes = (ImageDescriptionState) EditorState.cellStates.get(i);

                // Same pivot as rotateSelected, so replayed turns match the turns made by that
                // method.
                py = (EditorState.gridHeight - (cell.top + cell.bottom)) / 2;
                px = (EditorState.gridWidth - (cell.left + cell.right)) / 2;

                if (imgDes != null) {
                    if (imgDes.rotation > 0) {
                        imgView.matrix.postRotate(imgDes.rotation, px, py);
                        imgView.setImageMatrix(imgView.matrix);
                    }
                }
            }
        }
    }

    /**
     * Switches to layout gridNumber. It builds the cells, both divider lists and fresh image and
     * border views, then lays them out and reapplies the corner radius and shadow. The number it
     * receives is 256 above the layout number used by the switches and by createCells. Example:
     * 259 becomes layout 3, with one full-height vertical divider at 0.5 and one horizontal
     * divider at 0.5 that runs from the left edge to that vertical divider, so the left half is
     * split in two.
     */
    @Override
    public void setGridNumber(int gridNumber) {

        // EditorState.selectedIndex keeps the raw value, with the offset included.
        EditorState.selectedIndex = gridNumber;

        gridNumber -= 256;

        // Update Grid Cells
        List cells = GridCell.createCells(gridNumber);
        // cellStates only grows. Image states for cells beyond the current layout survive a
        // switch to a smaller layout and are reused when switching back.
        for (int i = EditorState.cellStates.size(); i < cells.size(); i++) {
            // add image states until there is one per cell
            ImageDescriptionState imgDes = new ImageDescriptionState(0.0f);
            EditorState.cellStates.add(imgDes);
        }
        // The cells are stored before the divider lists change, and nothing reads them in between.
        gridCells = cells;

        // Update Vertical Dividers
        List vdivs = null;
        // Each Divider takes startIndex, endIndex and position. The indices refer to the other
        // list, with -1 meaning a grid edge, and the position is a fraction of the grid width. A
        // layout number with no case leaves the list null, as with layout 2, which has only a
        // horizontal divider.
        switch (gridNumber) {
            case 1:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 3:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 4:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 5:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, -1, 0.5f));
                break;
            case 6:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                break;
            case 7:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3.0f));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 9:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.25f));
                vdivs.add(new Divider(-1, -1, 0.5f));
                vdivs.add(new Divider(-1, -1, 0.75f));
                break;
            case 11:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(0, -1, 0.5f));
                break;
            case 12:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 13:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, 1, 0.5f));
                break;
            case 14:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 15:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(1, -1, 0.5f));
                break;
            case 16:
            case 17:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 18:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, -1, 1.0f / 3));
                vdivs.add(new Divider(0, -1, 2.0f / 3));
                break;
            case 19:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 1.0f / 3));
                vdivs.add(new Divider(-1, 0, 2.0f / 3));
                break;
            case 20:
            case 21:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 22:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(0, -1, 1.0f / 3.0f));
                vdivs.add(new Divider(0, -1, 2.0f / 3.0f));
                break;
            case 23:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 1.0f / 3.0f));
                vdivs.add(new Divider(-1, 0, 2.0f / 3.0f));
                vdivs.add(new Divider(0, -1, 0.5f));
                break;
            case 24:
            case 25:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 26:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, 1, 0.5f));
                vdivs.add(new Divider(1, -1, 0.5f));
                break;
            case 27:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(0, 1, 0.5f));
                break;
            case 28:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 30:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 32:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 34:
            case 35:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 36:
                vdivs = new ArrayList();
                vdivs.add(new Divider(1, -1, 1.0f / 3));
                vdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 37:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 1.0f / 3));
                vdivs.add(new Divider(-1, 0, 2.0f / 3));
                break;
            case 38:
            case 39:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 40:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, -1, 0.25f));
                vdivs.add(new Divider(0, -1, 0.5f));
                vdivs.add(new Divider(0, -1, 0.75f));
                break;
            case 41:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.25f));
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(-1, 0, 0.75f));
                break;
            case 42:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 43:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, 1, 1.0f / 3));
                vdivs.add(new Divider(0, 1, 2.0f / 3));
                break;
            case 44:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 45:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(0, 1, 0.5f));
                vdivs.add(new Divider(1, -1, 0.5f));
                break;
            case 46:
            case 47:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 48:
                vdivs = new ArrayList();
                vdivs.add(new Divider(0, 1, 0.5f));
                vdivs.add(new Divider(1, -1, 1.0f / 3));
                vdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 49:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 1.0f / 3));
                vdivs.add(new Divider(-1, 0, 2.0f / 3));
                vdivs.add(new Divider(0, 1, 0.5f));
                break;
            case 50:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 1, 2.0f / 3));
                vdivs.add(new Divider(1, -1, 1.0f / 3));
                vdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 51:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 1, 1.0f / 3));
                vdivs.add(new Divider(1, -1, 1.0f / 3));
                vdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 52:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 1.0f / 3));
                vdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 53:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 3));
                vdivs.add(new Divider(-1, 2, 2.0f / 3));
                break;
            case 55:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 1.0f / 5));
                vdivs.add(new Divider(-1, -1, 2.0f / 5));
                vdivs.add(new Divider(-1, -1, 3.0f / 5));
                vdivs.add(new Divider(-1, -1, 4.0f / 5));
                break;
            case 56:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.25f));
                vdivs.add(new Divider(-1, -1, 0.5f));
                vdivs.add(new Divider(-1, -1, 0.75f));
                break;
            case 57:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(0, 1, 0.5f));
                vdivs.add(new Divider(1, 2, 0.5f));
                vdivs.add(new Divider(2, -1, 0.5f));
                break;
            case 58:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.5f));
                vdivs.add(new Divider(0, -1, 1.0f / 4));
                vdivs.add(new Divider(0, -1, 1.0f / 2));
                vdivs.add(new Divider(0, -1, 3.0f / 4));
                break;
            case 59:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 4, 0.25f));
                vdivs.add(new Divider(-1, 4, 0.5f));
                vdivs.add(new Divider(-1, 4, 0.75f));
                vdivs.add(new Divider(4, -1, 0.5f));
                break;
            case 60:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, -1, 0.5f));
                vdivs.add(new Divider(-1, 1, 0.75f));
                vdivs.add(new Divider(1, 2, 0.75f));
                vdivs.add(new Divider(2, 3, 0.75f));
                vdivs.add(new Divider(3, -1, 0.75f));
                break;
            case 61:
                vdivs = new ArrayList();
                vdivs.add(new Divider(-1, 0, 0.25f));
                vdivs.add(new Divider(0, 1, 0.25f));
                vdivs.add(new Divider(1, 2, 0.25f));
                vdivs.add(new Divider(2, -1, 0.25f));
                vdivs.add(new Divider(-1, -1, 0.5f));
                break;
            default:
                break;
        }
        verticalDividers = vdivs;

        // Update Horizontal Dividers
        List hdivs = null;
        // Horizontal positions are fractions of the grid height, and their indices refer to
        // verticalDividers. Example: layout 5 has a full-width horizontal divider at 0.5 and a
        // vertical divider from it down to the bottom edge, so the top half stays whole and the
        // bottom half is split.
        switch (gridNumber) {
            case 2:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 3:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                break;
            case 4:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, -1, 0.5f));
                break;
            case 5:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 6:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 8:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 10:
                if (hdivs == null)
                    hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.25f));
                hdivs.add(new Divider(-1, -1, 0.5f));
                hdivs.add(new Divider(-1, -1, 0.75f));
                break;
            case 11:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 12:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, 1, 0.5f));
                break;
            case 13:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 14:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(1, -1, 0.5f));
                break;
            case 15:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 16:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, -1, 1.0f / 3));
                hdivs.add(new Divider(0, -1, 2.0f / 3));
                break;
            case 17:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 1.0f / 3));
                hdivs.add(new Divider(-1, 0, 2.0f / 3));
                break;
            case 18:
            case 19:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 20:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(0, -1, 1.0f / 3));
                hdivs.add(new Divider(0, -1, 2.0f / 3));
                break;
            case 21:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 1.0f / 3));
                hdivs.add(new Divider(-1, 0, 2.0f / 3));
                hdivs.add(new Divider(0, -1, 0.5f));
                break;
            case 22:
            case 23:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 24:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, 1, 0.5f));
                hdivs.add(new Divider(1, -1, 0.5f));
                break;
            case 25:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(0, 1, 0.5f));
                break;
            case 26:
            case 27:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 29:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 31:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 33:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 34:
                hdivs = new ArrayList();
                hdivs.add(new Divider(1, -1, 1.0f / 3));
                hdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 35:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 1.0f / 3));
                hdivs.add(new Divider(-1, 0, 2.0f / 3));
                break;
            case 36:
            case 37:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 38:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, -1, 0.25f));
                hdivs.add(new Divider(0, -1, 0.5f));
                hdivs.add(new Divider(0, -1, 0.75f));
                break;
            case 39:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.25f));
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(-1, 0, 0.75f));
                break;
            case 40:
            case 41:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 42:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, 1, 1.0f / 3));
                hdivs.add(new Divider(0, 1, 2.0f / 3));
                break;
            case 43:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 44:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(0, 1, 0.5f));
                hdivs.add(new Divider(1, -1, 0.5f));
                break;
            case 45:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 46:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, 1, 0.5f));
                hdivs.add(new Divider(1, -1, 1.0f / 3));
                hdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 47:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 1.0f / 3));
                hdivs.add(new Divider(-1, 0, 2.0f / 3));
                hdivs.add(new Divider(0, 1, 0.5f));
                break;
            case 48:
            case 49:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 50:
                hdivs = new ArrayList();
                hdivs.add(new Divider(0, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 51:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            case 52:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 1, 1.0f / 3));
                hdivs.add(new Divider(1, -1, 1.0f / 3));
                hdivs.add(new Divider(1, -1, 2.0f / 3));
                break;
            case 53:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 1.0f / 3));
                hdivs.add(new Divider(-1, 0, 2.0f / 3));
                hdivs.add(new Divider(0, -1, 1.0f / 3));
                break;
            case 54:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 5));
                hdivs.add(new Divider(-1, -1, 2.0f / 5));
                hdivs.add(new Divider(-1, -1, 3.0f / 5));
                hdivs.add(new Divider(-1, -1, 4.0f / 5));
                break;
            case 56:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(0, 1, 0.5f));
                hdivs.add(new Divider(1, 2, 0.5f));
                hdivs.add(new Divider(2, -1, 0.5f));
                break;
            case 57:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.25f));
                hdivs.add(new Divider(-1, -1, 0.5f));
                hdivs.add(new Divider(-1, -1, 0.75f));
                break;
            case 58:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 0.5f));
                hdivs.add(new Divider(-1, 1, 0.75f));
                hdivs.add(new Divider(1, 2, 0.75f));
                hdivs.add(new Divider(2, 3, 0.75f));
                hdivs.add(new Divider(3, -1, 0.75f));
                break;
            case 59:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.25f));
                hdivs.add(new Divider(0, 1, 0.25f));
                hdivs.add(new Divider(1, 2, 0.25f));
                hdivs.add(new Divider(2, -1, 0.25f));
                hdivs.add(new Divider(-1, -1, 0.5f));
                break;
            case 60:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 0, 0.5f));
                hdivs.add(new Divider(0, -1, 1.0f / 4));
                hdivs.add(new Divider(0, -1, 1.0f / 2));
                hdivs.add(new Divider(0, -1, 3.0f / 4));
                break;
            case 61:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, 4, 0.25f));
                hdivs.add(new Divider(-1, 4, 0.5f));
                hdivs.add(new Divider(-1, 4, 0.75f));
                hdivs.add(new Divider(4, -1, 0.5f));
                break;
            case 62:
                hdivs = new ArrayList();
                hdivs.add(new Divider(-1, -1, 1.0f / 3));
                hdivs.add(new Divider(-1, -1, 2.0f / 3));
                break;
            default:
                break;
        }
        // As with the vertical list, a layout number without a case, such as 1, leaves this list
        // null.
        horizontalDividers = hdivs;

        // Remove all image views
        container.removeAllViews();
        // Old views are dropped and new ones built on every layout change. The new views take over
        // only the bitmaps and image states held in EditorState.
        imageViews.clear();
        borderViews.clear();

        // Create new image views
        if (gridCells != null) {
            // Image views go in first and border views after, so in the container every border is
            // drawn above every image. Each view reads cellBitmaps[i], so that array must have at
            // least one slot per cell.
            for (int i = 0; i < gridCells.size(); i++) {
                CustomImageView imgView = new CustomImageView(this.getContext());
                imgView.setImageBitmap(EditorState.cellBitmaps[i]);
                imageViews.add(imgView);
                container.addView(imgView);
                imgView.setImgDesState((ImageDescriptionState) EditorState.cellStates.get(i));
            }
            for (int i = 0; i < gridCells.size(); i++) {
                BorderCustomImageView borderView = new BorderCustomImageView(this.getContext());
                // Borders start at zero size, and highlightBorder gives the chosen one its real
                // bounds.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
                borderView.setLayoutParams(params);
                borderView.setImageBitmap(EditorState.cellBitmaps[i]);
                borderViews.add(borderView);
                container.addView(borderView);
            }
        }

        // Layout runs only after all views exist, because updateLayout reads imageViews by cell
        // index. setCornerRadius then also redraws the shadow when one is set.
        updateLayout();
        setCornerRadius(EditorState.cornerRadius);
    }

    /**
     * Stores the bitmap for cell index and shows it in that cell's image view. An index at or past
     * the view count is ignored and not stored. Because the bitmap is kept in cellBitmaps,
     * setGridNumber puts it back when the views are rebuilt. The border view keeps the bitmap it
     * received in setGridNumber.
     */
    @Override
    public void setImageBitmap(Bitmap bm, int index) {
        if (index < imageViews.size()) {
            EditorState.cellBitmaps[index] = bm;
            ((CustomImageView) imageViews.get(index)).setImageBitmap(bm);
        }
    }

    @Override
    public void setLineThickness(float line_thickness) {
        // The thickness is stored in lineThickness. computeMargins receives that value, and it also
        // widens the divider hit band, so margins are recomputed at once.
        EditorState.lineThickness = line_thickness;
        updateLayout();
        // Only image views are refreshed here, and border views are left unchanged.
        for (CustomImageView img : (List<CustomImageView>) imageViews)
            img.refresh();
    }

    @Override
    public void setShadowSize(float shadow_size) {
        // A zero or negative size removes the current shadow and stores 0, so updateLayout and
        // setCornerRadius stop redrawing it.
        if (shadow_size <= 0.0F) {
            EditorState.shadowSize = 0.0F;
            shadowLayout.setBackgroundDrawable(null);
            return;
        }
        EditorState.shadowSize = shadow_size;
        // A positive size is stored before redrawing, because updateShadow reads
        // EditorState.shadowSize.
        updateShadow();
    }

    /**
     * Sizes this view to w by h, centred in its parent, and stores both values in EditorState so
     * the hit tests, margins and shadow use them. Divider positions are fractions, so a resize
     * keeps proportions: a divider at 0.5 moves from x 500 to x 400 when w goes from 1000 to 800.
     */
    @Override
    public void setSize(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);
        EditorState.gridWidth = w;
        EditorState.gridHeight = h;

        // Recomputes every cell's margins for the new size. When cells exist, imageViews must
        // match gridCells.
        updateLayout();
    }
}
