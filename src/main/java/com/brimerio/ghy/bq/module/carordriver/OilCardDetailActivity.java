/*
 * Shows one oil card, fetched by the "card_no" extra, and runs the actions offered on it. initData
 * sends the info request through RequestCallback with status 1; on success the JSON is parsed into
 * mGetOilcardInfo and an empty message makes UIhandler fill the text views and reveal one action
 * button. Delete and report-loss ask the server first, then open OilCardPhoneValActivity with
 * "type" 2 or 1 and "oilId". Set-as-default opens that screen directly with "type" 3. Confirm
 * sends AddOilCardRequest and closes the screen on success. Every action reads mGetOilcardInfo,
 * the state shared by the handler and the click code.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.GetOilcardInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.DeleteOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.GetOilCardInfoRequest;
import com.brimerio.ghy.bq.common.http.request.OilCardCheckLossRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.widget.dialog.PopupDialog;
import com.brimerio.ghy.bq.entity.BaseResponse;

/**
 * 油卡详情
 */
public class OilCardDetailActivity extends BaseActivity {
    private final static String TAG = OilCardDetailActivity.class
            .getSimpleName();

    /**
     * Built in initData and shown from the "管理" title button to offer delete and report-loss.
     */
    private PopupDialog popupDialog;
    private TextView tv_title_bar_save; // 保存txt
    private Button btn_next;
    private Button btn_confirm;
    TextView oil_card_no;
    TextView oil_card_gongsi;
    TextView oil_card_quyu;
    TextView oil_card_huozu;

    String cardNo = null;
    /**
     * Set only by RequestCallback after a successful info load; null until then.
     */
    GetOilcardInfo mGetOilcardInfo = null;

    /**
     * Only the value 1, equal to INFO, is passed to RequestCallback in this class.
     */
    private final int LIST = 0, INFO = 1;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.oil_card_detail);
    }

    @Override
    public void initUI() {
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("编辑油卡");
        this.btn_next = (Button)findViewById(R.id.btn_next);
        this.btn_confirm = (Button)findViewById(R.id.btn_confirm);
        this.findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
        this.btn_next.setOnClickListener(this);
        this.btn_confirm.setOnClickListener(this);
        oil_card_no = (TextView) findViewById(R.id.oil_card_no);
        oil_card_gongsi = (TextView) findViewById(R.id.oil_card_gongsi);
        oil_card_quyu = (TextView) findViewById(R.id.oil_card_quyu);
        oil_card_huozu = (TextView) findViewById(R.id.oil_card_huozu);
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("管理");
        tv_title_bar_save.setOnClickListener(this);
    }

    @Override
    public void initData() {

        Bundle bundle = this.getIntent().getExtras();
        // Without extras no request is sent and the detail fields stay as the layout leaves them.
        if (bundle != null) {
            cardNo = bundle.getString("card_no");
            getoilInfo();
        }
        popupDialog = new PopupDialog(this);
    }

    // 获取油卡信息
    private void getoilInfo() {
        if (cardNo != null) {
            GetOilCardInfoRequest req = new GetOilCardInfoRequest(cardNo);
            ClientAPI.requestAPIServer(this, req.getMap(), new RequestCallback(
                    1));
        }
    }

    /**
     * The message content is ignored; handleMessage reads mGetOilcardInfo, which RequestCallback
     * sets just before sending message 0.
     */
    private Handler UIhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mGetOilcardInfo != null) {
                oil_card_no.setText(mGetOilcardInfo.getNo());
                oil_card_gongsi.setText(mGetOilcardInfo.getOrgan_name());
                oil_card_quyu.setText(mGetOilcardInfo.getProvince_name());
                oil_card_huozu.setText(mGetOilcardInfo.getShipper_name());

                // Status 4 reveals btn_confirm, and any other status reveals btn_next; neither
                // button is hidden again here.
                if (mGetOilcardInfo.getStatus() == 4) {
                    btn_confirm.setVisibility(View.VISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // 响应控件事件
    @Override
    public void onClick(View view) {

        // Drops taps that ClickUtils reports as too fast, so one tap cannot start two requests or
        // open two popups.
        if (ClickUtils.isFastClick()) {

            return;
        }

        switch (view.getId()) {
            case R.id.btn_next: // 置为默认
                defaultOilCard();
                break;
            case R.id.btn_confirm: // 确定
                confirmOilCard();
                break;
            case R.id.tv_title_bar_save: // 管理
                // The first listener passed to the popup deletes the card and the second reports
                // it lost; each dismisses the popup first.
                popupDialog.show(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                        deleteOilCard(); // 删除油卡
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                        // Report-loss needs the card id, which exists only after the info load
                        // succeeded.
                        if (mGetOilcardInfo == null) {
                            return;
                        }
                        oilCardLoss(mGetOilcardInfo.getId()); // 挂失油卡
                    }
                });
                break;
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            default:
                break;
        }

    }


    /**
     * 油卡挂失
     */
    private void oilCardLoss(final int oidId) {
        // Built before the network check so the callbacks below can capture it; "type" 1 tells
        // OilCardPhoneValActivity this is a loss report.
        final Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("oilId", oidId);
        // With no connection the method returns without a request or any message.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            return;
        }
        OilCardCheckLossRequest req = new OilCardCheckLossRequest(myuser.getUserInfo().getUserId(),
                mGetOilcardInfo.getId());
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                popDialog.show(IActivityManager.getCurrentAct());
            }

            @Override
            public void onSuccess(String data) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(data);
                // With a true flag and code 200, non-empty data is shown as a confirmation text
                // before continuing and empty data continues at once. A true flag with any other
                // code produces no feedback, and a false flag shows the server description.
                if (res.getFlag()) {
                    if (res.getCode() == 200) {
                        if (!TextUtils.isEmpty(res.getData())) {
                            // The first listener only closes the dialog, and the second closes it
                            // and opens the phone validation screen with the bundle above.
                            showConfirmDialog(1, "油卡挂失", res.getData(), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    hideDialog();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    hideDialog();
                                    startActivity(OilCardPhoneValActivity.class, bundle);

                                }
                            });
                        } else {

                            // An empty data field needs no confirmation, so validation opens
                            // directly.
                            startActivity(OilCardPhoneValActivity.class, bundle);

                        }

                    }
                } else {

                    showToastLong(res.getDescription());
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideDialog();
                if (statusCode == 0) {
                    showToastLong("网络断开，请稍后重试");
                } else {
                    showToastLong(error);

                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 删除油卡
     */

    private void deleteOilCard() {
        // Deletion needs the card id, so nothing happens until the info load has succeeded.
        if (mGetOilcardInfo == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        // "type" 2 marks a delete for the validation screen. The response handling below follows
        // the same branches as oilCardLoss, with the title "油卡删除".
        bundle.putInt("type", 2);
        bundle.putInt("oilId", mGetOilcardInfo.getId());
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            return;
        }
        DeleteOilCardRequest req = new DeleteOilCardRequest(myuser.getUserInfo().getUserId(), mGetOilcardInfo.getId());
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                popDialog.show(IActivityManager.getCurrentAct());
            }

            @Override
            public void onSuccess(String data) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(data);
                if (res.getFlag()) {
                    if (res.getCode() == 200) {
                        if (!TextUtils.isEmpty(res.getData())) {
                            showConfirmDialog(1, "油卡删除", res.getData(), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    hideDialog();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    hideDialog();
                                    startActivity(OilCardPhoneValActivity.class, bundle);
                                }
                            });
                        } else {
                            startActivity(OilCardPhoneValActivity.class, bundle);
                        }

                    }
                } else {
                    showToastLong(res.getDescription());
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideDialog();
                if (statusCode == 0) {
                    showToastLong("网络断开，请稍后重试");
                } else {
                    showToastLong(error);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 置为默认
     */
    private void defaultOilCard() {
        // No server call is made here; the validation screen gets "type" 3 and the card number
        // under "carNo" instead of an "oilId".
        final Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("carNo", mGetOilcardInfo.getNo());
        startActivity(OilCardPhoneValActivity.class, bundle);
    }

    /**
     * 确定油卡信息
     */
    private void confirmOilCard() {

        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            return;// 无网络
        }

        int userId = myuser.getUserInfo().getUserId();
        String shipperCode = mGetOilcardInfo.getNo();
        // The card number fills the shipperCode argument, alongside the current user id.
        AddOilCardRequest req = new AddOilCardRequest(userId, shipperCode, 0, null);
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                // 显示加载框
                popDialog.show(IActivityManager.getCurrentAct());
            }

            @Override
            public void onSuccess(String data) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(data);
                if (res.getFlag()) {
                    // The screen is closed only when the flag is true and the code is 200.
                    if (res.getCode() == 200) {
                        iActManage.finishActivity(OilCardDetailActivity.this);
                    } else {
                        showToastLong(res.getDescription());
                    }
                } else {
                    showToastLong(res.getDescription());
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideDialog();
                if (statusCode == 0) {
                    showToastLong("网络断开，请稍后重试");
                } else {
                    showToastLong(error);

                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * status selects how a successful response is handled: 1 parses card info, and any other value
     * is treated as a completed edit that shows "修改成功" and closes the screen.
     */
    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback{
        private int status;

        private RequestCallback(int status) {
            this.status = status;
        }

        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onSuccess(String data) {
            BaseResponse res = new BaseResponse(data);

            // Failure, meaning a false flag or a code other than 200, only hides the loading
            // dialog and toasts the server description.
            if (res.getFlag() && res.getCode() == 200) {
                popDialog.hide();
                if (1 == status) {
                    String newData = res.getData();
                    // Empty data with status 1 hides the dialog but leaves mGetOilcardInfo
                    // unchanged and sends no message.
                    if (!TextUtils.isEmpty(newData)) {

                        mGetOilcardInfo = GsonUtils.fromJson(newData,
                                GetOilcardInfo.class);
                        // The UI update goes through UIhandler instead of setting the views here.
                        UIhandler.sendEmptyMessage(0);
                    }
                } else {
                    showToastShort("修改成功");
                    iActManage.finishActivity(OilCardDetailActivity.this);
                }

            } else {
                popDialog.hide();
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {

            popDialog.hide();

            // Error code 0 is treated as a lost connection; other codes show the error text from
            // the HTTP layer.
            if (errorCode == 0) {
                showToastShort("网络已断开，请连接网络");
            } else {
                showToastLong(errorMsg);
            }
        }

        @Override
        public void onFinish() {
        }
    }

}
