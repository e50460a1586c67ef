/*
 * Feeds the owning GalleryFragment's list of image URIs to a grid, one cell per entry. Each image
 * loads asynchronously through the image loader into a recycled cell. The count is read live from
 * owner.images. getItem gives null, so callers index owner.images by position instead.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

public final class GalleryAdapter extends BaseAdapter {
   /**
    * Follows GalleryFragment's assertion status. When assertions are on, getView checks that the
    * inflated view is not null.
    */
   private static boolean assertionsDisabled = !GalleryFragment.class.desiredAssertionStatus();
   private LayoutInflater inflater;
   private GalleryFragment owner;

   GalleryAdapter(GalleryFragment owner) {
      this.owner = owner;
      inflater = LayoutInflater.from(owner.getActivity());
   }

   public final Object getItem(int position) {
      return null;
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final int getCount() {
      return owner.images.size();
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      GalleryItemHolder holder;
      // A null convertView means a new cell. The layout is inflated once and its views are cached
      // in a GalleryItemHolder tag, so recycled cells skip findViewById.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.item_gallery, parent, false);
         holder = new GalleryItemHolder();
         if(!assertionsDisabled && convertView == null) {
            throw new AssertionError();
         }

         holder.image = (ImageView)convertView.findViewById(R.id.itemImage);
         holder.progress = (ProgressBar)convertView.findViewById(R.id.itemProgress);
         convertView.setTag(holder);
      } else {
         holder = (GalleryItemHolder)convertView.getTag();
      }

      // Each bind starts a load for the current position, even on a recycled cell. Both listeners
      // get the holder, so progress shows in the cell that asked.
      ImageLoader.getInstance().displayImage(((Uri)this.owner.images.get(position)).toString(), holder.image, MainActivity.displayOptions, new GalleryImageLoadListener(this, holder), new GalleryLoadProgressListener(this, holder));
      return convertView;
   }
}
