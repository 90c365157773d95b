/*
 * Lets the user pick goods lines of one order and hands the picked lines back to the calling
 * screen. initUI sets up the title bar with a confirm button. initData then reads the ids already
 * chosen from the "data" extra, attaches the adapter to listData and requests the goods for the
 * "oms_id" extra. The callback rebuilds listData from the response and ticks each row whose goods
 * id was already chosen. Confirming puts the ticked rows into a result intent under "data" with
 * result code 12 and finishes; the back button finishes without setting a result.
 */
package com.brimerio.ghy.bq.subida;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.FeedGoodsListRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.OrderSignInfo;
import com.brimerio.ghy.bq.module.adapter.FeedOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFeedList extends BaseActivity {
    private MyUser myUser;
    /**
     * Backing list shared with the adapter; the callback refills this same instance, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private ArrayList<OrderSignInfo> listData = new ArrayList<OrderSignInfo>();
    private ImageView bt_title_bar_cancel;
    private TextView tv_title_bar_cancel_lab;
    private TextView tv_title_bar_title;
    private TextView tv_title_bar_save;
    private FeedOrderListAdapter adapter;
    private ListView list;
    /**
     * Goods ids the caller already chose; initData replaces it with the "data" extra, which
     * getStringArrayListExtra returns as null when absent, hence the null check in the callback.
     */
    private ArrayList<String> selectedlist = new ArrayList<String>();
    /**
     * Result code handed to setResult in save; it is not Activity.RESULT_OK, so the caller has to
     * compare against 12 to pick up the returned items.
     */
    private static final int RESULT_CODE = 12;


    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.act_order_feed_list);
    }

    public void initUI() {
        bt_title_bar_cancel = (ImageView) findViewById(R.id.bt_title_bar_cancel);
        list = (ListView) findViewById(R.id.list);
        tv_title_bar_cancel_lab = (TextView) findViewById(R.id.tv_title_bar_cancel_lab);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_cancel_lab.setVisibility(View.GONE);
        tv_title_bar_title.setText("明细列表");
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("确定");
        tv_title_bar_save.setOnClickListener(this);
        bt_title_bar_cancel.setOnClickListener(this);
    }

    /**
     * Relies on the views bound in initUI, because the adapter is attached to list here, and the
     * request is sent only once the adapter is in place.
     */
    public void initData() {
        if (getIntent() != null) {
            selectedlist = getIntent().getStringArrayListExtra("data");
        }
        myUser = MyUserManager.getInstance(this).getUser();
        adapter = new FeedOrderListAdapter(this, listData);
        list.setAdapter(adapter);
        loadData();
    }


    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped, so a quick double tap
        // cannot run save or finish twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            case R.id.tv_title_bar_save:
                save();
                break;
        }
    }

    private void save() {
        ArrayList<OrderSignInfo> addData = new ArrayList<OrderSignInfo>();
        // Only rows whose select flag is set are returned; with nothing ticked, an empty list is
        // still sent back under "data".
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelect()) {
                addData.add(listData.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data", addData);
        setResult(RESULT_CODE, intent);
        iActManage.finishActivity(this);
    }

    private void loadData() {
        // The request is built from the "oms_id" extra and the logged-in user's id, so myUser must
        // already be loaded by initData.
        FeedGoodsListRequest request = new FeedGoodsListRequest(getIntent().getStringExtra("oms_id"), myUser.getUserInfo().getUserId());
        ClientAPI.requestServerByType(this, request.getMap(), new ConnectCallBack(), "apim");
    }

    private class ConnectCallBack implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(OrderFeedList.this, 1);
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(
                    response);
            // A false flag shows the server's description; a true flag with any code other than
            // 200 leaves the list as it was and shows nothing.
            if (res.getFlag()) {
                if (res.getCode() == 200) {
                    listData.clear();
                    List<OrderSignInfo> list = GsonUtils.fromJsonList(res.getData(), OrderSignInfo.class);
                    for (int i = 0; i < list.size(); i++) {
                        // Pre-selection example: with selectedlist ["A","C"] and server goods A,
                        // B, C, rows A and C arrive ticked and B unticked; a repeated id just sets
                        // the flag again.
                        if (selectedlist != null) {
                            for (String id : selectedlist) {
                                if (list.get(i).getGoods_id().equals(id))
                                    list.get(i).setSelect(true);
                            }
                        }
                        listData.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Every transport failure shows the same timeout text, and onFinish still closes the
            // progress dialog.
            showToastLong(getString(R.string.net_timeout_error));
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

    }
}
