/*
 * Confirmation screen shown after the owner changes the registered phone number; it only sets its
 * title and closes itself when either button is tapped.
 */
package com.brimerio.ghy.bq.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;

/**
 * 车主修改手机号成功
 *
 */
public class OwnerPhoneSuceedActivity extends BaseActivity{


    private ImageView bn_back;
    private Button btn_finish;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_owner_phone_suceed);
    }

    @Override
    public void initUI() {
        bn_back = findViewById(R.id.iv_title_bar_cancel);
        btn_finish = findViewById(R.id.btn_finish);
        TextView title_text = findViewById(R.id.tv_title_bar_title);

        title_text.setText("修改注册手机");
        btn_finish.setOnClickListener(this);
        bn_back.setOnClickListener(this);
    }

    /**
     * Nothing is loaded here; the screen shows only static layout content.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // 快速点击处理
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Both the finish button and the back icon close the screen through the activity manager.
        switch (v.getId()) {
            case R.id.btn_finish:
                iActManage.finishActivity(this);
                break;
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
        }
    }
}
