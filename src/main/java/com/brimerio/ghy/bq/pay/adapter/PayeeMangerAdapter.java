/*
 * Shows a display-only list of payees: each row has the bank logo, payee, bank name, full card
 * number, address, placeholder incomes and a default label. None of the rows react to input. Each
 * bind copies the fields of one MyWalletListBean onto a recycled row. The list is kept as the
 * caller's own reference, so changes to it appear once the adapter is told the data changed.
 */
package com.brimerio.ghy.bq.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.bean.MyWalletListBean;

import java.util.List;

/**
 * Description:收款人管理的适配器
 */
public class PayeeMangerAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyWalletListBean> payeeList;

    public PayeeMangerAdapter(Context mContext,List<MyWalletListBean> payeeList) {
        this.mContext = mContext;
        this.payeeList = payeeList;
    }

    @Override
    public int getCount() {
        return payeeList.size();
    }

    @Override
    public Object getItem(int position) {
        return payeeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A Holder is built only for a newly inflated row and is otherwise read back from the tag,
        // so every widget below is rewritten on each bind.
        if(convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payee_manager,null,false);
            holder.bankLogoIma = (ImageView) convertView.findViewById(R.id.item_payee_manager_logo_ima);
            holder.payeeTv = (TextView) convertView.findViewById(R.id.item_payee_manager_tv);
            holder.bankNameTv = (TextView) convertView.findViewById(R.id.item_payee_manager_bank_name_tv);
            holder.bankNoTv = (TextView) convertView.findViewById(R.id.item_payee_manager_bank_no_tv);
            holder.bankAddressTv = (TextView) convertView.findViewById(R.id.item_payee_manager_bank_address_tv);
            holder.monthlyIncome = (TextView) convertView.findViewById(R.id.item_payee_manager_monthly_income_tv);
            holder.totalIncome = (TextView) convertView.findViewById(R.id.item_payee_manager_total_income_tv);
            holder.defaultTv = (TextView) convertView.findViewById(R.id.item_payee_manager_default_tv);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        String bankLogo = payeeList.get(position).getBank_icon();
        // An empty string loads a null model and a null icon goes to Glide as is. Either way the
        // view is cleared, so a recycled row does not keep the previous logo.
        if(!"".equals(bankLogo)) {
            Glide.with(mContext).load(bankLogo).into(holder.bankLogoIma);
        }else {
            Glide.with(mContext).load((String) null).into(holder.bankLogoIma);
        }
        holder.payeeTv.setText(mContext.getString(R.string.payee)+payeeList.get(position).getCard_user());
        holder.bankNameTv.setText(payeeList.get(position).getBank());
        // The card number is shown in full here, unmasked, unlike the rows built by
        // BankListAdapter.
        holder.bankNoTv.setText(payeeList.get(position).getCard_no());
        // Province and city are separated by two spaces, then one space before bank_name; a null
        // part shows as "null".
        holder.bankAddressTv.setText(payeeList.get(position).getProvince()+"  "+payeeList.get(position).getCity()+" "+payeeList.get(position).getBank_name());
        holder.monthlyIncome.setText(mContext.getString(R.string.monthly_income)+"--");
        // Both income fields show their label with the "--" placeholder whatever the payee.
        holder.totalIncome.setText(mContext.getString(R.string.total_income)+"--");
        // Only the exact string "1" marks the default payee. "1".equals is false for null, so a
        // missing value hides the label. Both branches set the visibility, because a recycled row
        // may still show the label from its previous payee.
        if  ("1".equals(payeeList.get(position).getChecked())){
            holder.defaultTv.setVisibility(View.VISIBLE) ;
        }else{
            holder.defaultTv.setVisibility(View.GONE) ;
        }
        return convertView;
    }

    /**
     * Widgets of one payee row, cached once per inflated view.
     */
    class Holder {
        private ImageView bankLogoIma; //银行图标
        private TextView payeeTv; //收款人
        private TextView bankNameTv; //银行名称
        private TextView bankNoTv; //银行卡号
        private TextView bankAddressTv; //银行地址
        private TextView monthlyIncome; //月收益
        private TextView totalIncome; //累计收益
        private TextView defaultTv; //默认标识
    }
}
