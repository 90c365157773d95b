/*
 * Lists wallet payees by card user, each row with a withdraw button that passes its position to
 * MyWalletWithDrawInterface.withDraw. Rows are recycled through a Holder kept as the view's tag.
 */
package com.brimerio.ghy.bq.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.bean.MyWalletListBean;
import com.brimerio.ghy.bq.interfaces.MyWalletWithDrawInterface;

import java.util.List;

/**
 * Description:我的钱包列表的适配器
 */
public class MyWalletListAdapter extends BaseAdapter{

    private Context mContext;
    private List<MyWalletListBean> mWalletList;
    private MyWalletWithDrawInterface mWithDrawInterface;

    public MyWalletListAdapter(Context mContext,List<MyWalletListBean> walletList,MyWalletWithDrawInterface withDrawInterface) {
        this.mContext= mContext;
        this.mWalletList = walletList;
        this.mWithDrawInterface = withDrawInterface;
    }

    @Override
    public int getCount() {
        return mWalletList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWalletList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // The widgets are looked up only when a row is first inflated; a reused row returns its
        // Holder from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_wallet_list,null,false);
            holder.payeeTv = (TextView) convertView.findViewById(R.id.item_my_wallet_list_payee_tv);
            holder.withdrawTv = (TextView) convertView.findViewById(R.id.item_my_wallet_list_withdrawal_tv);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        // The label is the payee string resource followed by card_user; a null card_user is shown
        // as "null".
        holder.payeeTv.setText(mContext.getResources().getString(R.string.payee)+mWalletList.get(position).getCard_user());
        // A new listener replaces the old one on every bind and captures the current position, so
        // a recycled row reports the payee it shows now.
        holder.withdrawTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWithDrawInterface.withDraw(position);
            }
        });
        return convertView;
    }

    /**
     * Widgets of one wallet row, found once and stored as its tag.
     */
    class Holder {
        private TextView payeeTv;
        private TextView withdrawTv;
    }
}
