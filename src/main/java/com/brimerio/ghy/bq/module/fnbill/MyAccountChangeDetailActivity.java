/*
 * Shows one account change record's details. initData takes the record id from the intent extras,
 * and each onStart sends a detail request for it. The inner callback shows the progress dialog
 * when the request starts and hides it when it finishes. On a success reply it parses the data and
 * fills the text views, reformatting an account change description into separate lines.
 */
package com.brimerio.ghy.bq.module.fnbill;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.AccountChangeDetailInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;

public class MyAccountChangeDetailActivity extends BaseActivity {
    private TextView tv_title_bar_title,tv_title_bar_cancel_lab;
    private ImageView bt_title_bar_cancel;
    private TextView tv_detail_go_city;
    private TextView tv_detail_end_city;
    private TextView tv_detail_yundan_number;
    private TextView tv_detail_date;
    private TextView tv_detail_hostname;
    private TextView tv_detail_applyname;
    private TextView tv_detail_applytime;
    private TextView tv_detail_content;
    private TextView tv_status_name;
    /**
     * Read by initData from extras key "id"; Bundle.getLong yields 0 when the key is absent.
     */
    private long id;
    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myaccount_change_detail);
    }

    @Override
    public void initUI() {
        bt_title_bar_cancel = (ImageView)findViewById(R.id.bt_title_bar_cancel);
        bt_title_bar_cancel.setOnClickListener(this);
        tv_title_bar_cancel_lab = (TextView)findViewById(R.id.tv_title_bar_cancel_lab);
        tv_title_bar_cancel_lab.setOnClickListener(this);
        tv_title_bar_title = (TextView)findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText("账户变更详情");
        tv_detail_go_city = (TextView)findViewById(R.id.tv_detail_go_city);
        tv_detail_end_city = (TextView)findViewById(R.id.tv_detail_end_city);
        tv_detail_yundan_number = (TextView)findViewById(R.id.tv_detail_yundan_number);
        tv_detail_date = (TextView)findViewById(R.id.tv_detail_date);
        tv_detail_hostname = (TextView)findViewById(R.id.tv_detail_hostname);
        tv_detail_applyname = (TextView)findViewById(R.id.tv_detail_applyname);
        tv_detail_applytime = (TextView)findViewById(R.id.tv_detail_applytime);
        tv_detail_content = (TextView)findViewById(R.id.tv_detail_content);
        tv_status_name = (TextView)findViewById(R.id.tv_status_name);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	getAccountDetails();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        id = bundle.getLong("id");
    }

    @Override
    public void onClick(View v) {
    	if(ClickUtils.isFastClick()) return;
        // Only the two back controls are handled; other clicks do nothing.
        switch (v.getId()){
            case R.id.bt_title_bar_cancel:
            case R.id.tv_title_bar_cancel_lab:
                iActManage.finishActivity(this);
                break;
        }
    }
    
    private void getAccountDetails() {
    	// No request is sent when myuser is null, so the views keep their layout defaults; the
    	// callback is always built with the dialog enabled.
    	if(null!=myuser) {
		AccountDetailRequest accountDetailRequest = new AccountDetailRequest(id);
		ClientAPI.requestAPIServer(this, accountDetailRequest.getMap(), new AccountDetailRequestCallBack(true));
    	}
	}
    /**
     * Routes each reply to handlerMessage. hasDialog decides only whether onStart shows the
     * dialog; onFinish hides it either way.
     */
    class AccountDetailRequestCallBack implements ClientAPIAbstract.MyHttpRequestCallback {
        private boolean hasDialog = false;

        public AccountDetailRequestCallBack(boolean hasDialog) {
            this.hasDialog = hasDialog;
        }

        @Override
        public void onStart() {
            if (hasDialog) {
            	showPopDialog();
            }
        }

        @Override
        public void onSuccess(String content) {
            BaseResponse res = new BaseResponse(content);
            Log.e("TAG", content);
            // Only flag true with code 200 reaches the views; otherwise the server's description
            // is toasted and nothing changes.
            if (res.getFlag() && res.getCode()==200) {
                handlerMessage(res.getData());
            } else {
            	showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Goes through handlerMessage with empty content, so a failure shows the no-more-info
            // toast as well as the network toast.
            handlerMessage("");
            showToastShort("当前网络较差，请稍后重试");
        }

        @Override
        public void onFinish() {
        	hidePopDialog();
        }
        /**
         * Empty content only toasts; non-empty content is parsed, and a null parse result leaves
         * the views unchanged.
         */
        public void handlerMessage(String content) {
            if(!TextUtils.isEmpty(content)) {
            	AccountChangeDetailInfo accountChangeDetailInfo = GsonUtils.fromJson(content, AccountChangeDetailInfo.class);
            	if(accountChangeDetailInfo!=null) {
            		setData(accountChangeDetailInfo);
            	}
            } else {
            	showToastLong("没有更多信息");
            }
            	
            
        }
        private void setData(AccountChangeDetailInfo accountChangeDetailInfo) {
        	tv_detail_go_city.setText(accountChangeDetailInfo.getFrom_city());
            tv_detail_end_city.setText(accountChangeDetailInfo.getTo_city());
            tv_detail_yundan_number.setText(accountChangeDetailInfo.getOrd_no());
            tv_detail_date.setText(accountChangeDetailInfo.getDeal_time());
            tv_detail_hostname.setText(accountChangeDetailInfo.getShipper_name());
            tv_detail_applyname.setText(accountChangeDetailInfo.getApply_name());
            tv_detail_applytime.setText(accountChangeDetailInfo.getApply_time());
            String con = accountChangeDetailInfo.getApply_content();
            StringBuffer sb = new StringBuffer();
            // Break an account change description into separate lines
            if(con != null && con.contains("收款账户由") && con.contains("变更为")){
            	// Spaces are removed first, so all indexes below apply to the compacted text; e.g.
            	// "收款账户由 A银行1234 变更为 B银行5678" becomes four lines: the 5-character prefix,
            	// "A银行1234", "变更为" and "B银行5678", joined by \r\n.
            	con = con.replaceAll(" ", "");
            	sb.append(con.substring(0, 5));
            	sb.append("\r\n");
            	int poi = con.indexOf("变更为");
            	// Starts at 5, right after the prefix. The text must have "变更为" at or after
            	// index 5, or substring throws.
            	sb.append(con.substring(5, poi));
            	sb.append("\r\n");
            	// poi+3 moves past the 3-character marker.
            	sb.append(con.substring(poi, poi+3));
            	sb.append("\r\n");
            	sb.append(con.substring(poi+3, con.length()));
            }else if(con != null){
            	sb.append(con);
            }
            tv_detail_content.setText(sb.toString());
            tv_status_name.setText(accountChangeDetailInfo.getTdo_status_name());
            // A negative tdo_status turns the status text red; otherwise the layout's color stays.
            if(accountChangeDetailInfo.getTdo_status() < 0) {
            	tv_status_name.setTextColor(Color.parseColor("#ff3f3c"));
            }
            if(accountChangeDetailInfo.getStatus() != 1) {
            	if(accountChangeDetailInfo.getStatus() !=0) {
            		
            	}
            	
            }
        	
        }
    }
    /**
     * Used by the callback's onStart when hasDialog is true; hidePopDialog is its onFinish
     * counterpart.
     */
    public void showPopDialog() {
		popDialog.show(this);
	}
	public void hidePopDialog() {
		popDialog.hide();
	}
}
