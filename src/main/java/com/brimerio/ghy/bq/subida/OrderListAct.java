/*
 * Shows the detail of one waybill, passed in as a LateOrder extra: a header with its figures and,
 * below it, a list of feedback entries. initData loads the user, attaches the adapter and sends
 * two requests to the "apim" service, one for the waybill header and one for the list. Each
 * request gets a ConnectCallback tagged WAY_BILL or ORDER_INFO, so success fills the matching
 * views. Server errors switch to an error layout through setNetView. The title bar's right button
 * opens FeedListAct for this order, and when the order's status is 5 a vehicle document check may
 * ask the user to upload papers.
 */
package com.brimerio.ghy.bq.subida;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.FeedOrderListRequest;
import com.brimerio.ghy.bq.common.http.request.OrderListRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.LateOrder;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.SOrderListInfo;
import com.brimerio.ghy.bq.entity.WayBillInfo;
import com.brimerio.ghy.bq.module.adapter.SOrderListAdapter;
import com.brimerio.ghy.bq.view.ObservableScrollerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 运单详情页面
 */
public class OrderListAct extends BaseActivity {


    private MyUser myUser;
    private TextView tv_title_bar_title;
    private ImageView bt_title_bar_cancel;
    private List<SOrderListInfo> listData = new ArrayList<SOrderListInfo>();
    private TextView tv_title_bar_save;
    private SOrderListAdapter adapter;
    private ListView list;
    private ObservableScrollerView scroller;
    private LinearLayout main_title;
    private LateOrder lateOrder;
    private CustomDialog1 dialog4;
    private KVUsers kvUser;

    /**
     * Tags passed to ConnectCallback so that one callback class can route each response to the
     * matching branch of success.
     */
    public static final int ORDER_INFO = 1;
    public static final int WAY_BILL = 2;
    private TextView no;
    private TextView main_charge;
    private TextView order;
    private TextView length;
    private TextView cargo_value;
    private TextView shipper_name;
    private TextView delive_num;
    private TextView time;
    private TextView status;


    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.act_order_list);
    }

    public void initUI() {
        no = (TextView) findViewById(R.id.no);
        main_charge = (TextView) findViewById(R.id.main_charge);
        order = (TextView) findViewById(R.id.order);
        length = (TextView) findViewById(R.id.length);
        cargo_value = (TextView) findViewById(R.id.cargo_value);
        shipper_name = (TextView) findViewById(R.id.shipper_name);
        delive_num = (TextView) findViewById(R.id.delive_num);
        status = (TextView) findViewById(R.id.status);
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("反馈列表");
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        bt_title_bar_cancel = (ImageView) findViewById(R.id.bt_title_bar_cancel);
        list = (ListView) findViewById(R.id.list);
        tv_title_bar_title.setText("运单详情");
        bt_title_bar_cancel.setOnClickListener(this);
        tv_title_bar_save.setOnClickListener(this);
        scroller = (ObservableScrollerView) findViewById(R.id.scroller);
        main_title = (LinearLayout) findViewById(R.id.main_title);
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The LateOrder is read with its class simple name as the key; loadData and the feedback
        // button both dereference it, so the caller must supply it even though the status check
        // below allows null.
        lateOrder = (LateOrder) bundle.getSerializable(LateOrder.class.getSimpleName());
        kvUser = new KVUsers(this);
        myUser = MyUserManager.getInstance(this).getUser();
        adapter = new SOrderListAdapter(this, listData);
        list.setAdapter(adapter);
        loadData();
        // Resets the scroll view to its top once the adapter is attached and the requests are
        // under way.
        scroller.scrollTo(0, 0);
        // Status 5 is the only case that starts the document check.
        if (lateOrder != null && lateOrder.getStatus() == 5) {
            checkCard();  //证件不齐时弹出上传提示
        }
    }


    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // An Intent is built on every click, but only the feedback branch uses it, passing this
        // order's id under "tdo_id".
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            case R.id.tv_title_bar_save:
                intent.setClass(this, FeedListAct.class);
                intent.putExtra("tdo_id", lateOrder.getId());
                startActivity(intent);
                break;
        }
    }

    public class ConnectCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * -1 is only a placeholder, because both places that create this callback pass WAY_BILL or
         * ORDER_INFO to the constructor.
         */
        int type = -1;

        public ConnectCallback(int type) {
            this.type = type;
        }

        @Override
        public void onStart() {
            popDialog.show(OrderListAct.this, 1);
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(
                    response);
            // Three outcomes: flag true and code 200 goes to success; flag true with any other
            // code goes to fail, which swaps in the error layout; flag false only shows a toast
            // and leaves the views untouched.
            if (res.getFlag()) {
                if (res.getCode() == 200) {
                    success(type, res);
                } else {
                    fail(type, res.getDescription());
                }
            } else {
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // A transport failure keeps the main view visible rather than showing the error
            // layout, and only reports the timeout message.
            setNetView(true);
            showToastShort(getString(R.string.net_timeout_error));
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

    }

    /**
     * The two requests are sent back to back and may return in either order; each response updates
     * only its own views, so neither depends on the other finishing first.
     */
    private void loadData() {
        getWayBill();
        getOrderList();
    }

    private void getWayBill() {
        OrderListRequest request = new OrderListRequest(lateOrder.getId(), myUser.getUserInfo().getUserId());
        ClientAPI.requestServerByType(this, request.getMap(), new OrderListAct.ConnectCallback(WAY_BILL), "apim");
    }

    private void getOrderList() {
        FeedOrderListRequest request = new FeedOrderListRequest(lateOrder.getId(), myUser.getUserInfo().getUserId());
        ClientAPI.requestServerByType(this, request.getMap(), new OrderListAct.ConnectCallback(ORDER_INFO), "apim");
    }

    /**
     * true shows main_view and hides layout_error; false does the opposite.
     */
    private void setNetView(boolean flag) {
        if (flag) {
            findViewById(R.id.main_view).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.main_view).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

    /**
     * code here is the callback's type tag, not the server's response code.
     */
    private void success(int code, BaseResponse res) {
        setNetView(true);
        if (code == ORDER_INFO) {
            // The adapter was built on this same listData object, so the list is cleared and
            // refilled in place instead of being replaced.
            listData.clear();
            List<SOrderListInfo> list = GsonUtils.fromJsonList(res.getData(), SOrderListInfo.class);
            for (int i = 0; i < list.size(); i++) {
                listData.add(list.get(i));
            }
            adapter.notifyDataSetChanged();

        } else if (code == WAY_BILL) {
            WayBillInfo info = GsonUtils.fromJson(res.getData(), WayBillInfo.class);
            no.setText(info.getNo());
            // Values are shown with unit suffixes; for example arri_cnt 3, weight 2.5, volume 10
            // and mileage 120 give "3个", "2.5吨 10方" and "120公里".
            delive_num.setText(info.getArri_cnt() + "个");
            status.setText(info.getStatus_name());
            order.setText(info.getWeight() + "吨 " + info.getVolume() + "方");
            length.setText(info.getMileage() + "公里");
            cargo_value.setText(info.getCargo_value());
            shipper_name.setText(info.getShipper_name());
            main_charge.setText(info.getMain_charge());
        }
    }

    private void fail(int code, String msg) {
        // A server error on either request hides the whole main view, including anything the other
        // request has already filled in.
        setNetView(false);
        showToastShort(msg);
    }


    /**
     * Sends the stored vehicle id as a string; start, failure and finish do nothing, so no
     * progress dialog appears and network errors pass silently.
     */
    private void checkCard() {

        HashMap<String, Object> parMap = new HashMap<String, Object>();
        KVUsers users = new KVUsers(this);
        int vhcId = users.getVhcId();
        parMap.put("vhcId", vhcId + "");
        ClientAPI.checkCard(this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                BaseResponse res = new BaseResponse(response);
                // Only the code is checked here, not the flag that the other callbacks test first;
                // any code other than 200 opens the upload prompt.
                if (res.getCode() != 200) {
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

    /**
     * The left button ("稍后上传") just closes the dialog, while the right button hands off to
     * VhcStatusManager and then closes it.
     */
    private void showDialog() {
        dialog4 = new CustomDialog1(this);
        dialog4.showDialog2("提示", "您证件不齐，是否需要上传", "稍后上传", "立即上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //左侧
                dialog4.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //右侧
                // The state is set to HomeActivity.VS before openActivity2 is called, so that call
                // already sees the new value.
                VhcStatusManager.setVs(HomeActivity.VS);
                VhcStatusManager.openActivity2(OrderListAct.this);
                dialog4.dismiss();
            }
        });
    }
}
