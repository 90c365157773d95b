/*
 * Verifies a phone number by SMS as a step of registration. The user enters a number, asks for a
 * code through sendRegistSmsCode and then submits it to registerCheckCode; both replies arrive in
 * ConnectServer, whose tag chooses between starting the 60-second resend countdown and moving on
 * to RegisterActivity. An SMS receiver, registered in onResume and removed in onStop, can fill the
 * code field from an incoming message. The phone and code are saved through SavaFillMsgDao on
 * leaving or advancing, and the phone is restored into the field when the screen is set up again.
 */
package com.brimerio.ghy.bq.module.person;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.engine.impl.PhoneCheck;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.receiver.SmsReciver;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册手机验证页面
 *
 */
public class RegPhoneValActivity extends BaseActivity implements TextChangedListener {

    private ClearEditText txt_register_validate_phone;
    private ClearEditText txt_register_validate_smscode;
    private TextView btn_get_smscode;
    private Button btn_register_next;
    private SmsReciver mSmsReciver;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    /**
     * Key under which the phone field is saved and restored; the submit values are stored under a
     * separate key.
     */
    private final String CARNOREGIST = "registphone_sms";
    /**
     * Countdown created in initData and started only after a successful code request.
     */
    private MyTimerUtil timer;
    /**
     * Tags for ConnectServer: REG_STATUS for the code request, CHECK_STATUS for code verification.
     */
    private final int REG_STATUS = 0;
    private final int CHECK_STATUS = 1;
    private SavaFillMsgDao sdbObject;
    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reg_val);
    }

    @Override
    public void initUI() {
        txt_register_validate_phone = (ClearEditText) findViewById(R.id.txt_register_validate_phone);
        txt_register_validate_smscode = (ClearEditText) findViewById(R.id.txt_register_validate_smscode);
        btn_get_smscode = (TextView) findViewById(R.id.btn_get_smscode);
        btn_register_next = (Button) findViewById(R.id.btn_register_next);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        btn_get_smscode.setOnClickListener(this);
        btn_register_next.setOnClickListener(this);
        tv_title_bar_title.setText("验证手机");
        tv_title_bar_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The phone is read through FormatPhoneEditText, the same helper that formats the field in
        // onTextChanged, before either button uses it.
        String phone = ActivitysUtil.FormatPhoneEditText.getText(txt_register_validate_phone);
        switch (v.getId()) {
            case R.id.btn_get_smscode:
                // Both buttons check the phone first, and the next button also checks the code, so
                // a request is sent only when these local checks pass.
                if (!checkPhone(phone)) {
                    return;
                }
                sendSMSCode(phone);
                break;
            case R.id.btn_register_next:
                if (!checkPhone(phone)) {
                    return;
                }
                String smscode = txt_register_validate_smscode.getText().toString();
                if (!checkCode(smscode)) {
                    return;
                }
                checkSMSCode(phone, smscode);
                break;
            case R.id.iv_title_bar_cancel:
                // The input is saved before the screen closes so that getSaveData can restore the
                // phone next time.
                saveData();
                iActManage.finishActivity(this);
                break;
        }
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号码
     */
    private void sendSMSCode(String phone) {
        Map<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("mobile", phone);
        ClientAPI.sendRegistSmsCode(this, parMap, new ConnectServer(REG_STATUS));
    }

    /**
     * 验证短信验证码
     *
     * @param phone 手机号码
     */
    private void checkSMSCode(String phone, String scode) {
        Map<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("mobile", phone);
        parMap.put("smsCode", scode);
        ClientAPI.registerCheckCode(this, parMap, new ConnectServer(CHECK_STATUS));
    }

    private boolean checkPhone(String phone) {
        // Result 1 shows the empty-phone toast and 2 the wrong-number toast; any other value
        // passes.
        int result = PhoneCheck.check(phone);
        switch (result) {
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

    private boolean checkCode(String smscode) {
        // Any nonzero result from SmsCodeCheck is treated as an invalid code.
        int result = SmsCodeCheck.check(smscode);
        if (result != 0) {
            showToastShort(getString(R.string.register_valphone_smscode_error));
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        // getSaveData reads through the DAO, so the DAO is created first.
        sdbObject=new SavaFillMsgDao(mApplication);
        getSaveData();
        // A 60000 ms countdown ticking every 1000 ms; the next button starts disabled until both
        // fields have text.
        timer = new MyTimerUtil(60 * 1000, 1 * 1000);
        btn_register_next.setEnabled(false);
        txt_register_validate_smscode.setTextChangedListener(this);
        txt_register_validate_phone.setTextChangedListener(this);
    }

    private void initListener() {
        // The null check keeps repeated onResume calls from registering a second receiver; onStop
        // clears the field so the next onResume registers again.
        if (mSmsReciver == null) {
            mSmsReciver = new SmsReciver();
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // Requests the highest int priority for the SMS broadcast.
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(mSmsReciver, intentFilter);
            mSmsReciver.setOnReceivedMessageListener(new SmsReciver.MessageListener() {
                @Override
                public void onReceived(String message) {
                    // Whatever text the receiver passes is written straight into the code field.
                    txt_register_validate_smscode.setText(message);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initListener();
        // Opens the keyboard on the phone field one second after resuming.
        final Handler mhandler = new Handler();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeybord(txt_register_validate_phone, IActivityManager.getCurrentAct());
            }
        }, 1000);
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
        // Stops the countdown before teardown so it no longer updates the button.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private class MyTimerUtil extends TimerUtil {

        public MyTimerUtil(long mMillisInFuture, long mCountDownInterval) {
            super(mMillisInFuture, mCountDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_smscode.setEnabled(false);
            // Seconds left come from whole-number division; for example, 59400 ms gives 59, which
            // is substituted for {count}. The button stays disabled during the countdown.
            btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", (millisUntilFinished / 1000) + ""));
        }

        @Override
        public void onFinish() {
            // At the end the original label returns and the button can request a code again.
            btn_get_smscode.setText(R.string.register_get_smscode);
            btn_get_smscode.setEnabled(true);
        }

    }

    /**
     * Callback for both requests; the dialog shown in onStart is hidden in onSuccess and
     * onFailure, because onFinish does nothing.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        int call_tag = REG_STATUS;

        public ConnectServer(int status) {
            call_tag = status;
        }

        @Override
        public void onStart() {
            popDialog.show(RegPhoneValActivity.this);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String response) {
            popDialog.hide();
            BaseResponse res = new BaseResponse(response);
            // Success needs flag true, code 200 and data parsing as true. For REG_STATUS it starts
            // the countdown; for CHECK_STATUS it saves the input and opens RegisterActivity.
            if (res.getFlag() && res.getCode() == 200) {
                boolean success = Boolean.parseBoolean(res.getData());
                if (call_tag == REG_STATUS) {
                    if (success) {
                        showToastShort(getString(R.string.register_sms_sucess));
                        timer.start();
                        return;
                    }
                } else if (success) {
                    saveData();
                    startActivity(RegisterActivity.class);
                    return;
                }
            }
            // Other outcomes are mapped by code: 444, 1000, 1001, and 1003 or 1004 each get a
            // fixed toast; any other code, including a 200 whose data is false, shows the server's
            // description.
            if (res.getCode() == 444) {
                showToastShort(getString(R.string.register_sms_timeout));
                return;
            } else if (res.getCode() == 1000) {
                showToastShort(getString(R.string.register_sms_miss));
                return;
            } else if (res.getCode() == 1001) {
                showToastShort(getString(R.string.register_valphone_smscode_error));
                return;
            } else if (res.getCode() == 1003 || res.getCode() == 1004) {
                showToastShort(getString(R.string.register_dlg_tishi_msg_isused));
                return;
            }
            showToastShort(res.getDescription());

        }

        @Override
        public void onFailure(int s, String arg0) {
            // Shows the failure text followed by its status number in parentheses; for example,
            // text timeout with status 0 gives timeout(0).
            showToastLong(arg0 + "(" + s + ")");
            popDialog.hide();
        }
    }

    @Override
    public void onTextChanged(int resId) {
        // Only edits to the phone field are reformatted; every edit re-evaluates the next button,
        // which needs both trimmed fields to be non-empty.
        if (resId == R.id.txt_register_validate_phone) {
            ActivitysUtil.FormatPhoneEditText.setPhoneEditText(txt_register_validate_phone);
        }
        boolean isEnable = !TextUtils.isEmpty(txt_register_validate_phone.getText().toString().trim())
                && !TextUtils.isEmpty(txt_register_validate_smscode.getText().toString().trim());
        btn_register_next.setEnabled(isEnable);
    }

    private void saveData(){
        // Writes on a background thread: the phone under CARNOREGIST for restoring the field, and
        // the phone plus the code under regist_submit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String phone=ActivitysUtil.FormatPhoneEditText.getText(txt_register_validate_phone);
                sdbObject.save(CARNOREGIST,"txt_register_validate_phone",phone);
                sdbObject.save("regist_submit","mobile",phone);
                sdbObject.save("regist_submit","smsCode",txt_register_validate_smscode.getText().toString());
            }
        }).start();
    }
    private void getSaveData(){
        // An empty map means nothing was saved, so the field is left as it is.
        HashMap<String,String> map =sdbObject.getWidgetValue(CARNOREGIST);
        if(map.size()!=0){
            txt_register_validate_phone.setText(map.get("txt_register_validate_phone"));
            ActivitysUtil.FormatPhoneEditText.setPhoneEditText(txt_register_validate_phone);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the input as the cancel button does, then the default key handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
        }
        return super.onKeyDown(keyCode, event);
    }
}
