/*
 * Builds the "Me" tab: a header with the driver's name, account line and verification badge, a
 * banner strip, a total-income figure, and a set of tiles that open the account's sub-screens.
 * initView inflates and sizes the views, and initData wires the click handlers, shows a one-slot
 * placeholder banner and paints the header from the cached user. Each onStart sends background
 * requests for the full profile, income, bank cards and oil cards, plus banners while none are
 * loaded. Each request has its own inner callback class, which writes its result back into the
 * matching view.
 */
package com.brimerio.ghy.bq.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.HomeActivity;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.base.GlideImageLoader;
import com.brimerio.ghy.bq.bean.MyWalletListBean;
import com.brimerio.ghy.bq.bean.OicardInfo;
import com.brimerio.ghy.bq.carnet.MyCarnetListActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AllMsgGetRequest;
import com.brimerio.ghy.bq.common.http.request.BannerRequest;
import com.brimerio.ghy.bq.common.http.request.DriverCarCardGetRequest;
import com.brimerio.ghy.bq.common.http.request.EtcIdRequest;
import com.brimerio.ghy.bq.common.http.request.ListOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.MyWalletListRequest;
import com.brimerio.ghy.bq.common.http.request.VhcIncomeRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.ScreenUtils;
import com.brimerio.ghy.bq.common.widget.CircleImageView;
import com.brimerio.ghy.bq.common.widget.MeTabLayout;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.Banner;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.UserInfo;
import com.brimerio.ghy.bq.entity.VhcIncome;
import com.brimerio.ghy.bq.module.carordriver.DriverResearchActivity;
import com.brimerio.ghy.bq.module.carordriver.ModCarCardsActivity;
import com.brimerio.ghy.bq.module.carordriver.MyOilCardListActivity;
import com.brimerio.ghy.bq.module.fnbill.ModifyAccountActivity;
import com.brimerio.ghy.bq.module.order.OrderTranListActivity;
import com.brimerio.ghy.bq.module.person.IncomeActivity;
import com.brimerio.ghy.bq.module.setting.SettingActivity;
import com.brimerio.ghy.bq.module.web.WebActivity;
import com.brimerio.ghy.bq.pay.MyWalletListActivity;
import com.brimerio.ghy.bq.pay.PayeeManagerActivity;
import com.brimerio.ghy.bq.view.BannerLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment implements BannerLayout.OnBannerItemClickListener {
    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * Image URLs shown by the banner. When banners are loaded, entry i is the image of bannerList
     * entry i; otherwise it holds a single empty placeholder so the banner still has one slot.
     */
    private List<String> bannerImgList = new ArrayList<>();
    /**
     * Stays null until the first banner response that has data, and onItemClick treats null as
     * nothing to open.
     */
    private List<Banner> bannerList;
    private BannerLayout banner;

    private TextView tv_money;
    private MeTabLayout rl_me_driver;
    private MeTabLayout rl_me_men;
    private MeTabLayout rl_me_bank_card;
    private MeTabLayout rl_me_etc_card;
    private MeTabLayout rl_me_oil_card_rl;
    private MeTabLayout rl_me_order;
    private MeTabLayout rl_me_others;
    private MeTabLayout rl_zhaoyou_oil_card_rl;
    private LinearLayout ll_income;
    private MeTabLayout rl_change_pay;/*账户收款设置*/
    private TextView tv_myname;
    private TextView tv_car_no;
    private CircleImageView circlev_tx;
    private ImageView iv_attestation;
    private ImageView iv_go_set;
    private KVActivitys kvAct;
    /**
     * Filled by MyEtcCallback from the server's numeric reply.
     */
    private int etcId;//etc 卡id
    private Bitmap mSignBitmap;
    private ImageView mIVSign;
    private TextView mTVSign;
    private CustomDialog1 dialog1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        banner = view.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(act);
        // Banner height is 30% of the screen width, rounded: a 1080px-wide screen gives a
        // 324px-high banner.
        layoutParams.height = Math.round(ScreenUtils.getScreenWidth(act) * 0.3F);
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        banner.setAutoPlay(false);
        banner.setOnBannerItemClickListener(this);
        ll_income = view.findViewById(R.id.ll_income);
        rl_me_driver = view.findViewById(R.id.rl_me_driver);
        rl_me_men = view.findViewById(R.id.rl_me_men);
        rl_me_bank_card = view.findViewById(R.id.rl_me_bank_card);
        rl_me_oil_card_rl = view.findViewById(R.id.rl_me_oil_card_rl);
        rl_me_order = view.findViewById(R.id.rl_me_order);
        rl_me_others = view.findViewById(R.id.rl_me_others);
        rl_me_etc_card = view.findViewById(R.id.rl_me_etc_card);
        rl_zhaoyou_oil_card_rl = view.findViewById(R.id.rl_zhaoyou_oil_card_rl);
        rl_change_pay = view.findViewById(R.id.rl_change_pay_rl);
        iv_attestation = view.findViewById(R.id.iv_attestation);
        iv_go_set = view.findViewById(R.id.iv_go_set);
        tv_myname = view.findViewById(R.id.tv_myname);
        // The name label is clickable, but onClick only uses it to prompt login when no user is
        // present.
        tv_myname.setOnClickListener(this);
        tv_car_no = view.findViewById(R.id.tv_car_no);
        circlev_tx = view.findViewById(R.id.circlev_tx);
        tv_money = view.findViewById(R.id.tv_money);

        dialog1 = new CustomDialog1(getActivity());
        return view;
    }

    @Override
    public void initData() {
        // Attaches listeners to the views bound in initView, then fills the header from the cached
        // user before any network reply arrives.
        kvAct = new KVActivitys(act);
        rl_me_driver.setOnClickListener(this);
        rl_me_men.setOnClickListener(this);
        rl_me_bank_card.setOnClickListener(this);
        iv_go_set.setOnClickListener(this);
        rl_me_oil_card_rl.setOnClickListener(this);
        ll_income.setOnClickListener(this);
        rl_me_others.setOnClickListener(this);
        rl_me_order.setOnClickListener(this);
        rl_me_etc_card.setOnClickListener(this);
        rl_zhaoyou_oil_card_rl.setOnClickListener(this);
        rl_change_pay.setOnClickListener(this);
        // A one-entry empty list gives the banner a placeholder slot until BannerRequestCallback
        // sends real URLs.
        bannerImgList.clear();
        bannerImgList.add("");
        banner.setViewUrls(bannerImgList);
        setMyMsg();
    }


    /**
     * Null check lets the host activity call this before initView has bound the order tile.
     */
    public void setOrderTip(boolean isShow) {
        if (rl_me_order != null) {
            rl_me_order.showTip(isShow);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getAllMsgHttp();
        getTotalMoney();

        getBankInfoRequest();
        getoilList();
        if (bannerList == null || bannerList.size() == 0 ||
                bannerImgList == null || bannerImgList.size() == 0) {
            getBannerList();
        }

        // The order badge mirrors the host's pending-order count, which only a HomeActivity
        // provides: a count of 0 hides it and 3 shows it.
        if (act instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) act;
            rl_me_order.showTip(homeActivity.getmOrderTipCount() > 0);
        }
    }

    // 获取已绑定油卡列表
    private void getoilList() {
        // Needs a positive user id. Otherwise the tile shows "0" and no request is sent.
        if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
            ListOilCardRequest request = new ListOilCardRequest(myuser.getUserInfo().getUserId());
            ClientAPI.requestAPIServer(act, request.getMap(), new OilRequestCallback(0));
        } else {
            rl_me_oil_card_rl.setDescription("0");
        }
    }

    private void getBannerList() {
        BannerRequest bannerRequest = new BannerRequest();
        ClientAPI.requestAPIServer(act, bannerRequest.getMap(), new BannerRequestCallback());
    }

    @Override
    public void onItemClick(int position) {
        // Drops rapid repeat taps so the web screen is not opened twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Guards the placeholder state, where bannerList is still null, and any position past the
        // loaded list.
        if (bannerList == null || bannerList.size() <= position) {
            return;
        }
        Bundle bundle = new Bundle();
        // The URL passed on is the link set by BannerRequestCallback from the banner id, not one
        // read straight from the banner JSON.
        bundle.putString("title", bannerList.get(position).getTitle());
        bundle.putString("url", bannerList.get(position).getLinkUrl());
        startActivity(WebActivity.class, bundle);
    }

    // 获取我的银行卡
    private void getBankInfoRequest() {
        // The login check uses the user id, but the request is keyed by the vehicle id from the
        // same UserInfo.
        if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
            MyWalletListRequest request = new MyWalletListRequest(myuser.getUserInfo().getVhcId());
            ClientAPI.requestAPIServer(act, request.getMap(), new BankServer());
        } else {
            rl_me_bank_card.setDescription("0");
        }
    }

    private void getTotalMoney() {
        // Only myuser is checked here, unlike the other loaders, so a user id of 0 is still sent.
        if (myuser != null) {
            getFreightMoneyInfo(myuser.getUserInfo().getUserId(), new RequestCallback());
        }
    }

    /**
     * Public, and the callback is passed in, so a caller can reuse this income request with its
     * own reply handling.
     */
    public void getFreightMoneyInfo(int userId, ClientAPIAbstract.MyHttpRequestCallback httpRequestCallback) {
        VhcIncomeRequest reuqest = new VhcIncomeRequest(userId);
        ClientAPI.requestAPIServer(act, reuqest.getMap(), httpRequestCallback);
    }

    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        public RequestCallback() {

        }

        @Override
        public void onStart() {

        }

        /**
         * A reply that is not flagged as success with code 200 shows the server's description. A
         * successful reply goes to handlerMsg, which still rejects empty data.
         */
        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            if (res.getFlag() && res.getCode() == 200) {
                handlerMsg(res.getData());
            } else {
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            handlerMsg("");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Shows total income as paid plus unpaid, rounded half-up to two decimals. For example, paid
     * 10.5 and unpaid 2.125 make 12.625, which becomes 12.63 and is shown as "12.63元". A JSON
     * result of null leaves the previous text unchanged.
     */
    public void handlerMsg(String data) {
        if (TextUtils.isEmpty(data)) {
            showToastShort("读取数据失败");
            return;
        }

        VhcIncome mVhcIncome = GsonUtils.fromJson(data, VhcIncome.class);
        if (mVhcIncome != null) {

            double temp = mVhcIncome.getPaid() + mVhcIncome.getUnpaid();
            // The BigDecimal is built from the double's exact binary value. The result is turned
            // back into a double, so trailing zeros are dropped: 12.50 is shown as "12.5元".
            double f1 = new BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tv_money.setText(String.valueOf(f1) + "元");
        }
    }

    // 获取etc信息
    private void getEtcData() {
        // Sends the user id and lets MyEtcCallback store the returned id. When no user is logged
        // in, the oil-card tile, not the ETC tile, gets the "no information" text.
        if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
            EtcIdRequest nReq = new EtcIdRequest(myuser.getUserInfo().getUserId());
            ClientAPI.requestAPIServer(act, nReq.getMap(), new MyEtcCallback());
        } else
            rl_me_oil_card_rl.setDescription("无信息");
    }

    // 获取车主信息
    private void getMyTxHttp() {
        // Looks up the driver's profile by driver id. Like getAllMsgHttp, it uses ConnectServer,
        // so the reply refreshes the header.
        if (myuser != null && myuser.getcDriver() != null) {
            DriverCarCardGetRequest request = new DriverCarCardGetRequest(myuser.getcDriver().getDriverId());
            ClientAPI.requestAPIServer(act, request.getMap(), new ConnectServer());
        }
    }

    // 获取所有资料
    private void getAllMsgHttp() {
        // Fetches the full profile for the user id sent as a string. ConnectServer then replaces
        // the cached UserInfo and redraws the header.
        if (myuser != null && myuser.getUserInfo() != null) {
            AllMsgGetRequest request = new AllMsgGetRequest("" + myuser.getUserInfo().getUserId());
            ClientAPI.requestAPIServer(act, request.getMap(), new ConnectServer());
        }
    }

    /**
     * Paints the header from myuser. Without a user or driver record, only the name is replaced by
     * the login prompt, and the account line and badge keep what they showed before.
     */
    private void setMyMsg() {
        if (myuser != null && myuser.getcDriver() != null) {
            String term;
            // The account line is "mt_name:name" when mt_name is set, so mt_name "A" and name "B"
            // give "A:B". Otherwise it is just the name.
            if (TextUtils.isEmpty(myuser.getUserInfo().getMt_name())) {
                term = "";
            } else {
                term = myuser.getUserInfo().getMt_name() + ":";
            }

            tv_myname.setText(TextUtils.isEmpty(myuser.getcDriver().getDriverName()) ? "无昵称" : myuser.getcDriver().getDriverName());
            tv_car_no.setText(term + myuser.getUserInfo().getName());
            // Status 2 and 5 show the verified badge. Every other value, including 1, 4 and
            // unknown codes, shows the unverified one.
            switch (myuser.getUserInfo().getStatus()) {
                case 1:
                    iv_attestation.setImageResource(R.drawable.unauthorized);
                    break;
                case 2:
                    iv_attestation.setImageResource(R.drawable.authentication);
                    break;
                case 4:
                    iv_attestation.setImageResource(R.drawable.unauthorized);
                    break;
                case 5:
                    iv_attestation.setImageResource(R.drawable.authentication);
                    break;
                default:
                    iv_attestation.setImageResource(R.drawable.unauthorized);
                    break;
            }
        } else {
            tv_myname.setText("请登录");
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.iv_go_set:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_myname:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                break;
            case R.id.rl_change_pay_rl:
                startActivity(ModifyAccountActivity.class);
                break;
            case R.id.rl_me_driver:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(ModCarCardsActivity.class);
                break;
            case R.id.rl_me_men:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                // DriverResearchActivity receives status 1 in its bundle.
                bundle = new Bundle();
                bundle.putInt("status", 1);
                startActivity(DriverResearchActivity.class,bundle);

                break;
            case R.id.rl_me_bank_card:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(PayeeManagerActivity.class);
                break;
            // Opens a fixed external web page in WebActivity with a fixed title, so no login is
            // needed.
            case R.id.rl_zhaoyou_oil_card_rl: {
                Bundle zyBundle = new Bundle();
                zyBundle.putString("title", "找油网油卡");
                zyBundle.putString("url", "https://lvjy-api.51zhaoyou.com/h5/Bq");
                startActivity(WebActivity.class, zyBundle);
            }
            break;
            case R.id.rl_me_oil_card_rl: {
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(MyOilCardListActivity.class);
            }
            break;
            case R.id.rl_me_order:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(OrderTranListActivity.class);
                break;
            case R.id.rl_me_others:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(MyCarnetListActivity.class);
                break;
            // The ETC tile opens the wallet list screen.
            case R.id.rl_me_etc_card:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(MyWalletListActivity.class);
                break;
            case R.id.ll_income:
                if (myuser == null) {
                    needLogin();
                    return;
                }
                startActivity(IncomeActivity.class);
                break;
        }
    }

    /**
     * Writes mSignBitmap to a new file in external storage, named by the current time in
     * milliseconds so each call makes a new file. The bitmap is compressed to PNG in memory first
     * and then written in one go. The quality value 100 has no effect on PNG output.
     */
    private void createSignFile() {

        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {
            //生成图片
            String path = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
            File file = new File(path);
            fos = new FileOutputStream(file);
            byte[] b = null;
            baos = new ByteArrayOutputStream();
            mSignBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            b = baos.toByteArray();
            if (b != null)
                fos.write(b);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (fos != null)
                    fos.close();
                if (baos != null)
                    baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    class MyEtcCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String response) {

            BaseResponse reobj = new BaseResponse(response);
            if (reobj.getFlag() && reobj.getCode() == 200) {
                // Integer.parseInt throws on non-numeric data, and nothing here catches it.
                etcId = Integer.parseInt(reobj.getData());
            }
        }

        @Override
        public void onFailure(int code, String msg) {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Shared by getAllMsgHttp and getMyTxHttp. A success flag with code 200 refreshes the header,
     * any other success reply is ignored, and a failure shows the message with its code in
     * brackets, such as "timeout(500)".
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String response) {

            BaseResponse reobj = new BaseResponse(response);
            if (reobj.getFlag() && reobj.getCode() == 200) {
                doCallMyMsg(reobj);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg + "(" + code + ")");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Order matters here: the parsed UserInfo is stored in the MyUserManager singleton first, then
     * myuser's driver record is reset, and only then does setMyMsg read both to redraw the header.
     */
    private void doCallMyMsg(BaseResponse userResponse) {
        UserInfo info = userResponse.getObj(UserInfo.class);
        MyUserManager.getInstance(act).setUserInfo(info);
        myuser.setcDriver();
        setMyMsg();
    }


    class BankServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String response) {
            // Resets the count to "0" before parsing, so a reply with the wrong code or no list
            // shows 0 rather than an old count. A network failure leaves the previous value.
            rl_me_bank_card.setDescription("0");
            BaseResponse reobj = new BaseResponse(response);
            Log.e("TAG", response);
            if (reobj.getFlag() && reobj.getCode() == 200) {
                // The tile shows how many wallet entries came back, for example "2" for two cards.
                List<MyWalletListBean> bcard = reobj.getObjList(MyWalletListBean.class);
                if (bcard != null) {
                    rl_me_bank_card.setDescription(String.valueOf(bcard.size()));
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {

        }

        @Override
        public void onFinish() {

        }
    }

    //油卡
    class OilRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        /**
         * Set from the constructor; getoilList always passes 0.
         */
        private int status;

        private OilRequestCallback(int status) {
            this.status = status;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // Same reset-then-count pattern as BankServer: the tile shows "0" unless the data
            // parses into a list, and then it shows the list size.
            rl_me_oil_card_rl.setDescription("0");
            if (res.getFlag() && res.getCode() == 200) {
                if (!TextUtils.isEmpty(res.getData())) {
                    List<OicardInfo> list = (List<OicardInfo>) GsonUtils.
                            fromJsonList(res.getData(), OicardInfo.class);
                    if (list != null) {
                        rl_me_oil_card_rl.setDescription("" + list.size());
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
    }

    class BannerRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {

        }

        /**
         * Replies not flagged as success change nothing. With empty data, an already loaded banner
         * list is kept and only a never-loaded state is reset to the placeholder. Either way
         * autoplay is turned off.
         */
        @Override
        public void onSuccess(String response) {

            BaseResponse res = new BaseResponse(response);
            if (res.getFlag()) {
                String json = res.getData();
                if (TextUtils.isEmpty(json)) {
                    if (bannerList == null || bannerList.size() == 0) {
                        bannerImgList.clear();
                        bannerImgList.add("");
                        if (bannerList != null) {
                            bannerList.clear();
                        }
                    }
                    banner.setAutoPlay(false);
                } else {
                    // Replaces the lists wholesale. Each banner's link is rebuilt from its id
                    // through ClientAPI, and its image URL is appended in the same order so
                    // positions match onItemClick.
                    bannerList = GsonUtils.fromJsonList(json, Banner.class);
                    bannerImgList.clear();
                    for (Banner bannerItem : bannerList) {
                        bannerItem.setLinkUrl(ClientAPI.getBannerLink(bannerItem.getId()));
                        bannerImgList.add(bannerItem.getImageUrl());
                    }
                    // Autoplay is turned on only once real banners exist. The placeholder slot
                    // stays still.
                    banner.setAutoPlay(true);
                }
                banner.setViewUrls(bannerImgList);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
        }

        @Override
        public void onFinish() {

        }
    }
}
