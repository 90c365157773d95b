/*
 * Shows the service agreement web page in a WebView, with a connectivity check, a loading dialog
 * and a tap-to-retry error layout. The failure flag lives on the activity. onReceivedError sets
 * it, onPageFinished reads it to pick content or error, and openNet clears it just before each
 * load, not when a page starts.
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

public class AgreementActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Only openNet clears it, so once a load fails, later page starts inside the WebView do not
	 * reset it until the user retries through the error layout.
	 */
	private boolean loadFailed;
	
	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agreement);
	}

	@Override
	public void initUI() {
		TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		tv_title_bar_title.setText("服务协议");
		webView = (WebView) findViewById(R.id.wbv_agreement);
		webView.setWebViewClient(new MyWebViewClient());
		findViewById(R.id.layout_error).setOnClickListener(this);
	}

	@Override
	public void initData() {
		openNet();
	}

	private void openNet() {
		int netType = DeviceUtils.checkNetworkConnection(this);
		// A return of 0 counts as offline: the error layout and a toast are shown, the dialog is
		// hidden, and no load is attempted.
		if (netType == 0) {
			setNetView(false);
			popDialog.hide();
			showToastLong(getString(R.string.net_timeout_error));
			return;
		}
		// Cleared before loadUrl so a retry can show the content again, e.g. a failed first load
		// leaves it true until this line runs on retry.
		loadFailed = false;
		webView.loadUrl("http://www.freight.example/agrmt.action?type=srv_vhc");
	}

	@Override
	public void onClick(View arg0) {
		if(ClickUtils.isFastClick()){
			return;
		}
		
		switch (arg0.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.layout_error:
			openNet();
			break;
		}
	}
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			popDialog.show(AgreementActivity.this);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Marks the page as shown only if onReceivedError did not fire earlier, because this
			// callback also comes after a failed load.
			setNetView(!loadFailed);
			popDialog.hide();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int Code, String description,
				String failingUrl) {
			loadFailed = true;
			setNetView(false);
			popDialog.hide();
		}
	}
	
	/**
	 * Toggles the content and error layouts to opposite visibility, so exactly one is shown.
	 */
	private void setNetView(boolean yes) {
		if (yes) {
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
		}
	}

}
