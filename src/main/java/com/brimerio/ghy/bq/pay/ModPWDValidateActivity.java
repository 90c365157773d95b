/*
 * Runs the SMS verification step that follows either registration or a forgotten password, chosen
 * by the "smstag" extra. initData reads the extras into parMap, asks the server for a code at
 * once, starts a 60-second resend countdown and registers an SMS receiver that fills the input.
 * The confirm button checks the typed code and then validates it on the server. On success,
 * registration goes on to register with an MD5-hashed password and opens the home screen. The
 * password path instead opens ModPWDActivity with the returned userId and the code. Every prompt
 * shares one CustomDialog instance.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.MD5Util;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.UserInfo;
import com.brimerio.ghy.bq.receiver.SmsReciver;

import java.util.HashMap;
import java.util.Map;

public class ModPWDValidateActivity extends BaseActivity implements TextChangedListener{
	// 短信广播 Action
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	// Widget 定义
	private ImageView tv_title_bar_cancel;
	private TextView tv_title_bar_title;
	private TextView tv_register_content;
	private TextView tv_register_phone;
	private ClearEditText miet_register_validate;
	private TextView tv_register_time;
	private Button fbtn_register_login;
	// 倒计时器
	private MyTimerUtil timer;
	// 参数实例
	private Map<String, Object> parMap;
	// 对话框
	private CustomDialog mDialog;
	// 短信监听
	private SmsReciver mSmsReciver;

	// 错误提示常量
	private final int NUMBER_ERROR = 1;
	/**
	 * Along with NUMBER_ERROR, these codes select the branch that createDialog builds.
	 */
	private final int NUMBER_TIMEOUT_ERROR = 2;
	private final int NET_TIMEOUT_ERROR = 3;
	private final int TITLE_CANCEL = 4;
	private final int SMS_RECEIVER = 5;

	private final int REG_STATUS = 0;// 进来的路由为注册
	private final int GETPWD_STATUS = 1;// 进来的路由为忘记密码

	/**
	 * Picks both the server endpoints and the success branch; setParams sets it from the extras
	 * before any request is sent.
	 */
	private int status = REG_STATUS;// 默认注册为主

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_sms);
	}

	@Override
	public void initUI() {
		// Widget 实例化
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		tv_register_content = (TextView) findViewById(R.id.tv_register_content);
		tv_register_phone = (TextView) findViewById(R.id.tv_register_phone);
		miet_register_validate = (ClearEditText) findViewById(R.id.miet_register_validate);
		tv_register_time = (TextView) findViewById(R.id.tv_register_time);
		fbtn_register_login = (Button) findViewById(R.id.fbtn_register_login);
		// Stays disabled until onTextChanged sees non-blank input.
		fbtn_register_login.setEnabled(false);
	}

	/**
	 * Used here only to delay opening the soft keyboard in onResume.
	 */
	private Handler handler = new Handler();

	@Override
	public void initData() {
		// setParams must run first, because getSmsValidateCode and the masked phone below both
		// read "mobile" from parMap.
		setParams();
		getSmsValidateCode();
		// 设置Widget属性
		tv_title_bar_title.setText(R.string.register_sms_title);
		// Passes positions 6 and 11 so that part of the content text is drawn in red.
		tv_register_content.setText(StringUtil.getHighLightText(
				getString(R.string.register_sms_content), Color.RED, 6, 11));
		// Passes 3 and 7 to StringUtils.replaceString so that "****" covers the middle of the
		// mobile number before it is shown.
		String phone = StringUtils.replaceString(parMap.get("mobile")
				.toString(), "****", 3, 7);
		tv_register_phone.setText(phone);
		// 实例化倒计时工具
		timer = new MyTimerUtil(60 * 1000, 1000);
		timer.start();
		// 设置监听
		tv_title_bar_cancel.setOnClickListener(this);
		fbtn_register_login.setOnClickListener(this);
		tv_register_time.setOnClickListener(this);
		initListener();
	}

	/**
	 * 参数设置
	 */
	private void setParams() {
		parMap = new HashMap<String, Object>();
		Intent getint = getIntent();
		Bundle bdata = getint.getExtras();
		// 0 means registration and 1 means forgotten password; Bundle.getInt returns 0 for a
		// missing key, so registration is the fallback.
		status = bdata.getInt("smstag");// 一顿拿 判断状体进来干嘛

		if (status == REG_STATUS) {
			// Registration keeps mobile and the plain password so that registing can later hash it
			// and send the whole map.
			parMap.put("mobile", bdata.get("user").toString());
			parMap.put("password", bdata.get("password").toString());
			fbtn_register_login.setText(R.string.login);
		} else if (status == GETPWD_STATUS) {
			parMap.put("mobile", bdata.get("user").toString());
			// carNo travels alongside mobile because sendSmsCode receives the whole parMap on this
			// path.
			parMap.put("carNo", bdata.getString("carNo"));
			fbtn_register_login.setText(R.string.next);
		}

	}

	/**
	 * 初始化监听器
	 * 
	 */
	private void initListener() {
		// 注册短信监听广播接收器
		if (mSmsReciver == null) {
			mSmsReciver = new SmsReciver();
			IntentFilter intentFilter = new IntentFilter(ACTION);
			// Highest possible priority, so this receiver is among the first to get the SMS
			// broadcast.
			intentFilter.setPriority(Integer.MAX_VALUE);
			registerReceiver(mSmsReciver, intentFilter);
			mSmsReciver
					.setOnReceivedMessageListener(new SmsReciver.MessageListener() {
						@Override
						public void onReceived(String message) {
							// Whatever string SmsReciver passes is written into the code field as
							// it is.
							miet_register_validate.setText(message);
						}
					});
		}
		// 添加输入完毕变化监听
		miet_register_validate.setTextChangedListener(this);
	}

	/**
	 * 反注册广播接收器
	 */
	@Override
	protected void onDestroy() {
		if (mSmsReciver != null) {
			// The receiver registered in initListener must be unregistered here, or the activity
			// leaks it; setting it to null lets initListener register again.
			unregisterReceiver(mSmsReciver);
			mSmsReciver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opens the keyboard one second after every resume rather than at once.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				KeyBoardUtils.openKeybord(miet_register_validate,
						ModPWDValidateActivity.this);
			}

		}, 1000);

	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// Drops taps that ClickUtils counts as too close to an earlier one, so a double tap cannot
		// send two validation requests.
		if (ClickUtils.isFastClick()) {
			return;
		}
		// 获取当前控件Id
		int id = v.getId();
		// 判断事件类型
		switch (id) {
		case R.id.fbtn_register_login:
			// 获取输入框内容
			String smsCode = miet_register_validate.getText().toString().trim();
			// 判断是否为指定位数数字
			if (!StringUtil.isNumber(smsCode, 4)) {
				createDialog(NUMBER_ERROR);
				return;
			}
			// 校验验证码
			checkValidateCode(smsCode);
			break;
		case R.id.iv_title_bar_cancel:
			// 提示退出
			createDialog(TITLE_CANCEL);
			break;
		case R.id.tv_register_time:
			// 重新获取
			createDialog(SMS_RECEIVER);
			break;
		}
	}

	/**
	 * 验证验证码
	 * 
	 * @param smsCode
	 *            短信验证码
	 */
	private void checkValidateCode(String smsCode) {
		// 参数实例
		Map<String, Object> validateParMap = new HashMap<String, Object>();
		// Validation sends only mobile and the typed code; the endpoint depends on status, and
		// both paths share ValSmsCodeCall, which keeps the code for later use.
		validateParMap.put("mobile", parMap.get("mobile"));
		validateParMap.put("smsCode", smsCode);
		if (status == REG_STATUS) {
			ClientAPI.validateRegisterCode(this, validateParMap,
					new ValSmsCodeCall(smsCode));
		} else if (status == GETPWD_STATUS) {
			ClientAPI.validateSmsCode(this, validateParMap,
					new ValSmsCodeCall(smsCode));
		}

	}

	/**
	 * 表单获取短信验证码
	 */
	private void getSmsValidateCode() {
		// 参数实例
		Map<String, Object> smsParMap = new HashMap<String, Object>();
		smsParMap.put("mobile", parMap.get("mobile"));
		// 发送请求
		if (status == REG_STATUS) {
			ClientAPI.sendRegistSmsCode(this, smsParMap, new SmsCodeCall());
		} else if (status == GETPWD_STATUS) {
			// This path sends all of parMap (mobile and carNo), while registration sends only
			// mobile.
			ClientAPI.sendSmsCode(this, parMap, new SmsCodeCall());
		}

	}

	/**
	 * 创建提示框
	 * 
	 */
	private void createDialog(int error) {
		// A single CustomDialog is reused; an existing one is dismissed before it is configured
		// again and shown.
		if (mDialog == null) {
			mDialog = new CustomDialog(this);
		} else {
			mDialog.dismiss();
		}
		switch (error) {
		case NUMBER_ERROR:
			mDialog.setTitle(R.string.validate_failed);
			mDialog.setMessage(R.string.number_error);
			mDialog.setBtnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			break;
		case NUMBER_TIMEOUT_ERROR:
			mDialog.setTitle(R.string.validate_failed);
			mDialog.setMessage(R.string.number_timeout_error);
			mDialog.setButtonLeft(R.string.cancel);
			mDialog.setButtonRight(R.string.well);
			mDialog.setBtnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
					// Requests a fresh code; if that succeeds, SmsCodeCall restarts the countdown.
					getSmsValidateCode();
				}
			});
			break;
		case NET_TIMEOUT_ERROR:
			mDialog.setTitle(R.string.validate_failed);
			mDialog.setMessage(R.string.net_timeout_error);
			mDialog.setButtonCenter(R.string.know);
			mDialog.setBtnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			break;
		case TITLE_CANCEL:
			// 提示退出
			mDialog.setTitle(R.string.hint);
			mDialog.setMessage(R.string.sms_failed);
			mDialog.setButtonLeft(R.string.well);
			mDialog.setButtonRight(R.string.watting);
			mDialog.setBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					// The left button closes this screen; the right button only closes the dialog.
					iActManage.finishActivity(ModPWDValidateActivity.this);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			break;
		case SMS_RECEIVER:
			// 提示重新获取
			mDialog.setTitle(R.string.hint);
			mDialog.setMessage(R.string.sms_failed);
			mDialog.setButtonLeft(R.string.resend);
			mDialog.setButtonRight(R.string.watting);
			mDialog.setBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					getSmsValidateCode();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			break;
		}
		mDialog.show();
	}

	/**
	 * 短信验证码获取响应回调
	 * 
	 */
	private class SmsCodeCall implements ClientAPIAbstract.MyHttpRequestCallback {
		@Override
		public void onStart() {
			popDialog.show(ModPWDValidateActivity.this);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// The countdown restarts only when the flag is set, the code is 200 and data parses as
			// true; Boolean.parseBoolean returns false for null or any text other than "true",
			// ignoring case.
			if (res.getFlag() && res.getCode() == 200) {// 获取成功
				boolean success = Boolean.parseBoolean(res.getData());
				if (success) {
					showToastShort(getString(R.string.register_sms_sucess));
					// 启动倒计时
					timer.start();
				}
			}

			// These codes are checked whatever the flag; each one shows its own toast, and any
			// other code shows nothing.
			if (res.getCode() == 444) {
				showToastShort(getString(R.string.register_sms_timeout));
				return;
			}

			if (res.getCode() == 1000) {
				showToastShort(getString(R.string.register_sms_miss));
				return;
			}

			if (res.getCode() == 1001) {
				showToastShort(getString(R.string.register_valphone_smscode_error));
				return;
			}

			if (res.getCode() == 1003 || res.getCode() == 1004) {
				showToastShort(getString(R.string.register_dlg_tishi_msg_isused));
				return;
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// Shows the message with its code, for example "timeout(500)".
			showToastShort(msg + "(" + code + ")");
		}
	}

	/**
	 * 定义计时器工具类
	 * 
	 * 
	 */
	private class MyTimerUtil extends TimerUtil {
		public MyTimerUtil(long totalTime, long downValue) {
			super(totalTime, downValue);
		}

		@Override
		public void onTick(long remain) {
			// 更新倒计时
			tv_register_time.setEnabled(false);
			// remain is in milliseconds, so 59000 becomes "59" in register_sms_time.
			tv_register_time.setText(String
					.format(getString(R.string.register_sms_time), remain / 1000
							+ ""));
		}
		@Override
		public void onFinish() {
			// 填充文本内容
			tv_register_time.setText(getString(R.string.sms_noreceived));
			tv_register_time.setEnabled(true);
		}
	}

	/**
	 * 验证短信验证码响应回调
	 * 
	 */
	private class ValSmsCodeCall implements ClientAPIAbstract.MyHttpRequestCallback {
		private String smsCode;

		public ValSmsCodeCall(String smsCode) {
			this.smsCode = smsCode;
		}

		@Override
		public void onStart() {
			popDialog.show(ModPWDValidateActivity.this);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// With the flag set, only code 200 goes further; any other code shows the server
			// description and skips the specific codes below.
			if (res.getFlag()) {
				if (res.getCode() == 200) {
					if (status == REG_STATUS) {
						// 完成注册流程
						parMap.put("smsCode", smsCode);
						registing();
					} else if (status == GETPWD_STATUS) {
						String userId = res.getData();
						// An empty userId ends the callback without feedback; the code placed in
						// the bundle is read again from the field rather than taken from smsCode.
						if (!"".equals(userId)) {
							// 忘记密码跳转
							Bundle bundle = new Bundle();
							bundle.putString("userId", userId);
							bundle.putString(
									"smsCode",
									miet_register_validate.getText().toString()
											.trim());
							startActivity(ModPWDActivity.class, bundle);
							iActManage.finishActivity(ModPWDValidateActivity.this);
						}
					}
				} else {
					showToastShort(res.getDescription());// errror
				}
				return;
			}

			// Reached only when the flag is false; codes not matched here fall through to the
			// description at the end.
			if (res.getCode() == 444) {
				showToastShort(getString(R.string.register_sms_timeout));
				return;
			}

			if (res.getCode() == 1000) {
				showToastShort(getString(R.string.register_sms_miss));
				return;
			}

			if (res.getCode() == 1001) {
				showToastShort(getString(R.string.register_valphone_smscode_error));
				return;
			}
			if (res.getCode() == 1004) {
				showToastShort(getString(R.string.register_dlg_tishi_msg_isused));
				return;
			}

			showToastShort(res.getDescription());
		}

		@Override
		public void onFailure(int code, String msg) {
			// Any transport failure shows the network-timeout dialog, whatever the code.
			createDialog(NET_TIMEOUT_ERROR);
		}
	}

	/**
	 * Holds the plain password while parMap carries its MD5 hash for the register call;
	 * GegisterCall puts it back on both success and failure, so a retry hashes the plain text and
	 * not the hash.
	 */
	String temp_psw = "";

	/**
	 * 完成注册流程
	 */
	private void registing() {
		temp_psw = parMap.get("password").toString();
		parMap.put("password", MD5Util.getMD5Str(temp_psw));
		// 请求
		ClientAPI.register(IActivityManager.getCurrentAct(), parMap,
				new GegisterCall());
	}

	private class GegisterCall implements ClientAPIAbstract.MyHttpRequestCallback {
		@Override
		public void onStart() {
			popDialog.show(ModPWDValidateActivity.this);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			// Restored before parsing so parMap is back to plain text whatever the response says.
			parMap.put("password", temp_psw);
			BaseResponse res = new BaseResponse(response);
			if (res.getFlag()) {
				// On success the returned UserInfo is stored, the home screen opens and this
				// screen closes.
				MyUserManager.getInstance(ModPWDValidateActivity.this).setUserInfo(
						res.getObj(UserInfo.class));
				showToastShort(getString(R.string.login_success));
				startActivity(HomeActivity.class);
				iActManage.finishActivity(ModPWDValidateActivity.this);
			} else {
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			createDialog(NET_TIMEOUT_ERROR);
			parMap.put("password", temp_psw);
		}
	}

	@Override
	public void onTextChanged(int viewId) {
		// 验证码输入框非空时按钮可用
		boolean isEnable = !TextUtils.isEmpty(miet_register_validate.getText()
				.toString().trim());
		// 设置按钮可用性
		fbtn_register_login.setEnabled(isEnable);
	}
}
