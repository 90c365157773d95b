/*
 * Shows a form for adding a bank card to a payee, or for editing one, and submits it to the
 * server. The user picks the bank from a LayoutButton list, the province and city from a
 * SearchPopView, and a branch from a paged server search shown in a ListFreshMsgDialog, then types
 * the holder name and account number. initData loads the bank list and wires the clearing
 * listeners through iniBlank(false, null). If the intent carries "bankId", it switches to modify
 * mode and fills the form from searchBankInfoRequest. A branch search starts at getBranchs(0) and
 * later pages append to the shared branchs list. The submit button validates the form, and a
 * successful add closes the wallet-flow activities.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddBankInfoRequest;
import com.brimerio.ghy.bq.common.http.request.BankResearchBranchRequest;
import com.brimerio.ghy.bq.common.http.request.SearchBankInfoRequest;
import com.brimerio.ghy.bq.common.widget.LayoutButton;
import com.brimerio.ghy.bq.common.widget.SearchPopView;
import com.brimerio.ghy.bq.common.widget.dialog.ListFreshMsgDialog;
import com.brimerio.ghy.bq.common.widget.dialog.MoneyDialog;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.entity.Bank;
import com.brimerio.ghy.bq.entity.BankCardInfo;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.Dict;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankInfoActivity extends BaseActivity {

    private ImageView backIma;
    private TextView titleTv, nextTv, jumpTv,chooseBranchNameTv;
    private EditText bankName, bankAccount, bankBranchEdit;
    /**
     * Both values come from the intent extras, and bankId is set only in modify mode.
     */
    private int payeeId, bankId; // 收款人ID
    private SearchPopView scpv_city;
    private LayoutButton bdlg_blank_name;
    /**
     * A bank or holder name equal to this string is treated as empty by iniBlank and setSelBlank.
     */
    private String out_str = "未维护";
    private boolean is_first = true; // 第一次加载页面
    /**
     * Set to true when a branch is picked from the dialog or restored from a card.
     */
    private boolean is_select = false;
    /**
     * Holds the selected branch; a click in the branch dialog replaces it with that row's Dict.
     */
    private Dict mbranch = new Dict();
    private List<Bank> list_banks;
    private String blank_branch;
    /**
     * Shared by every page of one branch search: a request with id 0 clears it first, and later
     * pages append to it.
     */
    List<Dict> branchs = new ArrayList<Dict>();
    /**
     * Created on the first non-empty branch result and reused for later searches and pages.
     */
    ListFreshMsgDialog branchDialog;
    private MoneyDialog moneyDL;
    private BankCardInfo bcard;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.add_bank_info);
    }

    @Override
    public void initUI() {

        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.add_bank);
        backIma = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backIma.setOnClickListener(this);

        bankName = (EditText) findViewById(R.id.activity_add_bank_info_bank_name_edit); // 账户名
        bankAccount = (EditText) findViewById(R.id.activity_add_bank_info_account_edit);// 收款账号
        bankBranchEdit = (EditText) findViewById(R.id.activity_add_bank_info_branch_name_edit);
        chooseBranchNameTv=(TextView)findViewById(R.id.activity_add_bank_info_search_choose_tv);
        chooseBranchNameTv.setOnClickListener(this);
        nextTv = (TextView) findViewById(R.id.activity_add_bank_info_sure_tv);
        nextTv.setOnClickListener(this);
        jumpTv = (TextView) findViewById(R.id.activity_add_bank_info_jump_tv);
        jumpTv.setOnClickListener(this);

        bdlg_blank_name = (LayoutButton) findViewById(R.id.lbtn_bank_name);
        // getBranchs and onClick compare getBankVlaue against this exact placeholder to detect "no
        // bank chosen", so any change here must be made there too.
        bdlg_blank_name.setBankValue("请选择开户行");
        scpv_city = (SearchPopView) findViewById(R.id.activity_add_bank_info_scpv_city);
        scpv_city.setCenter(true);
        scpv_city.hideDeleteButton();
        // Registering here lets the iActManage.finishActivity calls below close this screen.
        iActManage.addActivity(this);
    }

    @Override
    public void initData() {
        list_banks = BaseInfoManager.getBankList(this);
        // With a null card, setSelBlank only fills the bank list and setProvince does nothing; the
        // false flag then wires the listeners that clear the branch.
        iniBlank(false, null);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when "id" is absent.
        payeeId = bundle.getInt("id");
        if (bundle.getString("bankId") != null) {
            nextTv.setText(getString(R.string.sure));
            titleTv.setText(getString(R.string.modify_bank));
            bankName.setFocusable(false);
            bankName.setFocusableInTouchMode(false);
            // Integer.parseInt throws NumberFormatException if the extra is not numeric.
            bankId = Integer.parseInt(bundle.getString("bankId")); // 银行卡ID

            jumpTv.setVisibility(View.GONE);
            // The lookup is keyed by payeeId, not by bankId.
            searchBankInfoRequest();
        }
    }

    /**
     * yes=true with a card restores a saved card into the form; yes=true with null only clears
     * is_first; yes=false installs the listeners. setSelBlank runs before the branch fields so the
     * bank value is in place first.
     */
    private void iniBlank(boolean yes, BankCardInfo card) {
        setSelBlank(yes, card);
        setProvince(card);
        bcard = card;
        if (yes) {
            if (card == null) {
                is_first = false;
                return;
            }
            if (null != card.getBranch()) {
                mbranch.setId(card.getBranch().getId());
                mbranch.setName(card.getBranchSite());
            }
            this.is_select = true;
            bankBranchEdit.setText(card.getBranchSite());
            blank_branch = card.getBranchSite();
            bankAccount.setText(card.getBankCardNo());
            // A stored holder name equal to the placeholder is shown as an empty field.
            bankName.setText(out_str.equals(card.getBankMan()) ? ""
                    : card.getBankMan());
            TextUtils.isEmpty(card.getPendingDraw());
            is_first = false;

        } else {
            bdlg_blank_name
                    .setJudgeSelectListener(new LayoutButton.JudgeSelectListener() {
                        @Override
                        public boolean onJudgeSelect(Dict data) {
                            // The "Other" entry (id -1) is refused only when real banks exist;
                            // with an empty bank list it is the only entry and is allowed.
                            if (list_banks != null && list_banks.size() > 0
                                    && data.getId() == -1) {
                                showToastLong("其它银行不可选择");
                                return false;
                            }
                            return true;
                        }
                    });
            bdlg_blank_name
                    .setSelectListener(new LayoutButton.SelectListener() {
                        @Override
                        public void onSelect() {
                          // A branch belongs to one bank, so changing the bank clears the typed
                          // branch.
                          bankBranchEdit.setText("");
                        }
                    });

            // 清除城市时清空支行
            scpv_city.setOnClearListener(new SearchPopView.ClearListener() {

                @Override
                public void onClear() {

                    // A branch belongs to one city, so clearing the city also clears the branch.
                    bankBranchEdit.setText("");
                }
            });

            // 城市选择item点击事件
            scpv_city.setOnSelectCityListener(new SearchPopView.SelectCityListener() {

                @Override
                public void onSelectCity(String cityId) {
                    bankBranchEdit.setText("");
                }
            });

        }

    }

    /**
     * Always reloads the list; with a card it then picks the list entry whose name equals the
     * card's bank name.
     */
    private void setSelBlank(boolean yes, BankCardInfo card) {
        bdlg_blank_name.setData(getDateBlank());
        if (card == null)
            return;
            if (list_banks != null) {
                for (Bank item : list_banks) {

                    if (card.getBank() != null
                            && card.getBank().getName().equals(item.getName())) {
                        bdlg_blank_name.setValue(item.getName());
                        bdlg_blank_name.setValueId(item.getId() + "");
                    }
                }
            }

            if (list_banks != null && list_banks.size() > 0) {

                // A placeholder or empty bank name on the card falls back to the first bank in the
                // list.
                if (out_str.equals(card.getBank().getName())
                        || TextUtils.isEmpty(card.getBank().getName())) {

                    bdlg_blank_name.setValue(list_banks.get(0).getName());
                    bdlg_blank_name.setValueId(list_banks.get(0).getId() + "");
                }
            }

            // If nothing matched, the value becomes "Other" with id -1, but the card's own bank
            // name is still shown as the display value.
            if (TextUtils.isEmpty(bdlg_blank_name.getValue())) {
                bdlg_blank_name.setValue("其它");
                bdlg_blank_name.setValueId("-1");
                if (card.getBank() != null) {

                    bdlg_blank_name.setBankValue(card.getBank().getName());
                }
            }
        }

    /**
     * Returns one Dict per bank plus a final "Other" entry with id -1. For example, 3 banks give 4
     * entries, and the last has id -1. A null bank list gives just the "Other" entry.
     */
    private List<Dict> getDateBlank() {
        List<Dict> list = new ArrayList<Dict>();
        List<Bank> banks = BaseInfoManager.getBankList(this);
        int i = 0;
        if (banks != null) {
            for (Bank item : banks) {
                Dict dict = new Dict();
                dict.setName(item.getName());
                dict.setId(item.getId());
                list.add(dict);
                i++;
            }
        }
        Dict dict = new Dict();
        dict.setName("其它");
        dict.setId(-1);
        list.add(dict);
        return list;
    }

    private void setProvince(BankCardInfo card) {
        // The city is changed only when the card has a non-empty city id.
        if (card != null && card.getCity() != null && !TextUtils.isEmpty(card.getCity().getId())) {
            scpv_city.setSelectCityId(card.getCity().getId());
        }
    }

    /**
     * id is the paging value: 0 starts a new search that replaces branchs, and other values come
     * from the dialog's push listener and append.
     */
    private void getBranchs(final int id) {

        if (TextUtils.isEmpty(bdlg_blank_name.getBankVlaue()) || "请选择开户行".equals(bdlg_blank_name.getBankVlaue())) {
            // No request is sent on this path, so onFinish will not run; the dialog shown by the
            // caller must be hidden here.
            popDialog.hide();
            showToastLong("请选择开户银行");
            return;
        }
        String city = scpv_city.getCity();
        String province = scpv_city.getProvince();

        // "选择市" and "选择省" are the picker's unselected placeholders and count as missing.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(province) || city.equals("选择市") || province.equals("选择省")) {
            popDialog.hide();
            showToastLong("请选择开户行所在省市");
            return;
        }
        // Sends the bank display name, the city name, the typed branch text as a filter, and the
        // paging id.
        BankResearchBranchRequest request = new BankResearchBranchRequest(bdlg_blank_name.getBankVlaue(), scpv_city.getCity(),
                bankBranchEdit.getText().toString(), id);
        ClientAPI.requestAPIServer(this, request.getMap(), new researchConnectServer(id));
    }

    /**
     * Target type for getObjList when parsing the branch list; only id and short_name are read.
     */
    private class BankBranch {
        private int id;
        private String short_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }

    /**
     * Keeps the request's id so the result can tell a first page from a later page.
     */
    private class researchConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        int id;

        researchConnectServer(int id) {
            this.id = id;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // Hides the progress dialog that onClick showed, whatever the result.
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            final BaseResponse reobj = new BaseResponse(response);
            if (reobj != null && reobj.getFlag() && reobj.getCode() == 200) {
                // changeTo turns a null list into an empty one, so the size checks below see 0
                // rather than failing.
                final List<BankBranch> temps = reobj.getObjList(BankBranch.class);
                final List<Dict> temps2 = changeTo(temps);
                if (branchDialog != null) branchDialog.stopLoad(true);

                // Only an empty first page is treated as "nothing found". An empty later page
                // falls through and shows "no more data" instead.
                if (temps2.size() == 0 && id == 0) {
                    // The hint depends on whether a branch filter was typed: with no filter it
                    // suggests contacting support, otherwise it suggests checking or clearing the
                    // name.
                    if (TextUtils.isEmpty(bankBranchEdit.getText().toString())) {
                        showToastLong("此地区暂时查找不到相应支行,或请联系客服维护支行信息");
                    } else {
                        showToastLong("输入的支行名是否正确,或支行名留空再查找");
                    }
                    return;
                }

                if (id == 0) branchs.clear();
                branchs.addAll(temps2);
                if (branchDialog == null) {
                    // The title joins bank, city and "支行". For example, bank "A" and city "B" give
                    // "AB支行".
                    branchDialog = new ListFreshMsgDialog(AddBankInfoActivity.this, bdlg_blank_name.getBankVlaue() + scpv_city.getCity() + "支行", branchs);
                    branchDialog.setOnCarItemClickListener(new ListFreshMsgDialog.OnCarItemClickListener() {

                        @Override
                        public void CarItemClickListener(String title, Dict data) {
                            mbranch = data;
                            is_select = true;
                            bankBranchEdit.setText(data.getName());
                            // blank_branch and mbranch record the choice separately from the
                            // editable text, which the user may still change.
                            blank_branch = data.getName();
                        }
                    });
                    branchDialog.setOnPushListener(new ListFreshMsgDialog.OnPushListener() {

                        @Override
                        public void PushListener(int id) {
                            // Re-enters getBranchs with the dialog's paging id, so the bank and
                            // city checks run again for every page.
                            getBranchs(id);
                        }
                    });
                } else {
                    // Passes the same shared list, which now holds all pages loaded so far.
                    branchDialog.setCarData(branchs);
                    branchDialog.setTitle(bdlg_blank_name.getBankVlaue() + scpv_city.getCity() + "支行");
                    if (temps2.size() == 0) showToastLong("没有更多数据");
                }
                branchDialog.show();
            } else {
                if (reobj != null) showToastShort(reobj.getDescription());
                // stopLoad(false) ends the dialog's loading state when the request fails.
                if (branchDialog != null) branchDialog.stopLoad(false);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (branchDialog != null) branchDialog.stopLoad(false);
            showToastShort(msg + "(" + code + ")");
        }
    }

    /**
     * Maps each server branch to a Dict with id and short_name as the name.
     */
    private List<Dict> changeTo(List<BankBranch> temps) {
        List<Dict> dtemps = new ArrayList<Dict>();
        if (temps != null) {
            for (BankBranch branch : temps) {
                Dict bank = new Dict();
                bank.setId(branch.getId());
                bank.setName(branch.getShort_name());
                dtemps.add(bank);
            }
        }
        return dtemps;
    }

    // 添加银行信息
    private void addBankInfoRequest() {
        // The bank id may be -1 for "Other". The city and province ids are parsed from the picker,
        // and Integer.parseInt throws if either is not numeric.
        AddBankInfoRequest request = new AddBankInfoRequest(payeeId, Integer.parseInt(bdlg_blank_name.getValueId()),
                Integer.parseInt(scpv_city.getCityId()), Integer.parseInt(scpv_city.getProvinceId()), bankBranchEdit.getText().toString().trim(),
                bankAccount.getText().toString(), bankName.getText().toString());
        Log.e("TAG", payeeId + "," + bdlg_blank_name.getValueId() + "," + scpv_city.getCityId() + "," + scpv_city.getProvinceId()
                + "," + bankBranchEdit.getText().toString().trim());
        // ConnectServer shows the progress dialog on start and closes the wallet flow on success.
        ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
    }

    // 显示银行信息
    private void searchBankInfoRequest() {
        SearchBankInfoRequest request = new SearchBankInfoRequest(payeeId + "");
        ClientAPI.requestAPIServer(this, request.getMap(), new SearchConnectServer());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                finish();
                break;
            case R.id.activity_add_bank_info_jump_tv:// 返回到钱包首页
                // Skips adding a card by closing the wallet, payee and this screen.
                iActManage.finishActivity(WalletBalanceActivity.class);
                iActManage.finishActivity(AddBankInfoActivity.class);
                iActManage.finishActivity(AddPayeeInfoActivity.class);

                break;
            case R.id.activity_add_bank_info_search_choose_tv:
                // 查找支行
                popDialog.show(AddBankInfoActivity.this,1);
                getBranchs(0);

                break;
            case R.id.activity_add_bank_info_sure_tv:
                String bankNameStr = bankName.getText().toString().trim();
                String bankAccountStr = bankAccount.getText().toString().trim();

                // Checks run in order: bank, then holder name and account, then province and city.
                // The first failure shows a toast and stops.
                if ("请选择开户行".equals(bdlg_blank_name.getBankVlaue())) {
                    showToastShort("请选择开户行");
                    return;
                }

                // Values are trimmed, so input of only spaces counts as empty.
                if ("".equals(bankNameStr) || "".equals(bankAccountStr)) {
                    showToastShort("户名和账号不能为空");
                    return;
                }

                 if("选择省".equals(scpv_city.getProvince())||"选择市".equals(scpv_city.getCity())){
                     showToastShort("请选择开户省市");
                     return;
                 }

                addBankInfoRequest();
                break;

            default:
                break;
        }
    }

    // 获取银行信息回调
    private class SearchConnectServer implements
            ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            // Covers the form while the saved card loads in modify mode.
            popDialog.show(AddBankInfoActivity.this,1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            JSONObject object;
            try {
                Log.e("SearchConnectServerTAG", response);
                object = new JSONObject(response);
                // Only code 200 fills the form. Each getString throws JSONException on a missing
                // key, and the catch leaves the fields set before it unchanged.
                if (object.getInt("code") == 200) {
                    Log.e("TAG", bdlg_blank_name.getValueId());
                    JSONObject dataObject = object.getJSONObject("data");
                    bankName.setText(dataObject.getString("card_user"));
                    bdlg_blank_name.setBankValue(dataObject.getString("bank"));
                    // Storing bank_id as the value id makes a later submit send the server's bank
                    // id.
                    bdlg_blank_name.setValueId(dataObject.getString("bank_id"));
                    bankAccount.setText(dataObject.getString("card_no"));

                    // The city id is passed to the picker, which also sets the province and city
                    // names that the submit checks read.
                    scpv_city.setSelectCityId(dataObject.getString("city"));
                    bankBranchEdit.setText(dataObject.getString("bank_name"));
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


    // 添加银行卡回调
    private class ConnectServer implements
            ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(AddBankInfoActivity.this,1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            JSONObject object;
            try {
                Log.e("MyWalletListTAG", response);
                object = new JSONObject(response);
                // On success, closes the wallet, payee, modify-payee and this screen. This path
                // also closes ModifyPayeeInfoActivity, which the jump button does not.
                if (object.getInt("code") == 200) {
                    showToastShort(getString(R.string.add_bank_success));
                    iActManage.finishActivity(WalletBalanceActivity.class);
                    iActManage.finishActivity(AddBankInfoActivity.class);
                    iActManage.finishActivity(AddPayeeInfoActivity.class);
                    iActManage.finishActivity(ModifyPayeeInfoActivity.class);

                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Only the message is shown; unlike the branch search, the code is not appended.
            showToastLong(msg);
        }

    }

}
