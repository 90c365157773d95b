/*
 * Draws a grouped bar chart of cash (net bank) and oil card income for the six months before the
 * current one. initView styles the chart through initUI, marks the fragment prepared and calls
 * lazyLoad. setUserVisibleHint also calls lazyLoad, which requests data for the user id from
 * myuser only when the view exists and the page is visible. A response with its flag set and code
 * 200 reaches handlerMsg, which parses the list; setBarData pads it to six months through
 * getSixMonthIncome and builds the two data sets for the chart. Each time the page becomes visible
 * again, the data is requested anew.
 */
package com.brimerio.ghy.bq.module.person.charts;

import android.app.Activity;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.QuarterChartRequest;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.IncomePieInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuarterIncomeChart extends BaseFragment {

    /**
     * Two-decimal pattern shared by the y-axis labels and the bar value labels; it is created in
     * initUI, so both formatters rely on initUI having run.
     */
    private DecimalFormat df;
    private boolean isFirst;
    private BarChart mChart;
    private BarData mBarData;
    private List<IncomePieInfo> pieInfo;
    protected boolean isVisible;
    /**
     * Activity saved in onAttach, used for the network check and as the context of the request.
     */
    private Activity act;
    /**
     * Set once initView has built the chart, so lazyLoad does nothing while the pager marks the
     * page visible before its view exists.
     */
    private boolean isPrepared;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fag_quarter_income_chart, null);
        initUI(view);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }


    private void initUI(View view) {
        mChart = view.findViewById(R.id.mChart);
        mChart.getDescription().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        mChart.getAxisLeft().setDrawAxisLine(false);

        xAxis.setTextSize(12f);
        xAxis.setGridColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setCenterAxisLabels(true);   //柱形图的bar被X轴坐标文字居中显示


        YAxis leftYAxis = mChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setTextColor(Color.WHITE);
        leftYAxis.setGridColor(Color.WHITE);
        leftYAxis.setAxisLineColor(Color.WHITE);
        // Keeps the left axis starting at 0, so months with no income sit on the baseline.
        leftYAxis.setAxisMinimum(0);

        YAxis rightYAxis = mChart.getAxisRight();
        rightYAxis.setEnabled(false);
        df = new DecimalFormat("#0.00");

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values below 1 keep two decimals, e.g. 0.5 gives 0.50元; the others are rounded,
                // e.g. 1499.6 gives 1500元.
                if (value < 1) {
                    return df.format(value) + "元";
                } else {
                    return Math.round(value) + "元";
                }
            }
        });

        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(true);
        mChart.animateX(0);
        mChart.setNoDataText("没有更多数据...");
        mChart.setDoubleTapToZoomEnabled(false);

    }

    @Override
    public void initData() {
        pieInfo = new ArrayList<>();
    }

    private void getQuarterData(long id) {
        // When the network check returns 0, only a toast is shown and the chart keeps its current
        // data.
        if (DeviceUtils.checkNetworkConnection(act) == 0) {
            showToastShort("网络信号不好,请稍后重试");
            return;
        }
        QuarterChartRequest req = new QuarterChartRequest(id);
        ClientAPI.requestAPIServer(act, req.getMap(), new QuarterRequestCallback());
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Accepts a server list of any size or order: getSixMonthIncome first turns it into exactly
     * six months, oldest first, so the loops below can read positions 0 to 5 without a size check.
     */
    private BarData setBarData(List<IncomePieInfo> list) {

        BarData barData = new BarData();
        List<IncomePieInfo> list1 = getSixMonthIncome(list);

        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<BarEntry> cashYValues = new ArrayList<>();
        ArrayList<BarEntry> oilYValues = new ArrayList<>();

        for (int i = 1; i < 7; i++) {
            // Takes the month part of the yyyy-MM string and parses it as a number, so the leading
            // zero is dropped, e.g. a month part 03 gives 3月.
            xValues.add(Integer.valueOf(list1.get(i - 1).getMonth().split("-")[1]) + "月");
        }

        for (int i = 0; i < list1.size(); i++) {
            IncomePieInfo info = list1.get(i);
            // Each bar's x is its list index, so month i starts at x = i before grouping moves it.
            cashYValues.add(new BarEntry(i, info.getCashAmount()));
            oilYValues.add(new BarEntry(i, info.getOilAmount()));
        }

        int cashColor = ContextCompat.getColor(getActivity(), R.color.netbank_color);
        BarDataSet cashBarDataSet = new BarDataSet(cashYValues, "网银收入");
        cashBarDataSet.setBarShadowColor(Color.parseColor("#01000000"));
        cashBarDataSet.setColor(cashColor);//柱子填充颜色的不同
        cashBarDataSet.setValueTextColor(cashColor);//字体的颜色
        cashBarDataSet.setValueTextSize(10f); //字体的大小
        barData.addDataSet(cashBarDataSet);

        int oilColor = ContextCompat.getColor(getActivity(), R.color.oil_color);
        BarDataSet oilBarDataSet = new BarDataSet(oilYValues, "油卡收入");
        oilBarDataSet.setBarShadowColor(Color.parseColor("#01000000"));
        oilBarDataSet.setColor(oilColor);
        oilBarDataSet.setValueTextColor(oilColor);
        oilBarDataSet.setValueTextSize(10f);
        barData.addDataSet(oilBarDataSet);

        // Two bars of 0.405 plus two gaps of 0.045 plus the group gap of 0.1 add up to 1.0, so
        // each month's pair fills one x unit; grouping from 0 places month i between i and i+1.
        float groupSpace = 0.1f;
        float barSpace = 0.045f;
        float barWidth = 0.405f;
        barData.setBarWidth(barWidth);
        barData.groupBars(0f, groupSpace, barSpace);

        XAxis xAxis = mChart.getXAxis();
        // Six labels give a label count of 5 (not forced) and an axis from 0 to 6, matching the
        // six one-unit groups.
        xAxis.setLabelCount(xValues.size() - 1, false);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xValues));
        xAxis.setAxisMaximum(xValues.size());
        xAxis.setAxisMinimum(0);

        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String valueStr;
                int v = (int) value;
                // Whole values print without decimals and zero prints nothing, so empty months
                // carry no label, e.g. 300.0 gives 300 and 12.5 gives 12.50.
                if (0.0f == value - v) {
                    if (value == 0) {
                        valueStr = "";
                    } else {
                        valueStr = (int) value + "";
                    }
                } else {
                    valueStr = df.format(value);
                }
                return valueStr;
            }
        });
        return barData;

    }

    private int[] getColors() {
        int[] colors = new int[2];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorTemplate.JOYFUL_COLORS[i];
        }
        return new int[]{ContextCompat.getColor(getContext(), R.color.netbank_color), ContextCompat.getColor(getContext(), R.color.oil_color)};
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Runs on every visible hint, so each return to the page sends the request again.
        lazyLoad();
    }

    protected void onInvisible() {

    }

    /**
     * Runs from initView and from onVisible; only the call made once the chart exists and the page
     * is visible animates the bars and sends the request.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            mChart.animateY(1800);
            long userId = myuser.getUserInfo().getUserId();
            getQuarterData(userId);
        }
    }

    private void handlerMsg(String msg) {
        // An empty data part still draws the chart, because setBarData turns the empty list into
        // six months of zeros.
        if (TextUtils.isEmpty(msg)) {
            showToastShort("没有更多信息");
            pieInfo = new ArrayList<>();
            mChart.getAxisRight().setAxisMaximum(5000);
        } else {
            pieInfo = GsonUtils.fromJsonList(msg, IncomePieInfo.class);
        }
        mBarData = setBarData(pieInfo);
        mChart.setData(null);
        Legend mLegend = mChart.getLegend(); //设置比例图标示，就是那个一组y的value的
        mLegend.setFormSize(12f);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setTextSize(12f);
        mLegend.setTextColor(Color.WHITE);
        mChart.setData(mBarData);

    }


    /**
     * For i from 6 down to 1 the calendar is reset to now and moved back i months, so months runs
     * oldest first and ends with last month, leaving the current month out. Each month takes the
     * first server entry whose month string equals it exactly in yyyy-MM form, and a month with no
     * match gets a new entry with both amounts 0. Entries outside the window, and later duplicates
     * of a month, are dropped.
     */
    private List<IncomePieInfo> getSixMonthIncome(List<IncomePieInfo> incomePieInfos) {
        List<IncomePieInfo> pieInfos = new ArrayList<>();
        Calendar can = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        List<String> months = new ArrayList<>();
        for (int i = 6; i >= 1; i--) {
            can.setTime(new Date());
            can.add(Calendar.MONTH, -i);
            months.add(sdf.format(can.getTime()));
            can.clear();
        }
        for (String m : months) {
            IncomePieInfo pieInfo = null;
            for (IncomePieInfo info : incomePieInfos) {
                if (m.equals(info.getMonth())) {
                    pieInfo = info;
                    break;
                }
            }
            if (pieInfo == null) {
                pieInfo = new IncomePieInfo();
                pieInfo.setMonth(m);
                pieInfo.setCashAmount(0);
                pieInfo.setOilAmount(0);
            }
            pieInfos.add(pieInfo);
        }
        return pieInfos;
    }


    /**
     * Maps an axis position to a month label by truncating it to an index, e.g. 2.5 gives index 2;
     * positions below 0 or past the last index, and any exception, give an empty label.
     */
    private class StringAxisValueFormatter implements IAxisValueFormatter {

        private List<String> xValues;

        public StringAxisValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String result = "";

            try {
                if (value < 0 || value > xValues.size() - 1) {
                    result = "";
                } else {
                    result = xValues.get((int) value);
                }
            } catch (Exception e) {
                result = "";
            }

            return result;
        }
    }

    class QuarterRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            if (isFirst) {
                isFirst = false;
                popDialog.show(getActivity());
            }
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // Only a set flag together with code 200 updates the chart; any other response is
            // dropped without a message.
            if (res.getFlag()) {
                if (res.getCode() == 200) {
                    handlerMsg(res.getData());
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastShort("当前网络信号较差");
        }

        @Override
        public void onFinish() {
            // Hides the dialog whether or not onStart showed it.
            popDialog.hide();
        }
    }
}
