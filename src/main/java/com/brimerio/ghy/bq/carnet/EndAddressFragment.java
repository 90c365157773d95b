/*
 * Shows a two-pane picker for trip end cities: provinces on the left and, on the right, the cities
 * of the chosen province, each with an end mark and a return ("back") mark. initView builds both
 * lists and the two select-all boxes. setCityData must be called after it, since it fills the
 * adapters created there and wires the row listeners. Province clicks swap the city list, and the
 * city and select-all handlers change the DriverCity flags in place and then redraw. Every handler
 * here keeps the rule that a city marked for the return trip is also marked as an end.
 */
package com.brimerio.ghy.bq.carnet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.carnet.adapter.CountrySelectAdapter;
import com.brimerio.ghy.bq.carnet.adapter.ProvinceSelectAdapter;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.util.List;

public class EndAddressFragment extends BaseFragment
{
    private ListView lv_city;
    private ListView lv_country;
    private CheckBox city_select_all;
    private CheckBox city_select_back_all;
    private ProvinceSelectAdapter provinceSelectAdapter;
    private CountrySelectAdapter countrySelectAdapter;
    private List<DriverRegion> provinceList;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_end_address, null);
        lv_city = (ListView) view.findViewById(R.id.lv_city);
        lv_country = (ListView) view.findViewById(R.id.lv_country);
        city_select_all = (CheckBox) view.findViewById(R.id.city_select_all);
        city_select_back_all = (CheckBox) view.findViewById(R.id.city_select_back_all);
        // Built with the current provinceList; setCityData later gives this adapter the real list
        // through setData.
        provinceSelectAdapter = new ProvinceSelectAdapter(getActivity(),provinceList);
        lv_city.setAdapter(provinceSelectAdapter);
        // Starts with no cities; the right pane is filled by setCityData and by province clicks.
        countrySelectAdapter= new CountrySelectAdapter(getActivity(),null);
        // Turns on the per-city return-trip mark, which the start picker does not set.
        countrySelectAdapter.setShowBack(true);
        lv_country.setAdapter(countrySelectAdapter);
        city_select_all.setOnCheckedChangeListener(selectAllListener);
        city_select_back_all.setOnCheckedChangeListener(selectBackAllListener);

        return view;
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void initData()
    {

    }

    /**
     * Select-all for ends acts only on the cities now shown, that is, the selected province.
     * Unchecking also clears the return mark, so no city keeps a return without an end.
     */
    private CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<DriverRegion.DriverCity> data = countrySelectAdapter.getData();
            for(DriverRegion.DriverCity city : data){
                if(isChecked){
                    city.setSelectEnd(true);
                }else{
                    city.setSelectEnd(false);
                    city.setSelectBack(false);
                }
            }
            countrySelectAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Checking adds the return mark only to cities already chosen as ends. For example, with city
     * A as an end and city B not, only A gets the return mark. Unchecking clears the return mark
     * on every shown city but leaves the end marks.
     */
    private CompoundButton.OnCheckedChangeListener selectBackAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            List<DriverRegion.DriverCity> data = countrySelectAdapter.getData();
            for(DriverRegion.DriverCity city : data){
                if(isChecked && city.isSelectEnd()){
                    city.setSelectBack(true);
                }else if(!isChecked){
                    city.setSelectBack(false);
                }
            }
            countrySelectAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Precondition: initView has run, because both adapters are created there. The first
     * province's cities are shown at once so the right pane is not blank. A null or empty list
     * leaves that pane as it was.
     */
    public void setCityData(List<DriverRegion> dataList) {
        this.provinceList = dataList;
        provinceSelectAdapter.setData(provinceList);
        provinceSelectAdapter.notifyDataSetChanged();
        if(provinceList!= null && provinceList.size()>0){
            countrySelectAdapter.setData(provinceList.get(0).getCitys());
            countrySelectAdapter.notifyDataSetChanged();
        }

        // 点击省份 刷新右边城市界面
        provinceSelectAdapter.setOnItemCheckedListener(new ProvinceSelectAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(DriverRegion item) {
                // Clicking the province that is already selected does nothing. Otherwise the loop
                // compares by reference, so only the clicked object is marked and every other
                // province is cleared, giving one selected province at a time.
                if(item.isSelected()){
                    return ;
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
        countrySelectAdapter.setOnCheckedChangedListener(new CountrySelectAdapter.OnCheckedChangedListener() {
            @Override
            public void onChecked(DriverRegion.DriverCity item, boolean isChecked) {
                // Matches by id rather than by reference. Unchecking an end also drops that city's
                // return mark.
                List<DriverRegion.DriverCity> data = countrySelectAdapter.getData();
                for(DriverRegion.DriverCity city : data){
                    if(isChecked) {
                         if (city.getId().equals(item.getId())) {
                             city.setSelectEnd(true);
                          }
                    }else{
                        if (city.getId().equals(item.getId())) {
                            city.setSelectEnd(false);
                            city.setSelectBack(false);
                        }
                    }
                }
                countrySelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBackChecked(DriverRegion.DriverCity item, boolean isChecked) {
                // Checking a return also marks the city as an end, since a return needs an end.
                // Unchecking the return leaves the end mark as it is.
                List<DriverRegion.DriverCity> data = countrySelectAdapter.getData();
                for(DriverRegion.DriverCity city : data){
                    if(isChecked) {
                        if (city.getId().equals(item.getId())) {
                            city.setSelectBack(true);
                            city.setSelectEnd(true);
                        }
                    }else{
                        if (city.getId().equals(item.getId())) {
                            city.setSelectBack(false);
                        }
                    }
                }
                countrySelectAdapter.notifyDataSetChanged();
            }
        });
    }
}
