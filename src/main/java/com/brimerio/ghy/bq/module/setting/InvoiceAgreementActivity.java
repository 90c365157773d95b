/*
 * Shows the invoice agreement page in a WebView, using a URL built from driver details fetched
 * from the server. When the intent carries extras, a file id and a phone code drive an
 * InfoByIdCardNoRequest; otherwise the current user's vehicle id drives a DriveDataByVhcRequest.
 * Each callback parses the JSON reply and maps the first entry of "data" with Gson. It then passes
 * those fields to getInvoiceAgreementUrl and loads the result. Both callbacks share the loading
 * dialog, the gson field and webUrl, so gson is created before either request goes out.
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

/**
 * 发票协议
 */

public class InvoiceAgreementActivity extends BaseActivity {

    private ImageView backIma;
    private TextView titleTv;
    private WebView webView;
    /**
     * webUrl holds the last URL built by either callback. mobilePhoneCode is filled only on the
     * extras path, where it replaces the driver's own mobile number.
     */
    private String webUrl,mobilePhoneCode;
    private Gson gson;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tax_registration);
    }

    @Override
    public void initUI() {
        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);

        titleTv.setText(getResources().getString(R.string.invoice_agreement_setting));
        backIma = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backIma.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.activity_tax_registration_web_view);
        WebSettings settings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void initData() {
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle selects the file-id path, even when "fileId" is absent; in that case
        // getInt returns 0 and the request is sent with 0.
        if (bundle != null) {
            int fileId = bundle.getInt("fileId");
            mobilePhoneCode = bundle.getString("mobilePhoneCode");
            getInfoByIdCardNo(fileId);
        } else {
            // Without extras, the driver is looked up through the signed-in user's vehicle.
            getDriveDataByVhc();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                finish();
                break;
        }
    }

    /**
     * 按文件编号获取协议信息
     *
     * @param fileId 文件编号
     */
    private void getInfoByIdCardNo(int fileId) {
        InfoByIdCardNoRequest request = new InfoByIdCardNoRequest(fileId);
        ClientAPI.requestAPIServer(this, request.getMap(), new InfoByIdCardNoConnectServer());
    }

    /**
     * 接口返回
     */
    private class InfoByIdCardNoConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            // The dialog opens at request start and closes in onFinish, whatever the outcome.
            popDialog.show(InvoiceAgreementActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("ByIdCardServerTAG","response received");
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // Only code 200 loads a page. Other codes show the server's "description", and if
                // that field is missing a JSONException ends in the generic failure toast.
                if (code == 200) {
                    JSONArray array = object.getJSONArray("data");
                    // Only the first element of "data" is used; an empty array throws
                    // JSONException, which is caught, logged and shown to the user as a message.
                    IdCardNoBean idCardNoBean = gson.fromJson(array.getString(0), IdCardNoBean.class);
                    // The phone code from the extras stands in for a mobile number, and the last
                    // argument is empty, whereas ConnectServer passes the driver's file path
                    // there.
                    webUrl = getInvoiceAgreementUrl(idCardNoBean.getDriver_name(), mobilePhoneCode,
                            idCardNoBean.getDriverIdCardNo(),
                            idCardNoBean.getDriverAddress(), idCardNoBean.getNoId(), idCardNoBean.getYear(),
                            idCardNoBean.getMonth(), idCardNoBean.getDay(), "");
                    Log.e("TAG","loading agreement url");
                    webView.loadUrl(webUrl);
                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                Log.e("TAG",e.toString());
                e.printStackTrace();
                showToastShort("协议加载失败");
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Transport errors show the HTTP layer's message unchanged.
            showToastLong(msg);
        }
    }

    /**
     * 按车辆获取司机信息
     */
    private void getDriveDataByVhc() {
        // Reads the vehicle id from the stored user info; it is the only input to the request.
        int vhcId = myuser.getUserInfo().getVhcId();
        DriveDataByVhcRequest request = new DriveDataByVhcRequest(vhcId);
        ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
    }

    /**
     * Handles the vehicle-based lookup. It mirrors InfoByIdCardNoConnectServer but takes the
     * mobile number and file path from DriverData.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(InvoiceAgreementActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("WalletBalanceTAG","response received");
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                if (code == 200) {
                    JSONArray array = object.getJSONArray("data");
                    // As on the file-id path, only the first element is used, and an empty array
                    // ends in the JSONException branch.
                    DriverData driverData = gson.fromJson(array.getString(0), DriverData.class);
                    webUrl = getInvoiceAgreementUrl(driverData.getDriver_name(), driverData.getDrive_mobile(),
                            driverData.getDriverIdCardNo(),
                            driverData.getDriverAddress(), driverData.getDriver_id(), driverData.getYear(),
                            driverData.getMonth(), driverData.getDay(), driverData.getFile_path());
                    webView.loadUrl(webUrl);
                } else {
                    // Non-200 codes show the server's description, just as in
                    // InfoByIdCardNoConnectServer.
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                Log.e("TAG",e.toString());
                e.printStackTrace();
                showToastShort("协议加载失败");
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }

}
