/*
 * Shows a pull-to-refresh list of income detail records, loaded from the server page by page, and
 * opens an order screen when a row is tapped. onCreateView builds the list and dialog, then
 * initData creates the adapter, registers a refresh broadcast receiver and reads the current user.
 * Each time onStart runs, it reloads from the first page with a progress dialog. Paging requests
 * pass the last row's order id as a cursor. Replies go through RequestCallback, which hands the
 * data to handlerMsg to append rows, and whose onFinish closes the dialog and the pull spinner.
 */
package com.brimerio.ghy.bq.pay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.VhcIncomeDetailRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.VhcIncomeDetail;
import com.brimerio.ghy.bq.module.adapter.VhcIncomeDetailAdapter;
import com.brimerio.ghy.bq.module.order.OrderTranActivity;

import java.util.ArrayList;
import java.util.List;

public class PayWaitFragment extends Fragment {
	private static final String TAG = PayReceiptFragment.class.getSimpleName();
	private PullToRefreshListView lv_list;
	private VhcIncomeDetailAdapter mAdaper;
	/**
	 * Backing list shared with mAdaper; reloads clear it in place and pages append to it, so the
	 * adapter keeps seeing the same object.
	 */
	private List<VhcIncomeDetail> allList;
	private int type = 2;
	/**
	 * Paging cursor: 0 asks for the first page, otherwise it holds the order id of the last loaded
	 * row, and handlerMsg reads it to tell a first page from a later one.
	 */
	private long start_index = 0;
	/**
	 * Read once in initData; while it is null geVhcIncomeDetail sends nothing.
	 */
	public MyUser myuser;
	protected PopDialog popDialog;

	public static PayWaitFragment newInstance() {
		PayWaitFragment newFragment = new PayWaitFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.activity_pay_list, container,
				false);
		lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_tran);
		popDialog = new PopDialog(getActivity());
		// Runs after lv_list is found, because initListView wires listeners onto it.
		initData();
		return view;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		allList = new ArrayList<VhcIncomeDetail>();
		// The adapter wraps allList directly, so later changes show once the adapter is notified.
		mAdaper = new VhcIncomeDetailAdapter(getActivity(), allList);
		// The receiver registered here is removed in onDestroy; until then any refresh broadcast
		// reloads the list.
		initFilter();
		initListView();
		myuser = MyUserManager.getInstance(getActivity()).getUser();
	}

	private void initListView() {

		initIndicator();
		// listview 监听
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Drops a tap that ClickUtils counts as too close to the previous one, so a double
				// tap opens one order screen.
				if (ClickUtils.isFastClick()) {
					return;
				}

				VhcIncomeDetail order = (VhcIncomeDetail) parent
						.getItemAtPosition(position);
				Bundle data = new Bundle();
				// The id travels as a string under the key orderid, e.g. ord_id 1057 becomes
				// "1057".
				data.putString("orderid", "" + order.getOrd_id());
				startActivity(OrderTranActivity.class, data);
			}
		});
	}

	/**
	 * Overloads the framework method: the one-argument startActivity call inside goes to Fragment,
	 * and the right_in / none_to transition is then applied to the hosting activity.
	 */
	public <T> void startActivity(Class<T> class1, Bundle data) {
		Intent intent = new Intent();
		intent.putExtras(data);
		intent.setClass(getActivity(), class1);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.right_in, R.anim.none_to);
	}

	/**
	 * Requests one page for the current user with id as the cursor (0 for the first page);
	 * hasDialog only decides whether RequestCallback.onStart shows the progress dialog.
	 */
	public void geVhcIncomeDetail(long id, boolean hasDialog) {
		if (myuser != null) {
			VhcIncomeDetailRequest req = new VhcIncomeDetailRequest(myuser
					.getUserInfo().getUserId(), id);

			ClientAPI.requestAPIServer(getActivity(), req.getMap(),
					new RequestCallback(hasDialog));
		}
	}

	private void initFilter() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
		getActivity().registerReceiver(mReceiver, mFilter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads from the first page, with the dialog, every time the fragment starts, not only
		// the first time.
		shuaxin(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void shuaxin(boolean hasDialog) {
		// The list is cleared before the reply arrives and the adapter is told at once, so no rows
		// are shown until the first page is attached again by handlerMsg.
		allList.clear();
		mAdaper.notifyDataSetChanged();
		// Resetting to 0 before the request lets handlerMsg set the adapter again when the first
		// page arrives.
		start_index = 0;
		geVhcIncomeDetail(start_index, hasDialog);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A refresh broadcast triggers a quiet reload from the first page, without the dialog.
			if ("com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
				shuaxin(false);
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {

			getActivity().unregisterReceiver(mReceiver);
		}
	}


	public void handlerMsg(String data) {

		// Empty data leaves allList untouched and only shows the no-more-data toast.
		if (TextUtils.isEmpty(data)) {
			showToastShort("没有更多信息");
		} else {
			List<VhcIncomeDetail> list = GsonUtils.fromJsonList(data,
					VhcIncomeDetail.class);
			// A null or empty parsed list adds nothing and shows no toast.
			if (list != null && list.size() > 0) {
				allList.addAll(list);
				// start_index still holds the cursor of the request this reply answers: 0 sets the
				// adapter on the list, while e.g. 1057 from a pull-up means the new rows follow
				// the old ones and only a notify is needed.
				if (start_index == 0) {

					lv_list.setAdapter(mAdaper);
				} else {
					mAdaper.notifyDataSetChanged();
				}
			}
		}

	}

	/**
	 * 显示短暂的Toast
	 * 
	 * @param msg
	 */

	public void showToastShort(String msg) {
		int i = 0;
		Toast mToast = null;
		// A null or empty message, such as a missing server description, shows nothing.
		if (TextUtils.isEmpty(msg))
			return;
		if (i != 0)
			mToast.cancel();
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	private void initIndicator() {
		// The proxy for (true, false) is the header shown when pulling down; the one for (false,
		// true) is the footer for pulling up.
		ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.research_goods_pull_down));
		startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
		startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));

		ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getString(R.string.research_goods_pull_up));
		endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
		endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));

		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// No dialog here because the pull header already shows progress.
				shuaxin(false);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// With rows whose ord_ids are 1100, 1080, 1057, the cursor becomes 1057; with no
				// rows there is no cursor and no request, so the spinner is stopped here instead
				// of by onFinish.
				if (allList.size() > 0) {
					start_index = allList.get(allList.size() - 1).getOrd_id();
					geVhcIncomeDetail(start_index,false);
				} else {

					lv_list.onRefreshComplete();

				}
			}

		});

		lv_list.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {

			@Override
			public void onMoreListener() {
				// Same cursor as pull-up, but with no rows nothing happens.
				if (allList.size() > 0) {
					start_index = allList.get(allList.size() - 1).getOrd_id();
					geVhcIncomeDetail(start_index,false);
				} 
			}
		});
	}

	/**
	 * One instance per request; hasDialog only controls showing the dialog, while onFinish hides
	 * it and ends the pull spinner whatever the outcome.
	 */
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
		private boolean hasDialog=false;
 
		  public RequestCallback(boolean hasDialog){
			  this.hasDialog=hasDialog;
		  }
		@Override
		public void onStart() {
			if (hasDialog) {

				popDialog.show(getActivity());
			}
		}

		@Override
		public void onSuccess(String response) {
			// A reply that arrives after the fragment has left its activity is dropped: the toasts
			// and strings below need the activity.
			if (!isAdded()) {
				return;
			}
			BaseResponse res = new BaseResponse(response);
			// Rows are taken only when the flag is set and the code is 200; anything else shows
			// the server's description as a toast.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData());
			} else {
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// Treats a failed request like an empty reply, so the user sees the no-more-data toast
			// before the timeout toast; after the fragment has left its activity it shows nothing.
			if (!isAdded()) {
				return;
			}
			handlerMsg("");
			showToastShort(getString(R.string.net_timeout_error));
		}

		@Override
		public void onFinish() {
			// hide is called even for requests made without the dialog.
			popDialog.hide();
			lv_list.onRefreshComplete();
		}
	}

}
