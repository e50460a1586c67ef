/*
 * Opens the tapped album as a GalleryFragment that replaces the current content and goes on the
 * back stack.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
   private AlbumFragment owner;

   AlbumItemClickListener(AlbumFragment owner) {
      this.owner = owner;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      GalleryFragment gallery = GalleryFragment.newInstance(owner.bottomPlaceholderHidden, owner.adapter.getAlbum(position).id, owner.adapter.getAlbum(position).name);
      MainActivity.instance.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, gallery).addToBackStack((String)null).commit();
      // The new grid becomes EditorState's touch owner. executePendingTransactions then runs the
      // commit at once instead of later on the main loop.
      EditorState.touchOwner = gallery;
      MainActivity.instance.getSupportFragmentManager().executePendingTransactions();
   }
}
