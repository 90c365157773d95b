/*
 * Shows one bank card's details from a BankItemInfo passed under "ebank_info": bank name, a status
 * label, region, masked holder name and card number, and the bank icon loaded with Glide. Without
 * a network connection it only shows a timeout toast and leaves the views empty. The next button
 * marks the item with flag 1, forwards it to BankPhoneValActivity and closes this screen.
 * onDestroy clears the bank held by MyBankManager.
 */
package com.brimerio.ghy.bq.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.engine.MyBankManager;
import com.brimerio.ghy.bq.entity.BankCardInfo;
import com.brimerio.ghy.bq.entity.BankItemInfo;

/**
 * 显示银行卡详情信息
 */
public class BankInfoDetailActivity extends BaseActivity {
    private static final String TAG = BankInfoDetailActivity.class.getSimpleName();

    TextView tv_bank_name, tv_bank_status, tv_bank_default,
            tv_card_site, tv_bankcard_status, tv_card_user, tv_card_no;
    private Button btn_next;
    private BankCardInfo bcard;

    BankItemInfo bankItemInfo;
    ImageView rl_bank_icons;
    ImageView tv_bank_default_select;

    private final int CALLBACK_GET_MSG = 0x00;
    private final int CALLBACK_GET_UNUSUALMSG = 0x01;


    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.bank_card_detail);
    }

    @Override
    public void initUI() {
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("银行卡维护");//设置中间的tittle
        btn_next = (Button) findViewById(R.id.btn_next);
        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);//退出当前页面
        btn_next.setOnClickListener(this);

        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_bank_status = (TextView) findViewById(R.id.tv_bank_status);
        tv_bank_default = (TextView) findViewById(R.id.tv_bank_default);
        tv_card_site = (TextView) findViewById(R.id.tv_card_site);
        tv_card_user = (TextView) findViewById(R.id.tv_card_user);
        tv_card_no = (TextView) findViewById(R.id.tv_card_no);
        rl_bank_icons = (ImageView) findViewById(R.id.rl_bank_icons);//银行logo
        tv_bankcard_status = (TextView) findViewById(R.id.tv_bankcard_status);//银行卡状态
    }

    @Override
    public void initData() {

        // Keeps the keyboard hidden on entry and lets the layout resize when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A result of zero means no connection; initData returns before reading the extras, so
        // goNext later does nothing because bankItemInfo stays null.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            popDialog.hide();
            showToastLong(getString(R.string.net_timeout_error));
            return;
        }
        //获取数据
        bankItemInfo = (BankItemInfo) getIntent().getExtras().getSerializable("ebank_info");
        // Closes any BankListActivity still open, so going back does not return to the list.
        iActManage.finishActivity(BankListActivity.class);

        //数据处理
        if (bankItemInfo != null) {

            tv_bank_name.setText(bankItemInfo.getBank());//银行名称
            //银行卡状态显示
            String stil = "";
            // Status -1 gets a failed-check label in red, 1 and 2 each get their own label, and
            // any other value falls through to the last label.
            int status = bankItemInfo.getStatus();//状态
            if (status == -1) {
                stil = "校验失败";
                tv_bank_status.setTextColor(Color.parseColor("#ff3f3c"));
            } else if (status == 1) {
                stil = "已生效";
            } else if (status == 2) {
                stil = "校验中";
            } else {
                stil = "  新建";
            }
            tv_bank_status.setText(stil);
            // Null province, city or site parts become empty strings, and the three parts are
            // joined with four spaces.
            tv_card_site.setText((bankItemInfo.getProvince() != null ? bankItemInfo.getProvince() : "") + "    " + (bankItemInfo.getCity() != null ? bankItemInfo.getCity()
                    : "") + "    " + (bankItemInfo.getCard_site() != null ? bankItemInfo.getCard_site() : ""));//所在地区
            // The holder name keeps only its last character, and the card number keeps only its
            // last four digits.
            tv_card_user.setText("用户：" + getCardName(bankItemInfo.getCard_user()));
            tv_card_no.setText(getCardNo(bankItemInfo.getCard_no()));
            // The icon URL is the item's relative bank_icon appended to a fixed host.
            String photoPath = "http://www.app-host.example/" + bankItemInfo.getBank_icon();
            Glide.with(this).load(photoPath).into(rl_bank_icons);
        }
        iActManage.finishActivity(BankListActivity.class);
    }

    public static String getCardNo(String cardNo) {
        // Null or numbers of four characters or fewer are returned unchanged.
        if (cardNo == null || cardNo.length() <= 4)
            return cardNo;

        int strLength = cardNo.length();
        String star = "";
        // Every character except the last four becomes a star; a 10-digit number ending in 1234
        // gives six stars followed by 1234.
        for (int i = 0; i < strLength - 4; i++) {
            star += "*";
        }
        star += cardNo.substring(strLength - 4, strLength);
        return star;
    }

    /**
     * Keeps only the last character, so a three-character name becomes "**" plus its last
     * character. A null or empty name gives an empty string.
     */
    public static String getCardName(String cardName) {
        String star = "";
        if (cardName == null || cardName.length() == 0)
            return star;
        int strLength = cardName.length();
        for (int i = 0; i < strLength - 1; i++) {
            star += "*";
        }
        star += cardName.substring(strLength - 1, strLength);
        return star;
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored for both buttons.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_next:
                goNext();
                break;
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;

        }

    }


    private void goNext() {
        if (bankItemInfo == null) {
            return;
        }
        Bundle data = new Bundle();
        // Flag 1 is set on the same object before it is passed on, so the next screen receives it
        // under "bankinput".
        bankItemInfo.setFlag(1);
        data.putSerializable("bankinput", bankItemInfo);
        startActivity(BankPhoneValActivity.class, data);
        // Finishing here means going back from the next screen skips this detail page.
        finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bank held by MyBankManager whenever this screen is destroyed, including after
        // goNext finishes it.
        MyBankManager.getInstance(this).removeMyBank();
    }
}
