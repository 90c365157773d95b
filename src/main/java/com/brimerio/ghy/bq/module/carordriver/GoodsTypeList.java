/*
 * Fetches the goods-type list from `vhcDemandService.getGoodTypeList` and shows it through
 * `GoodsTypeAdapter`, which keeps the user's selection. `initData` starts the load. The save
 * button turns the adapter's current selection map into comma-joined `code` and `name` strings and
 * returns them to the caller. The caller receives them with result code 102 before this screen
 * finishes.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.GoodsType;
import com.brimerio.ghy.bq.module.adapter.GoodsTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsTypeList extends BaseActivity{

	private TextView tv_title_bar_title;
	private TextView tv_title_bar_save;
	private ImageView tv_title_bar_cancel;
	private ListView list;
	/**
	 * Shared with the adapter and refilled in place after each load, so the adapter keeps showing
	 * the current contents.
	 */
	private List<GoodsType> list_data;
	private GoodsTypeAdapter adapter;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.goods_type_list);
	}

	@Override
	public void initUI() {
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		tv_title_bar_title.setText("货物种类");
		tv_title_bar_cancel.setOnClickListener(this);
		tv_title_bar_save.setOnClickListener(this);
		tv_title_bar_save.setVisibility(View.VISIBLE);
		list = (ListView) findViewById(R.id.list);
		list_data = new ArrayList<GoodsType>();
		adapter = new GoodsTypeAdapter(this, list_data);
		list.setAdapter(adapter);
	}

	@Override
	public void initData() {
		getList();
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			//返回
			iActManage.finishActivity(this);
			break;
		case R.id.tv_title_bar_save:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			StringBuilder code_sb = new StringBuilder();
			StringBuilder name_sb = new StringBuilder();
			// At least one type must be selected before anything is returned.
			if (adapter.getCurrentMap().size() <= 0) {
				showToastShort("请至少选择一个货物种类");
				return;
			}
			// Selected codes (map keys) and names (map values) are appended in the same pass, so
			// positions match. For example, {"a"→"X", "b"→"Y"} gives code "a,b" and name "X,Y".
			for (Map.Entry<String, Object> item : adapter.getCurrentMap().entrySet()) {
				code_sb.append(item.getKey()+",");
				name_sb.append(item.getValue()+",");
			}
			// Cuts the trailing comma; after the size check above, this is always true.
			if (code_sb.length()>0) {
				bundle.putString("code", code_sb.substring(0, code_sb.length()-1).toString());
				bundle.putString("name", name_sb.substring(0, name_sb.length()-1).toString());
			}
			intent.putExtras(bundle);
			// Result code 102 is sent. `FindOrderActivity` dispatches on request code 3 and does
			// not inspect this value.
			setResult(102, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取货物种类
	 */
	private void getList() {
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("methodIdentifier", "vhcDemandService.getGoodTypeList");
		ClientAPI.requestAPIServer(this, params,
				new ClientAPIAbstract.MyHttpRequestCallback() {
					@Override
					public void onStart() {
						popDialog.show(GoodsTypeList.this);
					}

					@Override
					public void onSuccess(String response) {
						BaseResponse res = new BaseResponse(response);
						if (res.getFlag() && res.getCode() == 200) {
							List<GoodsType> data  = res.getObjList(GoodsType.class);
							// An empty result leaves the previously shown list in place and shows
							// no message.
							if (data.size() > 0) {
								list_data.clear();
								// Items are copied into the shared list one by one so the
								// adapter's reference stays valid.
								for (GoodsType item : data) {
									list_data.add(item);
								}
								adapter.notifyDataSetChanged();
							}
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
}
