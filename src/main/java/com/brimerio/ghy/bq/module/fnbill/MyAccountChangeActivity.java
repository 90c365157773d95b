/*
 * Shows the current user's account change records in a pull-to-refresh list that pages through
 * results fetched from the server. initUI wires the views and refresh listeners, and initData
 * creates the shared list and adapter. getList is the one loading path for the first load, each
 * onStart, pull-down, pull-up and a retry tap: it checks connectivity, sends the request, then
 * either replaces or appends to the list and notifies the adapter. The inner adapter reads rows
 * from that same list and opens the detail screen with the tapped record's id. On failure or an
 * empty first page, the list is hidden and layout_nochange is shown; tapping it reloads the first
 * page.
 */
package com.brimerio.ghy.bq.module.fnbill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.bean.AccountChangeInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyAccountChangeActivity extends BaseActivity {
	/**
	 * Pull-to-refresh wrapper around the ListView; downLabels and upLabels are proxies for its
	 * header and footer texts, filled once by initIndicator.
	 */
	private PullToRefreshListView my_myaccountchange_listview;
	private ILoadingLayout downLabels;
	private ILoadingLayout upLabels;
	private AccountChangeListAdapter adapter;
	private TextView tv_title_bar_title,tv_title_bar_cancel_lab;
	private ImageView bt_title_bar_cancel;
	private  LinearLayout layout_nochange;
	private TextView tv_net_error;
	/**
	 * Backing data shared with the adapter: initData creates it, getList clears or appends to it,
	 * and the adapter reads rows from it by position.
	 */
	List<AccountChangeInfo> list;
	@Override
	public void createActivity(Bundle savedInstanceState) {
		// initUI's findViewById calls all depend on this layout being set first.
		setContentView(R.layout.activity_myaccount_change);
	}

	@Override
	public void initUI() {
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText("账户变更记录");
		
		bt_title_bar_cancel = (ImageView)findViewById(R.id.bt_title_bar_cancel);
		bt_title_bar_cancel.setOnClickListener(this);
		
		tv_title_bar_cancel_lab = (TextView)findViewById(R.id.tv_title_bar_cancel_lab);
		tv_title_bar_cancel_lab.setOnClickListener(this);
		
		layout_nochange = (LinearLayout)findViewById(R.id.layout_nochange);
		layout_nochange.setOnClickListener(this);
		
		tv_net_error = (TextView)findViewById(R.id.tv_net_error);
		layout_nochange.setOnClickListener(this);
		
		my_myaccountchange_listview = (PullToRefreshListView) findViewById(R.id.my_myaccountchange_listview);
		// (true, false) targets only the pull-down header and (false, true) only the pull-up
		// footer, so each label set changes one end.
		downLabels = my_myaccountchange_listview.getLoadingLayoutProxy(true,
				false);
		upLabels = my_myaccountchange_listview.getLoadingLayoutProxy(false,
				true);
		initIndicator();
		my_myaccountchange_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
			
		});
		my_myaccountchange_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down always reloads the first page of 10 and replaces whatever was
						// shown.
						getList(0, 10, true);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up pages by passing the id of the last shown record as the index
						// and 0 as the size. With no records loaded, it reloads from the start.
						if (list.isEmpty()) {
							getList(0, 10, true);
							return;
						}
						getList(list.get(list.size() - 1).getId(), 0, false);

					}

				});
	}
	
	/**
	 * Ends the spinner only if a refresh is in progress; success, failure and finish all call it,
	 * and the check makes repeated calls harmless.
	 */
	private void onRefresh() {
		if (my_myaccountchange_listview.isRefreshing())
			my_myaccountchange_listview.onRefreshComplete();
	}
	/**
	 * The parameter named down is the pull label; downLabels must already exist, so this only
	 * works after initUI.
	 */
	public void setDownLabels(String down, String loading, String release) {
		downLabels.setPullLabel(down);
		downLabels.setRefreshingLabel(loading);
		downLabels.setReleaseLabel(release);
	}

	public void setUpLabels(String down, String loading, String release) {
		upLabels.setPullLabel(down);
		upLabels.setRefreshingLabel(loading);
		upLabels.setReleaseLabel(release);
	}

	private void initIndicator() {
		setDownLabels("下拉即可刷新", "加载中...", "释放即可刷新");
		setUpLabels("上拉加载更多", "加载中...", "松开载入更多");
	}
	@Override
	public void initData() {
		// Must exist before any getList call, because the pull-up handler and the adapter both
		// read it.
		list = new ArrayList<AccountChangeInfo>();
		adapter = new AccountChangeListAdapter(this,list);
		my_myaccountchange_listview.setAdapter(adapter);
		layout_nochange.setVisibility(View.GONE);
		my_myaccountchange_listview.setVisibility(View.VISIBLE);
		getList(0, 10, true);
	}

	/**
	 * index and loadSize go into the request as given, and isFirst picks replace or append; e.g.
	 * getList(0, 10, true) clears and refills, while a pull-up with last id 57 sends (57, 0,
	 * false) and appends the reply. When checkNetworkConnection returns 0, no request is sent and
	 * the error layout shows.
	 */
	private void getList(long index, long loadSize, final boolean isFirst) {
		if (DeviceUtils.checkNetworkConnection(this) == 0) {
			netError();
			return;
		}
		// Needs myuser to hold a user, since its id scopes the query.
		AccountListRequest accountListRequest = new AccountListRequest(myuser.getUserInfo().getUserId(), index, loadSize);
		
		ClientAPI.requestAPIServer(this, accountListRequest.getMap(),
				new ClientAPIAbstract.MyHttpRequestCallback() {

					@Override
					public void onStart() {
						popDialog.show(MyAccountChangeActivity.this);
					}

					@Override
					public void onSuccess(String content) {
						// List mode is restored for any reply, before the flag and code are
						// checked.
						my_myaccountchange_listview.setVisibility(View.VISIBLE);
						layout_nochange.setVisibility(View.GONE);
						popDialog.hide();
						BaseResponse res = new BaseResponse(content);
						Log.e("TAG", "response length: " + content.length());
						// Only flag true with code 200 changes the list; otherwise the data stays
						// as it was and onFinish still ends the refresh.
						if (res.getFlag() && res.getCode()==200) {
							// An empty data field only raises a toast; parsing below still runs on
							// it.
							if(TextUtils.isEmpty(res.getData())) {
								showToastLong("没有更多信息");
							}
							List<AccountChangeInfo> encryptList;
							// A first page clears the list; if parsing returns null, the list
							// stays empty and the no-data layout replaces it. When appending, a
							// null parse leaves the list unchanged.
							if (isFirst) {
								list.clear();
								encryptList = GsonUtils.fromJsonList(res.getData(), AccountChangeInfo.class);
								if(encryptList!=null) {
									list.addAll(GsonUtils.fromJsonList(res.getData(), AccountChangeInfo.class));
								} else {
									my_myaccountchange_listview.setVisibility(View.GONE);
									noData();
								}
							} else {
								encryptList = GsonUtils.fromJsonList(res.getData(), AccountChangeInfo.class);
								if(encryptList!=null) {
									list.addAll(GsonUtils.fromJsonList(res.getData(), AccountChangeInfo.class));
								} 
							}
							// The adapter holds this same list object, so this call is what makes
							// the ListView redraw after clear or addAll.
							adapter.notifyDataSetChanged();
							onRefresh();
						}

					}

					@Override
					public void onFailure(int code, String msg) {
						onRefresh();
						popDialog.hide();
						netError();
						// Code 0 gets a disconnected message; any other code shows the server's
						// msg, on top of the toast netError already showed.
						if(code==0) {
							showToastShort("网络已断开，请连接网络");
						} else {
							showToastLong(msg);
						}

					}

					@Override
					public void onFinish() {
						popDialog.hide();
						onRefresh();
					}
				});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		getList(0, 10, true);
	}
	
	/**
	 * The shown layout_nochange is clickable, and onClick turns a tap into getList(0, 10, true).
	 */
	private void netError() {
		my_myaccountchange_listview.setVisibility(View.GONE);
		layout_nochange.setVisibility(View.VISIBLE);
		tv_net_error.setText("网络不稳定，点击刷新");
		showToastLong("当前网络较差，请稍后重试");
	}
	
	private void noData() {
		my_myaccountchange_listview.setVisibility(View.GONE);
		layout_nochange.setVisibility(View.VISIBLE);
		tv_net_error.setText("暂无账户变更记录，点击刷新");
	}

	@Override
	public void onClick(View v) {
		// Taps that come too soon after the last one are dropped.
		if(ClickUtils.isFastClick()) return;
		switch (v.getId()) {
		case R.id.bt_title_bar_cancel:
		case R.id.tv_title_bar_cancel_lab:
			iActManage.finishActivity(this);
			break;
		case R.id.layout_nochange:
			getList(0, 10, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Binds account_change_item rows, reusing convertView when given; it reads the activity's list
	 * field, which initData also passes to super.
	 */
	class AccountChangeListAdapter extends GenericityMuAdapter<AccountChangeInfo> {

		public AccountChangeListAdapter(Context context, List<AccountChangeInfo> data) {
			super(context, data);
		}

		@Override
		public View getListItemView(final int position, View convertView, ViewGroup parent) {
			if(convertView==null) {
				convertView = View.inflate(mContext, R.layout.account_change_item, null);
			}
			// Guards against a position outside the current list.
			if (null != list && position < list.size()) {
				TextView tv_carnet_name = (TextView) convertView.findViewById(R.id.tv_carnet_name);
				TextView tv_yundan_number = (TextView) convertView.findViewById(R.id.tv_yundan_number);
				TextView tv_go_city = (TextView) convertView.findViewById(R.id.tv_go_city);
				TextView tv_end_city = (TextView) convertView.findViewById(R.id.tv_end_city);
				TextView tv_account_date = (TextView) convertView.findViewById(R.id.tv_account_date);
				TextView tv_account_status = (TextView) convertView.findViewById(R.id.tv_account_status);
				TextView tv_old_bank = (TextView) convertView.findViewById(R.id.tv_old_bank);
				TextView tv_new_bank = (TextView) convertView.findViewById(R.id.tv_new_bank);
				AccountChangeInfo accountChangeInfo = list.get(position);
				tv_carnet_name.setText(accountChangeInfo.getShipper_name());
				tv_yundan_number.setText(accountChangeInfo.getOrd_no());
				tv_go_city.setText(accountChangeInfo.getFrom_city());
				tv_end_city.setText(accountChangeInfo.getTo_city());
				tv_account_date.setText(accountChangeInfo.getDeal_time());
				// Bank, card number and card holder are joined without separators; the same goes
				// for the new account below.
				tv_old_bank.setText(accountChangeInfo.getOld_bank()+accountChangeInfo.getOld_cardno()+accountChangeInfo.getOld_carduser());
				tv_new_bank.setText(accountChangeInfo.getNew_bank()+accountChangeInfo.getNew_cardno()+accountChangeInfo.getNew_carduser());
				tv_account_status.setText(accountChangeInfo.getStatus_name());
				
				// The listener is reset on every bind, so a recycled row opens the record at its
				// current position.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(ClickUtils.isFastClick()) return;
						Bundle bundle = new Bundle();
		                // The detail screen reads this id from its extras under the same "id" key.
		                bundle.putLong("id", list.get(position).getId());
						startActivity(MyAccountChangeDetailActivity.class,bundle);
					}
				});
			}
			return convertView;
		}

	}
}
