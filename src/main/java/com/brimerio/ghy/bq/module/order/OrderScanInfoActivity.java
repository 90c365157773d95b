/*
 * Shows an order fetched by its id so a driver can accept it after scanning, and then sends the
 * acceptance. initData reads the orderId extra, and getOrderInfo fills the freight, addresses,
 * times, mileage, volume, weight, remark, goods list and discount label from the response. The
 * accept button sends the stored vehicle id and the order id through scanOrder. Success, refusal
 * and failure each show a toast and close the screen. Both the close icon and the relabeled
 * secondary button just finish.
 */
package com.brimerio.ghy.bq.module.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.OrderAddress;
import com.brimerio.ghy.bq.entity.OrderAddressDialog;
import com.brimerio.ghy.bq.entity.RunOrderDetail;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class OrderScanInfoActivity extends BaseActivity {

    private static final String TAG = OrderScanInfoActivity.class.getSimpleName();
    private ImageView tv_title_bar_cancel;
    private TextView tv_title_bar_title;
    private ImageView order_contextmenu;
    private ListView productList;

    private Button btn_gettihuo;
    private Button btn_getshouhuo;
    private Button btn_comment;
    private Button btn_receipt_look;  //回单查看

    private Button receiptupload;

    private View view_pay_pre;
    private View view_pay_aft;
    private TextView tv_pre_charge;
    private TextView tv_pre_charge_mx;
    private TextView tv_aft_charge;
    private TextView tv_aft_charge_mx;

    private TextView tv_mileage;
    private TextView three_protocol;
    private LinearLayout agent_layout;
    private TextView agent_name; //经务人
    private LinearLayout order_cost;

    private TextView tv_runorder_no;
    private TextView orderStatusTv;
    private TextView tv_goodowner_name;
    private RatingBar rtb_tv_goodowner_lv;
    private TextView tv_runorder_daoshou;
    private TextView tv_runorder_goods;
    private TextView tv_runorder_goods_cargo;
    private TextView tv_runorder_des;
    private TextView tv_runorder_car;
    private TextView tv_start_time;
    private TextView tv_from_address;
    private TextView tv_end_time;
    private TextView tv_end_address;
    private TextView tv_goods_detail;
    private View scl_content;

    private String orderId;
    private RunOrderDetail order;
    private LinearLayout tv_carnet_is_hide;

    private LinearLayout ll_one_address;

    List<OrderAddressDialog> orderAddressDialog;
    List<OrderAddress> orderAddressShouHuo;
    List<OrderAddress> orderAddressTiHuo;

    private TextView tv_carnet_permission;
    private LinearLayout view_account;
    private TextView tv_card_info;
    private TextView tv_ebank_info;
    private ShippingNoteInfo[] shippingNoteInfos;
    private TextView tv_detail_1;
    private TextView tv_detail_2;

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped so the order cannot be accepted twice by a double tap.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // btn_comment acts as the accept button here.
        if (id == R.id.btn_comment) {
            confirmOrder();
        } else if (id == R.id.iv_title_bar_cancel) {
            finish();
        } else if (id == R.id.receiptupload) {
            finish();
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_scan_info);
    }

    @Override
    public void initUI() {
        agent_layout = (LinearLayout) findViewById(R.id.agent_layout);
        agent_name = (TextView) findViewById(R.id.agent_name);
        order_cost = (LinearLayout) findViewById(R.id.order_cost);
        orderStatusTv = (TextView) findViewById(R.id.activity_order_scan_info_status_tv);
        ll_one_address = (LinearLayout) findViewById(R.id.ll_one_address);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_from_address = (TextView) findViewById(R.id.tv_from_address);
        tv_mileage = (TextView) findViewById(R.id.tv_mileage);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title.setText("扫码接单");
        tv_title_bar_cancel.setOnClickListener(this);
        tv_carnet_is_hide = (LinearLayout) findViewById(R.id.tv_carnet_is_hide);

        order_contextmenu = (ImageView) findViewById(R.id.order_contextmenu);
        // The context menu icon from the shared layout is hidden on this screen.
        order_contextmenu.setVisibility(View.GONE);

        productList = (ListView) findViewById(R.id.lv_detail_list);
        scl_content = findViewById(R.id.scl_content);

        tv_runorder_no = (TextView) findViewById(R.id.tv_runorder_no);
        tv_runorder_daoshou = (TextView) findViewById(R.id.tv_runorder_daoshou);
        tv_runorder_goods = (TextView) findViewById(R.id.tv_runorder_goods);
        tv_runorder_goods_cargo = (TextView) findViewById(R.id.tv_runorder_goods_cargo);
        tv_runorder_des = (TextView) findViewById(R.id.tv_runorder_des);
        tv_runorder_car = (TextView) findViewById(R.id.tv_runorder_car);
        tv_goodowner_name = (TextView) findViewById(R.id.tv_goodowner_name);
        rtb_tv_goodowner_lv = (RatingBar) findViewById(R.id.rtb_tv_goodowner_lv);

        btn_gettihuo = (Button) findViewById(R.id.btn_gettihuo);
        btn_getshouhuo = (Button) findViewById(R.id.btn_getshouhuo);
        btn_comment = (Button) findViewById(R.id.btn_comment);
        btn_receipt_look = (Button) findViewById(R.id.btn_receipt_look);

        btn_gettihuo.setOnClickListener(this);
        btn_getshouhuo.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        btn_receipt_look.setOnClickListener(this);
        receiptupload = (Button) findViewById(R.id.receiptupload);
        receiptupload.setOnClickListener(this);
        // The secondary button's text is replaced, so it reads as a decline option rather than its
        // layout label.
        receiptupload.setText("暂不接单");

        view_pay_pre = (View) findViewById(R.id.view_pay_pre);
        view_pay_aft = (View) findViewById(R.id.view_pay_aft);
        tv_pre_charge = (TextView) findViewById(R.id.tv_pre_charge);
        tv_pre_charge_mx = (TextView) findViewById(R.id.tv_pre_charge_mx);
        tv_aft_charge = (TextView) findViewById(R.id.tv_aft_charge);
        tv_aft_charge_mx = (TextView) findViewById(R.id.tv_aft_charge_mx);
        tv_mileage = (TextView) findViewById(R.id.tv_mileage);
        three_protocol = (TextView) findViewById(R.id.three_protocol);
        three_protocol.setOnClickListener(this);
        agent_layout = (LinearLayout) findViewById(R.id.agent_layout);

        tv_carnet_permission = (TextView) findViewById(R.id.tv_carnet_permission);
        view_account = (LinearLayout) findViewById(R.id.view_account);
        tv_card_info = (TextView) findViewById(R.id.tv_card_info);
        tv_ebank_info = (TextView) findViewById(R.id.tv_ebank_info);

        tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
        tv_detail_1 = (TextView) findViewById(R.id.tv_detail_1);
        tv_detail_2 = (TextView) findViewById(R.id.tv_detail_2);
        tv_goods_detail.setOnClickListener(this);

        receiptupload.setOnClickListener(this);

    }

    /**
     * Each call installs a fresh adapter over the given list. When wayType is true, every row also
     * shows its unit price and freight.
     */
    private void initProductList(List<OrderInfoBean.DataDTO.TdGoodsDTO> morder, boolean wayType) {
        productAdapter = new ProductAdapter(morder, wayType);
        productList.setAdapter(productAdapter);
    }

    ProductAdapter productAdapter;

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing or empty orderId sends no request, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderId)) {
            getOrderInfo(orderId);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void getOrderInfo(String orderId) {
        HashMap<String, Object> parMap = new HashMap<>();
        // The order id is the only request parameter.
        parMap.put("orderId", orderId);
        ClientAPI.getOrderInfo(this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                Log.e("TAG", response);
                OrderInfoBean orderInfoBean = GsonUtils.fromJson(response, OrderInfoBean.class);
                if (orderInfoBean != null && orderInfoBean.getData() != null && orderInfoBean.getData().getTdOrder() != null) {

                    // A response without data or tdOrder is skipped and leaves the screen unfilled.
                    tv_runorder_daoshou.setText(orderInfoBean.getData().getTdOrder().getMain_charge() + "元");
                    // An address of type 1 fills the origin and type 0 fills the destination. If
                    // several share a type, the last one wins, and other types are ignored.
                    for (int i = 0; i < orderInfoBean.getData().getTdAddr().size(); i++) {
                        if (orderInfoBean.getData().getTdAddr().get(i).getType() == 1) {
                            tv_from_address.setText(orderInfoBean.getData().getTdAddr().get(i).getAddress());
                        }
                        if (orderInfoBean.getData().getTdAddr().get(i).getType() == 0) {
                            tv_end_address.setText(orderInfoBean.getData().getTdAddr().get(i).getAddress());
                        }
                    }
                    tv_start_time.setText(orderInfoBean.getData().getTdOrder().getDeli_time());
                    tv_end_time.setText(orderInfoBean.getData().getTdOrder().getArri_time());
                    tv_mileage.setText(orderInfoBean.getData().getTdOrder().getMileage() + "公里");
                    // Goods rows show price details only when billingWay is exactly "1".
                    initProductList(orderInfoBean.getData().getTdGoods(), orderInfoBean.getData().getTdOrder().getBillingWay().equals("1"));
                    tv_runorder_goods_cargo.setText(orderInfoBean.getData().getTdOrder().getVolume() + "方");
                    tv_runorder_car.setText(orderInfoBean.getData().getTdOrder().getWeight() + "吨");
                    tv_runorder_des.setText(orderInfoBean.getData().getTdOrder().getRemark());
                    // A discountsType above 0 shows the status label; 0 or less hides it.
                    if (orderInfoBean.getData().getTdOrder().getDiscountsType() > 0) {
                        orderStatusTv.setVisibility(View.VISIBLE);
                    } else {
                        orderStatusTv.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load shows the server message and closes the screen, since there is
                // nothing to accept.
                Toast.makeText(mApplication, msg, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void confirmOrder() {
        // With no orderId, nothing is sent and no message is shown.
        if (orderId != null) {
            // The vehicle id comes from the stored user preferences and is sent as a string.
            KVUsers user = new KVUsers(this);
            int vhcId = user.getVhcId();
            HashMap<String, Object> parMap = new HashMap<>();
            parMap.put("vhcId", "" + vhcId);
            parMap.put("orderId", orderId);
            ClientAPI.scanOrder(this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    BaseResponse res = new BaseResponse(response);
                    // Only code 200 counts as accepted; any other code shows the server
                    // description. The screen closes in both cases.
                    if (res.getCode() == 200) {
                        Toast.makeText(mApplication, "接单成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mApplication, "接单失败!" + res.getDescription(), Toast.LENGTH_LONG).show();
                    }
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(mApplication, msg, Toast.LENGTH_LONG).show();
                    finish();
                }

                @Override
                public void onFinish() {

                }
            });

        }
    }

    /**
     * 运费明细List适配器
     */
    public class ProductAdapter extends BaseAdapter {
        /**
         * Held by reference; getCount and getView read this list directly on each call.
         */
        private List<OrderInfoBean.DataDTO.TdGoodsDTO> dataList;
        private boolean wayType;

        public ProductAdapter(List<OrderInfoBean.DataDTO.TdGoodsDTO> dataList, boolean wayType) {
            this.dataList = dataList;
            this.wayType = wayType;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and does not reuse convertView.
            View view = LayoutInflater.from(OrderScanInfoActivity.this).inflate(R.layout.item_product_info, null);
            OrderInfoBean.DataDTO.TdGoodsDTO bean = dataList.get(position);
            TextView tvName = (TextView) view.findViewById(R.id.item_msg);
            // Each row joins name, amount, unit name, volume and weight, for example a name, then
            // 3 followed by the unit name, then 2方/1.5吨.
            tvName.setText(bean.getName() + "  " + bean.getAmt() + bean.getBsName() + "  " + bean.getVolume() + "方/" + bean.getWeight() + "吨");
            if (wayType) {

                // Freight is amount times unit price, rounded half-up to 2 places. For example,
                // amount 3 and unit price 12.5 give 37.50, which the #.## format then shows as
                // 37.5 because it drops trailing zeros.
                BigDecimal strGoodAmt = (new BigDecimal(bean.getAmt()).multiply(new BigDecimal(bean.getUnitPrice()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                tvName.setText(tvName.getText().toString() + "  单价：" + new DecimalFormat("#.##").format(new BigDecimal(bean.getUnitPrice())) + "元" + "  运费：" + new DecimalFormat("#.##").format(strGoodAmt) + "元");
            }

            return view;
        }
    }

}
