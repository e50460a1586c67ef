/*
 * Opens whatever activity handles a custom action string, through an implicit intent from the host
 * fragment; if none is installed, startActivity throws ActivityNotFoundException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class GalleryLaunchClickListener implements View.OnClickListener {
    private FancyGridFragment host;

    GalleryLaunchClickListener(FancyGridFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("launch.me.action.Gallery");
        host.startActivity(intent);
    }
}
