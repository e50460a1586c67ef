package unnamed;

/*
 * Two mode values kept as plain int constants.
 */
public final class EnumConstants {

	/**
	 * MODE_ONE and MODE_TWO equal the two entries of VALUES, in order.
	 */
	public static final int MODE_ONE = 1;

	public static final int MODE_TWO = 2;

	private static final int[] VALUES = {1, 2};

	protected EnumConstants() {
	}
}
