/*
 * Abstract login screen: a subclass supplies the login name through getLoginUserName. This class
 * checks the name against a plate-number pattern, requires a non-empty password and sends a login
 * request with device details. LoginHttpRequestCallback stores the returned user and, after a
 * one-second delay, either opens the home screen or, for a share entry, just closes. Error codes
 * lead to a registration offer, a remaining-tries warning or a lock notice. Other buttons lead to
 * registration, password recovery and a guest login that receives this screen's intent extras.
 */
package com.brimerio.ghy.bq.module.person;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.LoginRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.RegexUtil;
import com.brimerio.ghy.bq.common.util.SystemUtils;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.PassWordEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.UserInfo;

import java.util.Set;

/**
 * *****************************************************************************
 * Description：登录界面
 *
 *****************************************************************************
 */
public abstract class BaseLoginActivity extends BaseActivity implements View.OnClickListener, TextChangedListener {
	/**
	 * 登录成功广播Action
	 */
	public static final String LOGIN_SUCCESS_ACTION = "com.brimerio.ghy.bq.login.success";// 登录成功action

	/**
	 * 登录名
	 */
	protected ClearEditText edt_car;

	/**
	 * 密码
	 */
	protected PassWordEditText pwedt_password;

	/**
	 * initUI assigns neither bn_back nor edt_car, so a subclass must set bn_back before calling
	 * setBtnBackStatus.
	 */
	protected View bn_back;

	/** 登录 */
	private Button fbtn_login;

	private TextView tv_getPassword;

	@Override
	public void initUI() {
		pwedt_password = (PassWordEditText) findViewById(R.id.pwedt_password);
		fbtn_login = (Button) findViewById(R.id.fbtn_login);
		fbtn_login.setOnClickListener(this);
		pwedt_password.setTextChangedListener(this);
		tv_getPassword=(TextView)findViewById(R.id.tv_getPassword);
		// Opens the password screen with modPwdTag 0; fast repeat taps are ignored.
		tv_getPassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickUtils.isFastClick()){
					return;
				}
				Bundle data =new Bundle();
				data.putInt("modPwdTag", 0);	
				startActivity(ModPwdActivity.class,data);
			}
		});
	}

	protected void setBtnBackStatus(boolean state) {
		bn_back.setVisibility(state ? View.VISIBLE : View.GONE);
	}
	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		if(ClickUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.bn_back:		
			iActManage.finishActivity(IActivityManager.getCurrentAct());
			break;

		case R.id.register_accout:
			startActivity(RegisterNewActivity.class);
			break;

		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(IActivityManager.getCurrentAct());
			break;

		case R.id.fbtn_login:
			// userName is kept in a field because the callback saves it after a successful login.
			userName = getLoginUserName();
			String password = pwedt_password.getText().toString().trim();
			// The name must be one CJK character, one Latin letter, then 5 or 6 letters or digits,
			// so 7 or 8 characters in all. For example, a CJK character followed by "A12345"
			// passes, while "AB12345" fails at the first character.
			boolean checkCarNo = RegexUtil.Validate("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5,6}$", userName);
			if (checkCarNo) {
				if (TextUtils.isEmpty(password)) {
					showToastLong(getString(R.string.please_input_password));
					return;
				}
				// Besides name and password, the request carries the local address, the OS version
				// and device model joined by ";", and the app version name.
				LoginRequest myRequest = new LoginRequest(userName, password, SystemUtils.getLocalAddress(), SystemUtils
						.getOSVersion()
						+ ";"
						+ SystemUtils.getDeviceModel(), SystemUtils.getVersionName(this));
				ClientAPI.requestAPIServer(this, myRequest.getMap(), new LoginHttpRequestCallback());
				// The dialog is hidden in the callback's onFinish.
				popDialog.show(this);

			} else {
				showToastLong(getString(R.string.login_error_carno));
				return;
			}
			break;
		case R.id.btn_jump:
			// 游客登陆
			/**
			 * 假如有外部传过来的参数，将其传入下一个界面
			 */
			Bundle data = new Bundle();
			// Each intent extra is copied into the bundle with getString, next to is_show_back set
			// to true.
			data.putBoolean("is_show_back", true);
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				Set<String> suSet = extras.keySet();
				for (String key : suSet) {
					data.putString(key, extras.getString(key));
				}
			}
			startActivity(LoginNoAccountActivity.class, data);
			break;
		case R.id.btn_register:
			startActivity(RegisterNewActivity.class);
			break;

		default:
			break;
		}
	}

	private String userName;

	/**
	 * 返回当前的登录名
	 * 
	 * @return
	 */
	public abstract String getLoginUserName();

	/**
	 * Failure count that the server returns with code 1006; the PASSWORD_ERROR dialog uses it to
	 * show how many of 5 tries remain.
	 */
	private int passwordErrorNum; // 密码错误次数返回值
	private final int ACCOUNT_ERROR = 1; // 账户未注册
	private final int PASSWORD_ERROR = 2; // 账户密码错误

	/**
	 * Description:创建不同的dialog
	 * 
	 * @param error
	 */
	private void createDialog(final int error) {
		switch (error) {
		case ACCOUNT_ERROR:
			// Clears earlier saved registration fields and saves the typed password and name, so
			// the registration screen can start from them.
			showConfirmDialog(getString(R.string.dlg_msg_notused), getString(R.string.dlg_msg_regaccount),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							hideDialog();
							String userName = getLoginUserName();
							SavaFillMsgDao sdbObject = new SavaFillMsgDao(mApplication);
							sdbObject.delWidgets("regist");
							RegisterNewActivity.saveSData(sdbObject, pwedt_password.getText().toString(), userName);
							startActivity(RegisterNewActivity.class);
						}
					});
			break;
		case PASSWORD_ERROR:
			// The {count} placeholder gets 5 minus the failure count; for example, 3 failures show
			// 2.
			showConfirmDialog(getString(R.string.password_error), getString(R.string.dlg_password_msg_error).replace(
					"{count}", 5 - passwordErrorNum + ""), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hideDialog();
					startActivity(ModPwdActivity.class);
				}
			});

			break;
		default:
			break;
		}
	}

	/**
	 * 登录成功后操作
	 */
	private void comLoginSuccess() {
		// Opens the home screen with autologin false and closes this login screen.
		Bundle bund = new Bundle();
		bund.putBoolean("autologin", false);
		startActivity(HomeActivity.class, bund);
		iActManage.finishActivity(BaseLoginActivity.this);
	}

	/**
	 * 外部分享跳转
	 * 
	 * @param shareOrderId
	 *            【运单号
	 */
	private void shareLoginSuccess(String shareOrderId) {

		// Closes this screen without opening the home screen.
		iActManage.finishActivity(BaseLoginActivity.this);
	}
	class LoginHttpRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			try {
				BaseResponse userResponse = new BaseResponse(response);
				if (userResponse.getFlag()) {// 获取数据成功
					ClientAPI.setCurrentToken(BaseLoginActivity.this, ""); // 初始化token
					// The parsed user becomes the current login user; its vhcId and the entered
					// name are saved through kvUser.
					UserInfo info = userResponse.getObj(UserInfo.class);
					MyUserManager.getInstance(BaseLoginActivity.this).setLoginUserInfo(info);
					kvUser.setVhcId(info.getVhcId());
					// 记住用户名
					kvUser.saveCarNo(userName);
					// 登陆成功 跳转首页
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							// 外部跳转登陆
							Bundle extras = getIntent().getExtras();
							// Runs one second after success. If the comefrom extra equals
							// "from_share", shareLoginSuccess closes the screen; any other or
							// missing value goes through comLoginSuccess.
							if (extras != null) {
								String form = extras.getString("comefrom");
								if ("from_share".equals(form)) {
									String shareOrderId = extras.getString("orderid");
									shareLoginSuccess(shareOrderId);
								} else {
									comLoginSuccess();
								}
							} else {
								comLoginSuccess();
							}

						}

					}, 1000);

				} else {
					// Code 1005 offers registration. Code 1006 shows a toast for fewer than 3
					// failures and the dialog for 3 to 5. Code 1007 shows the lock notice. Any
					// other code, or a 1006 count above 5, ends in a toast with the server's
					// description.
					if (userResponse.getCode() == 1005) {// 账户未注册
						createDialog(ACCOUNT_ERROR);
						return;
					} else if (userResponse.getCode() == 1006) {// 账户密码错误
						// A non-numeric data field makes parseInt throw, and the catch below
						// reports that as a toast.
						passwordErrorNum = Integer.parseInt(userResponse.getData());
						if (passwordErrorNum < 3) {
							showToastLong(getString(R.string.password_error));
							return;
						}
						if (passwordErrorNum >= 3 && passwordErrorNum <= 5) {
							createDialog(PASSWORD_ERROR);
							return;
						}
					} else if (userResponse.getCode() == 1007) {// 账户已被锁定
						showConfirmDialog(getString(R.string.password_error), getString(R.string.dlg_password_mob_lock),
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										hideDialog();
										startActivity(ModPwdActivity.class);
									}
								});
						return;
					}
					showToastLong(userResponse.getDescription());
				}
			} catch (Exception e) {
				// Any exception while parsing or storing the reply becomes a toast with its
				// message.
				showToastLong("Exception" + e.getMessage());
			}

		}

		@Override
		public void onFailure(int code, String msg) {
			// Network failures show the message passed in by the HTTP layer.
			showToastLong(msg);
		}

	}

}
