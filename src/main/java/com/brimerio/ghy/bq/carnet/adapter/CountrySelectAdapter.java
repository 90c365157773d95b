/*
 * A row adapter for choosing cities, driven by a show-back flag that switches it between a
 * single-checkbox mode and a two-checkbox mode. In single mode each row shows the city name and
 * one checkbox bound to the item's start selection. In two mode the same checkbox is bound to the
 * end selection and a second checkbox to the back selection. Toggles are not written into the item
 * here; they are forwarded to the one registered OnCheckedChangedListener, which owns the
 * selection state and must update the items so that rebinding shows the new values.
 */
package com.brimerio.ghy.bq.carnet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.util.List;

public class CountrySelectAdapter extends GenericityMuAdapter<DriverRegion.DriverCity>
{
    /**
     * Single receiver for every row's checkbox events; when null, toggles still change the boxes
     * on screen but nobody is told.
     */
    private OnCheckedChangedListener mListener;
    /**
     * Read on every bind, so a change only shows on rows bound after it is set.
     */
    private boolean isShowBack;

    public boolean isShowBack()
    {
        return isShowBack;
    }

    public void setShowBack(boolean showBack)
    {
        isShowBack = showBack;
    }

    public CountrySelectAdapter(Context mContext, List<DriverRegion.DriverCity> mList)
    {
        super(mContext, mList);

    }

    @Override
    public View getListItemView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflating with parent and false gives the row its layout params from the list
            // without adding it, because the list attaches the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_new_accedit_item_country, parent,false);
        }
        TextView city = (TextView) ViewHolder.get(convertView, R.id.city);
        final CheckBox city_select = (CheckBox) ViewHolder.get(convertView, R.id.city_select);
        final CheckBox city_select_back = (CheckBox) ViewHolder.get(convertView, R.id.city_select_back);

        // The base getItem returns an untyped object, hence the cast back to the city type this
        // adapter was built with.
        final DriverRegion.DriverCity item = (DriverRegion.DriverCity) getItem(position);

        city.setText(item.getName());

        // Both branches set visibility, listeners and checked state, because a recycled row may
        // carry the other mode's settings from its previous item.
        if (!isShowBack){
            city_select_back.setVisibility(View.GONE);           //返程不可见
            // Listeners are detached before setChecked so that restoring a recycled row's state
            // does not fire the previous item's listener and report a false toggle for it.
            city_select_back.setOnCheckedChangeListener(null);
            city_select.setOnCheckedChangeListener(null);
            // In single mode the checkbox mirrors isSelectStart, but in two mode the same checkbox
            // mirrors isSelectEnd; both report through onChecked, so the listener must know the
            // current mode to interpret it.
            city_select.setChecked(item.isSelectStart());
            city_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked)
                {
                    if (mListener != null)
                        mListener.onChecked(item, isChecked);
                }
            });
        }else {
            city_select_back.setVisibility(View.VISIBLE); //返程可见
            city_select_back.setOnCheckedChangeListener(null);
            city_select.setOnCheckedChangeListener(null);
            city_select.setChecked(item.isSelectEnd());
            city_select_back.setChecked(item.isSelectBack());

            city_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked)
                {
                    if (mListener != null)
                        mListener.onChecked(item, isChecked);
                }
            });
            // The back checkbox is the only source of onBackChecked calls, so they can only occur
            // while show-back is on.
            city_select_back.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (mListener != null)
                        mListener.onBackChecked(item, isChecked);
                }
            });
        }

        return convertView;
    }

    /**
     * Callbacks carry the bound item and the new checked state, not the position, so the receiver
     * updates the entity directly.
     */
    public interface OnCheckedChangedListener
    {
        void onChecked(DriverRegion.DriverCity item, boolean isChecked);
        void onBackChecked(DriverRegion.DriverCity item, boolean isChecked);
    }

    /**
     * Gives an empty onBackChecked, so callers that only use single mode implement just onChecked.
     */
    public abstract static class SimpleCheckedChangedListener implements OnCheckedChangedListener {
        public void onBackChecked(DriverRegion.DriverCity item, boolean isChecked){

        }
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener)
    {
        this.mListener = listener;
    }
}
