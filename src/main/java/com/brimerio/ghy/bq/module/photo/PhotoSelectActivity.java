/*
 * Previews one photo whose path arrives in the pickphoto_local_tag extra and reports the user's
 * choice with a result code. Confirm returns 2021 with the path, delete returns 2023 with no data,
 * and the title cancel or the back key return 2022 with the path. Each of these then finishes the
 * activity. The pickphoto_showdel extra, default true, controls whether delete is offered.
 */
package com.brimerio.ghy.bq.module.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.zoom.PhotoView;

public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener {
    private PhotoView img;
    private Button btn_delete, btn_ok;
    /** 标题布局 */
	private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
	
    private String selectPhone;

    @Override
    public void onClick(View v) {
    	if(ClickUtils.isFastClick()){
			return;
		}
    	
    	// Built once up front and used by the confirm and cancel branches; the delete branch sets
    	// its code without attaching it.
    	Intent result = new Intent();
        switch (v.getId()) {
            case R.id.btn_delete:
                setResult(2023);
                iActManage.finishActivity(PhotoSelectActivity.this);
                break;
            case R.id.btn_ok:
                
                result.putExtra("pickphoto_local_tag", selectPhone);
                setResult(2021, result);
                iActManage.finishActivity(PhotoSelectActivity.this);
                break;
            case R.id.iv_title_bar_cancel:
                result.putExtra("pickphoto_local_tag", selectPhone);
            	setResult(2022, result);
                iActManage.finishActivity(PhotoSelectActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the cancel result and finishes through the activity manager before the default
        // key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent result = new Intent();
            result.putExtra("pickphoto_local_tag", selectPhone);
        	setResult(2022, result);
            iActManage.finishActivity(PhotoSelectActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gallery_select);
    }

    @Override
    public void initUI() {
        img = (PhotoView) findViewById(R.id.iv_selimg);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        btn_delete.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        
        tv_title_bar_title = findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title.setText("选择图片");
        tv_title_bar_cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        selectPhone = getIntent().getStringExtra("pickphoto_local_tag");
        // Only an explicit false hides delete; a missing extra leaves it visible.
        if(!getIntent().getBooleanExtra("pickphoto_showdel", true)){
            btn_delete.setVisibility(View.GONE);
        }
        // With a null or empty path nothing is loaded, so the view keeps what the layout gave it.
        if (!TextUtils.isEmpty(selectPhone)) {
            Glide.with(this).load(selectPhone).placeholder(R.drawable.bg_img1).into(img);
        }
    }
}
