/*
 * Shows the game center in a WebView screen, with the title-bar cancel button and the hardware
 * back key sharing one back-or-finish routine. initUI must run before initData, because initData
 * configures the WebView that initUI looks up. An inner WebViewClient tracks whether the current
 * load reported an error. It shows popDialog while a page loads and, when the load ends, calls
 * setNetView to switch between the message and error layouts. Tapping the error layout calls
 * openNet again as a retry.
 */
package com.brimerio.ghy.bq;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;

/**
 * 游戏中心
 *
 */
public class GameActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initUI() {
        TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
        tv_title_bar_title.setText(getString(R.string.home_tab_game_center));

        // Looked up once here so that initData, goBack, onDestroy and the client callbacks all
        // share this one WebView.
        webView = (WebView) findViewById(R.id.wbv_agreement);

        webView.setWebViewClient(new MyWebViewClient());

        findViewById(R.id.layout_error).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Assumes initUI has already assigned webView; otherwise getSettings throws a
        // NullPointerException.
        WebSettings webSetting = webView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 解决排版错乱问题
        webSetting.setPluginState(WebSettings.PluginState.ON);// 对flash的一些设置
        webSetting.setLoadWithOverviewMode(true);//对webivew大小的一个适应性调节

        //WebView的JS的设置  WebView的默认设置中JavaScript脚本默认是关闭的
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        openNet();
    }

    private void openNet() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the activity is torn down.
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        // Ignores the click when ClickUtils reports it as a fast repeat, so one tap cannot trigger
        // a double back or a repeated reload.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:  // 返回上一层，没有上一层才关闭
                goBack();
                break;

            case R.id.layout_error://重新加载
                openNet();
                break;
        }
    }

    /**
     * Steps back through the WebView history while any exists, and asks iActManage to finish the
     * activity only once the history is empty.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            iActManage.finishActivity(this);
        }
    }

    /**
     * 处理返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        // The back key is consumed above; other keys still reach the superclass.
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends android.webkit.WebViewClient {

        /**
         * Reset in onPageStarted and set in onReceivedError, so onPageFinished can tell whether
         * the current load failed.
         */
        private boolean loadFailed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            loadFailed = false;
            // The dialog stays up until onPageFinished or onReceivedError hides it.
            popDialog.show(GameActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A finished page counts as success only when no error was reported for this load.
            if (!loadFailed) {
                setNetView(true);
            }
            // Hidden on every finish, whether or not the load failed.
            popDialog.hide();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Records the failure before onPageFinished runs, so the message layout stays hidden
            // for a failed load.
            loadFailed = true;
            setNetView(false);
            popDialog.hide();
        }

    }

    /**
     * Keeps exactly one layout visible: true shows layout_msg and hides layout_error, and false
     * does the reverse.
     */
    private void setNetView(boolean isOk) {
        if (isOk) {
            findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);

        } else {
            findViewById(R.id.layout_msg).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

}
