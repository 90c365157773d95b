/*
 * Handles JPush broadcasts. Only custom messages cause any action; registration,
 * notification-received and notification-opened events are only logged. A custom message is
 * ignored when its code is empty or its extras do not parse. When no user is logged in, it shows a
 * login notification and stores the car number. When a user is logged in, messages for other user
 * ids are dropped. "exceptional_login" logs the user out and opens a login screen; other codes
 * notify through the message list, and any code except "j_custom" also broadcasts the list-refresh
 * action.
 */
package com.brimerio.ghy.bq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BasePush;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.PushInfo;
import com.brimerio.ghy.bq.module.im.Notifications;
import com.brimerio.ghy.bq.module.im.OpenMsgActivity;
import com.brimerio.ghy.bq.module.person.LoginNoAccountActivity;
import com.brimerio.ghy.bq.module.person.LoginWithAccountActivity;

/**
 * 自定义接收器
 *
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			L.d("Push用户注册成功");
		}
		else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			L.d("接受到推送下来的自定义消息");
			// 收到自定义消息
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			L.d("[MyReceiver] 用户点击打开了通知");
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			L.d("[MyReceiver] 接收到推送下来的通知");
		} else {
			L.d("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Notification ids are read as int and connection changes as boolean; every other key is
		// read as a string.
		StringBuilder sb = new StringBuilder();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
					sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
				} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
					sb.append("\nkey:" + key + ", value:"
							+ bundle.getBoolean(key));
				} else {
					sb.append("\nkey:" + key + ", value:"
							+ bundle.getString(key));
				}
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		String title = bundle
				.getString(JPushInterface.EXTRA_TITLE);
		String message = bundle
				.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle
				.getString(JPushInterface.EXTRA_EXTRA);
		BasePush base=new BasePush(extras);
		// The code comes from the raw extras JSON; without one the message is ignored.
		if(TextUtils.isEmpty(base.getCode())){
			return;
		}
		MyUser myuser = MyUserManager.getInstance(context).getUser();
		// An abnormal-login notice for a device with no logged-in user is dropped before any
		// notification is shown.
		if(myuser==null&&"exceptional_login".equals(base.getCode())){
			return;
		}
		// 本人的推送
		PushInfo pinfo = GsonUtils.fromJson(extras, PushInfo.class);
		if (pinfo == null) {
			return;
		}

		KVUsers tuse = new KVUsers(context);
		if (myuser == null) {// 没有登陆
			// 登陆的notify
			Notifications.notify(2, context,
					LoginWithAccountActivity.class, title,
					message);
			// This stored car number later decides which login screen login() opens.
			tuse.saveCarNo(pinfo.getCar());
			tuse.saveNoticeS(Notifications.Notification_Id);
			return ;
		}
		// 对自己的信息做处理
		if (myuser.getUserInfo().getUserId() !=pinfo.getUserId()) {
			return ;
		}
		if ("exceptional_login".equals(base.getCode())) {
			// 账号异常登陆 弹出登陆界面(移除本地的数据)
			Notifications.notify(3, context,
					LoginWithAccountActivity.class, title,
					message);
			tuse.saveNoticeS(Notifications.Notification_Id);
			// Clears the stored user, empties the token and finishes all tracked activities before
			// reopening login.
			MyUserManager.getInstance(context).exits();
			ClientAPI.setCurrentToken(context, "");
			IActivityManager.getInstance().finishAll();
			login();
		} else {
			// 消息列表
			Bundle mbundle = new Bundle();
			mbundle.putString(JPushInterface.EXTRA_EXTRA, extras);
			Notifications.notify(0, context,OpenMsgActivity.class, title, message, mbundle);
			tuse.saveLNoticeS(Notifications.Notification_Id);
			// "j_custom" messages only raise a notification; every other code also refreshes
			// listening screens.
			if (!"j_custom".equals(base.getCode())) {
				freshActivity(base, context);
			}
		}
	}

	public void login() {
		KVUsers kvUser = new KVUsers(Wl01AppContext.getContext());
		Bundle data = new Bundle();
		data.putBoolean("is_show_back", true);
		Intent intent = new Intent();
		// NEW_TASK is needed because the activity is started from the application context, not
		// from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(data);
		/**
		 * 没有登陆状态
		 */
		if (TextUtils.isEmpty(kvUser.getCarNo())) {
			intent.setClass(Wl01AppContext.getContext(),
					LoginNoAccountActivity.class);
			Wl01AppContext.getContext().startActivity(intent);
		} else {
			intent.setClass(Wl01AppContext.getContext(),LoginWithAccountActivity.class);
			Wl01AppContext.getContext().startActivity(intent);
		}
	}

	// 类推送刷新页面
	private void freshActivity(BasePush base, Context context) {
		Intent intent = new Intent();
		// FreightWaitRecordPresenter listens for this action and reloads its list when it arrives.
		intent.setAction("com.brimerio.ghy.bq.refresh_tran_push");
		context.sendBroadcast(intent);

	}

}
