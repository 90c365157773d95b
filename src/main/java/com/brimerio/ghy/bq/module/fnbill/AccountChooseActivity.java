/*
 * Shows the payee accounts fetched for the current user's vehicle id and lets the user pick one
 * before moving on. It takes the selected order ids from the previous screen's extras and requests
 * the account list. The list is bound through an adapter whose checkboxes write the chosen payee
 * id into payeeId. Each pick posts a message to the handler, which redraws the list so only the
 * row matching payeeId stays checked. The next button refuses to proceed while payeeId is -1, then
 * opens BankModLogin with modify type 3, the payee id and the order ids.
 */
package com.brimerio.ghy.bq.module.fnbill;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AccountChooseRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.AccountChooseInfo;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.pay.BankModLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:收款账户选择界面
 **/
public class AccountChooseActivity extends BaseActivity {

    private TextView tv_title_bar_title;
    private TextView tv_title_bar_cancel_lab;
    private ImageView bt_title_bar_cancel;

    private Button btn_account_choose_next;

    private ListView lv_account_choose;

    private LinearLayout ll_nodata;
    private TextView tv_error;

    private AccountChooseAdapter accountChooseAdapter;
    private List<AccountChooseInfo> infoList = new ArrayList<>();

    private MyUser myUser;

    // 修改账户选择的运单
    private String ord_ids;
    // 上次选择的账户号
    private String lastEbankIds;

    // 选中的账号id
    private int payeeId = -1;

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * thread's looper and handleMessage runs there. The redraw re-evaluates every row against
     * payeeId, which unchecks the previously chosen row.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (accountChooseAdapter != null) accountChooseAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.account_choose);
    }

    @Override
    public void initUI() {
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel_lab = (TextView) findViewById(R.id.tv_title_bar_cancel_lab);
        bt_title_bar_cancel = (ImageView) findViewById(R.id.bt_title_bar_cancel);

        tv_title_bar_cancel_lab.setOnClickListener(this);
        bt_title_bar_cancel.setOnClickListener(this);

        btn_account_choose_next = (Button) findViewById(R.id.btn_account_choose_next);
        btn_account_choose_next.setOnClickListener(this);

        lv_account_choose = (ListView) findViewById(R.id.lv_account_choose);

        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_nodata.setOnClickListener(this);
        tv_error = (TextView) findViewById(R.id.tv_error);
    }

    @Override
    public void initData() {
        // Kept hidden until a load fails or returns nothing; nonet and nodata are what reveal it.
        ll_nodata.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // Passed on unchanged as ord_ids to the next step; ModifyAccountActivity fills this extra
        // with its comma-joined order ids.
        ord_ids = bundle.getString("MODIFYACCOUNT_ORD_IDS");
        lastEbankIds = bundle.getString("MODIFYACCOUNT_EBANK_ID");
        // getAccountChooseList reads the vehicle id from this user, so it has to be set before the
        // request below.
        myUser = MyUserManager.getInstance(this).getUser();
        tv_title_bar_title.setText("收款账户选择");

        //请求收款账户
        getAccountChooseList();
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick())
            return; //如果是快速点击 就直接跳过

        switch (view.getId()) {
            case R.id.bt_title_bar_cancel:
            case R.id.tv_title_bar_cancel_lab:
                iActManage.finishActivity(this);
                break;
            case R.id.btn_account_choose_next:      //跳转到第二步操作
                // -1 means no row has been clicked yet; any row click replaces it with that row's
                // payee id.
                if(payeeId == -1){
                    showToastShort("请选择收款账户");
                    return;
                }
                // 跳转到第二步, 传入选中的收款账户和运单ids
                Bundle bundle = new Bundle();
                bundle.putInt("modifyType",3);      // 原收款账户修改方式  3:原收款账户选择
                bundle.putInt("id",payeeId);      // 修改的新账号
                bundle.putString("ord_ids",ord_ids);  // 原收款账户修改的运单ids
                Log.e("TAG", ord_ids);
                startActivity(BankModLogin.class,bundle);
                break;
            // Tapping the error or empty panel simply retries the request.
            case R.id.ll_nodata:
                getAccountChooseList();
                break;
        }
    }

    /**
     * Swaps the list for the retry panel and adds a long timeout toast; onFailure calls this
     * before its own toast, so two toasts can queue.
     */
    private void nonet() {
        ll_nodata.setVisibility(View.VISIBLE);
        lv_account_choose.setVisibility(View.GONE);
        tv_error.setText("网络不稳定，点击刷新");
        showToastLong(getString(R.string.net_timeout_error));
    }

    /**
     * Same swap as nonet but without a toast, used when the response holds no accounts.
     */
    private void nodata() {
        ll_nodata.setVisibility(View.VISIBLE);
        lv_account_choose.setVisibility(View.GONE);
        tv_error.setText("暂无收款账户信息，点击刷新");
    }

    // 适配
    class AccountChooseAdapter extends GenericityMuAdapter<AccountChooseInfo> {

        public AccountChooseAdapter(Context context, List<AccountChooseInfo> data) {
            super(context,data);
        }
        @Override
        public View getListItemView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a reused view keeps its old texts and checkbox, so every
            // field and the checked state are rewritten below.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.account_choose_tpl, null);
            }
            TextView card_no = (TextView) convertView.findViewById(R.id.card_no);
            TextView card_user = (TextView) convertView.findViewById(R.id.card_user);
            TextView card_bank = (TextView) convertView.findViewById(R.id.card_bank);
            final AccountChooseInfo obj = mData.get(position);

            card_no.setText(obj.getCard_no());
            card_user.setText(obj.getCard_user());
            card_bank.setText(obj.getBank());

            // 选中某账户
            CheckBox rd_order = (CheckBox) convertView.findViewById(R.id.rd_order);

            // The checked state comes only from payeeId, never from the view, so a recycled row
            // cannot keep a stale tick.
            if(payeeId == obj.getPayee_id()){
                rd_order.setChecked(true);
            }else {
                rd_order.setChecked(false);
            }
            // Set again on each bind so the listener captures this row's obj. Clicking the already
            // chosen row keeps it chosen, since payeeId is only ever overwritten.
            rd_order.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    payeeId = obj.getPayee_id();
                    handler.sendEmptyMessage(0);
                }
            });


            return convertView;
        }
    }

    // 请求获取收款账户列表
    private void getAccountChooseList(){
        // A result of 0 skips the request entirely and shows the retry panel.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            nonet();
            return;
        }

        int vhcId = myUser.getUserInfo().getVhcId();

        AccountChooseRequest req = new AccountChooseRequest(vhcId);
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                popDialog.show(AccountChooseActivity.this);
            }

            @Override
            public void onSuccess(String response) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(response);
                Log.d("AccountTAG", "account list response received");
                // Only a flagged response with code 200 replaces infoList and builds a new
                // adapter; any other response leaves the previous list in place.
                if (res.getFlag() && res.getCode() == 200) {
                    infoList = GsonUtils.fromJsonList(res.getData(), AccountChooseInfo.class);
                    if (infoList != null && infoList.size() > 0) {
                        accountChooseAdapter = new AccountChooseAdapter(AccountChooseActivity.this, infoList);
                        lv_account_choose.setAdapter(accountChooseAdapter);
                        lv_account_choose.setVisibility(View.VISIBLE);
                        ll_nodata.setVisibility(View.GONE);
                    }
                }
                // Runs after every response: a null or empty parse, or a previous list that was
                // already empty, ends on the no-data panel.
                if (infoList == null || infoList.size() == 0) {
                    nodata();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                popDialog.hide();
                nonet();
                // errorNo 0 gets a fixed disconnected message; any other code shows the server's
                // text.
                if (errorNo == 0){
                    showToastShort("网络已断开，请连接网络");
                } else{
                    showToastLong(strMsg);
                }

            }

            @Override
            public void onFinish() {
                // Hiding here as well as in onSuccess and onFailure keeps the loading dialog from
                // staying up whichever callback runs.
                popDialog.hide();
            }
        });
    }

}
