/*
 * Shows an order list screen with a segmented tab bar and a ViewPager that are kept in step, where
 * each page holds a child fragment for one group of orders. It also has a message entry whose
 * badge dot is driven by a count fetched from the server. initView builds the views and links the
 * two directions of the sync: a tab tap moves the pager, and onPageSelected moves the tab, records
 * a status code and shows or hides the search bar. initData asks for the message count only when a
 * logged-in user with user info is present.
 */
package com.brimerio.ghy.bq.module.order;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.MessageGetNoRequest;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.im.ListMsgActivity;
import com.brimerio.ghy.bq.module.order.fragment.FailOrderFragment;
import com.brimerio.ghy.bq.module.order.fragment.FinishOrderFragment;
import com.brimerio.ghy.bq.module.order.fragment.RunOrderFragment;

public class MainOrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter adapter;

    /**
     * Holds 1, 2 or 3 for pages 0, 1 and 2, set in onPageSelected; it starts at 1 to match the
     * first page shown.
     */
    private int status = 1;
    /**
     * The array length sets the page count in getCount, and its index order must match the switch
     * in getItem, or tab labels and page fragments fall out of step.
     */
    private String[] tab_names = new String[]{"运作单", "完成单", "无效单"};
    private SegmentTabLayout tabLayout;
    private ViewPager pager;
    private LinearLayout ll_search;
    private View layout_message;
    private View v_msg_tip;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_order_tranlist, container, false);
        tabLayout = (SegmentTabLayout) view.findViewById(R.id.tabLayout);
        v_msg_tip = view.findViewById(R.id.v_msg_tip);
        (layout_message = view.findViewById(R.id.layout_message)).setOnClickListener(this);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        pager = (ViewPager) view.findViewById(R.id.pager);
        //设置viewpager保留界面不重新加载的页面数量
        pager.setOffscreenPageLimit(3);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the host activity's.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        tabLayout.setTabData(tab_names);
        // A tab tap only moves the pager; the status and search-bar changes happen in
        // onPageSelected, which the pager calls when the page actually changes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return view;
    }

    @Override
    public void initData() {
        // getMsgNo reads myuser.getUserInfo().getUserId() without checks, so both values must be
        // non-null before it is called.
        if (myuser != null && myuser.getUserInfo() != null) {
            getMsgNo();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_message) {//消息提醒
            // Without a user, the login flow starts and the badge dot is left as it is.
            if (myuser == null) {
                needLogin();
                return;
            }
            // The dot is hidden before the message list opens, without asking the server again for
            // the count.
            setMsgTipVisibility(View.GONE);
            startActivity(ListMsgActivity.class);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
        // For example, swiping to page 2 sets status to 3 and hides the search bar. Any position
        // other than 0 to 2 leaves both unchanged.
        switch (position) {
            case 0:
                status = 1;
                ll_search.setVisibility(View.VISIBLE);
                break;
            case 1:
                status = 2;
                ll_search.setVisibility(View.VISIBLE);
                break;
            case 2:
                status = 3;
                ll_search.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * getItem builds a new fragment on each call, and the state adapter keeps or restores the
     * saved state of pages it removes.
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
            // Positions outside 0 to 2 would return null, but getCount limits the pager to three
            // positions.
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

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page
            // rather than keep the existing fragments.
            return POSITION_NONE;
        }
    }

    private CustomDialog1 dialog1;

    /**
     * The first button dismisses the dialog and goes on to the camera permission or scan step. The
     * second sets the vehicle status from HomeActivity.VS and opens the screen through
     * VhcStatusManager, which requires the host to be a HomeActivity.
     */
    private void showDialog() {
        dialog1 = new CustomDialog1(getActivity());
        dialog1.showDialog2("提示", "您证件不齐，是否需要上传", "稍后上传", "立即上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                checkCameraPermission();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                VhcStatusManager.setVs(HomeActivity.VS);
                VhcStatusManager.openActivity2((HomeActivity) getActivity());

            }
        });
    }

    private void checkCameraPermission() {
        // When no rationale is due, the camera permission is requested with request code 0;
        // otherwise a ZXing scan is started straight away.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
            intentIntegrator.initiateScan();
        }
    }

    private void setMsgTipVisibility(int visible) {
        // The null check keeps the network callback and click handler from failing if the dot view
        // is not bound.
        if (v_msg_tip != null)
            v_msg_tip.setVisibility(visible);
    }

    private void getMsgNo() {
        // The numeric user id is turned into a string by concatenation with an empty string.
        MessageGetNoRequest nReq = new MessageGetNoRequest("" + myuser.getUserInfo().getUserId());
        ClientAPI.requestAPIServer(act, nReq.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BaseResponse res = new BaseResponse(response);
                // If the flag is false, or the request fails, the dot keeps its current state.
                if (res.getFlag()) {
                    if (TextUtils.isEmpty(res.getData())) {
                        setMsgTipVisibility(View.GONE);
                        return;
                    }

                    MsgNo noClass = GsonUtils.fromJson(res.getData(), MsgNo.class);
                    // For example, cnt 3 shows the dot and cnt 0 hides it.
                    if (noClass.getCnt() > 0) {
                        setMsgTipVisibility(View.VISIBLE);
                    } else {
                        setMsgTipVisibility(View.GONE);
                    }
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

    /**
     * Gson target for the count response; the JSON key cnt fills the field by matching its name.
     */
    private class MsgNo {
        int cnt;

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }
    }

}
