/*
 * Draws a banner page indicator as a row of rounded rectangles, one per page, where the current
 * page's bar uses the selected color and width and the others use the normal ones. onMeasure sizes
 * the view to fit exactly that row. onDraw lays the bars out left to right from x = 0 using the
 * same widths and spacing, all read from the inherited config.
 */
package com.brimerio.ghy.bq.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class MyRectangleIndicator extends BaseIndicator {

    /**
     * Reused for every bar in onDraw, so drawing allocates no rectangle per bar; after a draw it
     * holds the last bar's bounds.
     */
    public RectF indicatorRect = new RectF();

    public MyRectangleIndicator(Context context) {
        this(context, null);
    }

    public MyRectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        // With no pages, only what the base class draws is shown.
        if (count < 1) return;
        float mLeft = 0;

        for (int i = 0; i < count; i++) {
            int color = config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor();
            mPaint.setColor(color);

            int itemWidth = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            float mRight = mLeft + itemWidth;

            indicatorRect.set(mLeft, 0, mRight, config.getHeight());
            // Moves past this bar and one gap; e.g. normal width 10, selected 20, space 5, page 1
            // of 3 current: bars span 0–10, 15–35 and 40–50.
            mLeft += (itemWidth + config.getIndicatorSpace());

            canvas.drawRoundRect(indicatorRect, config.getRadius(), config.getRadius(), mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With fewer than one page, the base class's measurement is kept.
        if (count < 1) return;

        // One bar is selected, so the width is count−1 gaps and normal bars plus one selected bar,
        // with no trailing gap; with the numbers above, 2×5 + 2×10 + 20 = 50, matching the last
        // right edge drawn.
        int mWidth = (count - 1) * config.getIndicatorSpace() +
                (count - 1) * config.getNormalWidth() +
                config.getSelectedWidth();
        setMeasuredDimension(mWidth, config.getHeight());
    }
}
