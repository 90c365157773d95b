/*
 * Shows the signed-in user's bank cards in a list loaded from the server by user id.
 * getBankInfoRequest runs from initData and again from onRestart, so the list reloads whenever the
 * screen returns to the front. Its callback either hands the cards to setBank or switches to the
 * error layout, and a tap on that layout retries the request. Tapping a card or the add button
 * opens BankModLogin, with the card's ebank_id or without one, and BankModLogin uses that to pick
 * its edit or add path.
 */
package com.brimerio.ghy.bq.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.BankCardInfoRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.entity.BankItemInfo;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.pay.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity {
    private Button lv_bank_records_add_new;
    private ImageView iv_title_bar_cancel;
    private ListView bankListView;
    private LinearLayout layout_error;
    /**
     * Holds the last parsed response; setBank reorders this same list in place.
     */
    private List<BankItemInfo> bcard = new ArrayList<BankItemInfo>();
    BankListAdapter bankListAdapter;
    /**
     * The list the adapter shows. Item clicks index into it by position, so it must stay the list
     * that was handed to the adapter.
     */
    private List<BankItemInfo> bankItemInfoList = new ArrayList<>();

    @Override
    public void createActivity(Bundle bundle) {
        setContentView(R.layout.activity_bank_list);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getBankInfoRequest();
    }

    @Override
    public void initUI() {
        TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText(getString(R.string.bank_list_title));
        bankListView = (ListView) findViewById(R.id.lv_bank_records);
        layout_error = (LinearLayout) findViewById(R.id.layout_error);
        lv_bank_records_add_new = (Button) findViewById(R.id.lv_bank_records_add_new);
        lv_bank_records_add_new.setOnClickListener(BankListActivity.this);
        layout_error.setOnClickListener(BankListActivity.this);
        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        iv_title_bar_cancel.setOnClickListener(this);
        // An optional "title" extra replaces the default title only when it is non-empty; a
        // missing or empty value keeps bank_list_title.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            if (!TextUtils.isEmpty(bundle.getString("title"))) {
                tv_title_bar_title.setText(bundle.getString("title"));
            }
        }
    }

    private void setBtnEnable(boolean enable) {
        lv_bank_records_add_new.setEnabled(enable);
    }

    @Override
    public void initData() {
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fast repeated taps are dropped, so one tap opens only one BankModLogin.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                BankItemInfo bankItemInfo = bankItemInfoList.get(position);
                Bundle bundle = new Bundle();
                // Only ebank_id is passed, with no modifyType, so BankModLogin reads its type as
                // -1 and takes the edit-card path.
                bundle.putString("ebank_id", bankItemInfo.getEbank_id());
                startActivity(BankModLogin.class, bundle);
            }
        });
        getBankInfoRequest();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            // The error layout doubles as a retry button.
            case R.id.layout_error:
                getBankInfoRequest();
                break;
            case R.id.lv_bank_records_add_new:
                // The bundle carries no ebank_id, so BankModLogin falls to its add-card path.
                Bundle bundle = new Bundle();
                startActivity(BankModLogin.class, bundle);
                break;
        }
    }

    private void getBankInfoRequest() {
        // Nothing is sent when there is no user or the user id is not positive, so the view keeps
        // whatever it last showed.
        if (null != myuser && myuser.getUserInfo().getUserId() > 0) {
            BankCardInfoRequest request = new BankCardInfoRequest("" + myuser.getUserInfo().getUserId());
            ClientAPI.requestAPIServer(this, request.getMap(), new connectServer());
        }
    }

    /**
     * onStart and onFinish wrap each request with the shared loading dialog. A response with a
     * false flag is handled like a network failure: the list is hidden and the error layout is
     * shown along with the server's description.
     */
    private class connectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(BankListActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String result) {
            BaseResponse reobj = new BaseResponse(result);
            if (reobj.getFlag()) {
                bcard = reobj.getObjList(BankItemInfo.class);
                setBank(bcard);
            } else {
                showNoNet();
                showToastShort(reobj.getDescription());
            }
        }

        @Override
        public void onFailure(int errorNo, String errorMsg) {
            showNoNet();
            showToastLong(errorMsg);
        }
    }

    public void setBank(List<BankItemInfo> bankList) {
        // The list view is made visible before the empty check. A null or empty result therefore
        // shows the list area while bankItemInfoList and the adapter keep their previous contents.
        showContent();
        if (bankList == null || bankList.size() == 0) {
            return;
        }
        // the card flagged as default goes to the top of the list
        for (int i = 0; i < bankList.size(); i++) {
            if (bankList.get(i).getFlag() == 1) {
                // Removing the card and inserting it at 0 moves only the first flagged card. With
                // flags 0,0,1,1 the card at index 2 goes first, giving the order 2,0,1,3, and the
                // card at index 3 stays where it was.
                BankItemInfo bankCardInfo1 = bankList.remove(i);
                bankList.add(0, bankCardInfo1);
                break;
            }
        }
        bankItemInfoList = bankList;
        // A new adapter is built on each load rather than refreshing the old one.
        bankListAdapter = new BankListAdapter(bankList, BankListActivity.this);
        bankListView.setAdapter(bankListAdapter);

    }


    public void showContent() {
        bankListView.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    public void showNoNet() {
        bankListView.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }
}
