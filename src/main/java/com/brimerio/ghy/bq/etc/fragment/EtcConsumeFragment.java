/*
 * Shows a paged list of ETC consumption records for the card id passed as the "etc_id" argument. A
 * refresh, started by becoming visible, by onStart or by a pull down, asks for the first page; a
 * pull up asks for records after the last loaded id. Each request gets an EtcRequestCallback that
 * knows its kind, and handlerMsg either replaces or extends allList, the list the adapter draws
 * from. isRefresh stops a second refresh until a callback clears it.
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
import com.brimerio.ghy.bq.common.http.request.EtcConsumeListRequest;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.SdEtcConsume;
import com.brimerio.ghy.bq.etc.adapter.EtcConsumeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通行记录
 *
 */

public class EtcConsumeFragment extends BaseFragment {

	/**
	 * Shared with the adapter, so changes show only after setAdapter or notifyDataSetChanged.
	 */
	private List<SdEtcConsume> allList;
	private EtcConsumeListAdapter etcConsumeListAdapter;
	private PullToRefreshListView lv_list;
	
	private int pageSize = 5;// 每页显示条数
	/**
	 * After a load more this holds the last record's id, not a position; 0 marks a refresh.
	 */
	private int start_index = 0;// 每页开始index
	private boolean isRefresh = false;
	private static int TYPE_REFRESH = 0;
	private static int TYPE_LOADMORE = 1;
	private FrameLayout fl_empty;
	
	/**
	 * Lets only the first request show the loading dialog.
	 */
	private boolean isFirstLoad = true;//是否第一次进去

	private int etcId;
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_etc_consume, container, false);
		lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_tran);
		fl_empty=(FrameLayout) view.findViewById(R.id.fl_empty);
		return view;
	}

	@Override
	public void initData() {
		// A missing "etc_id" key reads as 0.
		etcId=getArguments().getInt("etc_id");
		allList = new ArrayList<SdEtcConsume>();
		etcConsumeListAdapter = new EtcConsumeListAdapter(act, allList);
		initIndicator();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// mRootView is null before the view exists, so an early onStart does nothing, and a
		// fragment not visible to the user does not load.
		if (mRootView != null && getUserVisibleHint()) {
			shuaxin();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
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
		// An empty id makes getEtcConsume send a first-page request.
		getEtcConsume("");
	}
	
	private void getEtcConsume(String id) {
		EtcConsumeListRequest nReq = new EtcConsumeListRequest(this.etcId, pageSize);
		int type = TYPE_REFRESH;
		if (!TextUtils.isEmpty(id)) {
			// Only a load more sends the id to continue after; both kinds carry the card id and
			// page size.
			nReq.putId(id);
			type = TYPE_LOADMORE;
		}
		ClientAPI.requestAPIServer(act, nReq.getMap(), new EtcRequestCallback(type));
	}

	@Override
	public void onClick(View v) {

	}
	
	/**
	 * An empty payload leaves a refresh on the empty view and a load more on the list, and both
	 * toast that there is nothing more.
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
			List<SdEtcConsume> list = GsonUtils.fromJsonList(json, SdEtcConsume.class);
			int size = list != null ? list.size() : 0;
			if (size > 0) {
				showContent();
				allList.addAll(list);
				// start_index is 0 after a refresh, so the adapter is set again; after a load more
				// it is only told about the appended rows.
				if (start_index == 0) {
					lv_list.setAdapter(etcConsumeListAdapter);
				} else {
					etcConsumeListAdapter.notifyDataSetChanged();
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
		// With no rows there is no id to continue after, so the pull-up indicator is just closed.
		if (allList.size() > 0) {
			// Example: if the last row has id 37, start_index becomes 37 and "37" is sent as the
			// id.
			start_index = Integer.valueOf(allList.get(allList.size() - 1).getId());
			getEtcConsume(String.valueOf(start_index));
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
			// A false flag toasts the server's description and leaves the list unchanged.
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
			// Closes whichever pull indicator is showing and hides the dialog.
			lv_list.onRefreshComplete();
			popDialog.hide();
			isRefresh = false;
		}
	}
}
