/*
 * Collects a plate number and a password, validates both by regex, then asks the server whether
 * the plate is already registered, opening RegistCarMsgActivity when it is free. The register
 * button stays disabled until both fields look filled, and onTextChanged re-evaluates it on every
 * edit. Input is saved through SavaFillMsgDao on back, on cancel and after a successful check, and
 * refilled by getSaveData. initData reads the views that initUI looks up, so initUI must run
 * first.
 */
package com.brimerio.ghy.bq.module.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.MD5Util;
import com.brimerio.ghy.bq.common.util.RegexUtil;
import com.brimerio.ghy.bq.common.widget.ClearEditText2;
import com.brimerio.ghy.bq.common.widget.PassWordEditText;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.setting.AgreementActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements TextChangedListener so both edit fields report their edits to onTextChanged.
 */
public class RegisterActivity extends BaseActivity implements TextChangedListener {
    private final int DIALOG_OK_SENDSMSCODE = 1;
    private ClearEditText2 carno;
    private String strCarNum = "";
    private PassWordEditText pwedt_password;
    /**
     * Group key shared by saveSData and getSaveData, so refilled values come from the same group
     * that was written.
     */
    public final static String CARNOREGIST = "regist_carno"; // carno页面
    private SavaFillMsgDao sdbObject;
    private Button fbtn_regist;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initUI() {
        carno = (ClearEditText2) findViewById(R.id.carno);
        pwedt_password = (PassWordEditText) findViewById(R.id.pwedt_password);
        fbtn_regist = (Button) findViewById(R.id.register);

        // 标题栏
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title.setText(getString(R.string.register_title));

        tv_title_bar_cancel.setOnClickListener(this);
        fbtn_regist.setOnClickListener(this);
        pwedt_password.setTextChangedListener(this);
        carno.setTextChangedListener(this);
        // Starts disabled; setBtnStatus enables it once the plate has at least 7 characters and
        // the password is non-empty.
        fbtn_regist.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The DAO must exist before getSaveData reads it and before any saveData thread writes to
        // it.
        sdbObject = new SavaFillMsgDao(mApplication);
        getSaveData();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps, so one burst of clicks cannot start two server checks.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_title_bar_cancel) {
            // Saves the input before finishing, so getSaveData can refill it next time.
            saveData();
            iActManage.finishActivity(this);
        } else if ((v.getId() == R.id.register)) { //注册
            registing();
        }
    }

    /**
     * Splits the plate text into first character, second character and the rest, e.g. "京A12345"
     * gives "京", "A" and "12345"; a shorter text leaves the missing parts empty. Runs on a new
     * thread.
     */
    private void saveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String tmp1 = "", tmp2 = "", tmp3 = "";
                if (carno.getText().length() >= 1) {
                    tmp1 = carno.getText().substring(0, 1);
                }
                if (carno.getText().length() >= 2) {
                    tmp2 = carno.getText().substring(1, 2);
                }
                if (carno.getText().length() >= 3) {
                    tmp3 = carno.getText().substring(2, carno.getText().length());
                }
                saveSData(sdbObject, pwedt_password.getText().toString(), tmp3, tmp1, tmp2);
            }
        }).start();
    }

    /**
     * Writes the three plate parts and an empty password to the CARNOREGIST group for refilling.
     * Writes the joined plate and the MD5Util hash of the password to "regist_submit", e.g. "京" +
     * "A" + "12345" gives carNo "京A12345".
     */
    public static void saveSData(SavaFillMsgDao sdbObject, String pwedt_password, String edt_car, String sheng, String letter) {
        sdbObject.save(CARNOREGIST, "edt_car", edt_car);
        sdbObject.save(CARNOREGIST, "pwedt_password", "");
        sdbObject.save(CARNOREGIST, "sb_place_btn1", sheng);
        sdbObject.save(CARNOREGIST, "sb_place_btn2", letter);
        sdbObject.save("regist_submit", "carNo", sheng + letter + edt_car);
        sdbObject.save("regist_submit", "password", MD5Util.getMD5Str(pwedt_password));
    }

    private void getSaveData() {
        // An empty map means nothing was saved, and the fields keep their layout values.
        HashMap<String, String> map = sdbObject.getWidgetValue(CARNOREGIST);
        if (map.size() != 0) {
            pwedt_password.setText(map.get("pwedt_password"));
            String tmp1 = "";
            String tmp2 = "";
            String tmp3 = "";
            // Missing keys become empty strings, so the concatenation never contains "null".
            if (map.get("sb_place_btn1") != null) {
                tmp1 = map.get("sb_place_btn1");
            }
            if (map.get("sb_place_btn2") != null) {
                tmp2 = map.get("sb_place_btn2");
            }
            if (map.get("edt_car") != null) {
                tmp3 = map.get("edt_car");
            }
            carno.setText(tmp1 + tmp2 + tmp3);
            // Recomputes the button state for the restored text.
            setBtnStatus(false);
        }
    }

    private void setBtnStatus(boolean isSetEdit) {
        // A light gate only, e.g. "京A1234" has 6 characters and keeps the button disabled;
        // registing does the full format checks.
        if (carno.getText().length() >= 7 && pwedt_password.getText().length() > 0) {
            fbtn_regist.setEnabled(true);
        } else {
            fbtn_regist.setEnabled(false);
        }


    }


    /**
     * 设置协议链接的点击事件
     */
    private void setAgreementText() {
        TextView tv_register_agreement_link = (TextView) findViewById(R.id.tv_register_agreement_link);
        tv_register_agreement_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(AgreementActivity.class);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves the input before the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) // 返回键时保存输入
        {
            saveData();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册
     */
    private void registing() {
        strCarNum = carno.getText();
        if ("".equals(strCarNum)) {
            showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_empty_carno));
            return;
        } else if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5,6}$", strCarNum)) {
            showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_wformat_carno));
            return;
        }
        // Both patterns must accept the password; the anchored one limits it to 8 to 20 letters,
        // digits or underscores. Any other password falls through to the dialog below.
        if (RegexUtil.Validate(".{8,20}", pwedt_password.getText().toString())
                && RegexUtil.Validate("^[a-zA-Z0-9_]{8,20}$", pwedt_password.getText().toString())) {
            // Only the plate is sent at this step; the password is not part of the check request.
            Map<String, Object> parMap = new HashMap<String, Object>();
            parMap.put("carNo", strCarNum);// 车牌
            // 到服务端校验车牌号是否已被注册
            ClientAPI.registerCheck(this, parMap, new ConnectServer());
            return;
        }
        showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_msg_psw_required));
    }

    /**
     * 注册 联网
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            // Disables the button while the request runs, and onFinish enables it again.
            popDialog.show(RegisterActivity.this);
            fbtn_regist.setEnabled(false);
        }

        @Override
        public void onFinish() {
            fbtn_regist.setEnabled(true);
        }

        @Override
        public void onSuccess(String responseJson) {
            popDialog.hide();
            BaseResponse reobj = new BaseResponse(responseJson);
            // Registration continues only when flag is true, code is 200 and data is not "true";
            // Boolean.valueOf gives false for null or any other text. Every other response shows
            // the plate-in-use message.
            if (reobj.getFlag() && reobj.getCode() == 200) {
                boolean isYes = Boolean.valueOf(reobj.getData());
                if (!isYes) {//车牌号码库里不存在，可以注册
                    // Saves before opening the next screen, so the plate and password hash are
                    // stored by the time RegistCarMsgActivity opens.
                    saveData();
                    startActivity(RegistCarMsgActivity.class);
                    return;
                }
            }
            showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.register_dlg_tishi_msg_car_isused));
        }

        @Override
        public void onFailure(int code, String msg) {
            // Shows the server message with the code in parentheses, e.g. "error(404)".
            showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), msg + "(" + code + ")");
            popDialog.hide();
        }
    }

    @Override
    public void onTextChanged(int resourceId) {
        // Edits in either field lead to the same recompute of the button state.
        if (resourceId == R.id.carno) {
            setBtnStatus(true);
        } else if (resourceId == R.id.pwedt_password) {
            setBtnStatus(true);
        }
    }

}
