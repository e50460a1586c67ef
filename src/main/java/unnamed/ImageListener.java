package unnamed;

/**
 * Type of GPUImageView's public listener field, which nothing sets or calls.
 */
public interface ImageListener {
}
