/*
 * Pages the font list in EditorState.fontFiles into a ViewPager, six fonts per page. Each page
 * inflates a layout with six buttons. Every button that has a font gets the matching name from
 * fontNames, a typeface loaded from the "fonts/" asset folder, its global font index as tag, and
 * the fragment's fontClickListener, which applies the font by that tag. getCount and
 * instantiateItem share the six-per-page rule, and fontNames must be at least as long as fontFiles
 * for the indexes read here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syneno.photocollagev3.R;

final class FontPagerAdapter extends PagerAdapter {
    // owning fragment
    private TextFragment fragment;

    // context
    private Context context;


    /**
     * Constructor
     *
     * @param textFragment
     * @param context
     */
    public FontPagerAdapter(TextFragment textFragment, Context context) {
        this.fragment = textFragment;
        this.context = context;
    }


    /**
     * The object is the page view that instantiateItem returned, so it is removed from the pager
     * directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public int getCount() {
        // Rounds up so a partial last page still gets a page: with 14 fonts, 14 / 6 = 2 with
        // remainder 2, giving 3 pages; with no fonts the pager has 0 pages.
        int count = EditorState.fontFiles.length / 6;
        if (EditorState.fontFiles.length % 6 != 0)
            count++;
        return count;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the page is added to the container explicitly before it is
        // returned.
        final View view = inflater.inflate(R.layout.font_one_page, null, false);

        final Button firstButton = (Button) view.findViewById(R.id.buttonFont0);
        final Button secondButton = (Button) view.findViewById(R.id.buttonFont1);
        final Button thirdButton = (Button) view.findViewById(R.id.buttonFont2);
        final Button fourthButton = (Button) view.findViewById(R.id.buttonFont3);
        final Button fifthButton = (Button) view.findViewById(R.id.buttonFont4);
        final Button sixthButton = (Button) view.findViewById(R.id.buttonFont5);


        // The first font index on this page: position 2 covers fonts 12 to 17.
        int index = 6 * position;

        // On a partial last page, the buttons past the end of the list keep their layout defaults
        // and get no tag or listener from this code.
        if (index < EditorState.fontFiles.length) {
            firstButton.setTag(index);
            // Font 0 uses the platform default typeface in bold instead of an asset, so
            // fontFiles[0] is never loaded here.
            if (index == 0)
                firstButton.setTypeface(null, Typeface.BOLD);
            else
                firstButton.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/"
                        + EditorState.fontFiles[index]));
            firstButton.setText(EditorState.fontNames[index]);
            firstButton.setTextColor(fragment.getResources().getColor(R.color.white));
            firstButton.setOnClickListener(fragment.fontClickListener);
        }
        if (index + 1 < EditorState.fontFiles.length) {
            secondButton.setTag(index + 1);
            secondButton.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/"
                    + EditorState.fontFiles[index + 1]));
            secondButton.setText(EditorState.fontNames[index + 1]);
            secondButton.setTextColor(fragment.getResources().getColor(R.color.white));
            secondButton.setOnClickListener(fragment.fontClickListener);
        }
        if (index + 2 < EditorState.fontFiles.length) {
            thirdButton.setTag(index + 2);
            thirdButton.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/"
                    + EditorState.fontFiles[index + 2]));
            thirdButton.setText(EditorState.fontNames[index + 2]);
            thirdButton.setTextColor(fragment.getResources().getColor(R.color.white));
            thirdButton.setOnClickListener(fragment.fontClickListener);
        }
        if (index + 3 < EditorState.fontFiles.length) {
            fourthButton.setTag(index + 3);
            fourthButton.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/"
                    + EditorState.fontFiles[index + 3]));
            fourthButton.setText(EditorState.fontNames[index + 3]);
            fourthButton.setTextColor(fragment.getResources().getColor(R.color.white));
            fourthButton.setOnClickListener(fragment.fontClickListener);
        }
        if (index + 4 < EditorState.fontFiles.length) {
            fifthButton.setTag(index + 4);
            fifthButton.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/"
                    + EditorState.fontFiles[index + 4]));
            fifthButton.setText(EditorState.fontNames[index + 4]);
            fifthButton.setTextColor(fragment.getResources().getColor(R.color.white));
            fifthButton.setOnClickListener(fragment.fontClickListener);
        }
        if (index + 5 < EditorState.fontFiles.length) {
            sixthButton.setTag(index + 5);
            sixthButton.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/"
                    + EditorState.fontFiles[index + 5]));
            sixthButton.setText(EditorState.fontNames[index + 5]);
            sixthButton.setTextColor(fragment.getResources().getColor(R.color.white));
            sixthButton.setOnClickListener(fragment.fontClickListener);
        }
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their own view, matching what instantiateItem returns.
        return view == object;
    }
}
