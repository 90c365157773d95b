/*
 * Shows the result screen after registration data is sent. initData reads showType from the
 * intent: 1 hides the next button and the suggestion, 2 posts the passed carNo through
 * ClientAPI.accountUP behind a progress dialog, and any other value hides the next button. The
 * finish button clears the stored token and then, depending on a static flag in
 * RegistCarCardActivity, either shows the face-recognition overlay or returns to HomeActivity. The
 * back key first closes that overlay if it is shown, otherwise it restarts at HomeActivity.
 */
package com.brimerio.ghy.bq.module.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.TelephonyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册提交信息
 */
public class RegistSubmitActivity extends BaseActivity {

	private ImageView bn_back;
	private Button btn_next, btn_finish;
	private TextView tv_submit_title, tv_submit_state, tv_submit_time,
			tv_submit_suggest;
	/**
	 * Stays 0 unless the intent carries showType; read once in getBundle.
	 */
	private int showType = 0;
	/**
	 * In-page overlay prompting face recognition; its visibility decides what the back key and
	 * goFaceActivity do.
	 */
	private RelativeLayout faceDialog;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_registr_submit);
	}

	@Override
	public void initUI() {
		this.bn_back = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		this.btn_next = (Button) findViewById(R.id.btn_next);
		this.btn_finish = (Button) findViewById(R.id.btn_finish);
		TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText(getString(R.string.register_submit_title));
		this.tv_submit_title = (TextView) findViewById(R.id.tv_submit_title);
		this.tv_submit_state = (TextView) findViewById(R.id.tv_submit_state);
		this.tv_submit_time = (TextView) findViewById(R.id.tv_submit_time);
		this.tv_submit_suggest = (TextView) findViewById(R.id.tv_submit_suggest);
		faceDialog = (RelativeLayout) findViewById(R.id.face_dialog_layout);
		faceDialog.setVisibility(View.GONE);
		// Only the text from index 7 onward is coloured orange.
		setTextColor(tv_submit_state,
				this.getString(R.string.register_submit_state), this
						.getResources().getColor(R.color.orange_fcaf19), 7);
		setTextColor(tv_submit_time, this.getString(R.string.register_submit_time),
				this.getResources().getColor(R.color.orange_fcaf19), 7);
		tv_submit_suggest.setText(getString(R.string.register_submit_suggest));
		this.btn_next.setOnClickListener(this);
		this.btn_finish.setOnClickListener(this);
		this.bn_back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		getBundle();
		setKeFuText();
	}

	/**
	 * Dials the support number from resources with hyphens removed, so "400-1-2" would be dialled
	 * as "40012".
	 */
	private void setKeFuText() {// 客服
		final String tel = getString(R.string.tel);
		ImageView iv = (ImageView) findViewById(R.id.image_view_call);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ClickUtils.isFastClick())
					return;
				TelephonyUtils.CallSysDial(RegistSubmitActivity.this,
						tel.replace("-", ""));
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick())
			return;
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			// The token is cleared before all activities close and home starts fresh.
			ClientAPI.setCurrentToken(this, "");
			iActManage.finishAll();
			startActivity(HomeActivity.class);
			break;
		case R.id.btn_next:
			startActivity(UpAccountActivity.class);
			break;

		case R.id.btn_finish:
			ClientAPI.setCurrentToken(this, "");
			// When the flag is true the overlay is shown; when false the app goes home with a
			// short toast (duration 0 is Toast.LENGTH_SHORT).
			if (RegistCarCardActivity.SUBMIT_ID_CARD) {
				if (faceDialog.getVisibility() != View.VISIBLE) {
					faceDialog.setVisibility(View.VISIBLE);
				}
			} else {
				iActManage.finishAll();
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				Toast.makeText(mApplication, "您没有上传身份证照片，无法进行识别", 0)
						.show();
			}
			break;
		}
	}

	private void getBundle() {
		Bundle bdata = this.getIntent().getExtras();
		if (null != bdata) {
			this.showType = bdata.getInt("showType", 0);
		}
		if (this.showType == 1) {
			this.btn_next.setVisibility(View.GONE);
			this.tv_submit_suggest.setVisibility(View.GONE);
			this.tv_submit_suggest
					.setText(getString(R.string.register_submit_suggest_left));
		} else if (showType == 2) {
			// showType 2 can only be set from non-null extras, so bdata is not null here.
			Map<String, Object> registParems = new HashMap<String, Object>();
			registParems.put("carNo", bdata.getString("carNo"));
			ClientAPI.accountUP(this, registParems, new ConnectServer());
		} else {
			this.btn_next.setVisibility(View.GONE);
		}
	}

	/**
	 * Colours str from start to its end; start must not exceed str.length() or setSpan throws. The
	 * exclusive-inclusive flag extends the colour to text later appended at the end.
	 */
	private void setTextColor(TextView tv, String str, int color, int start) {
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(color), start, str.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(style);
	}

	/**
	 * Public with a single View parameter, the form an android:onClick handler needs.
	 */
	public void jump(View view) {
		iActManage.finishAll();
		startActivity(HomeActivity.class);
	}

	public void goFace(View view) {
		goFaceActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so only the overlay closes; otherwise all
			// activities finish, home starts and the default handling still runs.
			if (faceDialog.getVisibility() == View.VISIBLE) {
				faceDialog.setVisibility(View.GONE);
				return true;
			} else {
				iActManage.finishAll();
				startActivity(HomeActivity.class);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goFaceActivity() {
		if (faceDialog.getVisibility() == View.VISIBLE) {
			faceDialog.setVisibility(View.GONE);
		}
		Intent intent = new Intent(this, RegisterFaceActivity.class);
		startActivity(intent);
	}

	/**
	 * Callback for accountUP: onStart shows the progress dialog and both outcomes hide it. Success
	 * ignores the response; failure shows the server message with its code in parentheses.
	 */
	private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

		@Override
		public void onStart() {
			popDialog.show(RegistSubmitActivity.this);
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(String response) {
			popDialog.hide();
		}

		@Override
		public void onFailure(int errcode, String msg) {
			showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss),
					msg + "(" + errcode + ")");
			popDialog.hide();
		}
	}
}
