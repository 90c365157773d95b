/*
 * Verifies the signed-in user's own mobile number with an SMS code before one oil-card action
 * runs, chosen by the "type" extra (0 to 3, as the class comment lists). A click validates the
 * phone and then either asks the server to send a code or asks it to verify the typed code. Both
 * requests go through RequestCallBack, which hands successful data to handlerMsg tagged by request
 * kind. After a successful verification, type 0 opens the add-card screen; types 1 to 3 send a
 * follow-up request whose RequestCallback1 closes this screen. requesttype, oilId and carNo come
 * from the intent in initData, and an SMS receiver registered in onResume can fill in the code
 * field.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.DeleteOilRequest;
import com.brimerio.ghy.bq.common.http.request.DriverReseachRequest;
import com.brimerio.ghy.bq.common.http.request.ReportLossOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.SendOilBindCodeRequest;
import com.brimerio.ghy.bq.common.http.request.VerifyOilBindCodeRequest;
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

//0注册 1加油卡挂失 2加油卡销毁 3加油卡默认
public class OilCardPhoneValActivity extends BaseActivity implements
		TextChangedListener {
	private static final String TAG = OilCardPhoneValActivity.class
			.getSimpleName();
	
	private EditText txt_validate_phone;
	private ClearEditText txt_register_validate_smscode;
	private TextView btn_get_smscode;
	private Button btn_register_next;
	private TextView tv_title_bar_title;
	private ImageView tv_title_bar_cancel;
	private String phone;
	/**
	 * Countdown of 60 s created in initData; it starts only after the server confirms the SMS was
	 * sent, and onDestroy cancels it.
	 */
	private MyTimerUtil timer;
	/**
	 * Non-null only while registered: initListener skips registration when it is set, and onStop
	 * unregisters it and clears it so the next onResume registers again.
	 */
	private SmsReciver mSmsReciver;
	private int come = 1;

	private CarDriver cdriver;
	@Override
	
	public void onClick(View v) {

		// 屏蔽快速点击
		if (ClickUtils.isFastClick()) {
			return;
		}

		// Read afresh on each click through the formatting helper and kept in a field, because the
		// ISCHECK branch of handlerMsg matches drivers against it later.
		phone = ActivitysUtil.FormatPhoneEditText.getText(txt_validate_phone);
		int viewId = v.getId();
		if (viewId == R.id.btn_get_smscode) { // 点注册进行手机验证
			if (checkPhone(phone)) {
				sendSMSCode(phone);
			}
		} else if (viewId == R.id.btn_register_next) { // 点注册进行手机验证
			if (checkPhone(phone)) {
				String smscode = txt_register_validate_smscode.getText()
						.toString();
				if (checkCode(smscode)) {
					checkSMSCode(phone, smscode);
				}
			}
		} else if (viewId == R.id.iv_title_bar_cancel) {
			iActManage.finishActivity(OilCardPhoneValActivity.this);
		}
	}
	
	private void checkSMSCode(String phone, String smscode) {
		// -1 means the intent had no "type" extra, so nothing is sent. For example, type 2 maps to
		// "vhc_fuelCard_delete"; any other value sends an empty type.
		if(requesttype==-1){
			return;
		}
		String type = "";
		if(requesttype == 0){
			type = "vhc_fuelCard_bind";
		}else if(requesttype == 1){
			type = "vhc_fuelCard_loss";
		}else if(requesttype == 2){//"vhc_fuelCard_delete"
			type = "vhc_fuelCard_delete";
		}else if(requesttype == 3){//"vhc_fuelCard_default"
			type = "vhc_fuelCard_default";
		}
		// The request carries the action type, the user id as a string and the typed code; the
		// reply returns to handlerMsg under VERIFYDRIREGEDITCODE.
		VerifyOilBindCodeRequest req = new VerifyOilBindCodeRequest(type,myuser.getUserInfo().getUserId()+"",smscode);
		ClientAPI.requestAPIServer(this,req.getMap(),new RequestCallBack(VERIFYDRIREGEDITCODE));
	}
	
	private void sendSMSCode(String phone) {
		if(requesttype==-1){
			return;
		}
		String type = "";
		// This mapping must match the one in checkSMSCode, so the server checks the code against
		// the same action it was sent for.
		if(requesttype == 0){
			type = "vhc_fuelCard_bind";
		}else if(requesttype == 1){
			type = "vhc_fuelCard_loss";
		}else if(requesttype == 2){//"vhc_fuelCard_delete"
			type = "vhc_fuelCard_delete";
		}else if(requesttype == 3){//"vhc_fuelCard_default"
			type = "vhc_fuelCard_default";
		}
		SendOilBindCodeRequest request = new SendOilBindCodeRequest(type,myuser.getUserInfo().getUserId()+"");
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallBack(SENDDRIREGEDITCODE));
	}
	
	private void driverReseach(String phone) {
		// Looks the phone up among drivers; the reply is handled by the ISCHECK branch of
		// handlerMsg.
		DriverReseachRequest request = new DriverReseachRequest("",phone,0);
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallBack(ISCHECK));
	}

	/**
	 * 验证手机号码
	 */
	private boolean checkPhone(String phone) {
		// A result of 1 shows the empty-number message and 2 the wrong-number message; any other
		// result accepts the phone.
		switch (PhoneCheck.check(phone)) {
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

	/**
	 * 验证短信验证码
	 */
	private boolean checkCode(String smscode) {
		// Only result 0 accepts the code; every other result shows the same error toast.
		switch (SmsCodeCheck.check(smscode)) {
		case 0:
			return true;
		default:
			showToastShort(getString(R.string.register_valphone_smscode_error));
			return false;
		}
	}

	/**
	 * Drives the "get code" button. Each tick disables it and puts the remaining whole seconds
	 * into the "{count}" placeholder, so 42,500 ms left shows 42 through integer division. When
	 * the countdown finishes, the button is enabled again.
	 */
	private class MyTimerUtil extends TimerUtil {

		public MyTimerUtil(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_get_smscode.setEnabled(false);
			btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", millisUntilFinished / 1000+""));
		}

		@Override
		public void onFinish() {
			btn_get_smscode.setText(R.string.register_get_smscode);
			btn_get_smscode.setEnabled(true);
		}
	}

	/**
	 * Set from the intent in initData; -1 means no action was given.
	 */
	int requesttype = -1;
	/**
	 * oilId is sent with the loss and delete requests, and carNo with the set-default request.
	 */
	int oilId =-1;
	String carNo = null;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_oil_val);
	}

	@Override
	public void initUI() {
		txt_validate_phone = (EditText) findViewById(R.id.txt_validate_phone);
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
		
		// The number is prefilled from the account and locked, so only the user's own mobile can
		// be verified.
		txt_validate_phone.setText(myuser.getUserInfo().getMobile()+"");
		txt_validate_phone.setEnabled(false);
	}

	@Override
	public void initData() {
		// 60,000 ms total with a tick each 1,000 ms, so about 60 counted seconds.
		timer = new MyTimerUtil(60000, 1000);
		// Stays disabled until onTextChanged sees both fields non-empty.
		btn_register_next.setEnabled(false);
		txt_register_validate_smscode.setTextChangedListener(this);
		requesttype = getIntent().getIntExtra("type", -1);
		oilId =  getIntent().getIntExtra("oilId", -1);
		carNo = getIntent().getStringExtra("carNo");
	}

	@Override
	public void onTextChanged(int resId) {
		// Only a change in the phone field reformats it. Next is enabled only when both the phone
		// and the code are non-empty after trimming.
		if (resId == R.id.txt_validate_phone) // 设置显示外框
			ActivitysUtil.FormatPhoneEditText.setPhoneEditText(txt_validate_phone);

		boolean isEnable = false;
		if (!TextUtils.isEmpty(txt_validate_phone.getText().toString().trim())
				&& !TextUtils.isEmpty(txt_register_validate_smscode.getText().toString()
						.trim())) {
			isEnable = true;
		}

		btn_register_next.setEnabled(isEnable);
	}

	private void initListener() {
		if (mSmsReciver == null) {
			mSmsReciver = new SmsReciver();
			IntentFilter intentFilter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			// The highest filter priority, so this receiver is placed ahead of lower-priority SMS
			// receivers.
			intentFilter.setPriority(Integer.MAX_VALUE);
			registerReceiver(mSmsReciver, intentFilter);
			// 添加短信广播监听器
			mSmsReciver
					.setOnReceivedMessageListener(new SmsReciver.MessageListener() {
						// Whatever string the receiver passes replaces the code field's contents.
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
			unregisterReceiver(mSmsReciver);
			mSmsReciver = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its ticks no longer update the button after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Tags passed to RequestCallBack so handlerMsg can tell which request a reply belongs to.
	 */
	private final int ISCHECK = 0;
	private final int SENDDRIREGEDITCODE = 1;
	private final int VERIFYDRIREGEDITCODE = 2;

	 /**
	  * Called only with the data of replies whose flag is true and whose code is 200; see
	  * RequestCallBack.onSuccess.
	  */
	 public void handlerMsg(String data, int statue) {
	        switch (statue) {
	            case ISCHECK:
	            	// If a driver with the clicked phone exists, the confirm dialog saves that
	            	// driver and closes the screen; otherwise the driver-card screen opens with
	            	// the mobile number.
	            	final List<CarDriver> list= GsonUtils.fromJsonList(data, CarDriver.class);
	            	final CarDriver d = CarDriverManager.getDriverByPhone(list,phone);
	            	if(d!=null){
	            		showConfirmDialog("验证手机","该司机已注册,是否返回直接选择",new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (ClickUtils.isFastClick()) {
									return;
								}
								kvUser.saveDriverByPhone(GsonUtils
										.createGsonString(d));
								iActManage.finishActivity(
										OilCardPhoneValActivity.this);
							}
						});
	            	}else{
	            		Bundle pdata = new Bundle();
						pdata.putString("mobile",phone);
						startActivity(DriverCarCardActivity.class,pdata);
	            	}
	            	break;
	            case SENDDRIREGEDITCODE:
	            	// The server returns "true" on success. parseBoolean treats any other text,
	            	// including null, as false, so then no toast shows and the countdown does not
	            	// start.
	            	if(Boolean.parseBoolean(data)){
	            		showToastShort(getString(R.string.register_sms_sucess));
	            		timer.start();
	            	}
	            	break;
	            case VERIFYDRIREGEDITCODE:
	            	if(Boolean.parseBoolean(data)){
	            		// Type 0 only moves on to adding a card. Types 1 to 3 send a follow-up
	            		// request whose outcome RequestCallback1 handles; delete and set-default
	            		// send the verified code again.
	            		if(requesttype == 0){
	            			startActivity(AddOilCardActivity.class);
	            			iActManage.finishActivity(this);
	            		}else if(requesttype == 1){
	            			ReportLossOilCardRequest req0 = new ReportLossOilCardRequest(myuser.getUserInfo().getUserId(),oilId);
	            			ClientAPI.requestAPIServer(this, req0.getMap(), new RequestCallback1(0));
	            		}else if(requesttype == 2){//"vhc_fuelCard_delete" 
	            			DeleteOilRequest  request1 = new DeleteOilRequest(myuser.getUserInfo().getUserId(),oilId,txt_register_validate_smscode.getText().toString());
	            			ClientAPI.requestAPIServer(this, request1.getMap(), new RequestCallback1(0));
	            		}else if(requesttype == 3){//"vhc_fuelCard_default"
	            			 //1默认   0取消默认
	            			AddOilCardRequest req3 = new AddOilCardRequest(myuser.getUserInfo().getUserId(),carNo,1,txt_register_validate_smscode.getText().toString());
	            			 ClientAPI.requestAPIServer(this, req3.getMap(), new RequestCallback1(0));
	            		}
	            	}
	            	break;
	        }
	            
	    }

	/**
	 * Shows the progress dialog when a request starts and hides it on failure and finish. Success
	 * is forwarded only when flag and code 200 both hold; otherwise the server's description is
	 * toasted.
	 */
	class RequestCallBack implements ClientAPIAbstract.MyHttpRequestCallback {
		 private int statue;
	        public RequestCallBack(int statue){
	            this.statue=statue;
	        }

	        @Override
	        public void onStart() {
	            popDialog.show(OilCardPhoneValActivity.this);
	        }

	        @Override
	        public void onSuccess(String response) {
	            BaseResponse res = new BaseResponse(response);
	            if (res.getFlag() && res.getCode() == 200) {
	                handlerMsg(res.getData(), statue);
	            } else {
	                showToastShort(res.getDescription());
	            }
	        }
	        @Override
	        public void onFailure(int code, String msg) {
	        	popDialog.hide();
	            showToastLong(msg);
	        }

            @Override
            public void onFinish() {
            	popDialog.hide();
            }
	}
	
	  /**
	   * Handles the follow-up request after verification and closes this screen in every outcome.
	   * Only on success does it also close OilCardDetailActivity, so the user goes back past the
	   * card detail.
	   */
	  class RequestCallback1 implements ClientAPIAbstract.MyHttpRequestCallback {
	        private int status;

	        private RequestCallback1(int _status) {
	            status = _status;
	        }

	        @Override
	        public void onStart() {
	        }

	        @Override
	        public void onSuccess(String response) {
	            BaseResponse res = new BaseResponse(response);
	            if (res.getFlag()&&res.getCode()==200) {
	            	popDialog.hide();
	            	iActManage.finishActivity(OilCardPhoneValActivity.this);
	            	iActManage.finishActivity(OilCardDetailActivity.class);
	            } else {
	            	showToastShort(res.getDescription());
	            	popDialog.hide();
	            	iActManage.finishActivity(OilCardPhoneValActivity.this);
	            }
	        }

	        @Override
	        public void onFailure(int code, String msg) {
	            popDialog.hide();
	            // Code 0 is treated as a lost network connection and gets its own message.
	            if (code == 0) {
	                showToastShort("网络已断开，请连接网络");
	                iActManage.finishActivity(OilCardPhoneValActivity.this);
	            } else {
	            	showToastLong(msg);
	            	iActManage.finishActivity(OilCardPhoneValActivity.this);
	            }
	        }

	        @Override
	        public void onFinish() {
	            popDialog.hide();

	        }
	    }

}
