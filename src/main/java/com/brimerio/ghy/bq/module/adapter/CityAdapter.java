/*
 * Lists provinces or cities with a checkbox and records the checked ones in a map from item id to
 * name. That map lives in the adapter, not in the views, so checks survive row recycling: each
 * bind sets the checkbox from the map. Type 1 allows one selection at a time, and any other type
 * allows several. Callers read the result through getMap.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.entity.ProvinceAndCity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<ProvinceAndCity> list;
    private int type;


    /**
     * Keys are item ids and values are item names; a key's presence is what marks a row as
     * checked.
     */
    private Map<String, Object> selectMap;

    public CityAdapter(Context context, List<ProvinceAndCity> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        selectMap = new HashMap<String, Object>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are reused through the holder stored in the view's tag, so views are looked up
        // only once per inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
            holder = new ViewHolder();
            holder.setView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(list.get(position).getName());
        holder.cb_check.setOnCheckedChangeListener(null);
        if (selectMap.containsKey(list.get(position).getId())) {
            holder.cb_check.setChecked(true);
        } else {
            holder.cb_check.setChecked(false);
        }
        // The listener is replaced on each bind; the old listener is detached before setChecked
        // above, so it cannot fire for the previous item's position.
        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Type 1 resets the map to this item alone before isChecked is read. On an
                // uncheck, the else branch then removes it, leaving the map empty.
                if (type == 1) {
                    selectMap.clear();
                    selectMap.put(list.get(position).getId(), list.get(position).getName());
                }
                if (isChecked) {
                    // Example: in type 1 with A checked, tapping B turns the map from {A} into
                    // {B}, and the refresh rebinds A's row as unchecked.
                    if (type == 1) {
                        selectMap.clear();
                        selectMap.put(list.get(position).getId(), list.get(position).getName());
                        // The refresh is needed because other visible rows still show their old
                        // checks until they are rebound from the map.
                        notifyDataSetChanged();
                    } else {
                        // Other types add to the selection, so several ids can be present at once.
                        selectMap.put(list.get(position).getId(), list.get(position).getName());
                    }
                } else {
                    if (selectMap.containsKey(list.get(position).getId()))
                        selectMap.remove(list.get(position).getId());
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the live map, not a copy, so it reflects later taps.
     */
    public Map<String, Object> getMap() {
        return selectMap;
    }

    public static class ViewHolder {
        private TextView name;
        private CheckBox cb_check;

        void setView(View view) {
            name = (TextView) view.findViewById(R.id.name);
            cb_check = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }

}
