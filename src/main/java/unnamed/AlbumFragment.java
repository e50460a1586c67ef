/*
 * Lists albums loaded through MediaStoreHelper and opens a tapped album's image grid. newInstance
 * stores the placeholder flag in the arguments. onCreate reads the flag and builds an adapter with
 * no items, and onCreateView binds the list, the item listener and the back button. onResume
 * reloads the albums each time the fragment comes back, so changes made while it was hidden show
 * up on return.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

public class AlbumFragment extends BaseFragment implements View.OnClickListener {
   /**
    * Read in onCreate, then passed by AlbumItemClickListener to every GalleryFragment opened from
    * this list.
    */
   boolean bottomPlaceholderHidden;
   GalleryAlbumAdapter adapter;
   private ListView albumList;

   public static final AlbumFragment newInstance(boolean hidePlaceholder) {
      AlbumFragment fragment = new AlbumFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("hidePlaceholder", hidePlaceholder);
      fragment.setArguments(arguments);
      return fragment;
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.fragment_gallery_album, container, false);
      this.albumList = (ListView)view.findViewById(R.id.gallery_album_list_view);
      // The adapter exists from onCreate but holds no items until onResume fills it.
      this.albumList.setAdapter(this.adapter);
      this.albumList.setOnItemClickListener(new AlbumItemClickListener(this));
      view.findViewById(R.id.imageButtonGalleryAlbumTopBack).setOnClickListener(this);
      if(this.bottomPlaceholderHidden) {
         view.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.GONE);
      } else {
         view.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.VISIBLE);
      }

      return view;
   }

   public final void onResume() {
      super.onResume();
      MediaStoreHelper.getInstance();
      // The reload replaces the whole item list and then notifies the list, so rows always match
      // the latest query.
      this.adapter.items = MediaStoreHelper.loadAlbums(getActivity());
      this.adapter.notifyDataSetChanged();
   }

   public void onClick(View view) {
      view.getId();
      // Every click goes back through the activity whatever its id. The back button is the only
      // view given this listener here.
      MainActivity.instance.onBackPressed();
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The flag comes from the arguments newInstance set, which a recreated fragment keeps.
      this.bottomPlaceholderHidden = this.getArguments().getBoolean("hidePlaceholder");
      this.adapter = new GalleryAlbumAdapter(this.getActivity(), null);
   }
}
