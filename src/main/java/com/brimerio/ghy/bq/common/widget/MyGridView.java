package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

/**
 * The key grid of the plate and password inputs: lifting a finger on a key hands that key's text
 * view and position to the listener.
 */
public class MyGridView extends GridView {

    public interface OnActionUpListener {
        void onActionUp(TextView view, int pos);
    }

    private OnActionUpListener onActionUpListener;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActionUpListener(OnActionUpListener onActionUpListener) {
        this.onActionUpListener = onActionUpListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && onActionUpListener != null) {
            int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (pos != AdapterView.INVALID_POSITION) {
                View child = getChildAt(pos - getFirstVisiblePosition());
                if (child instanceof TextView) {
                    onActionUpListener.onActionUp((TextView) child, pos);
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
