/*
 * Builds a cargo search demand from a form and submits it as `vhcDemandService.saveVhcDemand`.
 * `initData` prepares a validity-days picker and a loading-date picker that write into their
 * `TextView`s. The loading region, unloading regions and goods types are chosen in other screens.
 * Their results come back through `onActivityResult`, keyed by request codes 1, 2 and 3, and are
 * stored in `city_code`, `unload_codes` and `goods_code`. `commit` checks login and required
 * fields in order, builds the parameter map, and closes the screen when the server accepts it.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.entity.BaseResponse;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class FindOrderActivity extends BaseActivity {

	private TextView tv_title_bar_title;
	private LinearLayout z_time_ll, limit_ll, city_ll, weight_ll, volume_ll;
	private TextView z_time, limit, city, unload_city, order_type;
	private Button commit;
	private EditText weight, volume;
	private ImageView tv_title_bar_cancel;
	private DatePicker datePicker;
	/**
	 * Both are null until the matching selection screen returns a result; `city_code` comes from
	 * request 1 and `goods_code` from request 3.
	 */
	private String city_code, goods_code;
	private OptionPicker picker;
	/**
	 * Filled from request 2; while it is null or empty, `endCity` is left out of the request.
	 */
	private String unload_codes;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_order);
	}

	@Override
	public void initUI() {
		z_time_ll = (LinearLayout) findViewById(R.id.z_time_ll);
		z_time = (TextView) findViewById(R.id.z_time);
		limit_ll = (LinearLayout) findViewById(R.id.limit_ll);
		limit = (TextView) findViewById(R.id.limit);
		city_ll = (LinearLayout) findViewById(R.id.city_ll);
		city = (TextView) findViewById(R.id.city);
		weight_ll = (LinearLayout) findViewById(R.id.weight_ll);
		weight = (EditText) findViewById(R.id.weight);
		unload_city = (TextView) findViewById(R.id.unload_city);
		order_type = (TextView) findViewById(R.id.order_type);
		volume_ll = (LinearLayout) findViewById(R.id.volume_ll);
		volume = (EditText) findViewById(R.id.volume);
		commit = (Button) findViewById(R.id.commit);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel.setOnClickListener(this);
		tv_title_bar_title.setText("我要找货");
		commit.setOnClickListener(this);
		z_time_ll.setOnClickListener(this);
		limit_ll.setOnClickListener(this);
		city_ll.setOnClickListener(this);
		weight_ll.setOnClickListener(this);
		unload_city.setOnClickListener(this);
		order_type.setOnClickListener(this);
	}

	@Override
	public void initData() {
		//天数列表
		picker = new OptionPicker(this, new String[] { "1", "2", "3", "4", "5", "6", "7", "长期" });
		picker.setLabel("天");
		picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(int index, String item) {
				limit.setText(item);
			}
		});
		
		//日期列表
		datePicker = new DatePicker(this);
		datePicker.setLabel("年", "月", "日");
		// `Calendar.MONTH` is zero-based, so 1 is added to give a 1–12 month; the picker's range
		// starts at today's date.
		datePicker.setRangeStart(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
			@Override
			public void onDatePicked(String year, String month, String day) {
				// The stored date is the picker's year, month and day strings joined with hyphens,
				// and `commit` sends it unchanged as `demandDate`.
				z_time.setText(year + "-" + month + "-" + day);
			}
		});
	}

	/**
	 * `time` and `limit` are the displayed texts, but `city` is the region code from
	 * `onActivityResult`, not the shown name. The checks run in order (login, date, validity,
	 * region), and the first one that fails shows its message and stops.
	 */
	private void commit(String time, String limit, String city, String weight, String unload_codes, String goods_code) {
		// A vehicle id of zero or less is treated as not logged in.
		if (myuser.getUserInfo().getVhcId()<=0) {
			showTiShiDialog("提示", "您还未登录，请登录后操作");
			return;
		}
		if (StringUtil.isEmpty(time)) {
			showToastShort("请输入装货日期");
			return;
		}
		if (StringUtil.isEmpty(limit)) {
			showToastShort("请输入信息有效期限");
			return;
		}
		// The region name can be visible while this code is still null only if no result carrying
		// a code came back; in that case the submit stops here.
		if (StringUtil.isEmpty(city)) {
			showToastShort("请输入装货所在地");
			return;
		}

		Map<String, Object> params = new LinkedHashMap<>();
		params.put("methodIdentifier", "vhcDemandService.saveVhcDemand");
		params.put("vhcId", myuser.getUserInfo().getVhcId());
		params.put("demandDate", time);
		// For example, choosing "长期" sends `day` = "0", while choosing "3" sends "3".
		if (limit.equals("长期")) {
			params.put("day", "0");
		} else {
			params.put("day", limit);
		}
		params.put("startCity", city);
		// Volume is read straight from the field rather than passed in. Its text is sent unparsed,
		// and an empty field sends the number 0.
		if (!StringUtil.isEmpty(volume.getText().toString())) {
			params.put("volume", volume.getText().toString());
		} else {
			params.put("volume", 0);
		}
		if (!StringUtil.isEmpty(weight)) {
			// Weights over 150 stop the submit. A value that is not a number stops the submit with
			// a message.
			try {
				if (Double.parseDouble(weight) > 150) {
					showToastShort("最大值为150");
					return;
				}
				// The weight is sent as typed, for example "12.5", not as the parsed double; "150"
				// passes the check while "150.5" does not.
				params.put("weight", weight);
			} catch (Exception e) {
				e.printStackTrace();
				showToastShort("请输入正确的重量");
				return;
			}
		} else {
			params.put("weight", 0);
		}
		// The unloading regions and goods type are optional; without a selection the key is
		// omitted entirely rather than sent empty.
		if (!StringUtil.isEmpty(unload_codes)) {
			params.put("endCity", unload_codes);
		}
		if (!StringUtil.isEmpty(goods_code)) {
			params.put("goodsType", goods_code);
		}
		ClientAPI.requestAPIServer(this, params,
				new ClientAPIAbstract.MyHttpRequestCallback() {
					@Override
					public void onStart() {
						popDialog.show(FindOrderActivity.this);
					}

					@Override
					public void onSuccess(String response) {
						BaseResponse res = new BaseResponse(response);
						if (res.getFlag() && res.getCode() == 200) {
							showToastShort("提交成功");
							// Closing the form returns to whatever opened it. When that is
							// `FindListActivity`, its `onResume` reloads the list.
							iActManage.finishActivity(FindOrderActivity.class);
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
		case R.id.commit:
			//提交
			commit(z_time.getText().toString(), limit.getText().toString(), city_code, weight.getText().toString(), unload_codes, goods_code);
			break;
		case R.id.limit_ll:
			//有效期限
			if (picker == null) {
				return;
			}
			picker.show();
			break;
		case R.id.city_ll:
			//装货地区
			Bundle bundle = new Bundle();
			// Loading region uses single selection, while unloading region below uses
			// `ChoseFind.MULT`, so its returned code can cover several regions.
			bundle.putInt("type", ChoseFind.SINGLE);
			startActivityForResult(ChoseFind.class,1,bundle);
			break;
			
		case R.id.z_time_ll:
			//装货日期
			if (datePicker == null) {
				return;
			}
			datePicker.show();
			break;
		case R.id.unload_city:
			//卸货地区
			Bundle bundle2 = new Bundle();
			bundle2.putInt("type", ChoseFind.MULT);
			startActivityForResult(ChoseFind.class,2,bundle2);
			break;
		case R.id.order_type:
			//货物品种
			startActivityForResult(GoodsTypeList.class,3);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (requestCode == 1) {
			city.setText(data.getExtras().getString("city"));
			city_code= data.getExtras().getString("code");
		} else if(requestCode == 2){
			unload_city.setText(data.getExtras().getString("city"));
			unload_codes= data.getExtras().getString("code");
		} else if (requestCode == 3) {
			// Goods results are read with `get(...).toString()` rather than `getString`, and fill
			// the text and `goods_code` together.
			order_type.setText(data.getExtras().get("name").toString());
			goods_code = data.getExtras().get("code").toString();
		}
	}
}
