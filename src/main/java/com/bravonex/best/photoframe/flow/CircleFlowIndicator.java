/*
 * Draws a centred row of grey dots, one per adapter item of the attached ViewFlow, with a white
 * dot placed at the flow's current page. The flow calls setViewFlow when it takes this indicator,
 * onPageSelected after each page switch and onPageScrolled on each scroll; each call stores a page
 * position and asks for a redraw.
 */
package com.bravonex.best.photoframe.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ViewFlowCallback;

/**
 * One dot per page of a ViewFlow, centred in a row; the active dot follows the flow's scroll.
 */
public class CircleFlowIndicator extends View implements ViewFlowCallback {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;
    // The current page, fractional while the flow scrolls between two.
    private float position;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0xFF757575);
    }

    @Override
    public void setViewFlow(ViewFlow flow) {
        viewFlow = flow;
        invalidate();
    }

    @Override
    public void onPageSelected(int page) {
        position = page;
        invalidate();
    }

    @Override
    public void onPageScrolled(int offset) {
        if (viewFlow.getWidth() > 0) {
            // The flow reports its offset from its first adapter page, so dividing by the page
            // width gives a fractional page: width 1080, offset 1620 gives 1.5, halfway between
            // the second and third dots.
            position = offset / (float) viewFlow.getWidth();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Twice a dot's diameter plus padding.
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
        float spacing = 4 * radius;
        // Dots sit four radii apart and the whole row is centred: width 400, radius 8 and three
        // pages give a spacing of 32, a first dot at 168 and others at 200 and 232.
        float left = (getWidth() - (count - 1) * spacing) / 2f;
        float centreY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, centreY, radius, inactivePaint);
        }
        if (count > 0) {
            canvas.drawCircle(left + position * spacing, centreY, radius, activePaint);
        }
    }
}
