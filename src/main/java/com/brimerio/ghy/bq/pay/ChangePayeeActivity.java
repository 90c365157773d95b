/*
 * Lets the user pick a new payee for a vehicle and driver pair from a wallet list, or rebind the
 * driver and go on to add a payee. initData builds a CarDriver from the JSON extra
 * "carDriverData", makes an adapter whose callback records the chosen payeeId, and then loads the
 * list. Each of the three request callbacks shows the popDialog on start and hides it on finish. A
 * successful payee change or driver rebind stores carDriver through MyUserManager and sets a
 * refresh flag through KVActivitys.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.MyWalletListBean;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.ChangePayeeInfoRequest;
import com.brimerio.ghy.bq.common.http.request.DriverSetDefaultDriverRequest;
import com.brimerio.ghy.bq.common.http.request.MyWalletListRequest;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.interfaces.ChangePayeeInterface;
import com.brimerio.ghy.bq.pay.adapter.ChangePayeeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 变更收款人
 */
public class ChangePayeeActivity extends BaseActivity {

    private ImageView backImage;
    private TextView addPayeeTv, changePayeeTv, titleTv, rightTv;
    private ListView listView;
    private List<MyWalletListBean> payeeList;
    private ChangePayeeAdapter changePayeeAdapter;
    /**
     * 0 means no payee chosen; the change button refuses to send while it stays 0.
     */
    private int payeeId = 0;
    private Gson gson;
    private CarDriver carDriver;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_payee);
    }

    @Override
    public void initUI() {
        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.change_payee);
        backImage = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backImage.setOnClickListener(this);
        rightTv = (TextView) findViewById(R.id.tv_title_bar_save);
        rightTv.setVisibility(View.GONE);
        addPayeeTv = (TextView) findViewById(R.id.activity_change_payee_add_tv);
        addPayeeTv.setOnClickListener(this);
        changePayeeTv = (TextView) findViewById(R.id.activity_change_payee_tv);
        changePayeeTv.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.activity_change_payee_list_view);
        iActManage.addActivity(this);

    }

    private void getListInfoRequest() {
        // The list loads only for a user with a positive id, and it is requested by vehicle id.
        if(myuser!=null&&myuser.getUserInfo().getUserId()>0){
            Log.e("TAG", ""+myuser.getUserInfo().getVhcId());
            MyWalletListRequest request = new MyWalletListRequest(myuser.getUserInfo().getVhcId());
            ClientAPI.requestAPIServer(ChangePayeeActivity.this, request.getMap(),new ConnectServer());
        }
    }

    @Override
    public void initData() {
        payeeList = new ArrayList<>();
        gson = new Gson();
        // Needs intent extras holding "carDriverData" as a JSON string matching CarDriver; the
        // vehicle and driver ids for both requests come from it.
        String carDriverDataStr = getIntent().getExtras().getString("carDriverData");
        Log.e("TAG", carDriverDataStr);
        carDriver = gson.fromJson(carDriverDataStr, CarDriver.class);
        changePayeeAdapter = new ChangePayeeAdapter(ChangePayeeActivity.this, payeeList, new ChangePayeeInterface() {
            @Override
            public void choose(int pos) {
                // pos indexes payeeList, the same list given to the adapter, so adapter positions
                // match list entries.
                payeeId = payeeList.get(pos).getPayeeId();
            }
        });
        listView.setAdapter(changePayeeAdapter);
            getListInfoRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                finish();
                break;
            case R.id.activity_change_payee_add_tv:
                changeDriver();
                break;
            case R.id.activity_change_payee_tv:
                if (payeeId == 0) {
                    showToastShort("请选择要变更的收款人");
                    return;
                }
                changePayeeInfo();
                break;
        }
    }

    /**
     * 换绑司机
     */
    private void changeDriver() {
        DriverSetDefaultDriverRequest request = new DriverSetDefaultDriverRequest(carDriver.getVhcId(), carDriver.getDriverId(),
                false);
        ClientAPI.requestAPIServer(this, request.getMap(),new ChoiceServer());
    }
    /**
     * 更改收款人
     */
    private void changePayeeInfo() {
        // Vehicle and driver ids are kept as strings in CarDriver and parsed here, so a
        // non-numeric value throws NumberFormatException before any request is made.
        ChangePayeeInfoRequest request = new ChangePayeeInfoRequest(
                Integer.parseInt(carDriver.getVhcId()), Integer.parseInt(carDriver.getDriverId()), payeeId,
                false);
        ClientAPI.requestAPIServer(this, request.getMap(),new ChangePayeeConnectServer());
    }
    private class ChangePayeeConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(ChangePayeeActivity.this, 1);
        }
        @Override
        public void onFinish() {
            popDialog.hide();
        }
        @Override
        public void onSuccess(String response) {
            try {
                Log.e("driverPayeeInfoTAG", response);
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // Success is judged from the raw JSON code alone; any other code shows the server
                // description.
                if (code == 200) {
                     MyUserManager.getInstance(ChangePayeeActivity.this).setCarDriver(carDriver);
                    new KVActivitys(ChangePayeeActivity.this).saveRefreshTx();
                    showToastShort("变更收款人成功");
                    finish();
                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
                // A response that cannot be parsed leaves the result unknown, so the message asks
                // the user to check later instead of reporting failure.
                showToastShort("变更收款人结果未知，请稍后查看");
            }
        }
        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }
    private class ChoiceServer implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(ChangePayeeActivity.this, 1);
        }
        @Override
        public void onFinish() {
            popDialog.hide();
        }
        @Override
        public void onSuccess(String response) {
            BaseResponse reobj=new BaseResponse(response);
            // Unlike the payee change, this callback needs both flag true and code 200.
            if (reobj.getFlag() && reobj.getCode() == 200) {
                MyUserManager.getInstance(ChangePayeeActivity.this).setCarDriver(carDriver);
                new KVActivitys(ChangePayeeActivity.this).saveRefreshTx();
                showToastShort("司机绑定成功");
                Bundle bundle = new Bundle();
                // Opens the add-payee screen with isIntentDriverManager set, and this screen stays
                // open behind it.
                bundle.putBoolean("isIntentDriverManager",true);
                startActivity(AddPayeeInfoActivity.class,bundle);
            }else {
                showToastLong(reobj.getDescription());
            }
        }
        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg+"("+code+")");
        }
    }

    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        @Override
        public void onStart() {
            popDialog.show(ChangePayeeActivity.this, 1);
        }
        @Override
        public void onFinish() {
            popDialog.hide();
        }
        @Override
        public void onSuccess(String response) {
            // Clearing first makes a reload replace the list; a non-200 code or a parse error
            // leaves it empty.
            payeeList.clear();
            try {
                Log.e("MyWalletListTAG", response);
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                if (code == 200) {
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is parsed by Gson from its string form, and
                        // setChoose(false) starts every row unselected.
                        MyWalletListBean bean = gson.fromJson(array.getString(i), MyWalletListBean.class);
                        bean.setChoose(false);
                        payeeList.add(bean);
                    }
                    changePayeeAdapter.notifyDataSetChanged();
                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }
}
