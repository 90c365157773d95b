/*
 * Lets the user pick one default payee from a list and save that choice. initData builds the list
 * and adapter, then requests the payees for the current user's vhcId. ConnectServer fills
 * payeeList, marks the entry whose checked value is "1" and copies its payeeId into id. Row
 * choices reach choose through the adapter's interface and overwrite id. The confirm text sends id
 * with vhcId and closes the screen when the server returns code 200.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.MyWalletListBean;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.ModifyPayeeDefaultRequest;
import com.brimerio.ghy.bq.common.http.request.MyWalletListRequest;
import com.brimerio.ghy.bq.interfaces.ModifyPayeeDefaultInterface;
import com.brimerio.ghy.bq.pay.adapter.ModifyPayeeDefaultAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置默认收款人
 * 
 */
public class ModifyPayeeDefaultActivity extends BaseActivity {

	private TextView titleTv, rightTv, sureTv;
	private ImageView backImage;
	private ListView listView;

	private List<MyWalletListBean> payeeList;

	private ModifyPayeeDefaultAdapter defaultAdapter;

	private Gson gson;

	/**
	 * 当前选中的收款人的id
	 */
	private int id;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify_payee_default);
	}

	@Override
	public void initUI() {
		titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
		titleTv.setText(R.string.payee_manager);

		backImage = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		backImage.setOnClickListener(this);

		rightTv = (TextView) findViewById(R.id.tv_title_bar_save);
		rightTv.setText(R.string.modify_default);
		rightTv.setVisibility(View.GONE);

		sureTv = (TextView) findViewById(R.id.activity_modify_payee_default_sure_tv);
		sureTv.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.activity_modify_payee_default_list_view);
	}

	private void getListInfoRequest() {
		// Skips the request when there is no user or the user id is not positive, although the
		// request itself is keyed by vhcId, not userId.
		if (myuser == null || myuser.getUserInfo().getUserId() <= 0) {
			return;
		}
		Log.e("TAG", myuser.getUserInfo().getVhcId() + "");
		MyWalletListRequest request = new MyWalletListRequest(myuser
				.getUserInfo().getVhcId());
		ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
	}

	@Override
	public void initData() {

		payeeList = new ArrayList<MyWalletListBean>();
		gson = new Gson();

		defaultAdapter = new ModifyPayeeDefaultAdapter(this, payeeList,
				new Interface());
		listView.setAdapter(defaultAdapter);

		getListInfoRequest();
	}

	private class Interface implements ModifyPayeeDefaultInterface {

		@Override
		public void choose(int pos) {
			// pos indexes payeeList, the same list the adapter shows.
			id = payeeList.get(pos).getPayeeId();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			finish();
			break;
		// 保存事件
		case R.id.activity_modify_payee_default_sure_tv:
			modifyRequest();
			break;
		}

	}

	private void modifyRequest() {
		if (myuser == null || myuser.getUserInfo().getUserId() <= 0) {
			return;
		}
		Log.e("TAG", myuser.getUserInfo().getVhcId() + "");
		ModifyPayeeDefaultRequest request = new ModifyPayeeDefaultRequest(
				myuser.getUserInfo().getVhcId(), id);
		ClientAPI.requestAPIServer(this, request.getMap(), new ModifyServer());
	}

	private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

		@Override
		public void onStart() {
			popDialog.show(ModifyPayeeDefaultActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {

			// The list is emptied before the code is checked, and notifyDataSetChanged runs only
			// on the 200 path.
			payeeList.clear();

			try {
				Log.e("MyWalletListTAG", response);
				JSONObject object = new JSONObject(response);
				if (object.getInt("code") == 200) {
					JSONArray array = object.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						MyWalletListBean bean = gson.fromJson(
								array.getString(i), MyWalletListBean.class);
						// Only the exact string "1" marks the default; if several entries carry
						// it, id ends up holding the last one.
						boolean isChoose = "1".equals(bean.getChecked());
						if (isChoose) {
							id = bean.getPayeeId();
						}
						bean.setChoose(isChoose);
						payeeList.add(bean);
					}

					defaultAdapter.notifyDataSetChanged();

				} else {
					showToastShort(object.getString("description"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg);
		}

	}

	private class ModifyServer implements ClientAPIAbstract.MyHttpRequestCallback {

		@Override
		public void onStart() {
			popDialog.show(ModifyPayeeDefaultActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {

			try {
				Log.e("MyWalletListTAG", response);
				JSONObject object = new JSONObject(response);
				// Code 200 closes the screen; any other code shows the server description, and a
				// parse error is only printed.
				if (object.getInt("code") == 200) {
					finish();
				} else {
					showToastShort(object.getString("description"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg);
		}

	}
}
