/*
 * Reads this month's network traffic totals from NetTrafficDao and shows them as two bars: mobile
 * traffic and total traffic. getTrafficData converts the byte counts to K, or to M when the total
 * exceeds 1024 K, clamps negatives to zero and rounds both values. iniBarGraph then builds the
 * bars and sets the unit from is_M. The two methods share the traffic fields and is_M, so they
 * must run in that order.
 */
package com.brimerio.ghy.bq.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.holograph.Bar;
import com.brimerio.ghy.bq.common.widget.holograph.BarGraph;
import com.brimerio.ghy.bq.db.dao.NetTrafficDao;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 流量控制activity
 */
public class TrafficActivity extends BaseActivity {

    /**
     * This month's mobile traffic, in K, or in M when is_M is set.
     */
    private float app_mtraffic = 0;
    /**
     * This month's total traffic, in the same unit as the mobile value.
     */
    private float other_mtraffic = 0;

    /**
     * 单位是否显示M档
     */
    boolean is_M = false;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_traffic);
    }

    @Override
    public void initUI() {
        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
        TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText(getResources().getString(R.string.traffic_title));
    }

    @Override
    public void initData() {
        // getTrafficData fills both values and is_M before iniBarGraph reads them.
        getTrafficData();
        iniBarGraph();
    }

    /**
     * 获取流量view需要的数据
     */
    private void getTrafficData() {
        // The start time is the first day of the current month at midnight, built from the yyyy-MM
        // format; the end is passed as null.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM");
        String time = sDateFormat.format(new Date());
        String startTime = time + "-01 00:00:00";
        NetTrafficDao netTrafficDao = new NetTrafficDao(this);
        Map<String, Long> traffics = netTrafficDao.getTraffics(startTime, null);
        //得到实际使用的移动流量
        app_mtraffic = traffics.get("traffic_mobile") / 1024;
        //得到本月使用的所有流量
        other_mtraffic = traffics.get("traffic_total") / 1024;
        if (other_mtraffic > 1024) {  //如果流量大于1M则以M为单位
            // Both values switch units together, decided by the total alone. 3,145,728 total bytes
            // give 3072 K, which is above 1024, so it becomes 3.0 M, and 1,048,576 mobile bytes
            // become 1024 K and then 1.0 M. The long division by 1024 drops the remainder before
            // the float is stored, so 1500 bytes give 1 K.
            app_mtraffic = app_mtraffic / 1024;
            other_mtraffic = other_mtraffic / 1024;
            is_M = true;
        }
        //流量不可能小于0
        if (app_mtraffic <= 0) {
            app_mtraffic = 0;
        }
        if (other_mtraffic <= 0) {
            other_mtraffic = 0;
        }
        // Both figures are rounded to one decimal place, for example 2.46 becomes 2.5.
        app_mtraffic = new BigDecimal(app_mtraffic).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        other_mtraffic = new BigDecimal(other_mtraffic).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // The toast appears only when both rounded values are zero; the graph is still drawn
        // afterwards.
        if (app_mtraffic == 0 && other_mtraffic == 0)
            showToastLong("暂时还没有产生移动网络流量");

    }

    /**
     * 创建流量显示view
     */
    private void iniBarGraph() {
        ArrayList<Bar> points = new ArrayList<>();
        // First bar: this app's name with the mobile value. Second bar: the other-apps label with
        // the total value.
        Bar d = new Bar();
        d.setColor(getResources().getColor(R.color.green_82b848));
        d.setName(getResources().getString(R.string.app_name));
        d.setValue(app_mtraffic);
        Bar d2 = new Bar();
        d2.setColor(getResources().getColor(R.color.orange_ee8603));
        d2.setName(getResources().getString(R.string.traffic_other_app));
        d2.setValue(other_mtraffic);
        points.add(d);
        points.add(d2);
        BarGraph g = (BarGraph) findViewById(R.id.bargraph);
        //设置单位
        if (is_M) {
            g.setUnit("M");
        } else {
            g.setUnit("K");
        }
        g.appendUnit(true);
        g.setBars(points);


    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored before the back icon finishes the activity.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
        }

    }


}
