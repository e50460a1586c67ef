/*
 * Quarter-turn rotations, each holding its angle. The crop screen's rotate button uses ROTATE_90D.
 */
package unnamed;

public enum Rotation {

	ROTATE_90D(90),
	ROTATE_180D(180),
	ROTATE_270D(270);
	final int degrees;

	Rotation(int degrees) {
		this.degrees = degrees;
	}
}
