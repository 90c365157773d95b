/*
 * Lists payees with a radio button on each row and lets the user pick one, reporting the picked
 * position through ChangePayeeInterface.choose. The picked state lives in each MyWalletListBean's
 * choose flag, and getView copies it onto the radio button. The shared isChoose field is raised
 * only by a touch-down on a radio button and lowered on every bind. It separates user taps from
 * the setChecked calls made while binding, so only a real tap rewrites the selection.
 */
package com.brimerio.ghy.bq.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.bean.MyWalletListBean;
import com.brimerio.ghy.bq.interfaces.ChangePayeeInterface;

import java.util.List;

/**
 * Description:切换收款人的适配器
 */
public class ChangePayeeAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyWalletListBean> payeeList;
    /**
     * True only between a touch-down on a radio button and the next getView call; one flag is
     * shared by all rows.
     */
    private boolean isChoose = false;
    private ChangePayeeInterface mChangePayeeInterface;

    public ChangePayeeAdapter(Context mContext,List<MyWalletListBean> payeeList,ChangePayeeInterface changePayeeInterface) {
        this.mContext = mContext;
        this.payeeList = payeeList;
        this.mChangePayeeInterface = changePayeeInterface;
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
        // Rows are recycled: the widgets are found once per inflated view and kept in a Holder
        // tag, so every field below must be set again on every bind.
        if(convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_change_payee,null,false);
            holder.bankLogoIma = (ImageView) convertView.findViewById(R.id.item_change_payee_logo_ima);
            holder.payeeTv = (TextView) convertView.findViewById(R.id.item_change_payee_tv);
            holder.bankNameTv = (TextView) convertView.findViewById(R.id.item_change_payee_bank_name_tv);
            holder.bankNoTv = (TextView) convertView.findViewById(R.id.item_change_payee_bank_no_tv);
            holder.bankAddressTv = (TextView) convertView.findViewById(R.id.item_change_payee_bank_address_tv);
            holder.monthlyIncome = (TextView) convertView.findViewById(R.id.item_change_payee_monthly_income_tv);
            holder.totalIncome = (TextView) convertView.findViewById(R.id.item_change_payee_total_income_tv);
            holder.changePayeeRb = (RadioButton) convertView.findViewById(R.id.item_change_payee_rb);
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
        holder.bankNoTv.setText(payeeList.get(position).getCard_no());
        // Parts are joined with two spaces and then one; a null province, city or bank_name
        // appears as the text "null".
        holder.bankAddressTv.setText(payeeList.get(position).getProvince()+"  "+payeeList.get(position).getCity()+" "+payeeList.get(position).getBank_name());
        // Both income fields always show their label followed by the "--" placeholder.
        holder.monthlyIncome.setText(mContext.getString(R.string.monthly_income)+"--");
        holder.totalIncome.setText(mContext.getString(R.string.total_income)+"--");
        // isChoose is lowered before setChecked because a recycled button still carries the
        // listener from its previous bind, and changing its state would fire that listener. With
        // the flag down, that listener does nothing.
        if(payeeList.get(position).isChoose()) {
            isChoose = false;
            holder.changePayeeRb.setChecked(true);
        }else {
            isChoose = false;
            holder.changePayeeRb.setChecked(false);
        }
        // The listener reads the position back from this tag, so a recycled button reports the row
        // it shows now, not the row it was first created for.
        holder.changePayeeRb.setTag(position);
        holder.changePayeeRb.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down marks the coming check change as a user tap.
                if(MotionEvent.ACTION_DOWN == event.getAction()) {
                    isChoose = true;
                }
                // Returning false lets the radio button handle the touch as usual, so its check
                // change follows with the flag raised.
                return false;
            }
        });
        holder.changePayeeRb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On a user tap the selection becomes exclusive: every bean is unchecked, then the
                // tapped one takes isChecked. notifyDataSetChanged has every button redrawn from
                // these flags, and then the callback receives the position.
                if(isChoose) {
                    for(int i = 0; i < payeeList.size(); i++) {
                        payeeList.get(i).setChoose(false);
                    }
                    int pos = (int) buttonView.getTag();
                    payeeList.get(pos).setChoose(isChecked);
                    notifyDataSetChanged();
                    mChangePayeeInterface.choose(pos);
                }
            }
        });
        return convertView;
    }

    /**
     * Widgets of one inflated row, stored as that row's tag.
     */
    class Holder {
        private ImageView bankLogoIma; //银行图标
        private TextView payeeTv; //收款人
        private TextView bankNameTv; //银行名称
        private TextView bankNoTv; //银行卡号
        private TextView bankAddressTv; //银行地址
        private TextView monthlyIncome; //月收益
        private TextView totalIncome; //累计收益
        private RadioButton changePayeeRb;//选中按钮
    }
}
