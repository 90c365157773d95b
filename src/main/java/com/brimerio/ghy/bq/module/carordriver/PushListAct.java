/*
 * Shows the push-order records for the "id" intent extra in a list. initData checks the id, binds
 * the adapter to the shared data list and loads once. getData asks the server for the orders and
 * swaps the list with an empty view through setEnptyVisable; tapping that empty view loads again.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.PushOrderEntity;
import com.brimerio.ghy.bq.module.adapter.PushOrderAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushListAct extends BaseActivity{
	private ImageView tv_title_bar_cancel;
	private TextView tv_title_bar_title;
	/**
	 * Shown when nothing could be loaded, and also works as a tap-to-retry area.
	 */
	private RelativeLayout list_enpty;
	
	private ListView list;
	private PushOrderAdapter adapter;
	/**
	 * The same list object the adapter holds; it is changed in place, then notifyDataSetChanged
	 * redraws the rows.
	 */
	private List<PushOrderEntity> data;

	private int id ;
	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.push_list);
	}

	@Override
	public void initUI() {
		list_enpty = (RelativeLayout) findViewById(R.id.list_enpty);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText("推送记录");
		tv_title_bar_cancel.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		list_enpty.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// A missing or non-positive id stops before the adapter is set up, so no request is sent.
		id = getIntent().getExtras().getInt("id");
		if(id <= 0){
			showToastShort("暂无推送订单");
			return ;
		}
		data = new ArrayList<PushOrderEntity>();
		adapter = new PushOrderAdapter(PushListAct.this, data);
		list.setAdapter(adapter);
		getData(id);
		
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		int viewId = v.getId();
		if (viewId == R.id.list_enpty) {
			getData(id);
		} else if (viewId == R.id.iv_title_bar_cancel) {
			iActManage.finishActivity(PushListAct.this);
		}
	}
	
	private void getData(int id) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// The server method name travels as an ordinary parameter beside the id.
		params.put("methodIdentifier", "vhcDemandService.getPushOrderById");
		params.put("id", id);
		ClientAPI.requestAPIServer(this, params, new ClientAPIAbstract.MyHttpRequestCallback() {
			@Override
			public void onStart() {
				popDialog.show(PushListAct.this);
			}

			@Override
			public void onSuccess(String response) {
				BaseResponse res = new BaseResponse(response);
				if (res.getFlag() && res.getCode() == 200) {
					List<PushOrderEntity> list = res.getObjList(PushOrderEntity.class);
					// A null or empty reply leaves the old rows in data but hides the list behind
					// the empty view.
					if (list != null && list.size() > 0) {
						data.clear();
						for (PushOrderEntity demand : list) {
							data.add(demand);
						}
						setEnptyVisable(false);
						adapter.notifyDataSetChanged();
					} else {
						setEnptyVisable(true);
						showToastShort("暂无推送记录");
					}
				}  else {
					setEnptyVisable(true);
					showToastShort(res.getDescription());
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				// Failure also shows the empty view, so the user can tap it to retry.
				setEnptyVisable(true);
				showToastShort(msg);
			}

			@Override
			public void onFinish() {
				// Runs for every outcome, so the dialog shown in onStart is always hidden.
				popDialog.hide();
			}
		});
	}

	/**
	 * Keeps exactly one of the empty view and the list visible; the empty view is looked up by id
	 * each time.
	 */
	public void setEnptyVisable(boolean show){
		if(show){
			findViewById(R.id.list_enpty).setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}else{
			findViewById(R.id.list_enpty).setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}
	}
}
