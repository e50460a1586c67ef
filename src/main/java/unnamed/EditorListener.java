package unnamed;

/**
 * The listener a BrushView keeps for its screen (BrushActivityListener, DrawActivityListener). It
 * declares nothing: nothing in the app is ever told through it.
 */
public interface EditorListener {
}
