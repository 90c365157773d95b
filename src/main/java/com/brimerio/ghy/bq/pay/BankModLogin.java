/*
 * Asks the user to re-enter their login password before a bank-card or payee change, then passes
 * that password to BaseLoginManager or to the server, depending on type. initData reads type, id,
 * order ids, bankId and ebank_id from the launching extras. The login button's handler then
 * branches on type to choose the next screen and bundle. Type 3 opens no screen; it sends a
 * change-account request with the password and the stored GPS position, and on success closes both
 * this screen and AccountChooseActivity.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.ChangeAccountRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.widget.PassWordEditText;
import com.brimerio.ghy.bq.engine.BaseLoginManager;
import com.brimerio.ghy.bq.entity.BankItemInfo;
import com.brimerio.ghy.bq.module.fnbill.AccountChooseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BankModLogin extends BaseActivity {

    private Button btn_login;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    private PassWordEditText pwedt_password;
    /**
     * Is -1 when no extras arrive, or when they carry "ebank_id" but no "modifyType" (a tapped
     * card), which falls to the edit-card branch; other extras without "modifyType" give 0, the
     * add-card branch.
     */
    private int type = -1;
    private String ebank_id = null;

    private int id;
    private String order_ids, bankId;

    private BaseLoginManager loginManager;

    BankItemInfo bankItemInfo = null;

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(BankModLogin.this);
                break;
            case R.id.btn_login:
                // 修改手机号
                if (type == 1) {
                    Bundle bundle = getIntent().getExtras();
                    bundle.putInt("id", id);
                    loginManager.toLogin(ModifyPayeeTelActivity.class, "", myuser.getUserInfo().getName(), pwedt_password.getText().toString(), bundle, -1, iActManage);
                } else if (type == 0) {// 添加银行卡
                    Bundle bundle = new Bundle();
                    bundle.putString("bankId", bankId);
                    bundle.putInt("id", id);
                    loginManager.toLogin(AddBankInfoActivity.class, "", myuser.getUserInfo().getName(), pwedt_password.getText().toString(), bundle, -1, iActManage);
                } else if (type == 2) {
                    Bundle bundle = getIntent().getExtras();
                    bundle.putInt("id", id);
                    // Type 2 passes no target class and hands over id in place of the -1 that the
                    // other branches use.
                    loginManager.toLogin(null, "", myuser.getUserInfo().getName(), pwedt_password.getText().toString(), bundle, id, iActManage);
                } else if (type == 3) {
                    changeAccount();
                } else {
                    // Any type other than 0 to 3, including the default -1, opens
                    // EditBankInfoActivity with the card's ebank_id.
                    Bundle bundle = new Bundle();
                    bundle.putString("ebank_id", ebank_id);
                    loginManager.toLogin(EditBankInfoActivity.class, "", myuser.getUserInfo().getName(), pwedt_password.getText().toString(), bundle, -1, iActManage);
                }
                break;
        }
    }

    @Override
    public void createActivity(Bundle bundle) {
        setContentView(R.layout.activity_bank_mod_login);

    }

    @Override
    public void initUI() {
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        pwedt_password = (PassWordEditText) findViewById(R.id.pwedt_password);
        tv_title_bar_title.setText(getString(R.string.bank_mod_login_title));
        tv_title_bar_cancel.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        loginManager = new BaseLoginManager(this);
        findViewById(R.id.tv_getPassword).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The forgotten-password link opens ModPWDValidateActivity with the user's mobile,
                // the user's name, and smstag set to 1.
                Bundle data = new Bundle();
                data.putString("user", myuser.getUserInfo().getMobile());
                data.putString("carNo", myuser.getUserInfo().getName());
                data.putInt("smstag", 1);
                startActivity(ModPWDValidateActivity.class, data);
            }
        });
        // Registers this screen with the shared IActivityManager and keeps what addActivity
        // returns as iActManage, which the handlers use to finish screens by class.
        iActManage = IActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("modifyType", bundle.containsKey("ebank_id") ? -1 : 0);
            // Bundle.getInt yields 0 when "id" is absent, and the string fields below become null
            // when their keys are missing.
            id = bundle.getInt("id");
            // order_ids is read from the "ord_ids" key and is used only by changeAccount.
            order_ids = bundle.getString("ord_ids");
            bankId = bundle.getString("bankId");
            ebank_id = bundle.getString("ebank_id");

            bankItemInfo = (BankItemInfo) bundle.getSerializable("ebank_info");
        }
    }

    /**
     * Handles the response to the type 3 change-account request.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(BankModLogin.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String result) {
            try {
                Log.e("TAG", result);
                JSONObject object = new JSONObject(result);
                // Only code 200 counts as success. The notice dialog shows the server's data text,
                // and dismissing it finishes AccountChooseActivity and this screen together. Any
                // other code shows the server's description in a toast.
                if (object.getInt("code") == 200) {
                    showTiShiDialog(2, "温馨提示", object.getString("data"), new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            tish_dialog.dismiss();
                            iActManage.finishActivity(AccountChooseActivity.class);
                            iActManage.finishActivity(BankModLogin.class);
                        }
                    });
                } else {
                    showToastLong(object.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String errorMsg) {
            showToastLong(errorMsg);
        }
    }

    private void changeAccount() {
        // The stored position is a single "x,y" string, so "116.40,39.90" gives x "116.40" and y
        // "39.90". An empty value, or one without a comma, leaves both as empty strings.
        String xy = kvUser.getGPSXY();
        String x = "";
        String y = "";
        if (!TextUtils.isEmpty(xy)) {
            if (xy.split(",").length > 1) {
                x = xy.split(",")[0];
                y = xy.split(",")[1];
            }
        }
        // Unlike the login branches, this path trims the password before sending it.
        ChangeAccountRequest accountRequest = new ChangeAccountRequest(order_ids, id, myuser.getUserInfo().getVhcId(), pwedt_password.getText().toString().trim(), x, y);
        Log.e("TAGParams", order_ids + "," + id + "," + myuser.getUserInfo().getVhcId() + "," + x + "," + y);
        ClientAPI.requestAPIServer(this, accountRequest.getMap(), new ConnectServer());
    }
}
