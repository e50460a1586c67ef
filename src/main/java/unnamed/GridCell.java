package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of a plain collage layout. Each side is bounded by a divider of GridImagesViewSimple's
 * lists (a vertical one for left and right, a horizontal one for top and bottom) or, at -1, by the
 * grid's edge. left, top, right and bottom are the cell's insets in px, each measured inward from
 * that edge of the grid, so a full-size view with these margins covers the cell.
 */
public final class GridCell {

	/**
	 * The smallest side a cell may keep, as a fraction of the grid's side: a divider move that
	 * leaves any cell smaller is undone.
	 */
	static final float MIN_SIDE = 0.05f;

	/**
	 * The cells of plain layouts 0 to 59, four numbers a cell (left, top, right and bottom
	 * divider), cells in reading order. The indices point into the divider lists that
	 * GridImagesViewSimple.setGridNumber builds for the same layout, so the two must stay in step.
	 */
	private static final int[][] CELLS = {
		{ -1, -1, -1, -1 }, // 0: 1 cell
		{ -1, -1, 0, -1, 0, -1, -1, -1 }, // 1: 2 cells
		{ -1, -1, -1, 0, -1, 0, -1, -1 }, // 2: 2 cells
		{ -1, -1, 0, 0, 0, -1, -1, -1, -1, 0, 0, -1 }, // 3: 3 cells
		{ -1, -1, 0, -1, 0, -1, -1, 0, 0, 0, -1, -1 }, // 4: 3 cells
		{ -1, -1, -1, 0, -1, 0, 0, -1, 0, 0, -1, -1 }, // 5: 3 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, -1, -1 }, // 6: 3 cells
		{ -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1, -1 }, // 7: 3 cells
		{ -1, -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1 }, // 8: 3 cells
		{ -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, 2, -1, 2, -1, -1, -1 }, // 9: 4 cells
		{ -1, -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, 2, -1, 2, -1, -1 }, // 10: 4 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, 1, -1, 1, 0, -1, -1 }, // 11: 4 cells
		{ -1, -1, 0, -1, 0, -1, 1, 0, 1, -1, -1, -1, 0, 0, 1, -1 }, // 12: 4 cells
		{ -1, -1, -1, 0, -1, 0, 0, 1, 0, 0, -1, 1, -1, 1, -1, -1 }, // 13: 4 cells
		{ -1, -1, 0, 0, 0, -1, 1, -1, 1, -1, -1, 1, -1, 0, 0, -1, 1, 1, -1, -1 }, // 14: 5 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, -1, 1, -1, 1, 1, -1, 1, 1, -1, -1 }, // 15: 5 cells
		{ -1, -1, 0, -1, 0, -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, -1 }, // 16: 4 cells
		{ -1, -1, 0, 0, 0, -1, -1, -1, -1, 0, 0, 1, -1, 1, 0, -1 }, // 17: 4 cells
		{ -1, -1, -1, 0, -1, 0, 0, -1, 0, 0, 1, -1, 1, 0, -1, -1 }, // 18: 4 cells
		{ -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, -1, 0, -1, 0, -1, -1 }, // 19: 4 cells
		{ -1, -1, 0, 0, 0, -1, -1, 1, 0, 1, -1, 2, -1, 0, 0, -1, 0, 2, -1, -1 }, // 20: 5 cells
		{ -1, -1, 0, 0, 0, -1, -1, 2, -1, 0, 0, 1, 0, 2, -1, -1, -1, 1, 0, -1 }, // 21: 5 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, 1, -1, 1, 0, 2, -1, 2, 0, -1, -1 }, // 22: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, -1, 0, -1, 0, 2, -1, 2, 0, -1, -1 }, // 23: 5 cells
		{ -1, -1, 0, -1, 0, -1, 1, 0, 1, -1, -1, 1, 0, 0, 1, -1, 1, 1, -1, -1 }, // 24: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, 1, 1, -1, -1, -1, -1, 0, 0, -1, 0, 1, 1, -1 }, // 25: 5 cells
		{ -1, -1, -1, 0, -1, 0, 0, 1, 0, 0, -1, 1, -1, 1, 1, -1, 1, 1, -1, -1 }, // 26: 5 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, 1, 1, 1, 0, -1, 1, -1, 1, -1, -1 }, // 27: 5 cells
		{ -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1, -1 }, // 28: 3 cells
		{ -1, -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1 }, // 29: 3 cells
		{ -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1, -1 }, // 30: 3 cells
		{ -1, -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1 }, // 31: 3 cells
		{ -1, -1, 0, -1, 0, -1, -1, -1 }, // 32: 2 cells
		{ -1, -1, -1, 0, -1, 0, -1, -1 }, // 33: 2 cells
		{ -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1, 0, 1, 0, -1, 1, 1, 1, -1, -1 }, // 34: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, -1, 1, -1, -1, -1, -1, 0, 0, 1, -1, 1, 0, -1 }, // 35: 5 cells
		{ -1, -1, -1, 0, -1, 0, -1, 1, -1, 1, 0, -1, 0, 1, 1, -1, 1, 1, -1, -1 }, // 36: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, -1 }, // 37: 5 cells
		{ -1, -1, 0, -1, 0, -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, 2, 0, 2, -1, -1 }, // 38: 5 cells
		{ -1, -1, 0, 0, 0, -1, -1, -1, -1, 0, 0, 1, -1, 1, 0, 2, -1, 2, 0, -1 }, // 39: 5 cells
		{ -1, -1, -1, 0, -1, 0, 0, -1, 0, 0, 1, -1, 1, 0, 2, -1, 2, 0, -1, -1 }, // 40: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, 2, 0, 2, -1, -1, 0, -1, 0, -1, -1 }, // 41: 5 cells
		{ -1, -1, 0, -1, 0, -1, 1, 0, 1, -1, -1, -1, 0, 0, 1, 1, 0, 1, 1, -1 }, // 42: 5 cells
		{ -1, -1, -1, 0, -1, 0, 0, 1, 0, 0, 1, 1, 1, 0, -1, 1, -1, 1, -1, -1 }, // 43: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, 1, 1, -1, -1, 2, -1, 0, 0, -1, 0, 1, 1, -1, 1, 2, -1, -1 }, // 44: 6 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, 1, 1, 1, 0, -1, 1, -1, 1, 2, -1, 2, 1, -1, -1 }, // 45: 6 cells
		{ -1, -1, 0, -1, 0, -1, 1, 0, 1, -1, -1, 1, 1, 1, -1, 2, 0, 0, 1, -1, 1, 2, -1, -1 }, // 46: 6 cells
		{ -1, -1, 0, 0, 0, -1, 1, 2, 1, -1, -1, -1, -1, 0, 0, 1, 0, 2, 1, -1, -1, 1, 0, -1 }, // 47: 6 cells
		{ -1, -1, -1, 0, -1, 0, 0, 1, 0, 0, -1, 1, -1, 1, 1, -1, 1, 1, 2, -1, 2, 1, -1, -1 }, // 48: 6 cells
		{ -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, -1, 0, -1, 0, 2, 1, 2, 0, -1, 1, -1, 1, -1, -1 }, // 49: 6 cells
		{ -1, -1, 0, 1, 0, -1, -1, 0, 0, 0, -1, 1, -1, 1, 1, -1, 1, 1, 2, -1, 2, 1, -1, -1 }, // 50: 6 cells
		{ -1, -1, 0, 0, 0, -1, -1, 1, -1, 0, 0, 1, -1, 1, 1, -1, 1, 1, 2, -1, 2, 1, -1, -1 }, // 51: 6 cells
		{ -1, -1, 0, 0, 0, -1, 1, 0, 1, -1, -1, 1, -1, 0, 1, -1, 1, 1, -1, 2, 1, 2, -1, -1 }, // 52: 6 cells
		{ -1, -1, 0, 0, 0, -1, 1, 2, 1, -1, -1, 2, -1, 0, 0, 1, 0, 2, -1, -1, -1, 1, 0, -1 }, // 53: 6 cells
		{ -1, -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, 2, -1, 2, -1, 3, -1, 3, -1, -1 }, // 54: 5 cells
		{ -1, -1, 0, -1, 0, -1, 1, -1, 1, -1, 2, -1, 2, -1, 3, -1, 3, -1, -1, -1 }, // 55: 5 cells
		{ -1, -1, 0, 0, 0, -1, 1, 1, 1, -1, 2, 2, 2, -1, -1, 3, -1, 0, 0, -1, 0, 1, 1, -1, 1, 2, 2, -1, 2, 3, -1, -1 }, // 56: 8 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, 1, 1, 1, 0, -1, 1, -1, 1, 2, 2, 2, 1, -1, 2, -1, 2, 3, -1, 3, 2, -1, -1 }, // 57: 8 cells
		{ -1, -1, 0, 0, 0, -1, -1, 0, -1, 0, 1, 1, 1, 0, 2, 2, 2, 0, 3, 3, 3, 0, -1, 4, -1, 1, 1, -1, 1, 2, 2, -1, 2, 3, 3, -1, 3, 4, -1, -1 }, // 58: 10 cells
		{ -1, -1, 0, 0, 0, -1, 1, 1, 1, -1, 2, 2, 2, -1, -1, 3, -1, 0, 0, 4, 0, 1, 1, 4, 1, 2, 2, 4, 2, 3, -1, 4, -1, 4, 3, -1, 3, 4, -1, -1 } // 59: 10 cells
	};

	public float left;
	public float top;
	public float right;
	public float bottom;

	private final int leftDivider;
	private final int topDivider;
	private final int rightDivider;
	private final int bottomDivider;

	private GridCell(int leftDivider, int topDivider, int rightDivider, int bottomDivider) {
		this.leftDivider = leftDivider;
		this.topDivider = topDivider;
		this.rightDivider = rightDivider;
		this.bottomDivider = bottomDivider;
	}

	/**
	 * The cells of plain layout layoutNo (0 to 59); any other number gives an empty list.
	 */
	public static List createCells(int layoutNo) {
		List cells = new ArrayList();
		if (layoutNo >= 0 && layoutNo < CELLS.length) {
			int[] sides = CELLS[layoutNo];
			for (int i = 0; i < sides.length; i += 4) {
				cells.add(new GridCell(sides[i], sides[i + 1], sides[i + 2], sides[i + 3]));
			}
		}
		return cells;
	}

	/**
	 * Sets the insets from the dividers' positions on a grid of width x height px. The line
	 * thickness is a fraction of the grid's longer side: the cell keeps a full line from the grid's
	 * edge and half a line from a divider, so every line between two cells and every line along the
	 * edge has that width. Returns false when the cell would be narrower or lower than MIN_SIDE of
	 * the grid.
	 */
	public boolean computeMargins(int width, int height, float lineThickness, List vDividers, List hDividers) {
		float line = lineThickness * Math.max(width, height);
		left = leftDivider < 0 ? line : ((Divider) vDividers.get(leftDivider)).position * width + line / 2;
		top = topDivider < 0 ? line : ((Divider) hDividers.get(topDivider)).position * height + line / 2;
		right = rightDivider < 0 ? line : (1 - ((Divider) vDividers.get(rightDivider)).position) * width + line / 2;
		bottom = bottomDivider < 0 ? line : (1 - ((Divider) hDividers.get(bottomDivider)).position) * height + line / 2;
		return width - left - right >= MIN_SIDE * width && height - top - bottom >= MIN_SIDE * height;
	}
}
