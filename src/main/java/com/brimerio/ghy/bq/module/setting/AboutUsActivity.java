package com.brimerio.ghy.bq.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ApkUtils;
import com.brimerio.ghy.bq.common.util.ClickUtils;

/**
 * Shows an about page whose version line is built from the installed app's version name; the title
 * bar's cancel icon closes it.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initUI() {
        // The listener passed is this activity, whose onClick below handles the icon.
        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("关于我们");
        TextView tv_version = (TextView) findViewById(R.id.tv_version);

        String temp = ApkUtils.getVersionName(this);
        // When no version name is available, the version line is left blank instead of showing a
        // bare prefix.
        if (!TextUtils.isEmpty(temp)) {
            String temp2;
            if ("正式版".equals("(演示版)")) {
                temp2 = "正式版";
            } else {
                temp2 = "";
            }
            tv_version.setText("示例货运" + temp2 + "V" + temp);
        } else {
            tv_version.setText("");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View arg0) {
    	// Repeated quick taps are dropped before the id switch.
    	if(ClickUtils.isFastClick()){
    		return;
    	}
    	
    	switch (arg0.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		}
    }
}
