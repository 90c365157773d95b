/*
 * Shows the income for the current month, for the user id read from myuser, as a circular progress
 * bar split between cash (labelled net bank) and oil card amounts. initView binds the views,
 * writes the month title and requests the data at once. The response passes through
 * PieRequestCallback into handlerMsg, which fills the bar and the two labels. The isFirst flag is
 * shared by the visibility hook and the callback, so whichever of onVisible or onStart runs first
 * clears it.
 */
package com.brimerio.ghy.bq.module.person.charts;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.PieChartRequest;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.widget.CircleProgressBar;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.IncomePieInfo;

import java.util.Calendar;

public class MonthIncomChartFag extends BaseFragment {

    private TextView tv_current_time;
    private CircleProgressBar cpb_progress;
    private TextView tv_oil_income;
    private TextView tv_netBank_income;
    private IncomePieInfo pieInfo;
    /**
     * Starts true and is cleared by the first onVisible or the first onStart; the loading dialog
     * is shown only if onStart gets there first.
     */
    private boolean isFirst = true;
    protected boolean isVisible;
    /**
     * Activity saved in onAttach, used for the network check and as the context of the request.
     */
    private Activity act;
    private LinearLayout ll_income_layout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fag_moth_income_chart, null);
        tv_current_time = (TextView) view.findViewById(R.id.tv_current_time);
        cpb_progress = (CircleProgressBar) view.findViewById(R.id.cpb_progress);
        tv_oil_income = (TextView) view.findViewById(R.id.tv_oil_income);
        tv_netBank_income = (TextView) view.findViewById(R.id.tv_netBank_income);
        ll_income_layout = (LinearLayout) view.findViewById(R.id.ll_income_layout);
        // initUI needs the text view bound above, and the request in initData is sent on every
        // view creation, whether or not the page is visible.
        initUI(view);
        initData();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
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
        // The first visible call only clears isFirst; later ones call lazyLoad, which is empty
        // here, so returning to the page does not reload the data.
        if (isFirst) {
            isFirst = false;
        } else {
            lazyLoad();
        }
    }

    protected void onInvisible() {

    }

    protected void lazyLoad() {

    }

    public void initUI(View view) {
        tv_current_time.setText(getYearMonth());
    }

    @Override
    public void initData() {
        // An empty IncomePieInfo stands in until a successful response replaces it.
        pieInfo = new IncomePieInfo();
        long userId = myuser.getUserInfo().getUserId();
        getPieData(userId);
    }

    @Override
    public void onClick(View v) {

    }

    private void getPieData(long id) {
        // When the network check returns 0, only a toast is shown and no request is sent.
        if (DeviceUtils.checkNetworkConnection(act) == 0) {
            showToastShort("当前网络较差,请稍后重试");
            return;
        }
        PieChartRequest req = new PieChartRequest(id);
        ClientAPI.requestAPIServer(act, req.getMap(), new PieRequestCallback());
    }


    /**
     * msg is the data part of a successful response, a JSON object for IncomePieInfo. An empty one
     * resets the bar to 0, the totals to 0.0 and the second progress colour to white, and does not
     * change the layout's visibility.
     */
    private void handlerMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToastShort("没有更多信息");
            cpb_progress.setSecondProgressColor(Color.WHITE);
            cpb_progress.setProgress(0);
            cpb_progress.setText("车辆本月收入(元)\r\n0");
            tv_oil_income.setText("油卡：0.0");
            tv_netBank_income.setText("网银：0.0");

        } else {
            pieInfo = GsonUtils.fromJson(msg, IncomePieInfo.class);
            // The sum is a float, so the total prints with a decimal, e.g. 300 and 100 give 400.0,
            // shown on a second line under the caption because of the \r\n.
            float allMoney = pieInfo.getCashAmount() + pieInfo.getOilAmount();
            ll_income_layout.setVisibility(View.VISIBLE);
            // The progress value is the cash share as a percentage, e.g. cash 300 and oil 100 give
            // 300/400*100 = 75. When both are 0 the progress is 0, since 0/0 in float would give
            // NaN.
            cpb_progress.setProgress(allMoney == 0 ? 0 : pieInfo.getCashAmount() / allMoney * 100);
            cpb_progress.setText("车辆本月收入(元)\r\n" + allMoney);
            tv_oil_income.setText("油卡：" + pieInfo.getOilAmount());
            tv_netBank_income.setText("网银：" + pieInfo.getCashAmount());
        }
    }


    private String getYearMonth() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 0 becomes 1 for the title.
        int month = c.get(Calendar.MONTH) + 1;
        String str = year + "年" + month + "月份车辆收入";
        return str;
    }

    class PieRequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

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
            // With a false flag, the server's description is shown and the views keep what they
            // had.
            if (res.getFlag()) {
                handlerMsg(res.getData());
            } else {
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastShort("当前网络信号较差");
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }
    }
}
