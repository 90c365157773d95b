/*
 * Shows the current user's fund-flow records in a pull-to-refresh list, loaded from the server in
 * pages keyed by order id. A reload empties the rows, resets the cursor start_index to 0 and
 * requests the first page; it runs on start, on the refresh broadcast and on pull-down. A pull-up
 * or the list's "more" callback requests the page after the last row's order id. Replies come back
 * through RequestCallback, which passes successful payloads to handlerMsg. A tap on a row opens
 * OrderTranActivity with that row's order id.
 */
package com.brimerio.ghy.bq.pay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.VhcIncomeDetailRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.VhcIncomeDetail;
import com.brimerio.ghy.bq.module.adapter.VhcIncomeDetailAdapter;
import com.brimerio.ghy.bq.module.order.OrderTranActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *@class:转账记录界面
 */
public class PayReceiptFragment extends Fragment {
    private static final String TAG = PayReceiptFragment.class.getSimpleName();

    // 类型：0全部 1收款
    private int type=1;

    /**
     * The pull-to-refresh list from the inflated layout; initIndicator configures its two
     * indicators and paging listeners.
     */
    private PullToRefreshListView lv_list;

    //全部资金流水
    private List<VhcIncomeDetail> allList;
    /**
     * Adapter over allList; it sees new rows only after it is bound or notified.
     */
    private VhcIncomeDetailAdapter mAdaper;

    /**
     * The logged-in user, loaded in initData; requests are skipped while it is null.
     */
    public MyUser myuser;
    /**
     * Cursor sent as the request's start time: 0 for a first page, otherwise the order id of the
     * last row in allList.
     */
    private long start_index = 0;
    /**
     * Loading dialog used only by requests started with the dialog flag; every request's onFinish
     * hides it.
     */
    protected PopDialog popDialog;

    public static PayReceiptFragment newInstance() {
        PayReceiptFragment newFragment = new PayReceiptFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the shared list layout and hands setup to initData.
        View view = inflater.inflate(R.layout.activity_pay_list, container, false);
        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_tran);
        popDialog=new PopDialog(getActivity());
        initData();
        return view;
    }

    public void initData() {
        // A fresh list and adapter are made for each new view, so a rebuilt view starts with no
        // rows until the next reload.
        allList=new ArrayList<VhcIncomeDetail>();
        mAdaper=new VhcIncomeDetailAdapter(this.getActivity(),allList);
        // The receiver is registered here, with each new view, and unregistered in onDestroyView,
        // so broadcasts can trigger a reload while the fragment is stopped but its view lives.
        initFilter();
        initListView();
        //初始化当前登录账号
        myuser = MyUserManager.getInstance(getActivity()).getUser();
    }

    private void initListView() {
        initIndicator();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position,
                                    long id) {
                // A second tap within the fast-click window is ignored, so the detail screen opens
                // once.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                VhcIncomeDetail order = (VhcIncomeDetail) adapter.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the order id as a string extra named "orderid".
                bundle.putString("orderid", order.getOrd_id() + "");
                startActivity(OrderTranActivity.class, bundle);
            }
        });

    }

    /**
     * Opens skipClass with the given extras and a slide-in transition, which must follow
     * startActivity directly to apply to it.
     */
    public <T> void startActivity(Class<T> skipClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), skipClass);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.none_to);
    }

    /**
     * 获取历史收款和付款数据
     */
    public void geVhcIncomeDetail(long start_time, boolean isDialog) {
        // With no user nothing is sent, so no callback runs and neither the dialog nor the refresh
        // indicator changes.
        if (myuser != null) {
            VhcIncomeDetailRequest request = new VhcIncomeDetailRequest(myuser.getUserInfo().getUserId(),start_time);
            // One request per call, with the user id and cursor; the callback remembers whether to
            // show the dialog.
            ClientAPI.requestAPIServer(getActivity(), request.getMap(), new RequestCallback(isDialog));
        }
    }

    private void initFilter() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
        // Registered on the host activity, so the fragment hears the refresh action whenever its
        // view exists.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads the first page and shows the loading dialog.
        shuaxin(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empties allList and redraws the list before the request goes out, and resets the cursor to 0
     * so the reply is handled as a first page.
     */
    private void shuaxin(boolean isdailog){
        allList.clear();
        mAdaper.notifyDataSetChanged();
        start_index = 0;
        geVhcIncomeDetail(start_index,isdailog);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action triggers a reload, without the dialog.
            if ("com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
                shuaxin(false);
            }
        }
    };



    /**
     * An empty payload means no more rows and leaves the list as it is. A first page (cursor 0)
     * replaces the rows, so overlapping reloads do not add it twice, and binds the adapter; later
     * pages are appended and only notify it.
     */
    public void handlerMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToastShort("没有更多信息");
        } else {
            List<VhcIncomeDetail> list= GsonUtils.fromJsonList(msg, VhcIncomeDetail.class);
            if(list!=null&&list.size()>0){
                if(start_index==0){
                    allList.clear();
                }
                allList.addAll(list);
                if(start_index==0){
                    // The list view has no adapter until a first page with rows arrives.
                    lv_list.setAdapter(mAdaper);
                }else {
                    mAdaper.notifyDataSetChanged();
                }
            }
        }
    }

    public void showToastShort(String message) {
        // TextUtils.isEmpty covers null, so a reply without a description shows nothing.
        if (TextUtils.isEmpty(message))
            return;
        Toast mToast = null;
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    private void initIndicator() {
        // Top indicator, used for pull-down reloads.
        ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);

        startLabels.setPullLabel(getString(R.string.research_goods_pull_down) + "");// 刚下拉时，显示的提示
        startLabels
                .setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时

        startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));

        // Bottom indicator, used for pull-up paging.
        ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.research_goods_pull_up));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
        endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));

        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always reloads from the first page without the dialog.
                shuaxin(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages from the last row's order id; for rows ending at order id 91 the next
                // request uses cursor 91. With no rows there is nothing to page from, so only the
                // animation is stopped.
                if (allList.size() > 0) {
                    start_index = allList.get(allList.size() - 1).getOrd_id();
                    geVhcIncomeDetail(start_index,false);
                } else {
                    lv_list.onRefreshComplete();
                }
            }
        });
        lv_list.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {
            @Override
            public void onMoreListener() {
                // The list's "more" callback pages the same way but does nothing when there are no
                // rows.
                if (allList.size() > 0) {
                    start_index = allList.get(allList.size() - 1).getOrd_id();
                    geVhcIncomeDetail(start_index,false);
                }
            }
        });
    }


    /**
     * Callback for one request: onStart may show the dialog, onSuccess or onFailure route the
     * reply, and onFinish ends the dialog and the pull animation.
     */
    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        private boolean hasDialog = false;

        public RequestCallback(boolean hasDialog) {
            this.hasDialog = hasDialog;
        }

        @Override
        public void onStart() {
            if (hasDialog) {
                popDialog.show(getActivity());
            }
        }

        @Override
        public void onSuccess(String content) {
            // A reply that arrives after the fragment has left its activity is dropped: the toasts
            // and strings below need the activity.
            if (!isAdded()) {
                return;
            }
            BaseResponse result = new BaseResponse(content);
            // Rows are read only from a reply flagged as successful with code 200; any other reply
            // shows its description instead.
            if (result.getFlag() && result.getCode() == 200) {
                handlerMsg(result.getData());
            } else {
                showToastShort(result.getDescription());
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // A failed request also shows the "no more" toast through the empty payload, followed
            // by the timeout message; after the fragment has left its activity it shows nothing.
            if (!isAdded()) {
                return;
            }
            handlerMsg("");
            showToastShort(getString(R.string.net_timeout_error));
        }

        @Override
        public void onFinish() {
            // Runs after success or failure and stops both the dialog and the pull animation that
            // started the request.
            popDialog.hide();
            lv_list.onRefreshComplete();
        }
    }

}
