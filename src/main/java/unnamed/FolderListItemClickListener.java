/*
 * Opens FolderImageActivity for the tapped folder entry, handing over that folder's image list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.FolderImageActivity;
import com.bravonex.best.photoframe.UIApplication;

final class FolderListItemClickListener implements AdapterView.OnItemClickListener {
    private FolderListFragment fragment;

    FolderListItemClickListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ItemGroup item = (ItemGroup)parent.getItemAtPosition(position);
        // The list reaches the next activity through the application object, not the intent, so it
        // must be set before the start, and the latest tap replaces it.
        UIApplication.getInstance().cachedItems = item.items;
        Intent intent = new Intent(this.fragment.getActivity(), FolderImageActivity.class);
        this.fragment.startActivity(intent);
    }
}
