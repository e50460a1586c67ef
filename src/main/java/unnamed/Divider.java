package unnamed;

/**
 * One draggable line of a plain collage layout. position is a fraction of the grid's width for a
 * vertical divider, of its height for a horizontal one. The line runs between the dividers
 * startIndex and endIndex of the other direction's list; -1 means the grid's edge.
 */
public final class Divider {

	public int startIndex;
	public int endIndex;
	public float position;

	public Divider(int startIndex, int endIndex, float position) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.position = position;
	}
}
