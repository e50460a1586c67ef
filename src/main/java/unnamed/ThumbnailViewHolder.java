/*
 * Holds a weak reference to a thumbnail cell's ImageView for ThumbnailAdapter to reuse.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ThumbnailViewHolder {
	public WeakReference imageRef;

	public ThumbnailViewHolder(ThumbnailAdapter adapter) {
	}
}
