/*
 * Shows a small untitled window that closes either on a tap of its root layout or on a broadcast
 * with the control action whose is_close_hide_act extra is true. Taps that ClickUtils reports as
 * fast clicks are ignored. The broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, so the close broadcast works only while the activity exists.
 */
package com.brimerio.ghy.bq.resident;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.ClickUtils;

/**
 * @description 隐藏的小窗口页面，可通过广播关闭
 */

public class HideActivity extends FragmentActivity{

    private DisplayMetrics mDisplayMetrics = new DisplayMetrics();

    private HideControlReceiver mBroadcastReceiver;

    /**
     * Senders must use this action and set ACTION_KEY_CLOSE_HIDE_ACT to true; the action alone
     * does not close the window.
     */
    public static final String BROADCAT_CONTROL_HIDE_ACT_ACTION = "com.smart4c.resident.control.hideAct.action";
    public static final String ACTION_KEY_CLOSE_HIDE_ACT = "is_close_hide_act";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hide_activity);
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        WindowManager wm = (WindowManager) getWindowManager();
        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        // The window is fixed at 100 by 100 pixels with y offset 0 and full opacity; the
        // attributes take effect through setAttributes.
        wmParams.y = 0;
        wmParams.height = 100;
        wmParams.width = 100;
        wmParams.alpha = 1.0f;
        getWindow().setAttributes(wmParams);

        LinearLayout root = (LinearLayout) findViewById(R.id.root_layout);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap reported as a fast click is ignored and the window stays open.
                if(ClickUtils.isFastClick()){
                    return;
                }
                finish();
            }
        });
        registerCtrlReceiver();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second unregister call do nothing.
        unregisterCtrlReceiver();
    }


    private void registerCtrlReceiver(){
        mBroadcastReceiver = new HideControlReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BROADCAT_CONTROL_HIDE_ACT_ACTION);
        registerReceiver(mBroadcastReceiver, mFilter);
    }


    private void unregisterCtrlReceiver(){
        if(mBroadcastReceiver != null){
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }



    private class HideControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, and a missing extra reads as false, so the window stays
            // open.
            if(intent == null){
                return;
            }
            if(intent.getAction().equals(BROADCAT_CONTROL_HIDE_ACT_ACTION)){
                boolean isClose = intent.getBooleanExtra(ACTION_KEY_CLOSE_HIDE_ACT,false);
                if(isClose){
                    finish();
                }
            }
        }
    }

}
