/*
 * Shows the picker for a trip's start city: provinces on the left and the chosen province's cities
 * on the right. setCityData must follow initView, since it fills the adapters built there and
 * wires the row listeners. Unlike the end picker, the start mark is managed across all provinces
 * at once. When the host is AddNewAccreditLineActivity2, the chosen city is also passed to that
 * activity.
 */
package com.brimerio.ghy.bq.carnet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.carnet.adapter.CountrySelectAdapter;
import com.brimerio.ghy.bq.carnet.adapter.ProvinceSelectAdapter;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.util.List;

public class StartAddressFragment extends BaseFragment{

    private ListView lv_city;
    private ListView lv_country;
    private ProvinceSelectAdapter provinceSelectAdapter;
    private CountrySelectAdapter countrySelectAdapter;
    private List<DriverRegion> provinceList;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_start_address, null);
        lv_city = (ListView) view.findViewById(R.id.lv_city);
        provinceSelectAdapter = new ProvinceSelectAdapter(getActivity(),provinceList);
        lv_city.setAdapter(provinceSelectAdapter);

        lv_country = (ListView) view.findViewById(R.id.lv_country);
        countrySelectAdapter= new CountrySelectAdapter(getActivity(),null);
        lv_country.setAdapter(countrySelectAdapter);
        return view;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {

    }

    /**
     * Shows the first province's cities right away. A null or empty list leaves the right pane
     * unchanged.
     */
    public void setCityData(List<DriverRegion> dataList) {
        this.provinceList = dataList;
        provinceSelectAdapter.setData(dataList);
        provinceSelectAdapter.notifyDataSetChanged();
        if(provinceList!= null && provinceList.size()>0){
            countrySelectAdapter.setData(provinceList.get(0).getCitys());
            countrySelectAdapter.notifyDataSetChanged();
        }
        // 点击省份 刷新右边城市界面
        provinceSelectAdapter.setOnItemCheckedListener(new ProvinceSelectAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(DriverRegion item) {
                // Clicking the selected province again does nothing. Otherwise the selection moves
                // to the clicked object, matched by reference, and its cities replace the right
                // pane.
                if(item.isSelected()){
                    // 再次点击省份
                }else{
                    for(DriverRegion region : provinceList){
                        if(region==item){
                            region.setSelected(true);
                            countrySelectAdapter.setData(item.getCitys());
                            countrySelectAdapter.notifyDataSetChanged();
                        }else{
                            region.setSelected(false);
                        }
                    }
                    provinceSelectAdapter.notifyDataSetChanged();
                }
            }
        });
        // 选中 具体城市
        countrySelectAdapter.setOnCheckedChangedListener(new CountrySelectAdapter.SimpleCheckedChangedListener() {
            @Override
            public void onChecked(DriverRegion.DriverCity item, boolean isChecked) {

                // isChecked is not read, so any check event makes this city the start. The loop
                // walks every province, not just the one shown, so a start picked earlier in
                // another province is cleared and only cities whose id matches stay marked.
                for (DriverRegion province : provinceList) {
                    for (DriverRegion.DriverCity city : province.getCitys()) {
                            if (city.getId().equals(item.getId())) {
                                city.setSelectStart(true);
                                // 传给 添加授权的第2部页面
                                if (getActivity() instanceof AddNewAccreditLineActivity2) {
                                    AddNewAccreditLineActivity2 activity = (AddNewAccreditLineActivity2) getActivity();
                                    activity.setSelectStartAddr(item);
                                }
                            } else {
                                city.setSelectStart(false);
                            }
                    }
                }
                countrySelectAdapter.notifyDataSetChanged();
            }
        });
    }
}
