/*
 * Builds a screen with three image buttons and a paged grid with a circle page indicator. It then
 * turns the pager to the page that holds EditorState.selectedIndex. Each button gets its own
 * listener object built around this fragment. The page adapter is created with both the fragment
 * and its activity.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.syneno.photocollagev3.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FancyGridFragment extends BaseFragment implements View.OnClickListener {
   ImageButton imageButton;
   private ImageView moreAppButton;
   private ViewPager pager;
   private ImageView editImageButton;

   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.fragment_grid, container, false);
      this.editImageButton = (ImageView)view.findViewById(R.id.btnEditImage);
      this.editImageButton.setOnClickListener(new GalleryLaunchClickListener(this));
      this.moreAppButton = (ImageView)view.findViewById(R.id.btnMoreApp);
      this.moreAppButton.setOnClickListener(new ActivityShowClickListener(this));
      this.folderImage = (ImageView)view.findViewById(R.id.folderImage);
      this.folderImage.setOnClickListener(new SampleLaunchClickListener(this));
      this.pager = (ViewPager)view.findViewById(R.id.viewPagerGridFancy);
      // The page adapter is set first because the indicator's setViewPager reads the pager's
      // adapter.
      this.pager.setAdapter(new GridFancyPagerAdapter(this, this.getActivity()));
      ((CirclePageIndicator)view.findViewById(R.id.pagerIndicatorGridFancy)).setViewPager(this.pager);
      // Below 256 the pager stays on page 0. From 256 up each page holds sixteen entries, so
      // 256–271 is page 0 and 290 is page 2.
      if(EditorState.selectedIndex > 0 && EditorState.selectedIndex < 256) {
         ;
      } else if(EditorState.selectedIndex >= 256) {
         // Integer division picks the page, so 300 gives (300 - 256) / 16 = 2.
         this.pager.setCurrentItem((EditorState.selectedIndex - 256) / 16);
      }

      return view;
   }

   public void onClick(View view) {
      switch(view.getId()) {
      default:
      }
   }

   public final void onResume() {
      super.onResume();
   }

	private ImageView folderImage;
}
