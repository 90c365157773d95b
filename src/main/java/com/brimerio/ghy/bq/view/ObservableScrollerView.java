package com.brimerio.ghy.bq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the order list screen (it is scrolled back to the top from the code).
 */
public class ObservableScrollerView extends ScrollView {
    public ObservableScrollerView(Context context) {
        super(context);
    }

    public ObservableScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
