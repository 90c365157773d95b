/*
 * Shows a tax-registration web page in a WebView, with its URL built from driver data fetched from
 * the server. With intent extras it queries by fileId and uses the passed phone number; without
 * extras it queries by the logged-in user's vehicle id. Each callback accepts code 200, parses the
 * first element of "data" with the shared Gson, builds the URL into webUrl and loads it. gson is
 * set in initData before either request, so both callbacks can rely on it.
 */
package com.brimerio.ghy.bq.module.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.DriverData;
import com.brimerio.ghy.bq.bean.IdCardNoBean;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DriveDataByVhcRequest;
import com.brimerio.ghy.bq.common.http.request.InfoByIdCardNoRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxRegistrationActivity extends BaseActivity {

    private WebView webView;
    private TextView titleTv;
    private ImageView backIma;
    private Gson gson;
    private String webUrl;
    /**
     * Phone number from the launching intent; the ID-card callback uses it in place of any phone
     * from the response.
     */
    private String mobilePhoneCode;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tax_registration);
    }

    @Override
    public void initUI() {
        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(getResources().getString(R.string.tax_grade_power_of_attorney_setting));
        backIma = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backIma.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.activity_tax_registration_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        // App cache on and JavaScript enabled for the loaded page.
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void initData() {
        gson = new Gson();
        // Any extras select the ID-card path, and getInt yields 0 for fileId when that key is
        // absent. Without extras the vehicle-id path is used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int fileId = bundle.getInt("fileId");
            mobilePhoneCode = bundle.getString("mobilePhoneCode");
            getInfoByIdCardNo(fileId);
        } else {
            getDriveDataByVhc();
        }
    }

    /**
     * 图片点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes this screen directly, with no fast-click guard.
            case R.id.iv_title_bar_cancel:
                finish();
                break;
        }
    }

    /**
     * 通过身份证号获取信息工具
     */
    private void getInfoByIdCardNo(int fileId) {
        // fileId becomes the request parameters through getMap and is sent with requestAPIServer;
        // InfoByIdCardNoConnectServer handles the answer.
        InfoByIdCardNoRequest request = new InfoByIdCardNoRequest(fileId);
        ClientAPI.requestAPIServer(this, request.getMap(), new InfoByIdCardNoConnectServer());
    }

    /**
     * 通过车辆Id去拿到对应的Data
     */
    private void getDriveDataByVhc() {
        // Uses the current user's vehicle id; SettingActivity opens this screen only when that id
        // is above zero.
        int vhcId = myuser.getUserInfo().getVhcId();
        DriveDataByVhcRequest request = new DriveDataByVhcRequest(vhcId);
        ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
    }


    /**
     * 请求接口
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * Vehicle-path callback; the loading popup is shown on start and hidden on finish.
         */
        @Override
        public void onStart() {
            TaxRegistrationActivity.this.popDialog.show(TaxRegistrationActivity.this, 1);
        }

        @Override
        public void onFinish() {
            TaxRegistrationActivity.this.popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("ConnectServerTAG", "response received");
                JSONObject object = new JSONObject(response);
                // Only code 200 builds the page; any other code shows the response's description
                // instead.
                if (object.getInt("code") == 200) {
                    JSONArray dataArray = object.getJSONArray("data");
                    // Only the first element of "data" is used; an empty array throws
                    // JSONException, which is logged and shown to the user as a message.
                    DriverData driverData = gson.fromJson(dataArray.getString(0), DriverData.class);
                    // Name, phone, ID number, year, month, day and file path from the first record
                    // make up the URL, which is kept in webUrl and loaded.
                    webUrl = getTaxRegistrationUrl(driverData.getDriver_name(), driverData.getDrive_mobile(),
                            driverData.getDriverIdCardNo(), driverData.getYear(), driverData.getMonth(),
                            driverData.getDay(), driverData.getFile_path());
                    Log.e("TAG", "loading registration url");
                    webView.loadUrl(webUrl);
                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                // Malformed JSON, a missing key or an empty data array all end here with a retry
                // message.
                Log.e("TAG", e.toString());
                e.printStackTrace();
                showToastLong("数据异常，请稍后重试");
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }

    /**
     * 通过身份证号获取办税信息
     */
    private class InfoByIdCardNoConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * ID-card callback, with the same popup handling as the vehicle path.
         */
        @Override
        public void onStart() {
            TaxRegistrationActivity.this.popDialog.show(TaxRegistrationActivity.this, 1);
        }

        @Override
        public void onFinish() {
            TaxRegistrationActivity.this.popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("ByIdCardServerTAG", "response received");
                JSONObject object = new JSONObject(response);
                if (object.getInt("code") == 200) {
                    JSONArray dataArray = object.getJSONArray("data");
                    // An empty data array lands in the JSONException handler here too.
                    IdCardNoBean idCardNoBean = gson.fromJson(dataArray.getString(0), IdCardNoBean.class);
                    // The phone comes from the launching intent and the file path is passed as an
                    // empty string.
                    webUrl = getTaxRegistrationUrl(idCardNoBean.getDriver_name(), mobilePhoneCode,
                            idCardNoBean.getDriverIdCardNo(), idCardNoBean.getYear(), idCardNoBean.getMonth(),
                            idCardNoBean.getDay(), "");
                    Log.e("TAG", "loading registration url");
                    webView.loadUrl(webUrl);
                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
                showToastLong("数据异常，请稍后重试");
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Server or network failure shows only the message.
            showToastLong(msg);
        }
    }
}
