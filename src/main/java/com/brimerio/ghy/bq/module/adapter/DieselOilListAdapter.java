/*
 * Lists fuel stations with name, distance, address, fuel type and price, plus an icon for type "1"
 * stations. Tapping a row routes type "1" stations to OilGuideAct with coordinates. Any other
 * station goes to whatever app handles a geo query for its address and name. A fast-click guard
 * drops repeat taps.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.Oil.OilGuideAct;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.OilItem;

import java.util.List;

public class DieselOilListAdapter extends GenericityMuAdapter<OilItem> {

    public DieselOilListAdapter(Context context, List<OilItem> data) {
        super(context, data);
    }

    @Override
    public View getListItemView(int position, View convertView, ViewGroup parent) {
        // An existing view is reused. Children are found through the shared ViewHolder utility.
        View inflate = convertView;
        if (inflate == null) {
            inflate = View.inflate(mContext, R.layout.oil_list_item, null);
        }

        TextView tv_name = ViewHolder.get(inflate, R.id.tv_name);
        TextView tv_distc = ViewHolder.get(inflate, R.id.tv_distc);
        TextView tv_dieseloil_price = ViewHolder.get(inflate, R.id.tv_dieseloil_price);
        TextView tv_address = ViewHolder.get(inflate, R.id.tv_address);
        TextView oil_type = ViewHolder.get(inflate, R.id.oil_type);
        ImageView hui = ViewHolder.get(inflate, R.id.hui);

        final OilItem oilItem = mData.get(position);

        if (oilItem != null) {
            if (!TextUtils.isEmpty(oilItem.getDieseloil_price())) {
                // The price string is split on colons. Example: "0#:7.50" puts "0#" in oil_type
                // and shows "7.50". A plain "0#" fills only oil_type and hides the price view.
                String[] data = oilItem.getDieseloil_price().split(":");
                if (data.length == 1) {
                    oil_type.setText(data[0]);
                    tv_dieseloil_price.setVisibility(View.GONE);
                } else {
                    oil_type.setText(data[0]);
                    tv_dieseloil_price.setVisibility(View.VISIBLE);
                    tv_dieseloil_price.setText(data[1]);
                }
            } else {
                // With no price string, both views get the no-information text.
                tv_dieseloil_price.setText("暂无信息");
                oil_type.setText("暂无信息");
            }

            // Only a type of exactly "1" shows the hui icon; empty or other values hide it.
            if (!TextUtils.isEmpty(oilItem.getType()) && oilItem.getType().equals("1"))
                hui.setVisibility(View.VISIBLE);
            else
                hui.setVisibility(View.GONE);

            tv_name.setText(oilItem.getName());
            tv_distc.setText(oilItem.getDistc());
            tv_address.setText(oilItem.getAddress());
        }

        // The listener is replaced on every bind, so it always acts on this position's item.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String type = oilItem.getType();
                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    Intent intent = new Intent(mContext, OilGuideAct.class);
                    // The location is passed as "lat,lon" and the zone name as the address
                    // followed by the name.
                    intent.putExtra("location", oilItem.getLat() + "," + oilItem.getLon());
                    intent.putExtra("zoneName", oilItem.getAddress() + oilItem.getName());
                    mContext.startActivity(intent);
                } else {
                    try {
                        // The 0,0 centre with a q parameter asks a map app to search the encoded
                        // address and name.
                        Uri mUri = Uri.parse("geo:0,0?q=" + Uri.encode(oilItem.getAddress() + oilItem.getName()));
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        mContext.startActivity(mIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext,
                                "您暂未安装地图服务,请安装百度地图或高德地图", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return inflate;
    }
}
