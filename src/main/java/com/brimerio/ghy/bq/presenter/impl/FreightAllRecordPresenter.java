/*
 * Presenter that loads the all-records freight list in pages and feeds it to a fragment view
 * through a VhcIncomeDetailAdapter. The view must be a Fragment attached to an activity: most
 * steps cast it to Fragment to reach the activity for strings, the user, the receiver and
 * navigation. init registers a refresh receiver, creates the list, adapter and user, and sets
 * listeners; getFreightRecordInfo then reloads from the first page with a dialog. Requests go
 * through FreightRecordModel with type 0 and a cursor that is 0 or the last row's order id.
 * RequestCallback passes replies to handlerMsg, and every toast is routed through mHandler.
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
import com.brimerio.ghy.bq.presenter.IFreightAllRecordPresenter;
import com.brimerio.ghy.bq.view.IFreightAllRecordView;

import java.util.ArrayList;
import java.util.List;

public class FreightAllRecordPresenter implements IFreightAllRecordPresenter {
	private IFreightAllRecordView freightRecordView;
	private IFreightRecordModel freightRecordModel;
	private static final String TAG = FreightAllRecordPresenter.class
			.getSimpleName();
	private VhcIncomeDetailAdapter mAdaper;
	private List<VhcIncomeDetail> allList;
	/**
	 * Sent with every request to the model.
	 */
	private int type = 0;
	/**
	 * Paging cursor: 0 for the first page, otherwise the order id of the last loaded row;
	 * handlerMsg reads it to choose between setting the adapter and notifying it.
	 */
	private long start_index = 0;
	public MyUser myuser;
	/**
	 * Message code that mHandler answers by showing msg.obj as a short toast.
	 */
	public final static int TOAST_SHORT = 0;

	/**
	 * Only stores the view and creates the model; nothing touches the activity until init.
	 */
	public FreightAllRecordPresenter(IFreightAllRecordView freightRecordView) {
		this.freightRecordView = freightRecordView;
		freightRecordModel = new FreightRecordModel();
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void init() {
		// initFilter and initData need the fragment's activity; initData must also run before any
		// listener or getFreightRecordInfo uses allList, mAdaper or myuser.
		initFilter();
		initData();
		setListener();
	}

	public void initData() {
		// The labels are set through the view before the list exists; they only need the
		// activity's resources.
		initIndicator();
		allList = new ArrayList<VhcIncomeDetail>();
		mAdaper = new VhcIncomeDetailAdapter(
				((Fragment) freightRecordView).getActivity(), allList);

		myuser = MyUserManager.getInstance(
				((Fragment) freightRecordView).getActivity()).getUser();
	}

	@Override
	public void getFreightRecordInfo() {
		shuaxin(true);
	}

	private void initIndicator() {
		// Header labels for pulling down, then footer labels for pulling up.
		freightRecordView.setStartLabels(
				((Fragment) freightRecordView).getActivity().getResources()
						.getString(R.string.research_goods_pull_down),
				((Fragment) freightRecordView).getActivity().getResources()
						.getString(R.string.research_goods_pull_on),
				((Fragment) freightRecordView).getActivity().getResources()
						.getString(R.string.research_goods_pull_release));
		freightRecordView.setEndLabels(
				((Fragment) freightRecordView).getActivity().getResources()
						.getString(R.string.research_goods_pull_up),
				((Fragment) freightRecordView).getActivity().getResources()
						.getString(R.string.research_goods_pull_on),
				((Fragment) freightRecordView).getActivity().getResources()
						.getString(R.string.research_goods_pull_release_more));
	}

	void setListener() {
		// listview 监听
		freightRecordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Drops a tap that ClickUtils counts as too close to the previous one.
				if (ClickUtils.isFastClick()) {
					return;
				}

				VhcIncomeDetail order = (VhcIncomeDetail) parent
						.getItemAtPosition(position);
				Bundle data = new Bundle();
				data.putString("orderid", "" + order.getOrd_id());
				// Calls this class's startActivity, which goes through the fragment's activity.
				startActivity(OrderTranActivity.class, data);
			}
		});

		freightRecordView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						shuaxin(false);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// With no rows there is no cursor and no request, so the spinner is
						// stopped here instead of by RequestCallback.onFinish.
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
				// Same cursor as pull-up, but with no rows nothing happens.
				if (allList.size() > 0) {
					start_index = allList.get(allList.size() - 1).getOrd_id();
					geVhcIncomeDetail(start_index, false);
				}
			}
		});

	}

	/**
	 * Asks the model for one page with this presenter's type and the cursor id; nothing is
	 * requested while myuser is null.
	 */
	public void geVhcIncomeDetail(long id, boolean hasDialog) {
		if (myuser != null) {
			freightRecordModel.getFreightRecordInfo(myuser.getUserInfo()
					.getUserId(), ((Fragment) freightRecordView).getActivity(),
					type, id, new RequestCallback(hasDialog));
		}
	}

	private void shuaxin(boolean hasDialog) {
		// Clears and notifies before the request so old rows vanish at once; resetting start_index
		// to 0 makes handlerMsg set the adapter on the view when the first page arrives.
		allList.clear();
		mAdaper.notifyDataSetChanged();
		start_index = 0;
		geVhcIncomeDetail(start_index, hasDialog);
	}

	private void initFilter() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
		((Fragment) freightRecordView).getActivity().registerReceiver(
				mReceiver,
				mFilter);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
				shuaxin(false);
			}

		}
	};

	@Override
	public void onDestroy() {
		if (mReceiver != null) {

			((Fragment) freightRecordView).getActivity().unregisterReceiver(
					mReceiver);
		}
	}

	public void handlerMsg(String data) {

		if (TextUtils.isEmpty(data)) {
			// The toast is queued on mHandler rather than shown directly, like every toast in this
			// class.
			Message message = Message.obtain();
			message.what = FreightAllRecordPresenter.TOAST_SHORT;
			message.obj = "没有更多信息";
			mHandler.sendMessage(message);
		} else {
			List<VhcIncomeDetail> list = GsonUtils.fromJsonList(data,
					VhcIncomeDetail.class);
			// A null or empty parsed list adds nothing and queues no toast.
			if (list != null && list.size() > 0) {
				allList.addAll(list);
				// 0 means the reply is a first page, so the adapter is set on the view; any other
				// cursor means rows were appended and only a notify is needed.
				if (start_index == 0) {

					freightRecordView.setAdapter(mAdaper);
				} else {
					mAdaper.notifyDataSetChanged();
				}
			}
		}

	}

	/**
	 * Built with no Looper argument, so it delivers on the looper of the thread that constructs
	 * the presenter.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes other than TOAST_SHORT are ignored.
			switch (msg.what) {
			case TOAST_SHORT:

				freightRecordView.showToastShort((String) msg.obj);

				break;
			}

		}
	};

	public <T> void startActivity(Class<T> class1, Bundle data) {
		Intent intent = new Intent();
		intent.putExtras(data);
		intent.setClass(((Fragment) freightRecordView).getActivity(), class1);
		((Fragment) freightRecordView).getActivity().startActivity(intent);
		((Fragment) freightRecordView)
				.getActivity()
				.overridePendingTransition(R.anim.right_in, R.anim.none_to);
	}

	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
		/**
		 * One instance per request; hasDialog only controls showing the dialog, while onFinish
		 * hides it and ends the spinner.
		 */
		private boolean hasDialog = false;

		public RequestCallback(boolean hasDialog) {
			this.hasDialog = hasDialog;
		}

		@Override
		public void onStart() {
			if (hasDialog) {
				freightRecordView.showPopDialog();
			}
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// Rows are taken only when the flag is set and the code is 200; anything else queues
			// the server's description as a toast.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData());
			} else {
				Message message = Message.obtain();
				message.what = TOAST_SHORT;
				message.obj = res.getDescription();
				mHandler.sendMessage(message);
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// A failure is handled as an empty reply; because both toasts go through mHandler in
			// order, the no-more-data toast is queued before the timeout toast.
			handlerMsg("");
			Message message = Message.obtain();
			message.what = TOAST_SHORT;
			message.obj = ((Fragment) freightRecordView).getActivity()
					.getResources()
					.getString(R.string.net_timeout_error);
			mHandler.sendMessage(message);
		}

		@Override
		public void onFinish() {
			// Hides the dialog even for requests made without one.
			freightRecordView.hidePopDialog();
			freightRecordView.onRefreshComplete();
		}
	}

}
