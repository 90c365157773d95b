/*
 * Loads one agent's details by the "agentid" extra and lets the user choose rights codes before
 * binding to it. The order switch maps to "1". The gather switch and two mutually exclusive status
 * boxes map to "5" and "6". The rights list is shared by the click handlers, the load response and
 * addAgent, which joins it into the bind request. Both requests use RequestCallback, whose status
 * tag routes the returned data to handlerMsg. Status 0 fills the views and rebuilds rights from
 * the server's flags. Status 1 confirms the bind and opens the agent's detail page.
 */
package com.brimerio.ghy.bq.module.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.carnet.CarnetDetailActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AccreditRequest;
import com.brimerio.ghy.bq.common.http.request.GetNewAgentInfoRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.GetNewAgentInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车网代页面
 *
 */
public class AgentInfoActivity extends BaseActivity {
	/**
	 * Set by the status 0 response; the status 1 branch reads its id and name, so it must be
	 * loaded before a bind can navigate.
	 */
	private GetNewAgentInfoResponse response;
	/**
	 * Holds the rights codes "1", "5" and "6" as strings, in the order they were added or rebuilt.
	 */
	private List<String> rights = new ArrayList<String>();
	private String agentId;
	
	private TextView tv_title_bar_title;
	private TextView tv_title_bar_save;
	
	//界面控件
	private TextView agent_name;      //车网代名字
	private TextView agent_attention_num;  //关注数目
	private TextView agent_address;   //车网代地址
	private TextView agent_contact;   //车网代联系方式
	private TextView agent_remark;    //车网点说明
	
	private Switch cb_order; //可接货
	private Switch cb_gather;
	private CheckBox cb_status_1;
	private CheckBox cb_status_2;
	@Override
	public void onClick(View v) {
		// Drops rapid repeated taps on confirm so a double tap does not send the bind request
		// twice.
		if(v.getId() == R.id.tv_title_bar_save && ClickUtils.isFastClick()) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			//取消
			finish();
			break;
		case R.id.tv_title_bar_save:
			addAgent();
			break;
		// Each tap on the order switch adds or removes code "1" to match its new checked state.
		case R.id.cb_order:
			if(cb_order.isChecked()) {
				rights.add("1");
			}else {
				rights.remove("1");
			}
			break;
		// The two status boxes are exclusive. With rights [1,6], checking box 1 gives [1,5],
		// clears box 2 and turns gather on.
		case R.id.cb_status_1:
			if(cb_status_1.isChecked()) {
				rights.add("5");
				rights.remove("6");
				cb_gather.setChecked(true);
				cb_status_2.setChecked(false);
			}else {
				// Unchecking a status box drops its code and turns the gather switch off.
				rights.remove("5");
			cb_gather.setChecked(false);
			}
			break;
		case R.id.cb_status_2:
			if(cb_status_2.isChecked()) {
				rights.add("6");
				rights.remove("5");
				cb_gather.setChecked(true);
				cb_status_1.setChecked(false);
			}else {
				rights.remove("6");
				cb_gather.setChecked(false);
			}
			break;
		// Turning gather on defaults to status 2 (code "6"). Turning it off drops both status
		// codes and clears both boxes.
		case R.id.cb_gather:
			if(cb_gather.isChecked()) {
				rights.add("6");
				cb_status_2.setChecked(true);
			}else {//正常状态，非揽货中
				rights.remove("5");
				rights.remove("6");
				cb_status_2.setChecked(false);
				cb_status_1.setChecked(false);
			}
			break;
		}
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agentinfo);
	}

	@Override
	public void initUI() {
		ImageView iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		iv_title_bar_cancel.setOnClickListener(this);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		tv_title_bar_save.setText("确认");
		tv_title_bar_save.setVisibility(View.VISIBLE);
		tv_title_bar_save.setOnClickListener(this);
		tv_title_bar_title.setText("车网代详情");
		
		agent_name = (TextView) findViewById(R.id.agent_name);
		agent_attention_num = (TextView) findViewById(R.id.agent_attention_num);
		agent_address = (TextView) findViewById(R.id.agent_address);
		agent_contact = (TextView) findViewById(R.id.agent_contact);
		agent_remark = (TextView) findViewById(R.id.agent_remark);
		cb_order = (Switch) findViewById(R.id.cb_order);
		cb_order.setOnClickListener(this);
		cb_gather = (Switch) findViewById(R.id.cb_gather);
		cb_gather.setOnClickListener(this);
		cb_status_1 = (CheckBox) findViewById(R.id.cb_status_1);
		cb_status_1.setOnClickListener(this);
		cb_status_2 = (CheckBox) findViewById(R.id.cb_status_2);
		cb_status_2.setOnClickListener(this);
		
		
		
	}

	@Override
	public void initData() {
		// The agent id is read before getData, which refuses to send a request without it.
		Bundle bdata = getIntent().getExtras();
		if(bdata != null) {
			agentId = bdata.getString("agentid");
		}
		getData();
		
		// Seeds the default right "1". When the load response carries rights, handlerMsg clears
		// the list and rebuilds it, replacing this default.
		rights.add("1");
		cb_order.setChecked(true);
	}

	public void getData() {
		// Without an agent id only an error toast is shown, and no request is sent.
		if(TextUtils.isEmpty(agentId) ) {
			Toast.makeText(AgentInfoActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// Status tag 0 routes the response to the detail-display branch of handlerMsg.
		GetNewAgentInfoRequest request = new GetNewAgentInfoRequest(String.valueOf(myuser.getUserInfo().getUserId()), agentId);
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallback(0));
	}

	public void handlerMsg(String json,int stauts) {
		switch (stauts) {
		case 0:
			response = GsonUtils.fromJson(json, GetNewAgentInfoResponse.class);
			agent_name.setText(response.getName());
			// The follower count is converted to a String so setText receives text rather than an
			// int.
			agent_attention_num.setText(String.valueOf(response.getAccredit_users()));
			agent_address.setText(response.getAddress());
			agent_contact.setText(response.getAllContact());
			agent_remark.setText(response.getRemark());
			
			// Server rights update the check boxes, and the rights list is then rebuilt from the
			// check boxes.
			if(response.getRights() != null && response.getRights().size() > 0) {
				for(GetNewAgentInfoResponse.Rights rs: response.getRights()){
					switch (rs.getCode()) {
						case 1:
							
							if(rs.getFlag() == 1)
								cb_order.setChecked(true);
							else
								cb_order.setChecked(false);
							break;
						case 5:
							
							if(rs.getFlag() == 1)
								cb_status_1.setChecked(true);
							else
								cb_status_1.setChecked(false);
							break;
						case 6:
							
							if(rs.getFlag() == 1)
								cb_status_2.setChecked(true);
							else
								cb_status_2.setChecked(false);
							break;
					}
				}
				// Gather is only turned on here, never off, when either status box is set.
				if(cb_status_1.isChecked() || cb_status_2.isChecked()) {
					cb_gather.setChecked(true);
				}
				// Rebuilding from the boxes in the fixed order 1, 5, 6 keeps the list in step with
				// the UI and free of duplicates.
				rights.clear();
				if(cb_order.isChecked()) rights.add("1");
				if(cb_status_1.isChecked()) rights.add("5");
				if(cb_status_2.isChecked()) rights.add("6");
				
			}
			break;
		case 1:
			// If the details were never stored, the already-bound message is shown and the screen
			// stays open.
			if(response == null) {
				showToastLong("您已绑定过此车网代，请在列表中查看");
				return;
			}
			Toast.makeText(AgentInfoActivity.this, "绑定成功，请维护该车网代的授权路线", Toast.LENGTH_SHORT).show();
			// This activity is closed before the detail screen starts, so back navigation skips
			// it. The extras are the agent id as a long and its name.
			iActManage.finishActivity(this);		
			//车网详情
			Bundle bundle = new Bundle();
			bundle.putLong("id", Long.valueOf(response.getId()));
			bundle.putString("name", response.getName());
			startActivity(CarnetDetailActivity.class, bundle);
			break;
		}
	}

	public void addAgent() {
		// StringUtil joins the current codes, for example ["1","5"], into one string for the bind
		// request. The true argument and status tag 1 send the result to the bind branch of
		// handlerMsg.
		String s = StringUtil.joinBySeparator(rights);
		AccreditRequest request = new AccreditRequest(String.valueOf(myuser.getUserInfo().getUserId()),agentId, true,s);
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallback(1));
	}

	/**
	 * The status number chosen at construction decides which handlerMsg branch handles the data.
	 * The progress dialog shows on start and is hidden on success, failure and finish.
	 */
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
		private int status;

		private RequestCallback(int status) {
			this.status = status;
		}

		@Override
		public void onStart() {
			popDialog.show(AgentInfoActivity.this);
		}

		@Override
		public void onSuccess(String response) {
			popDialog.hide();
			BaseResponse res = new BaseResponse(response);
			// Only a true flag with code 200 and non-empty data reaches handlerMsg. A true flag
			// with any other code, or with empty data, ends without a message.
			if (res.getFlag()) {
				if (res.getCode() == 200) {
					String data = res.getData();
					if (!TextUtils.isEmpty(data)) {
						handlerMsg(data, status);
						return;
					}
				}
			} else {
				// When the flag is false, the raw JSON's "description" field is shown. A parse
				// error or blank value falls back to the generic no-data toast.
				String description = null;
				try {
					description = new JSONObject(response).getString("description");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (description != null && !"".equals(description)) {
					Toast.makeText(AgentInfoActivity.this, description, Toast.LENGTH_SHORT).show();
					return;
				} else {
					Toast.makeText(AgentInfoActivity.this, "请求不到相关数据!", Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			popDialog.hide();
			showToastLong(msg);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}
	}
}
