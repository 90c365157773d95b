// Stand-in for jenly ViewfinderView (com.github.jenly1314:viewfinderview, not served): a plain
// scanner overlay. showScanner() draws the scanning frame; showResultPoints() draws a marker at
// each code found and a tap on a marker tells the listener its index.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Point> points = new ArrayList<>();
    private OnItemClickListener listener;
    private final float radius;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 16 * context.getResources().getDisplayMetrics().density;
    }

    public boolean isShowPoints() {
        return !points.isEmpty();
    }

    public void showScanner() {
        points.clear();
        invalidate();
    }

    public void showResultPoints(List<Point> results) {
        points.clear();
        if (results != null) points.addAll(results);
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < points.size(); i++) {
                Point p = points.get(i);
                if (Math.hypot(event.getX() - p.x, event.getY() - p.y) <= radius * 2) {
                    listener.onItemClick(i);
                    return true;
                }
            }
        }
        return isShowPoints() || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points.isEmpty()) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 4);
            paint.setColor(Color.parseColor("#1FB3E2"));
            canvas.drawRect(l, t, l + side, t + side, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4CAF50"));
            for (Point p : points) canvas.drawCircle(p.x, p.y, radius, paint);
        }
    }
}
