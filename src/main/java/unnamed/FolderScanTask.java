/*
 * Builds, off the main thread, one ItemGroup for each top-level folder of external storage that
 * holds at least one image. It then shows these groups in the fragment's list through
 * AlbumAdapter. The progress bar is shown before the scan and hidden when results arrive.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

final class FolderScanTask extends AsyncTask {
    private FolderListFragment fragment;

    FolderScanTask(FolderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] folderNames = (new File(storagePath)).list();
        //to store data lst
        ArrayList folders = new ArrayList();
        if (folderNames == null) {
            // storage could not be listed
            return folders;
        }

        for(int i = 0; i < folderNames.length; ++i) {
            // Only direct entries of the storage root are checked here; collectImages then
            // searches each folder to any depth.
            String folderPath = storagePath + "/" + folderNames[i];
            File f = new File(folderPath);
            if (f.isDirectory()) {
                ArrayList images = new ArrayList();
                this.fragment.collectImages(f, images);
                // A folder with no images gets no entry.
                if (images.size() > 0) {
                    Log.e("size size", images.size() + " and " + ((File)images.get(0)).getPath());
                    ItemGroup item = new ItemGroup();
                    item.items = images;
                    // The title is the full folder path, such as the storage path followed by
                    // "/Pictures".
                    item.title = f.getPath();
                    folders.add(item);
                }
            }
        }

        return folders;
    }

    @Override
    final protected void onPostExecute(Object obj) {
        ArrayList folders = (ArrayList) obj;
        // A cancelled task leaves the progress bar showing and no adapter set.
        if (folders != null && !isCancelled()) {
            this.fragment.progressBar.setVisibility(View.GONE);
            AlbumAdapter albumAdapter = new AlbumAdapter(this.fragment.getActivity(),folders);
            this.fragment.listView.setAdapter(albumAdapter);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
