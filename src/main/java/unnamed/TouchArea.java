package unnamed;

/**
 * Where a finger lands on the collage's crop view: outside the frame, inside it (moves it), or on
 * one of its corners (resizes it). EnumSwitchMaps keys its table on these ordinals.
 */
public enum TouchArea {
	OUTSIDE,
	CENTER,
	TOP_LEFT,
	TOP_RIGHT,
	BOTTOM_LEFT,
	BOTTOM_RIGHT
}
