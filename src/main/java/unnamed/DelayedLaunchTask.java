package unnamed;

import android.content.Intent;

import com.britevan.lib.SavingConfigActivity;
import com.syneno.photocollagev3.MainActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread once the splash has shown; the launch itself is handed to the UI
 * thread, which opens the collage home and closes the splash.
 */
public final class DelayedLaunchTask extends TimerTask {

    private SavingConfigActivity activity;

    public DelayedLaunchTask(SavingConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }
}
