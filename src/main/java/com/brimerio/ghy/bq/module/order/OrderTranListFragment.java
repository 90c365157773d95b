/*
 * Puts the same three order lists inside a fragment, using the child fragment manager and a
 * PagerTab strip. The back button is hidden, and a search icon opens ResearchOrderActivity with
 * the status of the current page. The adapter records each page it creates, so getFragment can
 * return the live instances. initData chooses the starting page from the host activity's intent.
 * It also clears the flag that makes onPageSelected ignore page events before then.
 */
package com.brimerio.ghy.bq.module.order;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.PagerTab;
import com.brimerio.ghy.bq.module.order.fragment.FailOrderFragment;
import com.brimerio.ghy.bq.module.order.fragment.FinishOrderFragment;
import com.brimerio.ghy.bq.module.order.fragment.RunOrderFragment;

public class OrderTranListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    private ImageView iv_search;
    private ViewPager pager;
    /**
     * Each of these is set in the adapter's getItem when the page is created. It stays null until
     * then and is replaced whenever the adapter creates the page again.
     */
    private RunOrderFragment fragment0;
    private FinishOrderFragment fragment1;
    private FailOrderFragment fragment2;
    /**
     * Reset on each view creation and cleared in initData, so only a page event arriving before
     * initData is skipped.
     */
    private boolean isFirstCreate = true;
    /**
     * Search status: 1, 2 or 3 for pages 0, 1 or 2. A page event arriving before initData does not
     * change it.
     */
    private int status = 1;
    @Override
    public void onClick(View v) {
        if(ClickUtils.isFastClick())return;
        switch(v.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(act,ResearchOrderActivity.class);
                intent.putExtra("status",status);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Reset on every view creation, so a page event sent while the new view is being set up is
        // ignored again.
        isFirstCreate = true;
        View view = inflater.inflate(R.layout.activity_order_tranlist, container, false);
        tv_title_bar_title = (TextView) view.findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) view.findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title.setText(getString(R.string.order_run_list));
        tv_title_bar_cancel.setOnClickListener(this);
        tv_title_bar_cancel.setVisibility(View.GONE);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(this);
        PagerTab tabs = (PagerTab) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        // With three pages, every page stays alive, so the references kept in the adapter remain
        // in use while the pager holds them.
        pager.setOffscreenPageLimit(3);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // Page events reach onPageSelected through the tab strip's listener, not from the pager
        // directly.
        tabs.setOnPageChangeListener(this);
        return view;
    }

    @Override
    public void initData() {
        isFirstCreate = false;
        // Reads the host activity's intent. A non-empty "runorder" selects page 1. Extras without
        // it leave the page unchanged, and no extras select page 0.
        Bundle bdata = getActivity().getIntent().getExtras();
        if(bdata!=null){
            String runorder = bdata.getString("runorder");
            if (!TextUtils.isEmpty(runorder)) {
                pager.setCurrentItem(1);
            }
        }else{
            pager.setCurrentItem(0);
        }

    }


    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * These labels are used only by this fragment's tab strip. Their count sets the number of
         * pages.
         */
        private String[] tab_names = { "运作单", "完成单", "失败运单"};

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
                    fragment = new RunOrderFragment();
                    // Kept so that getFragment can return the instance the pager is showing.
                    fragment0 = (RunOrderFragment) fragment;
                    break;
                case 1:
                    fragment = new FinishOrderFragment();
                    fragment1 = (FinishOrderFragment) fragment;
                    break;
                case 2:
                    fragment = new FailOrderFragment();
                    fragment2 = (FailOrderFragment) fragment;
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

    /**
     * Returns the last instance the adapter created for a position. The result is null before that
     * page is created, or for a position outside 0 to 2.
     */
    public Fragment getFragment(int position){
        BaseFragment fragment = null;
        switch (position){
            case 0:
                fragment = fragment0;
                break;
            case 1:
                fragment = fragment1;
                break;
            case 2:
                fragment = fragment2;
                break;
        }
        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Skips one page event arriving between view creation and initData, so such a selection
        // leaves status unchanged.
        if(isFirstCreate){
            isFirstCreate = false;
            return;
        }
        switch (arg0) {
            case 0://运作单
                status = 1;
                break;
            case 1://完成单
                status = 2;
                break;
            case 2://失效单
                status = 3;
                break;
        }
    }

}
