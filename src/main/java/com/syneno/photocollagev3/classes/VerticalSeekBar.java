/*
 * Lays out and draws a SeekBar vertically. Measure passes the height spec as the width and reports
 * the size swapped. Drawing turns the canvas -90 degrees and shifts it by the height so the
 * horizontal bar runs bottom to top. Touches set progress from the finger's y, with max at the
 * top.
 */
package com.syneno.photocollagev3.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(final Context c) {
        super(c);
    }

    public VerticalSeekBar(final Context c, final AttributeSet attributeSet) {
        super(c, attributeSet);
    }

    public VerticalSeekBar(final Context c, final AttributeSet attributeSet, final int i) {
        super(c, attributeSet, i);
    }

    @Override
    protected void onDraw(Canvas c) {
        // The rotation sends the bar into negative x; the translate brings it back into view.
        c.rotate(-90);
        c.translate(-getHeight() ,0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes width and height swapped so the horizontal superclass sizes its track along the
        // view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // For example, with max 100, y 50 of height 200 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Re-runs onSizeChanged at the current size, which this class hands to the
                // superclass swapped.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

        }
        return true;
    }
}
