package unnamed;

/*
 * Two mode values kept as plain int constants.
 */
public final class BrushDrawMode {

	/**
	 * STAMP and STROKE equal the two entries of VALUES, in order.
	 */
	public static final int STAMP = 1;

	public static final int STROKE = 2;

	private static final int[] VALUES = {1, 2};

	protected BrushDrawMode() {
	}
}
