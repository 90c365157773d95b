/*
 * Runs a registration screen that takes a phone number, an SMS code, a plate number and a
 * password, checks them locally, then chains server calls. A register click first verifies the SMS
 * code through ConnectServerPhone. On success, registing may check the phone and plate with the
 * push registration ID, then registNext asks whether the plate is free; ConnectServer passes each
 * reply by its type tag to handlerCallbackMsg. A free plate opens RegistCarMsgActivity with the
 * entered values. Field contents are saved to SavaFillMsgDao on background threads and restored in
 * initData.
 */
package com.brimerio.ghy.bq.module.person;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.MD5Util;
import com.brimerio.ghy.bq.common.util.RegexUtil;
import com.brimerio.ghy.bq.common.util.TimerUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText;
import com.brimerio.ghy.bq.common.widget.ClearEditText3;
import com.brimerio.ghy.bq.common.widget.PassWordEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.engine.impl.PhoneCheck;
import com.brimerio.ghy.bq.engine.impl.SmsCodeCheck;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.setting.AgreementActivity;
import com.brimerio.ghy.bq.receiver.SmsReciver;

import java.util.HashMap;
import java.util.Map;

public class RegisterNewActivity extends BaseActivity implements TextChangedListener, ClearEditText3.FocusChangeCallback
{
    /**
     * Group key for the plate and password values in SavaFillMsgDao. It is public and static so
     * saveSData can write under the same group when called with another dao.
     */
    public static final String CARNOREGIST = "regist_carno";
    /**
     * Group key under which savePhoneData stores the phone number and getPhoneSaveData reads it
     * back.
     */
    private final String CARNOREGIST_PHONE = "registphone_sms";
    // 账户输入框
    private ClearEditText3 carno;
    // 密码输入框
    private PassWordEditText pwedt_password;
    // 注册登录按钮
    private Button fbtn_regist;
    private ScrollView scl_container;
    private ClearEditText txt_register_validate_phone;
    private ClearEditText txt_register_validate_smscode;
    private TextView btn_get_smscode;
    // 登录拨打电话
    private TextView tv_login_phone;
    // 标题栏相关控件
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    private SavaFillMsgDao sdbObject;
    private MyTimerUtil timer;
    private CheckBox mAgreementCB;
    private SmsReciver mSmsReciver;
    /**
     * Holds the last plate text read from carno; onClick and registNext both refresh it before
     * use.
     */
    private String strCarNum = "";
    /**
     * Tags given to ConnectServer so its callbacks can tell the phone-and-plate check (REG_STATUS)
     * from the plate-availability check (CHECK_STATUS).
     */
    private final int REG_STATUS = 0;
    private final int CHECK_STATUS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the keyboard stays hidden when the window first
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFocusChange(boolean isFocus) {
        if (isFocus) {
            // Scrolls back to the top whenever the plate field gains focus; losing focus does
            // nothing.
            scl_container.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_register_car_phone);
    }

    @Override
    public void initUI()
    {
            // 实例化组件
            carno = findViewById(R.id.carno);
            carno.setDrawableLeftVisibility(false);
            pwedt_password = findViewById(R.id.pwedt_password);
            fbtn_regist = findViewById(R.id.register);
            tv_login_phone = findViewById(R.id.tv_login_phone);
            tv_title_bar_title = findViewById(R.id.tv_title_bar_title);
            tv_title_bar_cancel = findViewById(R.id.iv_title_bar_cancel);
            tv_title_bar_title.setText(getString(R.string.register_button_name));
            scl_container = findViewById(R.id.scl_container);
            setAgreementText();
            // 设置监听器
            tv_title_bar_cancel.setOnClickListener(this);
            fbtn_regist.setOnClickListener(this);
            pwedt_password.setTextChangedListener(this);
            carno.setTextChangedListener(this);
            carno.setFouceChangeCallback(this);
            txt_register_validate_phone = findViewById(R.id.txt_register_validate_phone);
            txt_register_validate_smscode = findViewById(R.id.txt_register_validate_smscode);
            btn_get_smscode = findViewById(R.id.btn_get_smscode);
            // This second lookup of the same id yields the same view that already got this as its
            // click listener.
            tv_title_bar_cancel = findViewById(R.id.iv_title_bar_cancel);
            btn_get_smscode.setOnClickListener(this);
            mAgreementCB = findViewById(R.id.check_box_agreement);
            // 电话设置下划线
            String tel = getString(R.string.tel).replace("-", "");
            int textLength = tv_login_phone.getText().toString().length();
            SpannableString ss = new SpannableString(tv_login_phone.getText().toString());
            // Both spans start at offset 6, so they cover everything after the first six
            // characters. The text must be at least six characters long for these setSpan calls to
            // be valid.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 6, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
            // The tel: link uses the R.string.tel value with every hyphen removed.
            // LinkMovementMethod below makes the span clickable.
            ss.setSpan(new URLSpan("tel:" + tel), 6, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_login_phone.setText(ss);
            tv_login_phone.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but initListener only registers a receiver when none is held.
        // Because onStop nulls the field, each stop/resume cycle unregisters and then registers a
        // fresh receiver.
        initListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSmsReciver != null) {
            // Nulling the field after unregistering lets the next onResume register again, and
            // stops a second onStop from unregistering the same receiver twice.
            this.unregisterReceiver(mSmsReciver);
            mSmsReciver = null;
        }
    }

    private void initListener() {
        if (mSmsReciver == null) {
            mSmsReciver = new SmsReciver();
            //注册短信变化监听
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // The filter gets the highest integer priority for the SMS_RECEIVED broadcast.
            intentFilter.setPriority(Integer.MAX_VALUE);
            this.registerReceiver(mSmsReciver, intentFilter);
            mSmsReciver.setOnReceivedMessageListener(new SmsReciver.MessageListener() {
                @Override
                public void onReceived(String message) {
                    // The whole string passed by SmsReciver is placed in the code field as is;
                    // checkCode validates it only when register is clicked.
                    txt_register_validate_smscode.setText(message);
                }
            });
        }
    }

    @Override
    public void initData()
    {
            // 实例化数据库对象
            sdbObject = new SavaFillMsgDao(mApplication);
            // Restoring saved values needs sdbObject, so these calls must come after the dao is
            // created.
            getSaveData();
            getPhoneSaveData();
            // A single timer drives the resend countdown; ConnectServerPhone starts it only after
            // a successful send.
            timer = new MyTimerUtil(60000, 1000);
            txt_register_validate_smscode.setTextChangedListener(this);
            txt_register_validate_phone.setTextChangedListener(this);
            txt_register_validate_phone.setOnClipCallback(new ClearEditText.SimpleClipCallback() {
                @Override
                public boolean onPaste(String text) {
                    // Strips a country prefix from pasted text, for example "8613800000000"
                    // becomes "13800000000". It returns true only when it rewrote the field
                    // itself. The "86" test cannot catch "+86" text, so the second branch still
                    // sees it. The field is cleared before the trimmed number is set.
                    if (!TextUtils.isEmpty(text)) {
                        String s = text.trim();
                        if (s.startsWith("86")) {
                            s = s.substring(2);
                            txt_register_validate_phone.setText("");
                            txt_register_validate_phone.setText(s);
                            return true;
                        } else if (s.startsWith("+86")) {
                            s = s.substring(3);
                            txt_register_validate_phone.setText("");
                            txt_register_validate_phone.setText(s);
                            return true;
                        }
                    }
                    return false;
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any field is read.
        if (ClickUtils.isFastClick()) return;
        String phone = ActivitysUtil.FormatPhoneEditText.getText(txt_register_validate_phone);
        String smscode = txt_register_validate_smscode.getText().toString();
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                // Leaving through the title-bar cancel saves plate, password and phone so they
                // reappear next time; onKeyDown does the same for the back key.
                saveData();
                savePhoneData();
                iActManage.finishActivity(this);
                break;
            case R.id.btn_get_smscode:
                if (!checkPhone(phone)) return;
                sendSMSCode(phone);
                break;
            case R.id.register:
                // Checks run in this order: agreement box, phone, SMS code, plate, password. The
                // first failure shows its message and stops the click.
                if (!mAgreementCB.isChecked()) {
                    showToastShort("请先阅读并同意用户协议");
                    return;
                }
                if (!checkPhone(phone)) return;
                if (!checkCode(smscode)) return;
                strCarNum = carno.getText();
                if ("".equals(strCarNum)) {
                    showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_empty_carno));
                    return;
                } else {
                    // Requires one CJK character, one Latin letter, then 5 or 6 letters or digits,
                    // so 7 or 8 characters in total. For example, a CJK character followed by
                    // "A12345" passes.
                    if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5,6}$", strCarNum)){
                        showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_wformat_carno));
                        return;
                    }
                }
                // The anchored second pattern limits the password to 8 to 20 letters, digits or
                // underscores; "abc_1234" passes and "abc-1234" fails.
                if (!RegexUtil.Validate(".{8,20}", pwedt_password.getText().toString()) ||
                        !RegexUtil.Validate("^[a-zA-Z0-9_]{8,20}$", pwedt_password.getText().toString())) {
                    showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_msg_psw_required));
                    return;
                }
                // Only the SMS-code check is sent here; the plate check follows from
                // ConnectServerPhone once the code is confirmed. The progress dialog shown next is
                // hidden in that callback.
                checkSMSCode(phone, smscode);
                popDialog.show(this);
                break;
        }
    }

    /**
     * 保存车牌号和密码
     */
    private void saveData()
    {
            new Thread(new Runnable()
            {
                    @Override
                    public void run()
                    {
                            // Widget text is read inside the background thread, so it reflects the
                            // fields at the time the thread runs.
                            saveSData(sdbObject, pwedt_password.getText().toString(), carno.getText().trim());
                    }
            }).start();
    }

    public static void saveSData(SavaFillMsgDao sdbObject, String pwedt_password, String edt_car)
    {
            // 保存车牌号信息
            sdbObject.save(CARNOREGIST, "edt_car", edt_car);
            // 保存登录密码信息
            sdbObject.save(CARNOREGIST, "pwedt_password", "");
            // 保存登录信息
            sdbObject.save("regist_submit", "carNo", edt_car);
            sdbObject.save("regist_submit", "password", MD5Util.getMD5Str(pwedt_password));
    }

    /**
     * 取出保存数据
     */
    private void getSaveData()
    {
            HashMap<String, String> map = sdbObject.getWidgetValue(CARNOREGIST);
            // An empty map means nothing was saved, and the fields are left as they are. Because
            // saveSData stores an empty password, the password field comes back empty.
            if (map.size() != 0)
            {
                    pwedt_password.setText(map.get("pwedt_password"));
                    // The plate is restored only when its key exists in the map.
                    if (map.get("edt_car") != null)
                    {
                            carno.setText(map.get("edt_car"));
                    }
                    setBtnStatus(false);
            }
    }

    private void setBtnStatus(boolean isSetEdit)
    {
            int len;

            len = carno.getText().length();

            // A plate of at least seven characters meets the length of the shortest plate that the
            // regex in onClick accepts.
            if (len >= 7)
            {
                    pwedt_password.getText().length();
            }
    }

    private void setAgreementText()
    {
            TextView tv_register_agreement_link = findViewById(R.id.tv_register_agreement_link);
            tv_register_agreement_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    // Opens the agreement page; the same fast-click guard as onClick drops
                    // repeated taps.
                    startActivity(AgreementActivity.class);
                }
            });
    }

    /**
     * 注册
     */
    private void registing() {
        String push_id = JPushInterface.getRegistrationID(Wl01AppContext.getContext());
        // With no push registration ID, the phone and plate check is skipped and the flow goes
        // straight to the plate-availability check.
        if (!TextUtils.isEmpty(push_id)) {
            ClientAPI.valMobilePlate(this, push_id, new ConnectServer(REG_STATUS));
        } else {
            registNext();
        }
    }

    private void registNext() {
        // The plate is read again here because this can run from a dialog click after the fields
        // have changed.
        strCarNum = carno.getText();
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("carNo", strCarNum);
        ClientAPI.registerCheck(this, parMap, new ConnectServer(CHECK_STATUS));
    }
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback
    {
            private int type;

            public ConnectServer(int type) {
                this.type = type;
            }
            @Override
            public void onStart() {}

            @Override
            public void onFinish() {}

            @Override
            public void onSuccess(String response)
            {
                    // The progress dialog is hidden before the reply is parsed, so it closes for
                    // every successful HTTP reply, whatever its contents.
                    popDialog.hide();
                    BaseResponse reobj = new BaseResponse(response);
                    handlerCallbackMsg(type, reobj);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Plate-check failures show a dialog with the message and code, for example
                // "timeout(500)". Failures of the phone and plate check only show a generic
                // network toast.
                if (type == CHECK_STATUS) {
                    showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), msg + "(" + code + ")");
                } else if (type == REG_STATUS){
                    showToastShort("您当前的网络不佳");
                }
                popDialog.hide();
            }
    }

    /**
     * 回调数据处理
     *
     * @param reobj
     */
    private void handlerCallbackMsg(int type, BaseResponse reobj) {
        if (type == REG_STATUS) {
            if (reobj.getFlag()){
                int code = reobj.getCode();
                // A successful flag with any code other than 200 ends the flow silently.
                if (code == 200) {
                    registNext();
                }
            } else {
                // Code 1001 shows the server description in a confirm dialog, and confirming still
                // proceeds to the plate check. Any other failure shows the description, or a
                // network message when the description is empty.
                if (reobj.getCode() == 1001) {
                    showConfirmDialog("提示", reobj.getDescription(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideDialog();
                            registNext();
                        }
                    });
                } else {
                    showToastShort(TextUtils.isEmpty(reobj.getDescription()) ? "您当前的网络不佳" : reobj.getDescription());
                }
            }
        } else if (type == CHECK_STATUS){
            if (reobj.getFlag() && reobj.getCode() == 200) {
                // Boolean.valueOf gives true only for "true", ignoring case, so a null or other
                // data value counts as a free plate.
                boolean isYes = Boolean.valueOf(reobj.getData());
                if (!isYes) {
                    saveData();
                    Bundle bundle = new Bundle();
                    bundle.putString("carNo", carno.getText());
                    bundle.putString("mobile", txt_register_validate_phone.getText().toString());
                    bundle.putString("smsCode", txt_register_validate_smscode.getText().toString());
                    // Only the MD5 digest of the password goes into the bundle; the plate, mobile
                    // and code are passed as typed.
                    bundle.putString("password", MD5Util.getMD5Str(pwedt_password.getText().toString()));
                    startActivity(RegistCarMsgActivity.class, bundle);
                    return;
                }
            }
            // Reached both when the plate is reported taken and when the reply failed or had a
            // code other than 200; both cases show the plate-in-use message.
            showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_msg_car_isused));
        }
    }

    // 物理键监听事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
            savePhoneData();
        }
        // Saving happens in addition to the default back handling, which still runs through super.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTextChanged(int viewId)
    {
            switch (viewId)
            {
                    case R.id.carno:
                    case R.id.pwedt_password:
                            // Only plate and password edits reach setBtnStatus; phone and code
                            // edits also call this method but match no case.
                            setBtnStatus(true);
                            break;
            }
    }

    private void sendSMSCode(String phone) {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("mobile", phone);
        // Tag 0 marks a send request and tag 1 marks a code check; ConnectServerPhone branches on
        // this value.
        ClientAPI.sendRegistSmsCode(this, parMap, new ConnectServerPhone(0));
    }

    private void checkSMSCode(String phone, String scode) {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("mobile", phone);
        parMap.put("smsCode", scode);
        ClientAPI.registerCheckCode(this, parMap, new ConnectServerPhone(1));
    }

    private class ConnectServerPhone implements ClientAPIAbstract.MyHttpRequestCallback
    {
        int call_tag = 0;

        public ConnectServerPhone(int type)
        {
            this.call_tag = type;
        }

        @Override
        public void onStart()
        {
        }

        @Override
        public void onFinish()
        {
        }

        @Override
        public void onSuccess(String response)
        {
            popDialog.hide();
            BaseResponse res = new BaseResponse(response);
            if (res.getFlag() && res.getCode() == 200) {
                // The data must parse as "true" to count as success. A 200 reply with other data
                // falls through to the code mapping below and shows the server description.
                boolean success = Boolean.parseBoolean(res.getData());
                if (call_tag == 0) {
                    if (success) {
                        showToastShort(getString(R.string.register_sms_sucess));
                        // The countdown starts only after a confirmed send, so the button stays
                        // enabled when sending fails.
                        timer.start();
                        return;
                    }
                } else {
                    if (success) {
                        savePhoneData();
                        // Phone data is saved before registing runs. The dialog is shown again
                        // because it was hidden at the top of this callback; the next callback
                        // hides it.
                        registing();
                        popDialog.show(RegisterNewActivity.this);
                        return;
                    }
                }
            }
            // Known failure codes map to local strings; for example, 1003 and 1004 both show the
            // already-used message.
            if (res.getCode() == 444)
            {
                showToastShort(getString(R.string.register_sms_timeout));
            } else if (res.getCode() == 1000)
            {
                showToastShort(getString(R.string.register_sms_miss));
            } else if (res.getCode() == 1001)
            {
                showToastShort(getString(R.string.register_valphone_smscode_error));
            } else if (res.getCode() == 1003 || res.getCode() == 1004)
            {
                showToastShort(getString(R.string.register_dlg_tishi_msg_isused));
            } else
            {
                showToastShort(res.getDescription());
            }

        }

        @Override
        public void onFailure(int code, String msg)
        {
            showToastLong(msg + "(" + code + ")");
            popDialog.hide();
        }
    }

    private boolean checkPhone(String phone) {
        // PhoneCheck returns 1 or 2 for the cases below, and any other value is accepted.
        int result = PhoneCheck.check(phone);
        switch (result) {
            // 手机号为空
            case 1:
                showToastShort(getString(R.string.register_phone_empty));
                return false;
            // 手机号格式错误
            case 2:
                showToastShort(getString(R.string.register_dlg_tishi_msg_mobile_wrong));
                return false;
            default:
                return true;
        }
    }

    private boolean checkCode(String smscode) {
        int result = SmsCodeCheck.check(smscode);
        // Any nonzero result from SmsCodeCheck shows the same code-error message.
        if (result != 0) {
            showToastShort(getString(R.string.register_valphone_smscode_error));
            return false;
        }
        return true;
    }

    /***
     * 保存手机号
     */
    private void savePhoneData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // As with saveData, the fields are read on the background thread. The phone is
                // also written under "regist_submit" next to the code.
                String phone = ActivitysUtil.FormatPhoneEditText.getText(txt_register_validate_phone);
                sdbObject.save(CARNOREGIST_PHONE, "txt_register_validate_phone", phone);
                sdbObject.save("regist_submit", "mobile", phone);
                sdbObject.save("regist_submit", "smsCode", txt_register_validate_smscode.getText().toString());
            }
        }).start();
    }

    /**
     * 取出保存数据
     */
    private void getPhoneSaveData()
    {
        HashMap<String, String> map = sdbObject.getWidgetValue(CARNOREGIST_PHONE);
        if (map.size() != 0)
        {
            txt_register_validate_phone.setText(map.get("txt_register_validate_phone"));
            // Reformats the restored number in the field using the ActivitysUtil helper.
            ActivitysUtil.FormatPhoneEditText.setPhoneEditText(txt_register_validate_phone);
        }
    }

    private class MyTimerUtil extends TimerUtil {

        public MyTimerUtil(long totalTime, long downValue) {
            super(totalTime, downValue);
        }

        @Override
        public void onTick(long remain) {
            btn_get_smscode.setEnabled(false);
            // The remaining value is divided by 1000 for display, so a remain of 59000 replaces
            // {count} with "59". The button stays disabled until onFinish restores the label and
            // enables it.
            btn_get_smscode.setText(getString(R.string.register_get_smcode_again).replace("{count}", remain / 1000 + ""));
        }

        @Override
        public void onFinish() {
            btn_get_smscode.setText(R.string.register_get_smscode);
            btn_get_smscode.setEnabled(true);
        }
    }
}
