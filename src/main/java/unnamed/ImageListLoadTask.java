/*
 * Lists image paths under the fragment's root folder off the main thread and gives them to the
 * grid through an AssetImageAdapter.
 */
package unnamed;

import android.os.AsyncTask;

final class ImageListLoadTask extends AsyncTask {
    private ImageGridFragment fragment;

    ImageListLoadTask(final ImageGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return BitmapLoader.listImagePaths(fragment.getRootPath());
    }

    @Override
    protected final void onPostExecute(final Object o) {
        final String[] paths = (String[])o;
        // A null result or a cancelled task leaves the grid with no adapter.
        if (paths != null && !this.isCancelled()) {
            this.fragment.gridView.setAdapter(new AssetImageAdapter(this.fragment.getActivity(), paths));
        }
    }
}
