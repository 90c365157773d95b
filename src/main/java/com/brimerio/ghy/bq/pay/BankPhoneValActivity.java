/*
 * Verifies the signed-in user by an SMS code before a bank card is bound or deleted. initData
 * checks the login and shows the masked phone prompt, and doIntent reads the card extras and sends
 * the first code at once. The next button checks the code format locally and then sends it to the
 * server for checking. Every request goes through RequestCallBack tagged with a status constant,
 * and handlerMsg routes on that tag. A sent code starts a 60-second resend countdown; a verified
 * code leads to deleting (type 2) or binding (type 1), and success closes the bank-card screens.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.BankAddSNSCodeCheckRequest;
import com.brimerio.ghy.bq.common.http.request.BankAddSNSCodeSendRequest;
import com.brimerio.ghy.bq.common.http.request.BankBindCardRequest;
import com.brimerio.ghy.bq.common.http.request.DeleteBankCardRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BankItemInfo;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.order.OrderActivity;
import com.brimerio.ghy.bq.receiver.SmsReciver;

/**
 * Implementing TextChangedListener lets onTextChanged turn the next button on or off as the code
 * field changes.
 */
public class BankPhoneValActivity extends BaseActivity implements TextChangedListener {

    private static final String TAG = BankPhoneValActivity.class.getSimpleName();

    private TextView txt_validate_phone;

    private ClearEditText txt_register_validate_smscode;

    private TextView btn_get_smscode,tv_title_bar_title;

    private Button btn_register_next;
    private ImageView tv_title_bar_cancel;
    private MyTimerUtil timer;
    private KVActivitys kvActivitys;
    /**
     * Card data from the "bankinput" extra; doIntent finishes the screen when it is missing, so
     * later binding can rely on it being set.
     */
    BankItemInfo bank;

    private SmsReciver mSmsReciver;
    /**
     * 是否是修改银行卡
     */
    private boolean isModify_bank = false;
    /**
     * Card id from the "id" extra, sent only by deleteBankCard.
     */
    String id = null;
    /**
     * Taken from the "type" extra: 1 binds the card and 2 deletes it after a verified code. Any
     * other value, including the default -1, makes a successful check do nothing more.
     */
    int responseType = -1;
    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps, so one tap cannot fire two requests or two screen closes.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_get_smscode://获取验证码
                sendSMSCode();
                break;
            case R.id.btn_register_next://下一步
                String smscode= txt_register_validate_smscode.getText().toString();
                // The local format check runs first, so a badly formed code never reaches the
                // server.
                if (!checkCode(smscode)) return;
                checkSMSCode(smscode);
                break;
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
        }

    }

    private  void checkSMSCode(String smscode){

        // The check request is keyed by the vehicle id turned into a string, while binding and
        // deleting use the user id.
        BankAddSNSCodeCheckRequest req=new BankAddSNSCodeCheckRequest(myuser.getUserInfo().getVhcId()+"",smscode);
        ClientAPI.requestAPIServer(this, req.getMap(),new RequestCallBack(VERIFYDRIREGEDITCODE));
    }

    /**
     * Tags given to RequestCallBack so handlerMsg knows which request answered; deletion uses the
     * bare tag 0.
     */
    private static final int SENDDRIREGEDITCODE = 1;
    private static final int VERIFYDRIREGEDITCODE = 2;
    private static final int BINDBANKCARD=3;
    /**
     * 发送短验证码
     */
    private void sendSMSCode(){
        BankAddSNSCodeSendRequest request=new BankAddSNSCodeSendRequest(myuser.getUserInfo().getVhcId()+"");
        ClientAPI.requestAPIServer(this, request.getMap(),new RequestCallBack(SENDDRIREGEDITCODE));
    }

    private boolean checkCode(String smscode){
        // SmsCodeCheck returns 0 for an acceptable code, and any other result counts as invalid.
        int result=SmsCodeCheck.check(smscode);
        if (result!=0){
            showToastShort(getString(R.string.register_valphone_smscode_error));
            return false;
        }
        return true;
    }

    /**
     * 绑定银行卡
     */
    private void bindBankCard() {
        BankBindCardRequest request =new BankBindCardRequest(bank, myuser.getUserInfo().getUserId());
        ClientAPI.requestAPIServer(this, request.getMap(),new RequestCallBack(BINDBANKCARD));
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_val);
    }

    @Override
    public void initUI() {
        txt_validate_phone= (TextView) findViewById(R.id.txt_validate_phone);
        txt_register_validate_smscode= (ClearEditText) findViewById(R.id.txt_register_validate_smscode);
        btn_get_smscode= (TextView) findViewById(R.id.btn_get_smscode);
        btn_register_next= (Button) findViewById(R.id.btn_register_next);
        tv_title_bar_title= (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel= (ImageView) findViewById(R.id.iv_title_bar_cancel);
        btn_get_smscode.setOnClickListener(this);
        btn_register_next.setOnClickListener(this);
        tv_title_bar_title.setText("安全验证");
        tv_title_bar_cancel.setOnClickListener(this);
        txt_register_validate_smscode.setTextChangedListener(this);
    }

    @Override
    public void initData() {
        // Without a logged-in driver the screen closes and returns before the timer or any request
        // is created.
        if (myuser == null || myuser.getcDriver() == null) {
            showToastLong("您 还没有登录");
            iActManage.finishActivity(this);
            return;
        }
        // Counts 60000 ms in 1000 ms steps, so the resend button shows about 60 ticks before it
        // unlocks.
        timer = new MyTimerUtil(60000,1000);
        // Starts disabled until onTextChanged sees a code in the field.
        btn_register_next.setEnabled(false);
        txt_register_validate_smscode.setTextChangedListener(this);
        kvActivitys = new KVActivitys(this);
        setPhoneText();
        // Runs after setPhoneText because it may finish the screen and otherwise sends the first
        // SMS code at once.
        doIntent();
    }

    private void setPhoneText(){
        String pre="已发送短信验证码到：";
        String last=",请输入验证码：";
        String phone = myuser.getUserInfo().getMobile();
        phone = StringUtils.replaceString(phone, "****", 3, 7);
        txt_validate_phone.setText(phone);
        SpannableString  ss = new SpannableString(pre+phone +last);
        // Colours only the phone part: with pre being 10 characters and an 11-character masked
        // phone, the span covers indexes 10 to 21.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_fb7e06)),pre.length(),pre.length()+phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_validate_phone.setText(ss);
    }

    private void doIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
             bank = (BankItemInfo) bundle.getSerializable("bankinput");
            isModify_bank = bundle.getBoolean("is_modify", false);
            id = bundle.getString("id");
            responseType = bundle.getInt("type", -1);
        }
        // This also covers intents with no extras at all, and the early return means no SMS is
        // sent.
        if (bank == null) {
            showToastLong("您 还没有填写银行信息");
            iActManage.finishActivity(this);
            return;
        }
        sendSMSCode();
    }

    @Override
    public void onTextChanged(int viewId) {
        boolean isEnable;
        // The prompt text always contains the fixed prefix and suffix, so in practice the button
        // follows whether the code field is empty after trimming.
        if (!TextUtils.isEmpty(txt_validate_phone.getText().toString().trim())
                && !TextUtils.isEmpty(txt_register_validate_smscode.getText().toString().trim())){
            isEnable=true;
        }else {
            isEnable=false;
        }
        btn_register_next.setEnabled(isEnable);
    }
    private void initListener() {
        // The null check stops a second registration when onResume runs again; onStop clears the
        // field so the next resume registers a fresh receiver.
        if (mSmsReciver == null) {
            mSmsReciver = new SmsReciver();
            IntentFilter intentFilter = new IntentFilter(
                    "android.provider.Telephony.SMS_RECEIVED");
            // Asks for the highest priority for this broadcast among the app's receivers.
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(mSmsReciver, intentFilter);
            mSmsReciver
                    .setOnReceivedMessageListener(new SmsReciver.MessageListener() {

                        @Override
                        public void onReceived(String message) {
                            // Puts the text handed over by the receiver straight into the code
                            // field.
                            txt_register_validate_smscode.setText(message);
                        }
                    });//设置回调监听
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer changes the button after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSmsReciver != null) {
            unregisterReceiver(mSmsReciver);
            mSmsReciver = null;
        }
    }

    /**
     * data is the response's data field and statue is the tag from RequestCallBack; it is reached
     * only after a response with flag true and code 200.
     */
    public void handlerMsg(String data, int statue) {
        switch (statue) {
            case BINDBANKCARD:
                // Disabling next keeps the card from being bound again while the result dialog is
                // open.
                btn_register_next.setEnabled(false);
                String tishi = getString(R.string.bank_phone_val_add_suceed);
                if (isModify_bank){
                    tishi = "银行账号修改成功";
                }
                showTiShiDialog(0, getString(R.string.register_carcard_empty_dlg_title), tishi, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isFastClick()) return;
                        iActManage.finishActivity(BankPhoneValActivity.class);
                        iActManage.finishActivity(EditBankInfoActivity.class);
                        iActManage.finishActivity(BankInfoDetailActivity.class);
                        iActManage.finishActivity(AddBankInfoActivity.class);
                        // A non-zero stored value is an order id: any open order screen is closed
                        // and a new one started with that id as a string and orderfrom 1.
                        int id = kvActivitys.getComeFromOrder();
                        if (id != 0){
                            iActManage.finishActivity(OrderActivity.class);
                            Intent data = new Intent(BankPhoneValActivity.this, OrderActivity.class);
                            data.putExtra("orderid",id+"");
                            data.putExtra("orderfrom",1);
                            startActivity(data);
                        }
                    }
                });
                break;
            case SENDDRIREGEDITCODE:
                // parseBoolean gives true only for "true" in any case, so a null or other value is
                // treated as a failed send and no countdown starts.
                boolean result=Boolean.parseBoolean(data);
                if (result){
                    showToastShort(getString(R.string.register_sms_sucess));
                    timer.start();
                }else {
                    showToastShort(getString(R.string.sms_number_send_error));
                }
                break;
            case VERIFYDRIREGEDITCODE:
                boolean codeResult=Boolean.parseBoolean(data);
                if (codeResult){//验证成功
                    // Picks the follow-up action from the type extra; the break sits inside the
                    // success branch so the error toast shows only when the check fails.
                    if (responseType == 2) {
                        deleteBankCard();
                    }else if (responseType == 1){
                        bindBankCard();
                    }
                    break;
                }else {
                    showToastShort(getString(R.string.register_valphone_smscode_error));
                }
                break;
            // Deletion success closes this screen and the edit and detail screens without a
            // message.
            case 0 ://删除银行卡返回
                iActManage.finishActivity(BankPhoneValActivity.class);
                iActManage.finishActivity(EditBankInfoActivity.class);
                iActManage.finishActivity(BankInfoDetailActivity.class);
                break;
        }
    }


    private void deleteBankCard() {
        // The delete request sends the typed code again, together with the user id and card id.
        DeleteBankCardRequest request =new DeleteBankCardRequest(myuser.getUserInfo().getUserId(),id,txt_register_validate_smscode.getText().toString());
        ClientAPI.requestAPIServer(this, request.getMap(),new RequestCallBack(0));
    }

    /**
     * Shows the popDialog while a request runs and hides it when it ends. Success is passed on
     * only when flag is true and code is 200; otherwise the server description is shown if it has
     * one.
     */
    class RequestCallBack implements ClientAPIAbstract.MyHttpRequestCallback {
        private int statue;
        public RequestCallBack(int statue){
            this.statue=statue;
        }
        @Override
        public void onStart() {
            popDialog.show(BankPhoneValActivity.this, 1);
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            if (res.getFlag() && res.getCode() == 200) {
                handlerMsg(res.getData(), statue);
            } else {
                if (res.getDescription() != null) {
                    showToastShort(res.getDescription());
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Transport failures show the raw code and message.
            showToastShort("code:" + code + " ,msg=" + msg);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }
    }

    /**
     * Drives the resend button: it stays disabled and counts down while ticking, then is restored.
     */
    private class MyTimerUtil extends TimerUtil {
        public MyTimerUtil(long totalTime, long downValue) {
            super(totalTime, downValue);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_smscode.setEnabled(false);
            // Puts whole seconds left into the {count} placeholder; 45500 ms shows 45 by integer
            // division.
            btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", "" + millisUntilFinished / 1000));
        }
        @Override
        public void onFinish() {
            btn_get_smscode.setText(R.string.register_get_smscode);
            btn_get_smscode.setEnabled(true);
        }
    }

}
