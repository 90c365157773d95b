package com.brimerio.ghy.bq.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @类名称:  NetWorkSpeedUtils.java   手机流量的工具类
 *
 */
public class NetWorkSpeedUtils {
    private Context context;
    private Handler mHandler;

    public NetWorkSpeedUtils(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    /** 记录最后一次的流量 */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private Timer timer;

    /**
     * Runs on the Timer's own thread, not the UI thread, so the result goes back through mHandler
     * instead of touching views.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            showNetSpeed();
        }
    };

    /*启用显示网速的Handler*/
    public void startShowNetSpeed(){
        // Baseline taken before scheduling so the first tick, one second later, measures a real
        // one-second interval rather than total traffic since boot.
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        // Each call creates a new Timer, and a TimerTask can only be scheduled once, so calling
        // this a second time throws IllegalStateException.
        timer = new Timer();
        timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
    }

    /** Stops the timer started by startShowNetSpeed; call it when the screen is destroyed. */
    public void stopShowNetSpeed() {
        if (timer != null) {
            timer.cancel();
        }
    }
    /**
     *
     * 获取当前的网速：
     * 1.Traffic（流量）
     * 2.TotalRxBytes（接收字节总数）
     * 3.getApplicationInfo（获得应用信息）
     * 4.uid（应用的用户ID）
     */
    //@TargetApi作用为：指定代码可适用的最低 API 级别。工具忽略 @TargetApi 中指定的条目。
    //使用 TrafficStats 类收集数据流量的基本数据后，可能需要跟踪随着时间推移的许多网络数据使用情况。
    @TargetApi(Build.VERSION_CODES.FROYO)
    private long getTotalRxBytes() {
        //返回特定UID接收的字节数。
        //如果该UID的值超出范围，则返回UNSUPPORTED。 在某些硬件设备上，您可能需要校准字节计数，以匹配呈现给用户界面的值。
        //返回的值是自系统引导之后的字节，如果发生溢出将重置。
        //getApplicationInfo获取当前程序信息，具体存储的内容是在清单文件中的applicaiton所包含的所有内容
        //uid -- 要获取字节计数的UID，由applicationInfo提供，获取当前程序的UID
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid)==TrafficStats.UNSUPPORTED? 0:(TrafficStats.getTotalRxBytes()/1024);//转为KB
    }
    /**
     * 调用Handler进行处理
     */
    private void showNetSpeed() {
        // Values are in KB, so the printed figure is KB per second even though the label says
        // kb/s.
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        long speed = 0;
        long speed2 = 0;
        try {
            // Example: 300 KB over 1000 ms gives 300; over 1500 ms gives 200. A zero time gap
            // makes the division throw, and speed then stays 0.
            speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This is the first decimal digit of the same division: 250 KB over 1500 ms gives 166
            // and a tenths digit of 6, which is shown as "166.6".
            speed2 = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 % (nowTimeStamp - lastTimeStamp)) * 10 / (nowTimeStamp - lastTimeStamp);//毫秒转换
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The baseline moves forward only after both values are computed, so each tick measures
        // just the interval since the previous tick.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        Message msg = mHandler.obtainMessage();
        // Receivers of mHandler tell the speed update apart by what == 100.
        msg.what = 100;
        msg.obj = String.valueOf(speed)+"."+String.valueOf(speed2) + " kb/s";
        mHandler.sendMessage(msg);//更新界面
    }
}
