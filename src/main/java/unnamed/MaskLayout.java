/*
 * Builds the mask shapes for one collage cell, then paints or measures them. buildLayouts turns a
 * layout kind into a list of MaskLayout objects, one per shape. Each shape can hold a polygon
 * outline of MaskPoint vertices, MaskPiece bitmaps painted as they are, and MaskPiece frames that
 * erase. Positions are fractions of the cell plus offsets counted in a spacing unit mm, which draw
 * and getBounds both take as EditorState.lineThickness times the longer side. draw paints the
 * outline, then the pieces, then erases the frames with DST_OUT, and hands the paint back with its
 * entry transfer mode. getBounds repeats the same arithmetic on EditorState's grid size and caches
 * the box.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.syneno.photocollagev3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from buildLayouts, because the constructor is private. The fields are
 * public, so any caller can change a layout after it is built.
 */
public final class MaskLayout {
	/**
	 * Used as 0.5 * (SQRT2 - 1), about 0.2071, in the vertex offsets of kinds 17 to 20. With mm 10
	 * that moves a vertex about 2.07 pixels.
	 */
	public final static float SQRT2 = (float) Math.sqrt(2);

	public static Canvas canvas = null;
	public static Bitmap bitmap = null;
	public static Paint paint = null;


	/**
	 * Polygon vertices as MaskPoint elements. draw fills the polygon with the caller's paint and
	 * getBounds measures it. Null or empty means this shape has no polygon.
	 */
	public List outline = null;
	public List cutout = null;
	/**
	 * MaskPiece bitmaps painted normally, each shrunk inward by its offsets times mm.
	 */
	public List pieces = null;
	/**
	 * MaskPiece bitmaps drawn with DST_OUT, so their opaque pixels cut holes in what is already on
	 * the canvas. Each one is grown outward by its offsets times mm, the opposite sign to pieces.
	 */
	public List frames = null;
	public int level;
	public int kind;
	public int count;
	public int index;



	static {
		paint = new Paint();
	}





	/**
	 * Returns the shapes for one layout kind, in order, as a raw List whose elements are
	 * MaskLayout. Pieces come from makeSquarePiece or makePiece, and polygons come from MaskPoint,
	 * its preset indexes or makeRectPoints. Most cases allocate fresh lists, but kinds 5, 6 and 35
	 * hand one list to several layouts.
	 */
	public static List buildLayouts(int kind) {
		List<MaskLayout> maskLayouts = new ArrayList<MaskLayout>();
		List<MaskPoint> maskPoints;
		List<MaskPiece> maskPieces;
		// There is no default branch. A kind outside 0 to 35 matches no case and the method
		// returns an empty list, not null.
		switch (kind) {
		case 0:
			maskPieces = new ArrayList<MaskPiece>();
			// Left 0.03 and right 0.97 are not exactly 0 or 1, so they get the half inset 0.5,
			// while top 0 and bottom 1 get the full inset. If mm is 10 on a 400x400 cell, the
			// heart spans x 17 to 383 and y 10 to 390.
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.03f, 0, 0.97f, 1f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 1:
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_star, 0.03f, 0, 0.97f, 1f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 2:
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.03f, 0.03f, 0.97f, 0.97f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 3:
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_hexagonal_1, 0.03f, 0, 0.97f, 1f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 4:
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_hexagonal_2, 0.03f, 0.03f, 0.97f, 0.97f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 5:
			// A full-cell square with zero offsets, so with any mm its corners land exactly on the
			// cell corners and the polygon covers the whole cell.
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0, 0, 0, 0));
			maskPoints.add(new MaskPoint(1, 0, 0, 0));
			maskPoints.add(new MaskPoint(1, 1, 0, 0));
			maskPoints.add(new MaskPoint(0, 1, 0, 0));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.15f, 0.15f, 0.85f, 0.85f, 0));
			// Here the heart list is passed as frames, so the heart shape, grown by half an mm on
			// each side, is erased out of the square. The next layout draws the same list as
			// pieces, shrunk by half an mm, which leaves a one-mm ring between the two. With mm 10
			// on 400x400, the hole spans 55 to 345 and the heart spans 65 to 335.
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));
			// This is the very same list object as the frames above, so any change to that list or
			// to its pieces affects both layouts.
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 6:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0, 0, 0, 0));
			maskPoints.add(new MaskPoint(1, 0, 0, 0));
			maskPoints.add(new MaskPoint(1, 1, 0, 0));
			maskPoints.add(new MaskPoint(0, 1, 0, 0));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.2f, 0.2f, 0.8f, 0.8f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 7:
			maskPoints = new ArrayList<MaskPoint>();
			// Each vertex comes from MaskPoint.preset by index. The polygon follows list order,
			// and draw closes it back to the first vertex.
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(MaskPoint.preset(14));

			for (MaskPoint point : maskPoints) {
				centerX += point.x;
				centerY += point.y;
			}
			centerX /= maskPoints.size();
			centerY /= maskPoints.size();

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(11));

			for (MaskPoint point : maskPoints) {
				centerX += point.x;
				centerY += point.y;
			}
			centerX /= maskPoints.size();
			centerY /= maskPoints.size();

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 8:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(3));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(8));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 9:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			// Offsets are in units of mm. With lineThickness 0.02 and a 500x400 cell, mm is 10, so this
			// vertex lands at x = 500*0.45 - 0.5*10 = 220 and y = 400*0.1 + 0.8*10 = 48.
			maskPoints.add(new MaskPoint(.45, .1, -0.5, 0.8));
			maskPoints.add(new MaskPoint(.55, .3, -0.5, 0.4));
			maskPoints.add(new MaskPoint(.45, .5, -0.5, 0.0));
			maskPoints.add(new MaskPoint(.55, .7, -0.5, -0.4));
			maskPoints.add(new MaskPoint(.45, .9, -0.5, -0.8));
			maskPoints.add(MaskPoint.preset(21));
			maskPoints.add(MaskPoint.preset(3));

			for (MaskPoint point : maskPoints) {
				centerX += point.x;
				centerY += point.y;
			}
			centerX /= maskPoints.size();
			centerY /= maskPoints.size();

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			// Mirrors the left polygon's zigzag, with offsetX +0.5 instead of -0.5. With mm 10 on
			// a 500-wide cell, the vertex at 0.45 lands at x 230 here and at x 220 in the left
			// polygon. That leaves a 10-pixel gap, one mm, between the two shapes.
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(17));
			maskPoints.add(new MaskPoint(.45, .1, 0.5, 0.8));
			maskPoints.add(new MaskPoint(.55, .3, 0.5, 0.4));
			maskPoints.add(new MaskPoint(.45, .5, 0.5, 0.0));
			maskPoints.add(new MaskPoint(.55, .7, 0.5, -0.4));
			maskPoints.add(new MaskPoint(.45, .9, 0.5, -0.8));
			maskPoints.add(MaskPoint.preset(20));
			maskPoints.add(MaskPoint.preset(2));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 10:
			// The same zigzag turned sideways. The divider runs across at y 0.45 and 0.55; the
			// upper polygon uses offsetY -0.5 and the lower one uses +0.5. With mm 10 on a
			// 400-high cell, the vertex at 0.55 lands at y 215 above the divider and at y 225
			// below it.
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(23));
			maskPoints.add(new MaskPoint(.1, .55, 0.8, -0.5));
			maskPoints.add(new MaskPoint(.3, .45, 0.4, -0.5));
			maskPoints.add(new MaskPoint(.5, .55, 0.0, -0.5));
			maskPoints.add(new MaskPoint(.7, .45, -0.4, -0.5));
			maskPoints.add(new MaskPoint(.9, .55, -0.8, -0.5));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(MaskPoint.preset(1));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(3));
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(new MaskPoint(.1, .55, 0.8, 0.5));
			maskPoints.add(new MaskPoint(.3, .45, 0.4, 0.5));
			maskPoints.add(new MaskPoint(.5, .55, 0.0, 0.5));
			maskPoints.add(new MaskPoint(.7, .45, -0.4, 0.5));
			maskPoints.add(new MaskPoint(.9, .55, -0.8, 0.5));
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 11:
			maskPieces = new ArrayList<MaskPiece>();
			// makePiece with boxes that overlap between 0.44 and 0.55, and both inner edges get
			// the half inset. Suppose MaskPiece gives these pieces a type other than 0, so they
			// stretch to the cell width. With mm 10 on a 500-wide cell, the left bitmap then ends
			// at x 270 and the right one starts at x 225.
			maskPieces.add(makePiece(R.drawable.mask_sp13_1, 0.00f, 0.00f, 0.55f, 1.00f));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makePiece(R.drawable.mask_sp13_2, 0.44f, 0.00f, 1.00f, 1.00f));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 12:
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makePiece(R.drawable.mask_sp14_1, 0.00f, 0.00f, 1.00f, 0.56f));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makePiece(R.drawable.mask_sp14_2, 0.00f, 0.44f, 1.00f, 1.00f));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 13:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(MaskPoint.preset(6));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(14));
			maskPoints.add(MaskPoint.preset(15));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(11));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 14:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(MaskPoint.preset(6));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(8));
			maskPoints.add(MaskPoint.preset(9));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(3));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 15:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(MaskPoint.preset(14));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(8));
			maskPoints.add(MaskPoint.preset(9));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(11));
			maskPoints.add(MaskPoint.preset(12));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 16:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(11));
			maskPoints.add(MaskPoint.preset(12));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(14));
			maskPoints.add(MaskPoint.preset(15));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(8));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 17:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			// offsetY is -0.5 * (SQRT2 - 1), about -0.207. With mm 10, the vertex sits about 2.07
			// pixels above the cell's middle row and 5 pixels left of its middle column.
			maskPoints.add(new MaskPoint(0.5, 0.5, -0.5, -0.5 * (SQRT2 - 1)));
			maskPoints.add(MaskPoint.preset(14));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(17));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(8));
			maskPoints.add(new MaskPoint(0.5, 0.5, 0.5, -0.5 * (SQRT2 - 1)));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(12));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(11));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 18:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(6));
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(21));
			maskPoints.add(MaskPoint.preset(3));
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(new MaskPoint(0.5, 0.5, -0.5, +0.5 * (SQRT2 - 1)));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(20));
			maskPoints.add(new MaskPoint(0.5, 0.5, 0.5, +0.5 * (SQRT2 - 1)));
			maskPoints.add(MaskPoint.preset(7));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 19:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(9));
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(8));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(23));
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(new MaskPoint(0.5, 0.5, -0.5 * (SQRT2 - 1), -0.5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(3));
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(new MaskPoint(0.5, 0.5, -0.5 * (SQRT2 - 1), 0.5));
			maskPoints.add(MaskPoint.preset(10));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 20:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(15));
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(14));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(11));
			maskPoints.add(new MaskPoint(0.5, 0.5, +0.5 * (SQRT2 - 1), 0.5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(new MaskPoint(0.5, 0.5, +0.5 * (SQRT2 - 1), -0.5));
			maskPoints.add(MaskPoint.preset(4));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 21:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(MaskPoint.preset(23));
			maskPieces = new ArrayList<MaskPiece>();
			// Each of the two polygons gets its own circle list as frames, which erases the circle
			// area grown by half an mm. The third layout then draws a separate circle list as a
			// piece. Because three lists are built here, each layout's MaskPiece is a distinct
			// object.
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(3));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 22:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(3));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(8));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 23:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			maskPoints.add(MaskPoint.preset(21));
			maskPoints.add(MaskPoint.preset(3));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(17));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(20));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 24:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(3));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(8));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 25:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(MaskPoint.preset(14));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(11));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 26:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(MaskPoint.preset(23));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(3));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_heart, 0.25f, 0.25f, 0.75f, 0.75f, 0));
			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		case 27:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			maskPoints.add(new MaskPoint(0.5, 0.25, -0.5, -0.5));
			maskPoints.add(new MaskPoint(0.2, 0.25, 0.5, -0.5));
			maskPoints.add(new MaskPoint(0.2, 0.75, 0.5, 0.5));
			maskPoints.add(new MaskPoint(0.5, 0.75, -0.5, 0.5));
			maskPoints.add(MaskPoint.preset(21));
			maskPoints.add(MaskPoint.preset(3));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(20));
			maskPoints.add(new MaskPoint(0.5, 0.75, 0.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.75, -0.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.25, -0.5, -0.5));
			maskPoints.add(new MaskPoint(0.5, 0.25, 0.5, -0.5));
			maskPoints.add(MaskPoint.preset(17));
			maskPoints.add(MaskPoint.preset(1));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			// An inner rectangle offset 1.5 mm horizontally and 0.5 mm vertically. With mm 10 on
			// 500x400, its left edge is at x 115 and its top at y 105. The surrounding polygon's
			// matching vertex sits at x 105 and y 95, so one mm separates the shapes on those
			// sides.
			maskPoints.add(new MaskPoint(0.2, 0.25, 1.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.25, -1.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.75, -1.5, -0.5));
			maskPoints.add(new MaskPoint(0.2, 0.75, 1.5, -0.5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 28:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(new MaskPoint(0.8, 0.5, -0.5, -0.5));
			maskPoints.add(new MaskPoint(0.8, 0.25, -0.5, -0.5));
			maskPoints.add(new MaskPoint(0.2, 0.25, 0.5, -0.5));
			maskPoints.add(new MaskPoint(0.2, 0.5, 0.5, -0.5));
			maskPoints.add(MaskPoint.preset(23));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(new MaskPoint(0.2, 0.5, 0.5, 0.5));
			maskPoints.add(new MaskPoint(0.2, 0.75, 0.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.75, -0.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.5, -0.5, 0.5));
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(3));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			// The same inner rectangle as kind 27. The outer polygons here meet it at 0.25 and
			// 0.75 with half offsets in the other direction, so with mm 10 the gap is again 10
			// pixels.
			maskPoints.add(new MaskPoint(0.2, 0.25, 1.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.25, -1.5, 0.5));
			maskPoints.add(new MaskPoint(0.8, 0.75, -1.5, -0.5));
			maskPoints.add(new MaskPoint(0.2, 0.75, 1.5, -0.5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;
		case 29:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			maskPoints.add(new MaskPoint(0.4, 0.25, -0.5, 0.5));
			maskPoints.add(MaskPoint.preset(24));
			maskPoints.add(new MaskPoint(0.25, 0.6, 0.5, -0.5));
			maskPoints.add(MaskPoint.preset(23));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(new MaskPoint(0.75, 0.4, -0.5, -0.5));
			maskPoints.add(MaskPoint.preset(25));
			maskPoints.add(new MaskPoint(0.4, 0.25, 0.5, +0.5));
			maskPoints.add(MaskPoint.preset(17));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(20));
			maskPoints.add(new MaskPoint(0.6, 0.75, 0.5, -0.5));
			maskPoints.add(MaskPoint.preset(26));
			maskPoints.add(new MaskPoint(0.75, 0.4, -0.5, +0.5));
			maskPoints.add(MaskPoint.preset(19));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(3));
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(new MaskPoint(0.25, 0.6, 0.5, +0.5));
			maskPoints.add(MaskPoint.preset(27));
			maskPoints.add(new MaskPoint(0.6, 0.75, -0.5, -0.5));
			maskPoints.add(MaskPoint.preset(21));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;

		case 30:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			// The point at fraction (0.25, 0) appears again in the second polygon with offsetX
			// +1.0 instead of -0.5. With mm 10 on a 500-wide cell, the two corners sit at x 120
			// and x 135.
			maskPoints.add(new MaskPoint(0.25, 0.00, -0.5, +1.0));
			maskPoints.add(new MaskPoint(0.50, 0.50, -1.0, -0.5));
			maskPoints.add(new MaskPoint(0.00, 0.75, +1.0, -1.0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.25, 0.00, +1.0, +1.0));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(new MaskPoint(1.00, 0.25, -1.0, -1.0));
			maskPoints.add(new MaskPoint(0.50, 0.50, +0.5, -1.0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.50, 0.50, 1.0, 0.5));
			maskPoints.add(new MaskPoint(1.00, 0.25, -1.0, +1.0));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(new MaskPoint(0.75, 1.00, +0.5, -1.0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.00, 0.75, +1.0, 0.5));
			maskPoints.add(new MaskPoint(0.50, 0.50, -0.5, +1.0));
			maskPoints.add(new MaskPoint(0.75, 1.00, -1.0, -1.0));
			maskPoints.add(MaskPoint.preset(3));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;

		case 31:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(6));
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(9));
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(8));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(12));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(11));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(15));
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(14));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;

		case 32:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(5));
			maskPoints.add(new MaskPoint(0.75, 0.25, -0.5, -0.5));
			maskPoints.add(new MaskPoint(0.25, 0.25, +0.5, -0.5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.75, 0.25, +0.5, +0.5));
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(8));
			maskPoints.add(new MaskPoint(0.75, 0.75, 0.5, -0.5));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.25, 0.75, +0.5, +0.5));
			maskPoints.add(new MaskPoint(0.75, 0.75, -0.5, +0.5));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(11));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(new MaskPoint(0.25, 0.25, -0.5, +0.5));
			maskPoints.add(new MaskPoint(0.25, 0.75, -0.5, -0.5));
			maskPoints.add(MaskPoint.preset(14));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			// makeRectPoints with 0.25..0.75 gives all four corners the half inset. With mm 10 on
			// 500x400, the centre rectangle spans x 130 to 370 and y 105 to 295. The four
			// surrounding polygons use the opposite half offsets at the same fractions, for
			// example (0.25, 0.25, +0.5, -0.5) at y 95, which leaves one mm between the shapes.
			maskLayouts.add(new MaskLayout(makeRectPoints(0.25f, 0.25f, 0.75f, 0.75f), null, null, null));
			break;

		case 33:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(6));
			maskPoints.add(MaskPoint.preset(4));
			maskPoints.add(MaskPoint.preset(5));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(9));
			maskPoints.add(MaskPoint.preset(7));
			maskPoints.add(MaskPoint.preset(8));
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(12));
			maskPoints.add(MaskPoint.preset(10));
			maskPoints.add(MaskPoint.preset(11));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(15));
			maskPoints.add(MaskPoint.preset(13));
			maskPoints.add(MaskPoint.preset(14));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));

			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;

		case 34:
			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			maskPoints.add(new MaskPoint(0.50, 0.25, -0.5, 0.0));
			maskPoints.add(new MaskPoint(0.25, 0.25, 0.0, +0.0));
			maskPoints.add(new MaskPoint(0.25, 0.50, +0.0, -0.5));
			maskPoints.add(MaskPoint.preset(23));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(17));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(new MaskPoint(0.75, 0.50, +0.0, -0.5));
			maskPoints.add(new MaskPoint(0.75, 0.25, 0.0, +0.0));
			maskPoints.add(new MaskPoint(0.50, 0.25, +0.5, +0.0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			// A centre square inset a full mm on each side, while the neighbours' vertices at 0.25
			// and 0.75 carry zero offset. With mm 10 on 500x400, the square's top-left corner is
			// at (135, 110) and the neighbours' corner is at (125, 100).
			maskPoints.add(new MaskPoint(0.25, 0.25, 1.0, 1.0));
			maskPoints.add(new MaskPoint(0.75, 0.25, -1.0, 1.0));
			maskPoints.add(new MaskPoint(0.75, 0.75, -1.0, -1.0));
			maskPoints.add(new MaskPoint(0.25, 0.75, +1.0, -1.0));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.50, 0.75, +0.5, +0.0));
			maskPoints.add(new MaskPoint(0.75, 0.75, +0.0, +0.0));
			maskPoints.add(new MaskPoint(0.75, 0.50, +0.0, +0.5));
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(20));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(new MaskPoint(0.25, 0.50, +0.0, +0.5));
			maskPoints.add(new MaskPoint(0.25, 0.75, +0.0, +0.0));
			maskPoints.add(new MaskPoint(0.50, 0.75, -0.5, +0.0));
			maskPoints.add(MaskPoint.preset(21));
			maskPoints.add(MaskPoint.preset(3));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, null));
			break;

		case 35:
			// One circle list serves all five layouts. It is the frames of the four quadrants and
			// the pieces of the last layout, so the same MaskPiece objects are drawn five times
			// per cell.
			maskPieces = new ArrayList<MaskPiece>();
			maskPieces.add(makeSquarePiece(R.drawable.mask_circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(0));
			maskPoints.add(MaskPoint.preset(16));
			maskPoints.add(new MaskPoint(0.50, 0.50, -0.5, -0.5));
			maskPoints.add(MaskPoint.preset(23));
			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(17));
			maskPoints.add(MaskPoint.preset(1));
			maskPoints.add(MaskPoint.preset(18));
			maskPoints.add(new MaskPoint(0.5, 0.5, 0.5, -0.5));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(new MaskPoint(0.50, 0.50, 0.5, 0.5));
			maskPoints.add(MaskPoint.preset(19));
			maskPoints.add(MaskPoint.preset(2));
			maskPoints.add(MaskPoint.preset(20));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskPoints = new ArrayList<MaskPoint>();
			maskPoints.add(MaskPoint.preset(22));
			maskPoints.add(new MaskPoint(0.5, 0.5, -0.5, 0.5));
			maskPoints.add(MaskPoint.preset(21));
			maskPoints.add(MaskPoint.preset(3));

			maskLayouts.add(new MaskLayout(maskPoints, null, null, maskPieces));

			maskLayouts.add(new MaskLayout(null, null, maskPieces, null));
			break;
		}
		// Never null. It holds one to five entries for kinds 0 to 35 and none for any other kind.
		return maskLayouts;
	}

	/**
	 * Converts an edge box in cell fractions into a centre and a size, plus per-edge insets in mm
	 * units. An edge on the cell border (left or top at 0, right or bottom at 1) is inset by a full
	 * mm. Any other edge is inset by half, because the neighbour sharing that edge takes the other
	 * half. For example, 0.25..0.75 gives centre 0.5, size 0.5 and a right inset of -0.5.
	 */
	private static MaskPiece makeSquarePiece(int resId, float left, float top, float right, float bottom, int type) {
		float x = (right + left) / 2;
		float y = (bottom + top) / 2;

		MaskPiece piece = new MaskPiece(resId, x, y, right - left, bottom - top, left, top, right, bottom);
		// Exact float equality: only a literal 0 or 1 counts as the cell border, so 0.03 or 0.97
		// still gets the half inset.
		piece.leftOffset = left == 0 ? 1f : 0.5f;
		piece.topOffset = top == 0 ? 1f : 0.5f;
		piece.rightOffset = right == 1 ? -1f : -0.5f;
		piece.bottomOffset = bottom == 1 ? -1f : -0.5f;

		// square pieces always use type 0, whatever is passed in
		piece.type = 0;
		return piece;
	}

	/**
	 * Same centre, size and insets as makeSquarePiece, but type is left as the MaskPiece
	 * constructor set it. draw and getBounds therefore size the piece by that type instead of
	 * forcing the square rule.
	 */
	private static MaskPiece makePiece(int resId, float left, float top, float right, float bottom) {
		float x = (right + left) / 2;
		float y = (bottom + top) / 2;

		MaskPiece piece = new MaskPiece(resId, x, y, right - left, bottom - top, left, top, right, bottom);
		piece.leftOffset = left == 0 ? 1f : 0.5f;
		piece.topOffset = top == 0 ? 1f : +0.5f;
		piece.rightOffset = right == 1 ? -1f : -0.5f;
		piece.bottomOffset = bottom == 1 ? -1f : -0.5f;

		return piece;
	}

	/**
	 * Builds a four-corner outline clockwise from the top-left in screen coordinates. The corners
	 * use the same full-or-half inset rule as makeSquarePiece.
	 */
	private static List makeRectPoints(float left, float top, float right, float bottom) {
		List<MaskPoint> rectPoints = new ArrayList<MaskPoint>();
		// Offsets point inward at every corner: positive at the left and top, negative at the
		// right and bottom. For 0.25..0.75 the first corner is (0.25, 0.25, 0.5, 0.5) and the last
		// is (0.25, 0.75, 0.5, -0.5).
		rectPoints.add(new MaskPoint(left, top, left == 0 ? 1 : 0.5, top == 0 ? 1 : 0.5));
		rectPoints.add(new MaskPoint(right, top, right == 1 ? -1 : -0.5, top == 0 ? 1 : 0.5));
		rectPoints.add(new MaskPoint(right, bottom, right == 1 ? -1 : -0.5, bottom == 1 ? -1 : -0.5));
		rectPoints.add(new MaskPoint(left, bottom, left == 0 ? 1 : 0.5, bottom == 1 ? -1 : -0.5));
		return rectPoints;
	}

	/**
	 * Stores the lists by reference without copying them. Layouts built from one shared list, as
	 * in kind 35, therefore see the same MaskPiece objects.
	 */
	private MaskLayout(List outline, List cutout, List pieces, List framePieces) {
		this.outline = outline;
		this.cutout = null;
		this.pieces = pieces;
		this.frames = framePieces;
	}

	/**
	 * Paints this shape with the canvas origin as the cell's top-left corner. Only the width and
	 * height of bounds are used and its left and top are never added, so the caller must translate
	 * the canvas to the cell first. The order matters: outline and pieces are painted, the border
	 * strips are cleared, and the frames are erased last so that DST_OUT removes what was just
	 * drawn. The lists must hold MaskPoint and MaskPiece elements, because of the casts.
	 */
	public final void draw(Canvas canvas, RectF bounds, Paint paint) {
		// mm is the spacing in pixels, taken from the longer side. For example, lineThickness 0.02 on a
		// 500x400 cell gives 10.
		float mm = EditorState.lineThickness * Math.max(bounds.width(), bounds.height());
		if (outline != null && outline.size() > 0) {
			Path path = new Path();
			// Each vertex maps to width*x + mm*offsetX and height*y + mm*offsetY. With mm 10 on
			// 500x400, the point (0.75, 0.25, -0.5, -0.5) lands at (370, 95).
			path.moveTo((float) (mm * ((MaskPoint) outline.get(0)).offsetX + bounds.width() * ((MaskPoint) outline.get(0)).x),
					(float) (mm * ((MaskPoint) outline.get(0)).offsetY + bounds.height() * ((MaskPoint) outline.get(0)).y));
			for (int i = 1; i < outline.size(); i++) {
				path.lineTo((float) (mm * ((MaskPoint) outline.get(i)).offsetX + bounds.width() * ((MaskPoint) outline.get(i)).x),
						(float) (mm * ((MaskPoint) outline.get(i)).offsetY + bounds.height() * ((MaskPoint) outline.get(i)).y));
			}
			// Returns to the first vertex to close the polygon. An outline with a single vertex
			// gives a zero-length path.
			path.lineTo((float) (mm * ((MaskPoint) outline.get(0)).offsetX + bounds.width() * ((MaskPoint) outline.get(0)).x),
					(float) (mm * ((MaskPoint) outline.get(0)).offsetY + bounds.height() * ((MaskPoint) outline.get(0)).y));

			// Uses the caller's paint as it arrives, so its style, colour and transfer mode decide
			// how the polygon looks.
			canvas.drawPath(path, paint);
		}
		if (pieces != null && pieces.size() > 0) {
			for (MaskPiece piece : (List<MaskPiece>) pieces) {
				RectF pieceRect = new RectF();

				// Type 0 pieces are scaled by the shorter side in both directions, so they keep a
				// square aspect. Any other type uses the full width and height and can stretch.
				float wd = piece.type == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.width();
				float hg = piece.type == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.height();

				// Take a type 0 circle at 0.25..0.75 with mm 10 on 500x400. wd and hg are 400, so
				// left = 250 - 100 + 5 = 155, right = 250 + 100 - 5 = 345, top = 200 - 100 + 5 =
				// 105 and bottom = 295, a 190-pixel square.
				pieceRect.left = piece.centerX * bounds.width() - (piece.width / 2) * wd + piece.leftOffset * mm;
				pieceRect.top = piece.centerY * bounds.height() - (piece.height / 2) * hg + piece.topOffset * mm;
				pieceRect.right = piece.centerX * bounds.width() + (piece.width / 2) * wd + piece.rightOffset * mm;
				pieceRect.bottom = piece.centerY * bounds.height() + (piece.height / 2) * hg + piece.bottomOffset * mm;

				// The whole bitmap is scaled into pieceRect, so a bitmap whose aspect differs from
				// the rectangle's is stretched to fit.
				canvas.drawBitmap(piece.bitmap, new Rect(0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight()), pieceRect, paint);
			}

			// With any spacing, a strip mm wide is cleared along each side of the cell. This erases
			// any piece pixels that reached the border.
			if (mm > 0) {
				// Tạo mặt nạ
				Xfermode pmode = paint.getXfermode();
				// DST_OUT keeps the destination only where the source is transparent, so the four
				// strips drawn next erase instead of paint.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				{
					// mép trái
					Path rect = new Path();
					// Each strip is a closed rectangle mm wide. With mm 10 on 500x400, this one
					// covers x 0 to 10 over the full 400-pixel height.
					rect.moveTo(0, 0);
					rect.lineTo(0, bounds.height());
					rect.lineTo(mm, bounds.height());
					rect.lineTo(mm, 0);
					rect.lineTo(0, 0);

					canvas.drawPath(rect, paint);
				}
				{
					// mép trên
					Path rect = new Path();
					rect.moveTo(0, 0);
					rect.lineTo(bounds.width(), 0);
					rect.lineTo(bounds.width(), mm);
					rect.lineTo(0, mm);
					rect.lineTo(0, 0);

					canvas.drawPath(rect, paint);
				}
				{
					// mép phải
					Path rect = new Path();
					// Measured back from the right edge: with mm 10 on a 500-wide cell, this strip
					// spans x 490 to 500.
					rect.moveTo(bounds.width(), 0);
					rect.lineTo(bounds.width(), bounds.height());
					rect.lineTo(bounds.width() - mm, bounds.height());
					rect.lineTo(bounds.width() - mm, 0);
					rect.lineTo(bounds.width(), 0);

					canvas.drawPath(rect, paint);
				}
				{
					// mép dưới
					Path rect = new Path();
					rect.moveTo(0, bounds.height());
					rect.lineTo(bounds.width(), bounds.height());
					rect.lineTo(bounds.width(), bounds.height() - mm);
					rect.lineTo(0, bounds.height() - mm);
					rect.lineTo(0, bounds.height());

					canvas.drawPath(rect, paint);
				}
				// Puts back the mode saved before the strips, so the frame section below saves the
				// caller's original mode again.
				paint.setXfermode(pmode);
			}
		}

		// From here the paint stays in DST_OUT until the end of the method, so everything below
		// erases. The caller's mode is restored only at the end.
		Xfermode pmode = paint.getXfermode();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		if (cutout != null && cutout.size() > 0) {
			Path path = new Path();
			path.moveTo((float) (bounds.width() * ((MaskPoint) cutout.get(0)).x - mm * ((MaskPoint) cutout.get(0)).offsetX),
					(float) (bounds.height() * ((MaskPoint) cutout.get(0)).y - mm * ((MaskPoint) cutout.get(0)).offsetY));
			for (int i = 1; i < cutout.size(); i++) {
				path.lineTo((float) (bounds.width() * ((MaskPoint) cutout.get(i)).x - mm * ((MaskPoint) cutout.get(i)).offsetX),
						(float) (bounds.height() * ((MaskPoint) cutout.get(i)).y - mm * ((MaskPoint) cutout.get(i)).offsetY));
			}
			path.lineTo((float) (bounds.width() * ((MaskPoint) cutout.get(0)).x - mm * ((MaskPoint) cutout.get(0)).offsetX),
					(float) (bounds.height() * ((MaskPoint) cutout.get(0)).y - mm * ((MaskPoint) cutout.get(0)).offsetY));

			canvas.drawPath(path, paint);
		}

		// Frames are erased in list order. DST_OUT scales the destination by one minus the source
		// alpha, so the order does not change the result.
		if (frames != null && frames.size() > 0) {
			for (MaskPiece piece : (List<MaskPiece>) frames) {
				RectF pieceRect = new RectF();

				float wd = piece.type == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.width();
				float hg = piece.type == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.height();

				// Subtracting the offsets grows the frame outward. For a type 0 piece at
				// 0.25..0.75 with mm 10 on 500x400, the frame spans x 145 to 355. That is 10
				// pixels wider on each side than the 155-to-345 piece painted by the matching
				// layout, which leaves a one-mm gap.
				pieceRect.left = piece.centerX * bounds.width() - (piece.width / 2) * wd - piece.leftOffset * mm;
				pieceRect.top = piece.centerY * bounds.height() - (piece.height / 2) * hg - piece.topOffset * mm;
				pieceRect.right = piece.centerX * bounds.width() + (piece.width / 2) * wd - piece.rightOffset * mm;
				pieceRect.bottom = piece.centerY * bounds.height() + (piece.height / 2) * hg - piece.bottomOffset * mm;

				canvas.drawBitmap(piece.bitmap, new Rect(0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight()), pieceRect, paint);
			}
		}

		// Restores the mode saved before the frames. This is the caller's original mode, because
		// the strip block had already put it back.
		paint.setXfermode(pmode);
	}

	private static float centerX = 0, centerY = 0;

	/**
	 * Cache key for getBounds. With these -1 starting values, the first call computes the box
	 * unless all three EditorState values happen to be -1.
	 */
	private float cachedScale = -1;
	private int cachedWidth = -1;
	private int cachedHeight = -1;
	/**
	 * The same object is reused for every result, so a box a caller holds changes in place when
	 * the cache is rebuilt.
	 */
	private RectF cachedRect = new RectF();

	/**
	 * Returns the box covering the outline and pieces, in the same coordinates draw uses, with
	 * gridWidth as the width and gridHeight as the height. Frames are left out because they only
	 * remove pixels. The result is cached until lineThickness, gridWidth or gridHeight changes. The same
	 * RectF instance is returned every time, so callers must copy it before changing it.
	 */
	public final RectF getBounds() {
		// Floats are compared exactly, so any change in lineThickness, however small, rebuilds the box.
		if (EditorState.lineThickness != cachedScale || cachedWidth != EditorState.gridWidth || cachedHeight != EditorState.gridHeight) {
			cachedScale = EditorState.lineThickness;
			cachedWidth = EditorState.gridWidth;
			cachedHeight = EditorState.gridHeight;

			// Starts inverted, with left at the full width and right at 0, so the first point
			// replaces both. With no outline and no pieces it stays inverted, and after clamping
			// left is gridWidth and right is 0.
			cachedRect.left = EditorState.gridWidth;
			cachedRect.right = 0;

			cachedRect.top = EditorState.gridHeight;
			cachedRect.bottom = 0;

			// Same spacing rule as draw, but it uses EditorState's grid size instead of a bounds
			// argument. The two results agree only when draw's bounds measure gridWidth by
			// gridHeight.
			float mm = EditorState.lineThickness * Math.max(EditorState.gridWidth, EditorState.gridHeight);

			if (outline != null && outline.size() > 0) {
				for (MaskPoint point : (List<MaskPoint>) outline) {
					// Same vertex formula as draw. With mm 10 on a 500x400 grid, (0.25, 0.25, 0.5,
					// 0.5) gives (130, 105).
					float x = (float) (EditorState.gridWidth * point.x + mm * point.offsetX);
					float y = (float) (EditorState.gridHeight * point.y + mm * point.offsetY);
					cachedRect.left = Math.min(cachedRect.left, x);
					cachedRect.top = Math.min(cachedRect.top, y);

					cachedRect.right = Math.max(cachedRect.right, x);
					cachedRect.bottom = Math.max(cachedRect.bottom, y);
				}
			}

			if (pieces != null && pieces.size() > 0) {

				for (MaskPiece piece : (List<MaskPiece>) pieces) {
					RectF rect = new RectF();

					float wd = piece.type == 0 ? Math.min(EditorState.gridWidth, EditorState.gridHeight) : EditorState.gridWidth;
					float hg = piece.type == 0 ? Math.min(EditorState.gridWidth, EditorState.gridHeight) : EditorState.gridHeight;

					// Repeats the piece rectangle from draw, including the shorter-side scaling
					// for type 0, so the box covers the painted bitmaps.
					rect.left = piece.centerX * EditorState.gridWidth - (piece.width / 2) * wd + piece.leftOffset * mm;
					rect.top = piece.centerY * EditorState.gridHeight - (piece.height / 2) * hg + piece.topOffset * mm;
					rect.right = piece.centerX * EditorState.gridWidth + (piece.width / 2) * wd + piece.rightOffset * mm;
					rect.bottom = piece.centerY * EditorState.gridHeight + (piece.height / 2) * hg + piece.bottomOffset * mm;

					cachedRect.left = Math.min(cachedRect.left, rect.left);
					cachedRect.top = Math.min(cachedRect.top, rect.top);
					cachedRect.right = Math.max(cachedRect.right, rect.right);
					cachedRect.bottom = Math.max(cachedRect.bottom, rect.bottom);
				}
			}

			// Clamping keeps the box inside the grid. A vertex pushed past an edge, such as a
			// negative offset at fraction 0, is cut off at 0.
			cachedRect.left = Math.max(0, cachedRect.left);
			cachedRect.top = Math.max(0, cachedRect.top);

			cachedRect.right = Math.min(EditorState.gridWidth, cachedRect.right);
			cachedRect.bottom = Math.min(EditorState.gridHeight, cachedRect.bottom);

			// Returns the shared cached instance after rebuilding it.
			return cachedRect;
		} else {
			return cachedRect;
		}
	}
}
