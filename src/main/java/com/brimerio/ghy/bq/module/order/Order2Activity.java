/*
 * Shows the details of one freight order and lets the user log in from it. initData reads the
 * order id and display flags from the intent extras, builds the login dialog and calls getOrder,
 * which picks one of three server requests based on from_status. ConnectServer passes each reply
 * to doSucess or doFail according to its call type. A successful fetch fills the screen through
 * iniOrder, then handler message 1 starts a Baidu location request. MyLocationListener stores the
 * device coordinates and posts message 2 so setGpsOrder can show the distance to the order. The
 * fetched order, the entry flags and both coordinate pairs are shared fields read across these
 * steps.
 */
package com.brimerio.ghy.bq.module.order;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.FailOrderDetailRequest;
import com.brimerio.ghy.bq.common.http.request.LoginRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.RegexUtil;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.SystemUtils;
import com.brimerio.ghy.bq.common.util.date.DateUtil;
import com.brimerio.ghy.bq.common.widget.OrderAddressView2;
import com.brimerio.ghy.bq.common.widget.dialog.LoginDialog;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.OrderAddress;
import com.brimerio.ghy.bq.entity.OrderCharge;
import com.brimerio.ghy.bq.entity.OrderInfo;
import com.brimerio.ghy.bq.entity.UserInfo;
import com.brimerio.ghy.bq.module.goodowner.GoodOwnerActivity;
import com.brimerio.ghy.bq.module.person.ModPwdActivity;
import com.brimerio.ghy.bq.module.person.RegisterNewActivity;
import com.brimerio.ghy.bq.module.setting.AgreementCredibilityActivity;
import com.brimerio.ghy.bq.utils.Permission;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 货源订单详情界面
 */
public class Order2Activity extends BaseActivity {

    /** 账号错误 */
    private final int ACCOUNT_ERROR = 1;
    /** 密码错误 */
    private final int PASSWORD_ERROR = 2;
    /** 订单类型，1：系统推荐可报价，2：其他 */
    private int activity_type = 1;
    /** 订单ID */
    private String order_id = "";
    /** 订单状态，为 0 时可报价 */
    private int price_status = 0;
    /** 从哪个页面过来的，1：首页推荐，2：订单搜索，3：争取列表 */
    private int from_status = 0;
    /** 争取列表中订单的状态 */
    private int miss_order_state = 0;
    /** 订单对象 */
    private OrderInfo order_info = new OrderInfo();
    private ArrayList<View> contact_views = new ArrayList<>();
    private TextView tv_runorder_no;
    private TextView tv_runorder_goods_cargo;
    private LinearLayout fl_order_operate;
    private LinearLayout ll_one_address;
    /** 页眉内容 */
    private TextView tv_order_bar_title;
    /** 页眉内容:货物信息 */
    private TextView tv_runorder_goods;
    /** 页眉内容:货源来源 */
    private LinearLayout agent_layout;
    /**
     * Filled with the order's agent name; its layout is shown only when the agent id is greater
     * than 0.
     */
    private TextView agent_name;

    /** 页眉内容:开始时间 */
    private TextView tv_start_time;
    /** 页眉内容:开始地址 */
    private TextView tv_from_address;
    /** 页眉内容:公里 */
    private TextView tv_mileage;
    /** 页眉内容:结束时间 */
    private TextView tv_end_time;
    /** 页眉内容:结束地址 */
    private TextView tv_end_address;
    /** 操作区域 */
    private RelativeLayout rl_order_ok;
    /** 按钮不感兴趣 */
    private Button btn_refuse;
    /** 按钮争取 */
    private Button btn_ok;
    /** 报价输入框 */
    private EditText edt_price;
    /**
     * Label in front of the price input; setButton greys it out when bidding is disabled.
     */
    private TextView tv_price_pre;
    /** 运费 */
    private TextView tv_once_price;
    /**
     * Note shown in place of the price input when the order is not a system recommendation.
     */
    private TextView tv_once_price_beizhu;
    /**
     * Hidden by every setShowArea call and never made visible in this class.
     */
    private TextView tv_cancel_time;
    /** 货主评分 */
    private RatingBar rtb_tv_goodowner_lv;
    /** 取消订单区域 */
    private RelativeLayout rl_order_cancel;

    /** 取消订单按钮 */
    private Button btn_cancel;
    /** 争取失败区域 */
    private LinearLayout ll_order_miss;
    private TextView tv_beizhu;
    /** 价格 */
    private TextView tv_price;
    private TextView tv_order_state;
    /** 已争取的车辆 */
    private LinearLayout ll_miss_car;
    /** 已争取的价格 */
    private LinearLayout ll_miss_price;

    /**
     * The price and car texts are filled only when the order already has an action plate and
     * miss_order_state is at least 0; otherwise tv_miss_cancel is shown instead.
     */
    private TextView tv_miss_price;
    private TextView tv_miss_car;
    private TextView tv_miss_my_price;
    private TextView tv_miss_cancel;
    /** 车辆建议信息 */
    private TextView tv_runorder_car;
    /** 订单备注 */
    private TextView tv_runorder_des;
    /** 货主名称 */
    private TextView tv_goodowner_name;

    /**
     * Replaces the single start/end address row when the order has more than two addresses.
     */
    private OrderAddressView2 orderAddressView;

    /** 费用详情区域 */
    private LinearLayout view_order_fee;
    /**
     * Payment detail block that the ll_arrow click folds and unfolds.
     */
    private LinearLayout view_pay;
    /**
     * Pre-payment and settlement rows; iniOrder shows each one only when its charge map exists.
     */
    private LinearLayout view_pay_pre;
    private LinearLayout view_pay_aft;
    /** 到手价 */
    private TextView tv_runorder_daoshou;
    /**
     * Total and itemised texts for the pre-payment and settlement charges, built from the maps in
     * OrderCharge.
     */
    private TextView tv_pre_charge;
    private TextView tv_pre_charge_mx;
    private TextView tv_aft_charge;
    private TextView tv_aft_charge_mx;

    /** 货物描述 */
    private TextView tv_goods_detail;
    /**
     * Opened by btn_ok; its two buttons lead either to registration or to logining, which reads
     * the car number and password from it.
     */
    private LoginDialog login_dialog;
    private String use_id = "";
    /* 登录错误的次数 */
    private int passwordErrorNum;

    /**
     * Opens the agreement screen for this order; hidden when the order has no charge data.
     */
    private TextView three_protocol;
    private LinearLayout ll_arrow;
    private ImageView iv_arrow_1;
    private ImageView iv_arrow_2;
    /**
     * Read from the "is_opt_price" extra, default true; false hides the shipper view and the whole
     * operation bar after the order loads.
     */
    private boolean isOptPrice = true;

    // 百度定位
    public LocationClient mLocationClient;
    /**
     * Order location from the server reply; gpsy is used as latitude and gpsx as longitude when
     * building the LatLng.
     */
    private double gpsx;
    private double gpsy;
    /**
     * Device position from the last location callback; both stay 0.0 until a fix arrives.
     */
    private double longitude;
    private double latitude;
    /**
     * Bound to the looper of the thread that creates the activity, so the location callback
     * updates the views through it. Message 1 starts a location request and message 2 redraws the
     * distance.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Sent once the order has loaded, so gpsx and gpsy are already set when a fix
                // comes back.
                getLocationInfo(0, new MyLocationListener());
            } else if (msg.what == 2) {
                setGpsOrder();
            }
        }

        ;
    };

    /**
     * 根据订单状态设置界面
     */
    private void setOrderState(int status, double price, String beizhu) {
        // Status 1 or 2 shows the bidding panel with its controls enabled. Any other status shows
        // the miss panel when the screen came from the won-orders list, or hides every panel
        // otherwise. The price and beizhu arguments are not read.
        switch (status) {
            case OrderPlaceState.ORDER_ENABLE:
                setShowArea(PlaceArea.AREA_ORDER_PRE);
                setButton(true);
                break;
            case OrderPlaceState.ORDER_ENABLE_TIMEOUT:
                setShowArea(PlaceArea.AREA_ORDER_PRE);
                setButton(true);
                break;
            default:
                if (from_status == ComeFrom.ORDER_MISS) {
                    setShowArea(PlaceArea.AREA_ORDER_MISS);
                    // Shows the winning car and price when both conditions hold; otherwise a
                    // cancellation note replaces them.
                    if (!TextUtils.isEmpty(order_info.getAction_plate()) && miss_order_state >= 0) {
                        ll_miss_car.setVisibility(View.VISIBLE);
                        ll_miss_price.setVisibility(View.VISIBLE);
                        tv_miss_cancel.setVisibility(View.GONE);
                        tv_miss_car.setText(order_info.getMissCarInfo());
                        tv_miss_price.setText(order_info.getFormatActionAmount());
                    } else {
                        ll_miss_car.setVisibility(View.GONE);
                        ll_miss_price.setVisibility(View.GONE);
                        tv_miss_cancel.setVisibility(View.VISIBLE);
                    }
                    // The user's own price is set in both branches.
                    tv_miss_my_price.setText(order_info.getMyAmount());
                } else {
                    setShowArea(PlaceArea.AREA_ORDER_FINISH);
                }
                break;
        }
    }

    /**
     * 根据显示区域类型显示界面
     */
    private void setShowArea(int place_state) {
        // Reset first, so no area shows the cancel time.
        tv_cancel_time.setVisibility(View.GONE);
        // At most one of the three panels ends up visible: bid for PRE, cancel for AFTER, miss for
        // MISS; FINISH or any unknown value hides all three.
        if (place_state == PlaceArea.AREA_ORDER_PRE) {
            rl_order_ok.setVisibility(View.VISIBLE);
            rl_order_cancel.setVisibility(View.GONE);
            ll_order_miss.setVisibility(View.GONE);
        } else if (place_state == PlaceArea.AREA_ORDER_AFTER) {
            rl_order_ok.setVisibility(View.GONE);
            rl_order_cancel.setVisibility(View.VISIBLE);
            ll_order_miss.setVisibility(View.GONE);
        } else if (place_state == PlaceArea.AREA_ORDER_MISS) {
            rl_order_ok.setVisibility(View.GONE);
            rl_order_cancel.setVisibility(View.GONE);
            ll_order_miss.setVisibility(View.VISIBLE);
        } else {
            rl_order_ok.setVisibility(View.GONE);
            rl_order_cancel.setVisibility(View.GONE);
            ll_order_miss.setVisibility(View.GONE);
        }
    }

    /**
     * Enables or disables the refuse button, the accept button and the price input together. When
     * disabled, the hint is cleared and the label and refuse text turn grey.
     */
    private void setButton(boolean can_state) {
        btn_refuse.setEnabled(can_state);
        btn_ok.setEnabled(can_state);
        edt_price.setEnabled(can_state);
        if (can_state) {
            edt_price.setHint(getString(R.string.order_edt_price_hint));
            tv_price_pre.setTextColor(getResources().getColor(R.color.black_333333));
            btn_refuse.setTextColor(getResources().getColor(R.color.black_585858));
        } else {
            edt_price.setHint("");
            tv_price_pre.setTextColor(getResources().getColor(R.color.grey_cfcfcf));
            btn_refuse.setTextColor(getResources().getColor(R.color.grey_cfcfcf));
        }
    }

    /**
     * price_status 0 means the order can still be bid on; any other value goes through
     * setOrderState with status 3, which lands in its default branch. The timeout argument is not
     * read.
     */
    private void setActivity(double price, long timeout) {
        if (price_status == 0) {
            // Only recommended orders show a free price input. Other orders hide the input and
            // show the note, and the price text is set on tv_once_price even though it stays
            // hidden.
            if (activity_type == ComeFrom.ORDER_RECOMMEND) {
                tv_once_price.setVisibility(View.GONE);
                tv_once_price_beizhu.setVisibility(View.GONE);
                tv_price_pre.setVisibility(View.VISIBLE);
                edt_price.setVisibility(View.VISIBLE);
            } else {
                tv_once_price.setVisibility(View.GONE);
                tv_once_price_beizhu.setVisibility(View.VISIBLE);
                tv_price_pre.setVisibility(View.GONE);
                edt_price.setVisibility(View.GONE);
                tv_once_price.setText(getString(R.string.order_once_price_pre) + price);
            }

            // This check uses the entry screen, not the order type above. Recommended entry labels
            // the refuse button, but hides it for STOCK_VHC dispatch.
            if (from_status == ComeFrom.ORDER_RECOMMEND) {
                btn_refuse.setText("不感兴趣");
                if ("STOCK_VHC".equals(order_info.getDisp_type_code())) {
                    btn_refuse.setVisibility(View.GONE);
                }
            } else if (from_status == ComeFrom.ORDER_RESEARCH) {
                btn_refuse.setText("返回");
                btn_refuse.setVisibility(View.GONE);
                // With the refuse button gone, the accept button's left margin is dropped to 0
                // through its LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn_ok.getLayoutParams();
                lp.leftMargin = 0;
            }
            setShowArea(PlaceArea.AREA_ORDER_PRE);
            setButton(true);
        } else {
            setOrderState(3, price, "");
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // The location client is created together with the layout so getLocationInfo has a client
        // once the order loads; getLocationInfo still checks it for null.
        setContentView(R.layout.activity_order);
        mLocationClient = new LocationClient(this);
    }

    @Override
    public void initUI() {
        // Binds every view field and makes this activity the click listener; onClick tells the
        // sources apart by view id.
        agent_layout = (LinearLayout) findViewById(R.id.agent_layout);
        agent_name = (TextView) findViewById(R.id.agent_name);
        tv_runorder_no = (TextView) findViewById(R.id.tv_runorder_no);
        tv_runorder_goods_cargo = (TextView) findViewById(R.id.tv_runorder_goods_cargo);
        fl_order_operate = (LinearLayout) findViewById(R.id.fl_order_operate);
        tv_order_bar_title = (TextView) findViewById(R.id.tv_order_bar_title);
        tv_runorder_goods = (TextView) findViewById(R.id.tv_runorder_goods);
        ll_one_address = (LinearLayout) findViewById(R.id.ll_one_address);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_from_address = (TextView) findViewById(R.id.tv_from_address);
        tv_mileage = (TextView) findViewById(R.id.tv_mileage);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);

        rl_order_ok = (RelativeLayout) findViewById(R.id.rl_order_ok);
        btn_refuse = (Button) findViewById(R.id.btn_refuse);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        edt_price = (EditText) findViewById(R.id.edt_price);
        tv_price_pre = (TextView) findViewById(R.id.tv_price_pre);
        tv_once_price = (TextView) findViewById(R.id.tv_once_price);
        tv_once_price_beizhu = (TextView) findViewById(R.id.tv_once_price_beizhu);
        tv_cancel_time = (TextView) findViewById(R.id.tv_cancel_time);

        rtb_tv_goodowner_lv = (RatingBar) findViewById(R.id.rtb_tv_goodowner_lv);

        rl_order_cancel = (RelativeLayout) findViewById(R.id.rl_order_cancel);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);

        ll_order_miss = (LinearLayout) findViewById(R.id.rl_order_miss);
        ll_miss_car = (LinearLayout) findViewById(R.id.ll_miss_car);
        ll_miss_price = (LinearLayout) findViewById(R.id.ll_miss_price);
        tv_miss_price = (TextView) findViewById(R.id.tv_miss_price);
        tv_miss_car = (TextView) findViewById(R.id.tv_miss_car);
        tv_miss_my_price = (TextView) findViewById(R.id.tv_miss_my_price);
        tv_miss_cancel = (TextView) findViewById(R.id.tv_miss_cancel);
        tv_runorder_car = (TextView) findViewById(R.id.tv_runorder_car);
        tv_runorder_des = (TextView) findViewById(R.id.tv_runorder_des);
        tv_goodowner_name = (TextView) findViewById(R.id.tv_goodowner_name);
        orderAddressView = (OrderAddressView2) findViewById(R.id.orderAddressView);

        view_order_fee = (LinearLayout) findViewById(R.id.view_order_fee);
        view_pay = (LinearLayout) findViewById(R.id.view_pay);
        view_pay_pre = (LinearLayout) findViewById(R.id.view_pay_pre);
        view_pay_aft = (LinearLayout) findViewById(R.id.view_pay_aft);
        tv_runorder_daoshou = (TextView) findViewById(R.id.tv_runorder_daoshou);
        tv_pre_charge = (TextView) findViewById(R.id.tv_pre_charge);
        tv_pre_charge_mx = (TextView) findViewById(R.id.tv_pre_charge_mx);
        tv_aft_charge = (TextView) findViewById(R.id.tv_aft_charge);
        tv_aft_charge_mx = (TextView) findViewById(R.id.tv_aft_charge_mx);

        three_protocol = (TextView) findViewById(R.id.three_protocol);
        three_protocol.setOnClickListener(this);
        tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
        // The goods detail text is always hidden on this screen.
        tv_goods_detail.setVisibility(View.GONE);
        findViewById(R.id.layout_error).setOnClickListener(this);
        findViewById(R.id.btn_title_bar_cancel).setOnClickListener(this);
        findViewById(R.id.view_goodowner).setOnClickListener(this);
        btn_refuse.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        findViewById(R.id.btn_title_bar_save).setOnClickListener(this);
        // Any touch on the content closes the keyboard of the price input. Returning false lets
        // the touch still reach child views and scrolling.
        findViewById(R.id.layout_msg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtils.closeKeybord(edt_price, IActivityManager.getCurrentAct());
                return false;
            }
        });
        ll_arrow = (LinearLayout) findViewById(R.id.ll_arrow);
        iv_arrow_1 = (ImageView) findViewById(R.id.iv_arrow_1);
        iv_arrow_2 = (ImageView) findViewById(R.id.iv_arrow_2);
        ll_arrow.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Resize the layout for the keyboard, and keep the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Without extras the field defaults stay: price_status 0 and from_status 0, so getOrder
        // takes its last branch.
        Bundle bdata = getIntent().getExtras();
        if (bdata != null) {
            order_id = bdata.getString("orderid");
            // price_status and miss_order_state read the same "status" key with different
            // defaults. With the key absent, price_status becomes 1 (not biddable) while
            // miss_order_state becomes 0.
            price_status = bdata.getInt("status", 1);
            from_status = bdata.getInt("orderfrom", ComeFrom.ORDER_RECOMMEND);
            miss_order_state = bdata.getInt("status");
            isOptPrice = bdata.getBoolean("is_opt_price", true);
        }
        use_id = "";
        // The first listener leads to registration and the second to logining; both close the
        // dialog first.
        login_dialog = new LoginDialog(this);
        login_dialog.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_dialog.dismiss();
                startActivity(RegisterNewActivity.class);// 注册
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_dialog.dismiss();
                // 登录
                logining();
            }
        });
        // The first fetch happens at the end of initData, after the extras that decide the
        // endpoint have been read.
        getOrder();
    }

    /**
     * Validates input locally before any request is sent. The car number must be one CJK
     * ideograph, one Latin letter and then 5–6 letters or digits, so 7 or 8 characters in total;
     * "京A12345" passes and "京A1234" fails. The password is trimmed; the car number is not.
     */
    private void logining() {
        String userName = login_dialog.getCarNo();
        String password = login_dialog.getPassword().trim();
        if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5,6}$", userName)) {
            showToastLong(getString(R.string.login_error_carno));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToastLong(getString(R.string.please_input_password));
            return;
        }
        // The request carries the local address, "OS version;device model" and the app version
        // name along with the credentials.
        ClientAPI.requestAPIServer(this, new LoginRequest(userName, password, SystemUtils.getLocalAddress(),
                SystemUtils.getOSVersion() + ";" + SystemUtils.getDeviceModel(), SystemUtils.getVersionName(this))
                .getMap(), new LoginHttpRequestCallback());
    }

    /** 获取登录的内容请求接口 */
    class LoginHttpRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                BaseResponse userResponse = new BaseResponse(response);
                // Success needs both the flag and code 200. The user info, vehicle id and car
                // number are stored before the activity stack is cleared.
                if (userResponse.getFlag()) {
                    if (userResponse.getCode() == 200) {
                        UserInfo info = userResponse.getObj(UserInfo.class);
                        MyUserManager.getInstance(Order2Activity.this).setLoginUserInfo(info);
                        kvUser.setVhcId(info.getVhcId());
                        kvUser.saveCarNo(login_dialog.getCarNo());
                        // The order is reopened through OrderActivity as a search-list entry with
                        // status 0. HomeActivity is started first, so the order screen ends up on
                        // top of it.
                        Bundle data = new Bundle();
                        data.putString("orderid", order_id);
                        data.putInt("status", 0);
                        data.putInt("orderfrom", ComeFrom.ORDER_RESEARCH);
                        iActManage.finishAll();
                        startActivity(HomeActivity.class);
                        startActivity(OrderActivity.class, data);
                        showToastShort("登录成功");
                        login_dialog.dismiss();
                    } else {
                        showToastShort(userResponse.getDescription());
                    }
                } else {
                    // 1005 is an unknown account and opens the register prompt. 1006 carries the
                    // failed-attempt count in data: below 3 only a toast appears, and 3 to 5 opens
                    // the reset dialog. Larger counts fall through to the generic toast below. A
                    // non-numeric count throws and is caught as an exception toast.
                    if (userResponse.getCode() == 1005) {
                        createDialog(ACCOUNT_ERROR);
                        return;
                    } else if (userResponse.getCode() == 1006) {
                        passwordErrorNum = Integer.parseInt(userResponse.getData());
                        if (passwordErrorNum < 3) {
                            showToastLong(getString(R.string.password_error));
                            return;
                        } else if (passwordErrorNum >= 3 && passwordErrorNum <= 5) {
                            createDialog(PASSWORD_ERROR);
                            return;
                        }
                    } else if (userResponse.getCode() == 1007) {
                        showToastLong(userResponse.getDescription());
                        return;
                    }
                    showToastLong(userResponse.getDescription());
                }
            } catch (Exception e) {
                showToastLong("Exception" + e.getMessage());
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            showToastLong(strMsg);
        }
    }

    /**
     * Chooses the endpoint from the entry screen: the search list sends only the order id, the
     * won-orders list sends a failed-order request with the user id, and every other value adds
     * the vehicle id. Every branch is tagged CALL_BACK_GET, so doSucess handles all three replies
     * the same way. The error layout click calls this again.
     */
    private void getOrder() {
        HashMap<String, Object> parMap = new HashMap<>();
        parMap.put("id", order_id);
        if (from_status == ComeFrom.ORDER_RESEARCH) {
            ClientAPI.getNearOrder(this, parMap, new ConnectServer(CallBackType.CALL_BACK_GET));
        } else if (from_status == ComeFrom.ORDER_MISS) {
            // This branch and the last one read the current user, so they need a logged-in user in
            // myuser.
            FailOrderDetailRequest req = new FailOrderDetailRequest(myuser.getUserInfo().getUserId() + "", order_id);
            ClientAPI.requestAPIServer(this, req.getMap(), new ConnectServer(CallBackType.CALL_BACK_GET));
        } else {
            parMap.put("vhc_id", myuser.getUserInfo().getVhcId());
            ClientAPI.getOrderMsg(this, parMap, new ConnectServer(CallBackType.CALL_BACK_GET));
        }
    }

    /**
     * Fills the whole screen from one order and replaces order_info. doSucess also calls it again
     * with the same object after a price is withdrawn, so it has to be safe to run twice.
     */
    private void iniOrder(OrderInfo order) {
        if (order != null) {
            order_info = order;
            // Time left until the order closes, as the difference of the two values from
            // DateUtil.getMTime; it is handed to setActivity.
            long tem = DateUtil.getMTime(order_info.getClose_time()) - DateUtil.getMTime(order_info.getNow_time());
            // The shipper view is hidden for order modes 5 and 15, and when there is no user
            // manager.
            if (myuser != null && order_info.getOrdMode() != 5
                    && order_info.getOrdMode() != 15) {
                findViewById(R.id.view_goodowner).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.view_goodowner).setVisibility(View.GONE);
            }

            // 如果没有订单的备注，设置会备注栏目隐藏,有就显示
            if (TextUtils.isEmpty(order_info.getRemark())) {
                tv_runorder_des.setVisibility(View.GONE);
            } else {
                tv_runorder_des.setVisibility(View.VISIBLE);
            }
            // A system-recommended order sets activity_type to 1 and works from its amount. Any
            // other transport name sets type 2 and works from the action amount. Each case also
            // sets its own accept-button text.
            if ("SYSTE_RECO_VHC".equals(order.getTransname().toUpperCase())) {
                activity_type = ComeFrom.ORDER_RECOMMEND;
                setActivity(order_info.getAmount(), tem);
                btn_ok.setText(getString(R.string.order_btn_ok_price));
            } else {
                activity_type = 2;
                setActivity(order_info.getAction_Amount(), tem);
                btn_ok.setText(getString(R.string.order_btn_ok));
            }
            // Placeholder shown until setGpsOrder replaces it with the measured distance.
            tv_order_bar_title.setText("距您0公里");
            tv_runorder_no.setText(order_info.getNo());
            // Joins the goods description with the cargo description, volume in 方 and weight in 吨,
            // for example "钢材  卷  12方/30吨".
            tv_runorder_goods.setText(order.getGoodsDes() + "  "
                    + String.format("%1$s  %2$s方/%3$s吨", order.getCargoDes(), order.getVolume(), order.getWeight()));
            tv_runorder_goods_cargo
                    .setText((StringUtils.isEmpty(order.getCargo_value()) ? "0" : order.getCargo_value()) + "元");
            tv_mileage.setText((TextUtils.isEmpty(order_info.getMileage()) ? 0 : order_info.getMileage()) + "公里");
            tv_runorder_des.setText(order_info.getRemark());
            // The divider under the car suggestion follows whether the formatted text is empty.
            tv_runorder_car.setText(
                    String.format(getString(R.string.order_text_sugest_car), order_info.getLength(), order_info.getBroad()));
            if (!StringUtils.isEmpty(tv_runorder_car.getText())) {
                findViewById(R.id.tv_runorder_car_dv).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_runorder_car_dv).setVisibility(View.GONE);
            }
            if (order_info.getGoodOwner() != null) {
                tv_goodowner_name.setText(order_info.getGoodOwner().getShipperName());
            }
            if (order_info.getGoodOwner() != null) {
                rtb_tv_goodowner_lv.setRating(order_info.getGoodOwner().getRate());
            }
            addAddressList();
            // Must run after the shipper-view visibility above, because it overrides that choice.
            if (!isOptPrice) {
                findViewById(R.id.view_goodowner).setVisibility(View.GONE);
                fl_order_operate.setVisibility(View.GONE);
            }
            // A non-empty unfit message is shown as a hint dialog over the loaded screen.
            if (!TextUtils.isEmpty(order.getUnfit())) {
                showTiShiDialog(getString(R.string.hint), order.getUnfit());
            }

            view_order_fee.setVisibility(View.VISIBLE);
            // The take-home price appears only when the action amount is positive.
            if (order.getAction_Amount() > 0) {
                tv_runorder_daoshou.setText(StringUtils.formatPriceAnd(order.getAction_Amount()));
                tv_runorder_daoshou.setVisibility(View.VISIBLE);
            } else {
                tv_runorder_daoshou.setVisibility(View.GONE);
            }
            // In each charge map, "all" is the total and the other keys are charge items. Example:
            // {all=500, 油卡=200, 现金=300} gives the heading "预付500：" and the detail lines "油卡:200"
            // and "现金:300". The line order is the map's iteration order.
            if (order.getCharge() != null) {
                OrderCharge tmp = order.getCharge();
                if (tmp.getPre() != null) {
                    Map<String, String> m = tmp.getPre();
                    tv_pre_charge.setText("预付" + m.get("all"));
                    // Removes the total from the map held inside the order object itself, so the
                    // loop below sees only item entries.
                    m.remove("all");
                    if (m.entrySet().size() > 0) {
                        tv_pre_charge.setText(tv_pre_charge.getText() + "：");
                        Iterator<Map.Entry<String, String>> iter = m.entrySet().iterator();
                        int i = 0;
                        String chargeInfo = new String();
                        while (iter.hasNext()) {
                            Map.Entry<String, String> entry = iter.next();
                            if (!"all".equalsIgnoreCase(entry.getKey())) {
                                chargeInfo += entry.getKey() + ":" + entry.getValue();
                                // A line break is added after every item except the last. The
                                // counter counts entries, not lines written.
                                if (i < m.entrySet().size() - 1) {
                                    chargeInfo += "\r\n";
                                }
                            }
                            i++;
                        }
                        tv_pre_charge_mx.setText(chargeInfo);
                    } else {
                        // With only a total and no items, the detail line is hidden and the
                        // heading has no trailing colon.
                        tv_pre_charge_mx.setVisibility(View.GONE);
                    }
                    view_pay_pre.setVisibility(View.VISIBLE);
                } else {
                    view_pay_pre.setVisibility(View.GONE);
                }
                // Settlement charges follow the same rules as the pre-payment block above.
                if (tmp.getAft() != null) {
                    Map<String, String> m = tmp.getAft();
                    tv_aft_charge.setText("结付" + m.get("all"));
                    m.remove("all");
                    if (m.entrySet().size() > 0) {
                        tv_aft_charge.setText(tv_aft_charge.getText() + "：");
                        Iterator<Map.Entry<String, String>> iter = m.entrySet().iterator();
                        int i = 0;
                        String chargeInfo = new String();
                        while (iter.hasNext()) {
                            Map.Entry<String, String> entry = iter.next();
                            if (!"all".equalsIgnoreCase(entry.getKey())) {
                                chargeInfo += entry.getKey() + ":" + entry.getValue();
                                if (i < m.entrySet().size() - 1) {
                                    chargeInfo += "\r\n";
                                }
                            }
                            i++;
                        }
                        tv_aft_charge_mx.setText(chargeInfo);
                    } else {
                        tv_aft_charge_mx.setVisibility(View.GONE);
                    }
                    view_pay_aft.setVisibility(View.VISIBLE);
                } else {
                    view_pay_aft.setVisibility(View.GONE);
                }
                tmp.getAll();

                // The fold arrow appears only when charge data exists.
                ll_arrow.setVisibility(View.VISIBLE);
            } else {
                // With no charge data, the protocol link and the arrow are hidden. The fee block
                // stays only for non-recommended orders with a positive action amount.
                three_protocol.setVisibility(View.GONE);
                ll_arrow.setVisibility(View.GONE);
                if ("SYSTE_RECO_VHC".equals(order.getTransname().toUpperCase())) {
                    view_order_fee.setVisibility(View.GONE);
                } else {
                    if (order.getAction_Amount() <= 0) {
                        view_order_fee.setVisibility(View.GONE);
                    } else {
                        view_order_fee.setVisibility(View.VISIBLE);

                    }
                }
            }
        }
        // Checked after the null guard above, against the same order argument.
        if (order.getAgent_id() > 0) {
            agent_layout.setVisibility(View.VISIBLE);
            agent_name.setText(order.getAgent_name());
        } else {
            agent_layout.setVisibility(View.GONE);
        }
    }

    /**
     * More than two addresses use the multi-address view; two or fewer fill the single row. Type 1
     * entries are pickups and every other type is a delivery. Each time keeps the first 16
     * characters of deli_time, which must be at least that long or substring throws.
     */
    private void addAddressList() {
        if (order_info.getOrderAddress() != null && order_info.getOrderAddress().size() > 2) {
            ll_one_address.setVisibility(View.GONE);
            orderAddressView.setVisibility(View.VISIBLE);
            List<String> tihuos = new ArrayList<>();
            List<String> shouhuos = new ArrayList<>();
            for (OrderAddress address : order_info.getOrderAddress()) {
                if (address.getType() == 1) {
                    // Only the first pickup's time is used, because a start time that is already
                    // set is kept. A later run of iniOrder keeps the values from the earlier one.
                    if (TextUtils.isEmpty(orderAddressView.getStartTime())) {
                        orderAddressView.setStartTime(address.getDeli_time().substring(0, 16));
                    }
                    tihuos.add(address.getRegion());
                } else {
                    if (TextUtils.isEmpty(orderAddressView.getEndTime())) {
                        orderAddressView.setEndTime(address.getDeli_time().substring(0, 16));
                    }
                    shouhuos.add(address.getRegion());
                }
            }

            // The multi view gets the region of every address, while the single row below shows
            // only the full address of the first pickup and first delivery.
            orderAddressView.setStartAddress(tihuos);
            orderAddressView.setEndAddress(shouhuos);
            orderAddressView.setMileage(order_info.getMileage());
        } else {
            ll_one_address.setVisibility(View.VISIBLE);
            orderAddressView.setVisibility(View.GONE);
            for (OrderAddress address : order_info.getOrderAddress()) {
                if (address.getType() == 1) {
                    // An empty TextView marks the first address of each kind; later addresses of
                    // the same kind leave the row as it is.
                    if (TextUtils.isEmpty(tv_start_time.getText())) {
                        tv_start_time.setText(address.getDeli_time().substring(0, 16));
                        tv_from_address.setText(address.getAddress());
                    }
                } else {
                    if (TextUtils.isEmpty(tv_end_time.getText())) {
                        tv_end_time.setText(address.getDeli_time().substring(0, 16));
                        tv_end_address.setText(address.getAddress());
                    }
                }
            }
        }
    }

    /**
     * Clicks that come too fast in a row are dropped before dispatch. The accept button opens the
     * login dialog. Refuse and the title cancel button both close the screen, and the error layout
     * retries the fetch.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_ok:
                login_dialog.show();
                break;
            case R.id.btn_refuse:
                iActManage.finishActivity(this);
                break;
            case R.id.btn_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            case R.id.layout_error:
                getOrder();
                break;
            case R.id.view_goodowner:
                Bundle data = new Bundle();
                // The shipper screen is opened with the shipper id of the loaded order.
                data.putInt("shipper_id", order_info.getShipperId());
                startActivity(GoodOwnerActivity.class, data);
                break;
            case R.id.btn_title_bar_save:
                startActivity(AgreementCredibilityActivity.class);
                break;
            case R.id.ll_arrow:
                // Toggles the payment block: arrows point down while it is expanded and up while
                // it is folded.
                if (view_pay.getVisibility() == View.GONE) {
                    view_pay.setVisibility(View.VISIBLE);
                    iv_arrow_1.setImageResource(R.drawable.arrow_down);
                    iv_arrow_2.setImageResource(R.drawable.arrow_down);
                } else {
                    view_pay.setVisibility(View.GONE);
                    iv_arrow_1.setImageResource(R.drawable.arrow_up);
                    iv_arrow_2.setImageResource(R.drawable.arrow_up);
                }
                break;
            case R.id.three_protocol:
                bundle = new Bundle();
                // Falls back to the id from the intent if no order object is held; both this and
                // the user id go to the agreement screen.
                bundle.putString("orderid", order_info == null ? order_id : order_info.getId());
                bundle.putString("userId", String.valueOf(myuser.getUserInfo().getUserId()));
                startActivity(AgreementCredibilityActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the shared tip dialog: it is dismissed first so the new texts apply, and only the
     * right button gets a listener.
     */
    public void showConfirmDialog(String title, String msg, String str_left, String str_right,
                                  View.OnClickListener rListener) {
        tish_dialog.dismiss();
        tish_dialog.setTMessage(title, msg);
        tish_dialog.setButtonLeft(str_left);
        tish_dialog.setButtonRight(str_right);
        tish_dialog.setBtnClickListener(null, rListener);
        tish_dialog.setTouchType(0);
        tish_dialog.show();
    }

    /**
     * 服务器成功返回数据
     *
     * @param type   请求的类型
     * @param reobj1 返回的对象
     */
    private void doSucess(int type, BaseResponse reobj1) {
        switch (type) {
            case CallBackType.CALL_BACK_RUFUSE:
                iActManage.finishActivity(this);
                break;
            case CallBackType.CALL_BACK_GET:
                OrderInfo Order = reobj1.getObj(OrderInfo.class);
                gpsx = Order.getGpsx();
                gpsy = Order.getGpsy();
                setNetView(true);
                iniOrder(Order);
                handler.sendEmptyMessage(1);
                break;
            // After a withdrawn bid the order becomes biddable again and a recommended order's
            // amount is cleared. setButton(false) must come after iniOrder, because setActivity
            // inside iniOrder re-enables the controls when price_status is 0.
            case CallBackType.CALL_BACK_CONCEL:
                showToastShort("撤消报价成功");
                price_status = 0;
                if (activity_type == ComeFrom.ORDER_RECOMMEND) {
                    order_info.setAmount(0.0);
                }
                iniOrder(order_info);
                setButton(false);
                break;
            default:
                break;
        }
    }

    /**
     * The content and the error layout are always swapped so only one of them is visible.
     */
    private void setNetView(boolean net_On) {
        if (net_On) {
            findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_msg).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

    /**
     * DistanceUtil returns metres, which are converted to km and rounded half-up to one decimal;
     * 12345.6 m gives 12.3456, shown as "距您12.3公里". Before the first fix the device point is still
     * (0, 0).
     */
    private void setGpsOrder() {
        LatLng pt_start = new LatLng(latitude, longitude);
        LatLng pt_end = new LatLng(gpsy, gpsx);
        double gps_distance = DistanceUtil.getDistance(pt_start, pt_end) / 1000;
        // BigDecimal(double) keeps the exact binary value of the double, so rounding acts on that
        // value.
        BigDecimal bif = new BigDecimal(gps_distance);
        gps_distance = bif.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_order_bar_title.setText("距您" + gps_distance + "公里");
    }

    /**
     * 服务器失败返回数据
     *
     * @param type      请求的类型
     * @param outObject 返回的对象
     */
    private void doFail(int type, BaseResponse outObject) {
        switch (type) {
            case CallBackType.CALL_BACK_GET:
                setNetView(false);
                if (outObject != null && outObject.getCode() == 1002) {
                    showToastShort(outObject.getDescription());
                } else {
                    showToastShort(getString(R.string.order_get_failed));
                }
                break;
            case CallBackType.CALL_BACK_CONCEL:
                if (outObject != null) {
                    showToastShort(outObject.getDescription());
                }
                break;
            case CallBackType.CALL_BACK_RUFUSE:
                if (outObject != null) {
                    showToastShort(outObject.getDescription());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the coarse location, fine location and phone state permissions with request code
     * 1110. The client is started and asked for a fix only when the permission check returns true.
     * The listener is registered on every call, including the retries from MyLocationListener.
     */
    public void getLocationInfo(int i, MyLocationListener callBack) {
        String permission[] = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE};
        if (Permission.checkPermisssion(this, this, 1110, permission)) {
            try {
                if (mLocationClient != null) {
                    start(i);
                    mLocationClient.registerLocationListener(callBack);
                    mLocationClient.requestLocation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reapplies the options on every call, but starts the client only when it is not already
     * running; the argument is not read.
     */
    private void start(int i) {
        initLocation();
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    // 创建定位对象
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 设置坐标系，这里是百度的坐标系
        option.setScanSpan(0);// 设置扫描间隔，也就是定位频度
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Stops a started client before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * An unknown account offers registration: the saved "regist" form data is cleared, then
     * refilled with the car number and password typed in the login dialog. A password error shows
     * the attempts left as 5 minus the server's count, so a count of 3 shows 2.
     */
    private void createDialog(int i) {
        switch (i) {
            case ACCOUNT_ERROR:
                showConfirmDialog(getString(R.string.dlg_msg_notused), getString(R.string.dlg_msg_regaccount),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideDialog();
                                String loginUserName = login_dialog.getCarNo();
                                SavaFillMsgDao sdbObject = new SavaFillMsgDao(mApplication);
                                sdbObject.delWidgets("regist");
                                RegisterNewActivity.saveSData(sdbObject, login_dialog.getPassword(), loginUserName);
                                startActivity(RegisterNewActivity.class);
                            }
                        });
                break;
            case PASSWORD_ERROR:
                showConfirmDialog(getString(R.string.password_error),
                        getString(R.string.dlg_password_msg_error).replace("{count}", (5 - passwordErrorNum) + ""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideDialog();
                                // 忘记密码
                                startActivity(ModPwdActivity.class);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /** 百度定位监听 */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // 定位结果类型在 162~167 之间时重新请求定位
            if (location.getLocType() >= 162 && location.getLocType() <= 167) {
                getLocationInfo(0, this);
            } else {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                handler.sendEmptyMessage(2);
            }
        }
    }

    /** 请求数据 */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        int call_type = 0;

        ConnectServer(int type) {
            call_type = type;
        }

        @Override
        public void onStart() {
            popDialog.show(Order2Activity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse reobj1 = new BaseResponse(response);
            if (reobj1.getFlag() && reobj1.getCode() == 200) {
                doSucess(call_type, reobj1);
            } else {
                doFail(call_type, reobj1);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            setNetView(false);
            showToastLong(strMsg);
        }
    }

    /**
     * doSucess and doFail act only on 0, 2 and 4; any other value reaches their default branch and
     * does nothing.
     */
    private interface CallBackType {
        int CALL_BACK_RUFUSE = 0;
        int CALL_BACK_ACCESPT = 1;
        int CALL_BACK_GET = 2;
        int CALL_BACK_GET_RANKING = 3;
        int CALL_BACK_CONCEL = 4;
        int CALL_BACK_GET_MAXMAN = 5;
    }

    /**
     * setOrderState treats 1 and 2 the same way; every other value, including the 3 passed by
     * setActivity, takes its default branch.
     */
    private interface OrderPlaceState {
        /** 订单可以设置价格 */
        int ORDER_ENABLE = 1;
        /** 订单可以设置价格,超时 */
        int ORDER_ENABLE_TIMEOUT = 2;

        /** 订单已经被其他司机争取 */
        int ORDER_UNENABLE_OK_OTHER = 3;

        /** 订单已经被自己争取 */
        int ORDER_UNENABLE_OK_ME = 4;

        /** 订单已经没有机会参与 */
        int ORDER_UNENABLE_NO = 5;

        /** 订单已经被超时 */
        int ORDER_UNENABLE_NO_TIMEOUT = 6;

        int ORDER_UNENABLE_NO_HALF = 7;
    }

    /**
     * Selects which panel setShowArea makes visible.
     */
    public interface PlaceArea {
        /** 竞价区域 */
        int AREA_ORDER_PRE = 1;
        /** 取消订单区域 */
        int AREA_ORDER_AFTER = 2;
        /** 争取失败区域 */
        int AREA_ORDER_MISS = 3;
        /**
         * Hides the bid, cancel and miss panels alike.
         */
        int AREA_ORDER_FINISH = 4;
    }
    /**
     * Values of the "orderfrom" extra, held in from_status. ORDER_RECOMMEND is also compared
     * against activity_type, where 1 marks a system-recommended order.
     */
    public interface ComeFrom {
        /** 来自首页推荐 */
        int ORDER_RECOMMEND = 1;
        /** 订单检索列表 */
        int ORDER_RESEARCH = 2;
        /** 订单争取列表 */
        int ORDER_MISS = 3;
        /**
         * Shares the value 4 with PlaceArea.AREA_ORDER_FINISH.
         */
        int ORDER_FINISH = PlaceArea.AREA_ORDER_FINISH;
    }
}
