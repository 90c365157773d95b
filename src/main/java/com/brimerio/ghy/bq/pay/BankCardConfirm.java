/*
 * Shows a bank card's holder name and number in editable fields and, on confirm, returns the
 * edited values to the caller. The starting intent supplies them in a "data" bundle, and the
 * result carries a new bundle under the same keys.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;

public class BankCardConfirm extends BaseActivity {

    private TextView reselect,tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    private Button confrim;
    private EditText bank_man,bank_no;
    private static final Integer REQUEST_CODE_BANKCARD = 1;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.bankcardconfirm);
    }

    @Override
    public void initUI() {
        bank_man=(EditText)findViewById(R.id.bank_man);
        bank_no=(EditText)findViewById(R.id.bank_no);
        confrim=(Button)findViewById(R.id.confirm);
        reselect=(TextView)findViewById(R.id.reselect);

        tv_title_bar_title = (TextView)findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText("卡片编辑");//设置中间的tittle
        tv_title_bar_cancel = (ImageView)findViewById(R.id.iv_title_bar_cancel);
    }

    @Override
    public void initData() {

        // The starting intent must carry a "data" bundle; it is read here without a null check.
        Bundle mBundle = getIntent().getBundleExtra("data");

        bank_man.setText(mBundle.getString("card_name"));
        bank_no.setText(mBundle.getString("card_no"));

        confrim.setOnClickListener(this);
        tv_title_bar_cancel.setOnClickListener(this);
        reselect.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Fast repeated taps are dropped before any branch runs.
        if(ClickUtils.isFastClick()){return;}
        switch (v.getId()){

            case R.id.confirm:

                Intent in = new Intent();
                Bundle mBundle = new Bundle();

                // The edited text is returned as is, without trimming or validation.
                mBundle.putString("card_name",bank_man.getText().toString());
                mBundle.putString("card_no",bank_no.getText().toString());

                in.putExtra("data", mBundle);
                // Result code 0 equals Activity.RESULT_CANCELED, so the caller must read the
                // "data" extra rather than test for RESULT_OK.
                setResult(0,in);
                finish();


                break;


            case R.id.iv_title_bar_cancel:
                // Closes through iActManage, so no result is set on this path.
                iActManage.finishActivity(this);
                break;



        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
