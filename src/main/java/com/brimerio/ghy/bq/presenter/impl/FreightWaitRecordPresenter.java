/*
 * Drives a fragment's paged list of income-detail records, fetched from the model with a fixed
 * type of 2. The view object is cast to Fragment throughout to reach its Activity, so it must be a
 * Fragment attached to an activity. init registers a refresh broadcast receiver, builds the list
 * and adapter, and wires the item-click and pull listeners. A full refresh clears the list and
 * requests from cursor 0. Each later page passes the last loaded item's order id as the cursor.
 * Results are parsed in handlerMsg and appended to the list, and toasts go through mHandler.
 */
package com.brimerio.ghy.bq.presenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.VhcIncomeDetail;
import com.brimerio.ghy.bq.model.IFreightRecordModel;
import com.brimerio.ghy.bq.model.impl.FreightRecordModel;
import com.brimerio.ghy.bq.module.adapter.VhcIncomeDetailAdapter;
import com.brimerio.ghy.bq.module.order.OrderTranActivity;
import com.brimerio.ghy.bq.presenter.IFreightWaitRecordPresenter;
import com.brimerio.ghy.bq.view.IFreightWaitRecordView;

import java.util.ArrayList;
import java.util.List;

public class FreightWaitRecordPresenter implements IFreightWaitRecordPresenter {
	private static final String TAG = FreightWaitRecordPresenter.class
			.getSimpleName();
	/**
	 * Loaded once in initData; while it is null, geVhcIncomeDetail sends no request at all.
	 */
	public MyUser myuser;
	// 初始偏移量
	private long start_index = 0;
	/**
	 * Passed unchanged to every model request; nothing in this class changes it.
	 */
	private int type = 2;
	private IFreightRecordModel freightRecordModel;
	private IFreightWaitRecordView freightRecordView;
	/**
	 * Holds the records already shown; its last element's order id is the cursor for the next page
	 * request.
	 */
	private List<VhcIncomeDetail> allList;
	private VhcIncomeDetailAdapter mAdaper;

	public FreightWaitRecordPresenter(IFreightWaitRecordView freightRecordView) {
		this.freightRecordView = freightRecordView;
		freightRecordModel = new FreightRecordModel();

	}

	/**
	 * Every refresh path reads allList and mAdaper, which exist only after initData has run.
	 */
	@Override
	public void init() {
		initFilter();
		initData();
		setListener();
	}

	public void initData() {
		initIndicator();
		allList = new ArrayList<VhcIncomeDetail>();
		// Later code appends to allList and then either sets this adapter on the view or notifies
		// it.
		mAdaper = new VhcIncomeDetailAdapter(((Fragment)freightRecordView).getActivity(),
				allList);
		myuser = MyUserManager.getInstance(((Fragment)freightRecordView).getActivity()).getUser();
	}

	@Override
	public void getFreightRecordInfo() {
		// Full reload from cursor 0, showing the pop dialog while the request runs.
		shuaxin(true);
	}


	// 初始化加载时Loaing的显示样式
	private void initIndicator() {
		// Start labels belong to the pull-down gesture and end labels to the pull-up gesture; each
		// text comes from the activity's string resources.
		freightRecordView.setStartLabels(((Fragment)freightRecordView).getActivity()
				.getResources().getString(R.string.research_goods_pull_down),
				((Fragment)freightRecordView).getActivity().getResources().getString(
						R.string.research_goods_pull_on),
				((Fragment)freightRecordView).getActivity().getResources().getString(
						R.string.research_goods_pull_release));
		freightRecordView.setEndLabels(((Fragment)freightRecordView).getActivity()
				.getResources().getString(R.string.research_goods_pull_up),
				((Fragment)freightRecordView).getActivity().getResources().getString(
						R.string.research_goods_pull_on),
				((Fragment)freightRecordView).getActivity().getResources().getString(
						R.string.research_goods_pull_release_more));



	}
	void setListener() {

		// 货物条目点击事件
		freightRecordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 防止重复点击
				if (ClickUtils.isFastClick()) {
					return;
				}

				VhcIncomeDetail order = (VhcIncomeDetail) parent
						.getItemAtPosition(position);
				Bundle data = new Bundle();
				// The order id is turned into a string and passed as the "orderid" extra.
				data.putString("orderid", "" + order.getOrd_id());
				startActivity(OrderTranActivity.class, data);
			}
		});

		// 刷新
		freightRecordView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			/**
			 * 下拉刷新
			 */
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Pull-down clears the list and reloads from 0 without the dialog.
						shuaxin(false);
					}


					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						// For example, if the last loaded item has order id 512, the next request
						// is sent with id 512; with an empty list no request is sent and only the
						// refresh indicator is stopped.
						if (allList.size() > 0) {
							start_index = allList.get(allList.size() - 1)
									.getOrd_id();
							geVhcIncomeDetail(start_index, false);
						} else {
							freightRecordView.onRefreshComplete();
						}
					}
				});
		freightRecordView.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {
			@Override
			public void onMoreListener() {

				// Same cursor rule as pull-up, but an empty list does nothing here, not even
				// onRefreshComplete.
				if (allList.size() > 0) {
					start_index = allList.get(allList.size() - 1)
							.getOrd_id();
					geVhcIncomeDetail(start_index, false);
				}
			}
		});

	}

	/**
	 * 刷新数据的时候调用此方法
	 */
	public void geVhcIncomeDetail(long id, boolean hasDialog) {
		if(myuser!=null){
			// The user id comes from the stored user; the callback carries hasDialog so onStart
			// knows whether to show the dialog.
			freightRecordModel.getFreightRecordInfo(myuser.getUserInfo().getUserId(), ((Fragment)freightRecordView).getActivity(), type, id,
					new RequestCallback(hasDialog));
		}


	}

	/**
	 * 从服务器上刷新新的数据
	 */
	private void shuaxin(boolean hasDialog) {
		// The list is cleared and the adapter notified before the request, so the view shows no
		// rows until the new data arrives.
		allList.clear();
		mAdaper.notifyDataSetChanged();
		// Resetting the cursor to 0 makes handlerMsg set the adapter on the view instead of only
		// notifying it.
		start_index = 0;
		geVhcIncomeDetail(start_index, hasDialog);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Matches the action that JPushReceiver.freshActivity broadcasts, so a push message
			// reloads this list.
			if ("com.brimerio.ghy.bq.refresh_tran_push".equals(action)) {
				// 刷新数据的时候调用
				shuaxin(false);
			}
		}
	};
	// 注册广播
	private void initFilter() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
		((Fragment)freightRecordView).getActivity().registerReceiver(mReceiver, mFilter);
	}
	@Override
	public void onDestroy() {
		// mReceiver is assigned at construction, so this test always passes; unregisterReceiver
		// throws IllegalArgumentException if initFilter never registered it.
		if (mReceiver != null) {
			((Fragment)freightRecordView).getActivity().unregisterReceiver(mReceiver);
		}

	}

	// 处理返回的数据
	public void handlerMsg(String data) {
		// Empty data, including the "" that onFailure passes, produces only the "no more
		// information" toast.
		if (TextUtils.isEmpty(data)) {
			Message message = Message.obtain();
			message.what = TOAST_SHORT;
			message.obj = "没有更多信息";
			mHandler.sendMessage(message);
		} else {
			List<VhcIncomeDetail> list = GsonUtils.fromJsonList(data,
					VhcIncomeDetail.class);
			// A null or empty parsed list leaves the list and adapter untouched and shows no
			// toast.
			if (list != null && list.size() > 0) {
				allList.addAll(list);
				// A cursor of 0 means this is the first page after a reset, so the adapter is
				// attached; later pages only notify it.
				if (start_index == 0) {
					freightRecordView.setAdapter(mAdaper);
				} else {
					mAdaper.notifyDataSetChanged();
				}
			}
		}
	}
	public static final int TOAST_SHORT = 0;

	/**
	 * Created without an explicit Looper, so it runs on the looper of the thread that builds the
	 * presenter; this is where toasts are shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == TOAST_SHORT) {
				freightRecordView.showToastShort((String) msg.obj);
			}
		}
	};

	/**
	 * Opens the given activity from the fragment's activity, passing the bundle as extras and
	 * using the right_in/none_to transition.
	 */
	public <T> void startActivity(Class<T> activityClass, Bundle data) {
		Intent intent = new Intent();
		intent.putExtras(data);
		intent.setClass(((Fragment)freightRecordView).getActivity(), activityClass);
		((Fragment)freightRecordView).getActivity().startActivity(intent);
		((Fragment)freightRecordView).getActivity().overridePendingTransition(R.anim.right_in, R.anim.none_to);
	}

	/**
	 * 封装了callback对回调做了处理
	 */
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback{
		/**
		 * Decides only whether onStart shows the dialog; onFinish hides the dialog and ends the
		 * refresh in both cases.
		 */
		private boolean hasDialog=false;
		public RequestCallback(boolean hasDialog){
			this.hasDialog=hasDialog;
		}
		@Override
		public void onStart() {
			if(hasDialog){
				freightRecordView.showPopDialog();
			}
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// Data is used only when the flag is true and the code is 200; any other reply shows
			// the server's description as a toast.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData());
			} else {
				// 提示信息
				Message message = Message.obtain();
				message.what = TOAST_SHORT;
				message.obj = res.getDescription();
				mHandler.sendMessage(message);
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// Two toasts are queued here: "no more information" from handlerMsg, then the timeout
			// message.
			handlerMsg("");
			// 提示信息
			Message message = Message.obtain();
			message.what = TOAST_SHORT;
			message.obj = ((Fragment)freightRecordView).getActivity().getResources().getString(R.string.net_timeout_error);
			mHandler.sendMessage(message);

		}

		// 关闭Loing
		@Override
		public void onFinish() {
			freightRecordView.hidePopDialog();
			freightRecordView.onRefreshComplete();
		}

	}

}
