/*
 * Binds one row of an ETC recharge list, showing the record's amount, to two decimals with a 元
 * suffix, and its creation time.
 */
package com.brimerio.ghy.bq.etc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.SdEtcRecharge;

import java.util.List;

public class EtcRechargeListAdapter extends GenericityMuAdapter<SdEtcRecharge> {

	public EtcRechargeListAdapter(Context context, List<SdEtcRecharge> data) {
		super(context, data);
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Only a fresh row is inflated; a recycled row is rebound in full.
			convertView=View.inflate(mContext, R.layout.item_etc_recharge, null);
		}
		TextView tv_amount=ViewHolder.get(convertView, R.id.tv_amount);
		TextView tv_create_time=ViewHolder.get(convertView, R.id.tv_create_time);
		// mData is the list given to the constructor, which the fragment fills.
		SdEtcRecharge sdEtcRecharge=mData.get(position);
		
		// A null amount leaves the field empty. setScale(2) throws if
		// more than two decimals are present.
		tv_amount.setText(sdEtcRecharge.getAmount()==null ? "" : sdEtcRecharge.getAmount().setScale(2)+"元");
		tv_create_time.setText(sdEtcRecharge.getCreateTime());
		
		return convertView;
	}

}
