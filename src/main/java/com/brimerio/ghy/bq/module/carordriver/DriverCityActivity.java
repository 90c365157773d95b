/*
 * Shows the signed-in driver's frequently-run cities as a list fetched from the server. A single
 * placeholder view covers both the no-network and the empty cases. onStart calls getList each time
 * the screen starts, so the list reloads after the add and delete screens close. getList sends a
 * DriverCityListRequest, and its RequestCallback, tagged LIST, passes the data to handlerMsg.
 * handlerMsg parses the data, drops repeated codes, installs a new CityListAdapter and then picks
 * which of view_list and view_notcity to show.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DriverCityListRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.engine.CityManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.ProvinceAndCity;

import java.util.ArrayList;
import java.util.List;

public class DriverCityActivity extends BaseActivity { // 常跑城市

	private TextView tv_title_bar_title;
	private Button btn_add;
	private LinearLayout view_tip;
	private LinearLayout iv_tip_delete;
	private ImageView iv_title_bar_cancel;
	private LinearLayout ll_delete;
	private ListView lv_citylist;
	private View view_list; // 列表
	private View view_notcity; // 异常查看
	private ImageView iv_error; // 异常图片
	private TextView tv_error; // 异常文字
	/**
	 * Status tag given to RequestCallback and matched in handlerMsg; it is the only request kind
	 * this screen sends.
	 */
	private final int LIST = 0;
	/**
	 * Replaced by a new instance on each non-empty list response; it stays null until the first
	 * one, and handlerMsg treats null as an empty list.
	 */
	private CityListAdapter adapter;

	@Override
	public void onClick(View v) {
		// Returns without acting when ClickUtils.isFastClick reports true, so a quick repeat tap
		// is ignored.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.iv_title_bar_cancel: // 关闭按钮
				iActManage.finishActivity(DriverCityActivity.this);
				break;
			case R.id.iv_tip_delete:
				view_tip.setVisibility(View.GONE);
				break;
			case R.id.btn_add:
				startActivity(DriverCitySelectActivity.class);
				break;
			case R.id.ll_delete:
				startActivity(DriverCityDeleteActivity.class);
				break;
			// The placeholder also works as a retry button, for both the no-network state and the
			// empty state.
			case R.id.view_notcity:
				getList();
				break;
		}
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_driver_citylist);
	}

	@Override
	public void initUI() {
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		btn_add = (Button) findViewById(R.id.btn_add);
		this.tv_title_bar_title.setText("常跑城市");
		this.btn_add.setOnClickListener(this);
		this.view_tip = (LinearLayout) findViewById(R.id.view_tip);
		this.iv_tip_delete = (LinearLayout)findViewById(R.id.iv_tip_delete);
		this.iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		this.iv_title_bar_cancel.setOnClickListener(this);
		this.ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
		this.ll_delete.setOnClickListener(this);

		this.view_list = findViewById(R.id.view_list);
		this.view_notcity = findViewById(R.id.view_notcity);
		this.view_notcity.setOnClickListener(this);
		this.iv_error = (ImageView) findViewById(R.id.iv_error);
		this.tv_error = (TextView) findViewById(R.id.tv_error);

		this.iv_tip_delete.setOnClickListener(this);
		this.lv_citylist = (ListView) findViewById(R.id.lv_citylist);
	}

	@Override
	public void initData() {
		// Both views start hidden; the first response, or nonet, decides which one appears.
		this.view_list.setVisibility(View.GONE);
		this.view_notcity.setVisibility(View.GONE);
	}

	private void getList() {
		// With no user or no user info the request is skipped and no view changes, so both views
		// stay hidden as initData left them.
		if(myuser == null || myuser.getUserInfo() == null){
			return;
		}
		// A result of 0 from checkNetworkConnection is treated as offline, and the retry
		// placeholder is shown without sending a request.
		if (DeviceUtils.checkNetworkConnection(DriverCityActivity.this) == 0) {
			nonet();
			return;
		}
		DriverCityListRequest request = new DriverCityListRequest(myuser.getUserInfo().getUserId());
		ClientAPI.requestAPIServer(DriverCityActivity.this, request.getMap(),
				new RequestCallback(LIST));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including after DriverCitySelectActivity or
		// DriverCityDeleteActivity finish, so changes made on those screens appear here.
		getList();
	}

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
	 * 无网络时显示界面
	 */
	private void nonet() {
		this.view_list.setVisibility(View.GONE);
		this.view_notcity.setVisibility(View.VISIBLE);
		this.iv_error.setImageResource(R.drawable.neterror);
		tv_error.setText("网络不稳定，点击刷新");
		showToastLong(getString(R.string.net_timeout_error));
	}

	/**
	 * 无数据时显示界面
	 */
	private void nodata() {
		this.view_list.setVisibility(View.GONE);
		this.view_notcity.setVisibility(View.VISIBLE);
		this.iv_error.setImageResource(R.drawable.location);
		tv_error.setText("暂无常跑城市，点击右下角添加");
	}

	/**
	 * Non-empty data becomes a fresh adapter; empty data clears any existing adapter in place. The
	 * visibility check below runs whatever the status, so a missing or empty adapter always shows
	 * the no-data placeholder.
	 */
	public void handlerMsg(String data, int status) {
		if (status == LIST) {
			if (!TextUtils.isEmpty(data)) {
				List<ProvinceAndCity> list = GsonUtils.fromJsonList(data, ProvinceAndCity.class);
				adapter = new CityListAdapter(DriverCityActivity.this,
						filterDuplicateData(list));
				this.lv_citylist.setAdapter(adapter);
			} else {
				if (null != adapter) {
					adapter.clean();
					adapter.notifyDataSetChanged();
				}
			}
		}
		if(null==adapter || null==adapter.getData()||adapter.getData().size()<=0) {
			nodata();
		} else {
			this.view_list.setVisibility(View.VISIBLE);
			this.view_notcity.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the first entry for each code and drops later ones, in order; for codes A, B, A, C it
	 * returns the A, B and C entries, with the second A removed. Each lookup in codeList is
	 * linear, so the pass grows quadratically with list size.
	 */
	public List<ProvinceAndCity> filterDuplicateData(List<ProvinceAndCity> list) {
		List<ProvinceAndCity> listTemp = new ArrayList<ProvinceAndCity>();
		List<String> codeList = new ArrayList<String>();
		for(ProvinceAndCity pc : list) {
			if(!codeList.contains(pc.getCode())) {
				codeList.add(pc.getCode());
				listTemp.add(pc);
			}
		}
		return listTemp;
	}

	/**
	 * Forwards the outcome of one request to this activity, carrying the status tag fixed at
	 * creation so handlerMsg knows which reply it has.
	 */
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

		private int status;

		RequestCallback(int status) {
			this.status = status;
		}

		@Override
		public void onStart() {
			// Shows the shared loading dialog on whichever activity IActivityManager reports as
			// current.
			popDialog.show(IActivityManager.getCurrentAct());
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// Only a response with flag true and code 200 counts as success; any other response
			// shows the no-data placeholder and toasts the server's description.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData(),status);
				popDialog.hide();
			} else {
				nodata();
				popDialog.hide();
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// Any failure switches to the no-network placeholder, even when a list was already
			// shown. Code 0 toasts a disconnect message; any other code toasts the message with
			// the code, so msg "timeout" and code 504 give "timeout(504)".
			nonet();
			popDialog.hide();
			if(code == 0){
				showToastShort("网络已断开，请连接网络");
			} else {
				showToastLong(msg+"("+code+")");
			}
		}

		@Override
		public void onFinish() {

		}
	}
	/* **********************************************************************************************
	 * 适配器
	 */
	class CityListAdapter extends GenericityMuAdapter<ProvinceAndCity> {

		public CityListAdapter(Context context, List<ProvinceAndCity> data) {
			super(context, data);
		}

		@Override
		public View getListItemView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_drivercity, null);
			}

			TextView tv_province = ViewHolder.get(convertView, R.id.tv_province);
			TextView tv_city = ViewHolder.get(convertView, R.id.tv_city);
			ImageView iv_delete = ViewHolder.get(convertView, R.id.iv_delete);

			ProvinceAndCity obj = mData.get(position);

			// The province name is looked up from the city id through CityManager, not taken from
			// the response.
			tv_province.setText(CityManager.getProvinceByCityId(DriverCityActivity.this, obj.getId()));
			tv_city.setText(obj.getName());
			// Delete icons are hidden here; removal is done on DriverCityDeleteActivity.
			iv_delete.setVisibility(View.GONE);

			return convertView;
		}
	}
}
