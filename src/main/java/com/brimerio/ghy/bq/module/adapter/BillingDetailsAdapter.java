/*
 * Shows payment detail rows for a bill. Each row gets a name, a formatted amount, a date and an
 * arrival status, and an optional bank or card line. Views are reused when the list passes one in,
 * and each child is looked up by id through the shared ViewHolder utility.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.BillingDetailsBean;

import java.util.List;

public class BillingDetailsAdapter extends GenericityMuAdapter<BillingDetailsBean.PayDetailInfo> {

    private Context context;

    public BillingDetailsAdapter(Context context, List<BillingDetailsBean.PayDetailInfo> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public View getListItemView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in place; a new one is inflated only when convertView is null.
        View inflate = convertView;
        if (convertView == null) {
            inflate = View.inflate(mContext, R.layout.item_billing_details, null);
        }

        TextView pay_intef_name = ViewHolder.get(inflate, R.id.pay_intef_name);
        TextView pay_amt = ViewHolder.get(inflate, R.id.pay_amt);
        TextView pay_date = ViewHolder.get(inflate, R.id.pay_date);
        TextView pay_status = ViewHolder.get(inflate, R.id.pay_status);

        LinearLayout ll_ebank_card_info = ViewHolder.get(inflate, R.id.ll_ebank_card_info);
        TextView ebank_info = ViewHolder.get(inflate, R.id.ebank_info);
        TextView view = ViewHolder.get(inflate, R.id.card_info);

        // mData is the list held by GenericityMuAdapter. A null entry skips all binding, and the
        // view is returned as it was inflated or recycled.
        final BillingDetailsBean.PayDetailInfo payDetailInfo = mData.get(position);
        if (payDetailInfo != null) {
            // Pay way 4 hides the status; every other pay way shows it.
            if (payDetailInfo.getPay_way() == 4) {
                pay_status.setVisibility(View.GONE);
            } else {
                pay_status.setVisibility(View.VISIBLE);
            }
            // A full-width colon is appended to the interface name.
            pay_intef_name.setText(payDetailInfo.getPay_intef_name() + "：");
            pay_amt.setText(StringUtils.formatPriceAnd(payDetailInfo.getAmt()));
            pay_date.setText(payDetailInfo.getPay_date());
            // Status 1 gives the arrived text in pink (254,170,188). Any other value gives the
            // not-arrived text in teal (84,208,190).
            pay_status.setText(payDetailInfo.getStatus() == 1 ? "已到账" : "未到账");
            pay_status.setTextColor(payDetailInfo.getStatus() == 1 ? Color.rgb(254, 170, 188)
                    : Color.rgb(84, 208, 190));
            if (!TextUtils.isEmpty(payDetailInfo.getEbank_info())) {
                ebank_info.setText(payDetailInfo.getEbank_info());
            }
            // Both values are written to the same ebank_info view, so when both are present the
            // card info, written second, is what shows.
            if (!TextUtils.isEmpty(payDetailInfo.getCard_info())) {
                ebank_info.setText(payDetailInfo.getCard_info());
            }
            // The container is shown when either value is non-empty, and collapsed with GONE when
            // both are empty.
            if (!TextUtils.isEmpty(payDetailInfo.getEbank_info())
                    ||
                    !TextUtils.isEmpty(payDetailInfo.getCard_info())) {
                ll_ebank_card_info.setVisibility(View.VISIBLE);
            } else {
                ll_ebank_card_info.setVisibility(View.GONE);
            }
        }
        return inflate;
    }

}
