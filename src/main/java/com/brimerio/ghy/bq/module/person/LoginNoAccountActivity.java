/*
 * Login screen for a user with no stored account. The plate number typed into carno is the user
 * name reported to BaseLoginActivity, whose initUI runs first and from which pwedt_password and
 * bn_back are inherited. The screen also sets the password field's icon, hides the logo while the
 * plate field has focus, and turns the end of the phone label into a tap-to-call link.
 */
package com.brimerio.ghy.bq.module.person;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.widget.ClearEditText3;

public class LoginNoAccountActivity extends BaseLoginActivity {

	private ClearEditText3 carno; // 车牌号
	private TextView btn_register; //注册新账号
	private LinearLayout mlogoLay;

	private TextView tv_login_phone;// 电话

	@Override
	public String getLoginUserName() {
		
		return carno.getText();
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	// init Functions
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void createActivity(Bundle savedInstanceState) {

		setContentView(R.layout.activity_login_no_account2);
	}

	@Override
	public void initUI() {

		// Runs before the code below uses the inherited pwedt_password.
		super.initUI();
		
		mlogoLay = (LinearLayout)findViewById(R.id.icon_layout);
				
		bn_back = findViewById(R.id.bn_back);
		bn_back.setOnClickListener(this);

		Drawable pwdDrawableLeft = ContextCompat.getDrawable(this, R.drawable.login_pwd);
		// setCompoundDrawables draws with the drawable's own bounds, so a 60 by 60 pixel box is
		// set first.
		pwdDrawableLeft.setBounds(0, 0, 60, 60);
		// Only the left icon is replaced; indexes 1 to 3 keep the current top, right and bottom
		// drawables.
		pwedt_password.setCompoundDrawables(pwdDrawableLeft, pwedt_password.getCompoundDrawables()[1], pwedt_password.getCompoundDrawables()[2], pwedt_password.getCompoundDrawables()[3]);
		
		btn_register = (TextView)findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);

		carno = (ClearEditText3) findViewById(R.id.carno);
		
		carno.setFouceChangeCallback(new ClearEditText3.FocusChangeCallback() {
			
			@Override
			public void onFocusChange(boolean isFocus) {
				// The logo is hidden while the plate field has focus and shown again when it loses
				// focus.
				if(isFocus){
					mlogoLay.setVisibility(View.GONE);
				}else{
					mlogoLay.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
		
		
		String tel = getString(R.string.tel);
		// Dashes are removed so the tel: link contains none.
		tel = tel.replace("-", "");

		tv_login_phone = (TextView) findViewById(R.id.tv_login_phone);

		int textLength = tv_login_phone.getText().toString().length();

		SpannableString ss = new SpannableString(tv_login_phone.getText()
				.toString());

		// The span runs from character 6 to the end of the label, so the label needs at least 6
		// characters; a shorter label makes setSpan throw.
		ss.setSpan(new StyleSpan(Typeface.BOLD), 6, textLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ss.setSpan(new URLSpan("tel:" + tel), 6, textLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_login_phone.setText(ss);
		// LinkMovementMethod is what lets a tap on the URLSpan open the tel: link.
		tv_login_phone.setMovementMethod(LinkMovementMethod.getInstance());

	}
	
	

	@Override
	public void onTextChanged(int viewId) {

	}
}
