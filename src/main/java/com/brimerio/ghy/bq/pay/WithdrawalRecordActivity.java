/*
 * Fetches and lists a payee's withdrawal records. payeeId is read as a String in initUI, and
 * initData sends one WithdrawalRecordRequest. ConnectServer turns each element of the response's
 * data array into a WithdrawalRecordBean with Gson and appends it to recordList, the same list the
 * adapter was built with. It then notifies the adapter and expands every group. Group clicks are
 * consumed, so groups stay open.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.WithdrawalRecordBean;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.WithdrawalRecordRequest;
import com.brimerio.ghy.bq.pay.adapter.WithdrawalRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录页
 */
public class WithdrawalRecordActivity extends BaseActivity {

    private ImageView backIma;//返回
    private TextView titleTv;//标题
    private ExpandableListView recordListView;//提现记录列表
    private WithdrawalRecordAdapter recordAdapter;
    /**
     * The same instance is given to the adapter; responses append to it, and this class never
     * clears it.
     */
    private List<WithdrawalRecordBean> recordList;

    private String payeeId;//收款人ID

    private Gson gson;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal_record);
    }

    @Override
    public void initUI() {
        backIma = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backIma.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.withdrawal_record);

        gson = new Gson();
        recordList = new ArrayList<>();
        // Read with getString, matching the String that WalletBalanceActivity puts under "id".
        payeeId = getIntent().getExtras().getString("id");
        recordListView = (ExpandableListView) findViewById(R.id.activity_withdrawal_record_list_view);
        recordAdapter = new WithdrawalRecordAdapter(this, recordList);
        // A null indicator hides the expand arrow on group rows.
        recordListView.setGroupIndicator(null);
        recordListView.setAdapter(recordAdapter);//提现记录
        // Returning true consumes the click, so expanded groups cannot be collapsed by tapping.
        recordListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Runs the request once here, not on every resume as the wallet page does.
        getRecordRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                this.finish();
                break;

        }
    }

    /**
     * 提现记录
     */
    private void getRecordRequest() {
        WithdrawalRecordRequest request = new WithdrawalRecordRequest(payeeId, "", "");
        ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
    }

    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(WithdrawalRecordActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String result) {
            try {
                Log.e("WithdrawalRecordTAG", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 200) {

                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // An empty array leaves the list as it was and shows no message.
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            WithdrawalRecordBean recordBean = gson.fromJson(dataArray.getString(i), WithdrawalRecordBean.class);
                            recordList.add(recordBean);
                        }
                        // Notifying first lets the adapter report the new groups before
                        // expandGroup is called for each index.
                        recordAdapter.notifyDataSetChanged();
                        for (int i = 0; i < recordList.size(); i++) {
                            recordListView.expandGroup(i);
                        }
                    }

                } else {
                    String description = jsonObject.getString("description");
                    showToastShort(description);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure shows a generic toast instead of the raw exception text.
                showToastLong("数据解析失败");
            }
        }

        @Override
        public void onFailure(int code, String error) {
            showToastLong(error);
        }
    }
}
