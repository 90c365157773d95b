/*
 * Declares the view for the receipt freight records list, with the same methods as the all-records
 * view: the progress dialog, toasts, the adapter, the click, refresh and load-more listeners,
 * ending a refresh, and the three labels for each end of the list.
 */
package com.brimerio.ghy.bq.view;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;

public interface IFreightReceiptRecordView {
    /** 显示进度条 */
    void showPopDialog();

    /** 隐藏进度条 */
    void hidePopDialog();

    /** 显示短期消息 */
    void showToastShort(String text);

    void setAdapter(BaseAdapter adapter);

    void onRefreshComplete();

    void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<?> listener);

    void setOnPMoreListener(PullToRefreshListView.PMoreListener listener);
    void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    void setStartLabels(String pull,String refresh,String release);

    void setEndLabels(String pull,String refresh,String release);
}
