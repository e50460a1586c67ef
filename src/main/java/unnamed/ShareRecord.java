package unnamed;

import android.content.ComponentName;

/**
 * One choice in the share history: the app's activity, when, and its weight.
 */
final class ShareRecord {

    final ComponentName activity;
    final long time;
    final float weight;

    ShareRecord(ComponentName activity, long time, float weight) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
