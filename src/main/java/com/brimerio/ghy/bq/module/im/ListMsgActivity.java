/*
 * Shows the signed-in user's push messages in a pull-to-refresh list and routes a tapped message
 * to a matching screen. initData reads the user id and loads the first page. Pulls and the
 * more-listener load again through GetDataTask, getData, research and the ConnectServer callback,
 * which appends into arrays_from and ends in stopLoad. The is_get flag blocks a new pull while a
 * load is under way. Tapping a row's more view marks the message read on the server, and the
 * static jumpTo then picks a target screen from the message code and page.
 */
package com.brimerio.ghy.bq.module.im;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.PushMListGetRequest;
import com.brimerio.ghy.bq.common.http.request.PushMsgReadRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.common.util.date.DateUtil;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MsgInfo;
import com.brimerio.ghy.bq.entity.MsgRead;
import com.brimerio.ghy.bq.module.order.Order2Activity;
import com.brimerio.ghy.bq.module.order.OrderActivity;
import com.brimerio.ghy.bq.module.order.OrderTranActivity;
import com.brimerio.ghy.bq.module.order.OrderTranElectronBackActivity;
import com.brimerio.ghy.bq.module.order.OrderUnusualMsgActivity;
import com.brimerio.ghy.bq.pay.EditBankInfoActivity;
import com.brimerio.ghy.bq.pay.PayMoneyListActivity;

import java.util.ArrayList;
import java.util.List;

public class ListMsgActivity extends BaseActivity{
	private PullToRefreshListView lv_list;
	private LinearLayout ll_message_no;
	
	private MsgAdapter adapter;
	/**
	 * User id sent with each list request; it stays "0" when the user or its user info is missing
	 * at initData.
	 */
	private String use_id = "0";
	/**
	 * Backing list handed to MsgAdapter in initIndicator, so rows added here appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<MsgInfo> arrays_from = new ArrayList<MsgInfo>();
	/**
	 * Set while a load runs, either in initData or in GetDataTask.onPreExecute, and cleared only
	 * in stopLoad; the pull and more listeners do nothing while it is true.
	 */
	private boolean is_get;
	/**
	 * Whether the current load fetches the next page; stopLoad uses it to decide whether to scroll
	 * to the new rows.
	 */
	private boolean isUp;
	/**
	 * Row count before the latest append, which is the position of the first newly added message.
	 */
	private int lastNum;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_list_msg);
	}

	@Override
	public void initUI() {
		((TextView) findViewById(R.id.tv_title_bar_title)).setText("消息");
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);

		lv_list = (PullToRefreshListView) findViewById(R.id.lv_list);
		ll_message_no = (LinearLayout) findViewById(R.id.ll_message_no);
		// The list stays hidden until a page arrives; setShow later switches between it and the
		// empty view.
		lv_list.setVisibility(View.GONE);
		// Without a logged-in user the screen asks for login and closes itself.
		if (myuser==null) {
			needLogin();
			finish();
			return;
		}
	}

	@Override
	public void initData() {
		initIndicator();
		if (myuser != null && myuser.getUserInfo() != null) {
			use_id = "" + myuser.getUserInfo().getUserId();
		}
		popDialog.show(this, 1);
		// Set directly because this first load does not go through GetDataTask, so a pull during
		// it is ignored.
		is_get = true;
		getData(false);
	}

	private void initIndicator() {
		// Header labels cover pull-down refresh and footer labels cover pull-up paging; each set
		// goes through its own loading-layout proxy.
		ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.research_goods_pull_down));
		startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
		startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));

		ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getString(R.string.research_goods_pull_up));
		endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
		endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));

		// Both pull directions and the more-listener go through GetDataTask: false reloads from
		// the start, true fetches the page after the last row.
		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!is_get) {
					new GetDataTask().execute(false);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!is_get) {
					new GetDataTask().execute(true);
				}
			}

		});

		lv_list.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {
			@Override
			public void onMoreListener() {
				if (!is_get) {
					new GetDataTask().execute(true);
				}						
			}
		});
		adapter = new MsgAdapter(this, arrays_from);//对象初始化
		lv_list.setAdapter(adapter);//绑定得到的适配器
	}
	/**
	 * Waits 200 ms on a worker thread, then runs getData with the passed flag back on the UI
	 * thread, so the request is always sent from the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Boolean, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the wait starts; read and cleared on the UI thread.
			is_get = true;// 正在取
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			try {//可以设置休眠时间 控制网络请求速度
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(Boolean result) {
			getData(result);
		}
	}
	/**
	 * Turns the up flag into a paging anchor: 0 for a full reload or for a next-page load on an
	 * empty list, otherwise the msgId of the last row. Example: 20 rows whose last msgId is 981
	 * give research(981).
	 */
	private void getData(boolean is_up) {
		isUp = is_up;
		int id = 0;
		if (is_up) {
            if (adapter.getData() == null || (adapter.getData().size() == 0)) {
                id = 0;
            } else {
                id = adapter.getData().get(adapter.getData().size() - 1).getMsgId();
            }
			research(id);
		} else {
			research(id);
		}
	}

	/**
	 * start only matters as zero or nonzero: zero replaces the list, and anything else appends.
	 * lastNum keeps the old size, for example 20 before 10 rows are added, so that stopLoad can
	 * scroll to row 20.
	 */
	private void getData(long start, List<MsgInfo> list) {
		if (start == 0) {
			arrays_from.clear();
		}
		lastNum = arrays_from.size();
		arrays_from.addAll(list);

		lv_list.setVisibility(View.VISIBLE);
	}

	/**
	 * Every branch of research and of ConnectServer's success and failure handlers ends here. yes
	 * refreshes the adapter, and for a next-page load that added rows it places the first new row
	 * 350 px below the list top. In every case it closes the refresh indicator, shows either the
	 * list or the empty view, and clears is_get so pulls work again.
	 */
	private void stopLoad(boolean yes) {
		if (yes) {
			adapter.notifyDataSetChanged();
			if (isUp && lastNum != arrays_from.size()) {
				lv_list.getRefreshableView().setSelectionFromTop(lastNum, 350);
			}
		}
		lv_list.onRefreshComplete();
		// 设置显示
		setShow(arrays_from.size());
		is_get = false;
	}

	private void setShow(int no) {
		if (no > 0) {
			lv_list.setVisibility(View.VISIBLE);
			ll_message_no.setVisibility(View.GONE);
		} else {
			lv_list.setVisibility(View.GONE);
			ll_message_no.setVisibility(View.VISIBLE);
		}
	}
	private void research(int id) {

		// With no connection no request is sent: the dialog is hidden and stopLoad(false) releases
		// is_get without touching the list.
		if (DeviceUtils.checkNetworkConnection(this) == 0) {
			popDialog.hide();
			stopLoad(false);
			showToastLong(getString(R.string.net_timeout_error));
			return;
		}
		PushMListGetRequest request;
		// Id 0 builds the first-page request; any other id is added to the request as the paging
		// anchor.
		if (id == 0) {
			request = new PushMListGetRequest(use_id);
		} else {
			request = new PushMListGetRequest(use_id, id);
		}
		ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer(id));
	}

	/**
	 * Handles one list response; id is the anchor used for the request, 0 meaning the first page.
	 */
	private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		long id = 0;

		private ConnectServer(long id) {
			super();
			this.id = id;
		}

		@Override
		public void onStart() {
			// 外面显示
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			// Only a true flag together with code 200 counts as success; anything else shows the
			// server description and leaves the rows as they were.
			if (reobj.getFlag() && reobj.getCode() == 200) {
				List<MsgInfo> temp = reobj.getObjList(MsgInfo.class);
				if (temp != null && temp.size() > 0) {
					// The first page replaces the list; a later page passes id + 1, which is
					// nonzero, so its rows are appended.
					if (id == 0) {
						getData(0, temp);
					} else {
						getData(id + 1, temp);
					}
					stopLoad(true);
				} else {
					// An empty page keeps the existing rows, and the toast differs between an
					// empty first page and an exhausted next page.
					stopLoad(false);
					if (id == 0) {
						showToastShort("暂无消息");
					} else {
						showToastShort("没有更多了");
					}
				}
			} else {
				stopLoad(false);
				showToastShort(reobj.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg + "(" + code + ")");
			stopLoad(false);
		}

	}

	/**
	 * Sends the read request for one message by its msgId; OpenConnectServer handles the reply and
	 * then navigates.
	 */
	private void openHttp(MsgInfo info) {
		PushMsgReadRequest request = new PushMsgReadRequest(info.getMsgId() + "");
		ClientAPI.requestAPIServer(this, request.getMap(), new OpenConnectServer(info));
	}

	private class OpenConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		/**
		 * Starts as a placeholder holding only the message code, so onFinish has a code to test
		 * even if onSuccess never replaced it.
		 */
		MsgRead rmsg = new MsgRead();
		MsgInfo info;
		OpenConnectServer(MsgInfo info) {
			super();
			this.info = info;
			rmsg.setCode(info.getCode());
		}

		@Override
		public void onStart() {
			popDialog.show(ListMsgActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
			// Codes containing j_se_ never open a detail screen; any other code goes to jumpTo,
			// where a result of 0 means no screen matched.
			if (rmsg.getCode() != null && rmsg.getCode().contains("j_se_")) {
				showToastShort("此消息无详情");
			} else {
				int  result =jumpTo(ListMsgActivity.this, rmsg);
				if (result == 0) showToastShort("此消息无详情");
			}
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			if (reobj.getFlag() && reobj.getCode() == 200) {
				MsgRead temp = reobj.getObj(MsgRead.class);
				if (temp != null) {
					// The server's MsgRead replaces the placeholder but keeps the list item's
					// code, which jumpTo routes on; the item becomes status 2, so its unread dot
					// disappears on refresh.
					rmsg =  temp;
					rmsg.setCode(info.getCode());
					info.setStatus(2);
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg + "(" + code + ")");
		}

	}
	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are dropped before the view id is checked.
		if (ClickUtils.isFastClick()) {
			return;
		}
		if(v.getId() == R.id.iv_title_bar_cancel)
		{
			iActManage.finishActivity(this);
		}
	}

	/**
	 * Binds MsgInfo rows; mdata is the same list object as arrays_from, so it always reads the
	 * activity's current rows.
	 */
	class MsgAdapter extends GenericityMuAdapter<MsgInfo> {
        List<MsgInfo> mdata;
        public MsgAdapter(Context context, List<MsgInfo> data) {
            super( context, data);
            mdata=data;
        }

		@Override
		public View getListItemView(final int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row view when one is given and inflates a new one only when
			// there is none.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_im_list_msg, null);
			}

			TextView btn_time = ViewHolder.get(convertView, R.id.btn_time);
			TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
			TextView tv_more = ViewHolder.get(convertView, R.id.tv_more);
			TextView tv_msgs = ViewHolder.get(convertView, R.id.tv_msgs);
			ImageView iv_unread=ViewHolder.get(convertView, R.id.iv_unread);
			final MsgInfo msg_info = mdata.get(position);
			btn_time.setText(DateUtil.getTodayZh(msg_info.getCreateTime()));
			tv_title.setText(msg_info.getTitle());
			tv_msgs.setText(msg_info.getMessage());
			if (msg_info.getStatus() == 2) //0 未发送 1 已发送 2 已读
			{
				iv_unread.setVisibility(View.GONE);
			} else {
				iv_unread.setVisibility(View.VISIBLE);
			}
			// Only the more view opens the message; the listener is set again on each bind so it
			// refers to this row's current MsgInfo.
			tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ClickUtils.isFastClick())
					{
						return;
					}
					openHttp(msg_info);
				}
			});
			return convertView;
		}
	}

    /**
     * Maps a MsgRead to a screen by testing its page and code in order; the first matching branch
     * fills the bundle and picks the class. Returns 1 after starting it, 0 when no branch matches
     * (nothing is started) and 2 for a null rmsg after a toast. Example: code j_order_send with
     * page RUN goes to OrderTranActivity, while the same code with a page that is neither FAIL nor
     * RUN goes to OrderActivity with status 0.
     */
    public static int jumpTo(final Context context, MsgRead rmsg) {
        if (rmsg != null) {
            final Class<?> jumpTo;
            Bundle bundle = new Bundle();
            // yes marks the j_order_send code, which several branches combine with the page.
            boolean yes="j_order_send".equals(rmsg.getCode());
            if (MsgRead.FAIL.equals(rmsg.getPage())&&yes)
			{
				bundle.putString("orderid",""+rmsg.getOrdId());
				bundle.putInt("status", rmsg.getStatus());
				bundle.putInt("orderfrom", 3);
				jumpTo = Order2Activity.class;
			}else if (MsgRead.FAIL.equals(rmsg.getPage()))
			{
				bundle.putString("orderid",""+rmsg.getOrdId());
				bundle.putInt("status", rmsg.getStatus());
				bundle.putInt("orderfrom", 3);
				jumpTo = Order2Activity.class;
			}
			else if (MsgRead.RUN.equals(rmsg.getPage())&&yes|| "j_order_deal".equals(rmsg.getCode()))
			{
				bundle.putString("orderid",""+rmsg.getOrdId());
				jumpTo = OrderTranActivity.class;
			}
			else if (yes)
			{
				bundle.putString("orderid",""+rmsg.getOrdId());
				bundle.putInt("status",0);
				jumpTo = OrderActivity.class;
			}
			else
				if ("j_order_chg_rjct".equals(rmsg.getCode())||"j_order_chg_cfm".equals(rmsg.getCode()))
			{
				bundle.putString("orderid",""+rmsg.getOrdId());
				jumpTo = OrderTranActivity.class;
			}
				else if ("j_order_rcp_cfm".equals(rmsg.getCode())||"j_order_rcp_rjct".equals(rmsg.getCode()))
					{
				bundle.putString("orderid",""+rmsg.getOrdId());
				jumpTo = OrderTranElectronBackActivity.class;
			}
				else
					if ("j_order_paid".equals(rmsg.getCode())||"j_order_red_packet".equals(rmsg.getCode()))
			{
				// This screen receives status as the string "1", not as an int.
				bundle.putString("status","1");
				jumpTo = PayMoneyListActivity.class;
			}
				else
				if ("j_order_deal_account".equals(rmsg.getCode()))
			{
				jumpTo = EditBankInfoActivity.class;
			}

			else if(rmsg.getCode()!=null&&rmsg.getCode().startsWith("j_order_abn"))
			{
				bundle.putInt("order_unusual_id",rmsg.getId());
				jumpTo = OrderUnusualMsgActivity.class;
			}else {
				return 0;
			}

			// The target class is first finished through IActivityManager and then started again
			// with the bundle.
			IActivityManager.getInstance().finishActivity(jumpTo);
			startActivity(context, jumpTo, bundle);
			return 1;
        } else {

            Toast.makeText(context, "不存在此消息", Toast.LENGTH_LONG).show();
			return 2;
        }
    }
}
