package unnamed;

/**
 * A vertex of a MaskLayout outline: x and y are fractions of the cell's width and height, and
 * offsetX and offsetY move it by multiples of the spacing mm, so that the drawn shape keeps its
 * gap at any cell size and line thickness.
 */
public final class MaskPoint {

	/**
	 * Half the diagonal of a unit square: a vertex set half a gap off a 45 degree divider moves by
	 * this much along each axis.
	 */
	private static final double HALF_SQRT2 = Math.sqrt(2) / 2;

	/**
	 * The vertices the layouts share. An edge on the cell border is inset by a full mm and an edge
	 * on a divider that a neighbour shares by half a mm, measured square to the edge; a vertex sits
	 * where its two inset edges meet. 0 to 3 are the cell corners; 4 to 15 the corners and centre
	 * of the four triangles of an X split (top, right, bottom, left), whose diagonal edges add the
	 * root-2 terms; 16 to 23 the mid-points of the border on either side of a half-way divider
	 * (top left and right of it, right above and below, bottom right and left, left below and
	 * above); 24 to 27 the centre as the inner corner of each arm of the pinwheel (top left, top
	 * right, bottom right, bottom left), whose arms leave the centre at right angles along
	 * (1, 2.5) and (-2.5, 1).
	 */
	private static final MaskPoint[] PRESETS = {
		new MaskPoint(0, 0, 1, 1),
		new MaskPoint(1, 0, -1, 1),
		new MaskPoint(1, 1, -1, -1),
		new MaskPoint(0, 1, 1, -1),

		new MaskPoint(0, 0, 1 + HALF_SQRT2, 1),
		new MaskPoint(1, 0, -1 - HALF_SQRT2, 1),
		new MaskPoint(0.5, 0.5, 0, -HALF_SQRT2),

		new MaskPoint(1, 0, -1, 1 + HALF_SQRT2),
		new MaskPoint(1, 1, -1, -1 - HALF_SQRT2),
		new MaskPoint(0.5, 0.5, HALF_SQRT2, 0),

		new MaskPoint(1, 1, -1 - HALF_SQRT2, -1),
		new MaskPoint(0, 1, 1 + HALF_SQRT2, -1),
		new MaskPoint(0.5, 0.5, 0, HALF_SQRT2),

		new MaskPoint(0, 0, 1, 1 + HALF_SQRT2),
		new MaskPoint(0, 1, 1, -1 - HALF_SQRT2),
		new MaskPoint(0.5, 0.5, -HALF_SQRT2, 0),

		new MaskPoint(0.5, 0, -0.5, 1),
		new MaskPoint(0.5, 0, 0.5, 1),
		new MaskPoint(1, 0.5, -1, -0.5),
		new MaskPoint(1, 0.5, -1, 0.5),
		new MaskPoint(0.5, 1, 0.5, -1),
		new MaskPoint(0.5, 1, -0.5, -1),
		new MaskPoint(0, 0.5, 1, 0.5),
		new MaskPoint(0, 0.5, 1, -0.5),

		pinwheelCentre(-1, -2.5, -2.5, 1),
		pinwheelCentre(2.5, -1, -1, -2.5),
		pinwheelCentre(1, 2.5, 2.5, -1),
		pinwheelCentre(-2.5, 1, 1, 2.5),
	};

	public final double x;
	public final double y;
	public final double offsetX;
	public final double offsetY;

	public MaskPoint(double x, double y, double offsetX, double offsetY) {
		this.x = x;
		this.y = y;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * The shared vertex n (0 to 27); the same instance on every call.
	 */
	public static MaskPoint preset(int n) {
		return PRESETS[n];
	}

	/**
	 * The centre as the corner of a region whose two edges leave it along (ax, ay) and (bx, by),
	 * at right angles: half a mm off each edge, towards the other one.
	 */
	private static MaskPoint pinwheelCentre(double ax, double ay, double bx, double by) {
		double a = Math.hypot(ax, ay);
		double b = Math.hypot(bx, by);
		return new MaskPoint(0.5, 0.5, 0.5 * (ax / a + bx / b), 0.5 * (ay / a + by / b));
	}
}
