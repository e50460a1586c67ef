/*
 * Same vertical SeekBar as VerticalSeekBar but flipped. The canvas turns +90 degrees and shifts by
 * the width, so the bar runs top to bottom. Touch progress is 0 at the top and max at the bottom.
 * Measure and size changes swap width and height so the horizontal superclass works along the
 * view's height.
 */
package com.syneno.photocollagev3.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar_Reverse extends SeekBar {
    public VerticalSeekBar_Reverse(final Context c) {
        super(c);
    }

    public VerticalSeekBar_Reverse(final Context c, final AttributeSet attributeSet) {
        super(c, attributeSet);
    }

    public VerticalSeekBar_Reverse(final Context c, final AttributeSet attributeSet, final int i) {
        super(c, attributeSet, i);
    }

    @Override
    protected void onDraw(Canvas c) {
        // The rotation moves the bar out of view; translating by -width brings it back.
        c.rotate(90);
        c.translate(0 ,- getWidth());

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes width and height swapped so the superclass sizes its track along the view's
        // height.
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
                // This reduces to max*y/height, so the top is 0 and the bottom is max. For example,
                // with max 100, y 50 of 200 is 25.
                setProgress(getMax() - (getMax() - (int) (getMax() * event.getY() / getHeight())));
                // Re-runs onSizeChanged at the current size, handed to the superclass swapped as
                // above.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

        }
        return true;
    }
}
