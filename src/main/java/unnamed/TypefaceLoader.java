/*
 * Creates a new Typeface from the asset path on every call; the static field only remembers the
 * latest result and is never read first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceLoader {

  private static Typeface cachedTypeface = null;

  public static Typeface loadTypeface(Context context, String typefacePath) {
    cachedTypeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
    return cachedTypeface;
  }

}
