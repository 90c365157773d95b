/*
 * Binds province-level regions as plain rows whose background marks the selected one, and reports
 * taps to one listener. The adapter never changes selection itself: the listener must update
 * isSelected on the items and refresh the list for the highlight to move.
 */
package com.brimerio.ghy.bq.carnet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.util.List;

public class ProvinceSelectAdapter extends GenericityMuAdapter<DriverRegion>
{
    /**
     * When null, taps on rows are ignored.
     */
    private OnItemCheckedListener mListener;

    public ProvinceSelectAdapter(Context mContext, List<DriverRegion> mList)
    {
        super(mContext, mList);
    }

    @Override
    public View getListItemView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_new_accedit_city, parent,false);
        }
        final DriverRegion item = (DriverRegion) getItem(position);
        TextView city = (TextView) ViewHolder.get(convertView, R.id.city);
        city.setText(item.getName());
        // Both colours are set explicitly because recycled rows would otherwise keep the grey
        // highlight from a previously selected item.
        if (item.isSelected())
            convertView.setBackgroundColor(Color.parseColor("#e1e1e1"));
        else
            convertView.setBackgroundColor(Color.WHITE);

        // The click listener is replaced on each bind so it always captures the item now shown in
        // the recycled row.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.onItemChecked(item);
                }
            }
        });

        return convertView;
    }

    public interface OnItemCheckedListener
    {
        void onItemChecked(DriverRegion item);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener)
    {
        this.mListener=listener;
    }
}
