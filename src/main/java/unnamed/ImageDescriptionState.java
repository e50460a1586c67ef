package unnamed;

/**
 * State of the photo in one collage cell, kept in EditorState.cellStates by cell index: the
 * rotation the cell's photo was given, and an alpha that is reset whenever the cell's photo is
 * replaced or cleared.
 */
public final class ImageDescriptionState {

	public float rotation;
	public float alpha;

	public ImageDescriptionState(float rotation) {
		this.rotation = rotation;
	}
}
