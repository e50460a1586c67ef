package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

/**
 * Scans the top level of external storage off the main thread and groups the images it finds by
 * folder.
 */
final class FolderScanTask extends AsyncTask {
    private FolderListFragment fragment;

    FolderScanTask(FolderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        FolderListFragment fragment_ = this.fragment;

        String external_storage_path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // list returns null when storage cannot be read, and in that case an empty result is
        // returned.
        String[] dir_paths = (new File(external_storage_path)).list();
        //to store data lst
        ArrayList multi_list_items = new ArrayList();
        if (dir_paths == null) {
            // storage could not be listed
            return multi_list_items;
        }

        for(int i = 0; i < dir_paths.length; ++i) {
            // Only folders directly under the storage root start a scan, though each is searched
            // recursively. Loose files at the root are ignored.
            String dir_item_path = external_storage_path + "/" + dir_paths[i];
            File f = new File(dir_item_path);
            if (f.isDirectory()) {
                ArrayList images = new ArrayList();
                fragment_.collectImages(f, images);
                // Folders without images get no entry.
                if (images.size() > 0) {
                    Log.e("size size", images.size() + " and " + ((File)images.get(0)).getPath());
                    ItemGroup item = new ItemGroup();
                    item.items = images;
                    // The title is the folder's full path.
                    item.title = f.getPath();
                    multi_list_items.add(item);
                }
            }
        }

        return multi_list_items;
    }

    @Override
    final protected void onPostExecute(Object obj) {
        ArrayList multi_list_items;
        multi_list_items = (ArrayList) obj;
        // If the task is cancelled, the progress bar stays visible.
        if (multi_list_items != null && !isCancelled()) {
            this.fragment.progressBar.setVisibility(View.GONE);
            AlbumAdapter albumAdapter = new AlbumAdapter(this.fragment.getActivity(),multi_list_items);
            this.fragment.listView.setAdapter(albumAdapter);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
