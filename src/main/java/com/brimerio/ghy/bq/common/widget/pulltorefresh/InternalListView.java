/*
 * Extends ListView with a tap-to-load-more footer for pull-to-refresh lists and passes empty views
 * straight to ListView. The constructor reads a PullToRefresh mode from XML. setAdapter then adds
 * the footer unless that mode is DISABLED. Callers switch the footer between its idle hint and its
 * loading hint with showMoreView, loadMoreView and hideMoreView, and a tap on it calls the
 * registered MoreListener. Drawing and touch dispatch catch IndexOutOfBoundsException instead of
 * letting it propagate.
 */
package com.brimerio.ghy.bq.common.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;

public class InternalListView extends ListView implements EmptyViewMethodAccessor {

    private PullToRefreshBase.Mode mMode;
    public interface MoreListener {
        void onMoreListener();
    }

    private LinearLayout moreView;
    private TextView tv_more;

    public void setOnMoreListener(MoreListener listener) {
        this.slistener = listener;
    }

    private MoreListener slistener;

    public InternalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // If index 12 of the styleable has no value, mMode stays null, and addMoreView still adds
        // the footer because only DISABLED skips it.
        if (a.hasValue(12)) {
            mMode = PullToRefreshBase.Mode.mapIntToValue(a.getInteger(12, 0));
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // ignore IndexOutOfBoundsException raised while drawing
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Reports the event as unhandled once an IndexOutOfBoundsException has been caught.
            return false;
        }
    }

    @Override
	public void setAdapter(ListAdapter adapter) {
        // The footer is added before the adapter is set, because older ListView versions accept
        // footer views only before setAdapter. The moreView check in addMoreView stops repeated
        // setAdapter calls from adding a second footer.
        addMoreView();
        super.setAdapter(adapter);
	}

    private void addMoreView() {
        if (mMode == PullToRefreshBase.Mode.DISABLED  || moreView != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
        moreView = new LinearLayout(getContext());
        LinearLayout moreFoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.xlistview_footer,null);
        moreView.addView(moreFoot,lp);
        tv_more = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止快速的点击多次导致加载多次分页的数据
                if (slistener != null && !tv_more.getText().toString().equals("加载中...")) {
                    // loadMoreView switches the hint to the loading text before the callback runs,
                    // so later taps fail the text check until hideMoreView or showMoreView resets
                    // the hint.
                    loadMoreView();
                    slistener.onMoreListener();
                }
            }
        });
        // The footer starts hidden; showMoreView and loadMoreView show it, hideMoreView hides it.
        moreView.setVisibility(View.GONE);
        addFooterView(moreView);
    }
    public void hideMoreView() {
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
            // Resets the hint while the footer is hidden, so the next show starts from the idle
            // text rather than the loading text.
            tv_more.setText("查看更多......");
        }
    }
    public void showMoreView() {
        if (moreView != null) {
            tv_more.setText("查看更多......");
            moreView.setVisibility(View.VISIBLE);
        }
    }
    public void loadMoreView() {
        if (moreView != null) {
            tv_more.setText("加载中...");
            moreView.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Hands the empty view to the ListView, as setEmptyViewInternal does.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		super.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		/*
		 * Let's call the ListView's setEmptyView() method instead.
		 */
		super.setEmptyView(emptyView);
	}

}
