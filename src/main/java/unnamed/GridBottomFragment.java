/*
 * Builds the bottom grid panel. It inflates the layout and registers the close, question,
 * back-home, save and share views with this fragment as their one click handler. It fills a pager
 * with frame buttons through GridBottomPagerAdapter and ties a circle indicator to it. When
 * EditorState.selectedIndex holds a frame tag, the pager opens on the page that contains that
 * frame.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.viewpagerindicator.CirclePageIndicator;

@SuppressLint("CutPasteId")
public class GridBottomFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * GridBottomPagerAdapter.instantiateItem overwrites these each time it builds a page. They
     * hold the buttons of the page built most recently, which may be a neighbour of the page on
     * screen.
     */
    ImageButton gridButton0, gridButton1, gridButton2, gridButton3, gridButton4, gridButton5, gridButton6, gridButton7, gridButton8,
            gridButton9, gridButton10, gridButton11, gridButton12, gridButton13, gridButton14, gridButton15;
    private ViewPager gridPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        View v = inflater.inflate(R.layout.fragment_grid_bottom, container, false);

        View questionImageButton = v.findViewById(R.id.questionImageGrid);
        View backHomeButton = v.findViewById(R.id.backHomeGrid);
        View saveImage = v.findViewById(R.id.saveImageGrid);
        View shareImage = v.findViewById(R.id.shareImageGrid);

        v.findViewById(R.id.grid_bottom);
        v.findViewById(R.id.relativeLayoutStyleTopGridBottom);

        View closeButton = v.findViewById(R.id.close_grid_bottom);
        // All five views share this listener, and onClick handles every one of them the same way.
        closeButton.setOnClickListener(this);
        questionImageButton.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
        saveImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        //create pager
        this.gridPager = (ViewPager) v.findViewById(R.id.viewPagerGridFancy);
        PagerAdapter adapter = new GridBottomPagerAdapter(this, getActivity());
        // The adapter is set before setViewPager because the indicator reads its page count from
        // the pager's adapter.
        gridPager.setAdapter(adapter);
        CirclePageIndicator indicator = (CirclePageIndicator) v.findViewById(R.id.pagerIndicatorGridFancy);
        indicator.setViewPager(gridPager);

        // Frame tags are the frame index offset by 256, 16 frames per page
        if (EditorState.selectedIndex > 0 && EditorState.selectedIndex < 256)
        {
            //ignore
        }
        else if (EditorState.selectedIndex >= 256)
        {
            // Tag 290 gives (290 - 256) / 16 = 2, page index 2. Values from 1 to 255, and values
            // at or below zero, leave the pager on page index 0.
            gridPager.setCurrentItem((EditorState.selectedIndex - 256) / 16);
        }

        return v;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        // Whichever registered view is tapped, the activity treats it as a back press.
        MainActivity.instance.onBackPressed();
    }
}
