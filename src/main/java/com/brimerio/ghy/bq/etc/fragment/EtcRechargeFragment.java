/*
 * Shows a paged list of recharge records for the ETC card whose id arrives as the "etc_id"
 * argument. Becoming visible, onStart and a pull down all call shuaxin, which asks for the first
 * page; a pull up asks for records after the last loaded record's id. Each request has its own
 * EtcRequestCallback holding its kind, and handlerMsg uses that kind to replace or extend allList,
 * which the adapter reads. isRefresh keeps a new refresh from starting until a callback resets it.
 */
package com.brimerio.ghy.bq.etc.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.EtcRechargeListRequest;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.SdEtcRecharge;
import com.brimerio.ghy.bq.etc.adapter.EtcRechargeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**********************************************************************
 *充值记录
 ************************************************************************/
public class EtcRechargeFragment extends BaseFragment {

	/**
	 * The adapter reads this same list, so edits appear after setAdapter or notifyDataSetChanged.
	 */
	private List<SdEtcRecharge> allList;
	private EtcRechargeListAdapter etcRechargeListAdapter;
	private PullToRefreshListView lv_list;
	
	private int pageSize = 5;// 每页显示条数
	/**
	 * Holds the last record's id after a load more; 0 means the list was just refreshed.
	 */
	private int start_index = 0;// 每页开始index
	/**
	 * Set in shuaxin and cleared in onSuccess, onFailure and onFinish.
	 */
	private boolean isRefresh = false;
	private static int TYPE_REFRESH = 0;
	private static int TYPE_LOADMORE = 1;
	private FrameLayout fl_empty;
	
	/**
	 * Makes only the first request show the loading dialog.
	 */
	private boolean isFirstLoad = true;//是否第一次进去

	private int etcId;
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_etc_recharge, container, false);
		lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_tran);
		fl_empty=(FrameLayout) view.findViewById(R.id.fl_empty);
		return view;
	}

	@Override
	public void initData() {
		// Bundle.getInt gives 0 when "etc_id" is absent.
		etcId=getArguments().getInt("etc_id");
		allList = new ArrayList<SdEtcRecharge>();
		etcRechargeListAdapter = new EtcRechargeListAdapter(act, allList);
		initIndicator();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Loading waits until the view exists and the user can see this fragment.
		if (mRootView != null && getUserVisibleHint()) {
			shuaxin();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the view exists this does nothing, and onStart refreshes later if the fragment is
		// still visible.
		if (mRootView != null) {
			if (isVisibleToUser) {
				shuaxin();
			}
		}
	}
	
	public void shuaxin() {
		if (isRefresh) {
			return;
		}
		isRefresh = true;
		start_index = 0;
		// The empty id makes getEtcRecharge build a first-page request.
		getEtcRecharge("");
	}
	
	private void getEtcRecharge(String id) {
		EtcRechargeListRequest nReq = new EtcRechargeListRequest(this.etcId, pageSize);
		int type = TYPE_REFRESH;
		if (!TextUtils.isEmpty(id)) {
			// A load more adds the id to continue after; the card id and page size are always
			// sent.
			nReq.putId(id);
			type = TYPE_LOADMORE;
		}
		ClientAPI.requestAPIServer(act, nReq.getMap(), new EtcRequestCallback(type));
	}

	@Override
	public void onClick(View v) {

	}
	
	/**
	 * For an empty payload a refresh shows the empty view and a load more keeps the list, both
	 * with a "no more" toast; otherwise a refresh first drops the old rows.
	 */
	private void handlerMsg(String json,int type){
		if (TextUtils.isEmpty(json)) {
			if (type == TYPE_REFRESH) {
				showEmpty();
			} else {
				showContent();
			}
			showToastShort("没有更多信息");
		} else {
			if (type == TYPE_REFRESH) {
				allList.clear();
			}
			List<SdEtcRecharge> list = GsonUtils.fromJsonList(json, SdEtcRecharge.class);
			int size = list != null ? list.size() : 0;
			if (size > 0) {
				showContent();
				allList.addAll(list);
				// A refresh has reset start_index to 0, so the adapter is attached again; a load
				// more only notifies it of the appended rows.
				if (start_index == 0) {
					lv_list.setAdapter(etcRechargeListAdapter);
				} else {
					etcRechargeListAdapter.notifyDataSetChanged();
				}
			}else{
				if (type == TYPE_REFRESH) {
					showEmpty();
				} else {
					showContent();
				}
			}
		}
	}
	
	private void initIndicator() {
		// The start proxy labels the pull-down header; the end proxy labels the pull-up footer.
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
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				shuaxin();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				onMore();
			}
		});
	}
	
	// 加载更多
	private void onMore() {
		// An empty list has no id to continue after, so the pull-up indicator is just closed.
		if (allList.size() > 0) {
			// Example: if the last row has id 52, start_index becomes 52 and "52" is sent as the
			// id.
			start_index = Integer.valueOf(allList.get(allList.size() - 1).getId());
			getEtcRecharge(String.valueOf(start_index));
		}else{
			lv_list.onRefreshComplete();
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
	
	/**
	 * Made anew for each request so the reply knows whether it answers a refresh or a load more.
	 */
	class EtcRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

		private int type;

		public EtcRequestCallback(int type) {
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
			// When the flag is false, the server's description is toasted and the list is left as
			// it was.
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

		@Override
		public void onFinish() {
			// Ends the pull indicator and hides the dialog whatever the outcome.
			lv_list.onRefreshComplete();
			popDialog.hide();
			isRefresh = false;
		}
	}
}
