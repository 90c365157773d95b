/*
 * Shows one freight order to a driver and lets them bid on it, take it at a fixed price, refuse it
 * or withdraw a bid. initData reads the order id and entry source from the intent, and getOrder
 * fetches the order. Each ConnectServer callback is tagged with a CallBackType code, which routes
 * the response into doSucess or doFail. iniOrder and setActivity turn the order's fields, the
 * entry source and the agent rights into visibility of the fee, address and action areas. After
 * the order loads, a one-shot LocationClient fix either fills in the distance title or, during a
 * fixed-price take, is uploaded as the vehicle position.
 */
package com.brimerio.ghy.bq.module.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.baidu.lbs.LocationInfo;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract.MyHttpRequestCallback;
import com.brimerio.ghy.bq.common.http.request.AddVhcLocRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.widget.OrderAddressView2;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.OrderAddress;
import com.brimerio.ghy.bq.entity.OrderCharge;
import com.brimerio.ghy.bq.entity.OrderInfo;
import com.brimerio.ghy.bq.entity.VhcAccountInfo;
import com.brimerio.ghy.bq.module.goodowner.GoodOwnerActivity;
import com.brimerio.ghy.bq.module.setting.AgreementCredibilityActivity;
import com.brimerio.ghy.bq.pay.EditBankInfoActivity;
import com.brimerio.ghy.bq.utils.Permission;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Screen state lives in fields: widgets bound in initUI, the loaded order in order_info, and the
 * mode flags from_status and activity_type, which most display and click paths branch on.
 * activity_type reuses the ComeFrom values 1 and 2 to mean bid-price mode and fixed-price mode,
 * not an entry source.
 */
public class OrderActivity extends BaseActivity {
	//商户代理订单
	private LinearLayout agent_layout;
	private TextView agent_name;
	/**
	 * Hidden, together with btn_detail_hide, when the screen is opened from search (from_status 2)
	 * and the order has no bid yet.
	 */
	private RelativeLayout rl_price;
	private LinearLayout btn_detail_hide;
	private LinearLayout order_cost;
	/**
	 * Only ever set visible in this class. That happens when the agent rights contain 1 together
	 * with 5 or 6, or when they contain 0, 5 or 6 without 1.
	 */
	private TextView tv_car_net_ishide;
	//运单信息
	private TextView tv_order_bar_title, tv_runorder_no, tv_runorder_goods, tv_runorder_car, tv_runorder_des;
	//货主名
	private TextView tv_goodowner_name,tv_carnet_permission;
	/**
	 * Filled from the shipper's rate only when the order carries a shipper object.
	 */
	private RatingBar rtb_tv_goodowner_lv;
	//出发/到达信息
	private TextView tv_start_time, tv_from_address, tv_end_time, tv_end_address;
	private TextView tv_runorder_goods_cargo, tv_mileage;
	//我要抢单
	private RelativeLayout rl_order_ok, rl_order_cancel;
	/**
	 * setShowArea makes this third action area visible only for AREA_ORDER_MISS.
	 */
	private LinearLayout rl_order_miss;
	private Button btn_refuse, btn_ok, btn_cancel;
	/**
	 * Bid price entry. textWatcher checks it as the user types and DoneOrder checks it again. Its
	 * raw text is sent as the bid amount once the max-count check allows the bid.
	 */
	private EditText edt_price;
	private TextView tv_price_pre, tv_once_price, tv_once_price_beizhu;
	/**
	 * Replaces the ll_one_address rows when the order has more than two addresses.
	 */
	private OrderAddressView2 orderAddressView;
	//诚信协议
	private CheckBox agreementchx;
	/**
	 * Underlined link that opens the agreement screen for the loaded order.
	 */
	private TextView agreementtxt;
	/**
	 * Shows the cancel-window text in bid mode, and only when the order has a cancel time range.
	 */
	private TextView tv_cancel_time;
	//订单已取消，已被别人抢，已过时
	private TextView tv_beizhu, tv_price, tv_order_state;
	//订单详情，预估金额
	private LinearLayout view_order_fee;
	/**
	 * Prepaid and settle-later fee blocks. Each is shown only when the order's charge object has
	 * that map.
	 */
	private LinearLayout view_pay_pre, view_pay_aft;
	/**
	 * view_pay is the collapsible fee detail that ll_arrow toggles. fl_order_operate is the whole
	 * action area, hidden when the caller passes is_opt_price=false.
	 */
	private LinearLayout view_pay, fl_order_operate;
	//订单详情，运输费
	private TextView tv_runorder_daoshou;
	/**
	 * Each header shows the map's "all" value, and the matching _mx view lists the remaining
	 * key:value lines.
	 */
	private TextView tv_pre_charge, tv_pre_charge_mx;
	private TextView tv_aft_charge, tv_aft_charge_mx;
	/**
	 * Opens the agreement screen with the order and user ids. It is hidden when the order has no
	 * charge data, or when the agent rights contain 1 together with 5 or 6.
	 */
	private TextView three_protocol;
	//单一地址显示
	private LinearLayout ll_one_address;
	/**
	 * Shown only when the order has charge data. Tapping it flips view_pay and both arrow icons.
	 */
	private LinearLayout ll_arrow;

	/**
	 * 订单ID
	 */
	private String order_id = "";
	/**
	 * 来自哪里(查看商户信息)
	 * 1) 1 表示运力推送(推荐)
	 * 2) 2 表示运力检索
	 * 3) 3 表示运力查单
	 * 4) 4 表示已有运单竞单 活动内容不同
	 */
	private int from_status = 0;
	/**
	 * 1 预估金额 2 显示设置金额
	 */
	private int activity_type = 1;

	/**
	 * Read from the "status" intent extra, and 0 when that key is absent.
	 */
	private int miss_order_state = 0;
	//与订单信息相关
	private OrderInfo order_info = new OrderInfo();
	private VhcAccountInfo accountInfo = new VhcAccountInfo();

	/**
	 * showAllView sets every view in this list visible, so an empty list makes that call do
	 * nothing.
	 */
	private ArrayList<View> contact_views = new ArrayList<View>();

	/**
	 * The logged-in user's id as text. initData sets it, and every request sends it under userId
	 * or user_id.
	 */
	private String use_id = "";
	//是否可报价操作
	private boolean isOptPrice = true;
	//位置相关
	public LocationClient mLocationClient;
	/**
	 * Created in initData. Handler message 1 restarts location only while this is non-null, and
	 * onDestroy unregisters it.
	 */
	private MyLocationListener myLocationListener;
	/**
	 * gpsx and gpsy are the order's point, taken from the loaded order; setGpsOrder uses gpsy as
	 * latitude and gpsx as longitude. latitude and longitude hold the device's last fix.
	 */
	private double gpsx, gpsy, latitude, longitude;

	private static final int LOC_TYPE_COMM = 0;
	private static final int LOC_TYPE_ROBBING = 1;
	/**
	 * LOC_TYPE_ROBBING makes the next fix go to sendLocation instead of the distance title. The
	 * listener sets locType back to LOC_TYPE_COMM after that upload.
	 */
	private int locType = LOC_TYPE_COMM;
	private ImageView iv_arrow_1, iv_arrow_2;
    //货物详情
	private TextView tv_goods_detail, tv_detail_1, tv_detail_2;
	//定位相关消息
	private Handler handler = new Handler() {
		// Message 1 starts a location request; it is sent after the order loads and again five
		// seconds after a failed fix. Message 2, sent after a fix in normal mode, redraws the
		// distance title. Both are handled on the looper of the thread that built the activity.
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is skipped while myLocationListener is null, so a load that finishes
			// before initData creates it starts no location request.
			if (msg.what == 1) {
				if (myLocationListener != null) {
					getLocationInfo();
				}
			} else if (msg.what == 2) {
				setGpsOrder();
			}
		}
	};
	/**
	 * 车辆位置
	 */
	private LocationInfo mLocationInfo = null;

	/**
	 * Argument for setShowArea. Each value picks which of rl_order_ok, rl_order_cancel and
	 * rl_order_miss is visible, and AREA_ORDER_HIDES hides all three.
	 */
	public interface PlaceArea {
		/**
		 * area_pre 没有已抢订单
		 */
		int AREA_ORDER_PRE = 1;
		/**
		 * area_after 有已抢订单
		 */
		int AREA_ORDER_AFTER = 2;
		/**
		 * 有订单错过
		 */
		int AREA_ORDER_MISS = 3;
		/**
		 * 有已抢订单（后台隐藏）
		 */
		int AREA_ORDER_HIDES = 4;
	}

	/**
	 * 入口来源
	 */
	public interface ComeFrom {
		/**
		 * 1) 1 表示运力推送(推荐)
		 */
		int ORDER_RECOMMEND = 1;
		/**
		 * 2) 2 表示运力检索
		 */
		int ORDER_RESEARCH = 2;
		/**
		 * 3) 3 表示运力查单
		 */
		int ORDER_MISS = 3;
		/**
		 * 4) 4 表示已有运单竞单 活动内容不同
		 */
		int ORDER_FINISH = 4;
	}

	/**
	 * Tags each ConnectServer so that doSucess and doFail know which request answered.
	 * CALL_BACK_GET is 2, and ConnectServer.onFailure compares against that bare number.
	 */
	private interface CallBackType {
		int CALL_BACK_RUFUSE = 0;
		int CALL_BACK_ACCESPT = 1;
		int CALL_BACK_GET = 2;
		int CALL_BACK_GET_RANKING = 3;
		int CALL_BACK_CONCEL = 4;
		int CALL_BACK_GET_MAXMAN = 5;
		int CALL_BACK_GET_ACCOUNT = 6;
	}

	/**
	 * 订单状态
	 */
	private interface OrderPlaceState {
		/**
		 * 1 没有任何抢单, 操作区域(重要)
		 */
		int ORDER_ENABLE = 1;
		/**
		 * 2 没有服务商抢单且订单未超时
		 */
		int ORDER_ENABLE_TIMEOUT = 2;
		/**
		 * 3 已被同类别的服务商抢走
		 */
		int ORDER_UNENABLE_OK_OTHER = 3;
		/**
		 * 4 已被本服务商抢走
		 */
		int ORDER_UNENABLE_OK_ME = 4;
		/**
		 * 5 没抢单的情况下,操作已经取消
		 */
		int ORDER_UNENABLE_NO = 5;
		/**
		 * 6 订单未被抢且已超时
		 */
		int ORDER_UNENABLE_NO_TIMEOUT = 6;
		/**
		 * 7 已抢单的情况下的取消
		 */
		int ORDER_UNENABLE_NO_HALF = 7;
		/**
		 * 8 还未报价(显示"已隐藏")
		 */
		int ORDER_UNENABLE_UNDINED = 8;
	}

	/**
	 * 抢单相关真正执行的点击区域的方法选项
	 */
	private interface OKClikeType {
		/**
		 * 0 选择"狠心拒绝""稍后再说"
		 */
		int TYPE_REFUSE = 0;
		/**
		 * 1 "继续抢单"
		 */
		int TYPE_CONFIRM = 1;
		/**
		 * 2 "撤消报价"
		 */
		int TYPE_CONCEL = 2;

		/**
		 * 3 去绑定银行
		 */
		int TYPE_ADD_BANK = 3;
		/**
		 * 4 继续抢单
		 */
		int TYPE_NBANK_CONTINUE = 4;
	}

	/**
	 * Only creates the location client. It is started later, through getLocationInfo.
	 */
	@Override
	public void createActivity(Bundle bundle) {
		setContentView(R.layout.activity_order);
		mLocationClient = new LocationClient(this);
	}

	//初始化UI
	@Override
	public void initUI() {
		// Binds every widget and sends clicks to this activity's onClick. Views that have no
		// stored field, such as layout_error, view_goodowner and the title bar buttons, are
		// registered by id.
		agent_layout = (LinearLayout) findViewById(R.id.agent_layout);
		agent_name = (TextView) findViewById(R.id.agent_name);
		rl_price = (RelativeLayout) findViewById(R.id.rl_price);
		btn_detail_hide = (LinearLayout) findViewById(R.id.btn_detail_hide);
		order_cost = (LinearLayout) findViewById(R.id.order_cost);
		tv_car_net_ishide = (TextView) findViewById(R.id.tv_car_net_ishide);
		tv_runorder_no = (TextView) findViewById(R.id.tv_runorder_no);
		tv_runorder_goods_cargo = (TextView) findViewById(R.id.tv_runorder_goods_cargo);
		ll_one_address = (LinearLayout) findViewById(R.id.ll_one_address);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_from_address = (TextView) findViewById(R.id.tv_from_address);
		tv_mileage = (TextView) findViewById(R.id.tv_mileage);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_end_address = (TextView) findViewById(R.id.tv_end_address);
		fl_order_operate = (LinearLayout) findViewById(R.id.fl_order_operate);
		tv_order_bar_title = (TextView) findViewById(R.id.tv_order_bar_title);

		rtb_tv_goodowner_lv = (RatingBar) findViewById(R.id.rtb_tv_goodowner_lv);

		rl_order_ok = (RelativeLayout) findViewById(R.id.rl_order_ok);
		btn_refuse = (Button) findViewById(R.id.btn_refuse);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		edt_price = (EditText) findViewById(R.id.edt_price);
		tv_price_pre = (TextView) findViewById(R.id.tv_price_pre);
		tv_once_price = (TextView) findViewById(R.id.tv_once_price);
		tv_once_price_beizhu = (TextView) findViewById(R.id.tv_once_price_beizhu);

		agreementchx = (CheckBox) this.findViewById(R.id.agreementchx);
		tv_cancel_time = (TextView) findViewById(R.id.tv_cancel_time);
		agreementtxt = (TextView) this.findViewById(R.id.agreementtxt);
		agreementtxt.setText(Html.fromHtml("阅读诚信协议"));
		agreementtxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Dropped for rapid repeat taps like other clicks. It also does nothing when no order
		// object is set, and otherwise passes the order id under "orderid".
		agreementtxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickUtils.isFastClick()) {
					if (order_info == null) {
						return;
					}
					Intent data = new Intent(OrderActivity.this, AgreementCredibilityActivity.class);
					data.putExtra("orderid", order_info.getId());
					startActivity(data);
				}
			}
		});

		rl_order_cancel = (RelativeLayout) findViewById(R.id.rl_order_cancel);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);

		tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_order_state = (TextView) findViewById(R.id.tv_order_state);

		rl_order_miss = (LinearLayout) findViewById(R.id.rl_order_miss);
		tv_runorder_goods = (TextView) findViewById(R.id.tv_runorder_goods);
		tv_runorder_car = (TextView) findViewById(R.id.tv_runorder_car);
		tv_runorder_des = (TextView) findViewById(R.id.tv_runorder_des);
		tv_goodowner_name = (TextView) findViewById(R.id.tv_goodowner_name);

		findViewById(R.id.layout_error).setOnClickListener(this);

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

		findViewById(R.id.btn_title_bar_cancel).setOnClickListener(this);
		findViewById(R.id.view_goodowner).setOnClickListener(this);
		btn_refuse.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		// Every edit to the price re-runs the prefix and range checks in textWatcher.
		edt_price.addTextChangedListener(new textWatcher());
		findViewById(R.id.btn_title_bar_save).setOnClickListener(this);
		// Returns false so the touch still reaches child views after the keyboard is closed.
		findViewById(R.id.layout_msg).setOnTouchListener(new View.OnTouchListener() {
			//点击其他位置让软键盘收起
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				KeyBoardUtils.closeKeybord(edt_price, IActivityManager.getCurrentAct());
				return false;
			}
		});

		agent_layout = (LinearLayout) findViewById(R.id.agent_layout);
		tv_carnet_permission=(TextView)findViewById(R.id.tv_carnet_permission);
		tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
		tv_detail_1 = (TextView) findViewById(R.id.tv_detail_1);
		tv_detail_2 = (TextView) findViewById(R.id.tv_detail_2);
		tv_goods_detail.setOnClickListener(this);

		ll_arrow = (LinearLayout) findViewById(R.id.ll_arrow);
		iv_arrow_1 = (ImageView) findViewById(R.id.iv_arrow_1);
		iv_arrow_2 = (ImageView) findViewById(R.id.iv_arrow_2);

		ll_arrow.setOnClickListener(this);
	}

	// 上一个页面传输的数据
	@Override
	public void initData() {
		// The listener must exist before the order arrives. The CALL_BACK_GET success posts
		// handler message 1, which starts location only when myLocationListener is non-null.
		myLocationListener = new MyLocationListener();
		// Keeps the keyboard hidden on entry and resizes the layout when it opens for price input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Bundle bdata = getIntent().getExtras();
		if (bdata != null) {
			// With no extras bundle, order_id stays empty, from_status stays 0 and isOptPrice
			// stays true. "orderfrom" defaults to ORDER_RECOMMEND only when a bundle exists.
			order_id = bdata.getString("orderid");
			from_status = bdata.getInt("orderfrom", ComeFrom.ORDER_RECOMMEND);
			miss_order_state = bdata.getInt("status");
			isOptPrice = bdata.getBoolean("is_opt_price", true);
		}
		// Without a logged-in user the screen closes before any request is made, because every
		// call below needs use_id.
		if (myuser == null || myuser.getUserInfo() == null) {
			needLogin();
			finish();
			return;
		}
		use_id = myuser.getUserInfo().getUserId() + "";
		getOrder();
	}

	/**
	 * 查询订单
	 */
	private void getOrder() {
		// The recommend (push) entry uses getPushOrderMsg with the key "userId"; every other entry
		// uses getOrderMsg with "user_id". Both answers come back as CALL_BACK_GET and are handled
		// the same way. Tapping the error layout runs this again.
		HashMap<String, Object> parMap = new HashMap<String, Object>();
		parMap.put("id", order_id);
		if(from_status==ComeFrom.ORDER_RECOMMEND){//不同来源查询,给不同参数
			parMap.put("userId", use_id);
			ClientAPI.getPushOrderMsg(this, parMap, new ConnectServer(CallBackType.CALL_BACK_GET));
		}else {
			parMap.put("user_id", use_id);
			ClientAPI.getOrderMsg(this, parMap, new ConnectServer(CallBackType.CALL_BACK_GET));
		}
	}

	//关键界面呈现，分别呈现各种单的配置信息和开关
	private void iniOrder(OrderInfo order) {
		// Called after CALL_BACK_GET and again after a successful bid withdrawal, so most branches
		// set visibility both ways. order_info is replaced first, so the click handlers see the
		// newly loaded order.
		if (order != null) {
			order_info = order;

			//货主名
			if(myuser!= null && order_info.getOrdMode() != 5 && order_info.getOrdMode() != 15){
				// The shipper block is shown unless ordMode is 5 or 15.
				findViewById(R.id.view_goodowner).setVisibility(View.VISIBLE);
			}else {
				findViewById(R.id.view_goodowner).setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(order_info.getRemark())) {
				tv_runorder_des.setVisibility(View.GONE);
			} else {
				tv_runorder_des.setVisibility(View.VISIBLE);
			}

			//预估 或 运输费
			if (order.getTransname() != null && "SYSTE_RECO_VHC".equals(order.getTransname().toUpperCase())) {
				// A transname equal to SYSTE_RECO_VHC after upper-casing selects bid mode with the
				// order's amount. Any other or null transname selects fixed-price mode with
				// Action_Amount. setActivity reads activity_type, so it is set before that call.
				activity_type = ComeFrom.ORDER_RECOMMEND;
				setActivity(order_info.getAmount());
				btn_ok.setText(getString(R.string.order_btn_ok_price));
			} else {
				activity_type = ComeFrom.ORDER_RESEARCH;
				setActivity(order_info.getAction_Amount());
				btn_ok.setText(getString(R.string.order_btn_ok));
			}

			// Placeholder until setGpsOrder writes the computed distance after a fix.
			tv_order_bar_title.setText("距您0公里");

			tv_runorder_no.setText(order_info.getNo());

			// For example, goods "A", cargo "B", volume 10 and weight 20 give "A  B  10方/20吨".
			tv_runorder_goods.setText(order.getGoodsDes() + "  " + String.format("%1$s  %2$s方/%3$s吨", order.getCargoDes(), order.getVolume(), order.getWeight()));
			// An empty cargo value prints as 0, and an empty mileage below likewise prints as 0.
			tv_runorder_goods_cargo.setText((StringUtils.isEmpty(order.getCargo_value()) ? "0" : order.getCargo_value()) + "元");

			tv_mileage.setText((TextUtils.isEmpty(order_info.getMileage()) ? (0) : (order_info.getMileage())) + "公里");

			tv_runorder_des.setText(order_info.getRemark());

			tv_runorder_car.setText(String.format(getString(R.string.order_text_sugest_car), order_info.getLength(), order_info.getBroad()));

			//货物详情
			if (order.getGoods() != null) {
				// The first goods line goes to tv_detail_1. The rest go to the collapsible
				// tv_detail_2, each followed by a newline, and commas become three spaces. With
				// exactly one line the detail toggle is hidden.
				StringBuffer sb = new StringBuffer();
				if (order.getGoods().size() == 1) {
					tv_goods_detail.setVisibility(View.GONE);
				} else {
					tv_goods_detail.setVisibility(View.VISIBLE);
				}
				tv_detail_1.setText(order.getGoods().get(0).replace(",","   "));
				for (int i = 1; i < order.getGoods().size(); i++) {
					sb.append(order.getGoods().get(i) + "\n");
				}
				tv_detail_2.setText(sb.toString().replace(",","   "));
			}

			// The car line's divider is shown only when the formatted car text is non-empty.
			if (!StringUtils.isEmpty(tv_runorder_car.getText())) {
				findViewById(R.id.tv_runorder_car_dv).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.tv_runorder_car_dv).setVisibility(View.GONE);
			}

			if (order_info.getGoodOwner() != null) {
				tv_goodowner_name.setText(order_info.getGoodOwner().getShipperName());
				rtb_tv_goodowner_lv.setRating(order_info.getGoodOwner().getRate());
			}

			addAddressList();

			// is_opt_price=false hides the shipper block and the whole action area, regardless of
			// the settings above.
			if (!isOptPrice) {
				findViewById(R.id.view_goodowner).setVisibility(View.GONE);
				fl_order_operate.setVisibility(View.GONE);
			}

			// A non-empty unfit message is shown in a hint dialog, and the order still renders.
			if (!TextUtils.isEmpty(order.getUnfit())) {
				showTiShiDialog(getString(R.string.hint), order.getUnfit());
			}

			view_order_fee.setVisibility(View.VISIBLE);
			// The take-home amount is shown only when Action_Amount is positive.
			if (order.getAction_Amount() > 0) {
				tv_runorder_daoshou.setText(StringUtils.formatPriceAnd(order.getAction_Amount()));
				tv_runorder_daoshou.setVisibility(View.VISIBLE);
			} else {
				tv_runorder_daoshou.setVisibility(View.GONE);
			}
			if (order.getCharge() != null) {
				OrderCharge tmp = order.getCharge();

				if (tmp.getPre() != null) {
					// Works on a LinkedHashMap copy, which keeps the map's iteration order and
					// leaves the order's own charge map unchanged.
					Map<String, String> m = new LinkedHashMap<String, String>(tmp.getPre());

					// For example, pre {all=300, A=200, B=100} gives the header "预付300：" and the
					// detail "A:200\r\nB:100". The counter i counts every remaining entry, so a
					// line break follows every entry except the last.
					tv_pre_charge.setText("预付" + m.get("all"));
					// "all" is shown as the total and then removed from a copy of the order's map, so
					// only the itemised entries remain for the detail text.
					m.remove("all");
					// When "all" is the only entry, the detail line is hidden and the header gets
					// no colon.
					if (m.entrySet().size() > 0) {
						tv_pre_charge.setText(tv_pre_charge.getText() + "：");
						Iterator<Entry<String, String>> it = m.entrySet().iterator();
						String chargeInfo = new String();
						for (int i = 0; it.hasNext(); i++) {
							Entry<String, String> entry = it.next();
							if (!"all".equalsIgnoreCase(entry.getKey())) {
								chargeInfo += entry.getKey() + ":" + entry.getValue();
								if (i < m.entrySet().size() - 1) {
									chargeInfo += "\r\n";
								}
							}
						}
						tv_pre_charge_mx.setText(chargeInfo);
					} else {
						tv_pre_charge_mx.setVisibility(View.GONE);
					}
					view_pay_pre.setVisibility(View.VISIBLE);
				} else {
					view_pay_pre.setVisibility(View.GONE);
				}

				if (tmp.getAft() != null) {
					// Settle-later fees are formatted the same way under "结付".
					Map<String, String> m = new LinkedHashMap<String, String>(tmp.getAft());

					tv_aft_charge.setText("结付" + m.get("all"));
					m.remove("all");

					if (m.entrySet().size() > 0) {
						tv_aft_charge.setText(tv_aft_charge.getText() + "：");
						Iterator<Entry<String, String>> it = m.entrySet().iterator();
						String chargeInfo = new String();

						for (int i = 0; it.hasNext(); i++) {
							Entry<String, String> entry = it.next();
							if (!"all".equalsIgnoreCase(entry.getKey())) {
								chargeInfo += entry.getKey() + ":" + entry.getValue();
								if (i < m.entrySet().size() - 1) {
									chargeInfo += "\r\n";
								}
							}
						}
						tv_aft_charge_mx.setText(chargeInfo);
					} else {
						tv_aft_charge_mx.setVisibility(View.GONE);
					}
					view_pay_aft.setVisibility(View.VISIBLE);
				} else {
					view_pay_aft.setVisibility(View.GONE);
				}

				//金额
				tmp.getAll();
	            // Charge data exists, so the fee-detail arrow is offered.
	            ll_arrow.setVisibility(View.VISIBLE);
			} else {//没有计算成功
	            // Without charge data, the arrow and the protocol link are hidden. The fee block
	            // then stays only for fixed-price orders with a positive Action_Amount.
	            ll_arrow.setVisibility(View.GONE);
				three_protocol.setVisibility(View.GONE);
				// This branch uses the same null check on transname as above before calling
				// toUpperCase().
				if (order.getTransname() != null && "SYSTE_RECO_VHC".equals(order.getTransname().toUpperCase())){
					view_order_fee.setVisibility(View.GONE);
				}else {
					if (order.getAction_Amount()<=0){
						view_order_fee.setVisibility(View.GONE);
					}else {
						view_order_fee.setVisibility(View.VISIBLE);

					}
				}
			}
		}
		//商户订单
		if (order.getAgent_id() > 0) {
			// Agent orders show the agent panel only when OrderRight is 1. Agent_right is split on
			// commas: "1,5" takes the first branch, "1,2" the second, and "0" or "5" the third.
			if (order.getOrderRight()==1) {
				agent_layout.setVisibility(View.VISIBLE);
				agent_name.setText(order.getAgent_name());
                if (!TextUtils.isEmpty(order.getAgent_right())){
                    List<String> rights=new ArrayList<String>();
					Collections.addAll(rights, order.getAgent_right().split(","));
					//0不能看价格  1 能看价格 2 能抢单 3 能取消订单 4 能修改订单 5查载网点  6 订单取消
					if ((rights.contains("1") && rights.contains("5"))||(rights.contains("1") && rights.contains("6"))) {//能看价格,能查载网点，不能抢单
						// Price visible but no bidding: the bid input, cancel area, protocol link
						// and cost block are hidden, and the car-net notice is shown.
						btn_detail_hide.setVisibility(View.GONE);
						tv_once_price_beizhu.setVisibility(View.GONE);
						edt_price.setVisibility(View.GONE);
						tv_price_pre.setVisibility(View.GONE);
						rl_order_cancel.setVisibility(View.GONE);
						three_protocol.setVisibility(View.GONE);
						order_cost.setVisibility(View.GONE);
						tv_car_net_ishide.setVisibility(View.VISIBLE);
					}else if (rights.contains("1")) {//能看价格
						// Price only: the bid input and cancel area are hidden, but the cost block
						// stays.
						btn_detail_hide.setVisibility(View.GONE);
						tv_once_price_beizhu.setVisibility(View.GONE);
						edt_price.setVisibility(View.GONE);
						tv_price_pre.setVisibility(View.GONE);
						rl_order_cancel.setVisibility(View.GONE);
					}else if (rights.contains("0") || rights.contains("5") || rights.contains("6")) {//不能看价格，不能查载网点
						tv_car_net_ishide.setVisibility(View.VISIBLE);
					}
                }

			}else {
				agent_layout.setVisibility(View.GONE);
			}
		}else {
			agent_layout.setVisibility(View.GONE);
		}
        // Runs for every order, agent or not. The permission label is always shown as "/" plus the
        // right name, and an OrderRight of 0 then hides the bid controls, overriding what
        // setActivity showed.
        tv_carnet_permission.setVisibility(View.VISIBLE);
        tv_carnet_permission.setText("/"+order.getAgent_right_name());
		if (order.getOrderRight()==0){
			btn_detail_hide.setVisibility(View.GONE);
			tv_once_price_beizhu.setVisibility(View.GONE);
			edt_price.setVisibility(View.GONE);
			tv_price_pre.setVisibility(View.GONE);
			rl_order_cancel.setVisibility(View.GONE);
		}
	}

	// 通过GPS更新运单距离位置
	private void setGpsOrder() {
		// Distance from the device fix to the order's point. DistanceUtil returns metres, so the
		// value is divided by 1000 and rounded half-up to one place; 12345 m gives 12.3.
		LatLng pt_start = new LatLng(latitude, longitude);
		// The order's gpsy is used as latitude and gpsx as longitude.
		LatLng pt_end = new LatLng(gpsy, gpsx);
		tv_order_bar_title.setText("距您" + new BigDecimal(DistanceUtil.getDistance(pt_start, pt_end) / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里");

	}

	/**
	 * 计划单和非计划单的显示
	 */
	private void addAddressList() {
		// More than two addresses use the multi-address view. Entries of type 1 are collected as
		// pickup addresses and all other types as delivery, and each side's time is the first 16
		// characters of deli_time.
		if (order_info.getOrderAddress() != null && order_info.getOrderAddress().size() > 2) {
			ll_one_address.setVisibility(View.GONE);
			orderAddressView.setVisibility(View.VISIBLE);
			List<String> tihuos = new ArrayList<String>();
			List<String> shouhuos = new ArrayList<String>();

			for (OrderAddress address : order_info.getOrderAddress()) {
				if (address.getType() == 1) {
					// Only the first pickup time is used, because later entries find the view's
					// start time already set. The end time works the same way.
					if (TextUtils.isEmpty(orderAddressView.getStartTime())) {
						orderAddressView.setStartTime(address.getDeli_time().substring(0, 16));
					}
					tihuos.add(address.getAddress());
				} else {
					if (TextUtils.isEmpty(orderAddressView.getEndTime())) {
						orderAddressView.setEndTime(address.getDeli_time().substring(0, 16));
					}
					shouhuos.add(address.getAddress());
				}
			}

			orderAddressView.setStartAddress(tihuos);
			orderAddressView.setEndAddress(shouhuos);
			orderAddressView.setMileage(order_info.getMileage());
		} else {
			// Two or fewer addresses use the single pickup and delivery rows. The first entry of
			// each type wins, because later entries find the text already filled.
			ll_one_address.setVisibility(View.VISIBLE);
			orderAddressView.setVisibility(View.GONE);
			if (order_info.getOrderAddress() == null) {
				return;
			}
			for (OrderAddress address : order_info.getOrderAddress()) {
				if (address.getType() == 1) {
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

	private void showAllView() {
		for (View view : contact_views) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dialog button handler whose type picks the action run after the dialog closes. TYPE_CONFIRM
	 * is the only path that submits a take or a bid.
	 */
	private class OKClicktion implements OnClickListener {
		int type = 0;

		OKClicktion(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			if (ClickUtils.isFastClick()) {
				return;
			}
			hideDialog();
			switch (type) {
				case OKClikeType.TYPE_REFUSE:
					HashMap<String, Object> parMap = new HashMap<String, Object>();
					// Refusal is keyed by the order's Q_Id, not by order_id.
					parMap.put("id", order_info.getQ_Id());
					ClientAPI.refuseOrder(OrderActivity.this, parMap, new ConnectServer(CallBackType.CALL_BACK_RUFUSE));
					break;
				case OKClikeType.TYPE_CONFIRM:
					// Fixed-price mode takes the order directly at Action_Amount. It also starts a
					// location fix in upload mode, so the vehicle position is reported when the
					// fix arrives. The return skips the break.
					if (activity_type == ComeFrom.ORDER_RESEARCH) {
						locType = LOC_TYPE_ROBBING;
						getLocationInfo();
						HashMap<String, Object> parMap2 = new HashMap<String, Object>();
						parMap2.put("id", order_id);
						parMap2.put("userId", use_id);
						parMap2.put("quote", order_info.getAction_Amount());
						ClientAPI.acceptOnceOrder(OrderActivity.this, parMap2, new ConnectServer(CallBackType.CALL_BACK_ACCESPT));
						return;
					} else {
						// Bid mode first asks getMaxMan whether the user may still bid. The bid
						// itself is sent from doSucess when that answer allows it.
						HashMap<String, Object> parMap1 = new HashMap<String, Object>();
						parMap1.put("userId", use_id);
						parMap1.put("orderId", order_id);
						ClientAPI.getMaxMan(OrderActivity.this, parMap1, new ConnectServer(CallBackType.CALL_BACK_GET_MAXMAN));
					}
					break;
				case OKClikeType.TYPE_CONCEL:
					// Withdraws this user's bid. A successful answer re-renders the order through
					// CALL_BACK_CONCEL.
					HashMap<String, Object> parMap2 = new HashMap<String, Object>();
					parMap2.put("id", order_id);
					parMap2.put("userId", use_id);
					ClientAPI.cancelOrderPrice(OrderActivity.this, parMap2, new ConnectServer(CallBackType.CALL_BACK_CONCEL));
					break;
				case OKClikeType.TYPE_ADD_BANK:
					// A numeric order id is saved through KVActivitys.saveComeFromOrder. A
					// non-numeric id skips the save, which keeps parseInt from throwing, but the
					// bank screen still opens.
					if (TextUtils.isDigitsOnly(order_id)) {
						new KVActivitys(OrderActivity.this).saveComeFromOrder(Integer.parseInt(order_id));
					}
					startActivity(EditBankInfoActivity.class);
					break;
				case OKClikeType.TYPE_NBANK_CONTINUE:
					// Continuing without binding a bank goes straight to the price confirmation
					// with no bank text.
					DoneOrder("");
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Central tap handler. ClickUtils.isFastClick drops rapid repeat taps before the switch.
	 */
	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_refuse:
				// From search (value 2), refusing just closes the screen. Other entries confirm
				// first and then call refuseOrder.
				if (from_status == 2) {
					iActManage.finishActivity(OrderActivity.this);
				} else {
					showConfirmDialog(getString(R.string.hint), getString(R.string.order_dlg_msg_refuse), getString(R.string.order_dlg_btn_wait), getString(R.string.order_dlg_btn_continue), new OKClicktion(OKClikeType.TYPE_REFUSE));
				}
				break;
			case R.id.btn_cancel:
				// Withdrawing starts with a rank lookup, and the CALL_BACK_GET_RANKING answer
				// builds the confirm text.
				HashMap<String, Object> parMap1 = new HashMap<String, Object>();
				parMap1.put("id", order_id);
				parMap1.put("userId", use_id);
				ClientAPI.getPriceRank(OrderActivity.this, parMap1, new ConnectServer(CallBackType.CALL_BACK_GET_RANKING));
				break;
			case R.id.btn_ok:
				// Without a bank card, the dialog offers continuing or adding one. With a card,
				// account info is fetched and its text is added to the confirm dialog.
				if (order_info.getAccount() == null || TextUtils.isEmpty(order_info.getAccount().getCard_no())) {
					showConfirmDialog(getString(R.string.register_carcard_empty_dlg_title), getString(R.string.order_dlg_msg_empty_bank), getString(R.string.order_btn_later), getString(R.string.order_btn_immediately), new OKClicktion(OKClikeType.TYPE_NBANK_CONTINUE), new OKClicktion(OKClikeType.TYPE_ADD_BANK));
				} else {
					getAccountInfo();
				}
				break;
			case R.id.btn_title_bar_cancel:
				iActManage.finishActivity(OrderActivity.this);
				break;
			case R.id.btn_title_bar_save:
				startActivity(AgreementCredibilityActivity.class);
				break;
			case R.id.layout_error:
			    // Retry after a load failure; fetches the order again.
			    getOrder();
				break;
			case R.id.ll_arrow://费用明细展开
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
				Bundle bundle = new Bundle();
				// Falls back to order_id when no order object is set.
				bundle.putString("orderid", order_info == null ? order_id : order_info.getId());
				bundle.putString("userId", String.valueOf(myuser.getUserInfo().getUserId()));
				startActivity(AgreementCredibilityActivity.class, bundle);
				break;
			case R.id.tv_goods_detail://货物详情点击
				if (tv_detail_2.getVisibility() == View.GONE) {
					tv_detail_2.setVisibility(View.VISIBLE);
					tv_goods_detail.setText("隐藏详情");
				} else {
					tv_detail_2.setVisibility(View.GONE);
					tv_goods_detail.setText("详情");
				}
				break;
			case R.id.view_goodowner://点击跳转到货主信息
				Bundle data = new Bundle();
				data.putInt("shipper_id", order_info.getShipperId());
				startActivity(GoodOwnerActivity.class, data);
				break;
		}
	}

	/**
	 * Builds the final confirm dialog and puts msg (bank text or empty) under the price line.
	 * Fixed-price mode shows Action_Amount without any checks. Bid mode needs the agreement box
	 * ticked and a non-empty price that passes the prefix and StringUtils.checkRange2 checks. The
	 * confirm button leads to OKClicktion TYPE_CONFIRM.
	 */
	private void DoneOrder(String msg) {
		String tprice = "";
		if (activity_type == ComeFrom.ORDER_RESEARCH)//显示运费,已是报价
		{
			showConfirmDialog(getString(R.string.order_dlg_title), order_info.getGoodUpPrice(order_info.getAction_Amount()) + "\n" + msg, getString(R.string.order_dlg_btn_wait), getString(R.string.order_dlg_btn_continue), new OKClicktion(OKClikeType.TYPE_CONFIRM));
		} else {
			if (!agreementchx.isChecked()) {
				showToastLong(getString(R.string.select_agreementcredibility));
				return;
			}
			tprice = edt_price.getText().toString();
			if (TextUtils.isEmpty(tprice)) {
				showToastLong(getString(R.string.order_submit_empty_price));
				return;
			}
			// For example, ".5" and "005" are rejected here, while "0.5" and "120" go on to the
			// range check.
			if (tprice.startsWith(".") || tprice.startsWith("00")) {
				showToastLong(getString(R.string.order_submit_wrong_price));
				return;
			}
			if (!StringUtils.checkRange2(tprice)) {
				showToastLong(getString(R.string.order_submit_wrong_price));
				return;
			}

			// If parsing fails, price stays 0.0 and the dialog is still shown.
			Double price = 0.0;

			try {
				price = Double.parseDouble(tprice);
			} catch (Exception e) {
			}
			showConfirmDialog(getString(R.string.order_dlg_title), order_info.getGoodUpPrice(price) + "\n" + msg, getString(R.string.order_dlg_btn_wait), getString(R.string.order_dlg_btn_continue), new OKClicktion(OKClikeType.TYPE_CONFIRM));
		}
	}

	/*
	 * 确认对话框
	 */
	private void showConfirmDialog(String title, String msg, String str_left, String str_right, OnClickListener rListener) {
		// Reuses the shared tish_dialog. This form passes a null left listener, so only the right
		// button runs an action.
		tish_dialog.dismiss();
		tish_dialog.setTMessage(title, msg);
		tish_dialog.setButtonLeft(str_left);
		tish_dialog.setButtonRight(str_right);
		tish_dialog.setBtnClickListener(null, rListener);
		tish_dialog.setTouchType(0);
		tish_dialog.setGravity(Gravity.CENTER);
		tish_dialog.setMainTop(0);
		tish_dialog.show();
	}

	/*
	 * 确认对话框
	 */
	private void showConfirmDialog(String title, String msg, String str_left, String str_right, OnClickListener lListener, OnClickListener rListener) {
		tish_dialog.dismiss();
		tish_dialog.setTMessage(title, msg);
		tish_dialog.setButtonLeft(str_left);
		tish_dialog.setButtonRight(str_right);
		// Both buttons get actions here. It is used for the bank prompt, where the left button
		// continues without a bank and the right one opens bank editing.
		tish_dialog.setBtnClickListener(lListener, rListener);
		tish_dialog.setTouchType(0);
		tish_dialog.setGravity(Gravity.CENTER);
		tish_dialog.setMainTop(0);
		tish_dialog.show();
	}

	/**
	 * Receives answers that had a true flag and code 200 and acts on them by request type.
	 */
	private void doSucess(int type, BaseResponse reobj) {
		switch (type) {
			case CallBackType.CALL_BACK_RUFUSE:
				iActManage.finishActivity(OrderActivity.this);
				break;
			case CallBackType.CALL_BACK_ACCESPT://是否抢单成功
				// The data string is read as a boolean, so only "true" in any letter case counts
				// as success; anything else goes to doFail.
				boolean yes = Boolean.valueOf(reobj.getData()).booleanValue();
				if (yes) {
					// A fixed-price take marks the order as mine and flags the push and transport
					// lists for refresh. It then opens OrderTranActivity, closes this screen and
					// broadcasts the refresh-tips action.
					if (activity_type == ComeFrom.ORDER_RESEARCH) {
						showToastShort(getString(R.string.order_sucess_once));
						setOrderState(OrderPlaceState.ORDER_UNENABLE_OK_ME, order_info.getAction_Amount(), getString(R.string.order_state_ok_me));
						new KVActivitys(OrderActivity.this).saveRefreshPushOrder();
						new KVActivitys(OrderActivity.this).saveRefreshTranPush();
						Bundle data = new Bundle();
						data.putString("orderid", order_id);
						startActivity(OrderTranActivity.class, data);
						iActManage.finishActivity(OrderActivity.this);
						sendBroadcast(new Intent("com.brimerio.ghy.bq.refreshtips"));
					} else {
						// A bid keeps the screen open. quite_status becomes 1 and the action area
						// switches to the bid-placed state with the typed price, or 0 when the box
						// is empty.
						order_info.setQuite_status(1);
						new KVActivitys(OrderActivity.this).saveRefreshPushOrder();
						new KVActivitys(OrderActivity.this).saveRefreshTranPush();
						showToastLong(getString(R.string.order_sucess));
						float tprice = 0;
						if (!TextUtils.isEmpty(edt_price.getText().toString().toString())) {
							tprice = Float.parseFloat(edt_price.getText().toString().toString());
						}
						setOrderState(OrderPlaceState.ORDER_UNENABLE_NO_HALF, tprice, getString(R.string.order_state_ok_me));
						//设置抢单状态
					}
				} else {
					doFail(type, reobj);
				}

				break;
			case CallBackType.CALL_BACK_GET:
				// A null order means the body had none. The description is toasted and the error
				// layout shown.
				OrderInfo Order = reobj.getObj(OrderInfo.class);
				if (Order == null) {
					showToastLong(reobj.getDescription());
					setNetView(false);
					return;
				}
				setNetView(true);
				// The order's coordinates are stored before message 1 starts the fix, because
				// setGpsOrder reads them once the fix arrives.
				gpsx = Order.getGpsx();
				gpsy = Order.getGpsy();
				// A user who cannot quote gets a notice when viewing an unquoted order, but the
				// order still renders.
				if (myuser.getUserInfo().getQuote_able() == 0 && Order.getQuite_status() == 0) {
					showToastLong(getString(R.string.order_not_trade));
				}
				iniOrder(Order);

				handler.sendEmptyMessage(1);
				break;
			case CallBackType.CALL_BACK_GET_RANKING:
				// The rank defaults to 10 when data is empty. Ranks 1 to 3 add a prefix: data "2"
				// formats the prefix string with "2". A rank of 0, or 4 and above, shows only the
				// base message.
				int no = 10;
				if (!TextUtils.isEmpty(reobj.getData())) {
					no = Integer.parseInt(reobj.getData());
				}
				String tmsg;
				if (no < 4 && no > 0) {
					tmsg = String.format(getResources().getString(R.string.order_dlg_msg_canel_pre), "" + no) + getResources().getString(R.string.order_dlg_msg_canel);
				} else {
					tmsg = getResources().getString(R.string.order_dlg_msg_canel);
				}
				showConfirmDialog(getString(R.string.hint), tmsg, getString(R.string.order_dlg_btn_wait), getString(R.string.order_dlg_btn_continue), new OKClicktion(OKClikeType.TYPE_CONCEL));
				break;
			case CallBackType.CALL_BACK_CONCEL:
                showToastShort("撤消报价成功");
				// In bid mode the amount is zeroed before iniOrder rebuilds the screen. The two
				// lines after iniOrder then override its cancel button and state text.
				if (activity_type == ComeFrom.ORDER_RECOMMEND) {
					order_info.setAmount(0);
				}
                iniOrder(order_info);
				btn_cancel.setVisibility(View.GONE);
				tv_order_state.setText("已撤消报价");
				break;
			case CallBackType.CALL_BACK_GET_MAXMAN:
				// isDeny 0 sends the bid through acceptOrder with the raw text of edt_price. Any
				// other value goes to doFail, which reports the maximum count.
				Permition pobject = reobj.getObj(Permition.class);
				if (pobject.getIsDeny() == 0) {
					HashMap<String, Object> parMap3 = new HashMap<String, Object>();
					parMap3.put("orderId", order_id);
					parMap3.put("amount", edt_price.getText().toString());
					parMap3.put("userId", use_id);
					ClientAPI.acceptOrder(OrderActivity.this, parMap3, new ConnectServer(CallBackType.CALL_BACK_ACCESPT));

				} else {
					doFail(type, reobj);
				}
				break;
			case CallBackType.CALL_BACK_GET_ACCOUNT:
				// The account text becomes DoneOrder's extra message, with e-bank info and card
				// info on separate lines. A null parse shows nothing.
				accountInfo = GsonUtils.fromJson(reobj.getData(), VhcAccountInfo.class);
				if (accountInfo != null) {
					DoneOrder(accountInfo.getEbank_info() + "\n" + accountInfo.getCard_info());
				}
				break;
		}
	}

	/**
	 * 显示网络错误
	 *
	 * @param yes
	 */
	private void setNetView(boolean yes) {
		// true shows the order content and hides the error layout. false swaps them, so the user
		// can tap layout_error to retry.
		if (yes) {
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Like setNetView, except that false hides both the content and the error layout.
	 */
	private void setOrderClose(boolean yes) {
		if (yes) {
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		}
	}

	/*
	 * 根据错误类型处理错误
	 */
	private void doFail(int type, BaseResponse reobj) {
		// Called by ConnectServer when the flag or code is bad, and by doSucess when an accept or
		// max-count check fails. Most types toast the response description when one is present.
		switch (type) {
			case CallBackType.CALL_BACK_RUFUSE:
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
				break;
			case CallBackType.CALL_BACK_ACCESPT:
				// An accept failure without a description shows nothing.
				if (reobj != null && reobj.getDescription() != null) {
					showToastLong(reobj.getDescription());
				} else {
					return;
				}
				break;
			case CallBackType.CALL_BACK_GET:
				// A load failure always shows the error layout. Code 1002 shows the server's
				// description; other codes show a fixed message.
				setNetView(false);
				if (reobj != null && reobj.getCode() == 1002) {
					showToastShort(reobj.getDescription());
				} else {
					showToastShort(getString(R.string.order_get_failed));
				}
				break;
			case CallBackType.CALL_BACK_GET_RANKING:
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
				break;
			case CallBackType.CALL_BACK_CONCEL:
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
				break;
			case CallBackType.CALL_BACK_GET_MAXMAN:
				// Shows the allowed maximum; maxCount 3 fills the format with "3".
				Permition pobject = reobj.getObj(Permition.class);
				if (pobject != null) {
					showToastLong(String.format(getString(R.string.order_wrong_max), pobject.getMaxCount() + ""));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 发送定位信息
	 */
	private void sendLocation() {
		// Uploads the last fix as the vehicle position. It returns silently when there is no fix,
		// the vehicle id is 0, or the push id is empty. The request's callbacks are empty, so its
		// outcome has no effect on the screen.
		LocationInfo info = mLocationInfo;
		if (info == null) {
			return;
		}
		// Reloads the user store to read the current vehicle id and push id.
		kvUser = new KVUsers(this);
		int vhcId = kvUser.getVhcId();
		String pushId = kvUser.getPushId();
		if (vhcId == 0) {
			return;
		}
		if (TextUtils.isEmpty(pushId)) {
			return;
		}

		AddVhcLocRequest req = new AddVhcLocRequest(vhcId, pushId);
		req.setLocation(info);
		req.setLocType("51");
		ClientAPI.requestAPIServer(this, req.getMap(), new MyHttpRequestCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String response) {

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
	 * 开启定位
	 */
	public void getLocationInfo() {
		// Starts a location attempt only when Permission.checkPermisssion returns true for these
		// three permissions with request code 1110. Any exception from starting the client is
		// printed and swallowed.
		String[] permission = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};
		if (Permission.checkPermisssion(this, this, 1110, permission)) {
			try {
				if (mLocationClient != null) {
					start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Options and listener are applied again before each start, and a client that is already
	 * running is not started a second time.
	 */
	private void start() {
		initLocation();
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	/**
	 * 初始化定位参数配置
	 */
	private void initLocation() {
		// High-accuracy mode with GPS on and coordinates in bd09ll. These coordinates feed both
		// setGpsOrder and sendLocation.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A scan span of 0, together with the listener stopping the client after each fix, means
		// each start is used for one result.
		option.setScanSpan(0);
		option.setOpenGps(true);
		mLocationClient.setLocOption(option);

		if (myLocationListener != null) {
			mLocationClient.registerLocationListener(myLocationListener);
		}
	}

	@Override
	protected void onDestroy() {
		// Pending location messages are dropped and the listener is always unregistered. The
		// client is stopped only if still running; after a successful fix, the listener has
		// already stopped it.
		handler.removeCallbacksAndMessages(null);
		if (mLocationClient != null) {
			if (myLocationListener != null) {
				mLocationClient.unRegisterLocationListener(myLocationListener);
			}
			if (mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		}
		super.onDestroy();
	}

	/**
	 * Receives fixes from the location client. Each usable fix is stored, the client is stopped,
	 * and the fix is routed by locType.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}

			if (location.getLocType() >= 162 && location.getLocType() <= 167) { // 定位失败,5秒后重试
				// Message 1 goes back through getLocationInfo, so each retry checks permissions
				// again.
				handler.sendEmptyMessageDelayed(1, 5000);
				return;
			}

			kvUser = new KVUsers(OrderActivity.this);
			// The record's time is the phone's local clock when the fix arrives.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			LocationInfo info = new LocationInfo();
			info.setLocationTime(dateFormat.format(new Date()));
			info.setLatitude(location.getLatitude());
			info.setLongitude(location.getLongitude());
			info.setProvince(location.getProvince());
			info.setCity(location.getCity());
			info.setDistrict(location.getDistrict());
			info.setRadius(location.getRadius());
			info.setAddrStr(location.getAddrStr());
			// sendLocation reads mLocationInfo, so it has to be set before the branch below.
			mLocationInfo = info;

			longitude = location.getLongitude();
			latitude = location.getLatitude();
			mLocationClient.stop();

			// Upload mode sends the fix and returns to normal mode. Normal mode posts message 2 so
			// the distance title is redrawn.
			if (locType == LOC_TYPE_ROBBING) {
				sendLocation();
				locType = LOC_TYPE_COMM;
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Shape of the CALL_BACK_GET_MAXMAN reply, read through reobj.getObj. isDeny 0 allows the bid,
	 * and maxCount is the limit shown when the bid is refused.
	 */
	private class Permition {
		private int isDeny;
		private int maxCount;

		public int getIsDeny() {
			return isDeny;
		}

		public void setIsDeny(int isDeny) {
			this.isDeny = isDeny;
		}

		public int getMaxCount() {
			return maxCount;
		}

		public void setMaxCount(int maxCount) {
			this.maxCount = maxCount;
		}

	}

	/**
	 * Checks the bid price as it is typed. A leading "." or "00" clears the field, which fires
	 * this method again with an empty string; that string matches neither check, so it stops
	 * there. Out-of-range non-empty text only warns and keeps the text, and DoneOrder blocks
	 * submitting it.
	 */
	class textWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {
			if (arg0.toString().startsWith(".") || arg0.toString().startsWith("00")) {
				showToastShort(getString(R.string.order_mod_wrong_input));
				edt_price.setText("");
			} else if (!StringUtils.checkRange2(arg0.toString()) && !TextUtils.isEmpty(arg0.toString())) {
				showToastShort(getString(R.string.order_mod_wrong_input_out));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
	}

	/**
	 * Callback shared by this screen's requests. It shows the loading popup on start, hides it on
	 * finish, and passes each answer to doSucess or doFail with call_type.
	 */
	private class ConnectServer implements MyHttpRequestCallback {
		int call_type = 0;

		ConnectServer(int type) {
			call_type = type;
		}

		@Override
		public void onStart() {
			popDialog.show(OrderActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			// Success needs both the flag and code 200. A true flag with any other code still goes
			// to doFail.
			if (reobj.getFlag() && reobj.getCode() == 200) {
				doSucess(call_type, reobj);
			} else {
				doFail(call_type, reobj);
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// 2 is CALL_BACK_GET, so only a failed order load switches to the error layout. Every
			// failure toasts the message.
			if (2 == call_type) {
				setNetView(false);
			}
			showToastLong(msg);
		}
	}

	// 获取银行卡信息
	private void getAccountInfo() {
		// Sends ord_id and user_id, and the reply is handled as CALL_BACK_GET_ACCOUNT.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ord_id", order_id);
		map.put("user_id", use_id);
		ClientAPI.GetAccountInfo(this, map, new ConnectServer(CallBackType.CALL_BACK_GET_ACCOUNT));
	}

	/**
	 * 把剩余毫秒数格式化为天/小时/分/秒
	 */
	@SuppressWarnings("unused")
	private String formatTime(long remain) {
		// Splits milliseconds into days, hours, minutes and seconds, leaving out the day and hour
		// parts when they are zero. 90061000 ms gives "1天1小时1分1秒", and 61000 ms gives "1分1秒".
		String temp = "";
		double day = Math.floor(remain / (24 * 60 * 60 * 1000));
		double hour = Math.floor((remain - day * 1000 * 60 * 60 * 24) / (60 * 60 * 1000));
		double minute = Math.floor((remain - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60) / (60 * 1000));
		double second = Math.floor((remain - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minute * 1000 * 60) / (1000));

		if (day != 0)
			temp += (int) day + "天";
		if (hour != 0)
			temp += (int) hour + "小时";
		temp += (int) minute + "分" + (int) second + "秒";
		return temp;
	}

	/**
	 * 按订单状态设置操作区域
	 *
	 * @param type
	 * @param price
	 * @param beizhu
	 */
	private void setOrderState(int type, double price, String beizhu) {
		// States 1 and 2 keep the input area, either enabled with the hint and dark text or greyed
		// out. Every other state goes to setOrderCancel.
		switch (type) {
			case OrderPlaceState.ORDER_ENABLE:
				setShowArea(PlaceArea.AREA_ORDER_PRE);
				setButton(true);
				break;
			case OrderPlaceState.ORDER_ENABLE_TIMEOUT:
				setShowArea(PlaceArea.AREA_ORDER_PRE);
				setButton(false);
				break;
			default:
				setOrderCancel(price, beizhu, type);
				break;
		}
	}

	/**
	 * 区域显示1 有预课价格 2已抢 3变灰色显示 4变灰色隐藏
	 *
	 * @param type
	 */
	private void setShowArea(int type) {
		// In bid mode the input area also shows the cancel-window text, hidden when the range is
		// empty. Fixed-price mode always hides it.
		if (type == PlaceArea.AREA_ORDER_PRE) {//有抢
			rl_order_ok.setVisibility(View.VISIBLE);
			rl_order_cancel.setVisibility(View.GONE);
			rl_order_miss.setVisibility(View.GONE);
			if (activity_type == ComeFrom.ORDER_RECOMMEND) {
				if (TextUtils.isEmpty(order_info.getCancelTimeRange())) {
					tv_cancel_time.setVisibility(View.GONE);
				} else {
					tv_cancel_time.setVisibility(View.VISIBLE);
				}
				tv_cancel_time.setText(order_info.getCancelTimeText(true, order_info.getCancelTimeRange()));

			} else {
				tv_cancel_time.setVisibility(View.GONE);
			}
		} else if (type == PlaceArea.AREA_ORDER_AFTER) {
			rl_order_ok.setVisibility(View.GONE);
			rl_order_cancel.setVisibility(View.VISIBLE);
			rl_order_miss.setVisibility(View.GONE);
		} else if (type == PlaceArea.AREA_ORDER_MISS) {
			rl_order_ok.setVisibility(View.GONE);
			rl_order_cancel.setVisibility(View.GONE);
			rl_order_miss.setVisibility(View.VISIBLE);
		} else if (type == PlaceArea.AREA_ORDER_HIDES) {
			rl_order_ok.setVisibility(View.GONE);
			rl_order_cancel.setVisibility(View.GONE);
			rl_order_miss.setVisibility(View.GONE);
		}
	}

	/**
	 * 我要抢单，显示设置
	 *
	 * @param type
	 * @param price
	 * @param beizhu
	 */
	private void setOrderCancel(double price, String beizhu, int type) {
		// Always switches to the after-bid area first, then fills tv_price, tv_beizhu and
		// tv_order_state for the state. Bid mode and fixed-price mode differ only in which price
		// string they format.
		setShowArea(PlaceArea.AREA_ORDER_AFTER);
		switch (type) {
			case OrderPlaceState.ORDER_UNENABLE_OK_OTHER:
				if (activity_type == ComeFrom.ORDER_RECOMMEND) {
					tv_price.setText(String.format(getString(R.string.order_text_price), StringUtil.setFormatText(0, price + "")));
				} else {
					tv_price.setText(String.format(getString(R.string.order_text_once_price), StringUtil.setFormatText(0, price + "")));
				}
				tv_beizhu.setText(beizhu);
				tv_order_state.setText(getString(R.string.order_state_ok_other));

				tv_price.setVisibility(View.VISIBLE);
				tv_beizhu.setVisibility(View.VISIBLE);
				tv_order_state.setVisibility(View.VISIBLE);
				btn_cancel.setVisibility(View.GONE);
				tv_order_state.setTextColor(getResources().getColor(R.color.red_fc6165));
				tv_order_state.setTextSize(14);

				break;
			case OrderPlaceState.ORDER_UNENABLE_OK_ME:
				// Taken by me: shows the contact views and a done message with the price, and
				// hides the price line.
				showAllView();

				tv_beizhu.setText(String.format(getString(R.string.order_text_had_done), StringUtil.setFormatText(0, price + "")));
				tv_order_state.setText(getString(R.string.order_state_ok_me));

				tv_price.setVisibility(View.GONE);
				tv_beizhu.setVisibility(View.VISIBLE);
				tv_order_state.setVisibility(View.VISIBLE);
				btn_cancel.setVisibility(View.GONE);
				tv_order_state.setTextColor(getResources().getColor(R.color.order_green));
				tv_order_state.setTextSize(14);

				break;
			case OrderPlaceState.ORDER_UNENABLE_NO:
				if (activity_type == ComeFrom.ORDER_RECOMMEND) {
					tv_price.setText(String.format(getString(R.string.order_text_price), StringUtil.setFormatText(0, price + "")));
					tv_beizhu.setText(order_info.getOrderBottomText(price));
				} else {
					tv_price.setText(String.format(getString(R.string.order_text_once_price), StringUtil.setFormatText(0, price + "")));
					tv_beizhu.setText(order_info.getOrderBottomText(price));
				}

				tv_price.setVisibility(View.VISIBLE);
				tv_beizhu.setVisibility(View.GONE);
				tv_order_state.setVisibility(View.VISIBLE);
				// A lock flag on either side shows the cancel time in place of the cancel button.
				// The cancel time is used when set, and the range otherwise.
				if (order_info.getQ_lockflag() == 1 || order_info.getO_lockflag() == 1) { //时间锁定的
					String wTime = "";
					if (TextUtils.isEmpty(order_info.getCancelTime())) {
						wTime = order_info.getCancelTimeRange();
					} else {
						wTime = order_info.getCancelTime();
					}
					tv_order_state.setText(getString(R.string.order_state_no) + order_info.getCancelTimeText(false, wTime));
					btn_cancel.setVisibility(View.GONE);
					tv_order_state.setTextSize(14);
				} else {
					tv_order_state.setText(getString(R.string.order_state_no));
					btn_cancel.setVisibility(View.VISIBLE);
				}
				tv_order_state.setTextColor(getResources().getColor(R.color.grey_999999));
				break;
			case OrderPlaceState.ORDER_UNENABLE_NO_TIMEOUT:
				tv_beizhu.setText(getString(R.string.order_thishi_timeout));
				tv_order_state.setText(getString(R.string.order_state_ok_other));

				if (activity_type == ComeFrom.ORDER_RECOMMEND) {
					tv_price.setText(String.format(getString(R.string.order_text_price), StringUtil.setFormatText(0, price + "")));
				} else {
					tv_price.setText(String.format(getString(R.string.order_text_once_price), StringUtil.setFormatText(0, price + "")));
				}
				tv_price.setVisibility(View.VISIBLE);
				tv_beizhu.setVisibility(View.VISIBLE);
				tv_order_state.setVisibility(View.VISIBLE);
				btn_cancel.setVisibility(View.GONE);
				tv_order_state.setTextColor(getResources().getColor(R.color.red_fc6165));
				tv_order_state.setTextSize(14);

				break;
			case OrderPlaceState.ORDER_UNENABLE_UNDINED:
				if (activity_type == ComeFrom.ORDER_RECOMMEND) {
					tv_price.setText(String.format(getString(R.string.order_text_price), StringUtil.setFormatText(0, price + "")));
					tv_beizhu.setText(order_info.getOrderBottomText(price));
				} else {
					tv_price.setText(String.format(getString(R.string.order_text_once_price), StringUtil.setFormatText(0, price + "")));
					tv_beizhu.setText(order_info.getOrderBottomText(price));
				}
				// The state text comes from getThishi for the order's quite_status, so an unmapped
				// code shows empty text.
				tv_order_state.setText(getThishi(order_info.getQuite_status()));
				tv_price.setVisibility(View.VISIBLE);
				tv_beizhu.setVisibility(View.GONE);
				tv_order_state.setVisibility(View.VISIBLE);
				btn_cancel.setVisibility(View.GONE);
				tv_order_state.setTextColor(getResources().getColor(R.color.grey_999999));
				tv_order_state.setTextSize(14);

				break;
			case OrderPlaceState.ORDER_UNENABLE_NO_HALF:
				if (activity_type == ComeFrom.ORDER_RECOMMEND) {
					tv_price.setText(String.format(getString(R.string.order_text_price), StringUtil.setFormatText(0, price + "")));
					tv_beizhu.setText(order_info.getOrderBottomText(price));
				} else {
					tv_price.setText(String.format(getString(R.string.order_text_once_price), StringUtil.setFormatText(0, price + "")));
					tv_beizhu.setText(order_info.getOrderBottomText(price));
				}
				// Same time choice as the locked case above. Here the time is always shown and the
				// cancel button always hidden.
				String wTime = "";
				if (TextUtils.isEmpty(order_info.getCancelTime())) {
					wTime = order_info.getCancelTimeRange();
				} else {
					wTime = order_info.getCancelTime();
				}
				tv_order_state.setText(getString(R.string.order_state_no) + order_info.getCancelTimeText(false, wTime));

				tv_price.setVisibility(View.VISIBLE);
				tv_beizhu.setVisibility(View.GONE);
				tv_order_state.setVisibility(View.VISIBLE);
				btn_cancel.setVisibility(View.GONE);
				tv_order_state.setTextColor(getResources().getColor(R.color.grey_999999));
				tv_order_state.setTextSize(14);

			default:
				break;
		}
	}

	/**
	 * 根据不同订单来源设定订单操作区域信息
	 *
	 * @param yes
	 */
	private void setButton(boolean yes) {
		// Each call enables all three controls again. true sets the active hint and dark colours;
		// false blanks the hint and greys the text. Search entry (from_status 2) sets the refuse
		// button back to dark.
		btn_refuse.setEnabled(true);
		btn_ok.setEnabled(true);
		edt_price.setEnabled(true);
		if (yes) {
			edt_price.setHint(getString(R.string.order_edt_price_hint));
			tv_price_pre.setTextColor(getResources().getColor(R.color.black_333333));
			btn_refuse.setTextColor(getResources().getColor(R.color.black_585858));
		} else {
			edt_price.setHint("");
			tv_price_pre.setTextColor(getResources().getColor(R.color.grey_cfcfcf));
			btn_refuse.setTextColor(getResources().getColor(R.color.grey_cfcfcf));
		}
		if (from_status == 2) {
			btn_refuse.setEnabled(true);
			btn_refuse.setTextColor(getResources().getColor(R.color.black_585858));
		}
	}

	/**
	 * 订单状态/抢单操作区域显示
	 * 共8类订单
	 *
	 * @param price
	 */
	private void setActivity(double price) {
		// quite_status 0 outside the miss entry means no bid yet. Bid mode then shows the price
		// input, and fixed-price mode shows the fixed-amount note. Users who cannot quote get
		// AREA_ORDER_HIDES instead of the input area.
		if (order_info.getQuite_status() == 0 && from_status != ComeFrom.ORDER_MISS) {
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
				// For example, 1234.5 formats as 1234.50 and 0 as 0.00.
				DecimalFormat dformat = new DecimalFormat("#0.00");
				tv_once_price.setText(getString(R.string.order_once_price_pre) + dformat.format(price));
			}
			if (from_status == ComeFrom.ORDER_RECOMMEND) {
				btn_refuse.setText("不感兴趣");
				// A STOCK_VHC dispatch type hides the refuse button on push entry.
				if ("STOCK_VHC".equals(order_info.getDisp_type_code())) {
					btn_refuse.setVisibility(View.GONE);
				}
			} else if (from_status == ComeFrom.ORDER_RESEARCH) {
				btn_detail_hide.setVisibility(View.GONE);
				rl_price.setVisibility(View.GONE);
				// Search entry hides the price block and sets the OK button's left margin to zero.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn_ok.getLayoutParams();
				lp.leftMargin = 0;
			}
			if (myuser.getUserInfo().getQuote_able() == 0) {
				setShowArea(PlaceArea.AREA_ORDER_HIDES);
			} else {
				setShowArea(PlaceArea.AREA_ORDER_PRE);
			}

			setButton(true);
		} else {// 已抢 0/1
			// quite_status 1, or the miss entry, shows the bid-placed state, using the order's
			// error text when there is one. Any other non-zero status shows the unquoted state,
			// labelled by getThishi.
			if (order_info.getQuite_status() == 1 || from_status == ComeFrom.ORDER_MISS) {
				if (order_info != null && !TextUtils.isEmpty(order_info.getError())) {//如果是已报价,但不满足条件
					setOrderCancel(price, order_info.getError(), OrderPlaceState.ORDER_UNENABLE_NO_HALF);
				} else {
					setOrderCancel(price, "", OrderPlaceState.ORDER_UNENABLE_NO);
				}
			} else {//超时未报价
				setOrderCancel(price, "", OrderPlaceState.ORDER_UNENABLE_UNDINED);
			}
		}
	}

	/**
	 * 订单状态文本对应码
	 *
	 * @param status
	 * @return
	 */
	private String getThishi(int status) {
		// Maps quite_status codes -5 to -1, and 5, to fixed labels. Any other code gives an empty
		// string.
		String temp = "";
		switch (status) {
			case -5:
				temp = "超时未报价/抢单";
				break;
			case -4:
				temp = "您已有其他运单成交";
				break;
			case -3:
				temp = "已被其他车辆成交";
				break;
			case -2:
				temp = "已取消报价";
				break;
			case -1:
				temp = "已拒绝本单";
				break;
			case 5:
				temp = "本单已由您成交";
				break;
		}
		return temp;
	}

}
