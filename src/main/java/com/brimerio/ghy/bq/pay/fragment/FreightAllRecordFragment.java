/*
 * Shows freight records in a pull-to-refresh list and serves as the view side of a presenter pair:
 * it builds the widgets, while the FreightAllRecordPresenter it creates drives them through the
 * IFreightAllRecordView methods (adapter, listeners, labels, refresh completion and a progress
 * dialog). The setters use lv_list, the label proxies and popDialog, all set in initView, so they
 * must not be called before it. The presenter is created in initData and is used by onStart and
 * onDestroy, so initData must run before either of them. Each onStart asks the presenter for the
 * records again.
 */
package com.brimerio.ghy.bq.pay.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.presenter.IFreightAllRecordPresenter;
import com.brimerio.ghy.bq.presenter.impl.FreightAllRecordPresenter;
import com.brimerio.ghy.bq.view.IFreightAllRecordView;

public class FreightAllRecordFragment extends BaseFragment implements IFreightAllRecordView {

    private IFreightAllRecordPresenter freightRecordPresenter;
    /**
     * The single list widget; every adapter and listener the presenter supplies is attached here.
     */
    private PullToRefreshListView lv_list;
    protected PopDialog popDialog;
    /**
     * Proxies for the loading text: startLabels covers only the pull-down header, endLabels only
     * the pull-up footer.
     */
    private ILoadingLayout startLabels, endLabels;

    public FreightAllRecordFragment() {

    }

    /**
     * Takes no arguments, since the presenter fetches its own data.
     */
    public static FreightAllRecordFragment newInstance() {
        FreightAllRecordFragment newFragment = new FreightAllRecordFragment();
        return newFragment;
    }

    //创建视图
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        View view = inflater.inflate(R.layout.activity_pay_list, container, false);
        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_tran);
        // The dialog is built from the host activity, so getActivity() must be non-null when this
        // runs.
        popDialog = new PopDialog(getActivity());
        startLabels = lv_list.getLoadingLayoutProxy(true, false);
        endLabels = lv_list.getLoadingLayoutProxy(false, true);
        return view;
    }

    @Override
    public void initData() {
        //Presenter只负责逻辑的处理
        freightRecordPresenter = new FreightAllRecordPresenter(this);//presenter的初始化及管理
        // The presenter gets this fragment as its view, so its callbacks arrive at the methods
        // below; init runs straight after construction.
        freightRecordPresenter.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen fetches the records again; without an
        // earlier initData call the field is still null and this throws.
        freightRecordPresenter.getFreightRecordInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter end its own work once the fragment is torn down.
        freightRecordPresenter.onDestroy();
    }

    //给listview设置adapter
    @Override
    public void setAdapter(BaseAdapter baseAdapter) {
        lv_list.setAdapter(baseAdapter);
    }

    //显示短暂的Toast
    @Override
    public void showToastShort(String content) {
        // Only forwards to BaseFragment so the view interface is met.
        super.showToastShort(content);
    }

    //处理事件的响应
    @Override
    public void onClick(View v) {

    }

    //为listview设置触摸item的监听事件
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        lv_list.setOnItemClickListener(onItemClickListener);
    }

    //为ListView set上下拉的监听事件
    @Override
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2 onRefreshListener) {
        lv_list.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void setOnPMoreListener(PullToRefreshListView.PMoreListener pMoreListener) {
        // A separate listener from OnRefreshListener2, passed straight to the list.
        lv_list.setOnPMoreListener(pMoreListener);
    }

    //设置下拉时的标签显示
    @Override
    public void setStartLabels(String pullLabel, String refreshingLabel, String releaseLabel) {
        startLabels.setPullLabel(pullLabel);//设置下拉时的提示文字
        startLabels.setRefreshingLabel(refreshingLabel);//刷新时的提示文字
        startLabels.setReleaseLabel(releaseLabel);//释放时的提示文字
    }

    @Override
    public void setEndLabels(String pullLabel, String refreshingLabel, String releaseLabel) {
        endLabels.setPullLabel(pullLabel);//设置上拉时的提示文字
        endLabels.setRefreshingLabel(refreshingLabel);//刷新时的提示文字
        endLabels.setReleaseLabel(releaseLabel);//释放时的提示文字
    }

    @Override
    public void onRefreshComplete() {
        // Clears the list's refreshing state; the presenter must call this after each load, or the
        // header or footer stays in its loading state.
        lv_list.onRefreshComplete();
    }

    @Override
    public void showPopDialog() {
        // PopDialog.show takes the activity again, so the fragment must still be attached here.
        popDialog.show(getActivity());
    }

    @Override
    public void hidePopDialog() {
        popDialog.hide();
    }
}
