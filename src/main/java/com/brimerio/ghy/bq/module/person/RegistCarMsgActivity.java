/*
 * Collects vehicle details during registration: pickers for category, board type, length, width
 * and height, plus fields for weight, volume and trailer plate. initData fills the pickers from
 * BaseInfoManager.getCarType and then restores earlier input through SavaFillMsgDao. saveData
 * writes the same fields to two stored groups and into the intent bundle, which check hands to
 * RegistCarCardActivity. The bundle is taken in initData, so initData must run before any save.
 * Leaving by the title-bar back icon or the back key also saves, so the next visit restores the
 * input.
 */
package com.brimerio.ghy.bq.module.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.widget.LayoutButton;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.entity.Dict;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册新增车辆信息
 */
public class RegistCarMsgActivity extends BaseActivity {

	private ImageView bn_back;
	private Button btn_next;

	private LayoutButton lbtn_car_type;
	private LayoutButton lbtn_car_board_type, lbtn_car_board_length,
			lbtn_car_board_width, lbtn_car_board_height;
	private LinearLayout tv_explain;
	private LinearLayout iv_tip_delete;
	private LinearLayout ll_perfect_info;
	private LinearLayout ll_more_info;
	private EditText edt_carmsg_weight, edt_carmsg_volume;
	private EditText edt_card_plate_other;// 挂车车牌
	private ImageView iv_arrow;

	/**
	 * Extras of the launching intent; saveData adds the entered values to it and check passes it
	 * on, so the next screen gets both the incoming extras and the new values.
	 */
	private Bundle bundle;
	/**
	 * Two-decimal pattern shared by saveData and getSaveData for weight and volume.
	 */
	private DecimalFormat dformat;
	private SavaFillMsgDao sdbObject;
	/**
	 * Group key for displayed values; ids and totals go to the separate group "regist_submit".
	 */
	private final String CARNOREGIST = "regist_carmsg";

	@Override
	public void createActivity(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_registr_carmsg);
	}

	@Override
	public void initUI() {

		this.bn_back = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		this.btn_next = (Button) findViewById(R.id.btn_next);
		TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText(getString(R.string.register_carmsg_title));
		this.iv_tip_delete = (LinearLayout) findViewById(R.id.iv_tip_delete);
		this.iv_tip_delete.setOnClickListener(this);
		this.tv_explain = (LinearLayout) findViewById(R.id.tv_explain);
		this.ll_perfect_info = (LinearLayout) findViewById(R.id.ll_perfect_info);
		this.ll_more_info = (LinearLayout) findViewById(R.id.ll_more_info);
		this.iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		this.lbtn_car_type = (LayoutButton) findViewById(R.id.lbtn_car_type);
		this.lbtn_car_board_type = (LayoutButton) findViewById(R.id.lbtn_car_board_type);
		this.lbtn_car_board_length = (LayoutButton) findViewById(R.id.lbtn_car_board_length);
		this.lbtn_car_board_width = (LayoutButton) findViewById(R.id.lbtn_car_board_width);
		this.lbtn_car_board_height = (LayoutButton) findViewById(R.id.lbtn_car_board_height);
		this.edt_carmsg_weight = (EditText) findViewById(R.id.edt_carmsg_weight);
		this.edt_carmsg_volume = (EditText) findViewById(R.id.edt_carmsg_volume);
		this.edt_card_plate_other = (EditText) findViewById(R.id.edt_card_plate_other);
		this.ll_perfect_info.setOnClickListener(this);

		this.lbtn_car_type.setShowBottom();
		this.lbtn_car_board_type.setShowBottom();
		this.lbtn_car_board_length.setShowBottom();
		this.lbtn_car_board_width.setShowBottom();
		this.lbtn_car_board_height.setShowBottom();
		this.lbtn_car_type.setShowBottom();
		this.btn_next.setOnClickListener(this);
		this.bn_back.setOnClickListener(this);

		// Both numeric fields get a watcher that clears them when the text starts with a dot.
		this.edt_carmsg_weight.addTextChangedListener(new EditTextListen(
				edt_carmsg_weight));
		this.edt_carmsg_volume.addTextChangedListener(new EditTextListen(
				edt_carmsg_volume));
		// Picking a board type re-evaluates whether the height picker applies.
		this.lbtn_car_board_type
				.setSelectListener(new LayoutButton.SelectListener() {
					@Override
					public void onSelect() {
						setBoardHeight();
					}
				});
	}

	@Override
	public void initData() {
		this.bundle = getIntent().getExtras();
		this.dformat = new DecimalFormat("#0.00");
		// Each picker's list comes from this map under its own key. When the map is null every
		// picker receives the same empty list; a missing key hands null to setData.
		Map<String, List<Dict>> dictMap = BaseInfoManager.getCarType(this);
		List<Dict> list = new ArrayList<Dict>();
		if (dictMap != null) {
			list = dictMap.get("VHC_CATEGORY");
		}
		this.lbtn_car_type.setData(list);
		if (dictMap != null) {
			list = dictMap.get("VHC_BOARD");
		}
		this.lbtn_car_board_type.setData(list);
		if (dictMap != null) {
			list = dictMap.get("VHC_LENGTH");
		}
		// Length, width and height lists are shown with a metre unit.
		this.lbtn_car_board_length.setData(list, "米");
		if (dictMap != null) {
			list = dictMap.get("VHC_WIDTH");
		}
		this.lbtn_car_board_width.setData(list, "米");
		if (dictMap != null) {
			list = dictMap.get("VHC_HEIGHT");
		}
		this.lbtn_car_board_height.setData(list, "米");
		// The DAO must exist before getSaveData, which then overrides the freshly loaded picker
		// state with saved values.
		sdbObject = new SavaFillMsgDao(mApplication);
		getSaveData();
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick())
			return;
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			// Saving first keeps the input for the next visit; the activity is then closed through
			// the shared activity manager.
			saveData();
			iActManage.finishActivity(IActivityManager.getCurrentAct());
			break;
		case R.id.btn_next:
			check();
			break;
		case R.id.iv_tip_delete:
			// Hides the explanation banner; nothing in this class shows it again.
			tv_explain.setVisibility(View.GONE);

			break;
		case R.id.ll_perfect_info:
			// Toggles the optional section; the arrow is turned 180 degrees while it is open.
			if (ll_more_info.getVisibility() == View.VISIBLE) {
				iv_arrow.setRotation(0);
				ll_more_info.setVisibility(View.GONE);
			} else {
				iv_arrow.setRotation(180);
				ll_more_info.setVisibility(View.VISIBLE);
			}

			break;
		}
	}

	/**
	 * Checks in order: board type, then length, then the trailer plate for long vehicles. Length
	 * is parsed as a double, so "13" or "17.5" needs a trailer plate, while "9.6" goes straight to
	 * saving and the next screen. A length text that does not parse throws.
	 */
	private void check() {
		if ("".equals(lbtn_car_board_type.getValue())) {
			showToastShort(getString(R.string.register_carmsg_empty_boardtype));
		} else if ("".equals(lbtn_car_board_length.getValue())) {
			showToastShort(getString(R.string.register_carmsg_empty_carlength));

		} else if (Double.parseDouble(lbtn_car_board_length.getValue()) >= 13) {
			if ("".equals(edt_card_plate_other.getText().toString().trim())) {
				showToastShort("请在完善挂车牌信息");
			} else {
				// Saving finishes before the next screen starts, so the bundle handed over
				// holds the new values.
				saveData();
				startActivity(RegistCarCardActivity.class, bundle);

			}
		} else {
			saveData();
			startActivity(RegistCarCardActivity.class, bundle);

		}
	}

	/**
	 * Rejects input that begins with a dot: typing "." first shows a toast and clears the field,
	 * while "0.5" is accepted. Clearing fires onTextChanged again with empty text, which passes
	 * the check.
	 */
	private class EditTextListen implements TextWatcher {
		private EditText edt;

		EditTextListen(EditText edt) {
			this.edt = edt;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.toString().startsWith(".")) {
				showToastLong(getString(R.string.order_mod_wrong_input));
				edt.setText("");
			}

		}
	}

	/**
	 * run() is called directly on the Thread object, so no second thread starts and the Runnable
	 * executes on the calling thread; the bundle is filled before saveData returns.
	 */
	private void saveData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Keys are kept exactly as spelled, e.g. carBoardLenth, so any reader must use the
				// same spellings.
				bundle.putString("carType", lbtn_car_type.getValue());
				bundle.putString("carBoardType",
						lbtn_car_board_type.getValue());
				bundle.putString("carBoardLenth",
						lbtn_car_board_length.getValue());
				bundle.putString("carBoardWidth",
						lbtn_car_board_width.getValue());
				bundle.putString("carBoxHeight",
						lbtn_car_board_height.getValue());
				// Display texts go to the CARNOREGIST group under widget-named keys that
				// getSaveData reads back.
				sdbObject.save(CARNOREGIST, "lbtn_car_type",
						lbtn_car_type.getValue());
				sdbObject.save(CARNOREGIST, "lbtn_car_board_type",
						lbtn_car_board_type.getValue());
				sdbObject.save(CARNOREGIST, "lbtn_car_board_length",
						lbtn_car_board_length.getValue());
				sdbObject.save(CARNOREGIST, "lbtn_car_board_width",
						lbtn_car_board_width.getValue());
				sdbObject.save(CARNOREGIST, "lbtn_car_board_height",
						lbtn_car_board_height.getValue());
				String weight;
				if (!TextUtils.isEmpty(edt_carmsg_weight.getText().toString())) {
					// Weight and volume keep two decimals, so 12.5 is stored as "12.50". An empty
					// field becomes "0.00". Text that is not a number throws.
					weight = dformat.format(Double
							.parseDouble(edt_carmsg_weight.getText()
									.toString()));
				} else {
					weight = "0.00";
				}
				String volume;
				if (!TextUtils.isEmpty(edt_carmsg_volume.getText().toString())) {
					volume = dformat.format(Double
							.parseDouble(edt_carmsg_volume.getText()
									.toString()));
				} else {
					volume = "0.00";
				}
				bundle.putString("edt_carmsg_weight", weight);
				bundle.putString("edt_carmsg_volume", volume);
				sdbObject.save(CARNOREGIST, "edt_carmsg_weight", weight);
				sdbObject.save(CARNOREGIST, "edt_carmsg_volume", volume);
				bundle.putString("hangLicencePlate", edt_card_plate_other
						.getText().toString());
				sdbObject.save(CARNOREGIST, "edt_card_plate_other",
						edt_card_plate_other.getText().toString());
				// This group stores dictionary ids instead of display text. Car type, width and
				// height fall back to "0" when no id is chosen, while board type and length ids
				// are written as returned.
				sdbObject.save("regist_submit", "hangLicencePlate",
						edt_card_plate_other.getText().toString());
				sdbObject.save("regist_submit", "carType",
						TextUtils.isEmpty(lbtn_car_type.getValueId()) ? "0"
								: lbtn_car_type.getValueId());
				sdbObject.save("regist_submit", "carBoardType",
						lbtn_car_board_type.getValueId());
				sdbObject.save("regist_submit", "carBoardLenth",
						lbtn_car_board_length.getValueId());
				sdbObject.save("regist_submit", "carBoardWidth",
						TextUtils.isEmpty(lbtn_car_board_width.getValueId()) ? "0"
								: lbtn_car_board_width.getValueId());
				sdbObject.save("regist_submit", "carBoxHeight",
						TextUtils.isEmpty(lbtn_car_board_height.getValueId()) ? "0"
								: lbtn_car_board_height.getValueId());
				sdbObject.save("regist_submit", "maxLoadWeight", weight);
				sdbObject.save("regist_submit", "maxLoadVolume", volume);

			}
		}).run();

	}

	/**
	 * Restores the last saved input. Display values from CARNOREGIST are applied only when that
	 * group has entries; weight and volume are reformatted, so a stored "3" reappears as "3.00"
	 * and an empty one as "0.00". Ids from regist_submit are applied separately, then
	 * setBoardHeight runs so a restored board type without 厢 hides and clears the height.
	 */
	private void getSaveData() {
		HashMap<String, String> map = sdbObject.getWidgetValue(CARNOREGIST);
		if (map.size() != 0) {
			lbtn_car_type.setValue(map.get("lbtn_car_type"));
			lbtn_car_board_type.setValue(map.get("lbtn_car_board_type"));
			lbtn_car_board_length.setValue(map.get("lbtn_car_board_length"));
			lbtn_car_board_width.setValue(map.get("lbtn_car_board_width"));
			lbtn_car_board_height.setValue(map.get("lbtn_car_board_height"));
			edt_card_plate_other.setText(map.get("edt_card_plate_other"));
			String value;
			if (!TextUtils.isEmpty(map.get("edt_carmsg_weight"))) {
				value = dformat
						.format(Double.parseDouble(map.get("edt_carmsg_weight")));
			} else {
				value = "0.00";
			}
			edt_carmsg_weight.setText(value);
			if (!TextUtils.isEmpty(map.get("edt_carmsg_volume"))) {
				value = dformat
						.format(Double.parseDouble(map.get("edt_carmsg_volume")));
			} else {
				value = "0.00";
			}
			edt_carmsg_volume.setText(value);
		}
		HashMap<String, String> idMap = sdbObject.getWidgetValue("regist_submit");
		if(null != idMap && idMap.size()!= 0){
			lbtn_car_type.setValueId(idMap.get("carType"));
			lbtn_car_board_type.setValueId(idMap.get("carBoardType"));
			lbtn_car_board_length.setValueId(idMap.get("carBoardLenth"));
			lbtn_car_board_width.setValueId(idMap.get("carBoardWidth"));
			lbtn_car_board_height.setValueId(idMap.get("carBoxHeight"));
		}
		setBoardHeight();
	}

	/**
	 * Height applies only when the board type's display text contains 厢. Otherwise the picker is
	 * emptied, its id set to "0" to match the fallback saveData writes, and hidden.
	 */
	private void setBoardHeight() {
		if (lbtn_car_board_type.getValue().contains("厢")) {

			this.lbtn_car_board_height.setVisibility(View.VISIBLE);
		} else {
			this.lbtn_car_board_height.setValue("");
			this.lbtn_car_board_height.setValueId("0");
			this.lbtn_car_board_height.setVisibility(View.GONE);
		}
	}

	/**
	 * The back key saves before the default handling, as the title-bar back icon does.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveData();
		}
		return super.onKeyDown(keyCode, event);
	}
}
