// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; the activity a notification tap opens.
package com.umeng.message.component;

import android.app.Activity;

public class UmengNotificationClickActivity extends Activity {
}
