/*
 * Lists the user's payees in a pull-to-refresh list, using the same request and MyWalletListBean
 * parsing as the wallet list. It routes to screens for editing one payee, changing the default and
 * adding a payee. initData builds the empty payeeList and its adapter without loading; the first
 * load comes from onResume, which re-fetches each time the screen returns to the foreground. Every
 * load, pull-up included, replaces payeeList with the full "data" array from the server through
 * the ConnectServer callback.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.brimerio.ghy.bq.pay.adapter.PayeeMangerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
*收款人管理
 */
public class PayeeManagerActivity extends BaseActivity{

    private TextView titleTv;
    private TextView rightTv;
    private ImageView backImage;

    private PullToRefreshListView refreshListView;
    private TextView addPayeeTv;
    private PayeeMangerAdapter mangerAdapter;

    /**
     * Shared by reference with mangerAdapter, and cleared and refilled in place on each successful
     * response.
     */
    private List<MyWalletListBean> payeeList;
    private Gson gson;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payee_manager);
    }

    @Override
    public void initUI() {
        titleTv=(TextView)findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.payee_manager);

        backImage=(ImageView)findViewById(R.id.iv_title_bar_cancel);
        backImage.setOnClickListener(this);

        rightTv=(TextView)findViewById(R.id.tv_title_bar_save);
        // The title bar's save button is reused as the modify-default action and made visible
        // here.
        rightTv.setText(R.string.modify_default);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);

        addPayeeTv=(TextView)findViewById(R.id.activity_payee_manager_add_tv);
        addPayeeTv.setOnClickListener(this);

        refreshListView=(PullToRefreshListView)findViewById(R.id.activity_payee_manager_list_view);

        initIndicator();

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getListInfoRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up does not page: with rows present it re-fetches the whole list, otherwise
                // it just ends the spinner.
                if(payeeList.size()>0){
                    getListInfoRequest();
                }else{
                    refreshListView.onRefreshComplete();
                }
            }
        });


        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are shifted down by one before indexing payeeList, so position 1
                // opens the first payee. The payee id goes as an int under "id" and the bank id as
                // a string under "bankId".
                int mposition=position-1;
                Bundle bundle=new Bundle();
                bundle.putInt("id",payeeList.get(mposition).getPayeeId());
                bundle.putString("bankId",payeeList.get(mposition).getBank_id()+"");
               startActivity(ModifyPayeeInfoActivity.class,bundle);
            }
        });

    }

    /** 初始化刷新功能参数 */
    private void initIndicator() {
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

    private void getListInfoRequest(){

        // A request is sent only when a user with a positive user id is present, and the list is
        // requested by vehicle id; otherwise no callback runs.
        if(myuser!= null&&myuser.getUserInfo().getUserId()>0){
            Log.e("TAG",""+myuser.getUserInfo().getVhcId());
            MyWalletListRequest request=new MyWalletListRequest(myuser.getUserInfo().getVhcId());
            ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
        }
    }

    @Override
    public void initData() {
        payeeList=new ArrayList<MyWalletListBean>();
        // Used by the callback to map each "data" element to a MyWalletListBean.
        gson=new Gson();
        mangerAdapter=new PayeeMangerAdapter(this,payeeList);
        refreshListView.setAdapter(mangerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads here rather than in initData, so changes made on the modify, default or add
        // screens show up when the user comes back.
        getListInfoRequest();

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_title_bar_cancel:
                finish();
            break;

            case R.id.tv_title_bar_save:
                // The default-payee and add-payee screens are started without extras.
                startActivity(ModifyPayeeDefaultActivity.class);
            break;

            case R.id.activity_payee_manager_add_tv:
                startActivity(AddPayeeInfoActivity.class);
            break;
        }
    }

    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback{

        @Override
        public void onStart() {
            // The dialog shows on every load, including the one from each onResume.
            popDialog.show(PayeeManagerActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
            refreshListView.onRefreshComplete();
        }

        @Override
        public void onSuccess(String response) {
            // Rows are cleared and the adapter notified before parsing, so a non-200 code or a
            // JSONException leaves an empty list on screen; in the non-200 case the server
            // description is also toasted.
            payeeList.clear();
            mangerAdapter.notifyDataSetChanged();
            try {
                Log.e("MyWalletListTAG",response);
                JSONObject object=new JSONObject(response);
                if(object.getInt("code")==200){
                    JSONArray array=object.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        // Each element is turned back into a JSON string and parsed by Gson into a
                        // MyWalletListBean, in response order.
                        MyWalletListBean bean=gson.fromJson(array.getString(i),MyWalletListBean.class);
                        payeeList.add(bean);
                    }

                    // Notified again once the list is refilled on code 200.
                    mangerAdapter.notifyDataSetChanged();

                }else{
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // A failed request keeps the current rows and only toasts the message.
            showToastLong(msg);
        }
    }
}
