package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of android-verticalseekbar (h6ah4i) that VerticalSeekBarWrapper turns upright: a plain
 * SeekBar, laid out horizontally and rotated as a view by rotationAngle (90 or 270 degrees) when it
 * sits in a wrapper. At 270 the low end of the range is at the bottom.
 */
public class VerticalSeekBar extends SeekBar {

    int rotationAngle = 270;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Turned by its wrapper as a view (touches are mapped by the rotation); outside a wrapper the bar
     * stays horizontal.
     */
    public boolean useViewRotation() {
        return getParent() instanceof VerticalSeekBarWrapper;
    }
}
