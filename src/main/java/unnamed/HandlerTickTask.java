package unnamed;

import android.os.Message;

import com.syneno.photocollagev3.MainActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so each tick is passed on as a message with what = 111 to
 * activity.handler, the code its RefreshMessageHandler acts on.
 */
public final class HandlerTickTask extends TimerTask {

    private MainActivity activity;

    public HandlerTickTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message m = new Message();
        m.what = 111;
        activity.handler.sendMessage(m);
    }
}
