/*
 * Shows a user's income screen: a circular progress of paid versus total income, the paid and
 * unpaid amounts, and a pull-to-refresh list of income records paged by order id. Totals are
 * requested in onStart through getFreightMoneyInfo and RequestCallback, which feed handlerMsg and
 * setData. Records are requested through geVhcIncomeDetail and DetailRequestCallback, which feed
 * handlerMsgDetail. The field start_index is the shared paging cursor: 0 means the first page,
 * which replaces allList, and any other value is the order id of the last loaded record, which
 * appends the next page. Tapping a record opens its billing details by order id.
 */
package com.brimerio.ghy.bq.module.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.VhcIncomeDetailRequest;
import com.brimerio.ghy.bq.common.http.request.VhcIncomeRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.common.widget.CircleProgressBar;
import com.brimerio.ghy.bq.common.widget.dialog.AccountChangeDialog;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.VhcIncome;
import com.brimerio.ghy.bq.entity.VhcIncomeDetail;
import com.brimerio.ghy.bq.module.adapter.VhcIncomeDetailAdapter;
import com.brimerio.ghy.bq.module.fnbill.ModifyAccountActivity;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends BaseActivity {

	private static final String TAG = IncomeActivity.class.getSimpleName();

	private ImageView iv_back;

	private CircleProgressBar cpb_progress;
	private TextView tv_receipt_money;
	private TextView tv_wait_money;

	// 分页读取的起始订单号
	private long start_index = 0;
	/**
	 * allList is the list handed to mAdaper; after initData it is only cleared and refilled, never
	 * reassigned.
	 */
	private List<VhcIncomeDetail> allList;
	private VhcIncomeDetailAdapter mAdaper;
	/**
	 * Proxies for the header and footer loading indicators, taken from the list view in initData
	 * and filled by initIndicator.
	 */
	private ILoadingLayout startLabels;
	private ILoadingLayout endLabels;

	protected PopDialog popDialog;

	private LinearLayout ll_change_income;// 修改账户
	private LinearLayout ll_account_chart; // 数据统计
	private AccountChangeDialog acDialog;
	private PullToRefreshListView lv_list;

	
	/**
	 * 刷新类型
	 */
	private static final int TYPE_REFRESH = 0;
	/**
	 * 加载类型
	 */
	private static final int TYPE_LOAD_MORE = 1;

	/**
	 * The back key finishes the activity, and the event is still passed on to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtils reports as too fast are ignored before any navigation happens.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {

		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_account_chart:
			startActivity(IncomeChartsActivity.class);
			break;
		case R.id.ll_change_income:
			startActivity(ModifyAccountActivity.class);
			break;
		default:
			break;
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// init function
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void createActivity(Bundle savedInstanceState) {

		setContentView(R.layout.activity_incom);
	}

	@Override
	public void initUI() {

		// Only views and the dialog are bound here; initData sets the listeners and sends the
		// first request, so it must run after this method.
		iv_back = (ImageView) findViewById(R.id.iv_back);
		cpb_progress = (CircleProgressBar) findViewById(R.id.cpb_progress);
		tv_receipt_money = (TextView) findViewById(R.id.tv_receipt_money);
		tv_wait_money = (TextView) findViewById(R.id.tv_wait_money);

		lv_list = (PullToRefreshListView) findViewById(R.id.lv_tran);

		popDialog = new PopDialog(this);

		ll_change_income = (LinearLayout) findViewById(R.id.ll_change_income);
		ll_change_income.setOnClickListener(this);
		ll_account_chart = (LinearLayout) findViewById(R.id.ll_account_chart);
		ll_account_chart.setOnClickListener(this);

	}

	@Override
	public void initData() {

		iv_back.setOnClickListener(this);

		// Zeros are shown until the totals request answers; with a total of 0, setData shows no
		// progress.
		setData(0, 0, 0);

		// The list and adapter are created before setListener and the first request, because those
		// callbacks read allList.
		allList = new ArrayList<VhcIncomeDetail>();
		mAdaper = new VhcIncomeDetailAdapter(this, allList);

		// initIndicator below writes labels through these proxies, so they must be fetched first.
		startLabels = lv_list.getLoadingLayoutProxy(true, false);
		endLabels = lv_list.getLoadingLayoutProxy(false, true);

		initIndicator();
		setListener();

		acDialog = new AccountChangeDialog(this);

		// Loads the first page of records with the progress dialog shown.
		getFreightRecordInfo();
	}

	/**
	 * Totals are fetched again each time the screen starts, so they are current after coming back
	 * from ModifyAccountActivity or the chart screen; records load only in initData and on pulls.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (null != myuser) {
			getFreightMoneyInfo(myuser.getUserInfo().getUserId(),
					new RequestCallback());
		} else {
			L.d("getFreightMoneyInfo myuser is null.");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows from allList when the screen returns to the front.
		mAdaper.notifyDataSetChanged();
		L.d("onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		L.d("onPause");
		// Ends any running pull indicator so it is not left spinning while the screen is hidden.
		onRefreshComplete();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Handler Functions
	// ///////////////////////////////////////////////////////////////////////////

	public void getFreightRecordInfo() {

		// Starts a first-page reload with the dialog shown; the overload that takes arguments
		// sends the actual request.
		L.d("getFreightRecordInfo");
		shuaxin(true);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		lv_list.setOnItemClickListener(onItemClickListener);
	}

	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2 onRefreshListener) {
		lv_list.setOnRefreshListener(onRefreshListener);
	}

	public void setOnPMoreListener(PullToRefreshListView.PMoreListener pMoreListener) {
		lv_list.setOnPMoreListener(pMoreListener);
	}
	
	public void onRefreshComplete() {
		lv_list.onRefreshComplete();
	}

	/**
	 * Requests the records after order_id, or from the top when it is 0. With no user loaded,
	 * nothing is sent and only a log line is written. DetailRequestCallback captures start_index
	 * when it is built, so callers set the cursor before calling.
	 */
	public void geVhcIncomeDetail(long order_id, boolean hasDialog) {

		if (null != myuser) {
			getFreightRecordInfo(myuser.getUserInfo().getUserId(), order_id,
					new DetailRequestCallback(hasDialog));
		} else {
			L.d("geVhcIncomeDetail myuser is null.");
		}
	}

	public void handlerMsgDetail(String data) {


		// Empty data shows a "no more" toast and keeps the current list.
		if (TextUtils.isEmpty(data)) {
			showToastShort("没有更多信息");
		} else {

				List<VhcIncomeDetail> list = GsonUtils.fromJsonList(data,
						VhcIncomeDetail.class);

				// A null or empty parsed list leaves allList and the adapter untouched, even on a
				// first-page reload.
				if (null != list && list.size() > 0) {

					// On the first page the list is replaced and the adapter is set again; later
					// pages are appended, so 10 rows plus a page of 10 gives 20.
					if (start_index == 0) {
						allList.clear();
						allList.addAll(list);
						setAdapter(mAdaper);
					} else {
						allList.addAll(list);
						mAdaper.notifyDataSetChanged();
					}
				}

		}

	}

	public void setAdapter(BaseAdapter baseAdapter) {
		lv_list.setAdapter(baseAdapter);
	}

	public void showPopDialog() {
		popDialog.show(this);
	}

	public void hidePopDialog() {
		popDialog.hide();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// request Functions
	// ///////////////////////////////////////////////////////////////////////////

	/** 获取收入明细 */
	public void getFreightRecordInfo(int userId, long order_id,
			ClientAPIAbstract.MyHttpRequestCallback httpRequestCallback) {
		L.d("Start requestAPIServer VhcIncomeDetailRequest.");
		// The request map is built from the user id and the cursor, and the callback receives the
		// raw response.
		VhcIncomeDetailRequest req = new VhcIncomeDetailRequest(userId, order_id);
		ClientAPI.requestAPIServer(IncomeActivity.this, req.getMap(),
				httpRequestCallback);

	}

	/** 刷新 */
	private void shuaxin(boolean hasDialog) {
		// Resetting the cursor to 0 makes the callback treat the answer as a first page and
		// replace the list.
		start_index = 0;
		geVhcIncomeDetail(start_index, hasDialog);

	}

	void setListener() {

		setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (ClickUtils.isFastClick()) {
					return;
				}
				VhcIncomeDetail obj = (VhcIncomeDetail) parent
						.getItemAtPosition(position);
				Bundle data = new Bundle();
				L.d("position=" + position + " ,order_id=" + obj.getOrd_id());
				// The tapped row's order id is passed to BillingDetailsActivity under the
				// "order_id" key.
				data.putLong("order_id", obj.getOrd_id());
				startActivity(BillingDetailsActivity.class, data);

			}
		});

		setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				shuaxin(false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The cursor becomes the order id of the last loaded row, so the next page starts
				// after it. With no rows there is nothing to page from, and the pull indicator is
				// simply closed.
				if (allList.size() > 0) {
					start_index = allList.get(allList.size() - 1).getOrd_id();
					geVhcIncomeDetail(start_index, false);

				} else {
					onRefreshComplete();
				}

			}
		});

		setOnPMoreListener(new PullToRefreshListView.PMoreListener() {

			@Override
			public void onMoreListener() {
				// This is the same paging step for the list's "more" trigger, but with no rows it
				// does nothing.
				if (allList.size() > 0) {
					start_index = allList.get(allList.size() - 1).getOrd_id();
					geVhcIncomeDetail(start_index, false);
				}

			}
		});

	}

	public void setStartLabels(String pullLabel, String refreshingLabel,
			String releaseLabel) {

		startLabels.setPullLabel(pullLabel);
		startLabels.setRefreshingLabel(refreshingLabel);
		startLabels.setReleaseLabel(releaseLabel);
	}

	public void setEndLabels(String pullLabel, String refreshingLabel,
			String releaseLabel) {

		endLabels.setPullLabel(pullLabel);
		endLabels.setRefreshingLabel(refreshingLabel);
		endLabels.setReleaseLabel(releaseLabel);
	}

	/**
	 * Both indicators share the same refreshing label; only their pull and release texts differ.
	 */
	private void initIndicator() {
		setStartLabels(getString(R.string.research_goods_pull_down),
				getString(R.string.research_goods_pull_on),
				getString(R.string.research_goods_pull_release));
		setEndLabels(getString(R.string.research_goods_pull_up),
				getString(R.string.research_goods_pull_on),
				getString(R.string.research_goods_pull_release_more));
	}

	// ///////////////////////////////////////////////////////////////////////////
	// 更新收入数据
	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * 处理返回过来的数据
	 */
	public void handlerMsg(String data) {
		// Empty data, which the onFailure of both callbacks passes in, shows a read-failure toast
		// and keeps the totals already shown.
		if (TextUtils.isEmpty(data)) {
			showToastShort("读取数据失败");
		} else {
			VhcIncome mVhcIncome = GsonUtils.fromJson(data, VhcIncome.class);
			// A response that parses to null also leaves the shown totals as they are.
			if (null != mVhcIncome) {
				// allpaid is the total, paid the received amount and unpaid the waiting amount, in
				// setData's parameter order.
				setData(mVhcIncome.getAllpaid(), mVhcIncome.getPaid(),
						mVhcIncome.getUnpaid());
			}
		}

	}

	public void getFreightMoneyInfo(int userId,
			ClientAPIAbstract.MyHttpRequestCallback httpRequestCallback) {

		VhcIncomeRequest reuqest = new VhcIncomeRequest(userId);
		ClientAPI
				.requestAPIServer(IncomeActivity.this, reuqest.getMap(),
						httpRequestCallback);
	}

	// 设置数据
	public void setData(double allMoney, double receiptMoney, double waitMoney) {
		// The line break puts the total on its own line under the label inside the circle.
		cpb_progress.setText("总收入(元)\r\n" + allMoney);
		// Progress is the paid share as a percentage: 300 paid of 1200 total gives 25. A total of
		// 0 gives 0.
		cpb_progress.setProgress(allMoney == 0 ? 0f : (float) (100 * receiptMoney / allMoney));
		// Amounts use Java's default double-to-string form, so 300 shows as 300.0.
		tv_receipt_money.setText(receiptMoney + "");
		tv_wait_money.setText(waitMoney + "");
	}


	// ///////////////////////////////////////////////////////////////////////////
	// 获取收入
	// ///////////////////////////////////////////////////////////////////////////
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String response) {

			BaseResponse res = new BaseResponse(response);
			// Data is used only when the flag is set and the code is 200; any other answer shows
			// the server's description as a toast.
			if (res.getFlag()) {
				if (res.getCode() == 200) {
					handlerMsg(res.getData());
				} else {
					showToastShort(res.getDescription());
				}
			} else {
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// A failed request goes through handlerMsg with empty data, which shows the
			// read-failure toast.
			handlerMsg("");
		}

		@Override
		public void onFinish() {
		}

	}
	
	// ///////////////////////////////////////////////////////////////////////////
	// 获取收入详情
	// ///////////////////////////////////////////////////////////////////////////
	
	class DetailRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

		private boolean hasDialog = false;

		// The cursor this request was sent with.
		private final long requestIndex = start_index;
		
		/**
		 * requestIndex is read from start_index when this callback is built, so callers must set
		 * start_index first, as shuaxin and the pull listeners do.
		 */
		public DetailRequestCallback(boolean hasDialog) {
			super();
			this.hasDialog = hasDialog;
		}


		@Override
		public void onStart() {

			// Only the first-page load from initData asks for the dialog; pulls pass false and
			// rely on the list's own indicator.
			if(hasDialog){
				 showPopDialog();				
			}
		}
		
		@Override
		public void onSuccess(String response) {

			L.d("DetailRequestCallback onSuccess");

			BaseResponse res = new BaseResponse(response);
			if (res.getFlag()) {
				if (res.getCode() == 200) {					
					// Restoring the cursor this request was sent with makes handlerMsgDetail
					// replace or append according to this request's own page, even if another pull
					// moved start_index meanwhile. For example, a reload sent at 0 that answers
					// after a pull-up set the cursor to 57 still replaces the list.
					start_index = requestIndex;
					handlerMsgDetail(res.getData());					
				} else {
					showToastShort(res.getDescription());
				}
			} else {
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			
			L.d("DetailRequestCallback onFailure");
			
			// Failure shows the read-failure toast from handlerMsg and then the timeout message.
			handlerMsg("");
			showToastShort(getString(R.string.net_timeout_error));
		}

		@Override
		public void onFinish() {
			L.d("DetailRequestCallback onFinish");
			// Closes the dialog and ends the pull indicator once the request is over.
			hidePopDialog();
			onRefreshComplete();
		}

	}
}
