/*
 * Animates a tapped gallery image from its grid cell into the main activity's selected preview
 * slot. The tap is recorded in the fragment's selected fields, and the same URI is loaded into the
 * activity's overlay view. That view is placed over the cell at the cell's size, then animated to
 * the preview's position and width. ItemAnimationEndListener takes over at the end, and a running
 * animator set is cancelled first.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
   private GalleryFragment owner;

   GalleryItemClickListener(GalleryFragment owner) {
      this.owner = owner;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      owner.selectedPosition = position;
      owner.selectedView = view.findViewById(R.id.itemImage);
      owner.selectedLocation = new int[2];
      owner.selectedView.getLocationOnScreen(owner.selectedLocation);
      final MainActivity instance = MainActivity.instance;
      Uri uri = (Uri)this.owner.images.get(position);
      // from holds the width, height, screen x and screen y of the tapped image, with the sizes
      // taken from its layout params.
      int[] from = new int[]{owner.selectedView.getLayoutParams().width, owner.selectedView.getLayoutParams().height, owner.selectedLocation[0], owner.selectedLocation[1]};

      if(instance.animatorSet.isRunning()) {
    	  instance.animatorSet.cancel();
      }

      View preview = instance.previewContainer.getChildAt(instance.selectedPreview);
      Rect scrollBounds = new Rect();
      instance.previewScrollView.getHitRect(scrollBounds);
      // If no part of the preview is visible, the strip scrolls to an x equal to its own width.
      if(!preview.getLocalVisibleRect(scrollBounds)) {
    	  instance.previewScrollView.scrollTo(instance.previewScrollView.getWidth(), 0);
      }

      ImageLoader.getInstance().displayImage(uri.toString(), instance.galleryAnimationView, MainActivity.displayOptions);
      ViewGroup.LayoutParams layoutParams = instance.galleryAnimationView.getLayoutParams();
      layoutParams.width = from[0];
      layoutParams.height = from[1];
      instance.galleryAnimationView.setLayoutParams(layoutParams);
      instance.galleryAnimationView.setX((float)from[2]);
      instance.galleryAnimationView.setY((float)from[3]);
      instance.galleryAnimationView.setVisibility(View.VISIBLE);
      View target = instance.previewContainer.getChildAt(instance.selectedPreview).findViewById(R.id.item_preview_image_view);
      int[] targetLocation = new int[2];
      target.getLocationOnScreen(targetLocation);
      int[] to = new int[]{target.getWidth(), target.getHeight(), targetLocation[0], targetLocation[1]};
      // The duration is a third of the straight-line distance in pixels, so a 600-pixel move lasts
      // 200 ms.
      double distance = Math.sqrt(Math.pow((double)Math.abs(instance.galleryAnimationView.getX() - (float)to[2]), 2.0D) + Math.pow((double)Math.abs(instance.galleryAnimationView.getY() - (float)to[3]), 2.0D));
      // The factor compares widths only and is used for height too. A width of 300 going to 100
      // gives 1/3.
      float scale = 1.0F * (float)to[0] / (float)from[0];
      // With the default centre pivot, scaling shrinks the view toward its middle, so x and y are
      // shifted by half the lost size. For width 300 and scale 1/3, x ends at to[2] - 100, which
      // puts the scaled left edge on the target.
      instance.galleryAnimationView.animate().x((float)((double)((float)to[2]) - 0.5D * (double)((float)from[0] * (1.0F - scale)))).y((float)((double)((float)to[3]) - 0.5D * (double)((float)from[1] * (1.0F - scale)))).scaleX(scale).scaleY(scale).setDuration((long)(distance / 3.0D)).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ItemAnimationEndListener(instance, uri)).start();
   }
}
