/*
 * Shows a paged, pull-to-refresh list of orders fetched with FailOrdersRequest for the current
 * user, and swaps to an empty-state frame when a refresh returns nothing. A refresh can start from
 * onStart, from the page becoming visible, from a pull-down or from a broadcast. It resets
 * start_index and asks for the first page, while a pull-up sends the id of the last loaded order
 * to get the next page. Each request gets its own OrderRequestCallback tagged as refresh or
 * load-more, and handlerMsg uses that tag to replace or append rows. The isRefresh flag is set by
 * shuaxin and cleared by the callback, so refreshes do not overlap.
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
import com.brimerio.ghy.bq.common.http.request.FailOrdersRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.LateOrder;
import com.brimerio.ghy.bq.module.adapter.LateOrderListAdapter;
import com.brimerio.ghy.bq.module.order.Order2Activity;

import java.util.ArrayList;
import java.util.List;

public class FailOrderFragment extends BaseFragment {
    private PullToRefreshListView lv_list;
    private FrameLayout fl_empty;

    private LateOrderListAdapter failOrderadapter;
    /**
     * Backing list of the adapter, which is built on this same instance, so it is cleared and
     * appended in place and never reassigned.
     */
    private List<LateOrder> allFailList;
    /**
     * Order numbers already present in allFailList, used to skip orders that show up again on a
     * later page.
     */
    private List<String> noList;
    private int pageSize = 5;


    /**
     * Set to 0 by a refresh and to the last order's id by a load-more; handlerMsg reads it to
     * choose between attaching the adapter and notifying it.
     */
    private int start_index = 0;
    /**
     * True from shuaxin until the request's callback ends; while it is true, further shuaxin calls
     * return at once. onMore does not read it.
     */
    private boolean isRefresh = false;
    /**
     * Makes the progress dialog show only for the first request of this fragment instance.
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
        // The receiver stays registered until onDestroy unregisters it.
        initFilter();
        allFailList = new ArrayList<LateOrder>();
        noList = new ArrayList<String>();
        failOrderadapter = new LateOrderListAdapter(act, allFailList);
        initIndicator();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops rapid repeat taps so the detail screen opens once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                LateOrder order = (LateOrder) parent.getItemAtPosition(position);
                // A position with no order behind it does nothing.
                if (order == null) {
                    return;
                }
                Bundle data = new Bundle();
                data.putString("orderid", order.getId());
                data.putInt("status", order.getStatus());
                data.putInt("orderfrom", 3);
                startActivity(Order2Activity.class, data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mRootView is null until the view exists; loading only when the page is visible keeps
        // hidden pages from fetching.
        if (mRootView != null && getUserVisibleHint()) {
            shuaxin();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire near onStart's refresh; while the first request is still running, the
        // second shuaxin call returns early.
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
        // An empty id makes getFailOrder send no cursor and tag the callback as a refresh.
        getFailOrder("");
    }

    private void getFailOrder(String id) {
        FailOrdersRequest nReq = new FailOrdersRequest(myuser.getUserInfo().getUserId(), pageSize);
        int type = TYPE_REFRESH;
        // Only a load-more adds the id cursor; user id and page size are always sent.
        if (!TextUtils.isEmpty(id)) {
            nReq.putId(id);
            type = TYPE_LOADMORE;
        }
        // The callback keeps the type, so each response is handled as the kind of request that
        // produced it.
        ClientAPI.requestAPIServer(act, nReq.getMap(), new OrderRequestCallback(type));
    }

    /**
     * @param json
     * @param type 0 是下拉刷新  1是加载更多
     */
    private void handlerMsg(String json, int type) {
        // For empty data, a refresh shows the empty frame and a load-more keeps the current rows
        // visible; the toast shows in both cases.
        if (TextUtils.isEmpty(json)) {
            showToastShort("没有更多信息");
            if (type == TYPE_REFRESH) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            // Clearing only after a successful response keeps the old rows on screen until new
            // data arrives.
            if (type == TYPE_REFRESH) {
                allFailList.clear();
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
                    // Deduplicates by order number. For example, if page 2 repeats an order whose
                    // number is already in noList, it is dropped. contains is a linear scan, so
                    // cost grows with the list.
                    if (!noList.contains(order.getNo())) {
                        allFailList.add(order);
                        noList.add(order.getNo());
                    }
                }
                // A refresh re-attaches the adapter, which resets the list; a load-more only
                // notifies, so the scroll position is kept.
                if (start_index == 0) {
                    lv_list.setAdapter(failOrderadapter);
                } else {
                    failOrderadapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty parsed list is treated like empty data.
                if (type == TYPE_REFRESH) {
                    showEmpty();
                } else {
                    showContent();
                }
            }
        }
    }


    /**
     * Sets the header (pull-down) and footer (pull-up) labels, and routes pull-down to shuaxin and
     * pull-up to onMore.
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

    @Override
    public void onClick(View v) {

    }


    /**
     * Any broadcast with this action triggers a refresh, subject to the isRefresh guard.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
                shuaxin();
            }
        }
    };

    private void initFilter() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
        act.registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        if (mReceiver != null) {
            act.unregisterReceiver(mReceiver);
        }
    }


    private void onMore() {
        if (allFailList.size() > 0) {
            // The cursor is the last loaded order's id parsed as an int; for example, a last id of
            // "1042" requests the page after it with id "1042".
            start_index = Integer.valueOf(allFailList.get(allFailList.size() - 1).getId());
            getFailOrder(String.valueOf(start_index));
        } else {
            // With nothing loaded there is no cursor, so the footer spinner is just stopped.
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
            // If the flag is false, the server description is shown as a toast and the list is
            // left unchanged.
            if (res.getFlag()) {
                handlerMsg(res.getData(), type);
            } else {
                showToastShort(res.getDescription());
            }
            // Cleared here and again in onFinish, so the guard is released whatever the outcome.
            isRefresh = false;
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
            isRefresh = false;
        }

        @Override
        public void onFinish() {
            // Stops the header or footer spinner and hides the dialog after every request.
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
