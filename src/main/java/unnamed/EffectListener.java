package unnamed;

/**
 * Called by a TextureFilter once a change of its content has been drawn (setDrawAction).
 */
public interface EffectListener {

    void start();
}
