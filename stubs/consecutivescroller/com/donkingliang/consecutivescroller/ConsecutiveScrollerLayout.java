// Stand-in for ConsecutiveScroller (com.github.donkingliang, served only by JitPack): its
// children stacked top to bottom, each at most the layout's height (a match_parent child gets
// it), scrolled as one by a vertical drag until the last child fills the layout; a drag the
// touched inner list can take back (it is scrolled down) is left to that list. No fling,
// sticky or consecutive attributes.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ConsecutiveScrollerLayout extends ViewGroup {
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        scrollTo(0, getScrollY());
    }

    /** All the children's height: with the view's own height and scrollY it tells how far it can scroll. */
    @Override
    protected int computeVerticalScrollRange() {
        int range = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) range += getChildAt(i).getHeight();
        }
        return range;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, computeVerticalScrollRange() - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = lastY - ev.getY();
            if (Math.abs(dy) > touchSlop && (dy > 0 ? canScrollVertically(1)
                    : canScrollVertically(-1) && !scrolledDown(this, ev.getX(), ev.getY()))) {
                dragging = true;
                lastY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, Math.round(lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }

    /** Whether a view under (x, y), in [group]'s coordinates, is scrolled down and can take a downward drag back. */
    private static boolean scrolledDown(ViewGroup group, float x, float y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() != VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
            if (child.canScrollVertically(-1) || child instanceof ViewGroup && scrolledDown((ViewGroup) child, cx, cy)) return true;
        }
        return false;
    }
}
