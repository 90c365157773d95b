/*
 * Verifies a driver's phone number by SMS code, then checks whether a driver with that number
 * already exists. If one does, the user can confirm binding that driver as the default; if not,
 * the next screen opens with the number. Each server request gets a RequestCallBack carrying a
 * status code, and handlerMsg switches on that code, so one request's result triggers the next:
 * send code, then verify code, then look up the driver, then bind. The phone field is shared by
 * these steps. An SMS receiver is registered while the screen is resumed, so an incoming message
 * can fill the code box.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DriverReseachRequest;
import com.brimerio.ghy.bq.common.http.request.DriverSetDefaultDriverRequest;
import com.brimerio.ghy.bq.common.http.request.SendDriRegeditCodeRequest;
import com.brimerio.ghy.bq.common.http.request.VerifyDriRegeditCodeRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.engine.CarDriverManager;
import com.brimerio.ghy.bq.engine.impl.PhoneCheck;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.receiver.SmsReciver;

import java.util.List;

public class DriverPhoneValActivity extends BaseActivity implements TextChangedListener {

	private final static String TAG =  DriverPhoneValActivity.class.getSimpleName();

	private ClearEditText txt_validate_phone;
	private ClearEditText txt_register_validate_smscode;
	private TextView btn_get_smscode;
	private Button btn_register_next;
	private TextView tv_title_bar_title;
	private ImageView tv_title_bar_cancel;
	private LinearLayout iv_tip_delete;
	private LinearLayout view_tip;

	private String phone;
	private MyTimerUtil timer;
	private CarDriver cdriver;
	private int come = 1;
	private SmsReciver mSmsReciver;

	/**
	 * Status codes passed to RequestCallBack and switched on in handlerMsg. bindDriver uses the
	 * literal 3 for a fourth case, so a new status must not reuse 0 to 3.
	 */
	private final int ISCHECK = 0;
	private final int SENDDRIREGEDITCODE = 1;
	private final int VERIFYDRIREGEDITCODE = 2;

	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps so the same request is not sent twice.
		if (ClickUtils.isFastClick())
			return;
		// Refreshed on every click. Later callbacks read this field rather than the value that was
		// sent, so it always holds the number from the most recent click.
		phone = ActivitysUtil.FormatPhoneEditText.getText(txt_validate_phone);

		switch (v.getId()) {
			case R.id.btn_get_smscode:// 获取短信验证码
				// checkPhone shows its own toast on failure, so this branch only needs to stop
				// here.
				if (!checkPhone(phone))
					return;
				sendSMSCode(phone);
				break;

			case R.id.btn_register_next:// 下一步
				if (!checkPhone(phone))
					return;
				String smscode = txt_register_validate_smscode.getText().toString();
				if (!checkCode(smscode))
					return;
				checkSMSCode(phone, smscode);
				break;

			case R.id.iv_title_bar_cancel:
				iActManage.finishActivity(this);
				break;

			case R.id.iv_tip_delete:
				view_tip.setVisibility(View.GONE);
				break;

			default:
				break;
		}
	}

	/**
	 * 验证码验证
	 *
	 * @param smscode
	 */
	private void checkSMSCode(String mobile, String smscode) {
		VerifyDriRegeditCodeRequest req = new VerifyDriRegeditCodeRequest(mobile, smscode);
		ClientAPI.requestAPIServer(this, req.getMap(), new RequestCallBack(VERIFYDRIREGEDITCODE));
	}

	/**
	 * 发送短信验证码
	 *
	 * @param phone
	 */
	private void sendSMSCode(String phone) {
		// Sends the current user's vehicle id, converted to a string, along with the number.
		SendDriRegeditCodeRequest request = new SendDriRegeditCodeRequest(phone, myuser.getUserInfo().getVhcId() + "");
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallBack(SENDDRIREGEDITCODE));
	}

	/**
	 * 司机数据查询
	 *
	 * @param phone
	 */
	private void driverReseach(String phone) {
		// Looks drivers up by phone. handlerMsg then matches the returned list against the phone
		// field.
		DriverReseachRequest request = new DriverReseachRequest("", phone, 0);
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallBack(ISCHECK));
	}

	/**
	 * 手机号码验证
	 *
	 * @param phone
	 */
	private boolean checkPhone(String phone) {
		// Only results 1 and 2 are rejected; any other value from PhoneCheck counts as valid.
		switch (PhoneCheck.check(phone)) {
			case 1:// 号码为空
				showToastShort(getString(R.string.register_phone_empty));
				return false;

			case 2:// 号码格式错误
				showToastShort(getString(R.string.register_dlg_tishi_msg_mobile_wrong));
				return false;

			default:
				return true;
		}

	}

	private boolean checkCode(String smscode){
		String msg = null;
		// Only 0 passes. Every other result from SmsCodeCheck shows the same error toast.
		switch (SmsCodeCheck.check(smscode)){
			case 0:
				return true;

			default:
				msg = getString(R.string.register_valphone_smscode_error);
				break;
		}

		showToastShort(msg);
		return false;
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_driver_val);
	}

	@Override
	public void initUI() {
		txt_validate_phone = (ClearEditText) findViewById(R.id.txt_validate_phone);
		txt_register_validate_smscode = (ClearEditText) findViewById(R.id.txt_register_validate_smscode);
		btn_get_smscode = (TextView) findViewById(R.id.btn_get_smscode);
		btn_register_next = (Button) findViewById(R.id.btn_register_next);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);

		btn_get_smscode.setOnClickListener(this);
		btn_register_next.setOnClickListener(this);
		tv_title_bar_title.setText("验证手机");
		tv_title_bar_cancel.setOnClickListener(this);
		txt_register_validate_smscode.setTextChangedListener(this);
		txt_validate_phone.setTextChangedListener(this);

		iv_tip_delete = (LinearLayout) findViewById(R.id.iv_tip_delete);
		iv_tip_delete.setOnClickListener(this);
		view_tip = (LinearLayout) findViewById(R.id.view_tip);
	}

	@Override
	public void initData() {
		// A countdown of 60 seconds that ticks once per second. It starts only after the server
		// confirms the code was sent.
		timer = new MyTimerUtil(60 * 1000, 1000);
		// Next stays disabled until both fields hold non-blank text, which onTextChanged enforces.
		btn_register_next.setEnabled(false);
		txt_register_validate_smscode.setTextChangedListener(this);
	}

	@Override
	public void onTextChanged(int id) {
		// Reformats the phone field only when that field is the one that changed, then rechecks
		// whether both fields are filled.
		if (id == R.id.txt_validate_phone)
			ActivitysUtil.FormatPhoneEditText.setPhoneEditText(txt_validate_phone);
		boolean isenable = false;
		if (!TextUtils.isEmpty(txt_validate_phone.getText().toString().trim())
				&& !TextUtils.isEmpty(txt_register_validate_smscode.getText().toString().trim())) {
			isenable = true;
		}
		btn_register_next.setEnabled(isenable);
	}

	/**
	 * 接收短信
	 */
	private void initListener() {
		// The null check keeps repeated onResume calls from registering twice. onStop sets the
		// field back to null, so the next resume registers again.
		if (mSmsReciver == null) {
			mSmsReciver = new SmsReciver();
			IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			intentFilter.setPriority(Integer.MAX_VALUE);
			registerReceiver(mSmsReciver, intentFilter);
			mSmsReciver.setOnReceivedMessageListener(new SmsReciver.MessageListener() {

				@Override
				public void onReceived(String message) {
					// The message string from the receiver is written straight into the code
					// field.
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
		// Cancels the countdown so onTick and onFinish stop updating the button after the screen
		// is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 处理返回的数据
	 *
	 * @param mgs
	 * @param statue
	 */
	public void handlerMsg(String mgs, int statue) {
		switch (statue) {
			case ISCHECK:
				// Parses the returned data as a driver list and picks the entry whose phone
				// matches. A null result means the number is not yet registered.
				List<CarDriver> driverList = GsonUtils.fromJsonList(mgs, CarDriver.class);
				final CarDriver carDriver = CarDriverManager.getDriverByPhone(driverList, phone);
				if (carDriver != null) {// 司机已存在
					showConfirmDialog("验证手机", "该司机已注册，是否添加？", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (ClickUtils.isFastClick())
								return;
							// Confirming the dialog binds the found driver by id; the response
							// comes back as status 3.
							bindDriver(carDriver.getId());
						}
					});
				} else {
					Bundle pdata = new Bundle();
					pdata.putString("mobile", phone);
					startActivity(DriverCarCardActivity.class, pdata);
				}
				break;
			case SENDDRIREGEDITCODE:
				// The data is the text "true" or "false". Boolean.parseBoolean returns false for
				// any other text and for null, so then no toast appears and the timer does not
				// start.
				boolean flag = Boolean.parseBoolean(mgs);
				if (flag) {
					showToastShort(getString(R.string.register_sms_sucess));
					timer.start();
				}
				break;
			case VERIFYDRIREGEDITCODE:
				flag = Boolean.parseBoolean(mgs);
				if (flag) {
					// Only a verified code leads on to the driver lookup.
					driverReseach(phone);
				}
				break;
			case 3:// 绑定默认司机
				// Binding succeeded, so the screen closes.
				iActManage.finishActivity(this);
				break;
		}
	}

	/**
	 * 绑定默认司机
	 */
	private void bindDriver(String driverid) {
		DriverSetDefaultDriverRequest driverRequest = new DriverSetDefaultDriverRequest(myuser.getUserInfo().getVhcId() + "", driverid, true);
		ClientAPI.requestAPIServer(this, driverRequest.getMap(), new RequestCallBack(3));
	}

	class RequestCallBack implements ClientAPIAbstract.MyHttpRequestCallback {

		private int statue;

		public RequestCallBack(int statue) {
			this.statue = statue;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String responseBody) {
			BaseResponse res = new BaseResponse(responseBody);
			// handlerMsg runs only when the flag is true and the code is 200. Anything else is
			// reported here as a toast.
			if (res.getFlag() && res.getCode() == 200) {
				handlerMsg(res.getData(), statue);
			} else {
				// Known error codes map to fixed strings. 1001 shows the server's description for
				// longer, and any unlisted code shows the description briefly.
				if (res.getCode() == 444)
					showToastShort(getString(R.string.register_sms_timeout));
				else if (res.getCode() == 1000)
					showToastShort(getString(R.string.register_sms_miss));
				else if (res.getCode() == 1001)
					showToastLong(res.getDescription());
				else if (res.getCode() == 1003 || res.getCode() == 1004)
					showToastShort(getString(R.string.register_dlg_tishi_msg_isused));
				else
					showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			// Transport failures show the message with its code appended, for example
			// "timeout(408)".
			showToastShort(errorMsg + "(" + errorCode + ")");
		}

	}

	private class MyTimerUtil extends TimerUtil {

		public MyTimerUtil(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Keeps the button disabled for the whole countdown so a new code cannot be requested.
			btn_get_smscode.setEnabled(false);
			// Whole seconds left replace {count}. For example, 42500 ms left divided by 1000 gives
			// 42.
			btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", "" + millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// Restores the original label and re-enables the button so a new code can be
			// requested.
			btn_get_smscode.setText(R.string.register_get_smscode);
			btn_get_smscode.setEnabled(true);
		}

	}
}
