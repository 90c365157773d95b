/*
 * Shows an integrity notice for an order, fetched from the server as HTML and loaded into a
 * WebView. The order id and user id come from the launching intent's extras, and openNet uses them
 * to pick the request. ConnectServer loads the returned markup, and MyWebViewClient then drives
 * the loading dialog and, through setNetView, switches between the content layout and an error
 * layout. Tapping the error layout calls openNet again as a retry. initUI must run before
 * initData, because initData configures the WebView that initUI looks up.
 */
package com.brimerio.ghy.bq.module.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.order.OrderActivity;

import java.util.HashMap;

/**
 * 诚信提示
 */
public class AgreementCredibilityActivity extends BaseActivity {

    private static final String TAG = AgreementCredibilityActivity.class.getSimpleName();
    private WebView webView;
    private Button btn_next;
    /**
     * Defaults to empty, so without extras openNet skips the request; Bundle.getString returns
     * null for a missing key, and TextUtils.isEmpty treats that as empty too.
     */
    private String order_id = "";
    /**
     * Whether this is empty decides which endpoint openNet calls.
     */
    private String user_id = "";

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement_credibility);
    }

    @Override
    public void initUI() {
        TextView tv_title_bar_title = findViewById(R.id.tv_title_bar_title);

        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);

        tv_title_bar_title.setText("诚信提示");
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        // Starts hidden, and onPageFinished sets it hidden again after every load.
        btn_next.setVisibility(View.GONE);
        webView = findViewById(R.id.wbv_agreement);
        // The error layout doubles as a tap-to-retry target, which onClick routes to openNet.
        findViewById(R.id.layout_error).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 获取上个界面传递的值
        Bundle bdata = getIntent().getExtras();
        // Extras are optional; when they are missing, order_id keeps its empty default and openNet
        // returns before sending anything.
        if (bdata != null) {
            order_id = bdata.getString("orderid");
            user_id = bdata.getString("userId");
        }

        // The client is attached before openNet, so the first load's start, finish and error
        // callbacks already drive the dialog and the error views.
        webView.setWebViewClient(new MyWebViewClient());
        //支持js
        WebSettings webSetting = webView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        openNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onClick(View view) {
        // 快速点击处理
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_title_bar_cancel:
                finish();
                break;
            case R.id.btn_next:
                jumpTo();
                break;
            case R.id.layout_error:
                openNet();
                break;
        }
    }

    /**
     * 请求协议内容
     */
    private void openNet() {
        // A result of 0 is handled as no connection: the error layout is shown and the dialog
        // hidden without sending a request.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            setNetView(false);
            popDialog.hide();
            showToastLong(getString(R.string.net_timeout_error));
            return;
        }

        //没有订单编号时不请求
        if (TextUtils.isEmpty(order_id) || "0".equals(order_id)) {
            // Both an empty or null id and the literal "0" stop here, and the views stay as they
            // are.
            return;
        }

        HashMap<String, Object> parMap = new HashMap<>();
        parMap.put("order_id", order_id);

        //有用户编号时带上用户编号请求
        if (StringUtils.isEmpty(user_id)) {
            // For example, order_id "15" with an empty user_id sends {order_id=15} to
            // GetThreeProtocol. A non-empty user_id is added to the map, and the request goes to
            // GetPreThreeProtocol instead.
            ClientAPI.GetThreeProtocol(this, parMap,new ConnectServer());
        } else {
            parMap.put("user_id", user_id);
            ClientAPI.GetPreThreeProtocol(this, parMap,new ConnectServer());
        }
    }

    /**
     * 服务器返回的结果
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String response) {
            BaseResponse reobj = new BaseResponse(response);
            // Both the flag and code 200 are required; any other reply is dropped silently, with
            // no toast and no view change.
            if (!reobj.getFlag() || reobj.getCode() != 200) {
                return;
            }
            String pagerresult = reobj.getData();
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The markup is loaded from a string with a fixed base URL, so relative links inside
            // it resolve against that base. This load fires the MyWebViewClient callbacks.
            webView.loadDataWithBaseURL("http://www.logistics.example", pagerresult, "text/html; charset=UTF-8", null, "");
        }

        @Override
        public void onFailure(int code, String msg) {
            // A transport failure is handled the same way as the offline branch of openNet.
            setNetView(false);
            popDialog.hide();
            showToastLong(getString(R.string.net_timeout_error));
        }

    }

    /**
     * 跳转
     */
    private void jumpTo() {
        // Without an order id the screen only closes. Otherwise OrderActivity receives the same
        // extras (orderid, userId), and this screen is finished afterwards.
        if (TextUtils.isEmpty(order_id)) {
            iActManage.finishActivity(this);
            return;
        }
        startActivity(OrderActivity.class, getIntent().getExtras());
        iActManage.finishActivity(this);
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Reset at each page start and set by onReceivedError, so onPageFinished shows the content
         * only when that load reported no error.
         */
        private boolean loadFailed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
            popDialog.show(AgreementCredibilityActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (!loadFailed) {
                setNetView(true);
            }

            popDialog.hide();
            // Clears the WebView's bottom margin; the cast requires the WebView's parent to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            lp.bottomMargin = 0;
            btn_next.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Setting the flag keeps a later onPageFinished for this load from switching back to
            // the content layout.
            loadFailed = true;
            setNetView(false);
            popDialog.hide();
            showToastShort(getString(R.string.net_timeout_error));
        }

    }

    /**
     * 设置联网的页面
     *
     * @param yes 联网
     */
    private void setNetView(boolean yes) {
        // The two layouts are exclusive: after each call exactly one of them is visible.
        if (yes) {
            findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_msg).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }


}
