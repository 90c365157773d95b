/*
 * Shows a two-column province and city picker and returns the choice to the caller. initData loads
 * all regions in one request, setList splits them into provinces and cities, and changeCity fills
 * the city column with cities whose code prefix matches the chosen province. The selection lives
 * in CityAdapter's map of code to name. On save it is packed into the result extras "city" and
 * "code" with result code 101: one pair in SINGLE mode, or comma-joined lists in MULT mode.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.ProvinceAndCity;
import com.brimerio.ghy.bq.module.adapter.CityAdapter;
import com.brimerio.ghy.bq.module.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChoseFind extends BaseActivity {
    /**
     * Mode values compared against the launching intent's "type" extra; any other value makes the
     * save button do nothing.
     */
    public static int SINGLE = 1;
    public static int MULT = 2;

    /**
     * Raw reply from the region request, with provinces and cities mixed together.
     */
    private List<com.brimerio.ghy.bq.entity.ProvinceAndCity> list;
    private ListView province;
    private ListView city;
    private ProvinceAdapter provinceAdapter;
    private List<ProvinceAndCity> province_list;
    /**
     * This is the same list object handed to CityAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<ProvinceAndCity> currentCity;
    private CityAdapter cityAdapter;
    private List<ProvinceAndCity> city_list;
    private int type;
    private ImageView tv_title_bar_cancel;
    private TextView tv_title_bar_title;
    private TextView tv_title_bar_save;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.chose_find);
    }

    @Override
    public void initUI() {
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setOnClickListener(this);
        tv_title_bar_title.setText("城市选择");
        tv_title_bar_cancel.setOnClickListener(this);
        list = new ArrayList<ProvinceAndCity>();
        province_list = new ArrayList<ProvinceAndCity>();
        currentCity = new ArrayList<ProvinceAndCity>();
        city_list = new ArrayList<ProvinceAndCity>();
        province = (ListView) findViewById(R.id.province);
        city = (ListView) findViewById(R.id.city);
        provinceAdapter = new ProvinceAdapter(this, province_list);

        // The intent must carry extras holding "type", because getExtras() returning null would
        // throw here. The same mode is also passed to CityAdapter.
        type = getIntent().getExtras().getInt("type");

        cityAdapter = new CityAdapter(this, currentCity, type);
        province.setAdapter(provinceAdapter);
        city.setAdapter(cityAdapter);
        province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a province refills the city column and marks that row as selected in
                // ProvinceAdapter.
                changeCity(province_list.get(position).getCode());
                provinceAdapter.setDefaultSelect(position);
            }
        });
    }

    @Override
    public void initData() {
        getCityList();
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick())
            return;

        switch (view.getId()) {
        case R.id.iv_title_bar_cancel:
            iActManage.finishActivity(this);
            break;
        case R.id.tv_title_bar_save:
            if (type == SINGLE) {

                Intent in = new Intent();
                Bundle bun = new Bundle();
                // In SINGLE mode each entry overwrites the same two keys, so the bundle ends with
                // the last entry the map yields; with one selected city, that city is sent.
                if (cityAdapter.getMap().size() > 0) {

                    Iterator<Map.Entry<String, Object>> it = cityAdapter.getMap().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> item = it.next();
                        bun.putString("city", item.getValue().toString());
                        bun.putString("code", item.getKey());

                    }

                    in.putExtras(bun);
                    this.setResult(101, in);
                    finish();
                } else {
                    showToastShort("请选择城市");
                }

            } else if (type == MULT) {

                Intent in = new Intent();
                Bundle bun = new Bundle();

                StringBuilder city_sb = new StringBuilder();
                StringBuilder code_sb = new StringBuilder();
                if (cityAdapter.getMap().size() > 0) {
                    Iterator<Map.Entry<String, Object>> it = cityAdapter.getMap().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> item = it.next();
                        // Each name and code is followed by a comma and the final comma is
                        // trimmed, so two picks give, for example, city "A,B" and code
                        // "320100,320200" in the map's iteration order.
                        city_sb.append(item.getValue() + ",");
                        code_sb.append(item.getKey() + ",");
                    }

                    if (city_sb.length() > 0) {
                        bun.putString("city", city_sb.substring(0, city_sb.length() - 1).toString());
                        bun.putString("code", code_sb.substring(0, code_sb.length() - 1).toString());
                    }
                    in.putExtras(bun);
                    this.setResult(101, in);
                    finish();
                } else {
                    showToastShort("请至少选择一个城市");
                }

            }
            break;
        default:
            break;
        }

    }

    private void getCityList() {
        // Only the method identifier is sent, and the reply holds every region.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("methodIdentifier", "regionService.getProvinceAndCity");
        ClientAPI.requestAPIServer(this, params, new ClientAPIAbstract.MyHttpRequestCallback() {

            @Override
            public void onStart() {
                // 弹出等待框
                popDialog.show(ChoseFind.this);
            }

            @Override
            public void onSuccess(String response) {
                BaseResponse res = new BaseResponse(response);
                if (res.getFlag() && res.getCode() == 200) {
                    // On a flag-set, code-200 reply the list is replaced; an empty list leaves
                    // both columns empty.
                    list = res.getObjList(ProvinceAndCity.class);
                    if (list.size() > 0) {
                        setList(list);
                    }
                } else {
                    showToastShort(res.getDescription());
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The wait dialog is hidden in onFinish rather than here.
                showToastShort(strMsg);
            }

            @Override
            public void onFinish() {
                popDialog.hide();

            }

        });

    }

    private void setList(List<com.brimerio.ghy.bq.entity.ProvinceAndCity> list) {
        for (com.brimerio.ghy.bq.entity.ProvinceAndCity item : list) {
            // Items whose getType is 35 go to the province column and 36 to the city pool; any
            // other item is dropped. Both lists are appended to, not cleared.
            if (item.getType() == 35) {
                province_list.add(item);
            } else if (item.getType() == 36) {
                city_list.add(item);
            }
        }
        province.setSelection(0);

        // Shows the first province's cities by default. This needs at least one type-35 item,
        // since get(0) on an empty list throws.
        changeCity(province_list.get(0).getCode());
        provinceAdapter.notifyDataSetChanged();

    }

    /**
     * A city belongs to a province when their codes share the first two characters. E.g.
     * province "320000" gives "32", which matches "320100". The code must be at least two
     * characters long.
     */
    private void changeCity(String code_start) {
        // Cleared in place because CityAdapter keeps this same list object.
        currentCity.clear();

        for (com.brimerio.ghy.bq.entity.ProvinceAndCity item : city_list) {
            String code_child = item.getCode();
            String str = code_start.substring(0, 2);
            if (code_child.startsWith(str)) {
                currentCity.add(item);
            }
        }
        cityAdapter.notifyDataSetChanged();
    }

}
