package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The apps a share can go to (the platform's ActivityChooserModel): the activities that take the
 * share intents, heaviest first by the history of past choices, which is kept in an app-private
 * XML file.
 */
final class ShareHistory {

    private static final int HISTORY_MAX_LENGTH = 50;
    private static final float WEIGHT_DECAY = 0.95f;

    private final Context context;
    private final String historyFile;
    final List<ShareTarget> targets = new ArrayList<ShareTarget>();
    private final List<ShareRecord> records = new ArrayList<ShareRecord>();

    private ShareHistory(Context context, String historyFile) {
        this.context = context;
        this.historyFile = historyFile;
    }

    /**
     * The history kept in the given file of the app's private files (none yet: empty).
     */
    static ShareHistory get(Context context, String historyFile) {
        ShareHistory history = new ShareHistory(context.getApplicationContext(), historyFile);
        history.readHistory();
        return history;
    }

    /**
     * The targets become the activities that take any of the intents, in the package manager's
     * order, then sorted by the history.
     */
    void setIntents(Intent[] intents) {
        targets.clear();
        PackageManager packageManager = context.getPackageManager();
        for (Intent intent : intents) {
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                targets.add(new ShareTarget(info, intent, info.loadLabel(packageManager),
                        info.loadIcon(packageManager)));
            }
        }
        sortTargets();
    }

    int getTargetCount() {
        return targets.size();
    }

    ShareTarget getTarget(int index) {
        return targets.get(index);
    }

    /**
     * Adds a choice (the oldest beyond fifty are dropped), saves the history and sorts the targets
     * again.
     */
    void addRecord(ShareRecord record) {
        records.add(record);
        while (records.size() > HISTORY_MAX_LENGTH) {
            records.remove(0);
        }
        writeHistory();
        sortTargets();
    }

    /**
     * A target weighs the weights of the records naming it, newest first, each record that names
     * a target counting 0.95 times the one before. Equal weights keep their order.
     */
    private void sortTargets() {
        for (ShareTarget target : targets) {
            target.weight = 0f;
        }
        float decay = 1f;
        for (int i = records.size() - 1; i >= 0; i--) {
            ShareRecord record = records.get(i);
            for (ShareTarget target : targets) {
                if (record.activity.equals(new ComponentName(target.resolveInfo.activityInfo.packageName,
                        target.resolveInfo.activityInfo.name))) {
                    target.weight += record.weight * decay;
                    decay *= WEIGHT_DECAY;
                    break;
                }
            }
        }
        Collections.sort(targets);
    }

    private void readHistory() {
        try {
            FileInputStream in = context.openFileInput(historyFile);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG && "historical-record".equals(parser.getName())) {
                        records.add(new ShareRecord(
                                ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
                                Long.parseLong(parser.getAttributeValue(null, "time")),
                                Float.parseFloat(parser.getAttributeValue(null, "weight"))));
                    }
                }
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            // No choice made yet.
        } catch (IOException | XmlPullParserException e) {
            Log.e("ShareHistory", "cannot read " + historyFile, e);
        }
    }

    private void writeHistory() {
        try {
            FileOutputStream out = context.openFileOutput(historyFile, Context.MODE_PRIVATE);
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "historical-records");
                for (ShareRecord record : records) {
                    serializer.startTag(null, "historical-record");
                    serializer.attribute(null, "activity", record.activity.flattenToString());
                    serializer.attribute(null, "time", String.valueOf(record.time));
                    serializer.attribute(null, "weight", String.valueOf(record.weight));
                    serializer.endTag(null, "historical-record");
                }
                serializer.endTag(null, "historical-records");
                serializer.endDocument();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("ShareHistory", "cannot write " + historyFile, e);
        }
    }
}
