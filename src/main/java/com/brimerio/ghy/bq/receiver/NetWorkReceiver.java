/*
 * Tracks mobile-data traffic per connection session. On each broadcast it starts ResidentService
 * and then checks whether the mobile network is connected. On connect it stores a start time and
 * baseline byte counters (this app's UID and all mobile traffic) in KVTraffic and sets an open
 * flag. On disconnect, or when another receiver calls closeMobileTriffic, it clears the flag,
 * subtracts the baselines from the current counters and inserts the session into NetTrafficDao.
 * The KVTraffic open flag is the shared state that keeps the first baseline across repeated
 * connect broadcasts and lets only one close per session record anything.
 */
package com.brimerio.ghy.bq.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.brimerio.ghy.bq.db.dao.NetTrafficDao;
import com.brimerio.ghy.bq.db.sharedpreferences.KVTraffic;
import com.brimerio.ghy.bq.resident.ResidentService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * Scratch values set by openMobileTriffic; closeMobileTriffic and getCTriffics read the copies
     * persisted in KVTraffic, not these fields.
     */
    private String startTime;
    private long traffic_app;
    private long traffic_all;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is started on every broadcast, whatever the network state.
        startLocationService(context);

        // The else branch runs on every non-mobile-connected broadcast, but closeMobileTriffic
        // does nothing unless a session is open.
        if (isConnectedMTriffic(context)) {
            openMobileTriffic(context);
        } else {
            closeMobileTriffic(context);
        }
    }

    /**
     * 开启定位后台组件
     */

    private void startLocationService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ResidentService.class);
        context.startService(intent);
    }

    /**
     * 当前网络状态为mobile连接并且已连接上返回true，否则为false
     */

    public static boolean isConnectedMTriffic(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile network type is checked, so a Wi-Fi connection counts as not connected;
        // a null info (no mobile network on the device) also gives false.
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    /**
     * 保存开启数据连接时间及该时间流量
     */

    private void openMobileTriffic(Context context) {
        // If a session is already open, the earlier baseline is kept, so repeated connect
        // broadcasts do not restart the count.
        if (new KVTraffic(context).getOpenFlag()) return;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        startTime = sDateFormat.format(new Date());
        traffic_app = getAppMTriffic(context);
        traffic_all = getAllMTriffic();
        KVTraffic kvObj = new KVTraffic(context);
        kvObj.saveTraffic(traffic_app, traffic_all, startTime);
        // The flag is set only after the baseline is saved, so readers that see the flag also find
        // a baseline.
        kvObj.setOpenFlag(true);
    }

    /**
     * 保存关闭数据连接时间及该时间流量
     */

    public static void closeMobileTriffic(Context context) {
        KVTraffic kvObj = new KVTraffic(context);
        if (kvObj.getOpenFlag()) {
            // Clearing the flag first means a second close call, such as a shutdown after a
            // disconnect, inserts nothing.
            kvObj.setOpenFlag(false);
            // A counter reset by a reboot can make these differences negative. They are floored
            // at 0, as in getCTriffics.
            long traffic_app = getAppMTriffic(context) - kvObj.getTrafficApp();
            long traffic_all = getAllMTriffic() - kvObj.getTrafficAll();
            if (traffic_app < 0) traffic_app = 0;
            if (traffic_all < 0) traffic_all = 0;
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endTime = sDateFormat.format(new Date());
            NetTrafficDao dbObject = new NetTrafficDao(context);
            // Example: a stored all-traffic baseline of 5000 bytes with a current counter of 12000
            // stores 7000, with the start time saved at open and the end time taken now.
            dbObject.insertTraffic(traffic_app, traffic_all, kvObj.getStartTime(), endTime);
        }
    }

    /**
     * 当前数据连接期间的流量值（应用流量、总流量）
     */

    public static ArrayList<Long> getCTriffics(Context context) {
        ArrayList<Long> temp = new ArrayList<Long>();
        long traffic_app = 0;
        long traffic_all = 0;
        KVTraffic kvObj = new KVTraffic(context);
        if (kvObj.getOpenFlag()) {
            Long ltemp1 = getAppMTriffic(context);
            Long ltemp2 = getAllMTriffic();
            // Current counters are floored at 0 before subtracting, since TrafficStats returns -1
            // where unsupported and the sums here can reach -2.
            if (ltemp1 <= 0) ltemp1 = 0L;
            if (ltemp2 <= 0) ltemp2 = 0L;
            traffic_app = ltemp1 - kvObj.getTrafficApp();
            traffic_all = ltemp2 - kvObj.getTrafficAll();
            if (traffic_app <= 0) traffic_app = 0;
            if (traffic_all <= 0) traffic_all = 0;
        }
        // The list always holds two values, index 0 for app traffic and index 1 for all traffic,
        // and both are 0 when no session is open.
        temp.add(traffic_app);
        temp.add(traffic_all);
        return temp;
    }

    /**
     * 获取本应用流量包含上传和下载
     */

    public static long getAppMTriffic(Context context) {
        // Received and sent bytes for the app's UID are added; the UID comes from getAppId, which
        // is called once for each counter.
        long down_total = TrafficStats.getUidRxBytes(getAppId(context));
        long up_total = TrafficStats.getUidTxBytes(getAppId(context));
        return down_total + up_total;
    }

    /**
     * 获取手机移动网络总流量包含上传和下载
     */

    public static long getAllMTriffic() {
        long down_total = TrafficStats.getMobileRxBytes();
        long up_total = TrafficStats.getMobileTxBytes();
        // Sums mobile-interface bytes in both directions over all apps.
        return down_total + up_total;
    }

    /**
     * 获取应用ID
     */

    public static int getAppId(Context context) {
        KVTraffic kvObj = new KVTraffic(context);
        int id = kvObj.getAppId();
        // A stored 0 means no cached UID, so the running processes are searched for one whose name
        // equals the package name and its uid is cached; if none matches, 0 is returned and the
        // search repeats on the next call.
        if (id == 0) {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = mActivityManager.getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (context.getPackageName().equals(appProcess.processName)) {
                    id = appProcess.uid;
                    kvObj.setAppId(id);
                    break;
                }
            }
        }
        return id;
    }
}
