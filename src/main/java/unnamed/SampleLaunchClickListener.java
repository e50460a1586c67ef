/*
 * On click, sets the do-not-show-again flag through the shared main activity instance. It then
 * opens the sample image screen with fragment index 1, but only if that preference now reads true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.sample.activity.SimpleImageActivity;

final class SampleLaunchClickListener implements View.OnClickListener {
    private FancyGridFragment host;

    SampleLaunchClickListener(FancyGridFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onClick(View view) {
        // MainActivity.instance must be set before any click, or this line throws
        // NullPointerException.
        MainActivity.instance.markNotShowAgain();
        if (MainActivity.instance.preferences.getBoolean(MainActivity.instance.notShowAgainKey, false)) {
            Intent intent = new Intent(host.getActivity(), SimpleImageActivity.class);
            intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 1);
            host.startActivity(intent);
        }
    }
}
