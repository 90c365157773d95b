/*
 * Shows a payee's wallet balance and bound bank card, and submits withdrawals from it. On each
 * resume, a balance query goes through ClientAPI to ConnectServer, which stores the balance in
 * fen, shows it in yuan, and shows either the bank card block or the add-card button.
 * ConnectServer also keeps the card number for later withdrawals. Tapping withdraw checks the
 * typed yuan amount against a 50,000 cap and the balance, then sends it in fen through
 * WithdrawalServer. On success a dialog opens, and closing it queries the balance again. payeeId
 * comes from the intent and is passed to both requests and to the record and add-card screens.
 */
package com.brimerio.ghy.bq.pay;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.WalletBalanceRequest;
import com.brimerio.ghy.bq.common.http.request.WithdrawalRequest;
import com.brimerio.ghy.bq.utils.ScreenUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包页
 */
public class WalletBalanceActivity extends BaseActivity {

    private ImageView backIma;//返回
    private TextView titleTv;//标题
    private TextView rightTv;//右上角文字
    private EditText amountEdit;//输入提现金额框
    private RelativeLayout bankInfoRel;//银行卡信息布局
    private TextView balanceTv;//余额文字
    private ImageView bankLogoIma;//银行logo
    private TextView bankNameTv;//银行名称
    private TextView bankNoTv;//银行卡号
    private TextView bankAddressTv;//开户地址
    private TextView withdrawalTv;//提现按钮
    private TextView addBankTv;//添加银行卡按钮

    /**
     * Set only when a balance response carries a non-empty bank object; until then it holds null,
     * and withdrawalRequest passes it as is.
     */
    private String bankAccount;//提现卡号

    /**
     * Amount in yuan as typed, e.g. "12.34" gives 12.34; withdrawalRequest converts it to fen by
     * multiplying by 100 and rounding.
     */
    private double withdrawalAmount;//输入提现金额
    /**
     * Parsed from the response's "money" value and set to 0 when that value is empty or the text
     * "null".
     */
    private double balance;//钱包余额（分）

    /**
     * Read as an int from the extras key "id"; it is sent to the records screen as a String and to
     * the add-card screen as an int.
     */
    private int payeeId;//收款人ID


    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_balance);
    }

    @Override
    public void initUI() {
        backIma = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backIma.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.my_wallet);

        rightTv = (TextView) findViewById(R.id.tv_title_bar_save);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.withdrawal_record);
        rightTv.setOnClickListener(this);

        amountEdit = (EditText) findViewById(R.id.activity_wallet_balance_amount_edit);

        bankInfoRel = (RelativeLayout) findViewById(R.id.activity_wallet_balance_bank_info_rel);

        balanceTv = (TextView) findViewById(R.id.activity_wallet_balance_tv);

        bankLogoIma = (ImageView) findViewById(R.id.activity_wallet_balance_logo_ima);

        bankNameTv = (TextView) findViewById(R.id.activity_wallet_balance_bank_name_tv);

        bankNoTv = (TextView) findViewById(R.id.activity_wallet_balance_bank_no_tv);

        bankAddressTv = (TextView) findViewById(R.id.activity_wallet_balance_bank_address_tv);

        withdrawalTv = (TextView) findViewById(R.id.activity_wallet_balance_withdrawal_tv);
        withdrawalTv.setOnClickListener(this);

        addBankTv = (TextView) findViewById(R.id.activity_wallet_balance_add_bank_tv);
        addBankTv.setOnClickListener(this);

        // The watcher rewrites the text inside onTextChanged; each setText fires the watcher
        // again, which then finds the text already valid and leaves it alone.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: for "12.345" the length is 6 and the dot is at
                    // 2, so 6-1-2=3 > 2 and the text is cut to "12.34" with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero followed by a digit, e.g. "05", is reduced to "0"; "0.5"
                    // passes because its second character is the dot.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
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
        payeeId = getIntent().getExtras().getInt("id");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume, so balance and card details refresh after returning from the
        // add-card or records screen.
        getBalanceInfoRequest();//查询余额信息
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                this.finish();
                break;
            case R.id.tv_title_bar_save://提现记录

                Bundle bundle = new Bundle();
                bundle.putString("id", "" + payeeId);
                startActivity(WithdrawalRecordActivity.class, bundle);
                break;
            case R.id.activity_wallet_balance_add_bank_tv://添加银行卡
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", payeeId);
                startActivity(AddBankInfoActivity.class, bundle1);

                break;
            case R.id.activity_wallet_balance_withdrawal_tv://提现
                // Checks run in order: empty, above 50,000 yuan, more than the balance, zero. "0."
                // parses to 0.0 and so reaches the zero check.
                String withdrawalAmountStr = amountEdit.getText().toString().trim();
                if ("".equals(withdrawalAmountStr)) {
                    showToastShort("请输入提现金额！");
                } else {
                    withdrawalAmount = Double.parseDouble(withdrawalAmountStr);
                    if (withdrawalAmount > 50000) {
                        showToastShort("单笔提现不能超过5万元！");
                    } else if (Math.round(withdrawalAmount * 100) > balance) {//余额以分为单位
                        showToastShort("余额不足");
                    } else if (withdrawalAmount == 0) {
                        showToastShort("提现金额不能为0");
                    } else {
                        withdrawalRequest();//提现
                    }
                }
                break;
        }
    }

    /**
     * 查询余额
     */
    private void getBalanceInfoRequest() {
        Log.e("TAG", payeeId + "");
        WalletBalanceRequest request = new WalletBalanceRequest(payeeId + "");
        ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
    }

    /**
     * 提现
     */
    private void withdrawalRequest() {
        Log.e("TAG", bankAccount + "," + withdrawalAmount * 100 + "," + payeeId);
        // The amount is sent as whole fen in a string, e.g. 12.34 yuan becomes "1234".
        WithdrawalRequest request = new WithdrawalRequest(bankAccount, (int) Math.round(withdrawalAmount * 100) + "", payeeId + "");
        ClientAPI.requestAPIServer(this, request.getMap(), new WithdrawalServer());
    }


    /**
     * Loading dialog spans onStart to onFinish; onSuccess fills the balance text and switches
     * between the card block and the add-card button.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(WalletBalanceActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String result) {
            try {
                Log.e("WalletBalanceTAG", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONObject moneyObject = dataObject.getJSONObject("money");
                    String temp = moneyObject.getString("money");
                    //余额
                    if ("".equals(temp) || temp == null || "null".equals(temp)) {
                        balance = 0;
                    } else {
                        balance = Double.parseDouble(moneyObject.getString("money"));
                    }
                    // Fen to yuan, rounded half-up to two places, e.g. 12345 fen gives 123.45; the
                    // pattern "0.00#" always shows at least two decimals.
                    BigDecimal value = new BigDecimal(balance * 0.01).setScale(2, BigDecimal.ROUND_HALF_UP);//四舍五入

                    DecimalFormat df = new DecimalFormat("0.00#");
                    String result_balance = df.format(value);

                    balanceTv.setText("¥ " + result_balance);

                    // A missing or non-object "bank" throws JSONException and is only logged, so
                    // the balance text already set stays while the card views keep their earlier
                    // visibility; an empty object shows the add-card button.
                    JSONObject bankObject = dataObject.getJSONObject("bank");
                    if (bankObject == null || bankObject.length() == 0) {
                        bankInfoRel.setVisibility(View.GONE);
                        addBankTv.setVisibility(View.VISIBLE);
                    } else {
                        bankInfoRel.setVisibility(View.VISIBLE);
                        addBankTv.setVisibility(View.GONE);
                        // The logo loads only when the key exists and is non-empty; otherwise the
                        // image view keeps its previous content.
                        if (bankObject.has("bankIcon")) {//银行logo
                            String logo = bankObject.getString("bankIcon");
                            if (!"".equals(logo)) {
                                Glide.with(WalletBalanceActivity.this).load(logo).into(bankLogoIma);
                            }
                        }
                        // Stored for withdrawalRequest, which sends this card number.
                        bankAccount = bankObject.getString("account");
                        bankNameTv.setText(bankObject.getString("bankName"));//银行名称
                        bankNoTv.setText(bankObject.getString("account"));//银行卡号
                        String province = bankObject.getString("province");
                        String city = bankObject.getString("city");
                        String address = bankObject.getString("address");
                        bankAddressTv.setText(province + "  " + city + "  " + address);//银行卡地址
                    }
                } else {
                    // Any code other than 200 shows the server's description as a toast.
                    String description = jsonObject.getString("description");
                    showToastShort(description);
                }
            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String error) {
            showToastLong(error);
        }
    }

    /**
     * A 200 response opens the success dialog; the balance is not queried again until that dialog
     * is closed.
     */
    private class WithdrawalServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(WalletBalanceActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String result) {
            try {
                Log.e("WalletBalanceTAG", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    showDialog();
                } else {
                    String description = jsonObject.getString("description");
                    showToastShort(description);
                }
            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String error) {
            showToastLong(error);
        }
    }

    /**
     * Builds the success dialog from its own layout and gives both the activity window and the
     * dialog window a transparent background.
     */
    private void showDialog() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.withdrawal_success, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        TextView closeTv = (TextView) dialogView.findViewById(R.id.withdrawal_success_close_tv);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Dismissing then querying again shows the balance after the withdrawal.
                getBalanceInfoRequest();//查询余额信息
            }
        });
        alertDialog.show();
        // The width is set after show(); on a 1080 px screen, 1080/4*3 uses integer division to
        // give 810 px, and the height wraps its content.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
