/*
 * Supplies six pages of frame buttons to a ViewPager for FancyGridFragment, each inflated from
 * grid_one_page. Building a page loads sixteen thumbnails from the assets folder and tags each
 * button with its frame index plus 256. All sixteen buttons share one click listener. Each tag is
 * then compared with EditorState.selectedIndex so the matching button is colored and handed to
 * fragment.imageButton. The buttons live in locals, so the fragment keeps a reference only to that
 * highlighted one, and the pager drives each page's life through instantiateItem and destroyItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.syneno.photocollagev3.R;

public final class GridFancyPagerAdapter extends PagerAdapter {

    /**
     * Provides the resources for the highlight color and receives the highlighted button in its
     * imageButton field.
     */
    private FancyGridFragment fragment;
    /**
     * Gives both the inflater service and the asset manager the thumbnails are read from.
     */
    private Context context;

    public GridFancyPagerAdapter(FancyGridFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Six pages of sixteen buttons give 96 slots, frame indices 0 to 95.
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object key)
    {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == key;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        // First frame index of this page. Page index 3 starts at 48 and covers 48 through 63.
        final int frameIndex = index * 16;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the page is attached only by the addView near the end.
        View page = inflater.inflate(R.layout.grid_one_page, null, false);

        // Kept in locals, unlike GridBottomPagerAdapter, so pages built for neighbouring positions
        // never overwrite each other's buttons.
        ImageButton gridButton0 = (ImageButton) page.findViewById(R.id.imageButtonGrid0);
        ImageButton gridButton1 = (ImageButton) page.findViewById(R.id.imageButtonGrid1);
        ImageButton gridButton2 = (ImageButton) page.findViewById(R.id.imageButtonGrid2);
        ImageButton gridButton3 = (ImageButton) page.findViewById(R.id.imageButtonGrid3);
        ImageButton gridButton4 = (ImageButton) page.findViewById(R.id.imageButtonGrid4);
        ImageButton gridButton5 = (ImageButton) page.findViewById(R.id.imageButtonGrid5);
        ImageButton gridButton6 = (ImageButton) page.findViewById(R.id.imageButtonGrid6);
        ImageButton gridButton7 = (ImageButton) page.findViewById(R.id.imageButtonGrid7);
        ImageButton gridButton8 = (ImageButton) page.findViewById(R.id.imageButtonGrid8);
        ImageButton gridButton9 = (ImageButton) page.findViewById(R.id.imageButtonGrid9);
        ImageButton gridButton10 = (ImageButton) page.findViewById(R.id.imageButtonGrid10);
        ImageButton gridButton11 = (ImageButton) page.findViewById(R.id.imageButtonGrid11);
        ImageButton gridButton12 = (ImageButton) page.findViewById(R.id.imageButtonGrid12);
        ImageButton gridButton13 = (ImageButton) page.findViewById(R.id.imageButtonGrid13);
        ImageButton gridButton14 = (ImageButton) page.findViewById(R.id.imageButtonGrid14);
        ImageButton gridButton15 = (ImageButton) page.findViewById(R.id.imageButtonGrid15);

        // One failed open or decode stops the run. Later buttons on the page stay without image or
        // tag, while earlier ones keep theirs.
        try {
            // Every index up to 95 is below 100, so with six pages the guard never skips a slot.
            // It would only leave slots at 100 and above blank if getCount grew.
            if (frameIndex < 100) {
                gridButton0.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex) + ".png")));
                // Example: page index 1, button 0 has frameIndex 16 and gets tag 272.
                // GridBottomFragment maps that tag to page (272 - 256) / 16 = 1.
                gridButton0.setTag(frameIndex + 256);
            }
            if (frameIndex + 1 < 100) {
                gridButton1.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 1) + ".png")));
                gridButton1.setTag(frameIndex + 1 + 256);
            }
            if (frameIndex + 2 < 100) {
                gridButton2.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 2) + ".png")));
                gridButton2.setTag(frameIndex + 2 + 256);
            }
            if (frameIndex + 3 < 100) {
                gridButton3.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 3) + ".png")));
                gridButton3.setTag(frameIndex + 3 + 256);
            }
            if (frameIndex + 4 < 100) {
                gridButton4.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 4) + ".png")));
                gridButton4.setTag(frameIndex + 4 + 256);
            }
            if (frameIndex + 5 < 100) {
                gridButton5.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 5) + ".png")));
                gridButton5.setTag(frameIndex + 5 + 256);
            }
            if (frameIndex + 6 < 100) {
                gridButton6.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 6) + ".png")));
                gridButton6.setTag(frameIndex + 6 + 256);
            }
            if (frameIndex + 7 < 100) {
                gridButton7.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 7) + ".png")));
                gridButton7.setTag(frameIndex + 7 + 256);
            }
            if (frameIndex + 8 < 100) {
                gridButton8.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 8) + ".png")));
                gridButton8.setTag(frameIndex + 8 + 256);
            }
            if (frameIndex + 9 < 100) {
                gridButton9.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 9) + ".png")));
                gridButton9.setTag(frameIndex + 9 + 256);
            }
            if (frameIndex + 10 < 100) {
                gridButton10.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 10) + ".png")));
                gridButton10.setTag(frameIndex + 10 + 256);
            }
            if (frameIndex + 11 < 100) {
                gridButton11.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 11) + ".png")));
                gridButton11.setTag(frameIndex + 11 + 256);
            }
            if (frameIndex + 12 < 100) {
                gridButton12.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 12) + ".png")));
                gridButton12.setTag(frameIndex + 12 + 256);
            }
            if (frameIndex + 13 < 100) {
                gridButton13.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 13) + ".png")));
                gridButton13.setTag(frameIndex + 13 + 256);
            }
            if (frameIndex + 14 < 100) {
                gridButton14.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 14) + ".png")));
                gridButton14.setTag(frameIndex + 14 + 256);
            }
            if (frameIndex + 15 < 100) {
                gridButton15.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("images/grid_buttons/fancyBtnFrame" + (frameIndex + 15) + ".png")));
                gridButton15.setTag(frameIndex + 15 + 256);
            }
        } catch (Exception e) {
            // The failure is only printed; the page still gets its listeners and highlight check
            // and is added below.
            e.printStackTrace();
        }

        // A tap on a layout button sets that layout on the editor's grid.
        View.OnClickListener layoutClick = new GridButtonClickListener();
        // The loop runs after a load failure too, so untagged buttons also receive the listener.
        for (ImageButton button : new ImageButton[] {gridButton0, gridButton1, gridButton2, gridButton3, gridButton4, gridButton5,
                gridButton6, gridButton7, gridButton8, gridButton9, gridButton10, gridButton11, gridButton12, gridButton13,
                gridButton14, gridButton15}) {
            // One listener instance is shared by all sixteen buttons of this page.
            button.setOnClickListener(layoutClick);
        }

        // Highlight the button whose tag matches the selected frame
        if (EditorState.selectedIndex != -1) {
            // A value of -1 skips the search; any other value is compared with this page's tags,
            // starting with button 0. The null check keeps an untagged button out of the
            // comparison, and the cast holds because every tag was set from an int. Example:
            // selectedIndex 291 matches button 3 on page index 2, where frameIndex is 32.
            if (gridButton0.getTag() != null && EditorState.selectedIndex == (Integer) gridButton0.getTag()) {
                // Only the background changes; the thumbnail set above stays.
                gridButton0.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                // Tags are unique across the 96 slots, so at most one button in the whole pager
                // matches. Rebuilding that page after it was destroyed points imageButton at the
                // newly made button.
                fragment.imageButton = gridButton0;
            } else {
                // The checks for buttons 1 to 15 sit inside this try, and its empty catch drops
                // any exception they raise. The check for button 0 above is outside it.
                try {
                    // The chain stops at the first match, so only one button per page is colored.
                    // If nothing matches, fragment.imageButton keeps whatever it held before.
                    if (gridButton1.getTag() != null && EditorState.selectedIndex == (Integer) gridButton1.getTag()) {
                        gridButton1.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton1;
                    } else if (gridButton2.getTag() != null && EditorState.selectedIndex == (Integer) gridButton2.getTag()) {
                        gridButton2.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton2;
                    } else if (gridButton3.getTag() != null && EditorState.selectedIndex == (Integer) gridButton3.getTag()) {
                        gridButton3.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton3;
                    } else if (gridButton4.getTag() != null && EditorState.selectedIndex == (Integer) gridButton4.getTag()) {
                        gridButton4.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton4;
                    } else if (gridButton5.getTag() != null && EditorState.selectedIndex == (Integer) gridButton5.getTag()) {
                        gridButton5.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton5;
                    } else if (gridButton6.getTag() != null && EditorState.selectedIndex == (Integer) gridButton6.getTag()) {
                        gridButton6.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton6;
                    } else if (gridButton7.getTag() != null && EditorState.selectedIndex == (Integer) gridButton7.getTag()) {
                        gridButton7.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton7;
                    } else if (gridButton8.getTag() != null && EditorState.selectedIndex == (Integer) gridButton8.getTag()) {
                        gridButton8.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton8;
                    } else if (gridButton9.getTag() != null && EditorState.selectedIndex == (Integer) gridButton9.getTag()) {
                        gridButton9.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton9;
                    } else if (gridButton10.getTag() != null && EditorState.selectedIndex == (Integer) gridButton10.getTag()) {
                        gridButton10.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton10;
                    } else if (gridButton11.getTag() != null && EditorState.selectedIndex == (Integer) gridButton11.getTag()) {
                        gridButton11.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton11;
                    } else if (gridButton12.getTag() != null && EditorState.selectedIndex == (Integer) gridButton12.getTag()) {
                        gridButton12.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton12;
                    } else if (gridButton13.getTag() != null && EditorState.selectedIndex == (Integer) gridButton13.getTag()) {
                        gridButton13.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton13;
                    } else if (gridButton14.getTag() != null && EditorState.selectedIndex == (Integer) gridButton14.getTag()) {
                        gridButton14.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton14;
                    } else if (gridButton15.getTag() != null && EditorState.selectedIndex == (Integer) gridButton15.getTag()) {
                        // Button 15 is the last slot on a page. A selected tag outside this page's
                        // range falls through every branch and leaves the page unhighlighted.
                        gridButton15.setBackgroundColor(fragment.getResources().getColor(R.color.color_primary));
                        fragment.imageButton = gridButton15;
                    }
                } catch (Exception e) {

                }
            }
        }

        // The adapter must add the page itself. The returned view is the key passed back to
        // isViewFromObject and destroyItem.
        container.addView(page);
        return page;
    }

    /**
     * Removes the page view when the pager drops it. fragment.imageButton may still refer to a
     * button on the removed page until another page sets it.
     */
    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
