/*
 * Shows the management screen for one payee and offers three rows: change phone, change bank card
 * and delete payee. It reads the payee id and bank id from the launching intent. Each row starts
 * BankModLogin with a bundle carrying the payee id and a modifyType code: 1 for phone, 0 for bank
 * card (which also carries bankId) and 2 for delete. The activity registers itself with
 * IActivityManager so that ModifyPayeeTelActivity can close it after a successful phone change.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.IActivityManager;

/**
 * 收款人信息修改
 */

public class ModifyPayeeInfoActivity extends BaseActivity {
    private ImageView backImage;
    private TextView titleTv;
    private TextView rightTv;
    private RelativeLayout modifyTelRel;
    private RelativeLayout modifyBankRel;
    private RelativeLayout deletePayeeRel;

    private String bankId;//银行ID
    private int payeeId;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_payee_info);
    }

    @Override
    public void initUI() {
        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.payee_manager);
        backImage = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backImage.setOnClickListener(this);
        rightTv = (TextView) findViewById(R.id.tv_title_bar_save);
        rightTv.setVisibility(View.GONE);

        modifyTelRel = (RelativeLayout) findViewById(R.id.activity_modify_payee_info_tel_rel);
        modifyTelRel.setOnClickListener(this);

        modifyBankRel = (RelativeLayout) findViewById(R.id.activity_modify_payee_info_bank_rel);
        modifyBankRel.setOnClickListener(this);

        deletePayeeRel = (RelativeLayout) findViewById(R.id.activity_modify_payee_info_delete_rel);
        deletePayeeRel.setOnClickListener(this);

        // The intent must carry extras with an int "id" and a string "bankId"; if no extras were
        // passed, getExtras returns null and this line throws.
        Bundle bundle = getIntent().getExtras();
        payeeId = bundle.getInt("id");
        bankId = bundle.getString("bankId");
        // Registration is what lets ModifyPayeeTelActivity call
        // finishActivity(ModifyPayeeInfoActivity.class) on success.
        iActManage = IActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_bar_cancel:
                finish();
                break;
            // modifyType tells BankModLogin which operation follows; bankId is passed only for the
            // bank-card change, code 0.
            case R.id.activity_modify_payee_info_tel_rel:
                Bundle mod = new Bundle();
                mod.putInt("modifyType",1);
                mod.putInt("id",payeeId);
                startActivity(BankModLogin.class,mod);
                break;
            case R.id.activity_modify_payee_info_bank_rel:
                Bundle bundle = new Bundle();
                bundle.putInt("modifyType",0);
                bundle.putInt("id",payeeId);
                bundle.putString("bankId",bankId);
                startActivity(BankModLogin.class,bundle);
                break;
            case R.id.activity_modify_payee_info_delete_rel:
                Bundle bks = new Bundle();
                bks.putInt("modifyType",2);
                bks.putInt("id",payeeId);
                startActivity(BankModLogin.class,bks);
                break;
        }
    }
}
