/*
 * Opens EditPhotoActivity for the tapped grid path, passing it under the "path_photo" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.EditPhotoActivity;

import java.io.File;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    private ImageGridFragment fragment;

    ImageItemClickListener(final ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String path = (String)parent.getItemAtPosition(position);
        // Tap nhanh
        File f = new File(path);
        // The file may have been removed since the grid was filled; a missing file makes the tap
        // do nothing.
        if (f.exists()) {
            Intent intent = new Intent(this.fragment.getActivity(), EditPhotoActivity.class);
            intent.putExtra("path_photo", path);
            this.fragment.startActivity(intent);
        }
    }
}
