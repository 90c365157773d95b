/*
 * Shows a horizontal row of star images filled up to a chosen rating. The constructor reads count,
 * drawables, spacing and the clickable flag from the RatingBar styleable, then builds one
 * ImageView per star. setStar repaints the stars and setStarCount rebuilds them. Click handlers
 * read mClickable and star at click time, so later setters change how existing stars react.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimerio.ghy.bq.R;

public class MyRatingBar extends LinearLayout {
    private OnRatingChangeListener onRatingChangeListener;

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * When false, a click leaves the rating unchanged but still reaches the listener.
     */
    private boolean mClickable;

    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * Used as the right padding between stars, so a new value only affects stars built afterwards
     * by setStarCount.
     */
    private float starImageSize;

    public void setStarImageSize(int starImageSize) {
        this.starImageSize = starImageSize;
    }
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private int starCount;
    private int star;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        initAttrs(context, attrs);
        addStar(context);
    }

    private void addStar(Context context) {
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView(context, i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(indexOfChild(v) + 1);
                    }
                    if (onRatingChangeListener != null) {
                        // A clickable bar reports the zero-based index of the tapped star.
                        // Otherwise the listener gets the current rating minus one, so a rating of
                        // 3 reports 2 whichever star was hit.
                        onRatingChangeListener.onRatingChange(v, mClickable ? indexOfChild(v) : star - 1);
                    }
                }
            });
            addView(imageView);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by their position in the styleable array. A missing count gives no
        // stars.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starImageSize=mTypedArray.getDimension(4, 5.0f);
        starCount=mTypedArray.getInteger(1,0);
        starEmptyDrawable=mTypedArray.getDrawable(2);
        starFillDrawable=mTypedArray.getDrawable(3);
        mClickable =mTypedArray.getBoolean(0,false);
        mTypedArray.recycle();
    }

    private ImageView getStarImageView(Context context, int index) {
        ImageView imageView=new ImageView(context);
        // The last star gets no right padding, so the row ends at its final image.
        if (index!=starCount-1) {
            imageView.setPadding(0, 0, Math.round(starImageSize), 0);
        }
        imageView.setImageDrawable(starEmptyDrawable);
        return imageView;
    }


    public void setStar(int star) {
        // The field keeps the value before clamping, so on a five-star bar getStar can return 7
        // while five stars are drawn.
        this.star=star;
        if(star>starCount){
            star=starCount;
        }
        if(star<0){
            star=0;
        }
        for (int i = 0; i < star; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        // Walks back from the last star to the clamped count. With five stars and a rating of 2,
        // indexes 4, 3 and 2 are emptied.
        for (int i = starCount - 1; i >= star; i--) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
    }

    public void setStarCount(int starCount) {
        // Zero or negative counts are ignored. The new stars start empty, so call setStar again to
        // show a rating.
        if(starCount>0){
            removeAllViews();
            this.starCount = starCount;
            addStar(getContext());

        }

    }

    public int getStar() {
        return star;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(View view, int position);

    }
}
