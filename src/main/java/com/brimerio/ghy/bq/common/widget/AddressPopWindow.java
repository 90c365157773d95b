/*
 * Shows a two-column popup for picking a city: the left list holds DriverRegion provinces and the
 * right list holds the cities of whichever province is marked selected. setCityData stores the
 * list and fills both adapters, showAsDropDown resets the selection to the first province before
 * showing, and a province tap swaps the city adapter's data. The selected flag lives on the
 * DriverRegion objects themselves, so this class and provinceAdapter share that state through the
 * same list. A city tap reports the DriverCity through OnSelectedListener and closes the window.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.util.List;

public class AddressPopWindow {
    private final ProvinceAdapter provinceAdapter;
    private final ListView lv_province;
    private final CityAdapter cityAdapter;
    private final ListView lv_city;
    private PopupWindow addressWindow;
    /**
     * This is the same list handed to provinceAdapter, so flag changes made here or in the
     * province click handler are seen by both.
     */
    private List<DriverRegion> provinceList;

    public interface OnSelectedListener {
        void onCitySelected(DriverRegion.DriverCity city);
    }

    private OnSelectedListener mListener;

    public AddressPopWindow(Context context, int width, int height) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_select_address, null);
        lv_province = (ListView) contentView.findViewById(R.id.lv_province);
        lv_city = (ListView) contentView.findViewById(R.id.lv_city);
        addressWindow = new PopupWindow(contentView,
                width, height);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.white));
        addressWindow.setBackgroundDrawable(dw);
        // With focus and outside touches off, the popup stays open when the user touches
        // elsewhere; it closes through dismiss() or a city tap.
        addressWindow.setFocusable(false);
        addressWindow.setOutsideTouchable(false);
        // Both adapters start with null data, so the lists stay empty until setCityData is called.
        provinceAdapter = new ProvinceAdapter(context, null);
        cityAdapter = new CityAdapter(context, null);
        lv_province.setAdapter(provinceAdapter);
        lv_city.setAdapter(cityAdapter);

    }

    public void setCityData(List<DriverRegion> list) {
        this.provinceList = list;
        provinceAdapter.setData(list);
        // A null or empty list leaves the city column as it was and only refreshes the province
        // list; otherwise the first province is marked selected and its cities are shown.
        if (list != null && list.size() > 0) {
            DriverRegion provinceModel = list.get(0);
            provinceModel.setSelected(true);
            cityAdapter.setData(provinceModel.getCitys());
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        } else {
            provinceAdapter.notifyDataSetChanged();
        }
    }

    public void showAsDropDown(View anchor) {
        // Clearing every flag and re-marking the first one stops a province picked earlier from
        // carrying over: if the third province was selected last time, reopening shows the first
        // again with its cities.
        if (provinceList != null && provinceList.size() > 0) {
            for (DriverRegion provinceModel : provinceList) {
                provinceModel.setSelected(false);
            }
            provinceList.get(0).setSelected(true);
            cityAdapter.setData(provinceList.get(0).getCitys());
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        }
        addressWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return addressWindow.isShowing();
    }

    public void dismiss() {
        addressWindow.dismiss();
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        addressWindow.setOnDismissListener(listener);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    class CityAdapter extends GenericityMuAdapter<DriverRegion.DriverCity> {

        public CityAdapter(Context context, List<DriverRegion.DriverCity> datas) {
            super(context, datas);
        }

        @Override
        public View getListItemView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_city, parent, false);
            }
            final DriverRegion.DriverCity item = getItem(position);

            TextView tvProvince = ViewHolder.get(convertView, R.id.tv_city);

            tvProvince.setText(item.getShort_name());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The window is closed only when a listener is registered; without one a city
                    // tap does nothing.
                    if (mListener != null) {
                        mListener.onCitySelected(item);
                        addressWindow.dismiss();
                    }
                }
            });
            return convertView;
        }
    }

    class ProvinceAdapter extends GenericityMuAdapter<DriverRegion> {

        public ProvinceAdapter(Context context, List<DriverRegion> datas) {
            super(context, datas);
        }

        @Override
        public View getListItemView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_city, parent, false);
            }
            final DriverRegion item = getItem(position);

            TextView tvProvince = ViewHolder.get(convertView, R.id.tv_city);

            tvProvince.setText(item.getShort_name());

            // The else branch is needed because convertView is recycled and may still carry the
            // previous row's colour.
            if (item.isSelected()) {
                convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_dddddd));
            } else {
                convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f3f3f3));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<DriverRegion> dataList = getData();
                    // Compares by getId(): every other province is cleared, and the tapped one
                    // loads its cities only if it was not already selected, so re-tapping the
                    // current province leaves the city list unchanged.
                    for (DriverRegion province : dataList) {
                        if (!province.getId().equals(item.getId())) {
                            province.setSelected(false);
                        } else {
                            if (!province.isSelected()) {
                                province.setSelected(true);
                                List<DriverRegion.DriverCity> cityList = province.getCitys();
                                cityAdapter.setData(cityList);
                            }
                        }
                    }
                    // Both lists are refreshed after the loop so the highlight moves and the new
                    // city list appears together.
                    notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
