/*
 * Shows a paged, pull-to-refresh list of orders fetched with LateOrderRequest, with status fixed
 * to "2", for the current user, and shows an empty frame when a refresh finds nothing. A refresh
 * can come from onStart, from the page becoming visible, from a pull-down or from a broadcast. It
 * resets start_index and requests the first page, while a pull-up passes the last loaded order's
 * id as a cursor. Each request's OrderRequestCallback carries whether it was a refresh or a
 * load-more, and handlerMsg replaces or appends rows to match. isRefresh is set by shuaxin and
 * cleared by the callback so refreshes do not overlap.
 */
package com.brimerio.ghy.bq.module.order.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.LateOrderRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.LateOrder;
import com.brimerio.ghy.bq.module.adapter.LateOrderListAdapter;
import com.brimerio.ghy.bq.module.order.OrderTranActivity;

import java.util.ArrayList;
import java.util.List;

public class FinishOrderFragment extends BaseFragment {
    private PullToRefreshListView lv_list;
    private FrameLayout fl_empty;
    private LateOrderListAdapter tranOrderadapter;
    /**
     * The adapter wraps this exact list, so it is only ever modified in place.
     */
    private List<LateOrder> allList;
    /**
     * Order numbers already in allList, used to drop repeats across pages.
     */
    private List<String> noList;
    private int pageSize = 5;


    /**
     * 0 after a refresh, or the last order's id after a load-more; handlerMsg reads it to pick
     * setAdapter or notifyDataSetChanged.
     */
    private int start_index = 0;
    /**
     * While true, shuaxin returns without a request; the callback clears it. onMore does not read
     * it.
     */
    private boolean isRefresh = false;
    /**
     * Limits the progress dialog to the first request made by this instance.
     */
    private boolean isFirstLoad = true;

    private static int TYPE_REFRESH = 0;
    private static int TYPE_LOADMORE = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_order_run, container, false);
        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_tran);
        fl_empty = (FrameLayout) view.findViewById(R.id.fl_empty);
        return view;
    }

    @Override
    public void initData() {
        allList = new ArrayList<LateOrder>();
        noList = new ArrayList<String>();
        tranOrderadapter = new LateOrderListAdapter(act, allList);
        initIndicator();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A position with no order behind it is ignored.
                LateOrder order = (LateOrder) parent.getItemAtPosition(position);
                if (order == null) {
                    return;
                }
                Bundle data = new Bundle();
                // The whole order is passed under its class's simple name as the key.
                data.putSerializable(LateOrder.class.getSimpleName(), order);
                startActivity(OrderTranActivity.class, data);
            }
        });
        // Registered here and unregistered in onDestroy.
        initFilter();
    }

    private void initFilter() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
        act.registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only once the view exists and the page is visible, so hidden pages stay idle.
        if (mRootView != null && getUserVisibleHint()) {
            shuaxin();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can overlap with onStart's refresh; the isRefresh guard lets only one of them run.
        if (mRootView != null && isVisibleToUser) {
            shuaxin();
        }
    }

    public void shuaxin() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        start_index = 0;
        getLateOrder("");
    }

    private void getLateOrder(String id) {
        // The user id is turned into a string for this request.
        LateOrderRequest nReq = new LateOrderRequest("" + myuser.getUserInfo().getUserId(), pageSize);
        int type = TYPE_REFRESH;
        // Only a load-more sends the id cursor and is tagged TYPE_LOADMORE.
        if (!TextUtils.isEmpty(id)) {
            nReq.putId(id);
            type = TYPE_LOADMORE;
        }
        // The status is set on every request, refresh and load-more alike.
        nReq.setStatus("2");
        ClientAPI.requestAPIServer(act, nReq.getMap(), new OrderRequestCallback(type));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @param json
     * @param type 0 是下拉刷新  1是加载更多
     */
    private void handlerMsg(String json, int type) {
        // With empty data, a refresh shows the empty frame while a load-more keeps existing rows.
        if (TextUtils.isEmpty(json)) {
            if (type == TYPE_REFRESH) {
                showEmpty();
            } else {
                showContent();
            }
            showToastShort("没有更多信息");
        } else {
            // Old rows are cleared only once a refresh response with data has arrived.
            if (type == TYPE_REFRESH) {
                allList.clear();
                noList.clear();
            }
            List<LateOrder> list = GsonUtils.fromJsonList(json, LateOrder.class);
            int size = 0;
            if (list != null) {
                size = list.size();
            }
            if (size > 0) {
                showContent();
                for (LateOrder order : list) {
                    // Skips orders whose number is already listed. For example, if a later page
                    // repeats a number already in noList, that order is dropped.
                    if (!noList.contains(order.getNo())) {
                        allList.add(order);
                        noList.add(order.getNo());
                    }
                }
                // Re-attaching on refresh resets the list; notifying on load-more keeps the scroll
                // position.
                if (start_index == 0) {
                    lv_list.setAdapter(tranOrderadapter);
                } else {
                    tranOrderadapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty parsed result is handled the same as empty data.
                if (type == TYPE_REFRESH) {
                    showEmpty();
                } else {
                    showContent();
                }

            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action refreshes the list unless a refresh is already
            // running.
            if ("com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
                shuaxin();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            act.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Labels the pull-down header and pull-up footer, and wires them to shuaxin and onMore.
     */
    private void initIndicator() {
        ILoadingLayout startLabels = lv_list
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.research_goods_pull_down));
        startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
        startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));
        ILoadingLayout endLabels = lv_list
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.research_goods_pull_up));
        endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
        endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onMore();
            }
        });
    }

    private void onMore() {
        if (allList.size() > 0) {
            // The cursor is the last order's id parsed as an int; for example, a last id of "77"
            // sends id "77" for the next page.
            start_index = Integer.valueOf(allList.get(allList.size() - 1).getId());
            getLateOrder(String.valueOf(start_index));
        } else {
            // An empty list has no cursor, so only the footer spinner is stopped.
            lv_list.onRefreshComplete();
        }
    }

    class OrderRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        private int type;

        public OrderRequestCallback(int type) {
            this.type = type;
        }

        @Override
        public void onStart() {
            if (isFirstLoad) {
                isFirstLoad = false;
                popDialog.show(getActivity(), 1);
            }
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // If the flag is false, only the server's description is shown as a toast.
            if (res.getFlag()) {
                handlerMsg(res.getData(), type);
            } else {
                showToastShort(res.getDescription());
            }
            isRefresh = false;
        }

        @Override
        public void onFailure(int code, String msg) {
            // Every failure shows the same timeout message, whatever code or msg the failure
            // carries.
            showToastShort(getString(R.string.net_timeout_error));
            isRefresh = false;
        }

        @Override
        public void onFinish() {
            // Runs after each request to stop the spinner, hide the dialog and release the guard.
            lv_list.onRefreshComplete();
            popDialog.hide();
            isRefresh = false;
        }
    }

    private void showContent() {
        fl_empty.setVisibility(View.GONE);
        lv_list.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        fl_empty.setVisibility(View.VISIBLE);
        lv_list.setVisibility(View.GONE);
    }
}
