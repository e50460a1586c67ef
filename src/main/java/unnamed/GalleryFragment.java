/*
 * Shows the images of one album in a grid and handles the top bar buttons. newInstance packs pick
 * mode and the album id into arguments, and onCreate reads them and loads the image list once.
 * AlbumItemClickListener passes the album list's placeholder flag as pickMode. onCreateView binds
 * the grid, its adapter and its item listener, which records taps in the package-visible selected
 * fields. In pick mode the OK button and bottom placeholder are hidden, and otherwise OK gets this
 * click listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

import java.util.List;

public class GalleryFragment extends AbstractGalleryFragment implements View.OnClickListener {
   private boolean pickMode = false;
   private int albumID;
   /**
    * Elements are Uri objects. The adapter and the item listener cast them and index this list by
    * grid position.
    */
   List images;
   /**
    * Set by GalleryItemClickListener on each tap: the tapped cell's image view, its position and
    * its screen location.
    */
   View selectedView;
   int selectedPosition;
   int[] selectedLocation;
    
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      MediaStoreHelper.getInstance();
      // Pick mode and albumID come from the arguments newInstance set, which a fragment the
      // system recreates keeps. Images are loaded once here; the list is not reloaded on resume.
      this.pickMode = this.getArguments().getBoolean("pickMode");
      this.albumID = this.getArguments().getInt("albumID");
      this.images = MediaStoreHelper.loadImages(this.getActivity(), this.albumID);
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.fragment_gallery, container, false);
      this.gridView = (AbsListView) view.findViewById(R.id.grid);
      ((GridView) this.gridView).setAdapter(new GalleryAdapter(this));
      // The item listener reads images and writes the selected fields, so it must be bound after
      // onCreate has loaded the list.
      this.gridView.setOnItemClickListener(new GalleryItemClickListener(this));
      view.findViewById(R.id.imageButtonGalleryTopBack).setOnClickListener(this);
      if(this.pickMode) {
         view.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.GONE);
         view.findViewById(R.id.imageButtonGalleryTopOk).setVisibility(View.GONE);
      } else {
         view.findViewById(R.id.imageButtonGalleryTopOk).setOnClickListener(this);
         view.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.VISIBLE);
      }

      return view;
   }

   public static final GalleryFragment newInstance(boolean pickMode, int albumId, String albumName) {
      GalleryFragment fragment = new GalleryFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("pickMode", pickMode);
      arguments.putInt("albumID", albumId);
      fragment.setArguments(arguments);
      return fragment;
   }

   public void onClick(View view) {
      switch(view.getId()) {
      // Only the back button returns here. Any other id, which here can only be OK, falls to
      // default.
      case R.id.imageButtonGalleryTopBack:
         MainActivity.instance.onBackPressed();
         return;
      default:
    	  final MainActivity mainActivity = MainActivity.instance;
         // The previews are cleared and the editor state is reset before the selected cell is
         // checked.
         mainActivity.previewContainer.removeAllViews();
         mainActivity.resetEditorState();
         // EditorState.selectedCell is used as the cell index here. If that cell already has a
         // bitmap, the change-image menu slides up and the cell is framed.
         if(EditorState.cellBitmaps[EditorState.selectedCell] != null) {
        	 MainActivity.instance.changeImageTopLayout.setVisibility(View.VISIBLE);
        	 MainActivity.instance.mainTopLayout.setVisibility(View.GONE);
        	 MainActivity.instance.changeImageMenuLayout.setVisibility(View.VISIBLE);
        	 MainActivity.instance.changeImageMenuLayout.setAnimation(MainActivity.instance.loadBottomUpAnimation());
            EditorState.gridView.highlightBorder(EditorState.selectedCell);
            return;
         }

         // For an empty cell the only further step is a second reset, which leaves the layouts as
         // they were.
         MainActivity.instance.resetEditorState();
      }
   }
}
