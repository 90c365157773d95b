/*
 * Collects a driver's consent to four agreements and a handwritten signature as the last step of
 * registration, then submits the stored registration form. initData rebuilds the request map from
 * the form values saved under the "regist_submit" group and highlights each agreement title. The
 * signature is drawn in an overlay SignatureView. Its completion callback shows the bitmap, sets
 * hasSignature and writes the image into albumFolder, recording the path in SIGNATURE_FILE_NAME.
 * Submitting checks the consent boxes and the signature, uploads the image, stores the returned
 * file id as "signature" and posts the registration through the handler; a 200 reply saves the
 * user and opens RegistSubmitActivity.
 */
package com.brimerio.ghy.bq.module.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.entity.UserInfo;
import com.brimerio.ghy.bq.module.setting.Agreement2Activity;
import com.brimerio.ghy.bq.module.setting.AgreementActivity;
import com.brimerio.ghy.bq.module.setting.InvoiceAgreementActivity;
import com.brimerio.ghy.bq.module.setting.TaxRegistrationActivity;
import com.brimerio.ghy.bq.utils.SignatureView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用户注册签名
 */
public class RegisterSignatureActivity extends BaseActivity implements SignatureView.ISignatureCallBack {


    private TextView mTitle;              // 标题内容
    private ImageView mBackBtn;           // 返回按钮
    private Button mSubmit;               // 提交按钮
    private Button mSignatureBtn;         // 签名按钮
    private ImageView mSignatureIv;       // 签名图片视图

    private ConstraintLayout mSignatureLayout;     // 签名布局
    private SignatureView mSignatureView;          // 签名视图
    private Button mSignatureConfirm;              // 签名确认按钮
    private Button mSignatureCancel;               // 签名取消按钮
    private Button mSignatureReset;                // 签名重置按钮
    /**
     * Set only by onSignCompeleted once a non-null bitmap arrives; cancel and reset leave it
     * unchanged, and submit refuses to go on while it is false.
     */
    private boolean hasSignature;                  // 是否已签名

    /**
     * Read from the "mobile" intent extra in initData and passed on as "mobilePhoneCode" to the
     * tax and invoice agreement screens.
     */
    private String mobilePhoneCode;             // 手机号


    private CheckBox checkBox1;                 // 同意协议 CheckBox
    private CheckBox checkBox2;
    private TextView rule1;                     // 协议填充TextView
    private TextView rule2;
    private TextView rule3;
    private String text1, text2, text3;         // 协议填充文本
    
    private TextView taxRegistrationTv;
    private TextView invoiceAgreementTv;

    private CheckBox taxRegistrationCb;
    private CheckBox invoiceAgreementCb;
    
    TextView text = null;
    StringBuffer sb = new StringBuffer();

    /**
     * Extras of the launching intent; they must be non-null, because initData reads "mobile" from
     * them.
     */
    private Bundle bundle;

    /**
     * 缓存签名图片的文件名
     */
    public static String SIGNATURE_FILE_NAME = "";
    /**
     * The album folder.
     */
    File albumFolder = new File("/data/data/com.brimerio.ghy.bq/files/avalon");

    /**
     * Request body for registration: it starts as a copy of the saved form values and gains
     * "signature" after the image upload succeeds.
     */
    private Map<String, Object> registParems = new HashMap<String, Object>();

    private SavaFillMsgDao sdbObject;
    private String text4, text5;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_signature);
    }

    @Override
    public void initUI() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackBtn = (ImageView) findViewById(R.id.iv_back);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        mSignatureBtn = (Button) findViewById(R.id.btn_signature);
        mSignatureIv = (ImageView) findViewById(R.id.iv_signature);

        mSignatureLayout = (ConstraintLayout) findViewById(R.id.signature_layout);
        mSignatureView = (SignatureView) findViewById(R.id.signature_view);
        mSignatureConfirm = (Button) findViewById(R.id.signature_confirm_btn);
        mSignatureCancel = (Button) findViewById(R.id.signature_cancel_btn);
        mSignatureReset  = (Button) findViewById(R.id.signature_reset_btn);

        checkBox1 = (CheckBox) findViewById(R.id.checkbox_1);
        checkBox2 = (CheckBox) findViewById(R.id.checkbox_2);
        rule1 = (TextView) findViewById(R.id.rule_1);
        rule2 = (TextView) findViewById(R.id.rule_2);
        rule3 = (TextView) findViewById(R.id.rule_3);

        //默认勾选协议
        checkBox1.setChecked(true);
        checkBox2.setChecked(true);

        // Registers this activity to receive the finished bitmap in onSignCompeleted.
        mSignatureView.setSignatureCallBack(this);

        // All buttons and agreement texts share onClick, which dispatches on the view id.
        mBackBtn.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mSignatureBtn.setOnClickListener(this);
        mSignatureIv.setOnClickListener(this);
        mSignatureConfirm.setOnClickListener(this);
        mSignatureCancel.setOnClickListener(this);
        mSignatureReset.setOnClickListener(this);

        rule1.setOnClickListener(this);
        rule2.setOnClickListener(this);

        taxRegistrationTv = (TextView) findViewById(R.id.activity_register_signature_contract_one);
        taxRegistrationTv.setOnClickListener(this);
        invoiceAgreementTv = (TextView) findViewById(R.id.activity_register_signature_contract_two);
        invoiceAgreementTv.setOnClickListener(this);

        taxRegistrationCb = (CheckBox) findViewById(R.id.activity_register_signature_contract_one_cb);
        invoiceAgreementCb = (CheckBox) findViewById(R.id.activity_register_signature_contract_two_cb);
        
        // The tax and invoice consents also start checked, like the first two, so submit only
        // stops on them if the user unticks one.
        taxRegistrationCb.setChecked(true);
        invoiceAgreementCb.setChecked(true);
    }

    @Override
    public void initData() {
        // The DAO must exist before the saved form values are read below.
        sdbObject = new SavaFillMsgDao(mApplication);
        bundle = getIntent().getExtras();

        // Each text starts with twelve spaces and ten characters of fixed wording, so the
        // bracketed agreement title always begins at index 22.
        text1 = "            本人已认真阅读并同意《服务协议》内容，并会严格按此内容执行。";
        text2 = "            本人已认真阅读并同意《安全责任书》内容，并会严格按此内容执行。";
        text3 = "            ";
        text4 = "            本人已认真阅读并同意《税务登记委托书》内容，并会严格按此内容执行。";
        text5 = "            本人已认真阅读并同意《委托代开增值税发票协议》内容，并会严格按此内容执行。";

        SpannableStringBuilder ssb1 = new SpannableStringBuilder(text1);
        // Colours the six-character bracketed service agreement title blue: 22 plus 6 gives the
        // exclusive end index 28.
        ssb1.setSpan(new ForegroundColorSpan(Color.BLUE), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rule1.setText(ssb1);

        SpannableStringBuilder ssb2 = new SpannableStringBuilder(text2);
        // Seven-character bracketed title, so the span runs from 22 to 29.
        ssb2.setSpan(new ForegroundColorSpan(Color.BLUE), 22, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rule2.setText(ssb2);
        rule3.setText(text3);
        
        SpannableStringBuilder ssb4 = new SpannableStringBuilder(text4);
        // Nine-character bracketed title, so the span runs from 22 to 31.
        ssb4.setSpan(new ForegroundColorSpan(Color.BLUE), 22, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        taxRegistrationTv.setText(ssb4);
        
        SpannableStringBuilder ssb5 = new SpannableStringBuilder(text5);
        // Thirteen-character bracketed title, so the span runs from 22 to 35; changing any of
        // these texts means recounting its end index.
        ssb5.setSpan(new ForegroundColorSpan(Color.BLUE), 22, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        invoiceAgreementTv.setText(ssb5);

        // Cleared so the map holds only the values read below.
        registParems.clear();
        // Each saved key/value pair of the "regist_submit" group is copied into the request map
        // unchanged. The "driverIdcardFt" value is also kept as idCardFileId, which the agreement
        // screens receive as fileId.
        HashMap<String, String> hm = sdbObject.getWidgetValue("regist_submit");
        Iterator<Map.Entry<String, String>> iter = hm.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<?, ?> entry = iter.next();
            Log.e("goRegistTAG", entry.getKey() + "," + entry.getValue());
            if ("driverIdcardFt".equals((String) entry.getKey())) {
                idCardFileId = entry.getValue() + "";
            }
            registParems.put((String) entry.getKey(), entry.getValue());
        }
        // carOtherPlate is dropped so it is not sent with the registration request.
        if (registParems.containsKey("carOtherPlate")) {
            registParems.remove("carOtherPlate");
        }

        Log.e("TAG", idCardFileId);
        mobilePhoneCode = bundle.getString("mobile");

        // Creates or empties the signature folder before any signature is saved into it.
        initFolder();
    }

    @Override
    public void onClick(View v) {
        // Local extras for the agreement screens; it shadows the field of the same name.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_submit:
                handleSubmitBtnOnClick();
                break;

            case R.id.btn_signature:
            case R.id.iv_signature:
                // Both the sign button and the signature thumbnail reopen the drawing overlay, so
                // a confirmed signature can be redrawn.
                if (mSignatureLayout.getVisibility() != View.VISIBLE) {
                    mSignatureLayout.setVisibility(View.VISIBLE);

                }
                mSignatureView.setDown(false);
                break;

            case R.id.signature_confirm_btn:
                handleSignatureConfirmBtnOnClick();
                break;

            case R.id.signature_cancel_btn:
                handleSignatureCancelBtnOnClick();
                break;

            case R.id.signature_reset_btn:
                handleSignatureResetBtnOnClick();
                break;

            case R.id.rule_1:
                // A click that ClickUtils.isFastClick reports as fast is ignored, and return
                // leaves onClick at once.
                if (ClickUtils.isFastClick()) return;
                startActivity(AgreementActivity.class);
                break;
            case R.id.rule_2:
                if (ClickUtils.isFastClick()) return;
                startActivity(Agreement2Activity.class);
                break;
            case R.id.activity_register_signature_contract_one:
                bundle = new Bundle();
                // Integer.parseInt needs idCardFileId to hold a decimal number, which comes from
                // the saved driverIdcardFt value.
                bundle.putInt("fileId", Integer.parseInt(idCardFileId));
                bundle.putString("mobilePhoneCode", mobilePhoneCode);
                startActivity(TaxRegistrationActivity.class, bundle);
                break;
            case R.id.activity_register_signature_contract_two:
                bundle = new Bundle();
                bundle.putInt("fileId", Integer.parseInt(idCardFileId));
                bundle.putString("mobilePhoneCode", mobilePhoneCode);
                startActivity(InvoiceAgreementActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the drawing pad without closing the overlay; hasSignature and any earlier confirmed
     * image stay as they were.
     */
    private void handleSignatureResetBtnOnClick() {
        mSignatureView.createNewSignature();
        Toast.makeText(this, "请重新签名", Toast.LENGTH_LONG).show();
    }

    /**
     * Closing the overlay restores the earlier state: the thumbnail if a signature was confirmed
     * before, otherwise the sign button.
     */
    private void handleSignatureCancelBtnOnClick() {
        if (mSignatureLayout.getVisibility() == View.VISIBLE) {
            mSignatureLayout.setVisibility(View.GONE);
        }

        if (hasSignature) {
            mSignatureIv.setVisibility(View.VISIBLE);
            mSignatureBtn.setVisibility(View.INVISIBLE);

        } else {
            mSignatureIv.setVisibility(View.GONE);
            mSignatureBtn.setVisibility(View.VISIBLE);
        }

        // The pad is cleared in both branches, so the next opening starts empty.
        mSignatureView.createNewSignature();
    }

    /**
     * Only requests the image from the view; hasSignature and the saved file change solely in
     * onSignCompeleted.
     */
    private void handleSignatureConfirmBtnOnClick() {
        mSignatureView.setMakeImage();
    }

    //点击提交按钮
    private void handleSubmitBtnOnClick() {
        // While the overlay is open, a tap on submit is ignored without a message.
        if (mSignatureLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Checks run in order and only the first unmet one is reported: service agreement, safety
        // pledge, tax registration mandate, invoice agreement, then the signature.
        if (!checkBox1.isChecked()) {
            Toast.makeText(RegisterSignatureActivity.this, "请先选择服务协议", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkBox2.isChecked()) {
            Toast.makeText(RegisterSignatureActivity.this, "请先选择安全责任书", Toast.LENGTH_LONG).show();
            return;
        }
        if(!taxRegistrationCb.isChecked()) {
        	Toast.makeText(RegisterSignatureActivity.this, "请先选税务登记委托书", Toast.LENGTH_LONG).show();
            return;
        }
        if(!invoiceAgreementCb.isChecked()) {
        	Toast.makeText(RegisterSignatureActivity.this, "请先选择委托代开增值税务发票协议", Toast.LENGTH_LONG).show();
            return;
        }
        if (!hasSignature) {
            Toast.makeText(RegisterSignatureActivity.this, "请签名后再确认提交", Toast.LENGTH_LONG).show();
            return;
        }
        // The progress dialog stays up across the upload and the registration; it is hidden by
        // MyFileUpload.onFailure or by ConnectServer.
        popDialog.show(this, 1, this.getString(R.string.waiting_up));
        File file = new File(SIGNATURE_FILE_NAME);
        Log.e("TAG", file.getAbsolutePath());
        // Uploads the file named by SIGNATURE_FILE_NAME; MyFileUpload continues the registration
        // once it has the file id.
        FileUploadManager.upload3(this, null, file.getAbsolutePath(), new MyFileUpload());
    }

    /**
     * A null, "0" or empty value removes the key from the "regist_submit" group, and any other
     * value is saved under it; for example, setSPid("x", "0") deletes x.
     */
    private void setSPid(String key, String value) {
        if (null == value || "0".equals(value) || "".equals(value)) {
            sdbObject.delWidget("regist_submit", key);
        } else {
            sdbObject.save("regist_submit", key, value);
        }
    }

    /**
     * The worker thread only posts message 1, so registerCar itself runs in handleMessage on the
     * handler's thread.
     */
    private void goRegist() {
        popDialog.show(RegisterSignatureActivity.this, 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is the only one handled: it sends registParems, including the uploaded
                // signature id, and ConnectServer receives the reply.
                case 1:
                    ClientAPI.registerCar(RegisterSignatureActivity.this, registParems, new ConnectServer());
                    break;
            }
        }
    };

    public void sendEmptyMessage(int i) {
        handler.sendEmptyMessage(i);
    }

    /**
     * Success needs both the response flag and code 200. Anything else shows the server
     * description, or a timeout message when the description is empty.
     */
    private void handlerCallbackMsg(String message) {
        Log.e("TAGRegister", message);
        BaseResponse reobj = new BaseResponse(message);
        if (reobj.getFlag() && reobj.getCode() == 200) {
            // User data is stored before the token reset, the broadcasts and the switch to
            // RegistSubmitActivity.
            saveLogin(reobj);
            //通过这个地方更新一下通行证
            ClientAPI.setCurrentToken(Wl01AppContext.getContext(), "");

            //广播注册成功
            sendBroadcast(new Intent("com.brimerio.ghy.bq.receiver" + ".registSuccess"));

            //发送登录成功广播
            Intent intent = new Intent();
            // A second broadcast announces a login, since saveLogin has just stored the registered
            // user.
            intent.setAction("com.brimerio.ghy.bq.login.success");
            sendBroadcast(intent);
            startActivity(RegistSubmitActivity.class);
        } else {
            if (!TextUtils.isEmpty(reobj.getDescription())) {
                showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), reobj.getDescription());
            } else {
                showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.net_timeout_error));
            }
        }
    }

    /**
     * Stores the user from the response, calls setcDriver on it, keeps carNo and the vehicle id,
     * then deletes the saved "regist" widgets. carNo must be present in registParems, since
     * toString is called on it.
     */
    private void saveLogin(BaseResponse reobj) {
        MyUserManager.getInstance(this).setUserInfo(reobj.getObj(UserInfo.class));

        myuser = MyUserManager.getInstance(this).getUser();
        myuser.setcDriver();
        String carno = registParems.get("carNo").toString();
        kvUser.saveCarNo(carno);
        kvUser.setVhcId(myuser.getUserInfo().getVhcId());
        sdbObject.delWidgets("regist");
    }
    
    /**
     * Receives the registration reply. onSuccess hands the body to handlerCallbackMsg, and
     * onFailure shows the error message in a dialog; both hide the progress dialog.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String message) {
            popDialog.hide();
            handlerCallbackMsg(message);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int errorno, String message) {
            showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), message);
            popDialog.hide();
        }
    }

    /**
     * Empty until initData finds a "driverIdcardFt" value.
     */
    private String idCardFileId = "";

    /**
     * Second half of submit. On success the uploaded file id becomes the "signature" parameter and
     * registration starts; on failure the dialog is hidden and the message shown.
     */
    private class MyFileUpload implements FileUploadManager.FileUploadCallBack {

        @Override
        public void onSuccess(Object object, SysFile sysFile) {
            Log.e("TAGMyFileUpload", sysFile.getId());
            registParems.put("signature", sysFile.getId());
            goRegist();
        }

        @Override
        public void onFailure(Object object, String strMsg) {
            popDialog.hide();
            showToastLong(strMsg);
        }
    }

    /**
     * Called when signature process has been completed.
     */
    @Override
    public void onSignCompeleted(View view, Bitmap signBmp) {
        // A null bitmap is ignored, which leaves the overlay open and hasSignature unchanged.
        if (null == signBmp) {
            return;
        }

        if (mSignatureLayout.getVisibility() == View.VISIBLE) {
            mSignatureLayout.setVisibility(View.GONE);
        }

        mSignatureIv.setImageBitmap(signBmp);
        mSignatureIv.setVisibility(View.VISIBLE);
        mSignatureBtn.setVisibility(View.INVISIBLE);

        // The flag is set before the image is written; saveSignature then updates
        // SIGNATURE_FILE_NAME.
        hasSignature = true;

        //存储签名图片
        saveSignature(signBmp);
    }

    /**
     * Makes sure albumFolder exists and holds no earlier signature images, so each run of this
     * screen starts with an empty folder.
     */
    private void initFolder() {
        if (!albumFolder.exists()) {
            albumFolder.mkdirs();
        } else {
            // 清空文件夹
            File fileAll[] = albumFolder.listFiles();
            // Each entry returned by listFiles is deleted one by one.
            for (int i = 0; i < fileAll.length; i++) {
                fileAll[i].delete();
            }
        }
    }

    private void saveSignature(Bitmap bitmap) {
        // The file name is the current thread's CPU time in milliseconds followed by ".png".
        String fileName = SystemClock.currentThreadTimeMillis() + ".png";
        File newFile = new File(albumFolder + "/" + fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(newFile));
            // Writes the bitmap through a buffered stream at quality 100; an IOException is only
            // printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // handleSubmitBtnOnClick uploads the file at this static path, and a later signature
        // replaces it with the newer file's path.
        SIGNATURE_FILE_NAME = newFile.getPath();
    }
}
