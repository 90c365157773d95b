/*
 * Shows a read-only note for one order. The title bar gets a fixed string, and three text views
 * are filled from the intent extras order_no, order_remark and order_notice. The close icon
 * finishes the screen through iActManage.
 */
package com.brimerio.ghy.bq.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;

public class OrderNoteActivity extends BaseActivity {

    private TextView tv_runorder_no;
    private TextView tv_runorder_des;
    private TextView tv_order_notice;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils counts as too fast are ignored, so a double tap cannot close the
        // screen twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_title_bar_cancel) {
            iActManage.finishActivity(this);
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_note);
    }

    @Override
    public void initUI() {
        tv_runorder_no = (TextView) findViewById(R.id.tv_runorder_no);
        tv_runorder_des = (TextView) findViewById(R.id.tv_runorder_des);
        tv_order_notice = (TextView) findViewById(R.id.tv_order_notice);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title.setText(getString(R.string.order_run_note));
        tv_title_bar_cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no extras, the three text views keep whatever the layout gives them.
        Bundle bdata = getIntent().getExtras();
        if (bdata != null) {
            // The order number is put into the runorder_no string template with String.format.
            tv_runorder_no.setText(String.format(getString(R.string.runorder_no), bdata.getString("order_no")));
            tv_runorder_des.setText(bdata.getString("order_remark"));
            tv_order_notice.setText(bdata.getString("order_notice"));
        }
    }
}
