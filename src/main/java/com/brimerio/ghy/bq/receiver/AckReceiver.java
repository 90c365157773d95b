/*
 * Handles the heartbeat broadcast. On each beat it makes sure the JPush registration id has been
 * bound to the logged-in user on the server, and it clears traffic statistics near the start of
 * the month. Binding is attempted only while no push id is stored locally; a successful reply
 * stores it and starts the background services. The static is_permition flag is cleared when a
 * bind request starts and set again when it finishes, so heartbeats arriving in between skip
 * registration.
 */
package com.brimerio.ghy.bq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.db.dao.NetTrafficDao;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.services.BackgroundService;
import com.brimerio.ghy.bq.services.BaseDataService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 心跳广播接收者
 */
public class AckReceiver extends BroadcastReceiver
{
	public static final String REGULARACK = "com.brimerio.ghy.bq.receiver.ACK";

	/**
	 * Static, so it is shared by every receiver instance; ConnectServer toggles it around each
	 * bind request.
	 */
	public static boolean is_permition = true;
	public static final int REQUESTCODE = 2000;
	public static final int TIME = 60;
	/**
	 * Set in registPush just before sendPushId; ConnectServer.onSuccess writes the push id through
	 * this same instance.
	 */
	public KVUsers kv;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		L.d("心跳广播开启");
		// Only the heartbeat action triggers work; any other action is only logged.
		if(action.equals(REGULARACK) )
		{
			registPush(context);
			delTraffics(context);
		}
	}

	/**
	 * 删除统计的流量
	 */
	public void delTraffics(Context context) {
		// Counts whole days since the first of the current month at 00:00. For example, on the 2nd
		// at 10:00 the difference is 34 hours, so day = 1 and traffic is deleted; from the 3rd on,
		// day is 2 or more, so nothing is deleted.
		Date today=new Date();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM");
		String startTime = sDateFormat.format(today);
		startTime=startTime+"-1 00:00:00";
		long day=3;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d1 = df.parse(startTime);
			Date d2 = new Date();
			long diff = d2.getTime() - d1.getTime();
			day=diff/(24*60*60*1000);
		} catch (Exception e) {
			// A parse failure falls back to 3, which skips deletion.
			day=3;
		}

		if(day<=1){
			NetTrafficDao dao=new NetTrafficDao(context);
			dao.delTraffics(null);
		}

	}

	/**
	 * 检查jpushRegistrationId 是否已经在本地记录
	 * 如果否，向服务器发送注册信息
	 */
	public void registPush(Context context) {
		// A bind request is already in flight.
		if (is_permition == false) {
			return;
		}
		String push_id=JPushInterface.getRegistrationID(context);
		// With no registration id yet, JPush is initialised again and a later heartbeat retries.
		if (TextUtils.isEmpty(push_id)) {
			// 未注册成功 调用JPushInit
			Wl01AppContext.iniJPush(context);
		} else {
			// 判断本地是否已经记录
			kv=new KVUsers(context);
			String pushId=kv.getPushId();
			// A stored push id means binding already succeeded, so nothing is sent.
			if(TextUtils.isEmpty(pushId)){
				sendPushId(context,push_id);
			}
		}
	}

	public void sendPushId(Context context, String push_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		MyUser myuser = MyUserManager.getInstance(context).getUser();
		// Only a logged-in user with a positive id is bound; otherwise no request is made and the
		// flag is left untouched.
		if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
			map.put("userId", myuser.getUserInfo().getUserId());
			// 推送的Id
			map.put("regId", push_id);
			ClientAPI.sendPushId(context, map, new ConnectServer(context,
					push_id));
		}
	}

	private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		String push_id = "";
		Context context;

		ConnectServer(Context context, String push_id) {
			this.push_id = push_id;
			this.context = context;
		}

		@Override
		public void onStart() {
			is_permition = false;
		}

		@Override
		public void onFinish() {
			is_permition = true;
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			if(reobj.getFlag() && reobj.getCode() == 200){
				// 注册成功
				MyUser myuser = MyUserManager.getInstance(context).getUser();
				if (myuser != null) {
					// Saving the id here stops later heartbeats from sending it again.
					kv.setPushId(push_id);

					// 启动后台服务
					context.startService(new Intent(context,
							BackgroundService.class));
					context.startService(new Intent(context
							, BaseDataService.class));
				}

			}

		}

		@Override
		public void onFailure(int code, String msg) {
			L.d("绑定极光id失败");
		}

	};




}
