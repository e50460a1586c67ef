/*
 * Supplies the six pages of the bottom frame grid to a ViewPager. Each page is inflated fresh, and
 * its sixteen image buttons are stored into the owning GridBottomFragment's fields. Each button
 * gets a thumbnail from the assets folder and a tag of frame index plus 256, and all of them share
 * one click listener. GridBottomFragment later maps that tag back to a page number. The pager adds
 * and removes pages through instantiateItem and destroyItem.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.syneno.photocollagev3.R;

@SuppressLint("CutPasteId")
public final class GridBottomPagerAdapter extends PagerAdapter {

    /**
     * Its gridButton fields are overwritten by every page this adapter builds.
     */
    private GridBottomFragment fragment;
    /**
     * Used both for the inflater service and for the asset manager the thumbnails are read from.
     */
    private Context context;

    public GridBottomPagerAdapter(GridBottomFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Six pages of sixteen buttons give 96 slots, frame indices 0 through 95.
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object key)
    {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == key;
    }

    @SuppressLint({ "InflateParams", "CutPasteId" })
    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        // First frame index on this page. Page index 2 covers 32 through 47.
        final int frameIndex = index * 16;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so nothing is taken from the container yet; the page joins the
        // container only at the addView below.
        View page = inflater.inflate(R.layout.grid_one_page_bottom, null, false);

        // Because these are the fragment's fields, they are replaced whenever the pager builds a
        // neighbouring page. Within this call they refer to this page's buttons.
        fragment.gridButton0 = (ImageButton) page.findViewById(R.id.imageButtonGrid0);
        fragment.gridButton1 = (ImageButton) page.findViewById(R.id.imageButtonGrid1);
        fragment.gridButton2 = (ImageButton) page.findViewById(R.id.imageButtonGrid2);
        fragment.gridButton3 = (ImageButton) page.findViewById(R.id.imageButtonGrid3);
        fragment.gridButton4 = (ImageButton) page.findViewById(R.id.imageButtonGrid4);
        fragment.gridButton5 = (ImageButton) page.findViewById(R.id.imageButtonGrid5);
        fragment.gridButton6 = (ImageButton) page.findViewById(R.id.imageButtonGrid6);
        fragment.gridButton7 = (ImageButton) page.findViewById(R.id.imageButtonGrid7);
        fragment.gridButton8 = (ImageButton) page.findViewById(R.id.imageButtonGrid8);
        fragment.gridButton9 = (ImageButton) page.findViewById(R.id.imageButtonGrid9);
        fragment.gridButton10 = (ImageButton) page.findViewById(R.id.imageButtonGrid10);
        fragment.gridButton11 = (ImageButton) page.findViewById(R.id.imageButtonGrid11);
        fragment.gridButton12 = (ImageButton) page.findViewById(R.id.imageButtonGrid12);
        fragment.gridButton13 = (ImageButton) page.findViewById(R.id.imageButtonGrid13);
        fragment.gridButton14 = (ImageButton) page.findViewById(R.id.imageButtonGrid14);
        fragment.gridButton15 = (ImageButton) page.findViewById(R.id.imageButtonGrid15);

        // One failed asset open or decode ends the whole run. Buttons after the failing one keep
        // no image and no tag, while those already set keep theirs.
        try {
            // With six pages the highest index is 95, so each of these checks passes. The guard
            // would only leave slots at 100 and above blank if getCount grew.
            if (frameIndex < 100) {
                fragment.gridButton0.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex) + ".png")));
                // The 256 offset puts frame tags at 256 and above, the range GridBottomFragment
                // turns into a starting page.
                fragment.gridButton0.setTag(frameIndex + 256);
            }
            if (frameIndex + 1 < 100) {
                fragment.gridButton1.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 1) + ".png")));
                fragment.gridButton1.setTag(frameIndex + 1 + 256);
            }
            if (frameIndex + 2 < 100) {
                fragment.gridButton2.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 2) + ".png")));
                fragment.gridButton2.setTag(frameIndex + 2 + 256);
            }
            if (frameIndex + 3 < 100) {
                // Example: on page index 2, frameIndex is 32, so this button opens
                // fancyBtnFrame35.png and gets tag 291.
                fragment.gridButton3.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 3) + ".png")));
                fragment.gridButton3.setTag(frameIndex + 3 + 256);
            }
            if (frameIndex + 4 < 100) {
                fragment.gridButton4.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 4) + ".png")));
                fragment.gridButton4.setTag(frameIndex + 4 + 256);
            }
            if (frameIndex + 5 < 100) {
                fragment.gridButton5.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 5) + ".png")));
                fragment.gridButton5.setTag(frameIndex + 5 + 256);
            }
            if (frameIndex + 6 < 100) {
                fragment.gridButton6.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 6) + ".png")));
                fragment.gridButton6.setTag(frameIndex + 6 + 256);
            }
            if (frameIndex + 7 < 100) {
                fragment.gridButton7.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 7) + ".png")));
                fragment.gridButton7.setTag(frameIndex + 7 + 256);
            }
            if (frameIndex + 8 < 100) {
                fragment.gridButton8.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 8) + ".png")));
                fragment.gridButton8.setTag(frameIndex + 8 + 256);
            }
            if (frameIndex + 9 < 100) {
                fragment.gridButton9.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 9) + ".png")));
                fragment.gridButton9.setTag(frameIndex + 9 + 256);
            }
            if (frameIndex + 10 < 100) {
                fragment.gridButton10.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 10) + ".png")));
                fragment.gridButton10.setTag(frameIndex + 10 + 256);
            }
            if (frameIndex + 11 < 100) {
                fragment.gridButton11.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 11) + ".png")));
                fragment.gridButton11.setTag(frameIndex + 11 + 256);
            }
            if (frameIndex + 12 < 100) {
                fragment.gridButton12.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 12) + ".png")));
                fragment.gridButton12.setTag(frameIndex + 12 + 256);
            }
            if (frameIndex + 13 < 100) {
                fragment.gridButton13.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 13) + ".png")));
                fragment.gridButton13.setTag(frameIndex + 13 + 256);
            }
            if (frameIndex + 14 < 100) {
                fragment.gridButton14.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 14) + ".png")));
                fragment.gridButton14.setTag(frameIndex + 14 + 256);
            }
            if (frameIndex + 15 < 100) {
                fragment.gridButton15.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 15) + ".png")));
                fragment.gridButton15.setTag(frameIndex + 15 + 256);
            }
        } catch (Exception e) {
            // The failure is only printed. The page is still given listeners, added and returned,
            // so the pager keeps working with a partly filled page.
            e.printStackTrace();
        }
        // A tap on a layout button sets that layout on the editor's grid.
        View.OnClickListener layoutClick = new GridButtonClickListener();
        // This loop runs even after a load failure, so buttons without a tag or image also get the
        // listener.
        for (ImageButton button : new ImageButton[] {fragment.gridButton0, fragment.gridButton1, fragment.gridButton2,
                fragment.gridButton3, fragment.gridButton4, fragment.gridButton5, fragment.gridButton6, fragment.gridButton7,
                fragment.gridButton8, fragment.gridButton9, fragment.gridButton10, fragment.gridButton11, fragment.gridButton12,
                fragment.gridButton13, fragment.gridButton14, fragment.gridButton15}) {
            // One listener instance serves all sixteen buttons of this page.
            button.setOnClickListener(layoutClick);
        }
        // The adapter must add the page itself. The returned view is the key that isViewFromObject
        // and destroyItem later receive.
        container.addView(page);
        return page;
    }

    /**
     * Called when the pager drops a page from its retained range; the cast assumes this adapter is
     * only set on a ViewPager. The fragment's gridButton fields can still point at buttons of a
     * removed page.
     */
    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
