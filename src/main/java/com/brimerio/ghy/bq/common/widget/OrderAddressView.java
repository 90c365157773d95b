/*
 * Lists address strings as numbered rows in a vertical layout. setContents stores the list and
 * requests layout. Each measure pass then clears the children and inflates one item_order_detail
 * row per string before they are measured.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;

import java.util.List;

public class OrderAddressView extends LinearLayout {

    private TextView tv_address;
    private Context mContext;
    private List<String> contents;

    public OrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are recreated on every measure, so changes made to them from outside do not last.
        removeAllViews();
        // A null or empty list leaves the view with no rows.
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                View orderDetailView = View.inflate(mContext, R.layout.item_order_detail, null);
                TextView tv_number = (TextView) orderDetailView.findViewById(R.id.tv_number);
                // Numbering is one-based, so the first address shows "1".
                tv_number.setText((i + 1) + "");
                tv_address = (TextView) orderDetailView.findViewById(R.id.tv_address);
                tv_address.setText(contents.get(i));
                if (i == contents.size() - 1) {//-由于看不清将最后一个的下滑线设置隐藏
                    View tv_line = orderDetailView.findViewById(R.id.tv_line);
                    tv_line.setVisibility(GONE);
                }
                addView(orderDetailView);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//需要调，为了确定宽高
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
        requestLayout();//-刷新view，不然不会去执行onMeasure
    }
}
