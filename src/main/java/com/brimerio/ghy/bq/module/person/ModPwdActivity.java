/*
 * Drives a two-stage password recovery screen keyed by a vehicle plate number. In the first stage
 * the user types a plate, and registerCheck and then sendSmsCode run through GoServer; a
 * successful code request opens RegValidateActivity for a result. When that result carries
 * modPwdTag equal to SETPWD_STATUS, onActivityResult stores userId and smsCode, swaps the plate
 * field for a password field and flips status, so the same button now sends modPassword. The
 * status, parMap, mobile, userId and smsCode fields are shared by the click handler, the callbacks
 * and the result handler, so the stages must run in this order.
 */
package com.brimerio.ghy.bq.module.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.RegexUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText2;
import com.brimerio.ghy.bq.common.widget.PassWordEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements TextChangedListener itself, but initUI attaches a separate CarEdtChange to the plate
 * field; both paths end in setBtnStatus.
 */
public class ModPwdActivity extends BaseActivity implements TextChangedListener {
    private PassWordEditText pwedt_password;
    private ClearEditText2 carno;
    private ImageView tv_title_bar_cancel;
    private Button fbtn_regist;
    private LinearLayout ll_phone_num;
    private TextView tv_title_bar_title;
    /**
     * Rebuilt before every request; it holds the parameters of the last call sent.
     */
    private Map<String, Object> parMap;
    /**
     * Tags passed to GoServer to pick the branch in onSuccess: A for the registration check, B for
     * the SMS code request, C for the password change.
     */
    private final int CALLBACK_STATUS_A = 1;
    private final int CALLBACK_STATUS_B = 2;
    private final int CALLBACK_STATUS_C = 3;
    /**
     * Type handled by ConfirmClick, which re-requests the SMS code.
     */
    private final int DIALOG_OK_SENDSMSCODE = 1;
    /**
     * Set from the server's reply to the SMS code request and passed on to RegValidateActivity.
     */
    private String mobile;
    private final int GETPWD_STATUS = 0;
    private final int SETPWD_STATUS = 1;
    /**
     * Current stage; it starts in GETPWD_STATUS and is changed only by onActivityResult.
     */
    private int status = GETPWD_STATUS;
    /**
     * userId and smsCode are supplied by the validation screen's result and sent with modPassword.
     */
    private String userId = "0";
    private String smsCode = "";
    /**
     * Start of the 120-second window checked in ConfirmClick; while it is 0, a request is never
     * held back.
     */
    private long receiverCodeTime = 0L;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mod_pwd);
    }

    @Override
    public void initUI() {

        carno = (ClearEditText2) findViewById(R.id.carno);
        pwedt_password = (PassWordEditText) findViewById(R.id.pwedt_password);
        ll_phone_num = (LinearLayout) findViewById(R.id.ll_phone_num);
        fbtn_regist = (Button) findViewById(R.id.btn_mod_pwd);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);

        // Only the recovery stage is set up here: the plate row is shown and the button starts
        // disabled, since status is GETPWD_STATUS on a fresh activity.
        if (status == GETPWD_STATUS) {
            fbtn_regist.setText("下一步");
            tv_title_bar_title.setText("找回密码");
            showPhone(true);
            fbtn_regist.setEnabled(false);
            carno.setTextChangedListener(new CarEdtChange());
        }
        fbtn_regist.setOnClickListener(this);
        tv_title_bar_cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are ignored.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_mod_pwd:
                doing();
                break;
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            default:
                break;
        }
    }

    private class CarEdtChange implements TextChangedListener {

        @Override
        public void onTextChanged(int resId) {
            setBtnStatus();
        }

    }

    /**
     * Enables the button once the plate text reaches 7 characters, the shortest length the plate
     * pattern in doing accepts; full validation still happens on click.
     */
    private void setBtnStatus() {
        if (carno.getText().length() >= 7) {
            fbtn_regist.setEnabled(true);
        } else {
            fbtn_regist.setEnabled(false);
        }
    }

    /**
     * Shape of the obj payload in the SMS code reply; getMobile turns a missing mobile into an
     * empty string.
     */
    private class MobileObj {

        String mobile;
        String user_id;

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Shared callback for all three requests, with callback_tag fixing which stage it handles.
     * While a request runs, the progress dialog is shown and the button is disabled, and onFinish
     * undoes both.
     */
    private class GoServer implements ClientAPIAbstract.MyHttpRequestCallback {
        private int callback_tag = CALLBACK_STATUS_A;

        public GoServer(int status) {
            callback_tag = status;
        }

        @Override
        public void onStart() {
            popDialog.show(ModPwdActivity.this);
            fbtn_regist.setEnabled(false);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
            fbtn_regist.setEnabled(true);
        }

        @Override
        public void onSuccess(String reposne) {
            // Only flag true together with code 200 counts as success; anything else falls through
            // to the error dialog at the end.
            BaseResponse reobj = new BaseResponse(reposne);
            if (reobj.getFlag() && reobj.getCode() == 200) {
                if (callback_tag == CALLBACK_STATUS_B) {
                    if (tish_dialog != null) {
                        tish_dialog.dismiss();
                    }
                    // Stage B: the code was sent, so the reply's mobile is stored and handed to
                    // RegValidateActivity with the plate, smstag 1 and request code 0. The outcome
                    // comes back in onActivityResult.
                    MobileObj mobj = reobj.getObj(MobileObj.class);
                    mobile = mobj.getMobile();
                    Bundle data = new Bundle();
                    data.putString("user", mobile);
                    data.putString("password", pwedt_password.getText().toString());
                    data.putString("smsCode", "");
                    data.putString("carNo", carno.getText());
                    data.putInt("smstag", 1);
                    startActivityForResult(RegValidateActivity.class, 0, data);
                    return;
                } else {
                    // Stages A and C report their outcome as a boolean string in data; any value
                    // other than "true" (case ignored) reads as false and ends in the error
                    // dialog.
                    boolean isused = Boolean.valueOf(reobj.getData());
                    if (isused && callback_tag == CALLBACK_STATUS_A) {
                        // Plate is registered: request an SMS code for it, chaining into stage B.
                        parMap = new HashMap<String, Object>();
                        parMap.put("carNo", carno.getText());
                        ClientAPI.sendSmsCode(iActManage.getCurrentAct(), parMap, new GoServer(CALLBACK_STATUS_B));
                        return;
                    } else if (isused && callback_tag == CALLBACK_STATUS_C) {
                        // Password changed: both login screens are closed, then a fresh
                        // LoginWithAccountActivity is opened with the plate before this screen
                        // finishes.
                        showToastShort(getString(R.string.modpwd_set_sucess));
                        Bundle data = new Bundle();
                        data.putString("carNo", carno.getText());
                        iActManage.finishActivity(LoginWithAccountActivity.class);
                        iActManage.finishActivity(LoginNoAccountActivity.class);
                        startActivity(LoginWithAccountActivity.class, data);
                        finish();
                        return;
                    }
                }
            }
            // Stage A shows a fixed not-registered message whether the check failed or returned
            // false; the other stages show the server's description.
            if(callback_tag==CALLBACK_STATUS_A){
                showTiShiDialog(getString(R.string.operate_failed), "此车牌号还没有注册");
            }else{
                showTiShiDialog(getString(R.string.operate_failed), reobj.getDescription());
            }
        }

        @Override
        public void onFailure(int s, String arg0) {
            // Any transport failure shows the same timeout message, whatever the stage.
            showTiShiDialog(getString(R.string.operate_failed), getString(R.string.net_timeout_error));
        }
    }

    private class CancelClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (tish_dialog != null) {
                tish_dialog.dismiss();
            }
        }
    }

    /**
     * Dialog confirm handler; with DIALOG_OK_SENDSMSCODE it re-requests the SMS code for the
     * current plate through stage B.
     */
    private class ConfirmClick implements View.OnClickListener {
        private int type = 0;

        public ConfirmClick(int tag) {
            type = tag;
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) return;
            if (type == DIALOG_OK_SENDSMSCODE) {
                long currentTime = System.currentTimeMillis();
                // Refuses a new request within 120000 ms of receiverCodeTime; for example, 90
                // seconds after it, the too-fast toast is shown instead.
                if (currentTime - receiverCodeTime < 120 * 1000) {
                    showToastLong(getString(R.string.register_dlg_tishi_msg_toofast));
                    return;
                }
                parMap = new HashMap<String, Object>();
                parMap.put("carNo", carno.getText());
                ClientAPI.sendSmsCode(iActManage.getCurrentAct(), parMap, new GoServer(CALLBACK_STATUS_B));
            }
        }
    }

    /**
     * true shows the plate row and hides the password field; false does the reverse for the
     * set-password stage.
     */
    private void showPhone(boolean isShow) {
        if (isShow) {
            pwedt_password.setVisibility(View.GONE);
            ll_phone_num.setVisibility(View.VISIBLE);
        } else {
            pwedt_password.setVisibility(View.VISIBLE);
            ll_phone_num.setVisibility(View.GONE);
        }
    }

    private void doing() {
        if (status == GETPWD_STATUS) {
            String strCarNum = carno.getText();
            //validate
            if ("".equals(strCarNum)) {
                showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_empty_carno));
                return;
            } else if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5,6}$", strCarNum)) {
                showTiShiDialog("提示", getString(R.string.register_dlg_tishi_wformat_carno));
                return;
            }
            parMap = new HashMap<String, Object>();
            parMap.put("mobile", mobile);
            parMap.put("carNo", strCarNum);
            ClientAPI.registerCheck(iActManage.getCurrentAct(), parMap, new GoServer(CALLBACK_STATUS_A));
        } else {
            // The new password must be 8 to 20 letters, digits or underscores; for example,
            // 12345678 passes, while a 7-character password or one containing a space fails.
            if (!RegexUtil.Validate("^[a-zA-Z0-9_]{8,20}$", pwedt_password.getText().toString())) {
                showTiShiDialog(getString(R.string.operate_failed), getString(R.string.register_dlg_tishi_msg_psw_required));
                return;
            }
            parMap = new HashMap<String, Object>();
            parMap.put("userId", userId);
            parMap.put("smsCode", smsCode);
            parMap.put("newPassword", pwedt_password.getText().toString());
            ClientAPI.modPassword(iActManage.getCurrentAct(), parMap, new GoServer(CALLBACK_STATUS_C));
        }
    }

    /**
     * Maps a stage tag and server code to a failure message; codes not listed for B or C fall back
     * to the timeout message, and an unknown tag shows nothing.
     */
    private void doFail(int tipMsgType, BaseResponse reobj) {
        switch (tipMsgType) {
            case CALLBACK_STATUS_A:
                showTiShiDialog(getString(R.string.operate_failed), getString(R.string.modpwd_phone_null));
                break;
            case CALLBACK_STATUS_B:
                if (reobj.getCode() == 1000) {
                    showTiShiDialog(getString(R.string.operate_failed), getString(R.string.register_sms_miss));
                } else if (reobj.getCode() == 1002) {
                    showTiShiDialog(getString(R.string.operate_failed), "手机号码与该车辆不符");
                } else {
                    showTiShiDialog(getString(R.string.operate_failed), getString(R.string.net_timeout_error));
                }
                break;
            case CALLBACK_STATUS_C:
                if (reobj.getCode() == 1003) {
                    showTiShiDialog(getString(R.string.operate_failed), getString(R.string.modpwd_set_account_null));
                } else if (reobj.getCode() == 1001) {
                    showTiShiDialog(getString(R.string.operate_failed), getString(R.string.register_sms_miss_check));
                } else {
                    showTiShiDialog(getString(R.string.operate_failed), getString(R.string.net_timeout_error));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // A result without modPwdTag resets status to GETPWD_STATUS, which leaves the screen
            // in the plate stage.
            status = bundle.getInt("modPwdTag", GETPWD_STATUS);
            if (status == SETPWD_STATUS) {
                userId = bundle.getString("userId");
                smsCode = bundle.getString("smsCode");
                // Switches to the set-password stage; the button is enabled at once and the
                // password is checked on click in doing.
                fbtn_regist.setEnabled(true);
                showPhone(false);
                fbtn_regist.setText("确定");
                tv_title_bar_title.setText("设置新密码");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTextChanged(int resId) {
        // Only changes to the plate field affect the button.
        if (resId == R.id.carno) {
            setBtnStatus();
        }
    }
}
