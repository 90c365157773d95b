/*
 * Lists payees with a radio button on each row so the user can mark one as the default, reporting
 * the position through ModifyPayeeDefaultInterface.choose. The choice is held in each
 * MyWalletListBean's choose flag, and each bind mirrors that flag onto the button. The isChoose
 * field is raised by a touch-down and lowered on every bind. Because of this, the check-change
 * listener rewrites the flags only after a real tap, and setChecked calls made while rows are
 * being bound leave them alone.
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
import com.brimerio.ghy.bq.interfaces.ModifyPayeeDefaultInterface;

import java.util.List;

/**
 * Description:设置默认收款人的适配器
 */
public class ModifyPayeeDefaultAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyWalletListBean> payeeList;
    /**
     * Raised by a touch-down on any row's radio button and lowered again by the next getView; all
     * rows share this single flag.
     */
    private boolean isChoose = false;
    private ModifyPayeeDefaultInterface mDefaultInterface;

    public ModifyPayeeDefaultAdapter(Context mContext,List<MyWalletListBean> payeeList,ModifyPayeeDefaultInterface defaultInterface) {
        this.mContext = mContext;
        this.payeeList = payeeList;
        this.mDefaultInterface = defaultInterface;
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
        // Views are reused: a Holder caching the row widgets is created only for a newly inflated
        // row and read back from the tag otherwise.
        if(convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_modify_payee_default,null,false);
            holder.bankLogoIma = (ImageView) convertView.findViewById(R.id.item_modify_payee_default_logo_ima);
            holder.payeeTv = (TextView) convertView.findViewById(R.id.item_modify_payee_default_tv);
            holder.bankNameTv = (TextView) convertView.findViewById(R.id.item_modify_payee_default_bank_name_tv);
            holder.bankNoTv = (TextView) convertView.findViewById(R.id.item_modify_payee_default_bank_no_tv);
            holder.bankAddressTv = (TextView) convertView.findViewById(R.id.item_modify_payee_default_bank_address_tv);
            holder.monthlyIncome = (TextView) convertView.findViewById(R.id.item_modify_payee_default_monthly_income_tv);
            holder.totalIncome = (TextView) convertView.findViewById(R.id.item_modify_payee_default_total_income_tv);
            holder.chooseDefaultRb = (RadioButton) convertView.findViewById(R.id.item_modify_payee_default_rb);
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
        // Two spaces separate province and city and one space precedes bank_name; any null part is
        // printed as "null".
        holder.bankAddressTv.setText(payeeList.get(position).getProvince()+"  "+payeeList.get(position).getCity()+" "+payeeList.get(position).getBank_name());
        // The income fields are fixed placeholders, the label plus "--".
        holder.monthlyIncome.setText(mContext.getString(R.string.monthly_income)+"--");
        holder.totalIncome.setText(mContext.getString(R.string.total_income)+"--");
        // The flag is lowered before setChecked because a reused button may still hold the
        // previous bind's listener, which setChecked would trigger. With the flag down, that stale
        // call leaves the beans untouched.
        if(payeeList.get(position).isChoose()) {
            isChoose = false;
            holder.chooseDefaultRb.setChecked(true);
        }else {
            isChoose = false;
            holder.chooseDefaultRb.setChecked(false);
        }

        // The tag carries the position the row shows now, and the listener reads it, so a reused
        // button never reports an outdated row.
        holder.chooseDefaultRb.setTag(position);
        holder.chooseDefaultRb.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only the touch-down raises the flag; the other touch events leave it as it is.
                if(MotionEvent.ACTION_DOWN == event.getAction()) {
                    isChoose = true;
                }
                // The touch is not consumed, so the button still checks itself and fires the
                // listener below.
                return false;
            }
        });
        holder.chooseDefaultRb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After a tap, all beans are cleared and only the tapped position takes isChecked,
                // so at most one payee is chosen. The list is then redrawn from the flags and the
                // callback receives the tapped position.
                if(isChoose) {
                    for(int i = 0; i < payeeList.size(); i++) {
                        payeeList.get(i).setChoose(false);
                    }
                    int pos = (int) buttonView.getTag();
                    payeeList.get(pos).setChoose(isChecked);
                    notifyDataSetChanged();
                    mDefaultInterface.choose(pos);
                }
            }
        });
        return convertView;
    }

    /**
     * Row widgets cached once per inflated view and kept as its tag.
     */
    class Holder {
        private ImageView bankLogoIma; //银行图标
        private TextView payeeTv; //收款人
        private TextView bankNameTv; //银行名称
        private TextView bankNoTv; //银行卡号
        private TextView bankAddressTv; //银行地址
        private TextView monthlyIncome; //月收益
        private TextView totalIncome; //累计收益
        private RadioButton chooseDefaultRb; //选中按钮
    }
}
