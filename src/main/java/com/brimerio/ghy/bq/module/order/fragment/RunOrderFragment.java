/*
 * Shows the signed-in user's orders with status "1" in a pull-to-refresh list, a page at a time,
 * and switches to an empty view when a refresh returns nothing. A refresh happens on resume, on
 * becoming visible, on pull-down or on a matching broadcast; it resets start_index and asks for
 * the first page. A pull-up passes the last shown order's id to get the next page. Both paths go
 * through getLateOrder, and OrderRequestCallback carries the request kind into handlerMsg. The
 * isRefresh flag is set by shuaxin and cleared by the callback, so a second refresh cannot start
 * while one is in flight.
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
import com.brimerio.ghy.bq.subida.OrderListAct;

import java.util.ArrayList;
import java.util.List;

public class RunOrderFragment extends BaseFragment {

	/**
	 * Request kinds carried by OrderRequestCallback into handlerMsg: a refresh replaces the list
	 * and a load-more appends to it.
	 */
	private static int TYPE_REFRESH = 0;
	private static int TYPE_LOADMORE = 1;

	private PullToRefreshListView lv_list;

	/**
	 * allList backs the adapter, and noList holds the order numbers already in allList, so a page
	 * that overlaps the previous one adds no duplicate rows.
	 */
	private List<LateOrder> allList;
	private LateOrderListAdapter tranOrderadapter;
	private FrameLayout fl_empty;

	private List<String> noList;

	/**
	 * Page size sent with every request. start_index is 0 for a refresh and the last order's id
	 * after a pull-up; handlerMsg uses it to choose between setAdapter and notifyDataSetChanged.
	 */
	private int pageSize = 5;
	private int start_index = 0;

	/**
	 * Other code can force a refresh by broadcasting this action; initFilter registers the
	 * receiver and onDestroy unregisters it.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
				shuaxin();
			}
		}
	};

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_order_run, container,
				false);
		lv_list = (PullToRefreshListView) view
				.findViewById(R.id.lv_tran);

		fl_empty = (FrameLayout) view
				.findViewById(R.id.fl_empty);
		return view;
	}

	@Override
	public void initData() {
		allList = new ArrayList<LateOrder>();
		noList = new ArrayList<String>();
		tranOrderadapter = new LateOrderListAdapter(act, allList);

		initIndicator();
		// Opens the detail screen for the tapped order and passes the order serialized under its
		// class simple name. An is_oms of 0 picks OrderTranActivity and any other value picks
		// OrderListAct; rapid repeat taps are dropped.
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (ClickUtils.isFastClick()) {
					return;
				}

				LateOrder order = (LateOrder) parent
						.getItemAtPosition(position);
				if(order == null){
					return;
				}

				Bundle data = new Bundle();
				data.putSerializable(LateOrder.class.getSimpleName(), order);

				if(order.getIs_oms() == 0){
					startActivity(OrderTranActivity.class, data);
				}else{
					startActivity(OrderListAct.class, data);
				}
			}
		});

		initFilter();
	}

	private void initFilter() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
		act.registerReceiver(mReceiver, mFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		shuaxin();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mRootView != null && getUserVisibleHint()) {
			return;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (mRootView != null && isVisibleToUser) {
			shuaxin();
		}
	}

	/**
	 * Starts a first-page reload unless one is already running. The flag is cleared in the
	 * callback, or in getLateOrder when there is no user.
	 */
	public void shuaxin() {
		if (isRefresh) {
			return;
		}
		isRefresh = true;

		start_index = 0;
		getLateOrder("");
	}

	private void getLateOrder(String id) {
		// With no user no request is sent, so the flag and the spinner are reset here; otherwise
		// every later refresh would return at once.
		if(myuser == null) {
			isRefresh = false;
			lv_list.onRefreshComplete();
			return;
		}

		LateOrderRequest nReq = new LateOrderRequest(
				myuser.getUserInfo().getUserId()+"",pageSize);

		// An empty id means the first page. For example, getLateOrder("42") puts 42 into the
		// request and marks the reply as a load-more.
		int type = TYPE_REFRESH;
		if (!TextUtils.isEmpty(id)) {
			nReq.putId(id);
			type = TYPE_LOADMORE;
		}

		nReq.setStatus("1");
		ClientAPI.requestAPIServer(act, nReq.getMap(),
				new OrderRequestCallback(type));
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * On a refresh both lists are cleared before parsing, and each parsed order is then appended
	 * unless its number is already in noList. For example, a first page with numbers A and B,
	 * followed by a load-more returning B and C, leaves A, B and C. An empty body or empty list
	 * shows the empty view on a refresh but keeps the list on a load-more.
	 */
	private void handlerMsg(String json, int type) {
		if (TextUtils.isEmpty(json)) {
			showToastShort("没有更多信息");
			if (type == TYPE_REFRESH) {
				showEmpty();
			} else {
				showContent();
			}
		} else {
			if (type == TYPE_REFRESH) {
				allList.clear();
				noList.clear();
			}
			List<LateOrder> list = GsonUtils.fromJsonList(json,
					LateOrder.class);

			int size = 0;
			if (list != null) {
				size = list.size();
			}
			if (size > 0) {
				showContent();
				for (LateOrder order : list) {
					if (!noList.contains(order.getNo())) {
						allList.add(order);
						noList.add(order.getNo());
					}
				}

				if(start_index == 0){
					lv_list.setAdapter(tranOrderadapter);
				}else{
					tranOrderadapter.notifyDataSetChanged();
				}
			} else {
				// 服务器无数据 更新空窗口
				if (type == TYPE_REFRESH) {
					showEmpty();
				} else {
					showContent();
				}
			}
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

	class OrderRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
		private int type;

		public OrderRequestCallback(int type) {
			this.type = type;
		}

		@Override
		public void onStart() {
			// The progress dialog appears only for this fragment's first request; later loads show
			// only the list's pull indicator.
			if (isFirstLoad) {
				isFirstLoad = false;
				popDialog.show(getActivity(), 1);
			}

			if (type == TYPE_REFRESH) {
				shuaxin();
			}
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			if (res.getFlag()) {
				handlerMsg(res.getData(), type);
			} else {
				showToastShort(res.getDescription());
			}

			isRefresh = false;
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastShort(getString(R.string.net_timeout_error));
			isRefresh = false;
		}

		/**
		 * Stops the pull indicator, hides the dialog and clears isRefresh so that the next refresh
		 * can start.
		 */
		@Override
		public void onFinish() {
			lv_list.onRefreshComplete();
			popDialog.hide();

			isRefresh = false;
		}
	}

	private boolean isRefresh = false;
	private boolean isFirstLoad = true;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {
			act.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Sets the labels for pull-down (refresh) and pull-up (load more), and routes the two gestures
	 * to shuaxin and onMore.
	 */
	private void initIndicator() {
		ILoadingLayout startLabels = lv_list
				.getLoadingLayoutProxy(true, false);
		startLabels
				.setPullLabel(getString(R.string.research_goods_pull_down));
		startLabels
				.setRefreshingLabel(getString(R.string.research_goods_pull_on));
		startLabels
				.setReleaseLabel(getString(R.string.research_goods_pull_release));

		ILoadingLayout endLabels = lv_list
				.getLoadingLayoutProxy(false, true);
		endLabels
				.setPullLabel(getString(R.string.research_goods_pull_up));
		endLabels
				.setRefreshingLabel(getString(R.string.research_goods_pull_on));
		endLabels
				.setReleaseLabel(getString(R.string.research_goods_pull_release_more));

		lv_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						shuaxin();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onMore();
					}
				});
	}

	/**
	 * The last shown order's id is the paging cursor, so getId must be numeric text or
	 * Integer.valueOf throws. With no rows there is nothing to page from, and only the pull
	 * indicator is stopped.
	 */
	private void onMore() {
		if (allList.size() > 0) {
			start_index = Integer.valueOf(allList.get(allList.size() - 1)
					.getId());
			getLateOrder(start_index + "");
		} else {
			lv_list.onRefreshComplete();
		}
	}

}
