/*
 * Lets the user add authorized routes: it loads the driver region list, lets the user pick one
 * start city and any number of end cities, and posts them to the server. initData starts a
 * background thread that fills dataList and posts message 0 to MyHandler. On the main thread,
 * handleMessage hands that same list object to both fragments. The two fragments share one
 * container and are swapped by hide/show. The start city arrives through setSelectStartAddr, while
 * the end cities are found at save time by scanning dataList for cities whose end flag is set, so
 * both fragments must mark the shared objects. A successful save response closes the screen.
 */
package com.brimerio.ghy.bq.carnet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddNewAccreditLineRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加新的车网代授权路线
 */

public class AddNewAccreditLineActivity2 extends BaseActivity {

    private ImageView bt_title_bar_cancel;
    private TextView tv_title_bar_cancel_lab;
    private TextView tv_title_bar_title;
    private TextView tv_title_bar_save;
    private TextView tv_start_address;
    private TextView tv_end_address;
    private FrameLayout fl_container;
    private FragmentManager fm;
    private StartAddressFragment startAddrFragment;
    private EndAddressFragment endAddrFragment;
    /**
     * Record id read from the intent extras and sent as a string in the save request; it stays 0
     * when there are no extras or no "id" key.
     */
    private long id;
    private MyHandler myHandler;
    /**
     * Written by the loader thread in getCityData and read on the main thread after message 0
     * arrives, so it is null until loading finishes.
     */
    private List<DriverRegion> dataList; //车网代授权的区域数据
    /**
     * Set only by setSelectStartAddr; while it is null, addNewLines refuses to save.
     */
    private DriverRegion.DriverCity startAddress;//开始地址

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_new_accredit_line2);
    }

    @Override
    public void initUI() {
        // The loader thread in getCityData posts to this handler, so it must exist before
        // getCityData runs.
        myHandler = new MyHandler(this);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        tv_start_address = (TextView) findViewById(R.id.tv_start_address);
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText("添加授权路线");
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("保存");
        tv_title_bar_save.setOnClickListener(this);

        bt_title_bar_cancel = (ImageView) findViewById(R.id.bt_title_bar_cancel);
        bt_title_bar_cancel.setOnClickListener(this);

        tv_title_bar_cancel_lab = (TextView) findViewById(R.id.tv_title_bar_cancel_lab);
        tv_title_bar_cancel_lab.setOnClickListener(this);
        //初始化fragment
        startAddrFragment = new StartAddressFragment();
        endAddrFragment = new EndAddressFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Both fragments are added once and then toggled with hide/show, so each keeps its state
        // when the user switches tabs; the start fragment is shown first.
        transaction.add(R.id.fl_container, startAddrFragment);
        transaction.add(R.id.fl_container, endAddrFragment);
        transaction.hide(endAddrFragment);
        transaction.show(startAddrFragment);
        transaction.commit();
        // changeFragment reads the user-visible hint as the record of which fragment is on screen,
        // so it must be set to match the initial hide/show.
        endAddrFragment.setUserVisibleHint(false);
        startAddrFragment.setUserVisibleHint(true);
        // #ffb923 marks the active tab and #999999 the inactive one; onClick swaps these two
        // colours when the tabs change.
        tv_start_address.setTextColor(Color.parseColor("#ffb923"));
        tv_start_address.setOnClickListener(this);
        tv_end_address.setOnClickListener(this);

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is missing.
            id = bundle.getLong("id");
        }
        getCityData();
    }

    private void getCityData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the result reaches the UI only through message 0,
                // which MyHandler delivers to handleMessage.
                dataList = BaseInfoManager.getDriverRegion(AddNewAccreditLineActivity2.this);
                myHandler.sendEmptyMessage(0);
            }
        }).start();

    }

    private void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Preselects the first region so a region is marked when the fragments first draw; a
            // null or empty list skips this step.
            if (dataList != null && dataList.size() > 0) {
                dataList.get(0).setSelected(true);
            }
            // Both fragments get the same list object, which addNewLines later scans for the end
            // flags set on its cities.
            startAddrFragment.setCityData(dataList);
            endAddrFragment.setCityData(dataList);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils reports as too fast are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_title_bar_cancel:
            case R.id.tv_title_bar_cancel_lab:
                iActManage.finishActivity(this);
                break;
            case R.id.tv_end_address:
                tv_end_address.setTextColor(Color.parseColor("#ffb923"));
                tv_start_address.setTextColor(Color.parseColor("#999999"));
                changeFragment(endAddrFragment);
                break;
            case R.id.tv_start_address:
                tv_start_address.setTextColor(Color.parseColor("#ffb923"));
                tv_end_address.setTextColor(Color.parseColor("#999999"));
                changeFragment(startAddrFragment);
                break;
            case R.id.tv_title_bar_save:
                addNewLines();
                break;
        }
    }

    private void addNewLines() {
        // A connectivity result of 0 is treated as no network, and nothing is sent.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            showToastShort(getString(R.string.net_timeout_error));
            return;
        }
        if (startAddress == null) {
            showToastLong("请选择始发地");
            return;
        }
        List<DriverRegion.DriverCity> endAddrList = new ArrayList<>();
        // Collects every city, across all regions, whose end flag is set; selection order is not
        // kept, only list order.
        for (DriverRegion driverRegion : dataList) {
            for (DriverRegion.DriverCity driverCity : driverRegion.getCitys()) {
                if (driverCity.isSelectEnd()) {
                    endAddrList.add(driverCity);
                }
            }
        }
        if (endAddrList.size() == 0) {
            showToastLong("请选择目的地");
            return;
        }
        JSONArray jsonarray = new JSONArray();
        try {
            for (DriverRegion.DriverCity driverCity : endAddrList) {
                JSONObject jsonObject = new JSONObject();
                // Each entry pairs the city id, parsed to a long, with its back flag. For example,
                // cities "12" (back off) and "34" (back on) give
                // [{"endReg":12,"gb":false},{"endReg":34,"gb":true}]. If parsing throws, the array
                // keeps only the entries added before the exception, and the request still goes
                // out.
                jsonObject.put("endReg", Long.parseLong(driverCity.getId()));
                jsonObject.put("gb", driverCity.isSelectBack());
                jsonarray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The end cities travel as a single JSON string built from the array, next to the user id,
        // the record id and the start city id.
        AddNewAccreditLineRequest request = new AddNewAccreditLineRequest(myuser.getUserInfo().getUserId(), String.valueOf(id), startAddress.getId(), jsonarray.toString());
        ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallback());
    }

    /**
     * A transaction is committed only when the target fragment is not already marked visible, so
     * tapping the active tab again does nothing.
     */
    private void changeFragment(Fragment fragment) {
        if (fragment instanceof StartAddressFragment) {
            if (!fragment.getUserVisibleHint()) {
                fm.beginTransaction().hide(endAddrFragment).show(startAddrFragment).commit();
                endAddrFragment.setUserVisibleHint(false);
                fragment.setUserVisibleHint(true);
            }
        } else {
            if (!fragment.getUserVisibleHint()) {
                fm.beginTransaction().hide(startAddrFragment).show(endAddrFragment).commit();
                startAddrFragment.setUserVisibleHint(false);
                fragment.setUserVisibleHint(true);
            }
        }
    }


    //设置始发地
    public void setSelectStartAddr(DriverRegion.DriverCity item) {
        // Stores the city that addNewLines sends as the start and shows its name on the start tab.
        startAddress = item;
        tv_start_address.setText(item.getName());
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops a late loader result from reaching handleMessage after
        // the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static, and holding only a weak reference, so a queued message does not keep a destroyed
     * activity in memory.
     */
    private static class MyHandler extends Handler{
        private WeakReference<AddNewAccreditLineActivity2> reference;
        private MyHandler(AddNewAccreditLineActivity2 activity){
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            if(reference != null && reference.get() != null){
                reference.get().handleMessage(msg);
            }
        }
    }

    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // Success needs both the flag and code 200; on success the screen closes, and
            // otherwise the server description is shown and the screen stays open.
            if (res.getFlag() && res.getCode() == 200) {
                popDialog.hide();
                iActManage.finishActivity(AddNewAccreditLineActivity2.this);
            } else {
                popDialog.hide();
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            popDialog.hide();
            // An error code of 0 is reported as a lost connection; any other code shows the error
            // message.
            if (errorCode == 0) {
                showToastShort("网络已断开，请连接网络");
            } else {
                showToastLong(errorMsg);
            }
        }

        @Override
        public void onFinish() {

        }
    }
}
