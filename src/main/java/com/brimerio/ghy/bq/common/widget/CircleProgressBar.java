/*
 * Draws a circular progress indicator: a base ring, an optional full-circle second-progress track,
 * a progress arc sweeping from startAngle in proportion to progress over max, and optional centred
 * multi-line text. Colours, widths, max, style and text come from styled attributes read once in
 * init, while onDraw recomputes the geometry from the current view size on every pass. setProgress
 * and setText post an invalidate, so they can be called off the UI thread and the new value shows
 * on the next frame.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.brimerio.ghy.bq.R;

public class CircleProgressBar extends View {
    private int roundColor;
    private int progressColor;
    private int secondProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private float progressWidth;
    private String text;
    private int startAngle;
    private int style;

    /**
     * Values of the style attribute: 0 draws outlines and 1 draws filled shapes; any other value
     * leaves the reset paint's default style for the ring and draws no arc at all.
     */
    private static final int STROKE = 0;
    private static final int FILL = 1;
    private Paint paint;
    private RectF progressRect;
    private float max;
    private boolean textShow;
    private TextPaint textPaint;
    private boolean showSecondProgress;
    /**
     * setProgress keeps this between 0 and max at the time of the call.
     */
    private float progress;


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }


    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        // Any attribute missing from the XML takes its default; progressWidth and
        // secondProgressColor default to the ring width and colour read just before them, so that
        // read order matters.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        roundColor = typedArray.getColor(3, Color.RED);
        roundWidth = typedArray.getDimension(4, 5);
        progressColor = typedArray.getColor(1, Color.GREEN);
        progressWidth = typedArray.getDimension(2, roundWidth);
        max = typedArray.getFloat(0, 100);
        style = typedArray.getInt(8, 0);
        startAngle = typedArray.getInt(7, 90);

        text = typedArray.getString(9);
        textColor = typedArray.getColor(10, Color.BLACK);
        textSize = typedArray.getDimension(12, 11);
        textShow = typedArray.getBoolean(11, false);
        showSecondProgress = typedArray.getBoolean(6, false);
        secondProgressColor = typedArray.getColor(5, roundColor);
        typedArray.recycle();

        progressRect = new RectF();
        textPaint = new TextPaint();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the smaller side so the ring fits, and r subtracts half the stroke because the
        // stroke is centred on the path: a 200x160 view with roundWidth 10 gives min 160, mid 80,
        // r 75. The centre is (mid, mid), so in a non-square view the circle sits against the
        // top-left corner.
        int min = Math.min(getWidth(), getHeight());
        int mid = min / 2;
        int r = (int) (mid - roundWidth / 2);

        paint.reset();
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);  //设置圆环的颜色
        paint.setAntiAlias(true);  //消除锯齿
        switch (style) {
            case STROKE:
                paint.setStyle(Paint.Style.STROKE);
                break;
            case FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
        }
        canvas.drawCircle(mid, mid, r, paint); //画一个圆

        //---------------画底下的圆弧----------
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);  //该方法设置画出的线为圆头（就是由方形变成圆形）
        progressRect.set(mid - r, mid - r, mid + r, mid + r);  //设置矩形表示的范围
        // Sweep in degrees: progress 25 with max 100 gives 90, drawn clockwise from startAngle,
        // whose default of 90 points straight down in canvas coordinates.
        float angle = progress * 360 / max;
        paint.setColor(Color.GREEN);
        switch (style) {
            case STROKE:
                paint.setStyle(Paint.Style.STROKE);
                // The second-progress track is a full 360 degree arc drawn beneath the progress
                // arc in the same style.
                if (showSecondProgress) {
                    paint.setColor(secondProgressColor);
                    canvas.drawArc(progressRect, 0, 360, false, paint); //画圆弧
                }
                paint.setColor(progressColor);
                canvas.drawArc(progressRect, startAngle , angle, false, paint); //画圆弧
                break;
            case FILL:
                // useCenter is true for the fill style, so both arcs become pie slices instead of
                // outlines.
                if (showSecondProgress) {
                    paint.setColor(secondProgressColor);
                    canvas.drawArc(progressRect, 0, 360, true, paint); //画圆弧
                }
                paint.setColor(progressColor);
                canvas.drawArc(progressRect,  startAngle, angle, true, paint); //画圆弧
                break;
        }

        //-----------------画文字-----------
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        if (textShow && text != null && text.length() > 0) {
            // Text wraps inside the ring: its width is min minus both ring widths and a 5 px
            // margin, and it starts at roundWidth + 5. With min 160 and roundWidth 10 the text is
            // 135 px wide from x 15, then centred vertically on mid.
            int maxwidth = (int) (min - 2 * roundWidth - 5); //允许的最大宽度
            StaticLayout layout = new StaticLayout(text, textPaint, maxwidth, Layout.Alignment.ALIGN_CENTER, 1, 1, true);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.translate(roundWidth + 5, mid - layout.getHeight() / 2);  //平移画布，使文字垂直居中
            layout.draw(canvas);
            canvas.restore();
        }
    }


    public void setMax(int max) {
        // Only negative values are rejected; the new max applies from the next redraw, and a
        // stored progress above it stays until setProgress is called again.
        if (max < 0) {
            throw new IllegalArgumentException("max ont less than 0");
        }
        this.max = max;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so with max 100 a call of setProgress(150) stores 100.
        this.progress = (progress > max) ? max : progress;
        postInvalidate();
    }

    public synchronized void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setSecondProgressColor(int secondProgressColor) {
        // The new colour shows only on the next redraw, because this setter does not invalidate.
        this.secondProgressColor = secondProgressColor;
    }
}
