/*
 * Robolectric tests build the slider directly on the application context, with no screen around
 * it, and drive it by calling onTouchEvent with synthetic events. The first test lays the bar out
 * 200 px wide and records every value the change listener reports. The second test checks the
 * range rule: setProgress throws IllegalArgumentException outside -100..100, and after the range
 * is narrowed to 0..0.5 it accepts the new maximum.
 */
package com.bravonex.best.photoframe.widgets.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bipolar slider (no screen uses it), 200 px wide, on its default range -100..100. */
@RunWith(RobolectricTestRunner.class)
public class StartPointSeekBarTest {

    /**
     * JUnit makes a fresh test instance per method, so each test gets its own bar.
     */
    private final StartPointSeekBar bar = new StartPointSeekBar(RuntimeEnvironment.getApplication());

    @Test
    public void draggingTheThumbToTheEndTellsTheListenerItsValue() {
        List<Double> values = new ArrayList<>();
        bar.setOnSeekBarChangeListener((seekBar, value) -> values.add(value));
        // A height spec of 0 is UNSPECIFIED with size 0, which leaves the bar free to pick its own
        // height.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 200, bar.getMeasuredHeight());
        bar.setProgress(0);
        // the thumb of value 0 sits in the middle; moved and released past the right end
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 250);
        touch(MotionEvent.ACTION_UP, 250);
        // The move and the release each report 100, the range's top, even though the finger went
        // past the end; the press on the thumb reports nothing.
        assertEquals(Arrays.asList(100.0, 100.0), values);
    }

    @Test
    public void setProgressTakesTheValuesOfTheRangeAndNoOthers() {
        try {
            bar.setProgress(150);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        bar.setAbsoluteMinMaxValue(0, 0.5);
        bar.setProgress(0.5);
    }

    private void touch(int action, float x) {
        // Every event uses time 0 and y 10; only the action and x vary.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 10, 0);
        bar.onTouchEvent(event);
        event.recycle();
    }
}
