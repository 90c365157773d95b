/*
 * Shows the current user's wallet entries in a pull-to-refresh list, and a row's withdraw action
 * opens the balance screen for that entry's payee. initUI wires the title, the back button and the
 * refresh listener; initData creates the shared walletList and its adapter and sends the first
 * request. Every load goes through getListInfoRequest. Its connectServer callback replaces
 * walletList with the parsed "data" array and notifies the adapter, so pulling either way
 * re-fetches the whole list rather than appending a page.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.MyWalletListBean;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.MyWalletListRequest;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.interfaces.MyWalletWithDrawInterface;
import com.brimerio.ghy.bq.pay.adapter.MyWalletListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包页面
 */
public class MyWalletListActivity extends BaseActivity{

    private TextView titleTv;
    private ImageView backIma;
    private PullToRefreshListView refreshListView;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * reassigned; it is created in initData, and the refresh listeners read its size.
     */
    private List<MyWalletListBean> walletList;
    private MyWalletListAdapter myWalletListAdapter;

    /**
     * Created in initUI and used by the callback to turn each element of the response's "data"
     * array into a MyWalletListBean.
     */
    private Gson gson;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_list);
    }

    @Override
    public void initUI() {
        gson=new Gson();
        titleTv=(TextView)findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.my_wallet);

        backIma=(ImageView)findViewById(R.id.iv_title_bar_cancel);
        backIma.setOnClickListener(this);

        refreshListView=(PullToRefreshListView) findViewById(R.id.activity_my_wallet_listview);
        initIndicator();

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getListInfoRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up with rows present re-sends the same full-list request, whose success
                // replaces the rows; with an empty list there is nothing to extend, so the spinner
                // is stopped at once.
                if(walletList.size()>0){
                    getListInfoRequest();
                }else{
                    refreshListView.onRefreshComplete();
                }
            }
        });

    }


    /** 初始化刷新功能参数 */
    private void initIndicator() {
        // The (true, false) proxy targets only the pull-down header and the (false, true) proxy
        // below only the pull-up footer, so each end gets its own labels.
        ILoadingLayout startLabels = refreshListView .getLoadingLayoutProxy(true, false);
        // 设置下拉刷新文字
        startLabels.setPullLabel(getString(R.string.research_goods_pull_down));
        // 刷新过程中文字
        startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));
        // 松开刷新时文字
        startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));

        ILoadingLayout endLabels = refreshListView .getLoadingLayoutProxy(false, true);

        // 设置上拉加载更多文字
        endLabels.setPullLabel(getString(R.string.research_goods_pull_up));

        endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));

        endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));
    }


    @Override
    public void initData() {
        walletList =new ArrayList<MyWalletListBean>();
        myWalletListAdapter =new MyWalletListAdapter(this, walletList, new MyWalletWithDrawInterface() {
            @Override
            public void withDraw(int pos) {

                Bundle bundle=new Bundle();
                // pos indexes walletList directly, and that row's payee id is passed under the key
                // "id".
                bundle.putInt("id",walletList.get(pos).getPayeeId());
                startActivity(WalletBalanceActivity.class,bundle);

            }
        });

        refreshListView.setAdapter(myWalletListAdapter);
        getListInfoRequest();

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_title_bar_cancel){
            finish();
        }
    }

    private void getListInfoRequest(){

        // A request goes out only for a present user with a positive user id, and the list is
        // keyed by the vehicle id, not the user id; otherwise nothing is sent and no callback
        // runs.
        if(myuser!= null&&myuser.getUserInfo().getUserId()>0){
            Log.e("TAG",""+myuser.getUserInfo().getVhcId());
            MyWalletListRequest request=new MyWalletListRequest(myuser.getUserInfo().getVhcId());
            ClientAPI.requestAPIServer(this, request.getMap(), new connectServer());
        }
    }

    private class connectServer implements ClientAPIAbstract.MyHttpRequestCallback{
        @Override
        public void onStart() {
            // The loading dialog is shown for every load, including pull refreshes.
            popDialog.show(MyWalletListActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
            // Both the dialog and the pull spinner are closed here rather than in onSuccess or
            // onFailure.
            refreshListView.onRefreshComplete();
        }

        @Override
        public void onSuccess(String response) {
            // Cleared before parsing, so an error code or a JSONException leaves the list empty,
            // and the notify after the try then shows it empty; e.g.
            // {"code":500,"description":"x"} removes all rows and toasts x.
            walletList.clear();
            try {
                Log.e("MyWalletListTAG",response);
                JSONObject object=new JSONObject(response);
                if(object.getInt("code")==200){
                    JSONArray array=object.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        // Each element is turned back into a JSON string with getString and parsed
                        // by Gson, so the field mapping follows MyWalletListBean.
                        MyWalletListBean bean=gson.fromJson(array.getString(i),MyWalletListBean.class);
                        walletList.add(bean);
                    }

                    // The adapter is notified here and again after parsing, so the view always
                    // matches the data.
                    myWalletListAdapter.notifyDataSetChanged();

                }else{
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            myWalletListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int code, String msg) {
            // Failure only toasts, and walletList keeps its previous rows.
            showToastLong(msg);
        }
    }
}
