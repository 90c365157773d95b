/*
 * Lets the signed-in user change their password. initUI binds the views, and initData uses those
 * views to set the title and route the cancel icon and the confirm button to onClick, so initUI
 * must run before initData. On confirm, onClick checks both fields locally and only then sends an
 * UpdatePwdRequest through ClientAPI. UpdRequestCallback receives the answer, shows and hides the
 * shared popDialog, and either finishes the screen or toasts a failure message.
 */
package com.brimerio.ghy.bq.module.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.UpdatePwdRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.RegexUtil;
import com.brimerio.ghy.bq.common.widget.PassWordEditText;
import com.brimerio.ghy.bq.entity.BaseResponse;

/**
 * 修改密码
 */
public class UpPwdActivity extends BaseActivity {
    /* 标题栏 */
    private TextView tv_title_bar_title;
    /* 取消 */
    private ImageView iv_title_bar_cancel;
    /* 原密码 */
    private PassWordEditText txt_oldpassword;
    /* 新密码 */
    private PassWordEditText txt_newpassword;
    /* 修改密码 */
    private Button btn_confirm;

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils judges too close to the previous one are dropped, so a quick double
        // tap on confirm does not send two requests.
        if (ClickUtils.isFastClick())
            return;

        switch (v.getId()) {
            /*取消*/
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(IActivityManager.getCurrentAct());
                break;
            /*修改密码*/
            case R.id.btn_confirm:
                String password = txt_oldpassword.getText().toString();
                String newPassword = txt_newpassword.getText().toString();
                // The new password is checked first and must be 8 to 20 letters, digits or
                // underscores, so "abc_12345" (9 characters) passes while "abc-1234" fails on the
                // hyphen.
                if (!RegexUtil.Validate("^[a-zA-Z0-9_]{8,20}$", newPassword)) {
                    showToastShort(getString(R.string.register_dlg_tishi_msg_psw_required));
                    return;
                }
                // Each check returns at the first failure, so an empty old password is only
                // reported once the new one is valid.
                if (TextUtils.isEmpty(password)) {
                    showToastLong(getString(R.string.register_dlg_tishi_msg_psw_empty));
                    return;
                }
                // Identical old and new values are rejected before any request is built.
                if (password.equals(newPassword)) {
                    showToastShort(getString(R.string.uppwd_error_same_password));
                    return;
                }
                // Concatenation turns the numeric user id into the text the request takes.
                String userId = "" + myuser.getUserInfo().getUserId();
                UpdatePwdRequest request = new UpdatePwdRequest(userId, password, newPassword);
                ClientAPI.requestAPIServer(this, request.getMap(), new UpdRequestCallback());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*弹出软键盘*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeybord(txt_oldpassword, UpPwdActivity.this);
            }
        }, 1000);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_up_pwd);
    }

    @Override
    public void initUI() {
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        txt_oldpassword = (PassWordEditText) findViewById(R.id.txt_oldpassword);
        txt_newpassword = (PassWordEditText) findViewById(R.id.txt_newpassword);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void initData() {
        tv_title_bar_title.setText(R.string.uppwd_title);
        iv_title_bar_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    /**
     * All reactions to the server's answer for the password change live here.
     */
    class UpdRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            popDialog.hide();
            BaseResponse res = new BaseResponse(response);
            // Success needs a true flag, code 200 and data reading "true". Boolean.valueOf turns
            // any other text, including null, into false and so into the failure toast. A true
            // flag with any code other than 200 shows nothing.
            if (res.getFlag()) {
                if (res.getCode() == 200) {
                    boolean isOk = Boolean.valueOf(res.getData());
                    if (isOk) {
                        iActManage.finishActivity(IActivityManager.getCurrentAct());
                        showToastShort(getString(R.string.uppwd_success_password));
                    } else {
                        showToastShort(getString(R.string.uppwd_fail_password));
                    }
                }
            } else {
                // With a false flag, code 1001 gets its own old-password message, and every other
                // code gets the generic failure message.
                if (res.getCode() == 1001) {
                    showToastShort(getString(R.string.uppwd_fail_oldpassword));
                    return;
                } else {
                    showToastShort(getString(R.string.uppwd_fail_password));
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            popDialog.hide();
            // The message and code are joined directly, so msg "Error" with code 500 shows
            // "Error(500)".
            showToastShort(msg + "(" + code + ")");
        }
    }
}
