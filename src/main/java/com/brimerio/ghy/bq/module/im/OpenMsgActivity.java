/*
 * Opens a single push message. The extras of the launching intent are parsed into a PushInfo,
 * turned into a MsgInfo and sent as a read request. A successful reply is routed through
 * ListMsgActivity.jumpTo using the push code. Missing extras, a failed request or an unmatched
 * route send the user to DieselOilActivity for the j_se_oil_remind code and to ListMsgActivity
 * otherwise, and this screen finishes after handing off.
 */
package com.brimerio.ghy.bq.module.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.PushMsgReadRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MsgInfo;
import com.brimerio.ghy.bq.entity.MsgRead;
import com.brimerio.ghy.bq.entity.PushInfo;
import com.brimerio.ghy.bq.server.DieselOilActivity;

/**
 * 打开推送消息：标记已读后跳转到对应页面，失败时回到消息列表
 * */
public class OpenMsgActivity extends BaseActivity {
	/**
	 * Set by doIntentPush, possibly to null, and read by the fallbacks to choose between the oil
	 * screen and the message list.
	 */
	private PushInfo pushInfo;

	@Override
	public void createActivity(Bundle savedInstanceState){
		// Reuses the message-list layout for its title bar.
		setContentView(R.layout.activity_list_msg);
	}
	@Override
	public void initUI() {
		((TextView) findViewById(R.id.tv_title_bar_title)).setText("消息");
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		if (myuser==null) {
			needLogin();
			finish();
			return;
		}
	}
	/**
	 * Returns false, without sending a request, when there are no extras, the push extra is empty
	 * or it does not parse; otherwise it starts the read request and returns true.
	 */
	private boolean doIntentPush() {
        Bundle mbundle = getIntent().getExtras();
		if (mbundle != null) {
			String extras = mbundle.getString(JPushInterface.EXTRA_EXTRA);

			if (TextUtils.isEmpty(extras)) {
				return false;
			} else { 
				PushInfo pinfo = GsonUtils.fromJson(extras, PushInfo.class);
				// Stored before the null check, so a failed parse leaves pushInfo null and
				// missJumpTo falls back to the message list.
				pushInfo = pinfo;
				if ( pinfo == null ) return false;
				MsgInfo info=new MsgInfo();
				info.setId(pinfo.getId());
				info.setCode(pinfo.getCode());
				info.setMsgId(pinfo.getMsgId());
				openHttp(info);
				return true;
			}
		} else {
			return false;
		}

	}
	@Override
	public void initData() {
		if(!doIntentPush())
		{
			missJumpTo("不存在此消息");
		}
	}

	private void openHttp(MsgInfo info) {
		PushMsgReadRequest request = new PushMsgReadRequest(info.getMsgId() + "");
		ClientAPI.requestAPIServer(this, request.getMap(), new OpenConnectServer(info));
	}

	private class OpenConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		MsgInfo info;
		OpenConnectServer(MsgInfo  info) {
			super();
			this.info =  info;
		}

		@Override
		public void onStart() {
			popDialog.show(OpenMsgActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			if (reobj.getFlag() && reobj.getCode() == 200) {
				MsgRead rmsg = reobj.getObj(MsgRead.class);
				if (rmsg != null) {
					// The push code replaces the server's code, because jumpTo routes on the code.
					rmsg.setCode(info.getCode());
					jumpTo(rmsg);
					return;
				}
			}
			// Reached for a reply other than flag true with code 200, or for an empty object; the
			// server description is shown.
			missJumpTo(reobj.getDescription());
		}

		@Override
		public void onFailure(int code, String msg) {
			missJumpTo(msg + "(" + code + ")");
		}

	}
	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		if(v.getId() == R.id.iv_title_bar_cancel)
		{
			iActManage.finishActivity(this);
		}
	}

	private void missJumpTo(String tishi) {
		showToastLong(tishi);
		// The j_se_oil_remind push falls back to the oil screen, and every other case falls back
		// to the message list.
		if ( pushInfo != null && "j_se_oil_remind".equals(pushInfo.getCode()) ){
			startActivity( DieselOilActivity.class );
			this.finish();
			iActManage.finishActivity(DieselOilActivity.class);
		} else {
			startActivity( ListMsgActivity.class );
			this.finish();
			iActManage.finishActivity(ListMsgActivity.class);
		}
	}

    private void jumpTo(MsgRead info) {
        int  flag = ListMsgActivity.jumpTo(this, info);
        // 0 means no screen matched and 2 means a null message; in both cases the fallback class
        // is finished through iActManage and then started again. On 1, jumpTo has already started
        // the target.
        if(flag == 0 || flag == 2) {
            if (pushInfo.getCode().equals("j_se_oil_remind")){
                iActManage.finishActivity(DieselOilActivity.class);
                startActivity( DieselOilActivity.class );
            } else {
                iActManage.finishActivity(ListMsgActivity.class);
                startActivity( ListMsgActivity.class );
            }
        }
        // This screen finishes on every outcome.
        finish();
    }
}
