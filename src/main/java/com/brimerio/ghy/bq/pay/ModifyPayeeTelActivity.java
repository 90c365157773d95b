/*
 * Lets the user change a payee's phone number in two steps: request a verification code for the
 * entered number, then submit the number and code together with the payee id from the intent. Both
 * requests go through ClientAPI with a callback that shows popDialog while running. The JSON reply
 * counts as success when its "code" is 200; otherwise its "description" is shown. A successful
 * code request starts a 60-second countdown on the send label, which also blocks repeat sends
 * until it ends. A successful change closes this screen and ModifyPayeeInfoActivity through
 * iActManage, and onDestroy cancels any running countdown.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.GetVerCodeRequest;
import com.brimerio.ghy.bq.common.http.request.ModifyTelRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 收款方修改手机号
 */

public class ModifyPayeeTelActivity extends BaseActivity {
    private ImageView backImage;
    private TextView titleTv;
    private TextView rightTv;

    /**
     * Captured only when a code is requested, so the number submitted later is the one the code
     * was sent for, even if the field is edited afterwards.
     */
    private String telNo;
    private String verCode;
    private TextView verificationCodeTv;
    private EditText telEdit;
    private EditText verCodeEdit;
    private TextView sureTv;
    /**
     * Holds the running countdown so onDestroy can cancel it; replaced each time a new code
     * request succeeds.
     */
    private CountDownTimer countDownTimer;
    private int id;
    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_payee_tel);
    }

    @Override
    public void initUI() {
        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.modify_tel);
        backImage = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backImage.setOnClickListener(this);
        rightTv = (TextView) findViewById(R.id.tv_title_bar_save);
        rightTv.setVisibility(View.GONE);
        telEdit = (EditText) findViewById(R.id.activity_modify_payee_tel_edit);
        verCodeEdit = (EditText) findViewById(R.id.activity_modify_payee_verification_code_edit);
        verificationCodeTv = (TextView) findViewById(R.id.activity_modify_payee_tel_verification_code_tv);
        verificationCodeTv.setOnClickListener(this);
        sureTv = (TextView) findViewById(R.id.activity_modify_payee_tel_sure_tv);
        sureTv.setOnClickListener(this);

        // Payee id forwarded by ModifyPayeeInfoActivity; sent with the change request.
        id = getIntent().getExtras().getInt("id");

        iActManage.addActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the label after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_bar_cancel:
                finish();
                break;

            case R.id.activity_modify_payee_tel_verification_code_tv:
                // a running countdown shows "<n>s"; ignore clicks until it ends
                if (verificationCodeTv.getText().toString().trim().contains("s")){
                    return;
                }
                telNo = telEdit.getText().toString().trim();
                // Only emptiness is checked before sending; no format check is made on the number.
                if ("".equals(telNo)) {
                    showToastShort(getString(R.string.tel_no_null));
                    return;
                }
                getVerificationCodeRequest();
                break;
            case R.id.activity_modify_payee_tel_sure_tv:
                verCode = verCodeEdit.getText().toString().trim();
                // telNo is only set by the send-code branch, so confirming before ever tapping it
                // leaves telNo null, which is treated the same as an empty phone.
                if (telNo == null || "".equals(telNo) || "".equals(verCode)){
                    showToastShort("手机号验证码不能为空");
                    return;
                }
                modifyTelRequest();
                break;
        }
    }

    private void getVerificationCodeRequest() {
        // Both requests are skipped silently, with no toast, when there is no logged-in user or
        // its id is not positive.
        if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
            // The code request carries the phone number plus the current user's name and car plate
            // taken from myuser.
            GetVerCodeRequest getVerCodeRequest = new GetVerCodeRequest(telNo,myuser.getUserInfo().getName(),myuser.getUserInfo().getCar_plate());
            HashMap<String, String> requestParams = getVerCodeRequest.getMap();
            ClientAPI.requestAPIServer(this, requestParams, new VerCodeConnectServer());
        }
    }

    private void modifyTelRequest() {
        if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
            ModifyTelRequest modVerCodeRequest = new ModifyTelRequest(id,telNo,verCode);
            HashMap<String, String> requestParams = modVerCodeRequest.getMap();
            ClientAPI.requestAPIServer(this, requestParams, new ModifyTelConnectServer());
        }
    }

    private class ModifyTelConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(ModifyPayeeTelActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("WalletBalanceTAG", response);
                JSONObject obj = new JSONObject(response);
                int resultCode = obj.getInt("code");
                if (resultCode == 200) {
                    showToastShort(getString(R.string.modify_tel_success));
                    // Closes both this screen and the payee menu that ModifyPayeeInfoActivity
                    // registered, so the user does not land back on that menu.
                    iActManage.finishActivity(ModifyPayeeTelActivity.class);
                    iActManage.finishActivity(ModifyPayeeInfoActivity.class);
                } else {
                    showToastShort(obj.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }

    }

    private class VerCodeConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(ModifyPayeeTelActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("WalletBalanceTAG", response);
                JSONObject obj = new JSONObject(response);
                int resultCode = obj.getInt("code");
                if (resultCode == 200) {
                    // Counts 60 000 ms in 1 000 ms steps, and integer division shows whole
                    // seconds: 59 999 ms left gives "59s". When done it switches to the restart
                    // text, which is what allows sending again.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            verificationCodeTv.setText(millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            verificationCodeTv.setText(R.string.restart_send);
                        }
                    }.start();
                } else {
                    showToastShort(obj.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }

    }
}
