/*
 * Lists the current vehicle's cargo search demands and lets the user cancel one, open its details,
 * or add a new one. The `data` list is shared with `FindListAdapter`: `getData` refills it in
 * place and notifies the adapter, and `onResume` calls `getData` every time the screen comes back.
 * Taps in a row reach the activity through the adapter's `ClickItem` callbacks. A cancel request
 * posts `invalidVhcDemand` and then reloads the list. A detail request opens `PushListAct` with
 * the demand id. The title-bar button opens `FindOrderActivity`, and tapping the empty placeholder
 * retries the load.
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
import com.brimerio.ghy.bq.entity.FindEntity;
import com.brimerio.ghy.bq.module.adapter.FindListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FindListActivity extends BaseActivity {

	private TextView tv_title_bar_title, tv_title_bar_save;
	private ImageView tv_title_bar_cancel;
	private ListView list;
	private FindListAdapter adapter;
	/**
	 * Owned by this activity but also held by the adapter, so it is only cleared and refilled,
	 * never reassigned; a new list object would leave the adapter showing the old one.
	 */
	private List<FindEntity> data;
	private RelativeLayout list_enpty;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_list);
	}

	@Override
	public void initUI() {
		// Must exist before the adapter is built below, because the adapter is given this same
		// list instance.
		data = new ArrayList<FindEntity>();
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		tv_title_bar_save.setVisibility(View.VISIBLE);
		tv_title_bar_save.setText("新增");
		tv_title_bar_save.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		tv_title_bar_title.setText("找货历史记录");
		tv_title_bar_cancel.setOnClickListener(this);
		list_enpty = (RelativeLayout) findViewById(R.id.list_enpty);
		list_enpty.setOnClickListener(this);
		adapter = new FindListAdapter(this, data);
		list.setAdapter(adapter);
		// Both callbacks receive the demand id of the tapped row, which is sent to the server or
		// forwarded to the detail screen.
		adapter.setClickItem(new FindListAdapter.ClickItem() {

			@Override
			public void cancel(int id) {
				cancelOrder(id);
			}

			@Override
			public void detail(int id) {
				Bundle bundle = new Bundle();
				bundle.putInt("id", id);
				startActivity(PushListAct.class, bundle);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in `initData` refreshes the list on first display and again
		// after returning from `FindOrderActivity` or `PushListAct`.
		getData();
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// When `ClickUtils.isFastClick()` reports a rapid repeat tap, the whole click is dropped,
		// so a double tap cannot start two requests or two screens.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.tv_title_bar_save:
			startActivity(FindOrderActivity.class);
			break;
		case R.id.list_enpty:
			// The placeholder doubles as a retry button after an empty or failed load.
			getData();
			break;
		default:
			break;
		}
	}

	// 取消订单
	private void cancelOrder(int id) {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("id", id);
		params.put("methodIdentifier", "vhcDemandService.invalidVhcDemand");
		ClientAPI.requestAPIServer(this, params,
				new ClientAPIAbstract.MyHttpRequestCallback() {
					@Override
					public void onStart() {
						popDialog.show(FindListActivity.this);
					}

					@Override
					public void onSuccess(String response) {
						BaseResponse res = new BaseResponse(response);
						// A reply counts as success only when the flag is true and the code is
						// exactly 200; any other reply shows the server's description instead.
						if (res.getFlag() && res.getCode() == 200) {
							showToastShort("取消成功");
							// The list is fetched again so the cancelled demand's new state is
							// displayed.
							getData();
						} else {
							showToastShort(res.getDescription());
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						showToastShort(msg);
					}

					@Override
					public void onFinish() {
						popDialog.hide();
					}

				});
	}

	/**
	 * 获取找货列表
	 */
	private void getData() {
		Map<String, Object> params = new LinkedHashMap<>();
		// Demands are filtered by the logged-in user's vehicle id.
		params.put("vhcId", myuser.getUserInfo().getVhcId());
		params.put("methodIdentifier", "vhcDemandService.getVhcDemands");
		ClientAPI.requestAPIServer(this, params,
				new ClientAPIAbstract.MyHttpRequestCallback() {
					@Override
					public void onStart() {
						popDialog.show(FindListActivity.this);
					}

					@Override
					public void onSuccess(String response) {
						BaseResponse res = new BaseResponse(response);
						if (res.getFlag() && res.getCode() == 200) {
							List<FindEntity> list  = res.getObjList(FindEntity.class);
							// A non-empty result replaces the whole list and shows it. A null or
							// empty result only switches to the placeholder and leaves `data` as
							// it was.
							if (list != null && list.size() > 0) {
								data.clear();
								data.addAll(list);
								setEnptyVisable(false);
								adapter.notifyDataSetChanged();
							} else {
								setEnptyVisable(true);
							}
							showToastShort("加载成功");
						} else {
							showToastShort(res.getDescription());
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						// A transport failure also shows the placeholder, so the user can tap it
						// to try again.
						setEnptyVisable(true);
						showToastShort(msg);
					}

					@Override
					public void onFinish() {
						popDialog.hide();
					}

				});
	}

	/**
	 * Keeps the placeholder and the list mutually exclusive: `true` shows the placeholder and
	 * removes the list from layout, and `false` does the reverse.
	 */
	public void setEnptyVisable(boolean show) {
		if (show) {
			findViewById(R.id.list_enpty).setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		} else {
			findViewById(R.id.list_enpty).setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}
	}
}
