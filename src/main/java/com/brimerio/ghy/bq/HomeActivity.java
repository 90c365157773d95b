/*
 * Hosts the main tab screen: a FragmentTabHost built from the MainTab values, where picking the
 * scan tab launches a ZXing scan and returns to the last real tab, and a scan result or a decoded
 * clipboard share code leads to an order screen or the share dialog. At start-up it confirms the
 * logged-in driver, asks the server for the vehicle status and, when needed, for missing
 * documents, and configures the face SDK from a saved quality level. Pending-tip requests pass
 * through a 500 ms Handler debounce and are triggered by tab changes, onStart and a refreshtips
 * broadcast. The result updates mOrderTipCount and the order flag on MeFragment.
 */
package com.brimerio.ghy.bq;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import androidx.fragment.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brimerio.ghy.bq.baidu.face.manager.QualityConfig;
import com.brimerio.ghy.bq.baidu.face.manager.QualityConfigManager;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.GetShareDetailRequest;
import com.brimerio.ghy.bq.common.http.request.GetVhcStatusRequest;
import com.brimerio.ghy.bq.common.http.request.PendingTipRequest;
import com.brimerio.ghy.bq.common.util.AckAlarm;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.ShareUtil;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.widget.TabIndicator;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.common.widget.dialog.GetShareDialog;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MainTab;
import com.brimerio.ghy.bq.entity.PendingTip;
import com.brimerio.ghy.bq.entity.ShareOrder;
import com.brimerio.ghy.bq.entity.VhcStatus;
import com.brimerio.ghy.bq.fragment.MeFragment;
import com.brimerio.ghy.bq.module.carordriver.DriverResearchActivity;
import com.brimerio.ghy.bq.module.im.Notifications;
import com.brimerio.ghy.bq.module.order.OrderActivity;
import com.brimerio.ghy.bq.module.order.OrderScanInfoActivity;
import com.brimerio.ghy.bq.utils.ImageUtil;
import com.brimerio.ghy.bq.utils.SharedPreferencesUtil;
import com.brimerio.ghy.bq.zxing.ZxingActivity;
import com.umeng.socialize.UMShareAPI;

import java.security.MessageDigest;
import java.util.HashMap;

/************************************************************************
 * 主界面
 ************************************************************************/
public class HomeActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    /**
     * 当前索引，用于扫码后返回当前索引的tab
     */
    private int currentPageIndex;
    /**
     * Number of pending orders from the last accepted pending-tip response; it stays 0 until one
     * arrives and is exposed through getmOrderTipCount.
     */
    private int mOrderTipCount;

    /**
     * Built in initTabHost; each tab's tag is the simple class name of its MainTab fragment, and
     * onTabChanged matches these tags against literal strings.
     */
    private FragmentTabHost mTabHost;
    private CustomDialog1 dialog1;
    /**
     * Created once in initUI; its listener either asks for login, passing the order id along when
     * present, or opens OrderActivity.
     */
    private GetShareDialog getShareDialog;
    private TabIndicator orderTabIndicator, scanTabIndicator, meTabIndicator;
    /**
     * Created in initUI and read in onStart, so initUI has to run before the first onStart.
     */
    private KVActivitys kvAct;
    private VhcStatus vhcStatus;
    /**
     * Static copy of the last vehicle status that came back with a success flag; showDialog hands
     * it back to VhcStatusManager when the user chooses to upload.
     */
    public static VhcStatus VS;
    /**
     * Set on the UI thread by the face SDK init callbacks, true on success and false on failure.
     */
    private boolean mIsInitSuccess;
    private int lastIndex = 0;

    /**
     * Returns the count from the most recent accepted pending-tip response, or 0 if none has
     * arrived.
     */
    public int getmOrderTipCount() {
        return mOrderTipCount;
    }

    @Override
    public void onClick(View paramView) {

    }

    @Override
    public void createActivity(Bundle paramBundle) {
        setContentView(R.layout.activity_home);

        ImageUtil.getTextSize();
    }

    /**
     * Reads the first signing certificate of this package and logs its MD5 fingerprint in
     * colon-separated hex; any lookup or digest exception is only printed, never rethrown.
     */
    private void checkCertificate(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature sig = pm.getPackageInfo(this.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0];

            String MD5 = doFingerprint(sig.toByteArray(), "MD5");
            Log.d("L:", MD5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the fingerprint of the given certificate as a string of hex
     * digits separated by colons.
     */
    private String doFingerprint(byte[] certificateBytes, String algorithm)
            throws Exception {
        // getInstance throws for an unknown algorithm name, and the throws clause passes that on
        // to the caller.
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(certificateBytes);
        byte[] digest = md.digest();
        String toRet = "";
        for (int i = 0; i < digest.length; ++i) {
            if (i != 0) {
                toRet += ":";
            }
            // Masking with 0xff maps a signed byte into 0..255, so -1 becomes 255 and prints as
            // ff, not ffffffff.
            int b = digest[i] & 0xff;
            String hex = Integer.toHexString(b);
            // toHexString drops leading zeros, so single digits are padded: bytes {0x0A, 0xFF}
            // give 0a:ff rather than a:ff.
            if (hex.length() == 1) {
                toRet += "0";
            }
            toRet += hex;
        }
        return toRet;
    }

    @Override
    public void initUI() {
        // initTabHost must run before initTab, because addTab needs a host already set up with the
        // fragment manager and container.
        initTabHost();
        initTab();
        kvAct = new KVActivitys(this);
        dialog1 = new CustomDialog1(this);
        getShareDialog = new GetShareDialog(this);
        // The dialog is dismissed first. Without a user, login is requested, carrying the order id
        // and the from_share source when the id is non-empty. With a user, OrderActivity opens
        // with orderfrom 2 and is_opt_price false.
        getShareDialog.setOnClickDetailListener(new GetShareDialog.OnClickShareListener() {
            @Override
            public void onClickShare(ShareOrder shareOrder) {
                getShareDialog.dismiss();
                // The user is re-read at tap time, so a login that happened after the dialog was
                // built is seen.
                myuser = MyUserManager.getInstance(HomeActivity.this).getUser();
                if (myuser == null) {
                    if (!TextUtils.isEmpty(shareOrder.getId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderid", shareOrder.getId());
                        bundle.putString("comefrom", "from_share");
                        needLogin(bundle);
                    } else {
                        needLogin();
                    }
                } else {
                    Bundle data = new Bundle();
                    data.putString("orderid", shareOrder.getId());
                    data.putInt("orderfrom", 2);
                    data.putBoolean("is_opt_price", false);
                    startActivity(OrderActivity.class, data);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle,
                                    PersistableBundle paramPersistableBundle) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // count[0] gates the network check and count[1] the GPS check. After a prompt shows, its
        // slot is saved as 0 and the other slot is written back as read. For example, {1,1} with
        // no network saves {0,1}.
        int[] count = kvAct.getTOHOME();
        if (count[0] == 1 && DeviceUtils.checkNetworkConnection(this) == 0) {
            showNetDialog();
            kvAct.saveTOHOME(0, count[1]);
        }
        if (count[1] == 1 && !DeviceUtils.isOPenGps(this)) {
            showGpsDialog();
            kvAct.saveTOHOME(count[0], 0);
        }
        // Each start queues a pending-tip refresh through the 500 ms debounce.
        refreshPendingTip();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        AckAlarm.startAckBroadcast(this, 60, "com.brimerio.ghy.bq.receiver.ACK", 2000);
        // On a first login with a bound driver, the driver must be confirmed before the vehicle
        // status is fetched. The flag is cleared first so later runs skip the prompt. Both buttons
        // end in getVhcStatus, and 其他司机 also opens DriverResearchActivity with status 1. A first
        // login without a driver fetches no status here.
        if (myuser != null && myuser.isFirstLogin()) {
            myuser.setFirstLogin(false);
            if (myuser.getcDriver() != null) {
                dialog1.showDialog2("请确认司机",
                        "当前登录司机：" + myuser.getcDriver().getDriverName() + "，手机号 " + myuser.getcDriver().getMobile(),
                        "其他司机", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putInt("status", 1);
                                startActivity(DriverResearchActivity.class, bundle);
                                getVhcStatus();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                getVhcStatus();
                            }
                        });
            }
        } else if (myuser != null && !myuser.isFirstLogin()) {
            getVhcStatus();
        }
        clearNoticse();
        checkLogin();

        // 百度ai 获取license文件
        initLicense();
        getLocation();
    }

    private void getLocation() {
        // Sends the registSuccess broadcast with no extras.
        Intent intent = new Intent("com.brimerio.ghy.bq.receiver.registSuccess");
        sendBroadcast(intent);
    }

    /**
     * Prompts a logged-out user to log in, setting 确定 as the right button before the confirm
     * dialog shows; a logged-in user sees nothing.
     */
    private void checkLogin() {
        if (myuser != null) return;

        tish_dialog.setButtonRight("确定");
        showConfirmDialog("未登录", "登录后即可抢单，是否现在登录？", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                needLogin();
                hideDialog();
            }
        });
    }

    /**
     * Cancels notifications whose ids are stored as one comma-separated string and skips
     * non-numeric parts, so "3,x,7" cancels 3 and 7. The stored list is deleted afterwards even
     * when it was empty.
     */
    private void clearNoticse() {
        if (myuser == null) return;
        KVUsers kvuse = new KVUsers(this);
        String temp = kvuse.getNoticeS();
        if (!temp.equals("")) {
            String[] ids = temp.split(",");
            if (ids != null) {
                for (String id : ids) {
                    if (StringUtils.isNumber(id))
                        Notifications.cancelNotifyId(this, Integer.parseInt(id));
                }
            }
        }
        kvuse.delNoticeS();
    }

    /**
     * Requests the status for the user's vehicle id and does nothing without user info. With a
     * success flag, the status goes into VS and VhcStatusManager, which then opens its screen, and
     * the document check runs only when driver status is 1. Without the flag, the document check
     * runs directly. Network failures are ignored.
     */
    private void getVhcStatus() {
        if (myuser != null && myuser.getUserInfo() != null) {
            GetVhcStatusRequest req = new GetVhcStatusRequest(myuser.getUserInfo().getVhcId());
            ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {

                @Override
                public void onSuccess(String data) {
                    BaseResponse res = new BaseResponse(data);
                    if (res.getFlag()) {
                        VS = res.getObj(VhcStatus.class);
                        VhcStatusManager.setVs(res.getObj(VhcStatus.class));
                        VhcStatusManager.openActivity(HomeActivity.this);
                        if (VS.getDriver_status() == 1) {
                            checkCard();
                        }
                    } else {
                        checkCard();
                    }
                }

                @Override
                public void onFailure(int arg0, String msg) {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * Looks in plain-text clipboard content for a share code and uses it only when the decoded
     * text splits on commas into exactly two parts, order id then user id.
     */
    private void listenerClipBoard() {
        ClipboardManager mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (mClipboard == null) return;
        if (!mClipboard.hasPrimaryClip()) return;
        // 这方法 只针对纯文本，其他类型不适合
        ClipDescription primaryClipDescription = mClipboard.getPrimaryClipDescription();
        // Non-text clips are ignored, and only the first item is read.
        if (primaryClipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // 取出裁切板中的文本内容
            ClipData primaryClip = mClipboard.getPrimaryClip();
            // 取出主要项中的内容
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            if (itemAt.getText() != null) {
                String str = itemAt.getText().toString();
                // The code is the text between the last two $ signs: "see $ABC$ here" is cut to
                // "see $ABC", then taken after its last $ to give ABC. With fewer than two $ signs
                // nothing happens.
                int end = str.lastIndexOf("$");
                if (end != -1) {
                    str = str.substring(0, end);
                    int first = str.lastIndexOf("$");
                    if (first != -1) {
                        String substring = str.substring(first + 1, str.length());
                        String s = ShareUtil.decodeOrder(substring);
                        String[] split = s.split(",");
                        // Any other part count, such as one or three, leaves the clipboard
                        // untouched.
                        if (split.length == 2) {
                            getShareInfo(mClipboard, split[0], split[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches share details for the decoded ids. With a success flag and non-empty data, it hides
     * any open dialog, clears the clipboard, and shows the parsed order in the share dialog. Any
     * other outcome leaves the clipboard as it was.
     */
    private void getShareInfo(ClipboardManager mClipboard, String orderId, String userId) {
        GetShareDetailRequest req = new GetShareDetailRequest(orderId, userId);
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                BaseResponse baseResponse = new BaseResponse(response);
                if (baseResponse.getFlag() && !TextUtils.isEmpty(baseResponse.getData())) {
                    hideDialog();
                    // 清空系统剪贴板数据
                    mClipboard.setPrimaryClip(ClipData.newPlainText(null, ""));

                    ShareOrder shareOrder = GsonUtils.fromJson(baseResponse.getData(), ShareOrder.class);
                    getShareDialog.setShareMessage(shareOrder);
                    getShareDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Asks the server for pending counts for the current user and makes no request without user
     * info. Only a success flag with code 200 and non-null parsed data changes any state.
     */
    private void getPendingTip() {
        if (myuser != null && myuser.getUserInfo() != null) {
            PendingTipRequest req = new PendingTipRequest(myuser.getUserInfo().getUserId());
            ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {

                    BaseResponse res = new BaseResponse(response);
                    if (res.getFlag() && res.getCode() == 200) {
                        PendingTip pendingTip = GsonUtils.fromJson(res.getData(),
                                PendingTip.class);
                        if (pendingTip != null) {
                            // The order tab's number badge is hidden on every accepted response,
                            // whatever the count.
                            TabIndicator tabIndicator = (TabIndicator) mTabHost.getTabWidget().getChildTabViewAt(MainTab.ROB_GOODS.getIdx());
                            tabIndicator.getTv_msgnum().setVisibility(View.GONE);

                            // MeFragment is looked up by its class-name tag and may be absent;
                            // then only the count is kept, otherwise it gets true for any count
                            // above 0.
                            mOrderTipCount = pendingTip.getOrder();
                            MeFragment meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName());
                            if (meFragment != null) {
                                meFragment.setOrderTip(mOrderTipCount > 0);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {

                }
            });
        }
    }

    // 记录第一次点击的时间
    private long exit_time = 0;

    /**
     * The first back press shows a toast, records the time and consumes the key. A second press
     * within 2000 ms, for example at 1.5 s, finishes all activities and then falls through to the
     * default handling. A press after 2 s starts the cycle again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exit_time > 0 && System.currentTimeMillis() - exit_time < 2000)
                iActManage.finishAll();
            else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exit_time = System.currentTimeMillis();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Binds the tab host to the support fragment manager, with R.id.homeTabContent as the fragment
     * container and this activity as the change listener.
     */
    private void initTabHost() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(),
                R.id.homeTabContent);
        mTabHost.setOnTabChangedListener(this);

    }

    /**
     * Adds one tab per MainTab value in enum declaration order, each tagged with its fragment's
     * simple class name and shown with a TabIndicator icon and label; the tab dividers are then
     * removed.
     */
    private void initTab() {
        for (MainTab tab : MainTab.values()) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tab.getClz()
                    .getSimpleName());
            TabIndicator tabIndicator = new TabIndicator(this);
            tabIndicator.setMyText(tab.getResIcon(), tab.getResName());
            tabSpec.setIndicator(tabIndicator);
            mTabHost.addTab(tabSpec, tab.getClz(), null);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The scan tab never stays selected. It starts a capture with ZxingActivity, then clicks
        // the tab at currentPageIndex to show the previous tab again. That click calls
        // onTabChanged once more with the previous tag.
        if (tabId.equals("ScanFragment")) {

            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.setCaptureActivity(ZxingActivity.class).initiateScan();
            // 跳回当前页面索引
            mTabHost.getTabWidget().getChildAt(currentPageIndex).performClick();
            return;
        }

        // Only MeFragment (index 2) and MainOrderFragment (index 0) update the return index; other
        // tags keep the old value.
        switch (tabId) {
            case "MeFragment": {
                currentPageIndex = 2;
                break;
            }
            case "MainOrderFragment": {
                currentPageIndex = 0;
                break;
            }
            default:
                break;
        }
        refreshPendingTip();
    }

    /**
     * Removing any queued message before posting a new one debounces refreshes. For example, three
     * calls within 500 ms produce a single getPendingTip, sent 500 ms after the last call.
     */
    private void refreshPendingTip() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500);
    }


    private void showGpsDialog() {
        dialog1.showDialog("设置GPS", "请在 设置 > 定位服务 中打开定位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.openGPS(HomeActivity.this);
                dialog1.dismiss();
            }
        });
    }

    private void showNetDialog() {
        dialog1.showDialog("设置网络", "请在 设置 > 移动网络 中开启网络", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.openWifi(HomeActivity.this);
                dialog1.dismiss();
            }
        });
    }

    /**
     * Any message runs getPendingTip on the looper this Handler was created on; refreshPendingTip
     * posts what=0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getPendingTip();
        }
    };
    /**
     * Replaced with a new dialog each time showDialog runs.
     */
    private CustomDialog1 dialog3;

    /**
     * Each result goes to UMShareAPI first, then to ZXing. A null content means the scan was
     * cancelled. Otherwise the text is split on =, so orderId=123 opens OrderScanInfoActivity with
     * 123, and text with no = is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "343434");
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show();
            } else {
                String[] strs = result.getContents().split("=");
                String orderId = strs.length > 1 ? strs[1] : null;
                if (orderId != null) {
                    Intent intent = new Intent(this, OrderScanInfoActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Only the refreshtips action triggers a debounced pending-tip refresh.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.brimerio.ghy.bq.refreshtips".equals(intent.getAction()))
                refreshPendingTip();
        }
    };


    /**
     * The receiver is registered here and unregistered in onDestroy, so it lives as long as the
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.brimerio.ghy.bq.refreshtips");
        registerReceiver(mReceiver, mFilter);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
        // Share API resources are released after the superclass teardown.
        UMShareAPI.get(HomeActivity.this).release();
    }

    /**
     * If the config fails, a toast is shown but initialization still runs with whatever config the
     * manager already holds. Both callbacks post to the UI thread before showing a toast or
     * setting mIsInitSuccess.
     */
    private void initLicense() {
        boolean success = setFaceConfig();
        if (!success) {
            Toast.makeText(HomeActivity.this, "初始化失败 json配置文件解析出错", Toast.LENGTH_LONG).show();
        }
        FaceSDKManager.getInstance().initialize(this,
                "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(HomeActivity.this, "初始化成功", Toast.LENGTH_LONG).show();
                                mIsInitSuccess = true;
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(HomeActivity.this, "初始化失败 = " + errCode + " " + errMsg,
                                        Toast.LENGTH_LONG).show();
                                mIsInitSuccess = false;
                            }
                        });
                    }
                });
    }


    /**
     * 生成图片配置，并传入SDK
     */
    private boolean setFaceConfig() {
        // Edits the SDK's current config and writes it back. It returns false without changing
        // anything when no quality config can be loaded.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil sharedPreferencesUtil
                = new SharedPreferencesUtil(getApplicationContext());

        // -1 means no level was saved, so the app-wide Wl01AppContext.qualityLevel is used; a
        // saved level of 2 would be used as is.
        int curQuality = (Integer) sharedPreferencesUtil.getSharedPreference("quality_save", -1);
        int qualityLevel;
        if (curQuality == -1) {
            qualityLevel = Wl01AppContext.qualityLevel;
        } else {
            qualityLevel = curQuality;
        }
        QualityConfigManager configManager = QualityConfigManager.getInstance();
        // getConfig is read right after readQualityFile for this level; a null result ends with
        // false before any threshold is set.
        configManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = configManager.getConfig();
        if (qualityConfig == null) {
            return false;
        }

        // 模糊
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照阈值
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照阈值
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡阈值
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡阈值
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡阈值
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡阈值
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸颊遮挡阈值
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸颊遮挡阈值
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下颚遮挡阈值
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 姿态角（pitch）
        config.setHeadPitchValue(qualityConfig.getPitch());
        // 姿态角（yaw）
        config.setHeadYawValue(qualityConfig.getYaw());
        // 姿态角（roll）
        config.setHeadRollValue(qualityConfig.getRoll());

        // 最小检测人脸
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 设置图片采集张数
        config.setCacheImageNum(3);
        // 设置活体动作
        config.setLivenessTypeList(Wl01AppContext.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(Wl01AppContext.isLivenessRandom);
        // 设置提示音开关
        config.setSound(Wl01AppContext.isOpenSound);
        config.setScale(1f);
        // 设置人脸抠图的宽高
        config.setCropHeight(640);
        // Together with the line above, this sets crops to 480 wide by 640 high.
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        // 设置加密方式
        config.setSecType(0);
        // 超时时间设置
        config.setTimeDetectModule(15000);
        // 离屏比例
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1);
        // The edited config is handed back to the SDK; only this step reports true.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Checks the vehicle's documents using the vehicle id saved in KVUsers, sent as a string
     * rather than taken from VS. Any response code other than 200 opens the upload prompt, and
     * network failures show nothing.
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
                if (res.getCode() != 200) {
                    showDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds a fresh dialog each time. 稍后上传 only closes it, while 立即上传 stores VS in
     * VhcStatusManager again and opens its second screen.
     */
    private void showDialog() {
        dialog3 = new CustomDialog1(this);
        dialog3.showDialog2("提示", "您证件不齐，是否需要上传", "稍后上传", "立即上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
                VhcStatusManager.setVs(VS);
                VhcStatusManager.openActivity2(HomeActivity.this);
            }
        });
    }


}
