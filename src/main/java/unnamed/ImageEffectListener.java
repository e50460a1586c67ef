package unnamed;

/**
 * Type of ImageEffectView's public listener field, which nothing sets or calls.
 */
public interface ImageEffectListener {
}
