/*
 * Holds weak references to a theme row's title view and five thumbnail image views; the adapter
 * passed in is not kept.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ThemeViewHolder
{
  public WeakReference titleRef;
  public WeakReference image1Ref;
  public WeakReference image2Ref;
  public WeakReference image3Ref;
  public WeakReference image4Ref;
  public WeakReference image5Ref;

  public ThemeViewHolder(ThemeListAdapter adapter) {}
}
