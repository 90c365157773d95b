/*
 * Binds one row of an ETC consumption list: it reuses or inflates the row layout, fills five text
 * views from the record at the given position, and shows both money amounts to two decimals with a
 * 元 suffix.
 */
package com.brimerio.ghy.bq.etc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.SdEtcConsume;

import java.util.List;

public class EtcConsumeListAdapter extends GenericityMuAdapter<SdEtcConsume> {

	public EtcConsumeListAdapter(Context context, List<SdEtcConsume> data) {
		super(context, data);
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled row keeps its layout, and every field below is
		// overwritten.
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.item_etc_consume, null);
		}
		
		TextView tv_trans_money=ViewHolder.get(convertView, R.id.tv_trans_money);
		TextView tv_balance_money=ViewHolder.get(convertView, R.id.tv_balance_money);
		TextView tv_start_address=ViewHolder.get(convertView, R.id.tv_start_address);
		TextView tv_end_address=ViewHolder.get(convertView, R.id.tv_end_address);
		TextView tv_consumption_time=ViewHolder.get(convertView, R.id.tv_consumption_time);
		
		SdEtcConsume sdEtcConsume=mData.get(position);
		
		// Money fields may be null, and then the view is cleared. Because convertView is
		// reused, it would otherwise show the previous row's value.
		if(sdEtcConsume.getTransMoney()!=null){
			// setScale(2) without a rounding mode pads, so 12.5 shows as 12.50元, but it throws
			// ArithmeticException for a value such as 1.234.
			tv_trans_money.setText(sdEtcConsume.getTransMoney().setScale(2)+"元");
		}else{
			tv_trans_money.setText("");
		}
		
		if(sdEtcConsume.getBalanceMoney()!=null){
			tv_balance_money.setText(sdEtcConsume.getBalanceMoney().setScale(2)+"元");
		}else{
			tv_balance_money.setText("");
		}
		
		// These three fields are set on every call, which replaces text left from the row this
		// view showed before.
		tv_start_address.setText(sdEtcConsume.getStartAddress());
		tv_end_address.setText(sdEtcConsume.getEndAddress());
		tv_consumption_time.setText(sdEtcConsume.getConsumptionTime());
		
		return convertView;
	}

}
