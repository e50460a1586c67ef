/*
 * Hosts a VerticalSeekBar as the first child of a FrameLayout and sizes and places it in one of
 * two ways, chosen by the bar's useViewRotation(). In rotated mode, onMeasure measures the bar
 * with width and height specs swapped. Then onSizeChanged re-measures it and calls
 * adjustRotatedBar, which makes the bar as long as the wrapper is tall and then rotates and shifts
 * it. In upright mode, onSizeChanged gives the bar the full height and centers it horizontally
 * with a left margin. With no VerticalSeekBar at child index 0, the wrapper acts as a plain
 * FrameLayout.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ViewTransformHelper;

public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context) {
        this(context, null);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isBarRotated()) {
            VerticalSeekBar seekBar = getSeekBar();
            if (seekBar != null) {
                // The specs are swapped on purpose: the bar's own width must equal the wrapper's
                // height h exactly, and its thickness may use up to the wrapper's width w.
                int heightMs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                int widthMs = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                seekBar.measure(heightMs, widthMs);
            }
            adjustRotatedBar(w, h);
        } else {
            VerticalSeekBar seekBar = getSeekBar();
            if (seekBar != null) {
                final LayoutParams lp = (LayoutParams) seekBar.getLayoutParams();
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.height = h;
                seekBar.setLayoutParams(lp);
                // A measure spec of 0 is UNSPECIFIED with size 0, so this pass reads the bar's
                // natural width before it is limited to w below.
                seekBar.measure(0, 0);
                int widthBar = seekBar.getMeasuredWidth();

                int widthMs = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                int heightMs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                seekBar.measure(widthMs, heightMs);

                lp.gravity = Gravity.LEFT | Gravity.TOP;
                // Top-left gravity makes the margin an offset from the left edge; for w = 100 and
                // a natural width of 40 the margin is 30, leaving 30 on each side.
                lp.leftMargin = ((w - widthBar) / 2);
                seekBar.setLayoutParams(lp);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        VerticalSeekBar seekBar = getSeekBar();
        int childState = 0;

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        // When the parent fixes the width, or there is no bar, FrameLayout's normal measuring is
        // enough.
        if (seekBar == null || wMode == MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else {
            int seekBarMinWidth = 0;
            int seekBarMinHeight = 0;
            if (isBarRotated()) {
                // In rotated mode the bar is measured on its side, so its measured height becomes
                // the wrapper's wanted width and its measured width the wanted height.
                seekBar.measure(heightMeasureSpec, widthMeasureSpec);
                seekBarMinWidth = seekBar.getMeasuredHeight();
                seekBarMinHeight = seekBar.getMeasuredWidth();
            } else {
                seekBar.measure(widthMeasureSpec, heightMeasureSpec);
                seekBarMinWidth = seekBar.getMeasuredWidth();
                seekBarMinHeight = seekBar.getMeasuredHeight();
            }

            // childState stays 0, so no child measured-state bits are passed on here.
            int measuredWidth = ViewTransformHelper.resolveSizeAndState(seekBarMinWidth, widthMeasureSpec,
                    childState);
            int measuredHeight = ViewTransformHelper.resolveSizeAndState(seekBarMinHeight,
                    heightMeasureSpec, childState);
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }


    void adjustRotatedBar(int w, int h) {
        VerticalSeekBar bar = getSeekBar();
        if (bar != null) {
            int rotation = bar.rotationAngle;
            final ViewGroup.LayoutParams lp = bar.getLayoutParams();
            // The bar is laid out as long as the wrapper is tall, so after a quarter turn it spans
            // the wrapper's full height.
            lp.width = h;
            lp.height = LayoutParams.WRAP_CONTENT;
            bar.setLayoutParams(lp);

            if (rotation == 90) {
                int endPadding = ViewTransformHelper.getPaddingEnd(bar);
                ViewTransformHelper.setRotation(bar, 90.0F);
                // Both branches shift left by half the length difference, computed in int before
                // the cast. For w = 40 and h = 300 this gives -130, moving a 300-wide bar's center
                // from x = 150 to x = 20, the middle of the wrapper. The vertical shift is half
                // the height less the end padding for 90 degrees or the start padding for 270.
                ViewTransformHelper.setTranslationX(bar, (float) (-((h - w) / 2)));
                ViewTransformHelper.setTranslationY(bar, (float) (h / 2 - endPadding));
            } else if (rotation == 270) {
                int startPadding = ViewTransformHelper.getPaddingStart(bar);
                ViewTransformHelper.setRotation(bar, -90.0F);
                ViewTransformHelper.setTranslationX(bar, (float) (-((h - w) / 2)));
                ViewTransformHelper.setTranslationY(bar, (float) (h / 2 - startPadding));
            }
        }
    }

    private VerticalSeekBar getSeekBar() {
        // Only child index 0 is considered; a child of any other type yields null.
        final View sb = getChildCount() > 0 ? getChildAt(0) : null;
        return (sb instanceof VerticalSeekBar) ? (VerticalSeekBar) sb : null;
    }

    private boolean isBarRotated() {
        final VerticalSeekBar seekBar = getSeekBar();
        return (seekBar != null) ? seekBar.useViewRotation() : false;
    }


}
