package unnamed;

/**
 * State of the photo in one collage cell, kept in EditorState.recentImages by cell index: the
 * rotation the cell's photo was given, and an alpha that is reset whenever the cell's photo is
 * replaced or cleared.
 */
public final class ImageDescriptionListener {

	public float rotation;
	public float alpha;

	public ImageDescriptionListener(float rotation) {
		this.rotation = rotation;
	}
}
