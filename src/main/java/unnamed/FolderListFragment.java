/*
 * Shows one list entry per storage folder that holds images. Each time its view is created,
 * FolderScanTask scans storage in the background and calls collectImages on each top-level folder.
 * It then hides progressBar and fills listView. A tap goes to FolderListItemClickListener, and
 * both views are package-visible so the task can reach them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;

public final class FolderListFragment extends BaseFragment {
    ListView listView;
    ProgressBar progressBar;
    /**
     * Created during field initialisation with this fragment, which it needs to start the next
     * activity.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FolderListItemClickListener(this);

    public static FolderListFragment newInstance() {
        return new FolderListFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(LayoutIds.folderList, null);
        this.listView = (ListView) layout.findViewById(IdRes.folderListView);
        this.progressBar = (ProgressBar) layout.findViewById(IdRes.folderProgress);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // A background scan starts every time the view is created.
        new FolderScanTask(this).execute(new Void[0]);
        return layout;
    }

    /**
     * Recursively adds .png, .jpg and .jpeg files (in any case) under parentDir to images, in
     * listing order, depth first.
     */
    public final void collectImages(File parentDir, ArrayList images) {
        // listFiles gives null for a path it cannot list, and the next check treats that as no
        // results.
        File[] dir_items = parentDir.listFiles();
        if (dir_items != null) {
            if (dir_items.length > 0) {
                for (int i = 0; i < dir_items.length; i++) {
                    // A subfolder is searched at its place in the listing, so its images come
                    // before the files that follow it in the parent.
                    if (dir_items[i].isDirectory())
                        collectImages(dir_items[i], images);
                    else if (dir_items[i].getName().toLowerCase().endsWith(".png") || dir_items[i].getName().toLowerCase().endsWith(".jpg") ||
                            dir_items[i].getName().toLowerCase().endsWith(".jpeg")) {
                        // The File itself is stored, not its path; FolderScanTask and the click
                        // listener use these entries.
                        images.add(dir_items[i]);
                    }
                }
            }
        }
    }
}
