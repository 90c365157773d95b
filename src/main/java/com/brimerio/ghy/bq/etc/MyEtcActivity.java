/*
 * Shows one ETC card's summary and two paged lists of its consumption and recharge records.
 * createActivity sets the layout, initUI binds the views and links the segment tabs to the
 * ViewPager, and initData reads the etc_id extra and requests the summary. The same etcId goes to
 * both page fragments in their arguments. RequestCallback writes the returned card number and
 * amounts into the views bound in initUI.
 */
package com.brimerio.ghy.bq.etc;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.EtcBaseDataRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.SdEtc;
import com.brimerio.ghy.bq.etc.fragment.EtcConsumeFragment;
import com.brimerio.ghy.bq.etc.fragment.EtcRechargeFragment;

/**
 * 我的ETC
 */
public class MyEtcActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The tab labels also fix the page count and order: index 0 is the EtcConsumeFragment page and
     * index 1 the EtcRechargeFragment page in getItem.
     */
    private String tab_names[] = {"消费记录", "充值记录"};

    private SegmentTabLayout tabLayout;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;

    private TextView tv_no;
    private TextView tv_recharge_amount;
    private TextView tv_consume_amount;
    private TextView tv_current_amount;
    private ViewPager pager;

    private int etcId;

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags are ignored, so a quick double tap does not run
        // the close action twice.
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.iv_title_bar_cancel) {
            iActManage.finishActivity(this);
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_etc_my);
    }

    @Override
    public void initUI() {
        tabLayout = (SegmentTabLayout) findViewById(R.id.tabLayout);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title.setText("我的ETC");
        tv_title_bar_cancel.setOnClickListener(this);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_recharge_amount = (TextView) findViewById(R.id.tv_recharge_amount);
        tv_consume_amount = (TextView) findViewById(R.id.tv_consume_amount);
        tv_current_amount = (TextView) findViewById(R.id.tv_current_amount);
        pager = (ViewPager) findViewById(R.id.pager);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs instead of
        // rebuilding them.
        pager.setOffscreenPageLimit(2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Tabs and pager are synced both ways: this listener moves the tab when a page is swiped,
        // and the tab listener below moves the pager.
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
        // The launching Intent must carry extras, because getExtras returns null otherwise; a
        // missing etc_id key reads as 0.
        etcId = this.getIntent().getExtras().getInt("etc_id");
        getEtcData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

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
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new EtcConsumeFragment();
                    break;
                case 1:
                    fragment = new EtcRechargeFragment();
                    break;
                default:
                    break;
            }
            // Each new fragment gets the current etcId in its arguments under etc_id, the same key
            // the activity reads from its Intent.
            Bundle bundle = new Bundle();
            bundle.putInt("etc_id", etcId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tab_names.length;
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as changed on
         * notifyDataSetChanged, so it rebuilds the fragments rather than reusing them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 查询ETC数据
     */
    private void getEtcData() {
        // The request is built from etcId alone. Its result arrives in RequestCallback, which
        // updates the summary views or shows a failure message.
        EtcBaseDataRequest nReq = new EtcBaseDataRequest(etcId);
        ClientAPI.requestAPIServer(this, nReq.getMap(), new RequestCallback());
    }

    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String response) {
            BaseResponse reobj = new BaseResponse(response);
            // Only a response with flag true and code 200 updates the views; any other response
            // leaves them as they were, with no message.
            if (reobj.getFlag() && reobj.getCode() == 200) {
                SdEtc sdEtc = GsonUtils.fromJson(reobj.getData(), SdEtc.class);
                tv_recharge_amount.setText(sdEtc.getRehcargeAmount().setScale(2) + "元");
                tv_consume_amount.setText(sdEtc.getConsumeAmount().setScale(2) + "元");
                tv_current_amount.setText(sdEtc.getCurrentAmount().setScale(2) + "元");
                tv_no.setText(sdEtc.getNo());
            } else {
                return;
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Transport or server failures show the message from the HTTP layer as a long toast.
            showToastLong(msg);
        }
    }
}
