/*
 * Runs ResourceLoader.load with the activity's context on its own thread, so the caller does not
 * wait for it; any exception is only printed.
 */
package unnamed;

import com.syneno.photocollagev3.MainActivity;

public final class BackgroundInitThread extends Thread {

    private MainActivity activity;

    public BackgroundInitThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ResourceLoader.load(activity.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
