package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An activity that takes one of the share intents: its label and icon, the intent it takes, and
 * the weight the share history gives it (heaviest first).
 */
final class ShareTarget implements Comparable<ShareTarget> {

    final ResolveInfo resolveInfo;
    final Intent intent;
    final CharSequence label;
    final Drawable icon;
    float weight;

    ShareTarget(ResolveInfo resolveInfo, Intent intent, CharSequence label, Drawable icon) {
        this.resolveInfo = resolveInfo;
        this.intent = intent;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public int compareTo(ShareTarget other) {
        return Float.compare(other.weight, weight);
    }
}
