/*
 * Shows one transport order's details to the driver and drives the loading and arrival steps.
 * initData reads the order passed in the Intent. It also starts a driver-card check and a status
 * query that can raise an auto-departure notice. Each onStart asks the server for the full order
 * detail, and handlerMsg then fills every view from the parsed RunOrderDetail and builds the
 * shipping-note array. Clicks route through onClick to child screens, dialogs and server calls.
 * The loading and arrival flows come back through onActivityResult, which starts or stops location
 * reporting through LocationOpenApi using the shipping-note array built in handlerMsg.
 */
package com.brimerio.ghy.bq.module.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract.MyHttpRequestCallback;
import com.brimerio.ghy.bq.common.http.request.ModifyAddrRequest;
import com.brimerio.ghy.bq.common.http.request.RunOrderDetailRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.TelephonyUtils;
import com.brimerio.ghy.bq.common.widget.OrderAddressView2;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialogCancel;
import com.brimerio.ghy.bq.common.widget.dialog.CustomListDialog;
import com.brimerio.ghy.bq.common.widget.dialog.EditOrderTranDialog;
import com.brimerio.ghy.bq.common.widget.dialog.ListDialog;
import com.brimerio.ghy.bq.common.widget.dialog.MsgDialog;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.LateOrder;
import com.brimerio.ghy.bq.entity.OrderAddress;
import com.brimerio.ghy.bq.entity.OrderAddressDialog;
import com.brimerio.ghy.bq.entity.OrderCharge;
import com.brimerio.ghy.bq.entity.RunOrderDetail;
import com.brimerio.ghy.bq.module.goodowner.GoodOwnerActivity;
import com.brimerio.ghy.bq.module.setting.AgreementCredibilityActivity;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 运单详情（运输单子）
 */
public class OrderTranActivity extends BaseActivity {
    /** 日志标志 */
    private static final String TAG = OrderTranActivity.class.getSimpleName();
    // TextView
    private TextView tv_from_address, tv_end_address;// 顶部两个地址
    private TextView tv_start_time, tv_end_time;// 顶部两个时间
    private TextView tv_runorder_daoshou, tv_runorder_goods_cargo, tv_runorder_car, tv_runorder_des;
    private TextView tv_mileage;// 预估里程
    private TextView tv_title_bar_title;
    private TextView tv_runorder_goods;
    private TextView tv_runorder_no;
    private TextView tv_goodowner_name;
    private TextView tv_pre_charge,tv_pre_charge_mx;// 预付
    private TextView tv_card_info, tv_ebank_info;// 账户信息
    private TextView tv_goods_detail, tv_detail_1, tv_detail_2;
    private TextView tv_baoxian;// 保险
    private TextView tv_aft_charge,tv_aft_charge_mx;// 结算
    private TextView orderStatusTv;
    private TextView agent_name;
    private LinearLayout order_cost, ll_one_address, ll_baoxian, tv_carnet_is_hide, agent_layout;
    private RelativeLayout llNotice;
    private ImageView warnning;
    // Button
    private ImageView tv_title_bar_cancel,order_contextmenu;
    private Button btn_comment;
    private Button receiptupload;// 上传回单
    private Button btn_receipt_look;// 查看回单
    private Button ordermodify;// 修改
    private Button btn_getshouhuo;
    private Button btn_gettihuo;
    private TextView btn_deliver, btn_arrival;// 开始装货，到达卸货

    private TextView tvNoticeContent;// 启运通知
    private TextView tvNoticeConfirmBtn, tvNoticeCancelBtn;

    private RelativeLayout rl_notice_choose;
    private TextView dialog_tv_start, dialog_tv_arrive, dialog_tv_cancel, dialog_tv_confirm;
    /**
     * Chosen action in the load/arrive chooser overlay: 1 means loading and 2 means arrival or
     * signing. Opening the chooser resets it to 1, and dialog_tv_confirm reads it to pick
     * orderType 3 or 4.
     */
    private int type;

    // 拨打电话
    private Button btn_call;
    private Button btn_sendsms;// 联系客服
    private ImageButton goodsowner, usercamera;

    private View view_pay,scl_content,view_pay_pre,view_pay_aft;// 费用明细
    private LinearLayout opt_layout;// 操作按钮
    private ImageView iv_arrow_1, iv_arrow_2;

    private LinearLayout ll_arrow;

    private View view_goodowner;// 货主
    private RatingBar rtb_tv_goodowner_lv;// 星级
    private CustomDialog1 dialog1,dialog4;
    /**
     * Set in onActivityResult to whether the matching OrderTranElectronBackAct returned RESULT_OK;
     * a cancelled or failed return stores false.
     */
    boolean isStartJump, isArriveJump;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a loading return
     * (0) from an arrival return (1); the two values must stay distinct.
     */
    private final int deliver_request_code = 0, arrive_request_code = 1;// 开始装货，到达卸货
    /**
     * Full order detail parsed in handlerMsg; it stays null until the first successful detail
     * response, which is why most click handlers check it before reading ids.
     */
    private RunOrderDetail order;
    /**
     * Lightweight order record from the Intent, or built in initData; handlerMsg copies status,
     * number, cities, mode, region codes and mileage into it from the detail.
     */
    private LateOrder mLateOrder;

    /**
     * One-element array built by getShippingNoteInfo after each detail load and handed to
     * LocationOpenApi.start and stop in onActivityResult.
     */
    private ShippingNoteInfo[] shippingNoteInfos;
    private MsgDialog msgDialog;
    private View view;
    private PopupWindow popupWindowMenu;
    private TextView three_protocol;// 三方协议
    private LinearLayout layout_comment;
    private TextView tv_carnet_permission;
    private TextView tv_change_status;
    private Button change_confirm;
    private EditOrderTranDialog editOrderTranDialog;
    private OrderAddressView2 orderAddressView;
    private LinearLayout view_account;
    private LinearLayout ll_change_status;
    private CustomDialogCancel tishiDialog;

    /**
     * External storage root found by initDirs, or null when storage is not mounted.
     */
    private String mSDCardPath = null;
    // 提货地址
    List<OrderAddress> orderAddressTiHuo;
    // 卸货地址
    List<OrderAddress> orderAddressShouHuo;

    /**
     * Contacts for the call dialog, rebuilt in handlerMsg with labelled pickup points first and
     * unloading points after; it starts empty, so the call button does nothing before the detail
     * loads.
     */
    List<OrderAddressDialog> orderAddressDialog = new ArrayList<>();

    String authinfo = null;

    /**
     * Starts true and gates the button-enabling block at the end of handlerMsg; it is not changed
     * anywhere in this class.
     */
    private boolean firstIn = true;

    /**
     * Single click dispatcher for the views and menu items that register this activity as their
     * listener; the branch is chosen by view id.
     */
    @Override
    public void onClick(View v) {
        // Drops the click when ClickUtils reports a repeat tap, so double taps do not open two
        // screens or send two requests.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // One Bundle is shared by every branch below, each putting only the keys its target screen
        // reads.
        Bundle data = new Bundle();
        switch (v.getId()) {// 响应用户点击
            case R.id.iv_title_bar_cancel:
                this.iActManage.finishActivity(this);
                break;
            case R.id.ordermodify:
            case R.id.change_confirm:
                // The edit dialog takes two listeners: the first opens the modify screen with the
                // whole order, and the second handles accepting or rejecting an address change
                // proposed by the server.
                editOrderTranDialog.show(new View.OnClickListener() {// 修改运单
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                Bundle data = new Bundle();
                                data.putSerializable("order", order);
                                startActivity(OrderTranModActivity.class, data);
                                editOrderTranDialog.dimiss();
                            }
                        }, new View.OnClickListener() {// 确认改价
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                // 运单调整同意或者拒绝
                                if (order != null
                                        && order.getAdd_chg() != null) {
                                    // Recreated on each tap so the dialog always shows the
                                    // addresses from the latest loaded order.
                                    tishiDialog = new CustomDialogCancel(
                                            OrderTranActivity.this,
                                            order.getAdd_chg().getOldAddr_deli(),
                                            order.getAdd_chg().getOldAddr_arri(),
                                            order.getAdd_chg().getNewAddr_deli(),
                                            order.getAdd_chg().getNewAddr_arri());
                                    tishiDialog
                                            .showDialog(
                                                    "运单调整",
                                                    "",
                                                    "拒绝",
                                                    "同意",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View arg0) {
                                                            if (ClickUtils
                                                                    .isFastClick()) {
                                                                return;
                                                            }
                                                            // Reject path: the same change id is sent with
                                                            // accept=false, and ModifyCallBack reloads the order
                                                            // detail when the server reports success.
                                                            ModifyAddrRequest addrReq = new ModifyAddrRequest(
                                                                    order.getAdd_chg()
                                                                            .getChg_id());
                                                            addrReq.setAccept(false);
                                                            ClientAPI.requestAPIServer(
                                                                    OrderTranActivity.this,
                                                                    addrReq.getMap(),
                                                                    new ModifyCallBack());
                                                            tishiDialog
                                                                    .dismiss();
                                                        }
                                                    },
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            if (ClickUtils
                                                                    .isFastClick()) {
                                                                return;
                                                            }
                                                            ModifyAddrRequest addrReq = new ModifyAddrRequest(
                                                                    order.getAdd_chg()
                                                                            .getChg_id());
                                                            // Accept path, identical to reject except that
                                                            // accept is true.
                                                            addrReq.setAccept(true);
                                                            ClientAPI.requestAPIServer(
                                                                    OrderTranActivity.this,
                                                                    addrReq.getMap(),
                                                                    new ModifyCallBack());
                                                            tishiDialog
                                                                    .dismiss();
                                                        }
                                                    });
                                } else {
                                    showToastShort("暂无可调整地址");
                                }
                                // The edit dialog is closed whether or not an address change was
                                // available.
                                editOrderTranDialog.dimiss();
                            }
                        });
                break;
            case R.id.three_protocol:// 三方协议
                if (order != null) {
                    data.putString("orderid", order.getId());
                    startActivity(AgreementCredibilityActivity.class, data);
                }
                break;
            case R.id.order_know:// 运单须知
                if (order != null) {
                    data.putString("order_no", order.getNo());
                    data.putString("order_notice", order.getNotice());
                    data.putString("order_remark", order.getRemark());
                    startActivity(OrderNoteActivity.class, data);
                }
                break;
            case R.id.info_send:// 信息反馈
                if (order != null) {
                    data.putString("orderid", order.getId());
                    startActivity(FeedBackActivity.class, data);
                }
                break;
            case R.id.exception_info:// 异常上报
                if (order != null) {
                    data.putString("orderid", order.getId());
                    startActivity(OrderUnusualListActivity.class, data);
                }
                break;
            case R.id.btn_comment:// 评价/标记
                if (mLateOrder != null && order != null) {
                    data.putSerializable(LateOrder.class.getSimpleName(),
                            mLateOrder);
                    data.putInt("shipper_id", order.getShipper_id());
                    data.putString("tihuo_time", orderAddressView.getStartTime());
                    startActivity(OrderTranCommentActivity.class, data);
                }
                break;
            // Loading starts here: the server is told the start time, and the receipt screen opens
            // at once without waiting for that call, so both run in parallel.
            case R.id.btn_deliver:// 开始装货
                if (order != null) {
                    HashMap<String, Object> parMap = new HashMap<String, Object>();
                    parMap.put("orderId", order.getId());
                    ClientAPI.updateStartOrderTime(OrderTranActivity.this,
                            parMap, new MyHttpRequestCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    BaseResponse res = new BaseResponse(json);
                                    // A 200 code needs no action; any other code shows the
                                    // server's description as a long toast.
                                    if (res.getCode() == 200) {
                                    } else {
                                        Toast.makeText(OrderTranActivity.this,
                                                res.getDescription(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onFailure(int errorNo, String msg) {
                                }
                            });
                    data.putString("orderid", order.getId());
                    data.putInt("orderType", 1);
                    // orderType 1 marks a loading receipt; the result returns under
                    // deliver_request_code, where location reporting is started.
                    startActivityForResult(OrderTranElectronBackAct.class, deliver_request_code, data);
                } else {
                    showToastShort("跳转失败，请重试");
                }
                break;
            case R.id.btn_arrival:// 到达卸货
                // Arrival mirrors loading: the arrive time is posted, and the receipt screen opens
                // with orderType 2 under arrive_request_code, whose result stops location
                // reporting.
                if (order != null) {
                    HashMap<String, Object> parMap = new HashMap<String, Object>();
                    parMap.put("orderId", order.getId());
                    ClientAPI.updateArriveOrderTime(OrderTranActivity.this,
                            parMap, new MyHttpRequestCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    BaseResponse res = new BaseResponse(json);
                                    if (res.getCode() == 200) {
                                    } else {
                                        Toast.makeText(OrderTranActivity.this,
                                                res.getDescription(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onFailure(int errorNo, String msg) {
                                }
                            });

                    data.putString("orderid", order.getId());
                    data.putInt("orderType", 2);
                    startActivityForResult(OrderTranElectronBackAct.class, arrive_request_code, data);// 电子回单

                } else {
                    showToastShort("跳转失败，请重试");
                }
                break;
            case R.id.dialog_tv_start:// 开始装货
                // Marks loading as the chooser's current choice and swaps the two buttons'
                // selected and unselected styles; the arrival branch below does the reverse.
                type = 1;
                dialog_tv_start.setBackgroundResource(R.drawable.dialog_btn_select_bg);
                dialog_tv_start.setTextColor(getResources().getColor(R.color.white));

                dialog_tv_arrive.setSelected(false);
                dialog_tv_arrive.setBackgroundResource(R.drawable.dialog_btn_unselect_bg);
                dialog_tv_arrive.setTextColor(getResources().getColor(R.color.Black));

                break;
            case R.id.dialog_tv_arrive:// 到达卸货
                type = 2;
                dialog_tv_arrive.setBackgroundResource(R.drawable.dialog_btn_select_bg);
                dialog_tv_arrive.setTextColor(getResources().getColor(R.color.white));

                dialog_tv_start.setBackgroundResource(R.drawable.dialog_btn_unselect_bg);
                dialog_tv_start.setTextColor(getResources().getColor(R.color.Black));

                break;
            case R.id.dialog_tv_confirm:// 签到
                // Sign-in from the chooser uses orderType 3 for loading and 4 for signing. It is a
                // plain startActivity, so onActivityResult and tracking are not triggered. Before
                // the order details have loaded it only shows a toast.
                if (order == null) {
                    showToastShort("跳转失败，请重试");
                } else if (type == 1) {// 装货
                    data.putString("orderid", order.getId());
                    data.putInt("orderType", 3);
                    startActivity(OrderTranElectronBackAct.class, data);
                } else {// 签收
                    data.putString("orderid", order.getId());
                    data.putInt("orderType", 4);
                    startActivity(OrderTranElectronBackAct.class, data);
                }
                // The chooser overlay is hidden after confirming, including when order is still
                // null.
                rl_notice_choose.setVisibility(View.GONE);
                break;
            case R.id.dialog_tv_cancel:
                rl_notice_choose.setVisibility(View.GONE);
                break;
            case R.id.btn_receipt_look:// 查看回单
                if (order != null) {
                    data.putString("orderid", order.getId());
                    startActivity(OrderTranConfirmElectronBackActivity.class, data);
                }
                break;
            case R.id.btn_sendsms:// 联系客服
                // btn_sendsms and btn_call live in the view inflated by showErrorSendDialog, so
                // msgDialog exists whenever these ids can be clicked.
                msgDialog.dismiss();
                if (order != null) {
                    data.putString("orderid", order.getId());
                    startActivity(FeedBackActivity.class, data);
                }
                break;
            case R.id.btn_call:// 拨打电话
                dialog1.dismiss();
                // dialog1 is dismissed first so showDialog starts from a closed dialog; the second
                // listener hands the fixed service number to TelephonyUtils.CallSysDial.
                dialog1.showDialog("拨打客服电话", "客服电话:0000-00000000", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // 转入拨打电话
                        TelephonyUtils.CallSysDial(OrderTranActivity.this, "0000-00000000");
                    }
                });
                break;
            case R.id.service_phone:// 客服电话
                dialog1.dismiss();
                dialog1.showDialog("拨打客服电话", "客服电话:0000-00000000", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // 转入拨打电话
                        TelephonyUtils.CallSysDial(OrderTranActivity.this, "0000-00000000");
                    }
                });
                break;
            // Opens the contact list built in handlerMsg; picking an entry leads to
            // showCallDialog.
            case R.id.goodsowner:// 电话 联系货主
                // 显示电话
                showAddressTel(orderAddressDialog);
                break;
            case R.id.usercamera:// 选择开始到达
                // At status 30 or above the chooser is not offered; the same threshold shows the
                // receipt-view button in handlerMsg.
                if (mLateOrder != null && mLateOrder.getStatus() >= 30) {
                    return;
                }
                // When the overlay is already visible, a second tap leaves it and its current
                // choice unchanged.
                if (rl_notice_choose.getVisibility() != View.VISIBLE) {// 弹出装货卸货选择框

                    rl_notice_choose.setVisibility(View.VISIBLE);
                    // 默认为装货
                    type = 1;
                    dialog_tv_start.setBackgroundResource(R.drawable.dialog_btn_select_bg);
                    dialog_tv_start.setTextColor(getResources().getColor(R.color.white));
                    dialog_tv_arrive.setBackgroundResource(R.drawable.dialog_btn_unselect_bg);
                    dialog_tv_arrive.setTextColor(getResources().getColor(R.color.Black));

                }

                break;
            case R.id.ll_arrow:// 预付/结算
                // Toggles the charge-detail panel; both arrows point down while it is open and up
                // while it is closed.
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
            case R.id.tv_goods_detail:// 显示更多详情
                // Toggles the second goods-detail block and flips the label between 隐藏详情 and 详情 to
                // match.
                if (tv_detail_2.getVisibility() == View.GONE) {
                    tv_detail_2.setVisibility(View.VISIBLE);
                    tv_goods_detail.setText("隐藏详情");
                } else {
                    tv_detail_2.setVisibility(View.GONE);
                    tv_goods_detail.setText("详情");
                }
                break;
            case R.id.view_goodowner:// 货主详情
                if (order != null) {
                    data.putInt("shipper_id", order.getShipper_id());
                    startActivity(GoodOwnerActivity.class, data);
                }
                break;
            case R.id.notice_cancel:
                // Closing the auto-departure notice also tells the server the message was read,
                // through readMsgCallback.
                llNotice.setVisibility(View.GONE);
                readMsgCallback();
                break;
            // Accepting the auto-departure notice opens the loading receipt flow under
            // deliver_request_code, the same as btn_deliver, but without posting a start time
            // first.
            case R.id.notice_confirm:
                llNotice.setVisibility(View.GONE);
                if (order != null) {
                    data.putString("orderid", order.getId());
                    data.putInt("orderType", 1);
                    startActivityForResult(OrderTranElectronBackAct.class, deliver_request_code, data);
                } else {
                    showToastShort("跳转失败，请重试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports the order id to orderStatusCallback after the auto-departure notice is dismissed;
     * mLateOrder must be non-null, which initData ensures.
     */
    private void readMsgCallback() {
        HashMap<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("orderId", mLateOrder.getId());
        ClientAPI.orderStatusCallback(this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse res = new BaseResponse(json);
                // When the response flag is false the raw JSON text is shown in the toast, not a
                // parsed description.
                if (res != null && !res.getFlag()) {
                    Toast.makeText(OrderTranActivity.this, json, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int errorNo, String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two request codes of this class are handled; any other request code is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // Arrival return: a progress dialog covers LocationOpenApi.stop for the shipping notes,
        // and the listener hides it and toasts the result.
        if (requestCode == arrive_request_code) {
            // 到达上传
            popDialog.show(IActivityManager.getCurrentAct());
            LocationOpenApi.stop(OrderTranActivity.this, shippingNoteInfos, new OnResultListener() {
                        @Override
                        public void onSuccess() {
                            popDialog.hide();
                            showToastShort("货物到达上传成功");
                        }
                        @Override
                        public void onFailure(String code, String message) {
                            popDialog.hide();
                            showToastShort(message);
                        }
                    });
            // The modify screen opens with the current order right after the stop call is issued,
            // without waiting for its listener.
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", order);
            startActivity(OrderTranModActivity.class, bundle);

            // The flag records whether the receipt screen returned RESULT_OK; the stop call and
            // the modify screen above run in either case.
            if (resultCode == RESULT_OK) {
                isArriveJump = true;
            } else {
                isArriveJump = false;

            }
        } else if (requestCode == deliver_request_code) {
            // 开始装货上传
            popDialog.show(IActivityManager.getCurrentAct());
            // Loading return: LocationOpenApi.start reports the shipping notes built in
            // getShippingNoteInfo, and only a failure is shown to the user from the listener.
            LocationOpenApi.start(OrderTranActivity.this, shippingNoteInfos,
                    new OnResultListener() {
                        @Override
                        public void onSuccess() {
                            popDialog.hide();
                        }
                        @Override
                        public void onFailure(String code, String message) {
                            popDialog.hide();
                            showToastShort(message);
                        }
                    });
            showToastShort("货物启运上传成功");
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", order);
            startActivity(OrderTranModActivity.class, bundle);
            // As in the arrival branch, the flag stores RESULT_OK while the tracking call and the
            // modify screen run in both cases.
            if (resultCode == RESULT_OK) {
                isStartJump = true;
            } else {
                isStartJump = false;

            }
        }
    }

    /**
     * Lets the user pick a pickup or unloading address and hands it to a map app;
     * orderAddressTiHuo and orderAddressShouHuo must already be set by handlerMsg.
     */
    private void toNavi() {
        // Pickup addresses come first in the list and unloading addresses follow, each in server
        // order.
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // Each destination map has the address as both key and value. The chosen key becomes a
        // "geo:0,0?q=" URI, and ActivityNotFoundException is caught when no map app can handle it.
        for (int i = 0; i < orderAddressTiHuo.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(orderAddressTiHuo.get(i).getAddress(), orderAddressTiHuo.get(i).getAddress());
            list.add(map);
        }
        for (int j = 0; j < orderAddressShouHuo.size(); j++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(orderAddressShouHuo.get(j).getAddress(), orderAddressShouHuo.get(j).getAddress());
            list.add(map);
        }
        ListDialog listDialog = new ListDialog(this, "请选择目的地", list);
        listDialog.show();
        listDialog.setOnCarItemClickListener(new ListDialog.OnCarItemClickListener() {
            @Override
            public void CarItemClickListener(String title, HashMap<String, String> data) {
                try {
                    String address = "";
                    // Each map holds one key, so the loop leaves address set to that single key.
                    if (data.keySet() != null) {
                        for (String key : data.keySet()) {
                            address = key;
                        }
                        // 启动导航
                        Uri mUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } else {
                        showToastShort("地址不能为空");
                    }
                } catch (ActivityNotFoundException e) {
                    showToastShort("您暂未安装地图服务,请安装百度地图或高德地图");
                }
            }
        });
    }

    /**
     * 打电话
     */
    private void showCallDialog(final OrderAddress addresses, String content) {
        // The prompt joins the contact label, linkman and phone number, and the confirm button
        // dials addresses.getTel().
        dialog1.showDialog("拨打电话", "即将拨打" + content + "\r\n" + addresses.getLinkman() + " 的电话"
                + addresses.getTel(), "取消", "好", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // 转入拨打电话
                TelephonyUtils.CallSysDial(OrderTranActivity.this, addresses.getTel());
            }
        });
    }

    // 显示联系人列表，选择后拨打电话
    private void showAddressTel(List<OrderAddressDialog> addresses) {

        // An empty contact list, as before a detail load has succeeded, shows nothing.
        if (addresses.size() == 0) {
            return;
        }
        else if (addresses.size() > 0) {
            // Each list entry carries an OrderAddress and its label, such as 提货点1 or 卸货点2, which
            // are passed on as showCallDialog's content.
            CustomListDialog listDialog = new CustomListDialog(OrderTranActivity.this, "联系托运人",
                    addresses);
            listDialog.setOnListItemClickListener(new CustomListDialog.OnListItemClickListener() {
                @Override
                public void listItemClickListener(OrderAddress data, String type) {
                    showCallDialog(data, type);
                }
            });
            listDialog.show();
        }
    }

    /**
     * Turns addresses into one-entry maps keyed by phone number with a numbered label as the
     * value.
     */
    private List<HashMap<String, String>> getTels(List<OrderAddress> addresses, String content) {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < addresses.size(); i++) {
            HashMap<String, String> temp = new HashMap<String, String>();
            // For content 提货点 and the first address the value reads 提货点1：linkman tel; each address
            // gets its own map, so repeated phone numbers never overwrite each other.
            temp.put(addresses.get(i).getTel(), content + (i + 1) + "：" + addresses.get(i).getLinkman() + " " + addresses.get(i).getTel());
            list.add(temp);
        }
        return list;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Inflates the layout and prepares the app folder; the boolean returned by initDirs is not
        // checked here.
        setContentView(R.layout.activity_order_tran);
        this.initDirs();
    }

    /**
     * Returns the external storage root only when its state equals MEDIA_MOUNTED, ignoring case,
     * and otherwise returns null.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    private static final String APP_FOLDER_NAME = "CargoApp";

    /**
     * Stores the storage root in mSDCardPath and creates the CargoApp folder under it when absent;
     * it returns false when storage is unavailable or mkdir throws.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }

        // Only the single folder is created with mkdir, so the storage root must already exist.
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public void initUI() {
        // Looks up every view and attaches this activity as the click listener; handlerMsg and the
        // network callbacks write to these fields, so this must run before any of them.
        ll_change_status = (LinearLayout) findViewById(R.id.ll_change_status);
        orderStatusTv = (TextView) findViewById(R.id.item_order_status_tv);
        warnning = (ImageView) findViewById(R.id.warnning);

        // Created once here and reused by both the ordermodify and change_confirm clicks.
        editOrderTranDialog = new EditOrderTranDialog(this);

        agent_layout = (LinearLayout) findViewById(R.id.agent_layout);
        agent_name = (TextView) findViewById(R.id.agent_name);

        // 修改运单、装车回单、到达上传
        ordermodify = (Button) findViewById(R.id.ordermodify);

        opt_layout = (LinearLayout) findViewById(R.id.opt_layout);

        order_cost = (LinearLayout) findViewById(R.id.order_cost);
        // 只显示一个地址时显示出来
        ll_one_address = (LinearLayout) findViewById(R.id.ll_one_address);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);// 车队发车时间
        tv_from_address = (TextView) findViewById(R.id.tv_from_address);// 车队提货地址
        tv_mileage = (TextView) findViewById(R.id.tv_mileage);// 预估里程
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);// 车队送货时间
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);// 车队收货地址


        tv_title_bar_title = ((TextView) findViewById(R.id.tv_title_bar_title));
        tv_title_bar_cancel = ((ImageView) findViewById(R.id.iv_title_bar_cancel));
        tv_title_bar_title.setText(getString(R.string.order_run_detail));
        tv_title_bar_cancel.setOnClickListener(this);

        tv_carnet_is_hide = ((LinearLayout) findViewById(R.id.tv_carnet_is_hide));

        order_contextmenu = ((ImageView) findViewById(R.id.order_contextmenu));
        // The context-menu icon starts hidden, and its click toggles the popup menu through
        // showPopupwindowMenu.
        order_contextmenu.setVisibility(View.GONE);
        order_contextmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showPopupwindowMenu();
            }
        });

        scl_content = findViewById(R.id.scl_content);
        tv_runorder_no = (TextView) findViewById(R.id.tv_runorder_no);
        tv_runorder_daoshou = (TextView) findViewById(R.id.tv_runorder_daoshou);// 到手费用
        orderAddressView = (OrderAddressView2) findViewById(R.id.orderAddressView);

        tv_runorder_goods = (TextView) findViewById(R.id.tv_runorder_goods);// 货物信息
        tv_runorder_goods_cargo = (TextView) findViewById(R.id.tv_runorder_goods_cargo);// 保价金额
        tv_runorder_des = (TextView) findViewById(R.id.tv_runorder_des);// 订单备注
        tv_runorder_car = (TextView) findViewById(R.id.tv_runorder_car);// 所需车型

        view_goodowner = findViewById(R.id.view_goodowner);// 货主
        tv_goodowner_name = (TextView) findViewById(R.id.tv_goodowner_name);
        rtb_tv_goodowner_lv = (RatingBar) findViewById(R.id.rtb_tv_goodowner_lv);
        view_goodowner.setOnClickListener(this);

        // 开始装货，到达卸货
        btn_gettihuo = (Button) findViewById(R.id.btn_gettihuo);
        btn_getshouhuo = (Button) findViewById(R.id.btn_getshouhuo);
        btn_comment = (Button) findViewById(R.id.btn_comment);
        btn_receipt_look = (Button) findViewById(R.id.btn_receipt_look);

        // These four buttons share the onClick dispatcher, which has no case for the two ids set
        // just above, so their clicks fall to the default branch.
        btn_gettihuo.setOnClickListener(this);
        btn_getshouhuo.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        btn_receipt_look.setOnClickListener(this);

        // 获取电话号
        goodsowner = (ImageButton) findViewById(R.id.goodsowner);
        // 选择开始到达
        usercamera = (ImageButton) findViewById(R.id.usercamera);
        // 修改，回单
        ordermodify = (Button) findViewById(R.id.ordermodify);
        receiptupload = (Button) findViewById(R.id.receiptupload);

        goodsowner.setOnClickListener(this);
        usercamera.setOnClickListener(this);
        ordermodify.setOnClickListener(this);
        receiptupload.setOnClickListener(this);

        // 费用明细
        view_pay = findViewById(R.id.view_pay);
        // Prepaid and settlement blocks inside the charge panel; handlerMsg shows or hides each
        // depending on which charge map is present.
        view_pay_pre = findViewById(R.id.view_pay_pre);
        view_pay_aft = findViewById(R.id.view_pay_aft);

        tv_pre_charge = (TextView) findViewById(R.id.tv_pre_charge);
        tv_pre_charge_mx = (TextView) findViewById(R.id.tv_pre_charge_mx);
        tv_aft_charge = (TextView) findViewById(R.id.tv_aft_charge);
        tv_aft_charge_mx = (TextView) findViewById(R.id.tv_aft_charge_mx);
        tv_mileage = (TextView) findViewById(R.id.tv_mileage);
        three_protocol = (TextView) findViewById(R.id.three_protocol);
        three_protocol.setOnClickListener(this);

        agent_layout = (LinearLayout) findViewById(R.id.agent_layout);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        tv_carnet_permission = (TextView) findViewById(R.id.tv_carnet_permission);

        tv_change_status = (TextView) findViewById(R.id.tv_change_status);
        change_confirm = (Button) findViewById(R.id.change_confirm);
        change_confirm.setOnClickListener(this);

        view_account = (LinearLayout) findViewById(R.id.view_account);
        tv_card_info = (TextView) findViewById(R.id.tv_card_info);
        tv_ebank_info = (TextView) findViewById(R.id.tv_ebank_info);
        tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
        tv_detail_1 = (TextView) findViewById(R.id.tv_detail_1);
        tv_detail_2 = (TextView) findViewById(R.id.tv_detail_2);
        tv_goods_detail.setOnClickListener(this);

        ll_arrow = ((LinearLayout) findViewById(R.id.ll_arrow));
        iv_arrow_1 = (ImageView) findViewById(R.id.iv_arrow_1);
        iv_arrow_2 = (ImageView) findViewById(R.id.iv_arrow_2);
        ll_arrow.setOnClickListener(this);

        btn_deliver = (TextView) findViewById(R.id.btn_deliver);
        btn_deliver.setOnClickListener(this);
        btn_arrival = (TextView) findViewById(R.id.btn_arrival);
        btn_arrival.setOnClickListener(this);

        // 保险
        ll_baoxian = (LinearLayout) findViewById(R.id.ll_baoxian);
        tv_baoxian = (TextView) findViewById(R.id.tv_runorder_baoxian);

        // 启运通知栏（装货）
        llNotice = (RelativeLayout) findViewById(R.id.rl_notice);
        // Auto-departure notice: requestOrderStatus fills its text and shows it, and its two
        // buttons hide it again through onClick.
        tvNoticeContent = (TextView) findViewById(R.id.order_start_notice);
        tvNoticeConfirmBtn = (TextView) findViewById(R.id.notice_confirm);
        tvNoticeCancelBtn = (TextView) findViewById(R.id.notice_cancel);
        tvNoticeConfirmBtn.setOnClickListener(this);
        tvNoticeCancelBtn.setOnClickListener(this);
        llNotice.setOnClickListener(this);

        // 装货/卸货选择框
        rl_notice_choose = (RelativeLayout) findViewById(R.id.rl_notice_choose);
        // Load/arrive chooser buttons; their clicks set type and restyle the pair, and confirm or
        // cancel hides the overlay.
        dialog_tv_start = (TextView) findViewById(R.id.dialog_tv_start);
        dialog_tv_arrive = (TextView) findViewById(R.id.dialog_tv_arrive);
        dialog_tv_cancel = (TextView) findViewById(R.id.dialog_tv_cancel);
        dialog_tv_confirm = (TextView) findViewById(R.id.dialog_tv_confirm);

        dialog_tv_start.setOnClickListener(this);
        dialog_tv_arrive.setOnClickListener(this);
        dialog_tv_cancel.setOnClickListener(this);
        dialog_tv_confirm.setOnClickListener(this);

        // The overlay itself is registered as a listener but has no case in onClick, so taps on
        // its background do nothing.
        rl_notice_choose.setOnClickListener(this);
    }

    /**
     * 显示弹出窗
     */
    public void showPopupwindowMenu(){
        // Builds the popup on first use and shows it; later calls close it when it is showing and
        // reopen it when it is not.
        if(popupWindowMenu == null){
            View view = View.inflate(this, R.layout.activity_order_tran_menu, null);
            View order_know = view.findViewById(R.id.order_know);
            View info_send = view.findViewById(R.id.info_send);
            View service_phone = view.findViewById(R.id.service_phone);
            View exception_info = view.findViewById(R.id.exception_info);

            order_know.setOnClickListener(this);
            info_send.setOnClickListener(this);
            service_phone.setOnClickListener(this);
            exception_info.setOnClickListener(this);

            // Full width and content height; the menu items reuse onClick, which handles the
            // order_know, info_send, service_phone and exception_info ids.
            popupWindowMenu = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowMenu.setBackgroundDrawable(new BitmapDrawable());//这个东西必须设置否则会导致点击外部窗口无法关闭
            popupWindowMenu.setFocusable(true);
            popupWindowMenu.setOutsideTouchable(true);
            // Drops the menu 25 pixels below the menu icon.
            popupWindowMenu.showAsDropDown(order_contextmenu,0,25);
        }else if(popupWindowMenu.isShowing()){
            popupWindowMenu.dismiss();
        }else{
            popupWindowMenu.showAsDropDown(order_contextmenu,0,25);
        }
    }

    @Override
    public void initData() {
        // Created before anything can trigger a call dialog, since onClick and
        // onContextItemSelected use dialog1 without a null check.
        dialog1 = new CustomDialog1(OrderTranActivity.this);
        Bundle bdata = this.getIntent().getExtras();
        if (bdata != null) {
            // Three entry paths: a serialized LateOrder under its simple class name, a bare
            // orderid and goostype pair, or no extras at all.
            mLateOrder = (LateOrder) bdata.getSerializable(LateOrder.class.getSimpleName());
            if (mLateOrder != null) {
                // 获取司机卡是否有异常
                checkCard();

                // The order id drives the auto-departure check; the card check just above runs
                // only on this path as well.
                requestOrderStatus(mLateOrder.getId());

            } else {
                // Builds a minimal record from plain extras so onStart can still load the detail
                // by id.
                mLateOrder = new LateOrder();
                mLateOrder.setId(bdata.getString("orderid"));
                mLateOrder.setGoostype(bdata.getString("goostype"));
            }

        } else {
            // Without extras the record has no id, so onStart skips the detail request and the
            // screen stays unfilled.
            mLateOrder = new LateOrder();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from the receipt, modify or
        // comment screens reloads the detail and refreshes all views.
        if (mLateOrder != null && !TextUtils.isEmpty(mLateOrder.getId())) {
            RunOrderDetailRequest request = new RunOrderDetailRequest(mLateOrder.getId());
            ClientAPI.requestAPIServer(this, request.getMap(), new OrderRequestCallback());
        }
    }

    private void requestOrderStatus(String orderId) {
        HashMap<String, Object> parMap = new HashMap<String, Object>();
        // Only the order id is sent; the vehicle id read from KVUsers below is not added to the
        // request.
        parMap.put("orderId", orderId);

        kvUser = new KVUsers(Wl01AppContext.getContext());
        int vhcId = kvUser.getVhcId();

        ClientAPI.requestOrderStatus(this, parMap, new MyHttpRequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                // The response is parsed straight into OrderStatusBean, and a body Gson cannot map
                // gives null and is ignored.
                OrderStatusBean statusBean = GsonUtils.fromJson(json, OrderStatusBean.class);
                if (statusBean == null) {
                    return;
                }
                // The notice appears only when the server reports success with a non-empty
                // startTime, which is placed into the message text.
                if (statusBean.isSuccess
                        && statusBean.data != null
                        && !TextUtils.isEmpty(statusBean.data.startTime)) {
                    String content = "您已驶离发货地，已在" + statusBean.data.startTime + "为您自动启运。";
                    tvNoticeContent.setText(content);
                    llNotice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int errorNo, String msg) {
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Bundle data = new Bundle();
        // Mirrors the popup menu items for the context menu; unlike onClick these branches read
        // order without a null check.
        switch (item.getItemId()) {
            case R.id.order_know:
                data.putString("order_no", order.getNo());
                data.putString("order_notice", order.getNotice());
                data.putString("order_remark", order.getRemark());
                startActivity(OrderNoteActivity.class, data);
                break;
            case R.id.info_send:
                data.putString("orderid", order.getId());
                startActivity(FeedBackActivity.class, data);
                break;
            case R.id.service_phone:
                dialog1.dismiss();
                dialog1.showDialog("拨打客服电话", "客服电话:0000-00000000", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // 转入拨打电话
                        TelephonyUtils.CallSysDial(OrderTranActivity.this, "0000-00000000");
                    }
                });
                break;
            case R.id.exception_info:
                data.putString("orderid", order.getId());
                startActivity(OrderUnusualListActivity.class, data);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater menuInflater = getMenuInflater();
        // Menu items come from R.menu.menu_order_detail, whose ids match the cases handled in
        // onContextItemSelected.
        menuInflater.inflate(R.menu.menu_order_detail, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    private void handlerMsg(String json) {

        // An empty detail payload hides the content and redirects to Order2Activity with status -3
        // and orderfrom 3, then closes this screen.
        if (TextUtils.isEmpty(json)) {
            scl_content.setVisibility(View.GONE);
            Bundle data = new Bundle();
            data.putString("orderid", mLateOrder.getId());
            data.putInt("status", -3);
            data.putInt("orderfrom", 3);
            startActivity(Order2Activity.class, data);
            iActManage.finishActivity(OrderTranActivity.this);
        } else {
            // Every step after this line reads order directly, so the detail must parse to a
            // non-null RunOrderDetail.
            order = GsonUtils.fromJson(json, RunOrderDetail.class);

            // 物流调整标识
            if(order!=null&&order.getAdd_chg()!=null){
                // The warning icon marks a pending address change, the same add_chg data the
                // accept/reject dialog uses.
                warnning.setVisibility(View.VISIBLE);
            }else{
                warnning.setVisibility(View.GONE);
            }

            // A discounts_type above zero shows the status label; zero or a negative value hides
            // it.
            if(order.getDiscounts_type()>0){
                orderStatusTv.setVisibility(View.VISIBLE);
            }else {
                orderStatusTv.setVisibility(View.GONE);
            }

            // Copies the detail into mLateOrder so later checks (status thresholds, chooser,
            // shipping note) use fresh server values.
            mLateOrder.setFromcity(order.getFromcity());
            mLateOrder.setTocity(order.getTocity());
            mLateOrder.setStatus(order.getStatus());
            mLateOrder.setNo(order.getNo());
            mLateOrder.setOrd_mode(order.getOrd_mode());
            mLateOrder.setFromCode(order.getFromcode());
            mLateOrder.setToCode(order.getTocode());

            // Mileage from the Intent wins; the detail's mileage is used only when none was
            // passed, and the label shows it as N公里.
            if (TextUtils.isEmpty(mLateOrder.getMileage())) {
                mLateOrder.setMileage(order.getMileage());
            }
            // 预估里程
            if (!TextUtils.isEmpty(mLateOrder.getMileage())) {
                tv_mileage.setText(mLateOrder.getMileage() + "公里");
            }


            // 重新获取提货、收货 地址信息
            orderAddressShouHuo = order.getOrderAddress(0);

            // getOrderAddress(0) gives unloading points and getOrderAddress(1) gives pickup
            // points; both lists are indexed at 0 further down, so each must be non-empty.
            orderAddressTiHuo = order.getOrderAddress(1);

            tv_runorder_no.setText(order.getNo());
            // Shows the driver's net pay formatted by StringUtils.formatPriceAnd.
            tv_runorder_daoshou.setText(StringUtils.formatPriceAnd(order.getRealPay()));

            // 显示费用明细
            // 设置 Pre 和 Aft 费用明细
            if (order.getCharge() != null) {
                // Each charge map holds an all total plus named items; the total goes into the
                // header and the items become the detail text.
                OrderCharge tmp = order.getCharge();
                if (tmp.getPre() != null) {
                    Map<String, String> m = tmp.getPre();
                    tv_pre_charge.setText("预付（网银支付）：" + m.get("all"));
                    // Removing all from m keeps the total out of the detail lines, so the all
                    // check inside the loop only guards the case where a differently-cased key
                    // remains.
                    m.remove("all");
                    Iterator<Map.Entry<String, String>> it;
                    Map.Entry<String, String> entry;
                    String chargeInfo;
                    int i;
                    // Lines are joined with \r\n only while i < size - 1; for {油卡:200, 现金:300} the
                    // text is 油卡：200\r\n现金：300, with no trailing break.
                    if (m.entrySet().size() > 0) {
                        it = m.entrySet().iterator();
                        chargeInfo = new String();
                        for (i = 0; it.hasNext(); i++) {
                            entry = (Map.Entry<String, String>) it.next();
                            if ("all".equalsIgnoreCase(entry.getKey())) {
                                continue;
                            }
                            chargeInfo += entry.getKey() + "：" + entry.getValue();
                            if (i < m.entrySet().size() - 1) {
                                chargeInfo += "\r\n";
                            }
                        }
                        tv_pre_charge_mx.setText(chargeInfo);
                    } else {
                        // With only the total present, the detail line is hidden and the header
                        // alone shows.
                        tv_pre_charge_mx.setVisibility(View.GONE);
                    }

                    view_pay_pre.setVisibility(View.VISIBLE);
                } else {
                    view_pay_pre.setVisibility(View.GONE);
                }

                // Settlement charges follow the same rules as prepaid, with the total shown in the
                // 结付 header.
                if (tmp.getAft() != null) {
                    // 结算费用加入
                    Map<String, String> m = tmp.getAft();
                    tv_aft_charge.setText("结付（网银支付）：" + m.get("all"));
                    m.remove("all");

                    Iterator<Map.Entry<String, String>> it;
                    Map.Entry<String, String> entry;
                    String chargeInfo;
                    int i;
                    if (m.entrySet().size() > 0) {
                        it = m.entrySet().iterator();
                        chargeInfo = new String();
                        for (i = 0; it.hasNext(); i++) {
                            entry = it.next();
                            if ("all".equalsIgnoreCase(entry.getKey())) {
                                continue;
                            }
                            // Settlement lines carry only each entry's value, not key：value as in
                            // the prepaid block, so two items give value1\r\nvalue2.
                            chargeInfo += entry.getValue();
                            if (i < m.entrySet().size() - 1) {
                                chargeInfo += "\r\n";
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
                String allStr = tmp.getAll();
                // Insurance shows as a number followed by 元 only when the string is non-empty;
                // otherwise its row is hidden.
                if (!TextUtils.isEmpty(order.getCharge().getInsurance())) {
                    ll_baoxian.setVisibility(View.VISIBLE);
                    tv_baoxian.setText(order.getCharge().getInsurance() + "元");
                } else {
                    ll_baoxian.setVisibility(View.GONE);
                }

            }

            // 账户信息相关
            if (order.getAccount() != null &&
                    (!TextUtils.isEmpty(order.getAccount().getCard_info()) || !TextUtils.isEmpty(order.getAccount().getEbank_info()))) {
                // The account block appears when at least one of card or e-bank info is non-empty,
                // and each line is shown only for its own non-empty value.
                view_account.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(order.getAccount().getCard_info())) {
                    tv_card_info.setVisibility(View.VISIBLE);
                    tv_card_info.setText(order.getAccount().getCard_info());
                }
                if (!TextUtils.isEmpty(order.getAccount().getEbank_info())) {
                    tv_ebank_info.setVisibility(View.VISIBLE);
                    tv_ebank_info.setText(order.getAccount().getEbank_info());
                }
            }
            // Builds the address strings for the multi-address view and the labelled contacts for
            // the call list in one pass over each list.
            List<String> tihuos = new ArrayList<String>();
            List<String> shouhuos = new ArrayList<String>();
            orderAddressDialog = new ArrayList<>();
            int i = 1;
            for (OrderAddress adds : orderAddressTiHuo) {
                tihuos.add(adds.getAddress());
                OrderAddressDialog oad = new OrderAddressDialog();
                oad.setTypeName("提货点" + i);
                oad.setOrderAddress(adds);
                orderAddressDialog.add(oad);
                i++;
            }
            // Numbering restarts for unloading points, so two pickups and one drop give 提货点1,
            // 提货点2, 卸货点1.
            i = 1;
            for (OrderAddress adds : orderAddressShouHuo) {
                shouhuos.add(adds.getAddress());
                OrderAddressDialog oad = new OrderAddressDialog();
                oad.setTypeName("卸货点" + i);
                oad.setOrderAddress(adds);
                orderAddressDialog.add(oad);
                i++;
            }

            // More than two addresses in total switches to the multi-address view; for example,
            // two pickups plus one drop makes three and hides the single-address row.
            if (order.getOrderAddress() != null && order.getOrderAddress().size() > 2) {
                // 多个地址
                ll_one_address.setVisibility(View.GONE);
                orderAddressView.setVisibility(View.VISIBLE);
            } else {
                // 一个地址
                ll_one_address.setVisibility(View.VISIBLE);
                orderAddressView.setVisibility(View.GONE);
            }
            // Only the first 16 characters of each time are shown, so a yyyy-MM-dd HH:mm:ss value
            // loses its seconds; a shorter string would throw here.
            tv_start_time.setText(orderAddressTiHuo.get(0).getDeli_time().substring(0, 16));
            tv_from_address.setText(orderAddressTiHuo.get(0).getAddress());
            tv_end_time.setText(orderAddressShouHuo.get(0).getDeli_time().substring(0, 16));
            tv_end_address.setText(orderAddressShouHuo.get(0).getAddress());

            // The multi-address view gets every address but only the first pickup and first
            // unloading times.
            orderAddressView.setStartAddress(tihuos);
            orderAddressView.setStartTime(orderAddressTiHuo.get(0).getDeli_time().substring(0, 16));
            orderAddressView.setEndAddress(shouhuos);
            orderAddressView.setEndTime(orderAddressShouHuo.get(0).getDeli_time().substring(0, 16));
            orderAddressView.setMileage(order.getMileage());

            // 物品信息： goodsDes+cargoDes+volume+weight
            tv_runorder_goods.setText(order.getGoodsDes()
                    + "  "
                    + String.format("%1$s  %2$s方/%3$s吨", order.getCargoDes(),
                    order.getVolume(), order.getWeight()));
            // An empty cargo value shows as 0元.
            tv_runorder_goods_cargo.setText((StringUtils.isEmpty(order
                    .getCargo_value()) ? "0" : order.getCargo_value())
                    + "元");

            // 货物详情
            StringBuffer sb = new StringBuffer();
            // The first goods entry always fills tv_detail_1; the toggle label is hidden when that
            // is the only entry.
            if (order.getGoods() != null) {
                if (order.getGoods().size() == 1) {
                    tv_goods_detail.setVisibility(View.GONE);
                } else {
                    tv_goods_detail.setVisibility(View.VISIBLE);
                }
                // Commas inside an entry become three spaces, for readable columns.
                tv_detail_1.setText(order.getGoods().get(0).replace(",", "   "));
                // Remaining entries go one per line into the collapsible block; for three entries
                // it holds entries 2 and 3.
                for (i = 1; i < order.getGoods().size(); i++) {
                    sb.append(order.getGoods().get(i) + "\n");
                }
                tv_detail_2.setText(sb.toString().replace(",", "   "));
            }

            // 运单信息
            setDes();

            // 货主信息，订单模式 5、15 不显示货主
            if (order.getRepute() != null && mLateOrder.getOrd_mode() != 5 && mLateOrder.getOrd_mode() != 15)
            {
                view_goodowner.setVisibility(View.GONE);
                tv_goodowner_name.setText(order.getRepute().getShipperName());
                rtb_tv_goodowner_lv.setRating(order.getRepute().getRate());
            } else {
                view_goodowner.setVisibility(View.GONE);
            }

            // Status 30 or above shows the receipt-view button and hides modify; below 30 the
            // modify button shows and the upload slot keeps its space as INVISIBLE.
            if (mLateOrder != null && mLateOrder.getStatus() >= 30) {
                btn_receipt_look.setVisibility(View.VISIBLE);
                btn_comment.setVisibility(View.GONE);
                ordermodify.setVisibility(View.GONE);
                // 上传和修改回单
                receiptupload.setVisibility(View.GONE);
            } else {
                btn_receipt_look.setVisibility(View.GONE);
                btn_comment.setVisibility(View.GONE);
                ordermodify.setVisibility(View.VISIBLE);
                // 上传和修改回单
                receiptupload.setVisibility(View.INVISIBLE);
            }

            // The comment button is enabled only from status 30, matching the receipt-view
            // threshold above.
            if (mLateOrder != null && mLateOrder.getStatus() >= 30) {
                btn_comment.setEnabled(true);
            } else {
                btn_comment.setEnabled(false);
            }

            scl_content.setVisibility(View.VISIBLE);

            // 代办情况
            if (order.getAgent_id() > 0) {
                // Agent orders show the agent's name, and the agent rights string can further
                // restrict what the driver sees.
                agent_layout.setVisibility(View.VISIBLE);
                agent_name.setText(order.getAgent_name());

                if (!TextUtils.isEmpty(order.getAgent_right())) {
                    List<String> rights = new ArrayList<String>();
                    // Rights are a comma-separated list of codes, matched as whole strings, so 1,5
                    // becomes the list of 1 and 5.
                    Collections.addAll(rights, order.getAgent_right().split(","));
                    // && binds tighter than ||, so this reads (1 and 5) or (1 and 6); for 1,5 the
                    // modify, protocol, cost and arrow views are hidden and the hidden-fee notice
                    // is shown.
                    if (rights.contains("1") && rights.contains("5") || rights.contains("1") && rights.contains("6")) {
                        ordermodify.setVisibility(View.GONE);
                        three_protocol.setVisibility(View.GONE);
                        order_cost.setVisibility(View.GONE);
                        ll_arrow.setVisibility(View.GONE);
                        tv_carnet_is_hide.setVisibility(View.VISIBLE);
                    } else if (!rights.contains("1")
                            && (rights.contains("0") || rights.contains("5") || rights.contains("6"))) {
                        // Without right 1, right 0 leaves the views as they are, while 5 or 6
                        // alone shows the hidden-fee notice.
                        if (rights.contains("0")) {

                        } else {
                            tv_carnet_is_hide.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Any online or offline charge on an agent order hides the modify button.
                if (order.getCharge_online() > 0 || order.getCharge_offline() > 0) {
                    ordermodify.setVisibility(View.GONE);
                }
            } else {
                agent_layout.setVisibility(View.GONE);
            }

            // The permission label is shown for every order, prefixed with a slash.
            tv_carnet_permission.setVisibility(View.VISIBLE);tv_carnet_permission.setText("/" + order.getAgent_right_name());

            // A pending change id replaces the modify button with the confirm button, and its
            // status text appears when chg_show is set.
            if (order.getChg_id() > 0) {
                change_confirm.setVisibility(View.VISIBLE);
                ordermodify.setVisibility(View.GONE);
                if (order.isChg_show()) {
                    ll_change_status.setVisibility(View.VISIBLE);
                    tv_change_status.setVisibility(View.VISIBLE);
                    tv_change_status.setText(order.getChg_status_name());
                }
            } else {
                change_confirm.setVisibility(View.GONE);
                tv_change_status.setVisibility(View.GONE);
                ll_change_status.setVisibility(View.GONE);
            }

            // At status 30 or above a pending change reuses ordermodify, relabelled 确认改价, which
            // opens the same edit dialog.
            if (mLateOrder != null && mLateOrder.getStatus() >= 30
                    && order.getChg_id() > 0) {
                change_confirm.setVisibility(View.GONE);
                ordermodify.setVisibility(View.VISIBLE);
                ordermodify.setText("确认改价");
            }

            // Must run after the mLateOrder fields above are updated, because the shipping note
            // takes its number and region codes from mLateOrder.
            getShippingNoteInfo();

            // 启运时间和到达时间均为空，可启运
            // 启运时间有值,到达时间为空，可到达
            // 启运时间、到达时间都有值，都不可点
            if (firstIn) {
                // A start time without an end time enables arrival only; both set disables both.
                // An end time with no start time matches no branch, and the buttons keep their
                // previous state.
                if (TextUtils.isEmpty(order.getStartTime()) && TextUtils.isEmpty(order.getEndTime())) {
                    btn_deliver.setEnabled(true);
                    btn_arrival.setEnabled(false);
                } else if (!TextUtils.isEmpty(order.getStartTime()) && !TextUtils.isEmpty(order.getEndTime())) {
                    btn_deliver.setEnabled(false);
                    btn_arrival.setEnabled(false);
                } else if (!TextUtils.isEmpty(order.getStartTime()) && TextUtils.isEmpty(order.getEndTime())) {
                    btn_deliver.setEnabled(false);
                    btn_arrival.setEnabled(true);
                }
            }
        }
    }



    // 获取电子运单保存信息
    private void getShippingNoteInfo() {
        // Builds the single shipping note that LocationOpenApi.start and stop report, from the
        // order number and the start and end region codes.
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(mLateOrder.getNo());
        // The serial number is the fixed string 0000.
        shippingNoteInfo.setSerialNumber("0000");
        shippingNoteInfo.setStartCountrySubdivisionCode(mLateOrder.getFromCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(mLateOrder.getToCode());
        // A new array replaces the old one on every detail load, so the tracking calls use the
        // latest order data.
        shippingNoteInfos = new ShippingNoteInfo[]{shippingNoteInfo};
    }

    private void setDes() {
        // The remark row appears only when StringUtil.isNull reports a value.
        if (!StringUtil.isNull(order.getRemark())) {
            tv_runorder_des.setVisibility(View.VISIBLE);
            tv_runorder_des.setText(order.getRemark());
        } else {
            tv_runorder_des.setVisibility(View.GONE);
        }

        // The vehicle line is filled from the runorder_car template with the length and
        // order.getValue(order.getBroad()), and its divider shows only when the resulting text is
        // non-empty.
        tv_runorder_car.setText(String.format(getString(R.string.runorder_car),
                order.getLength(), order.getValue(order.getBroad())));
        if (!StringUtils.isEmpty(tv_runorder_car.getText())) {
            findViewById(R.id.tv_runorder_car_dv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_runorder_car_dv).setVisibility(View.GONE);
        }
    }

    // 显示警告
    private void showErrorSendDialog() {

        // Inflates the message view and builds msgDialog only on first use, so later calls just
        // show the same dialog.
        if (view == null) {
            view = View.inflate(this, R.layout.dialog_msg, null);
            btn_sendsms = (Button) view.findViewById(R.id.btn_sendsms);
            btn_call = (Button) view.findViewById(R.id.btn_call);

            btn_sendsms.setOnClickListener(this);
            btn_call.setOnClickListener(this);

            // The two buttons of this view route back through onClick as btn_sendsms and btn_call.
            msgDialog = new MsgDialog(OrderTranActivity.this, view);
        }
        msgDialog.show();
    }

    /**
     * Handles the order-detail response: it shows the progress dialog while the request runs and
     * passes the data to handlerMsg only when both the flag and a 200 code are present.
     */
    class OrderRequestCallback implements MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onSuccess(String json) {
            BaseResponse res = new BaseResponse(json);
            // Both a false flag and a non-200 code fall back to a toast with the server
            // description, leaving the current views as they are.
            if (res.getFlag()) {
                if (res.getCode() == 200) {
                    handlerMsg(res.getData());
                } else {
                    showToastShort(res.getDescription());
                }
            } else {
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFinish() {
            // onFinish hides the progress dialog shown in onStart.
            popDialog.hide();
        }

        @Override
        public void onFailure(int errorNo, String msg) {

            showToastLong(msg);
        }
    }

    /**
     * Sends the stored vehicle id, as a string, to checkCard; any response code other than 200
     * opens the upload prompt.
     */
    private void checkCard() {
        HashMap<String, Object> parMap = new HashMap<>();
        KVUsers users = new KVUsers(this);
        int vhcId = users.getVhcId();
        // String concatenation turns the int id into text before it goes into the request map.
        parMap.put("vhcId", vhcId + "");
        ClientAPI.checkCard(this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse res = new BaseResponse(json);
                int code = res.getCode();
                // Network failures are silent here; only a response with a non-200 code prompts
                // the user.
                if (code != 200) {
                    showDialog();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int errorNo, String msg) {

            }
        });
    }

    /**
     * Builds a new prompt on each call; 稍后上传 only closes it, while 立即上传 opens the vehicle document
     * flow.
     */
    private void showDialog() {
        dialog4 = new CustomDialog1(this);
        dialog4.showDialog2("提示", "您证件不齐，是否需要上传", "稍后上传", "立即上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is set on VhcStatusManager before openActivity2 is called.
                VhcStatusManager.setVs(HomeActivity.VS);
                VhcStatusManager.openActivity2(OrderTranActivity.this);
                dialog4.dismiss();
            }
        });
    }

    /**
     * Handles the response to an address-change accept or reject and reloads the order detail on
     * success, so the new addresses and change status show.
     */
    class ModifyCallBack implements MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onSuccess(String json) {
            BaseResponse res = new BaseResponse(json);
            // The reload needs both a true flag and code 200, and an order id on mLateOrder.
            if (res.getFlag() && res.getCode() == 200) {
                if (mLateOrder != null && !TextUtils.isEmpty(mLateOrder.getId())) {
                    RunOrderDetailRequest request = new RunOrderDetailRequest(mLateOrder.getId());
                    ClientAPI.requestAPIServer(OrderTranActivity.this, request.getMap(), new OrderRequestCallback());
                }
            }
            // The server description is shown after every response, whether or not it succeeded.
            showToastShort(res.getDescription());
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onFailure(int errorNo, String msg) {
            showToastShort(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the auto-departure notice or the chooser overlay is visible, so
        // the user must leave them through their own buttons.
        if (llNotice != null && llNotice.getVisibility() == View.VISIBLE) {
            return;
        }
        if (rl_notice_choose != null && rl_notice_choose.getVisibility() == View.VISIBLE) {
            return;
        }
        // With neither overlay visible, back behaves as usual.
        super.onBackPressed();
    }

    /**
     * Gson target for the auto-departure status response; requestOrderStatus reads its private
     * fields directly, which Java allows inside the same top-level class.
     */
    static class OrderStatusBean {

        private int code;
        private String description;
        private boolean isSuccess;
        /**
         * Holds the auto-departure startTime; it is null when the response carries no data object.
         */
        private DataBean data;

        public boolean isSuccess() {
            return isSuccess;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Nested payload with the single startTime field that requestOrderStatus places into the
         * notice text.
         */
        static class DataBean {
            private String startTime;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
