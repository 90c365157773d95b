/*
 * Lists the driver's frequently-run cities with a delete icon on each row, and removes a city on
 * the server after the user confirms. onStart reloads the list through a LIST request, and
 * handlerMsg rebuilds the adapter from the deduplicated response. Confirming a row's delete stores
 * that row in deleteObj and sends a DELETE request. A true result then removes the entry from the
 * adapter locally, without fetching the list again. After each response, handlerMsg shows the list
 * or the no-data placeholder according to how many entries remain.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DriverCityListRequest;
import com.brimerio.ghy.bq.common.http.request.DriverDelCityRequest;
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

/**
 * 常跑城市删除页面
 */
public class DriverCityDeleteActivity extends BaseActivity {

	private TextView tv_title_bar_title;
	private ImageView iv_title_bar_cancel;
	private ListView lv_citylist;
	private View view_list; // 列表
	private View view_notcity; // 异常查看
	private Button btn_finish;
	private ImageView iv_error; // 异常图片
	private TextView tv_error; // 异常文字
	/**
	 * Status tags carried by RequestCallback; handlerMsg switches on them to tell a list reply
	 * from a delete reply.
	 */
	private final int LIST = 0;
	private final int DELETE = 1;
	private CityListAdapter adapter;
	/**
	 * Item whose deletion was last confirmed; it is read again when the DELETE reply arrives, so
	 * it must still hold the item whose request was sent.
	 */
	private ProvinceAndCity deleteObj;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_driver_city_delete);
	}

	@Override
	public void initUI() {
		this.tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		this.tv_title_bar_title.setText("删除常跑城市");
		this.iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		this.iv_title_bar_cancel.setOnClickListener(this);
		this.btn_finish = (Button) findViewById(R.id.btn_finish);
		this.btn_finish.setOnClickListener(this);
		this.view_list = findViewById(R.id.view_list);
		this.view_notcity = findViewById(R.id.view_notcity);
		this.view_notcity.setOnClickListener(this);
		this.iv_error = (ImageView) findViewById(R.id.iv_error);
		this.tv_error = (TextView) findViewById(R.id.tv_error);
		this.lv_citylist = (ListView) findViewById(R.id.lv_citylist);
	}

	@Override
	public void initData() {
		this.view_list.setVisibility(View.GONE);
		this.view_notcity.setVisibility(View.GONE);
	}

	private void getList() {
		// A result of 0 is treated as offline: the retry placeholder appears and no request is
		// sent.
		if (DeviceUtils.checkNetworkConnection(DriverCityDeleteActivity.this) == 0) {
			nonet();
			return;
		}
		// Reads the user id directly, so myuser and its user info must be set before onStart.
		DriverCityListRequest request = new DriverCityListRequest(myuser.getUserInfo().getUserId());
		ClientAPI.requestAPIServer(DriverCityDeleteActivity.this, request.getMap(), new RequestCallback(LIST));
	}

	@Override
	protected void onStart() {
		super.onStart();
		getList();
	}

	private void deleteObj() {
		// The user id is turned into a string by concatenation with an empty string; the city id
		// comes from the confirmed deleteObj.
		DriverDelCityRequest req = new DriverDelCityRequest(""+ myuser.getUserInfo().getUserId(),
				deleteObj.getId());
		ClientAPI.requestAPIServer(DriverCityDeleteActivity.this, req.getMap(), new RequestCallback(DELETE));
	}

	/**
	 * Applies a LIST or DELETE reply to the adapter, then shows the list or the placeholder
	 * according to what remains.
	 */
	public void handlerMsg(String data, int status) {
		switch (status) {
			case LIST: {
				if (!TextUtils.isEmpty(data)) {
					List<ProvinceAndCity> list = GsonUtils.fromJsonList(data, ProvinceAndCity.class);
					adapter = new CityListAdapter(DriverCityDeleteActivity.this,
                            filterDuplicateData(list));
					this.lv_citylist.setAdapter(adapter);
				} else {
					if (null != adapter) {
						adapter.clean();
						adapter.notifyDataSetChanged();
					}
				}
				break;
			}
			case DELETE: {
				// Boolean.parseBoolean yields true only for the text "true", in any letter case;
				// anything else, including null, leaves the list unchanged.
				if (Boolean.parseBoolean(data)) {
					// Assumes the adapter exists, because a delete can only be started from a row
					// that it shows.
					adapter.delete(deleteObj);
				}
				break;
			}
		}
		// A delete that removes the last row ends here with the no-data placeholder.
		if(null==adapter || null==adapter.getData()||adapter.getData().size()<=0) {
			nodata(null);
		} else {
			this.view_list.setVisibility(View.VISIBLE);
			this.view_notcity.setVisibility(View.GONE);
		}
	}

	/**
	 * Same deduplication as the list screen: the first entry for each code is kept, in order.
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
	private void nodata(String msg) {
		this.view_list.setVisibility(View.GONE);
		this.view_notcity.setVisibility(View.VISIBLE);
		this.iv_error.setImageResource(R.drawable.location);
		// A null or empty msg falls back to the default no-cities text; otherwise the server's
		// description is shown instead.
		tv_error.setText(TextUtils.isEmpty(msg) ? "暂无常跑城市" : msg);
	}

	@Override
	public void onClick(View view) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (view.getId()) {
		// The close icon and the finish button both just close the screen, since each deletion has
		// already been sent on its own.
		case R.id.iv_title_bar_cancel:
		case R.id.btn_finish:
			iActManage.finishActivity(DriverCityDeleteActivity.this);
			break;
		case R.id.view_notcity:
			getList();
			break;
		}
	}

	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

		private int status;

		RequestCallback(int status) {
			this.status = status;
		}

		@Override
		public void onStart() {
			popDialog.show(IActivityManager.getCurrentAct());
		}

		@Override
		public void onSuccess(String response) {
			// The dialog is hidden before the reply is handled, and only the flag is checked here,
			// with no test for code 200 as on the list screen.
			popDialog.hide();
			BaseResponse res = new BaseResponse(response);
			if (res.getFlag()) {
				handlerMsg(res.getData(), status);
			} else {
				// A failed LIST puts the server's description in the placeholder; a failed DELETE
				// only shows a toast and leaves the list as it is.
				if (status == LIST) nodata(res.getDescription());
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// The no-network placeholder replaces the view only when a LIST request fails while
			// nothing is listed, so a failed refresh or delete keeps the existing rows visible.
			if (status == LIST && (null == adapter || adapter.getData() == null
					|| adapter.getData().size() == 0)) {
				nonet();
			}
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

			// Final so that the delete listener below can capture this row's item.
			final ProvinceAndCity obj = mData.get(position);

			tv_province.setText(CityManager.getProvinceByCityId(DriverCityDeleteActivity.this, obj.getId()));
			tv_city.setText(obj.getName());
			iv_delete.setVisibility(View.VISIBLE);

			// A new listener is set on every bind, replacing the previous item's listener when the
			// row view is recycled.
			iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showConfirmDialog(0, "确认删除",
							"确认删除常跑路线？", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									hideDialog();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// deleteObj must be set before deleteObj() is called, because
									// that method reads the field to build the request.
									hideDialog();
									deleteObj = obj;
									deleteObj();
								}
							}, "取消", "确定");
				}
			});

			return convertView;
		}

	}
}
