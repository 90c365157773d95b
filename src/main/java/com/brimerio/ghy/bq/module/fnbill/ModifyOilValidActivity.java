/*
 * Runs the SMS verification step for changing an oil card, mirroring the account change screen but
 * with a single back view and a slave id instead of an ebank id. The user's mobile is shown
 * locked, the code button asks the server for an SMS code, and submit sends the entered code with
 * order ids, slave id and GPS coordinates. onClick checks the phone with checkPhone, and for
 * submit the code with checkCode, before calling sendSMSCode or saveModifyAccApply. A successful
 * code request starts a 60-second countdown on the code button. While the screen is between
 * onResume and onStop, incoming SMS text is written into the code field.
 */
package com.brimerio.ghy.bq.module.fnbill;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.SaveModifyOilApplyRequest;
import com.brimerio.ghy.bq.common.http.request.SendModifyOilValidCodeRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.engine.impl.PhoneCheck;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.receiver.SmsReciver;

/**
 * 油卡修改验证短信界面
 */
public class ModifyOilValidActivity extends BaseActivity {
    private TextView tv_title_bar_title;
    /**
     * Back area in the title bar; clicking it closes only this screen.
     */
    private RelativeLayout back;

    // 获取验证码短信
    private TextView btn_get_smscode;

    /**
     * Filled from user info and disabled in initUI, so the phone check runs on the stored mobile.
     */
    private EditText txt_validate_phone;

    private ClearEditText txt_register_validate_smscode;

    // 提交按钮
    private Button btn_submit_next;

    // 短信广播接收
    private SmsReciver mSmsReciver;

    /**
     * Refreshed from the phone field at the start of each accepted click.
     */
    private String phone;
    /**
     * Order ids from the MOBILE_OIL_ORDER_IDS extra.
     */
    private String ord_ids;
    /**
     * Slave id from the MOBILE_OIL_SLAVE_IDS extra; Bundle.getLong gives 0 if the key is absent.
     */
    private Long slave_id;
    /**
     * Created in initData and cancelled in onDestroy; sendSMSCode starts it.
     */
    private MyTimerUtil timer;

    @Override
    public void onClick(View view) {
        // Ignores clicks that come too soon after the last one, so one tap sends one request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        phone = ActivitysUtil.FormatPhoneEditText.getText(txt_validate_phone);

        switch (view.getId()) {
            case R.id.back:
                iActManage.finishActivity(this);
                break;
            case R.id.btn_get_smscode:
                // A failed phone check has already shown its toast, so the click just returns.
                if (!checkPhone(phone)) {
                    return;
                }
                sendSMSCode(phone);
                break;
            case R.id.btn_submit_next:
                if (!checkPhone(phone)) {
                    return;
                }

                // 验证码验证
                String smsCode = String.valueOf(txt_register_validate_smscode.getText());
                if (!checkCode(smsCode)) {
                    return;
                }
                // Submits the change only after phone and code checks both pass.
                saveModifyAccApply(smsCode);
                break;
        }
    }

    // 提交油卡变更申请数据到服务器
    private void saveModifyAccApply(String smsCode) {
        int user_id = myuser.getUserInfo().getUserId();
        String xy = kvUser.getGPSXY();
        String x = "";
        String y = "";
        // GPS is stored as "x,y"; fewer than two comma parts leave both coordinates empty. E.g.
        // "113.9,22.5" gives x "113.9" and y "22.5".
        if (!TextUtils.isEmpty(xy) && xy.split(",").length > 1) {
            x = xy.split(",")[0];
            y = xy.split(",")[1];
        }
        SaveModifyOilApplyRequest request = new SaveModifyOilApplyRequest(ord_ids, slave_id, user_id, smsCode, x, y);
        ClientAPI.requestAPIServer(this, request.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                // 显示等待提示框
                popDialog.show(ModifyOilValidActivity.this);
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is hidden here, in onFailure and in onFinish, so every ending path
                // clears it.
                popDialog.hide();

                BaseResponse baseResponse = new BaseResponse(data);
                // Both flag true and code 200 are needed; otherwise the server description is
                // shown as a toast.
                if (baseResponse.getFlag() && baseResponse.getCode() == 200) {
                    // Shows the returned data and waits for the user's tap before closing
                    // anything.
                    showTiShiDialog(2, "温馨提示", baseResponse.getData(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tish_dialog.dismiss();
                            // 关闭油卡修改相关界面
                            iActManage.finishActivity(ModifyOilValidActivity.this);
                            // Closes the oil card selection and transport list screens by class,
                            // along with this one.
                            iActManage.finishActivity(OilCardSelectActivity.class);
                            iActManage.finishActivity(TransportListActivity.class);
                        }
                    });
                } else {
                    showToastShort(baseResponse.getDescription());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                //隐藏等待提示框
                popDialog.hide();
                showToastLong(strMsg);
            }

            @Override
            public void onFinish() {
                popDialog.hide();
            }
        });


    }

    /**
     * 获取短信验证码
     */
    private void sendSMSCode(String phone) {
        // 获取验证码
        //服务器接口
        SendModifyOilValidCodeRequest request = new SendModifyOilValidCodeRequest(myuser.getUserInfo().getUserId());
        ClientAPI.requestAPIServer(this, request.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                // 显示等待提示框
                popDialog.show(ModifyOilValidActivity.this);
            }

            @Override
            public void onSuccess(String data) {
                popDialog.hide();

                BaseResponse baseResponse = new BaseResponse(data);

                // Later branches compare the code alone, so code 200 with flag false reaches the
                // final else.
                if (baseResponse.getFlag() && baseResponse.getCode() == 200) {
                    // The countdown starts only when data parses as "true", ignoring case; other
                    // data leaves the button unchanged with no toast.
                    boolean isSuccess = Boolean.parseBoolean(baseResponse.getData());
                    if (isSuccess) {
                        showToastShort(getString(R.string.register_sms_sucess));
                        // timer must exist here; initData creates it.
                        timer.start();
                    }
                } else if (baseResponse.getCode() == 444) {
                    showToastShort(getString(R.string.register_sms_timeout));
                } else if (baseResponse.getCode() == 1000) {
                    showToastShort(getString(R.string.register_sms_miss));
                } else if (baseResponse.getCode() == 1001) {
                    showToastShort(getString(R.string.register_valphone_smscode_error));
                } else if (baseResponse.getCode() == 1003 || baseResponse.getCode() == 1004) {
                    showToastShort(getString(R.string.register_dlg_tishi_msg_isused));
                } else {
                    showToastShort(baseResponse.getDescription());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                //隐藏等待提示框
                popDialog.hide();
                showToastLong(strMsg);
            }

            @Override
            public void onFinish() {
                popDialog.hide();
            }

        });
    }

    /**
     * 验证手机号
     */
    private boolean checkPhone(String phone) {
        // Results 1 and 2 toast and return false; any other result lets the phone through.
        switch (PhoneCheck.check(phone)) {
            case 1: {// 手机号为空
                showToastShort(getString(R.string.register_phone_empty));
            }
            return false;
            case 2: {// 手机格式输入有误
                showToastShort(getString(R.string.register_dlg_tishi_msg_mobile_wrong));
            }
            return false;
        }

        return true;
    }

    /**
     * 验证验证码
     */
    private boolean checkCode(String smsCode) {
        //短信验证码验证
        if (TextUtils.isEmpty(smsCode)) {
            showToastShort(getString(R.string.register_sms_validate));
            return false;
        }

        // Any nonzero SmsCodeCheck result is treated the same, with one error toast.
        int result = SmsCodeCheck.check(smsCode);
        if (result != 0) {
            showToastShort(getString(R.string.register_valphone_smscode_error));
            return false;
        }

        return true;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Reuses the account change layout, so the view ids below must exist in it, including
        // back.
        setContentView(R.layout.modify_account_valid);
    }

    @Override
    public void initUI() {
        // 初始化控件
        txt_validate_phone = (EditText) findViewById(R.id.txt_validate_phone);

        txt_register_validate_smscode = (ClearEditText) findViewById(R.id.txt_register_validate_smscode);

        btn_get_smscode = (TextView) findViewById(R.id.btn_get_smscode);

        btn_get_smscode.setOnClickListener(this);

        // 初始化顶部栏
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText(getString(R.string.register_sms_title));
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        //提交按钮
        btn_submit_next = (Button) findViewById(R.id.btn_submit_next);
        btn_submit_next.setOnClickListener(this);

        txt_validate_phone.setText(myuser.getUserInfo().getMobile());
        txt_validate_phone.setEnabled(false);

    }

    /**
     * Builds a countdown of 60,000 ms in 1,000 ms steps, giving about 60 ticks, then reads the
     * order ids and slave id from the intent.
     */
    @Override
    public void initData() {
        //倒计时器初始化
        timer = new MyTimerUtil(60 * 1000, 1 * 1000);
        // The launching intent must carry extras, since getExtras returns null without them and
        // the reads below would throw.
        Bundle bundle = getIntent().getExtras();
        ord_ids = bundle.getString("MOBILE_OIL_ORDER_IDS");
        slave_id = bundle.getLong("MOBILE_OIL_SLAVE_IDS");
    }

    /**
     * 初始化注册短信广播监听器
     */
    private void initListener() {
        // Registers only when no receiver is held, so repeated onResume calls without onStop do
        // not register twice.
        if (mSmsReciver == null) {
            mSmsReciver = new SmsReciver();
            IntentFilter intentFilter = new IntentFilter(
                    "android.provider.Telephony.SMS_RECEIVED");
            intentFilter.setPriority(Integer.MAX_VALUE); // 设置优先级
            registerReceiver(mSmsReciver, intentFilter);
            // The listener puts the received string directly into the code field.
            mSmsReciver.setOnReceivedMessageListener(new SmsReciver.MessageListener() {

                @Override
                public void onReceived(String message) {
                    // 验证码填充到注册输入框中
                    txt_register_validate_smscode
                            .setText(message);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with unregistering in onStop, so SMS listening covers roughly the visible period.
        initListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSmsReciver != null) {
            // Clearing the field after unregistering lets the next onResume create and register a
            // new receiver.
            unregisterReceiver(mSmsReciver);
            mSmsReciver = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops the countdown so no tick touches the button after destruction.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Countdown that disables the code button and shows the seconds left.
     */
    private class MyTimerUtil extends TimerUtil {

        public MyTimerUtil(long totalTime, long downValue) {
            super(totalTime, downValue);
        }

        @Override
        public void onTick(long remain) {
            btn_get_smscode.setEnabled(false);
            // remain / 1000 turns milliseconds into seconds for {count}; e.g. 30000 shows "30".
            btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", String.valueOf(remain / 1000)));
        }

        @Override
        public void onFinish() {
            // Resets the label and re-enables the button once the countdown ends.
            btn_get_smscode.setText(R.string.register_get_smscode);
            btn_get_smscode.setEnabled(true);
        }
    }
}
