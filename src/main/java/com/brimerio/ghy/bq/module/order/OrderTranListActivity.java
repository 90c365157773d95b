/*
 * Shows three order lists (running, finished and expired) in a ViewPager, with a segment tab bar
 * kept in step with it, a search entry and a scan button. The selected page sets status, and the
 * search screen receives it as an extra. Scanning starts with a card check for the vehicle id
 * stored in KVUsers. A 200 code goes to the camera permission check and the scanner. Any other
 * code shows a dialog that either goes on to the scanner or hands off to VhcStatusManager. The
 * scanner's result comes back through onActivityResult, which takes the text after "=" as an order
 * id and opens OrderScanInfoActivity.
 */
package com.brimerio.ghy.bq.module.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.order.fragment.FailOrderFragment;
import com.brimerio.ghy.bq.module.order.fragment.FinishOrderFragment;
import com.brimerio.ghy.bq.module.order.fragment.RunOrderFragment;

import java.util.HashMap;

/**
 * Listens to its own pager so that swiping updates the tab bar, the search visibility and status.
 */
public class OrderTranListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private SegmentTabLayout tabLayout;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    private Button scanBtn;
    private ViewPager pager;
    private ViewPagerAdapter adapter;
    private LinearLayout ll_search;
    /**
     * Holds 1, 2 or 3 for pages 0, 1 or 2. It starts at 1 to match the first page, which is shown
     * before any page event.
     */
    private int status = 1;
    /**
     * The tab bar labels. The length of this array also sets the adapter's page count, so the two
     * always agree.
     */
    private String[] tab_names = {"运作单","完成单","失效单"};
    private CustomDialog1 dialog1;
    @Override
    public void onClick(View v) {
        // A tap that ClickUtils reports as a rapid repeat is dropped. A double tap on scan then
        // cannot start two card checks.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel://返回
                iActManage.finishActivity(this);
                break;
            case R.id.btn_title_bar_save://扫描
                checkCard();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, ResearchOrderActivity.class);
                // Passes the status of the page selected last, for example 2 while the finished
                // list is shown.
                intent.putExtra("status", status);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only onSuccess acts. A failed request ends with no message and no scan, because the other
     * callbacks are empty.
     */
    private void checkCard() {
        final HashMap<String, Object> parMap = new HashMap<>();
        KVUsers users = new KVUsers(this);
        int vhcId = users.getVhcId();
        // The id is sent as text, so a vehicle id of 15 goes out as "15".
        parMap.put("vhcId",vhcId+"");
        ClientAPI.checkCard(this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BaseResponse res = new BaseResponse(response);
                // Only code 200 leads to the camera. Any other code, even one of the 2xx family,
                // shows the dialog.
                if (res.getCode() == 200) {
                    checkCameraPermission();
                } else {
                    showDialog();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_tranlist);
    }

    @Override
    public void initUI() {
        tabLayout = (SegmentTabLayout) findViewById(R.id.tabLayout);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        scanBtn = (Button) findViewById(R.id.btn_title_bar_save);
        scanBtn.setVisibility(View.VISIBLE);
        scanBtn.setText("扫一扫");
        scanBtn.setTextColor(Color.RED);
        scanBtn.setOnClickListener(this);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        tv_title_bar_title.setText(getString(R.string.order_run_list));
        tv_title_bar_cancel.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        pager.setOffscreenPageLimit(3);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The pager drives the tab bar through onPageSelected. The tab select listener below
        // drives the pager in the other direction, and together they keep the two in step.
        pager.addOnPageChangeListener(this);
        tabLayout.setTabData(tab_names);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {
        // A non-empty "runorder" extra opens the finished page. The page change goes through
        // onPageSelected, which sets status to 2.
        Bundle bdata = getIntent().getExtras();
        if (bdata != null) {
            String runorder = bdata.getString("runorder");
            if (!TextUtils.isEmpty(runorder)) {
                pager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Needed when the user swipes, because the tab bar does not follow the pager by itself.
        tabLayout.setCurrentTab(position);
        switch (position) {
            case 0://运作单
                status = 1;
                ll_search.setVisibility(View.VISIBLE);
                break;
            case 1://完成单
                status = 2;
                ll_search.setVisibility(View.VISIBLE);
                break;
            case 2://失效单
                status = 3;
                // The search entry is hidden on the expired page, so status 3 is never passed to
                // the search screen by a tap.
                ll_search.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds a new list fragment for each position and takes its titles from tab_names.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_names[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for a position outside 0 to 2. getCount caps positions at 2, so the pager
            // never asks for one.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new RunOrderFragment();
                    break;
                case 1:
                    fragment = new FinishOrderFragment();
                    break;
                case 2:
                    fragment = new FailOrderFragment();
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return tab_names.length;
        }

        //返回 POSITION_NONE，数据刷新时所有页面都会重建
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked. That is enough because checkCameraPermission requests
        // only CAMERA. If the user denies it, nothing further happens.
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA)&&grantResults[0] ==PackageManager.PERMISSION_GRANTED){
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.initiateScan();
        }
    }

    //检测摄像头权限
    private void checkCameraPermission() {
        // When the camera permission is not granted, the code requests it. When it is granted,
        // it starts the scanner without requesting again.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is never checked. The callback matches on the permission name
            // instead.
            ActivityCompat.requestPermissions(this, new String[]{Manifest
                    .permission.CAMERA}, 0);
        } else {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.initiateScan();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for results that did not come from the scanner, and those take the else
        // branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show();
            } else {
                String contents = result.getContents();
                // "a?orderId=123" gives "123", and "a=b=c" gives "b". Text with no "=" gives no
                // id, and then nothing opens and no message is shown.
                String[] datas = contents.split("=");
                String orderId = datas.length > 1 ? datas[1] : null;
                if (orderId != null) {
                    Intent intent = new Intent(this, OrderScanInfoActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The dialog is kept in a field so that the button listeners can dismiss it. Each call makes a
     * new dialog.
     */
    private void showDialog() {
        dialog1 = new CustomDialog1(this);
        dialog1.showDialog2("提示", "您证件不齐，是否需要上传", "稍后上传","立即上传" , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button goes to the scanner despite the failed card check.
                dialog1.dismiss();
                checkCameraPermission();
            }
        },new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // Sets the status that VhcStatusManager works from before it opens the next screen
                // from this activity.
                VhcStatusManager.setVs(HomeActivity.VS);
                VhcStatusManager.openActivity2(OrderTranListActivity.this);
            }
        });
    }
}
