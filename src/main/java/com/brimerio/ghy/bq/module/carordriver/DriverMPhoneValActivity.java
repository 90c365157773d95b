/*
 * Runs an SMS verification screen that either changes a driver's phone number or deletes the
 * driver. initData uses the intent's "type" extra to pick the mode, and activity_flag then decides
 * what both buttons do in onClick. A phone change first verifies the current number. On success,
 * setNewPhone switches the form to an editable field, and the same buttons then send and check a
 * code for the new number. Each request gets a RequestCallBack whose tag picks the handlerMsg
 * branch, and a 60-second MyTimerUtil locks the resend button after each successful send.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.CheckDeleteDriverRequest;
import com.brimerio.ghy.bq.common.http.request.DeleteDriverRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.engine.impl.PhoneCheck;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.pay.BankListActivity;
import com.brimerio.ghy.bq.receiver.SmsReciver;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证手机
 */
public class DriverMPhoneValActivity extends BaseActivity implements
		TextChangedListener {

	private TextView txt_validate_phone, btn_get_smscode;
	private ClearEditText txt_register_validate_smscode, cedt_validate_phone;
	private Button btn_register_next;
	private LinearLayout ll_old_phone_bezhu;
	private ImageView tv_title_bar_cancel;
	private SmsReciver mSmsReciver;
	private TextView tv_title_bar_title;
	private MyTimerUtil timer;
	private CarDriver mdriver;

	private String updateMobile;
	/**
	 * Form states. ACTIVITY_OLD verifies the current number, ACTIVITY_NEW enters and verifies a
	 * replacement, and DELETE_DRIVER confirms a deletion with a code requested for the logged-in
	 * user.
	 */
	private final int ACTIVITY_OLD = 1, ACTIVITY_NEW = 2, DELETE_DRIVER = 3;
	/**
	 * Stays ACTIVITY_OLD when the intent has no extras or an unrecognised type.
	 */
	private int activity_flag = ACTIVITY_OLD;
	/**
	 * Raw "type" extra read in initData: 2 selects the phone change and 1 the deletion.
	 */
	int responseType = -1;
	// 请求类型
	private final int SENDDRIREGEDITCODE_OLD = 1;
	/**
	 * Tags given to RequestCallBack and handed back to handlerMsg to choose a branch. BINDBANKCARD
	 * tags the final request that submits the new number.
	 */
	private final int VERIFYDRIREGEDITCODE_OLD = 2;
	private final int SENDDRIREGEDITCODE_NEW = 3;
	private final int BINDBANKCARD = 4;
	private final int SENDDELETEDRIVER = 5;
	private final int DELETEDRIVER = 6;

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		// 返回
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.btn_get_smscode:// 发送验证码
			// The same button requests a different code depending on the current form state.
			if (activity_flag == ACTIVITY_OLD) {
				sendSMSCode(true);
			} else {
				if (activity_flag == DELETE_DRIVER) {
					checkDriverSms();
				} else
					sendSMSCode(false);
			}

			break;
		case R.id.btn_register_next:
			// 点击下一步
			String code = txt_register_validate_smscode.getText().toString();
			// The code format is checked locally, so an invalid code never triggers a request.
			if (!checkCode(code)) {
				return;
			}
			if (activity_flag == ACTIVITY_OLD) {
				checkSMSCode(true, code);
			} else {
				if (activity_flag == DELETE_DRIVER) {
					deleteDriver();
				} else {
					checkSMSCode(false, code);
				}
			}

			break;
		}
	}

	// 验证验证码
	private void checkSMSCode(boolean isOld, String smsCode) {
		Map<String, Object> parems = new HashMap<String, Object>();
		// The old-number check sends only the driver id and the code, and a match leads to
		// setNewPhone. The new-number branch re-validates the typed number and submits it with the
		// vehicle id; success leads to doBandSuceed.
		if (isOld) {
			parems.put("driver_id", mdriver.getDriverId());
			parems.put("verify", smsCode);
			ClientAPI.validateDriverOldSmsCode(this, parems, new RequestCallBack(
					VERIFYDRIREGEDITCODE_OLD));
		} else {
			String phone = ActivitysUtil.FormatPhoneEditText
					.getText(cedt_validate_phone);
			if (!checkPhone(phone)) {
				return;
			}
			parems.put("vhc_id", myuser.getUserInfo().getVhcId());
			parems.put("driver_id", mdriver.getDriverId());
			parems.put("new_mobile", phone);
			parems.put("verify", smsCode);
			ClientAPI.modDriverPhone(this, parems, new RequestCallBack(BINDBANKCARD));
		}
	}

	// 发送验证码
	private void sendSMSCode(boolean isOld) {
		Map<String, Object> parems = new HashMap<String, Object>();
		// Only the driver id is sent for the old number. The new number is read from the edit
		// field and must pass checkPhone before anything is sent.
		if (isOld) {
			parems.put("driver_id", mdriver.getDriverId());
			ClientAPI.sendDriverOldSmsCode(this, parems, new RequestCallBack(SENDDRIREGEDITCODE_OLD));
		} else {
			String phone = ActivitysUtil.FormatPhoneEditText
					.getText(cedt_validate_phone);
			if (!checkPhone(phone)) {
				return;
			}
			parems.put("driver_id", mdriver.getDriverId());
			parems.put("new_mobile", phone);
			ClientAPI.sendDriverNewSmsCode(this, parems, new RequestCallBack(SENDDRIREGEDITCODE_NEW));
		}
	}

	/* 验证验证码 */
	private boolean checkCode(String code) {
		// SmsCodeCheck returns 0 for a usable code; every other result shows the same error toast.
		switch (SmsCodeCheck.check(code)) {
		case 0:
			return true;

		default:
			showToastShort(getString(R.string.register_valphone_smscode_error));
			return false;
		}
	}

	/* 校验手机号 */
	private boolean checkPhone(String phone) {
		int stat = PhoneCheck.check(phone);
		// 1 shows the empty-number message and 2 the wrong-number message. Any result other than
		// 0, 1 or 2 falls through and counts as valid.
		switch (stat) {
		case 0:
			return true;
		case 1:
			showToastShort(getString(R.string.register_phone_empty));
			return false;
		case 2:
			showToastShort(getString(R.string.register_dlg_tishi_msg_mobile_wrong));
			return false;
		}
		return true;
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_owner_val);
	}

	@Override
	public void initUI() {
		txt_validate_phone = (TextView) findViewById(R.id.txt_validate_phone);
		txt_register_validate_smscode = (ClearEditText) findViewById(R.id.txt_register_validate_smscode);
		cedt_validate_phone = (ClearEditText) findViewById(R.id.cedt_validate_phone);
		btn_get_smscode = (TextView) findViewById(R.id.btn_get_smscode);
		btn_register_next = (Button) findViewById(R.id.btn_register_next);
		ll_old_phone_bezhu = (LinearLayout) findViewById(R.id.ll_old_phone_bezhu);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		// 点击监听
		btn_get_smscode.setOnClickListener(this);
		btn_register_next.setOnClickListener(this);
		tv_title_bar_cancel.setOnClickListener(this);
		txt_register_validate_smscode.setTextChangedListener(this);

	}

	@Override
	public void initData() {
		// 60-second countdown ticking once per second. It is started only in handlerMsg, after a
		// send succeeds.
		timer = new MyTimerUtil(60000, 1000);
		// Next stays disabled until onTextChanged sees both a phone label and a code.
		btn_register_next.setEnabled(false);
		txt_register_validate_smscode.setTextChangedListener(this);
		Bundle bdata = getIntent().getExtras();
		if (bdata != null) {
			mdriver = (CarDriver) bdata.getSerializable("driverobject");
			responseType = bdata.getInt("type", -1);
			
			// Type 2, the phone change, still starts in ACTIVITY_OLD so the driver's current
			// number is verified first. Type 1, deletion, shows the logged-in user's own number
			// instead.
			if (responseType == ACTIVITY_NEW) {
				tv_title_bar_title.setText("修改司机手机");
				activity_flag = ACTIVITY_OLD;
				txt_validate_phone.setText(mdriver.getMobile());
			}else if(responseType == 1){
				tv_title_bar_title.setText("删除司机");
				activity_flag = DELETE_DRIVER;
				txt_validate_phone.setText(myuser.getUserInfo().getMobile());
				
			}
		}
		setKeFuText();
	}

	private void setKeFuText() {
		TextView tv_register_agreement_link = (TextView) findViewById(R.id.tv_kefu_phone);
		String remark = getString(R.string.owner_phone_old_validate_beizhu);
		String tel = getString(R.string.tel);
		// The text is the remark followed by the service number. Bold and the link both cover only
		// the number, from the end of the remark to the end of the text.
		tv_register_agreement_link.setText(remark + tel);
		// Dashes are removed only for the tel: URI, so a number shown as 12-34 dials as 1234.
		tel = tel.replace("-", "");
		int textLength = tv_register_agreement_link.getText().toString()
				.length();
		SpannableString ss = new SpannableString(tv_register_agreement_link
				.getText().toString());
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
				remark.length(), textLength,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new URLSpan("tel:" + tel), remark.length(), textLength,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_register_agreement_link.setText(ss);
		// Without LinkMovementMethod the URLSpan would not respond to taps.
		tv_register_agreement_link.setMovementMethod(LinkMovementMethod
				.getInstance());
	}

	@Override
	public void onTextChanged(int id) {
		if (id == R.id.cedt_validate_phone) {
			// Reformats the new-number field as the user types.
			ActivitysUtil.FormatPhoneEditText.setPhoneEditText(cedt_validate_phone);
		}
		boolean isEnable = false;
		// 手机号不为空且验证码不为空
		isEnable = !(TextUtils.isEmpty(txt_validate_phone.getText().toString()
				.trim()) || TextUtils.isEmpty(txt_register_validate_smscode
				.getText().toString().trim()));
		btn_register_next.setEnabled(isEnable);
	}

	private void initListener() {
		// The null check prevents a second registration when onResume runs again. onStop
		// unregisters the receiver and clears the field, so each resume after a stop registers it
		// anew.
		if (mSmsReciver == null) {
			mSmsReciver = new SmsReciver();
			IntentFilter intentFilter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			// Uses the highest allowed priority for the SMS broadcast filter. The received message
			// is written straight into the code field.
			intentFilter.setPriority(Integer.MAX_VALUE);
			this.registerReceiver(mSmsReciver, intentFilter);
			mSmsReciver.setOnReceivedMessageListener(new SmsReciver.MessageListener() {

				public void onReceived(String message) {
					txt_register_validate_smscode.setText(message);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initListener();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mSmsReciver != null) {
			this.unregisterReceiver(mSmsReciver);
			mSmsReciver = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer updates the button once the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	// 请求结果处理
	public void handlerMsg(String msg, int statu) {
		// msg is the data field of a successful response. Boolean.parseBoolean treats only "true"
		// (any case) as success, so null or any other text takes the failure branch. The two
		// delete tags ignore msg.
		switch (statu) {
		case SENDDRIREGEDITCODE_OLD:
			if (Boolean.parseBoolean(msg)) {
				showToastLong(getString(R.string.register_sms_sucess));
				timer.start();
			} else
				showToastLong(getString(R.string.sms_number_send_error));
			break;
		case VERIFYDRIREGEDITCODE_OLD:
			if (Boolean.parseBoolean(msg)) {
				setNewPhone();
			} else {
				showToastLong(getString(R.string.register_valphone_smscode_error));
			}
			break;
		case SENDDRIREGEDITCODE_NEW:
			if (Boolean.parseBoolean(msg)) {
				showToastLong(getString(R.string.register_sms_sucess));
				timer.start();
			} else
				showToastLong(getString(R.string.sms_number_send_error));
			break;
		case BINDBANKCARD:
			if (Boolean.parseBoolean(msg)) {
				doBandSuceed();
			} else {
				showToastLong(getString(R.string.register_valphone_smscode_error));
			}
			break;
			
			case SENDDELETEDRIVER:
				showToastLong("验证码发送成功");
				timer.start();
				break;
			case DELETEDRIVER:
				 showToastLong("删除成功");
				 // After deletion, closes this screen and the driver tab screen.
				 iActManage.finishActivity(DriverMPhoneValActivity.class);
	             iActManage.finishActivity(DriverCarCardTabActivity.class); 
			
		}
	}

	// 修改手机号成功后的处理
	private void doBandSuceed() {
		// updateMobile holds the old number saved in setNewPhone. If it equals the logged-in
		// driver's stored number, a dialog leads to BankListActivity; otherwise the three screens
		// just close.
		String mobile = myuser.getcDriver().getMobile();
		if (mobile.equals(updateMobile)) {
			showToastShort("修改手机号成功");
			showTiShiDialog(1, "提示", "新手机号码设置成功，需要您再次确认银行账户信息！",
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Bundle bundle = new Bundle();
							bundle.putString("title", "确认银行账户");
							iActManage.finishActivity(DriverMPhoneValActivity.this);
							iActManage.finishActivity(DriverResearchActivity.class);
							iActManage.finishActivity(DriverCarCardTabActivity.class);
							startActivity(BankListActivity.class, bundle);
						}
					}, "确认");
		} else {
			showToastShort("修改手机号成功");
			iActManage.finishActivity(this);
			iActManage.finishActivity(DriverResearchActivity.class);
			iActManage.finishActivity(DriverCarCardTabActivity.class);
		}
	}

	// 设置新的手机号
	private void setNewPhone() {
		timer.cancel();
		// Saves the just-verified old number for doBandSuceed before the label is hidden.
		updateMobile = txt_validate_phone.getText().toString();
		cedt_validate_phone.setVisibility(View.VISIBLE);
		txt_validate_phone.setVisibility(View.GONE);
		ll_old_phone_bezhu.setVisibility(View.GONE);
		txt_register_validate_smscode.setText("");
		btn_get_smscode.setText(getString(R.string.register_get_smscode));
		// From here on, both buttons act on the new number.
		activity_flag = ACTIVITY_NEW;
		// Cancelling the countdown and resetting the label lets the user request a code for the
		// new number right away.
		btn_get_smscode.setEnabled(true);
		cedt_validate_phone.requestFocus();
	
		// Typing in the new-number field now also reformats it and re-evaluates the next button.
		cedt_validate_phone.setTextChangedListener(DriverMPhoneValActivity.this);
	}

	// 网络请求公共类
	class RequestCallBack implements ClientAPIAbstract.MyHttpRequestCallback {
		/**
		 * Request tag passed back to handlerMsg.
		 */
		private int statue;

		public RequestCallBack(int statue) {
			this.statue = statue;
		}

		public void onStart() {
			popDialog.show(DriverMPhoneValActivity.this);
		}

		public void onSuccess(String response) {
			popDialog.hide();
			BaseResponse res = new BaseResponse(response);
			// Only a response with flag true and code 200 reaches handlerMsg. Any other response
			// shows the server's description if there is one, and nothing otherwise.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData(), statue);
			} else {
				if (res.getDescription() != null)
					showToastShort(res.getDescription());
			}
		}

		public void onFailure(int errorNo, String strMsg) {
			popDialog.hide();
			// For example, message "timeout" with error 408 shows "timeout(408)".
			showToastShort(strMsg + "(" + errorNo + ")");
		}

		public void onFinish() {
			popDialog.hide();
		}
	};

	// 验证码重发倒计时
	private class MyTimerUtil extends TimerUtil {
		public MyTimerUtil(long mMillisInFuture, long countDownInterval) {
			super(mMillisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button disabled and replaces {count} with whole seconds left, so
			// 45300 ms shows 45.
			btn_get_smscode.setEnabled(false);
			btn_get_smscode.setText(getString(
					R.string.register_get_smcode_again).replace("{count}",
					millisUntilFinished / 1000 + ""));
		}

		@Override
		public void onFinish() {
			// Restores the original label and lets the user resend.
			btn_get_smscode.setText(R.string.register_get_smscode);
			btn_get_smscode.setEnabled(true);
		}
	}

	private void checkDriverSms(){
		// Requests the deletion code by user id only; the driver is identified later, in
		// deleteDriver.
		CheckDeleteDriverRequest request = new CheckDeleteDriverRequest(myuser.getUserInfo().getUserId());
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallBack(SENDDELETEDRIVER));
	}
	private void deleteDriver(){
		// Sends the user id, driver id and typed code in one request. No separate verify step runs
		// before it in delete mode.
		DeleteDriverRequest req = new DeleteDriverRequest(myuser.getUserInfo().getUserId(), mdriver.getDriverId(), txt_register_validate_smscode.getText().toString());
		ClientAPI.requestAPIServer(this, req.getMap(), new RequestCallBack(DELETEDRIVER));
	}
}
