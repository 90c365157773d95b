/*
 * Loads a fixed operation-guide web page into a WebView, showing a loading dialog while it loads
 * and an error layout when the device is offline or the page fails. openNet checks connectivity
 * before loading, and tapping the error layout calls openNet again as a retry. MyWebViewClient
 * records whether the current load failed, so that setNetView ends up showing either the page or
 * the error layout.
 */
package com.brimerio.ghy.bq.module.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;

/**
 * 操作指南
 */
public class OperationGuideActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operation_guide);
    }

    @Override
    public void initUI() {
        TextView tv_title_bar_title = findViewById(R.id.tv_title_bar_title);

        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);

        tv_title_bar_title.setText("操作指南");
        webView = findViewById(R.id.wbv_operation);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptEnabled(true);

        // Attached in initUI, so the client is in place before the first load starts.
        webView.setWebViewClient(new MyWebViewClient());
        findViewById(R.id.layout_error).setOnClickListener(this);
    }

    @Override
    public void initData() {
        openNet();
    }


    /**
     * 加载网页
     */
    private void openNet() {
        // A result of 0 is handled as offline: the error layout is shown and nothing is loaded.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            setNetView(false);
            popDialog.hide();
            showToastLong(getString(R.string.net_timeout_error));
            return;
        }
        String url = "http://www.logistics.example/agrmt.action?type=vhc_guaid";
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // 快速点击处理
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            case R.id.layout_error:
                openNet();
                break;
        }
    }


    private class MyWebViewClient extends WebViewClient {
        /**
         * Reset at each page start. For example, an error followed by a finish gives
         * setNetView(false), so the error layout stays.
         */
        private boolean loadError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadError = false;
            popDialog.show(OperationGuideActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Chooses the layout from the flag, so a finished but failed load does not reveal the
            // content.
            setNetView(!loadError);

            popDialog.hide();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError = true;
            setNetView(false);
            popDialog.hide();
        }

    }

    /**
     * 设置联网的页面
     *
     * @param yes 联网
     */
    private void setNetView(boolean yes) {
        // Exactly one of the two layouts is visible after each call.
        if (yes) {
            findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_msg).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

}
