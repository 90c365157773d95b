/*
 * Login screen for a returning user. The plate number saved in KVUsers is filled in and reported
 * as the user name, while the password icon, back button and phone link are set up as on the
 * no-account screen. When no plate is stored, initData closes this screen and opens
 * LoginNoAccountActivity with the same extras. onResume lets the starting intent replace the plate
 * and decide whether the back button shows.
 */
package com.brimerio.ghy.bq.module.person;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;

public class LoginWithAccountActivity extends BaseLoginActivity implements View.OnClickListener{

	private EditText tv_lastusername; //车牌号
	private TextView btn_jump;
	private TextView register_accout; //注册按钮

	private TextView tv_login_phone;// 电话
	
	@Override
	public void initUI() {

		super.initUI();

		tv_lastusername = (EditText) findViewById(R.id.tv_lastusername);
		Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.login_carnum);
		// setCompoundDrawables needs bounds; the plate icon is 60 wide and 51 high, and the other
		// three drawables are cleared.
		drawableLeft.setBounds(0, 0, 60, 51);
		tv_lastusername.setCompoundDrawables(drawableLeft, null, null, null); 
		
		Drawable pwdDrawableLeft = ContextCompat.getDrawable(this, R.drawable.login_pwd);
		pwdDrawableLeft.setBounds(0, 0, 60, 60);
		// Only the left icon changes; indexes 1 to 3 keep the password field's other drawables.
		pwedt_password.setCompoundDrawables(pwdDrawableLeft, pwedt_password.getCompoundDrawables()[1], pwedt_password.getCompoundDrawables()[2], pwedt_password.getCompoundDrawables()[3]);
		
		btn_jump = (TextView) findViewById(R.id.btn_jump);
		btn_jump.setOnClickListener(this);
		register_accout = (TextView) findViewById(R.id.register_accout);
		register_accout.setOnClickListener(this);

		bn_back = findViewById(R.id.bn_back);
		bn_back.setOnClickListener(this);

		tv_login_phone = (TextView) findViewById(R.id.tv_login_phone);

		String tel = getString(R.string.tel);
		tel = tel.replace("-", "");

		int textLength = tv_login_phone.getText().toString().length();

		SpannableString ss = new SpannableString(tv_login_phone.getText()
				.toString());

		// The bold, tappable span starts at character 6, so the label must be at least that long
		// or setSpan throws.
		ss.setSpan(new StyleSpan(Typeface.BOLD), 6, textLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ss.setSpan(new URLSpan("tel:" + tel), 6, textLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_login_phone.setText(ss);
		// Needed so that taps on the tel: span are handled.
		tv_login_phone.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void initData() {
		super.initData();
		
		// This is the plate saved from an earlier login; empty means the user has not logged in on
		// this device.
		String carNo = new KVUsers(this).getCarNo();

		tv_lastusername.setText(carNo);
		// 若不曾登录过，则转向无账号登录界面
		if (TextUtils.isEmpty(carNo)) {
			// finish() comes first so this screen does not stay on the back stack, and the extras
			// are forwarded unchanged.
			finish();
			startActivity(LoginNoAccountActivity.class, getIntent().getExtras());
		}
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login_with_account);
		
	}
	
	@Override
	public String getLoginUserName() {
		
		return tv_lastusername.getText().toString();
	}

	@Override
	protected void onResume() {

		super.onResume();

		Bundle bdata = getIntent().getExtras();
		
		if (bdata != null){
			// A carNo extra replaces the stored plate and hides the back button. is_show_back is
			// checked afterwards, so when both are set the button ends up shown.
			String carno = bdata.getString("carNo");
			if(!TextUtils.isEmpty(carno)){
				tv_lastusername.setText(bdata.getString("carNo"));
				setBtnBackStatus(false);
			}
			if (bdata.getBoolean("is_show_back")){
				setBtnBackStatus(true);
			}
		}
	}

	@Override
	public void onTextChanged(int viewId) {
		
	}
	
}
