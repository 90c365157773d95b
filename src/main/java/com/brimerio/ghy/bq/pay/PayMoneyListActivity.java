/*
 * Lists the driver's income records, either received or pending as chosen by the launching intent,
 * and pages through them by the last record's order id. shuaxin starts a fresh load: it bumps
 * loadSeq, clears allList and requests from cursor 0. Pulling up or the more-listener asks for the
 * records after the last loaded ord_id, and handlerMsg appends each returned page to allList. Each
 * RequestCallback captures loadSeq when it is built and drops its success or failure if a newer
 * reload has begun, so a stale page cannot mix into a new list. A reload happens on every onStart,
 * on pull-down and on the refresh_tran_push broadcast.
 */
package com.brimerio.ghy.bq.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.VhcIncomeDetailRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.VhcIncomeDetail;
import com.brimerio.ghy.bq.module.adapter.VhcIncomeDetailAdapter;
import com.brimerio.ghy.bq.module.order.OrderTranActivity;

import java.util.ArrayList;
import java.util.List;

/***
 *   收款列表页面
 */
public class PayMoneyListActivity extends BaseActivity {

    private PullToRefreshListView lv_list				;
    /**
     * Backing list for mAdaper, shared by reference; it is cleared and appended in place, and its
     * last element supplies the paging cursor.
     */
    private List<VhcIncomeDetail> allList				;
    /**
     * Created lazily by handlerMsg when the first non-empty page arrives, so it stays null until
     * then and every notify checks for null.
     */
    private VhcIncomeDetailAdapter mAdaper				;
    private TextView tv_title_bar_title;
    private ImageView tv_title_bar_cancel;
    private int type = 1; // 1：已收款、0：待收款
    /** Bumped on each reload from the first page; responses of earlier loads are dropped. */
    private int loadSeq = 0;


    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are dropped before any handling.
        if(ClickUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id.iv_title_bar_cancel) {
            // Closed through the activity manager instead of finish().
            this.iActManage.finishActivity(this);
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_pay_list);
    }

    @Override
    public void initUI() {
        tv_title_bar_title              = (TextView)findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel             = (ImageView)findViewById(R.id.iv_title_bar_cancel);
        lv_list                         = (PullToRefreshListView) findViewById(R.id.lv_tran);
        tv_title_bar_cancel				.setOnClickListener(this);
    }



    @Override
    public void initData() {
        allList 						= new ArrayList<>();

        // 注册广播接收者
        initFilter();

        // 绑定list
        initListView();
        Bundle bdata = getIntent().getExtras();
        // Any non-empty "status" extra selects the pending view (type 0); a missing bundle or an
        // empty status selects received (type 1).
        if(null != bdata && !TextUtils.isEmpty(bdata.getString("status"))){
            tv_title_bar_title.setText("待收款");
            type = 0;
        }else{
            tv_title_bar_title.setText("已收款");
            type = 1;
        }
    }

    private void initListView(){
        initIndicator();
        // 点击条目进入订单详情
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The row is read through the adapter view rather than by indexing allList with
                // position.
                VhcIncomeDetail order = (VhcIncomeDetail) parent.getItemAtPosition(position);
				Bundle data = new Bundle();
				// The order id is passed as a string under "orderid".
				data.putString("orderid",""+order.getOrd_id());
				startActivity(OrderTranActivity.class,data);
            }

        });
    }

    /** 获取司机收款明细列表*/
    public void geVhcIncomeDetail(long id, boolean hasDialog) {
        // id is the paging cursor: 0 asks for the first page, otherwise it is the ord_id of the
        // last loaded row. The callback is built here, so it captures the loadSeq current at
        // request time.
        VhcIncomeDetailRequest req = new VhcIncomeDetailRequest(myuser.getUserInfo().getUserId(),id);
        ClientAPI.requestAPIServer(this, req.getMap(), new RequestCallback(hasDialog));
    }

    /** 注册广播接收者 */
    private void initFilter() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
        // Registered here and unregistered in onDestroy; a matching broadcast reloads without the
        // dialog.
        registerReceiver(mReceiver, mFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.brimerio.ghy.bq.refresh_tran_push".equals(action)) {
				shuaxin(false);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Reloads with the loading dialog every time the activity becomes visible, so coming back
        // from the order detail screen refreshes the list.
        shuaxin(true);
    }

    private void shuaxin(boolean hasDialog){
        // The list is cleared before the request and the adapter is notified, so the view shows
        // no rows until the response arrives.
        loadSeq++;
        allList.clear();
        if (mAdaper != null) {
            mAdaper.notifyDataSetChanged();
        }
        // A reload always restarts from cursor 0 after clearing.
        geVhcIncomeDetail(0,hasDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播接收者
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /** 具体的消息处理方法 */
    public void handlerMsg(String data) {
        // Empty data, which onFailure also passes, only shows the no-more-info toast and leaves
        // allList as it is.
        if (TextUtils.isEmpty(data)) {
            showToastShort("没有更多信息");
        } else {
            List<VhcIncomeDetail> list = GsonUtils.fromJsonList(data, VhcIncomeDetail.class);
            // A null or empty parsed page changes nothing; a non-empty page is appended after the
            // rows already shown.
            if (list != null && list.size() > 0) {
                allList.addAll(list);
                if (mAdaper == null) {
                    mAdaper = new VhcIncomeDetailAdapter(this, allList);
                    lv_list.setAdapter(mAdaper);
                } else {
                    mAdaper.notifyDataSetChanged();
                }
            }
        }
    }

    /** 初始化刷新功能参数 */
    private void initIndicator() {
        // 设置下拉刷新文本
        ILoadingLayout startLabels = lv_list .getLoadingLayoutProxy(true, false);

        startLabels.setPullLabel(getString(R.string.research_goods_pull_down));
        startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
        startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));

        ILoadingLayout endLabels = lv_list .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.research_goods_pull_up));
        endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
        endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));
        // 下拉刷新
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shuaxin(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(allList.size()>0){
                    // Asks for the records after the last loaded one: if the last ord_id is 57,
                    // cursor 57 is sent. With no rows there is no cursor, so the spinner is just
                    // stopped.
                    geVhcIncomeDetail(allList.get(allList.size()-1).getOrd_id(),false);
                }else{
                    lv_list.onRefreshComplete();
                }
            }
        });
        // 上拉加载更多
        lv_list.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {
            @Override
            public void onMoreListener() {
                if(allList.size()>0){
                    geVhcIncomeDetail(allList.get(allList.size()-1).getOrd_id(),false);
                }
            }
        });
    }

    /** 网络请求回调 */
    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        private boolean hasDialog = false;
        /**
         * The field initializer runs at construction, so seq holds loadSeq as it was when the
         * request was made; e.g. a page request built at seq 3 is ignored if a pull-down has since
         * raised loadSeq to 4.
         */
        private final int seq = loadSeq;
        public RequestCallback(boolean hasDialog){
            this.hasDialog = hasDialog;
        }
        @Override
        public void onStart() {
            if (hasDialog) {
                popDialog.show(PayMoneyListActivity.this);
            }
        }

        @Override
        public void onSuccess(String response) {
            if (seq != loadSeq) {
                return;
            }
            BaseResponse res = new BaseResponse(response);
            // The data string is handled only when the response flag is set and the code is 200;
            // otherwise the server description is toasted.
            if (res.getFlag() && res.getCode() == 200) {
                handlerMsg(res.getData());
            } else {
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (seq != loadSeq) {
                return;
            }
            handlerMsg("");
            // The toast shows the message with the code in parentheses, e.g. "timeout(408)".
            showToastLong(msg+"("+code+")");
        }

        @Override
        public void onFinish() {
            // This is not checked against loadSeq, so a stale response still hides the dialog and
            // ends the spinner.
            popDialog.hide();
            lv_list.onRefreshComplete();
        }
    }

}
