/*
 * Shows a grid of image paths. Each time its view is created, ImageListLoadTask lists paths under
 * getRootPath in the background and installs the adapter; a tap on a cell goes to
 * ImageItemClickListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public final class ImageGridFragment extends BaseFragment {
    GridView gridView;
    /**
     * Created during field initialisation, holding this fragment so it can start an activity.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ImageItemClickListener(this);

    public static ImageGridFragment newInstance() {
        return new ImageGridFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so no layout parameters from a container are applied to the
        // root.
        View layout = inflater.inflate(LayoutIds.imageGrid, null);
        // Package-visible so ImageListLoadTask can set the adapter once the paths arrive.
        this.gridView = (GridView) layout.findViewById(IdRes.imageGridView);
        this.gridView.setOnItemClickListener(this.itemClickListener);
        // Paths load in the background each time the view is created.
        new ImageListLoadTask(this).execute(new Void[0]);
        return layout;
    }

    /**
     * The folder the grid lists, with its subfolders: the device's camera pictures (DCIM).
     */
    public final String getRootPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    }
}
