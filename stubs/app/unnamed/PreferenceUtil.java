package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the ad network's preference helper (the ad gate and its "more apps" screen).
 * shouldShowAds answers from its arguments; show opens a plain "more apps" placeholder.
 */
public final class PreferenceUtil {

    private PreferenceUtil() {
    }

    /**
     * True once the ISO-8601 date has passed and the count kept under key in the default
     * preferences has reached minCount; a date that does not parse keeps the ads off.
     */
    public static boolean shouldShowAds(Context context, String key, String isoDate, int minCount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            if (new Date().before(format.parse(isoDate))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0) >= minCount;
    }

    /**
     * Shows the "more apps" placeholder; a null activity (a detached fragment) shows nothing.
     */
    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("More apps")
                .setMessage("More apps are not part of this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
