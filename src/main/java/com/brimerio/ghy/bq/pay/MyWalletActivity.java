/*
 * Shows the driver's wallet: the current balance and the list of bound bank cards, both fetched in
 * initData and fetched again whenever the activity restarts. Tapping the title-bar withdraw button
 * requires at least one loaded card and reveals the withdraw panel. As the amount is typed, it is
 * limited to two decimals and to the balance. Tapping a card in the list then sends the withdrawal
 * for that card. The server works in cents, while balance and the input are in whole units. The
 * state shared between the callbacks and the later clicks is balance, bankCard and
 * bankItemInfoList.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.BankCardInfoRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BankItemInfo;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.pay.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyWalletActivity extends BaseActivity {
    private ImageView btn_title_bar_cancel;
    private TextView my_balance,tvWithDraw;
    private ListView bankListView;
    private LinearLayout withDrawLayout;
    private EditText withdrawInput;
    private Button withdrawBtn;
    private LinearLayout ll_balance_title;
    private LinearLayout ll_card_title;
    /**
     * Ebank id of the card the next withdrawal goes to. handleWithdraw sets it to the first card,
     * and a card tap overwrites it with the tapped card before requestWithDraw.
     */
    private String bankCard = "";
    private String amount = "";
    /**
     * Cards in display order, default card first; empty until the card request succeeds, which is
     * what handleWithdraw checks.
     */
    private List<BankItemInfo> bankItemInfoList = new ArrayList<>();

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart refreshes both the balance and the card list when the user returns
        // to this screen.
        initData();
    }

    @Override
    public void initUI() {
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("我的钱包");
        btn_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        btn_title_bar_cancel.setOnClickListener(this);
        tvWithDraw = (TextView) findViewById(R.id.tv_title_bar_save);
        tvWithDraw.setText("提现");
        tvWithDraw.setVisibility(View.VISIBLE);
        tvWithDraw.setOnClickListener(this);
        ll_balance_title = (LinearLayout) findViewById(R.id.ll_balance_title);
        ll_balance_title.setOnClickListener(this);
        ll_card_title = (LinearLayout) findViewById(R.id.ll_card_title);
        ll_card_title.setOnClickListener(this);
        my_balance = (TextView) findViewById(R.id.my_balance);
        bankListView = (ListView) findViewById(R.id.lv_bank_records);
        withDrawLayout = (LinearLayout) findViewById(R.id.withdraw_layout);
        withdrawBtn = (Button) findViewById(R.id.withdraw_btn);
        withdrawBtn.setOnClickListener(this);
        withdrawInput = (EditText) findViewById(R.id.withdraw_input);
        withdrawInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText inside this listener re-enters onTextChanged with the corrected
                // text, which then passes the checks and is left alone.
                if (s.length() > 0) {
                    if (s.toString().equals(".")) {
                        withdrawInput.setText("");
                        return;
                    }

                    // allow at most two decimal places
                    if (s.toString().contains(".")) {
                        String c = s.toString();
                        // Fires when the fourth character from the end is the dot, meaning three
                        // decimals. For "12.345" (length 6), substring(2,3) is ".", so the last
                        // digit is dropped to give "12.34".
                        if (c.length()>4&&c.substring(c.length() - 4, c.length() - 3).equals(".")) {
                            withdrawInput.setText(c.substring(0, c.length() - 1));
                            withdrawInput.setSelection(withdrawInput.getText().length());
                        }
                    }

                    // Input above the balance is replaced by the balance itself: with balance
                    // 123.45, typing 200 gives "123.45". setSelection then puts the cursor back at
                    // the end.
                    if (Double.parseDouble(s.toString()) > balance) {
                        withdrawInput.setText("" + balance);
                        withdrawInput.setSelection(withdrawInput.getText().length());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        getBalance();
        getBankInfoRequest();
    }

    /**
     * Asks ClientAPI.checkBalance for the balance of the driver id held by MyUserManager, then
     * writes the result to balance and to the balance label.
     */
    private void getBalance() {
        HashMap<String, Object> parMap = new HashMap<>();
        String driverId = MyUserManager.getInstance(Wl01AppContext.getContext()).getUser().getcDriver().getDriverId();
        parMap.put("driverId", driverId);
        ClientAPI.checkBalance(MyWalletActivity.this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BalanceBean balanceBean = GsonUtils.fromJson(response, BalanceBean.class);
                // the server sends the balance in cents
                if (balanceBean.getData()!=null&&balanceBean.getData().getBalance()!=null&&!TextUtils.isEmpty(balanceBean.getData().getBalance().trim())){
                    // For example "12345" becomes 123.45; a missing or blank balance is shown as
                    // 0.0.
                    balance =Integer.parseInt(balanceBean.getData().getBalance().trim())/100.0;
                }else{
                    balance =0.0;
                }

                my_balance.setText("¥"+balance);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToastLong("提现失败：" + msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils.isFastClick reports a rapid repeat, so such taps are
        // dropped before any action.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                finish();
                break;
            case R.id.tv_title_bar_save:
                handleWithdraw();
                break;
        }
    }

    /**
     * Balance in whole units (cents divided by 100), shown in the label and used as the ceiling
     * for the withdraw input; 0 until the first balance reply.
     */
    private double balance = 0.00;

    private void getBankInfoRequest() {
        // The card request is sent only for a logged-in user whose id is positive; otherwise the
        // list stays as it was.
        if (myuser != null && myuser.getUserInfo().getUserId() > 0) {
            BankCardInfoRequest bankCardListRequest = new BankCardInfoRequest("" + myuser.getUserInfo()
                    .getUserId());

            HashMap<String, String> requestParams = bankCardListRequest.getMap();
            ClientAPI.requestAPIServer(this, requestParams, new connectServer());
        }
    }

    private List<BankItemInfo> bcard = new ArrayList<BankItemInfo>();

    private class connectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {

            popDialog.show(MyWalletActivity.this, 1);
        }

        @Override
        public void onSuccess(String response) {
            // getFlag decides success; on success the card list from the reply replaces the
            // current one through setBank.
            BaseResponse reobj = new BaseResponse(response);
            if (reobj.getFlag()) {
                bcard = reobj.getObjList(BankItemInfo.class);
                setBank(bcard);
            } else {
                showNoNet();
                showToastShort(reobj.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showNoNet();
            showToastLong(msg);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }
    }

    BankListAdapter bankListAdapter;

    private void setBank(final List<BankItemInfo> cardList) {
        // With no cards, the list and adapter are cleared, so handleWithdraw will refuse to open
        // the panel.
        if(cardList == null || cardList.size() == 0){
            bankItemInfoList = new ArrayList<>();
            bankListAdapter = null;
            bankListView.setAdapter(null);
            return;
        }
        // move the card flagged as default to the top
        for (int i = 0;i< cardList.size();i++){
            // Only the first card with flag 1 is moved. remove followed by add(0) shifts the
            // others down by one, so [A, B, C*] becomes [C*, A, B], and the list passed in is
            // reordered in place.
            if (cardList.get(i).getFlag() == 1){
                cardList.add(0,cardList.remove(i));
                break;
            }
        }
        bankItemInfoList = cardList;
        bankListAdapter = new BankListAdapter(cardList, MyWalletActivity.this);
        bankListView.setAdapter(bankListAdapter);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A card tap is what actually sends the withdrawal. It needs a non-empty amount
                // and uses the tapped card, not the one chosen in handleWithdraw.
                if (withdrawInput.getText().length() == 0) {
                    showToastShort("请输入提现金额");
                    return;
                }

                withDrawLayout.setVisibility(View.GONE);
                bankCard = cardList.get(position).getEbank_id();
                requestWithDraw();
            }
        });

    }

    public void showNoNet() {

    }

    private void handleWithdraw() {
        if(bankItemInfoList == null || bankItemInfoList.isEmpty() || bankItemInfoList.size() == 0){
            showToastShort("请先绑定银行卡再提现");
            return;
        }
        if (bankItemInfoList != null && bankItemInfoList.size() > 0) {
            // Preselects the first card, which is the default one after setBank's reordering.
            bankCard = bankItemInfoList.get(0).getEbank_id();
            if (withDrawLayout.getVisibility() != View.VISIBLE) {
                withDrawLayout.setVisibility(View.VISIBLE);
            }

        }
    }


    private void requestWithDraw() {
        HashMap<String, Object> parMap = new HashMap<>();
        String driverId = MyUserManager.getInstance(Wl01AppContext.getContext()).getUser().getcDriver().getDriverId();
        parMap.put("driverId", driverId);
        parMap.put("bankAcctId", bankCard);
        // amount is sent in cents
        amount = "" + (int) Math.round(Double.parseDouble(withdrawInput.getText().toString()) * 100);
        // The amount is rounded to cents rather than truncated. 0.29 times 100 is 28.999... as a
        // double, and rounding keeps it at 29 cents, while "12.34" sends "1234".
        parMap.put("amount", amount);
        ClientAPI.withDraw(MyWalletActivity.this, parMap, new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BaseResponse baseResponse = new BaseResponse(response);
                // Both outcomes hide the panel and clear the input; only success refreshes the
                // balance.
                if (baseResponse.getFlag()) {
                    showToastLong("提现成功");
                    withDrawLayout.setVisibility(View.GONE);
                    withdrawInput.setText("");
                    getBalance();
                } else {
                    showToastShort("提现失败" + baseResponse.getDescription());
                    withDrawLayout.setVisibility(View.GONE);
                    withdrawInput.setText("");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToastShort("提现失败" + msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
