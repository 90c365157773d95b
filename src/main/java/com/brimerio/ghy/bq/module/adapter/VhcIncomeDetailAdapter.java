/*
 * Binds each VhcIncomeDetail in the base adapter's list onto a pay-order list row. It shows the
 * deal time, order number, total, paid and unpaid amounts (each followed by the yuan sign) and the
 * origin and destination cities.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.VhcIncomeDetail;

import java.util.List;

public class VhcIncomeDetailAdapter extends GenericityMuAdapter<VhcIncomeDetail>{
	private Context context;
	@SuppressWarnings("unchecked")
	public VhcIncomeDetailAdapter(Context context, List<VhcIncomeDetail> data) {
		super(context, data);
		this.context = context;
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		// The row view is reused when the list passes one back, and the layout is inflated without
		// a parent only when it passes null.
		if(convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_pay_order, null);
		}
		
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);             //接单时间
		TextView tv_no = ViewHolder.get(convertView, R.id.tv_no);                 //订单号
		TextView tv_money_all = ViewHolder.get(convertView, R.id.tv_money_all);   //订单金额
		TextView tv_money_receipt = ViewHolder.get(convertView, R.id.tv_money_receipt); //已收运费
		TextView tv_money_wait = ViewHolder.get(convertView, R.id.tv_money_wait);
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);            // 始发地
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);                //目的地
		
		
		VhcIncomeDetail order = mData.get(position);
		// A null entry skips all binding, so a reused row keeps whatever text it showed before.
		if(order != null) {
			tv_time.setText(order.getDeal_time());
			// Concatenating with an empty string always hands setText a CharSequence, whatever
			// type the order number has.
			tv_no.setText(""+order.getOrd_no());
			// The amount is printed as-is with the yuan sign appended, so 120.5 becomes "120.5元".
			tv_money_all.setText(order.getAmount()+"元");
			tv_money_receipt.setText(order.getPaid()+"元");
			tv_money_wait.setText(order.getUnpaid()+"元");
			tv_from.setText(order.getFrom_city());
			tv_to.setText(order.getTo_city());
		}

		return convertView;
	}
}
