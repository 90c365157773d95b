/*
 * Runs the home screen, which lists nearby supply orders and lets the user filter them by city and
 * by a relative date. initView binds the views, and initData sets up the location client and the
 * list taps. Once layout has finished, initPopupWindow builds the two filter popups. onStart
 * registers a receiver whose connectivity or refresh broadcasts call startInit: it shows loading,
 * fetches the unread-message count, and then gets coordinates either from the stored value or from
 * the location client. A Handler polls every 2 seconds until coordinates or a filter exist, then
 * calls getNearOrders. The response switches the screen to the content, empty or error pane, and
 * gpsx, gpsy, selectCity and selectDate are shared by all of these steps.
 */
package com.brimerio.ghy.bq.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.MessageGetNoRequest;
import com.brimerio.ghy.bq.common.http.request.NearOrdersRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.ScreenUtils;
import com.brimerio.ghy.bq.common.widget.AddressPopWindow;
import com.brimerio.ghy.bq.common.widget.DatePopWindow;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.common.widget.dialog.ShareDialog;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.DriverRegion;
import com.brimerio.ghy.bq.entity.LateOrder;
import com.brimerio.ghy.bq.entity.PushOrder;
import com.brimerio.ghy.bq.entity.SearchDate;
import com.brimerio.ghy.bq.module.adapter.OrderListSupplyAdapter;
import com.brimerio.ghy.bq.module.carordriver.FindListActivity;
import com.brimerio.ghy.bq.module.im.ListMsgActivity;
import com.brimerio.ghy.bq.module.order.OrderActivity;
import com.brimerio.ghy.bq.utils.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的Fragment
 */
public class FirstFragment extends BaseFragment {
    private final int NEWORDER = 0;
    /**
     * Tags the order-list callback; handlerMsg acts only on responses that carry this status.
     */
    private final int SUPPLYGOODS = 2;

    private KVActivitys kvAct;
    private LateOrder order;

    //第一个界面的跟布局
    private LinearLayout fl_container;
    //头部的筛选,清除筛选的按钮
    private TextView tv_clear_search;
    //选择的（地区和时间）布局
    private LinearLayout ll_top_select;
    //选择的地址
    private AddressPopWindow addressPopWindow;
    //选择的日期
    private DatePopWindow datePopWindow;

    //筛选的地址
    private List<DriverRegion> provinceCityData;
    //筛选的日期集合
    private List<SearchDate> searchDateList;
    //筛选的日期实体
    private SearchDate selectDate;
    // 搜索的市实体
    private DriverRegion.DriverCity selectCity;

    //顶部的三个按钮
    private RelativeLayout rl_top;/** Top的按钮*/
    private LinearLayout ll_search; /** 查找附近人*/

    private RelativeLayout rl_selAddress; /** 获取地址大布局*/
    private RelativeLayout rl_selTime; /** 选择日期的大布局*/
    private TextView tvSelectTime;//选择日期的显示text
    private TextView tvSelectAddr;//选择地址的显示text

    private TextView tv_selectTime_arrow;//右边的箭头
    private TextView tv_selectAddr_arrow;//右边的箭头

    //供应UI
    private View ll_supplyGoods;
    //list 控件
    private ListView lv_supplyGoods;
    //adapter
    private OrderListSupplyAdapter supplyGoodsadapter;

    //显示新消息的小红点
    private View v_msg_tip;
    //跟布局的title
    private View title_bar;
    // 网络不好时显示的页面
    private View layout_error;
    //加载的的页面
    private View layout_loading;
    //空数据的页面
    private LinearLayout layout_empty;
    //错误提示
    private TextView tv_error;

    //消息的布局View
    private View layout_message;

    /**
     * Built once in initView, and rebuilt by shareGoods if it is ever null.
     */
    private ShareDialog shareDialog;
    private CustomDialog1 dialog1;

    /**
     * 初始化view
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Only binds views and static listeners here; the two filter popups the header listeners
        // use are created later, by initPopupWindow after layout. The adapter starts with null
        // data and is attached to the list only when orders arrive.
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        //顶部的三个按钮的布局
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);

        //消息的小红点提示
        v_msg_tip = (View) view.findViewById(R.id.v_msg_tip);


        //根布局
        fl_container = (LinearLayout) view.findViewById(R.id.fl_container);
        //title的布局
        title_bar = view.findViewById(R.id.title_bar);

        //带地址和时间筛选的布局
        ll_top_select = (LinearLayout) view.findViewById(R.id.ll_top_select);
        //清除筛选
        tv_clear_search = (TextView) view.findViewById(R.id.tv_clear_search);
        tv_clear_search.setOnClickListener(this);

        //筛选地址的布局
        rl_selAddress = (RelativeLayout) view.findViewById(R.id.rl_selAddress);
        //选择地址的TextView
        tvSelectAddr = (TextView) view.findViewById(R.id.tvSelectAddr);
        //搜索筛选箭头
        tv_selectAddr_arrow = (TextView) view.findViewById(R.id.tv_selectAddr_arrow);
        //搜索时间关键字的箭头
        tv_selectTime_arrow = (TextView) view.findViewById(R.id.tv_selectTime_arrow);

        //筛选时间的text
        tvSelectTime = (TextView) view.findViewById(R.id.tvSelectTime);
        //筛选时间的布局
        rl_selTime = (RelativeLayout) view.findViewById(R.id.rl_selTime);

        //监听器
        initListener();

        //供货UI布局
        ll_supplyGoods = view.findViewById(R.id.ll_supplyGoods);
        //lst控件
        lv_supplyGoods = (ListView) view.findViewById(R.id.lv_supplyGoods);
        //adapter
        supplyGoodsadapter = new OrderListSupplyAdapter(act, null, 1);

        // Sharing from a row goes through shareGoods, so the login check applies to shares as well
        // as to opening an order.
        supplyGoodsadapter.setOnShareClickListener(new OrderListSupplyAdapter.OnShareClickListener() {
            @Override
            public void onItemShare(PushOrder pushOrder) {
                shareGoods(pushOrder);
            }
        });

        // 网络出错界面
        layout_error = view.findViewById(R.id.layout_error);
        tv_error = (TextView) layout_error.findViewById(R.id.tv_error);

        // 加载页面
        layout_loading = view.findViewById(R.id.layout_loading);

        //搜索的隐藏布局
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);

        //消息的布局
        layout_message = (View) view.findViewById(R.id.layout_message);
        layout_message.setOnClickListener(this);

        // 空数据界面

        layout_empty = (LinearLayout) view.findViewById(R.id.layout_empty);
        shareDialog = new ShareDialog(act);
        return view;
    }


    /**
     * 是否显示小红点
     */
    public void setMsgTipVisibility(int visible) {
        // Guards calls that arrive before initView has bound the red dot, such as a message-count
        // response or a call from the host.
        if (v_msg_tip != null) {
            v_msg_tip.setVisibility(visible);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //选择地址的监听
        rl_selAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 当日期时间选择框弹出时,按地址点击是关闭时间选择弹框
                if (datePopWindow.isShowing()) {
                    datePopWindow.dismiss();
                }
                // The address row works as a toggle: a second tap closes the popup, and closing it
                // fires the dismiss listener that turns the arrow back down.
                if (addressPopWindow.isShowing()) {
                    addressPopWindow.dismiss();
                } else {
                    // Reloads the region list only when the earlier load in initPopupWindow
                    // produced nothing, so an empty first result gets another try on each open.
                    if (provinceCityData == null || provinceCityData.size() == 0) {
                        provinceCityData = BaseInfoManager.getDriverRegion(act);
                        addressPopWindow.setCityData(provinceCityData);
                    }
                    // The arrow points up only while the popup is open; every dismiss path,
                    // including onPause and clear-filter, resets it through the dismiss listener.
                    tv_selectAddr_arrow.setText("▲");
                    addressPopWindow.showAsDropDown(ll_top_select);
                }
            }
        });

        //选择时间的监听
        rl_selTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 当地址类型选择框弹出时,点击时间时需要先把这个框关闭
                if (addressPopWindow.isShowing()) {
                    // Only one popup is open at a time, since both drop down from the same filter
                    // bar and cover the same area.
                    addressPopWindow.dismiss();
                }
                if (datePopWindow.isShowing()) {
                    datePopWindow.dismiss();
                } else {
                    tv_selectTime_arrow.setText("▲");
                    datePopWindow.showAsDropDown(ll_top_select);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Must run after initView, because it attaches listeners to views bound there; the
        // location client created here is started only when getLocationInfo runs.
        kvAct = new KVActivitys(act);
        //初始化定位
        mLocationClient = new LocationClient(act);
        layout_error.setOnClickListener(this);

        lv_supplyGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Double taps are dropped first, and a logged-out user is sent to login instead of
                // to the order page.
                if (ClickUtils.isFastClick()) return;
                if (myuser == null) {
                    needLogin();
                    return;
                }
                PushOrder order = (PushOrder) parent.getItemAtPosition(position);
                Bundle data = new Bundle();
                // Passes the tapped order's id and status, plus fixed values for the source and
                // the price-edit flag.
                data.putString("orderid", order.getId());
                data.putInt("status", order.getStatus());
                data.putInt("orderfrom", 2);
                data.putBoolean("is_opt_price", false);
                startActivity(OrderActivity.class, data);
            }
        });

        dialog1 = new CustomDialog1(act);

        //等待根布局绘制完成在做
        fl_container.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when measured heights are real; before that they
                // are 0. For example, a 1800px container with a 150px title and a 120px filter bar
                // gives popups 1530px tall, filling the space below the bar.
                initPopupWindow();
            }
        });
    }

    /**
     * 初始化弹框
     */
    private void initPopupWindow() {
        //根布局高度 - 头部的高度(title_bar + ll_top_select) = 剩余的空间高度
        int contentHeight = fl_container.getMeasuredHeight() - title_bar.getMeasuredHeight() - ll_top_select.getMeasuredHeight();

        //地址popwindow
        addressPopWindow = new AddressPopWindow(act, ScreenUtils.getScreenWidth(act), contentHeight);
        //添加地址的数据
        provinceCityData = BaseInfoManager.getDriverRegion(Wl01AppContext.getContext());
        // Loaded with the application context here, while the address click handler reloads it
        // with the activity if this list came back empty.
        addressPopWindow.setCityData(provinceCityData);
        //地址选中回调
        addressPopWindow.setOnSelectedListener(new AddressPopWindow.OnSelectedListener() {
            @Override
            public void onCitySelected(DriverRegion.DriverCity driverCity) {
                // The chosen city stays in effect for every later request until clear-filter sets
                // it back to null.
                selectCity = driverCity;
                tvSelectAddr.setText(selectCity.getShort_name());
                //重新调用接口刷新
                getNearOrders();
            }
        });
        //关闭弹框是,更改右边的箭头方向
        addressPopWindow.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_selectAddr_arrow.setText("▼");
            }
        });

        // Uses the same height as the address popup, so either one covers exactly the list area.
        datePopWindow = new DatePopWindow(act, ScreenUtils.getScreenWidth(act), contentHeight);
        searchDateList = new ArrayList<>();
        searchDateList.add(new SearchDate(1, "今天", false));
        searchDateList.add(new SearchDate(2, "明天", false));
        searchDateList.add(new SearchDate(3, "后天", false));
        // The id sent to the server is the one given here, not the list position: choosing "三天内"
        // sends time "5", even though it is fourth in the list.
        searchDateList.add(new SearchDate(5, "三天内", false));
        searchDateList.add(new SearchDate(4, "三天后", false));
        datePopWindow.setData(searchDateList);
        datePopWindow.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_selectTime_arrow.setText("▼");
            }
        });
        datePopWindow.setOnSelectedListener(new DatePopWindow.OnSelectedListener() {
            @Override
            public void onCitySelected(SearchDate searchDate) {
                // Choosing a date also refreshes at once, combined with any city already chosen.
                selectDate = searchDate;
                tvSelectTime.setText(selectDate.getTime());
                getNearOrders();
            }
        });

    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        // Closes both popups before the fragment leaves the screen, so none stays attached to a
        // paused window; each dismiss also resets its arrow.
        if (addressPopWindow != null) {
            addressPopWindow.dismiss();
        }
        if (datePopWindow != null) {
            datePopWindow.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so each start/stop cycle registers the receiver
        // once and removes it once.
        if (mReceiver != null) {
            act.unregisterReceiver(mReceiver);
        }
    }

    private void initFilter() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction("android.location.PROVIDERS_CHANGED");
        mFilter.addAction("com.brimerio.ghy.bq.refresh_tran_push");
        // Registered in onStart, so the first load depends on a broadcast arriving. The
        // connectivity broadcast is sticky, so registering delivers the current one, and that
        // starts the load.
        act.registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        initFilter();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity changes and the refresh action restart loading; the
            // providers-changed action is received but does nothing here.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                    || "com.brimerio.ghy.bq.refresh_tran_push".equals(intent.getAction())) {
                startInit();
            }
        }
    };

    /**
     * Restarts the whole screen load: loading pane, unread count for a logged-in user, then
     * coordinates and orders, or the error pane if offline.
     */
    private void startInit() {
        // 显示Loading背景
        showLoading();
        // 获取新消息
        if (myuser != null && myuser.getUserInfo() != null) {
            getMsgNo();
        }
        // A result of 0 is treated as no connection, matching the check in the error-pane click
        // handler.
        if (DeviceUtils.checkNetworkConnection(act) != 0) {
            //请求接口
            getLocationList();
        } else {
            showError(null);
        }
    }

    /**
     * Only the red dot depends on this request; failures are ignored and leave the dot as it was.
     */
    private void getMsgNo() {
        MessageGetNoRequest nReq = new MessageGetNoRequest(myuser.getUserInfo().getUserId() + "");
        ClientAPI.requestAPIServer(act, nReq.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BaseResponse res = new BaseResponse(response);
                if (res.getFlag()) {
                    // An empty data field hides the dot; otherwise the count decides, so a count
                    // of 0 also hides it.
                    if (TextUtils.isEmpty(res.getData())) {
                        setMsgTipVisibility(View.GONE);
                    } else {
                        MsgNo noClass = GsonUtils.fromJson(res.getData(), MsgNo.class);
                        if (noClass.getCnt() > 0) {
                            setMsgTipVisibility(View.VISIBLE);
                        } else {
                            setMsgTipVisibility(View.GONE);
                        }
                    }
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
     * Filled by Gson from the response data, so the field name cnt must match the JSON key.
     */
    private class MsgNo {
        int cnt;

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }
    }

    /**
     * A stored value leads to an immediate poll; without one, a one-shot location request starts
     * and the first poll waits 2 seconds for the listener to fill gpsx and gpsy.
     */
    private void getLocationList() {
        //获取本地的GPS
        String gpsxy = kvUser.getGPSXY();

        //本地存储的GPS信息不为空
        if (!TextUtils.isEmpty(gpsxy)) {
            // The stored value needs at least two comma-separated parts: for "a,b,c,d", gpsy
            // becomes a, gpsx becomes b, and currentCity becomes d, which is read only when there
            // are exactly four parts.
            String[] arrs = gpsxy.split(",");
            gpsx = arrs[1];
            gpsy = arrs[0];
            if (arrs.length == 4) {
                currentCity = arrs[3];
            }
            handler.sendEmptyMessage(1);
        } else {
            // The listener only stores coordinates, so the handler poll, not the listener, is what
            // goes on to request orders.
            getLocationInfo(0, new MyLocationListener());
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Requires a logged-in user, because the share carries that user's id along with the order.
     */
    private void shareGoods(PushOrder pushOrder) {
        if (myuser == null || myuser.getUserInfo() == null) {
            needLogin();
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(act);
        }
        shareDialog.setMessage(pushOrder, myuser.getUserInfo().getUserId());
        shareDialog.show();
    }

    /**
     * @desc 获取订单列表
     */
    private void getNearOrders() {
        //获取附近订单接口
        NearOrdersRequest nReq = new NearOrdersRequest();
        //设置经纬度
        if (!TextUtils.isEmpty(gpsx) && !TextUtils.isEmpty(gpsy)) {
            // Coordinates, city and date are each sent only when present, so a request can go out
            // with any mix of them, including none after clear-filter.
            nReq.setGps(gpsx, gpsy);
        }
        //设置筛选时自带的地址
        if (selectCity != null) {
            nReq.setAddress(selectCity.getId());
        }
        //设置筛选自带的日期
        if (selectDate != null) {
            // Sends the SearchDate id as text, for example "1" for today.
            nReq.setTime(selectDate.getId() + "");
        }
        //设置登录信息
        if (myuser == null || myuser.getUserInfo() == null) {
            // A logged-out user is sent as user id "0" rather than being stopped, so guests still
            // see orders.
            nReq.setUserId("0");
        } else {
            nReq.setUserId(myuser.getUserInfo().getUserId() + "");
        }
        //判断是否是司机版本显示
        nReq.setIdentiry();

        // Every order request uses the SUPPLYGOODS status, which is the value handlerMsg checks.
        ClientAPI.requestAPIServer(act, nReq.getMap(), new OrderRequestCallback(SUPPLYGOODS));
    }

    /**
     * 处理网络回调
     */
    class OrderRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * Passed through to handlerMsg so it can tell which list the response is for.
         */
        private int status;

        public OrderRequestCallback(int status) {
            this.status = status;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // A false flag shows the server description both in the error pane and as a toast; if
            // it is empty, the pane falls back to its default text.
            if (res.getFlag()) {
                handlerMsg(res.getData(), status);
            } else {
                showError(res.getDescription());
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastShort(msg);
            showError("您当前的网络不佳");
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Empty data, a null parse result or an empty list all show the empty pane; only a non-empty
     * list shows content.
     */
    public void handlerMsg(String json, int stauts) {
        if (stauts == SUPPLYGOODS) {
            if (TextUtils.isEmpty(json)) {
                showEmpty();
                return;
            }
            List<PushOrder> pList = GsonUtils.fromJsonList(json, PushOrder.class);
            int size = pList != null ? pList.size() : 0;
            if (size > 0) {
                showContent();
                supplyGoodsadapter.setData(pList);
                // The adapter is re-attached on every success, and its data is replaced by the new
                // list.
                lv_supplyGoods.setAdapter(supplyGoodsadapter);
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by the search row, error pane, clear-filter and message views; fast repeat clicks
        // are ignored for all of them.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ll_search:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(FindListActivity.class);
                break;
            case R.id.layout_error:
                // With no connection, offers the network dialog; with a connection, only a
                // logged-out user is sent to login.
                if (DeviceUtils.checkNetworkConnection(act) == 0) {
                    // 网络未开启
                    showNetDialog();
                    return;
                } else {
                    if (myuser == null) {
                        needLogin();
                        return;
                    }
                }
                break;
            case R.id.tv_clear_search:
                //清除筛选,并关闭弹框
                if (addressPopWindow.isShowing()) {
                    addressPopWindow.dismiss();
                }
                if (datePopWindow.isShowing()) {
                    datePopWindow.dismiss();
                }
                // Clearing both filters means the next request is driven by coordinates alone, and
                // the labels go back to their prompt text.
                selectDate = null;
                selectCity = null;
                tvSelectAddr.setText("选择地址");
                tvSelectTime.setText("选择时间");
                //重新调用接口刷新
                showLoading();
                // Refreshes directly, not through the handler poll, so this does not wait for
                // coordinates.
                getNearOrders();
                break;
            case R.id.layout_message:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                // Hides the dot locally before opening the message list; the next startInit
                // fetches the real count again.
                setMsgTipVisibility(View.GONE);
                startActivity(ListMsgActivity.class);
                break;
        }
    }

    private void showNetDialog() {
        // The confirm button opens the Wi-Fi settings and closes the dialog, and the dialog text
        // points to the mobile network setting.
        dialog1.showDialog("设置网络", "请在 设置 > 移动网络 中开启网络", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.openWifi(act);
                dialog1.dismiss();
            }
        });
    }

    /**
     * 城市信息
     */
    private String currentCity = "";

    /**
     * Longitude from a fix, or the second stored part. It stays an empty string until one of them
     * is set, and the handler and getNearOrders test for emptiness rather than null.
     */
    private String gpsx = "";
    private String gpsy = "";

    /**
     * Does nothing without the permissions, apart from the request Permission.checkPermisssion may
     * start; the handler poll then ends in the location-failure error.
     */
    private void getLocationInfo(int span, MyLocationListener callBack) {
        // 定位所需的权限
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE};

        if (Permission.checkPermisssion(getContext(), act, 1110, permission)) {
            try {
                if (mLocationClient != null) {
                    start(span);
                    // The previous listener is removed before registering, so only one listener
                    // stays on the client.
                    if (mLocationListener != null) {
                        mLocationClient.unregisterLocationListener(mLocationListener);
                    }
                    mLocationListener = callBack;
                    mLocationClient.registerLocationListener(callBack);
                    mLocationClient.requestLocation();
                }
            } catch (Exception e) {
                // Any exception from the location client is printed and swallowed, which leaves
                // the handler poll to end in the error pane.
                e.printStackTrace();
            }
        }

    }

    private LocationClient mLocationClient;

    private MyLocationListener mLocationListener;

    /**
     * The span argument is not used; the interval always comes from initLocation, and the client
     * is started only once and reused.
     */
    private void start(int span) {
        initLocation();

        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * Options are rebuilt and applied on every start call, before the client is started or asked
     * for a new fix.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系，
        option.setScanSpan(0);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        mLocationClient.setLocOption(option);

    }

    /**
     * Polls about every 2 seconds. It requests orders as soon as a filter or both coordinates
     * exist; otherwise it counts down from 3 and shows an error after the third empty check.
     */
    private Handler handler = new Handler() {
        private int currentSize = 3;

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Either filter is enough to request orders, even with no coordinates.
                    if (selectCity == null && selectDate == null
                            && (TextUtils.isEmpty(gpsx) || TextUtils.isEmpty(gpsy))) {
                        // Traced: 3 becomes 2 and retries, 2 becomes 1 and retries, 1 becomes 0
                        // and shows the error; the counter is then reset to 3 for the next
                        // startInit.
                        currentSize--;
                        if (currentSize > 0) {
                            sendEmptyMessageDelayed(1, 2000);
                        } else {
                            currentSize = 3;
                            showError("定位失败，暂无推荐货源");
                        }
                    } else {
                        getNearOrders();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the client with the view, because the listener writes into fields the view-based
        // polling reads.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * The four show methods each leave exactly one of the content, loading, error and empty panes
     * visible.
     */
    public void showContent() {
        layout_empty.setVisibility(View.GONE);
        layout_loading.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        ll_supplyGoods.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        layout_empty.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        ll_supplyGoods.setVisibility(View.GONE);
        layout_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text falls back to the poor-network message.
     */
    public void showError(String errorMsg) {
        layout_empty.setVisibility(View.GONE);
        layout_loading.setVisibility(View.GONE);
        ll_supplyGoods.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        tv_error.setText(TextUtils.isEmpty(errorMsg) ? "您当前的网络不佳" : errorMsg);
    }

    public void showEmpty() {
        layout_empty.setVisibility(View.VISIBLE);
        layout_loading.setVisibility(View.GONE);
        ll_supplyGoods.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is ignored, and the coordinates keep their earlier values.
            if (location == null) {
                return;
            }

            // Location types 162 to 167 are treated as failures and start a new request with the
            // same listener, but only while the handler is still waiting for coordinates.
            if (location.getLocType() >= 162 && location.getLocType() <= 167) {
                // 定位失败，重新定位
                if (handler.hasMessages(1)) {
                    getLocationInfo(0, this);
                }
                return;
            }

            // A good fix only stores strings; the pending handler poll picks them up within 2
            // seconds and requests orders.
            gpsx = location.getLongitude() + "";
            gpsy = location.getLatitude() + "";
        }

    }
}
