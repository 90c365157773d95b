/*
 * Changes the logged-in owner's registered mobile number in two stages. First an SMS code is sent
 * to the current number and checked. Then the user enters a new number, requests a code for it,
 * and submits both. activity_flag holds the stage and decides which request each button sends.
 * Each request gets a RequestCallBack tagged with a step constant, and handlerMsg branches on that
 * tag. One countdown timer throttles code requests in both stages, and an SMS receiver, registered
 * in onResume and unregistered in onStop, fills the code field.
 */
package com.brimerio.ghy.bq.module.setting;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.engine.impl.PhoneCheck;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.pay.BankListActivity;
import com.brimerio.ghy.bq.receiver.SmsReciver;

import java.util.HashMap;
import java.util.Map;

public class OwnerPhoneValActivity extends BaseActivity implements TextChangedListener {

	/* 旧手机激活 */
	private final int ACTIVITY_OLD = 1;

	/* 新手机激活 */
	private final int ACTIVITY_NEW = 2;

	/* 界面flag */
	private int activity_flag = ACTIVITY_OLD;

	/* 发送原手机短信 */
	private final int SENDDRIREGEDITCODE_OLD = 1;

	/* 校验原手机短信 */
	private final int VERIFYDRIREGEDITCODE_OLD = 2;

	/* 发送新手机短信 */
	private final int SENDDRIREGEDITCODE_NEW = 3;

	/* 绑定 */
	private final int BINDBANKCARD = 4;

	private TextView txt_validate_phone;

	private ClearEditText txt_register_validate_smscode;

	private ClearEditText cedt_validate_phone;

	private TextView btn_get_smscode;

	private Button btn_register_next;

	private LinearLayout ll_old_phone_bezhu;

	private TextView tv_title_bar_title;

	private ImageView iv_title_bar_cancel;

	/**
	 * Created in initData with a 60 s total and a 1 s tick, and shared by both stages.
	 */
	private MyTimerUtil timer;

	private SmsReciver mSmsReciver;

	@Override
	public void onClick(View v) {
		// Repeated taps caught by the fast-click guard are dropped before any request is built.
		if (ClickUtils.isFastClick())
			return;
		switch (v.getId()) {
		case R.id.btn_get_smscode:
			if (activity_flag == ACTIVITY_OLD)
				sendSMSCode(true);
			else
				sendSMSCode(false);
			break;
		case R.id.btn_register_next:
			String smscode = txt_register_validate_smscode.getText().toString();
			// The code is checked locally first; if SmsCodeCheck returns anything but 0, a toast
			// is shown and nothing is sent.
			if (!checkCode(smscode))
				return;
			if (activity_flag == ACTIVITY_OLD)
				checkSMSCode(true, smscode);
			else
				checkSMSCode(false, smscode);
			break;
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		default:
			break;
		}
	}

	/**
	 * With yes true, only the user id and code go to the old-phone verification. Otherwise the new
	 * number is validated and sent with the code to modOwnerPhone, and success reaches
	 * doBandSuceed through the BINDBANKCARD tag.
	 */
	private void checkSMSCode(boolean yes, String smscode) {
		Map<String, Object> parems = new HashMap<String, Object>();
		if (yes) {
			parems.put("user_id", myuser.getUserInfo().getUserId());
			parems.put("verify", smscode);
			ClientAPI.validateMOldSmsCode(this, parems, new RequestCallBack(VERIFYDRIREGEDITCODE_OLD));
		} else {
			String phone = ActivitysUtil.FormatPhoneEditText.getText(cedt_validate_phone);
			if (!checkPhone(phone)) {
				return;
			}
			parems.put("user_id", myuser.getUserInfo().getUserId());
			parems.put("new_mobile", phone);
			parems.put("verify", smscode);
			ClientAPI.modOwnerPhone(this, parems, new RequestCallBack(BINDBANKCARD));
		}
	}

	private void sendSMSCode(boolean yes) {
		Map<String, Object> parems = new HashMap<String, Object>();
		if (yes) {
			parems.put("user_id", myuser.getUserInfo().getUserId());
			ClientAPI.sendMOldSmsCode(this, parems, new RequestCallBack(SENDDRIREGEDITCODE_OLD));
		} else {
			// In the new-phone stage, a number that fails checkPhone stops the request, so the
			// countdown never starts.
			String phone = ActivitysUtil.FormatPhoneEditText.getText(cedt_validate_phone);
			if (!checkPhone(phone)) {
				return;
			}
			parems.put("user_id", myuser.getUserInfo().getUserId());
			parems.put("new_mobile", phone);
			ClientAPI.sendMNewSmsCode(this, parems, new RequestCallBack(SENDDRIREGEDITCODE_NEW));
		}
	}

	class RequestCallBack implements ClientAPIAbstract.MyHttpRequestCallback {
		/**
		 * Step tag handed back to handlerMsg so one callback class can serve all four requests.
		 */
		private int statue;

		public RequestCallBack(int statue) {
			this.statue = statue;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// Only a response with its flag set and code 200 reaches handlerMsg. Otherwise the
			// server description is toasted, or nothing is shown if it is null.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData(), statue);
			} else {
				if (res.getDescription() != null) {
					showToastShort(res.getDescription());
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// Transport failures show the message followed by the numeric code in parentheses.
			showToastShort(msg + "(" + code + ")");
		}

		@Override
		public void onFinish() {

		}

	}

	private boolean checkCode(String smscode) {
		int result = SmsCodeCheck.check(smscode);
		if (result != 0) {
			showToastShort(getString(R.string.register_valphone_smscode_error));
			return false;
		} else {
			return true;
		}
	}

	private boolean checkPhone(String phone) {
		int result = PhoneCheck.check(phone);
		// Judging by the toasts, result 1 means an empty number and 2 a malformed one; any other
		// result is accepted.
		switch (result) {
		case 1:
			showToastShort(getString(R.string.register_phone_empty));
			return false;
		case 2:
			showToastShort(getString(R.string.register_dlg_tishi_msg_mobile_wrong));
			return false;
		default:
			return true;
		}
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
		iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);

		btn_get_smscode.setOnClickListener(this);
		btn_register_next.setOnClickListener(this);
		tv_title_bar_title.setText("修改注册手机");
		iv_title_bar_cancel.setOnClickListener(this);
		txt_register_validate_smscode.setTextChangedListener(this);

	}

	@Override
	public void initData() {
		// Without a user the screen closes before the timer is created, which is why onDestroy
		// checks timer for null.
		if (myuser == null) {
			needLogin();
			finish();
			return;
		}
		activity_flag = ACTIVITY_OLD;
		timer = new MyTimerUtil(60 * 1000, 1000);
		btn_register_next.setEnabled(false);

		txt_register_validate_smscode.setTextChangedListener(this);
		// Masks the middle digits: for "13812345678", substring(0, 3) gives "138" and substring(7)
		// gives "5678", so "138****5678" is shown.
		String phone = replaceString(myuser.getUserInfo().getMobile(), "****", 3, 7);
		txt_validate_phone.setText(phone);
		setKeFuText();
	}

	private void setKeFuText() {
		String remark = getString(R.string.owner_phone_old_validate_beizhu);
		String tel = getString(R.string.tel);
		TextView tv_register_agreement_link = (TextView) findViewById(R.id.tv_kefu_phone);
		tv_register_agreement_link.setText(remark + tel);
		// The span range runs from the end of the remark to the end of the full text, so only the
		// phone part is bold and clickable.
		int textLength = tv_register_agreement_link.getText().toString().length();
		// Hyphens are removed only from the link target; the displayed number keeps them.
		tel = tel.replace("-", "");
		SpannableString ss = new SpannableString(tv_register_agreement_link.getText().toString());
		ss.setSpan(new StyleSpan(Typeface.BOLD), remark.length(), textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置加粗
		ss.setSpan(new URLSpan("tel:" + tel), remark.length(), textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置链接
		tv_register_agreement_link.setText(ss);
		tv_register_agreement_link.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private String replaceString(String source, String rstr, int startIndex, int end) {
		if (TextUtils.isEmpty(source)) {
			return "";
		}
		// A startIndex past the last character is logged and yields an empty string instead of a
		// substring exception.
		if (startIndex > source.length() - 1) {
			L.e("截取手机号码越界了");
			return "";
		}
		String preStr = source.substring(0, startIndex);
		String subStr = source.substring(end);

		return preStr + rstr + subStr;
	}

	@Override
	public void onTextChanged(int viewId) {
		switch (viewId) {
		// Fires only for the new-phone field once setNewPhone attaches the listener, and reformats
		// its text as it is typed.
		case R.id.cedt_validate_phone:
			ActivitysUtil.FormatPhoneEditText.setPhoneEditText(cedt_validate_phone);
			break;

		default:
			break;
		}
		// The enable check reads txt_validate_phone, the masked old number, together with the code
		// field; cedt_validate_phone is not part of it.
		boolean isEnable = !TextUtils.isEmpty(txt_validate_phone.getText().toString().trim())
				&& !TextUtils.isEmpty(txt_register_validate_smscode.getText().toString().trim());

		btn_register_next.setEnabled(isEnable);
	}

	/**
	 * 
	 * 接受短信的方法.
	 * 
	 */
	private void initListener() {
		// The null check stops repeated onResume calls from registering twice. onStop unregisters
		// and clears the field so the next onResume registers again.
		if (mSmsReciver == null) {
			mSmsReciver = new SmsReciver();
			IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			// Maximum priority lets this receiver see the ordered SMS broadcast before
			// lower-priority receivers.
			intentFilter.setPriority(Integer.MAX_VALUE);
			registerReceiver(mSmsReciver, intentFilter);
			mSmsReciver.setOnReceivedMessageListener(new SmsReciver.MessageListener() {

				@Override
				public void onReceived(String message) {
					// Whatever text SmsReciver passes on replaces the contents of the code field.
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
			unregisterReceiver(mSmsReciver);
			mSmsReciver = null;
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public void handlerMsg(String data, int statue) {
		switch (statue) {
		case SENDDRIREGEDITCODE_OLD:
			// Boolean.parseBoolean is true only for "true" in any case, so null or any other
			// payload counts as a failed send and the countdown is not started.
			if (Boolean.parseBoolean(data)) {
				showToastLong(getString(R.string.register_sms_sucess));
				timer.start();
			} else {
				showToastLong(getString(R.string.sms_number_send_error));
			}
			break;
		case SENDDRIREGEDITCODE_NEW:
			if (Boolean.parseBoolean(data)) {
				showToastLong(getString(R.string.register_sms_sucess));
				timer.start();
			} else {
				showToastLong(getString(R.string.sms_number_send_error));
			}
			break;
		case VERIFYDRIREGEDITCODE_OLD:
			if (Boolean.parseBoolean(data)) {
				// Switching to the new-phone stage happens only after the server confirms the old
				// code.
				setNewPhone();
			} else {
				showToastLong(getString(R.string.register_valphone_smscode_error));
			}
			break;
		case BINDBANKCARD:
			if (Boolean.parseBoolean(data)) {
				doBandSuceed();
			} else {
				showToastLong(getString(R.string.register_valphone_smscode_error));
			}
			break;
		default:
			break;
		}

	}

	private void doBandSuceed() {
		// The new number is written to the in-memory user and then saved through MyUserManager, so
		// other screens see it.
		myuser.getUserInfo().setMobile(ActivitysUtil.FormatPhoneEditText.getText(cedt_validate_phone));
		MyUserManager.getInstance(this).setUserInfo(myuser.getUserInfo());
		showToastShort("修改手机号成功");

		showTiShiDialog(1, "提示", "新手机号码设置成功，需要您再次确认银行账户信息！", new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This screen is finished before the bank list opens, so pressing back does not
				// return to the phone-change form.
				iActManage.finishActivity(OwnerPhoneValActivity.this);
				/** 查询车主银行卡列表(包括银行账户信息) */
				Bundle bundle = new Bundle();
				bundle.putString("title", "确认银行账户");
				startActivity(BankListActivity.class, bundle);
			}
		}, "确认");
	}

	/**
	 * 设置新手机号码
	 */
	private void setNewPhone() {
		// Cancelling stops the old countdown, and its onFinish reset does not run, so the button
		// text and enabled state are restored by hand below.
		timer.cancel();
		cedt_validate_phone.setVisibility(View.VISIBLE);
		txt_validate_phone.setVisibility(View.GONE);
		ll_old_phone_bezhu.setVisibility(View.GONE);
		// The code field is cleared so the old-phone code cannot be submitted for the new number.
		txt_register_validate_smscode.setText("");
		btn_get_smscode.setText(getString(R.string.register_get_smscode));
		activity_flag = ACTIVITY_NEW;
		btn_get_smscode.setEnabled(true);
		cedt_validate_phone.requestFocus();
		// The phone field gets the listener only now, which is when formatting and button-state
		// checks start for it.
		cedt_validate_phone.setTextChangedListener(this);
	}

	private class MyTimerUtil extends TimerUtil {

		public MyTimerUtil(long totalTime, long downValue) {
			super(totalTime, downValue);
		}

		@Override
		public void onTick(long remain) {
			btn_get_smscode.setEnabled(false);
			// The remaining time is shown in whole seconds: remain 45000 becomes "45" in place of
			// {count}. The button stays disabled on every tick.
			btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", "" + remain / 1000));

		}

		@Override
		public void onFinish() {
			// When the countdown ends, the original label is restored and the button is enabled
			// again.
			btn_get_smscode.setText(R.string.register_get_smscode);
			btn_get_smscode.setEnabled(true);
		}
	};

}
