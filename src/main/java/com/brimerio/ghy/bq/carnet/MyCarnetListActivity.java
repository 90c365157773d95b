/*
 * Lists the user's carnet entries in a pull-to-refresh list, paged ten at a time by offset.
 * getList sends the request. A RequestCallback tagged LIST, REFRESH or LOAD_MORE routes the reply
 * into handlerMsg, which rebuilds or extends the shared list and idList and switches between the
 * list and an error panel. onStart loads from offset 0 each time the screen starts, so the list is
 * fetched again after returning from another screen. CarnetListAdapter draws its rows straight
 * from the activity's list and opens the detail screen on tap.
 */
package com.brimerio.ghy.bq.carnet;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.carnet.data.CarnetInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.CarnetListRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.agent.SearchAgentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车网代列表
 */
public class MyCarnetListActivity extends BaseActivity {
    private TextView tv_title_bar_title;
    private TextView tv_title_bar_save;
    private ImageView iv_title_bar_cancel;
    private View view_notcity;
    private TextView tv_error;
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;
    private PullToRefreshListView my_carnet_listview;
    private CarnetListAdapter adapter;
    /**
     * Offset of the next page request. It is reset to 0 for the first load, a retry or a
     * pull-down, and set to the current list size for a pull-up.
     */
    private long startIndex = 0;
    /**
     * Number of entries asked for in each request.
     */
    private final int LOAD_SIZE = 10;
    /**
     * Request kinds passed to RequestCallback and handlerMsg. Only LIST shows the loading dialog,
     * and only LOAD_MORE appends instead of replacing.
     */
    private final int LIST = 0;
    private final int REFRESH = 1;
    private final int LOAD_MORE = 2;

    @Override
    public void onClick(View v)
    {
        // Drops taps that come too soon after the previous one, so a double tap cannot open two
        // screens or send two requests.
        if(ClickUtils.isFastClick()) return;
        switch (v.getId())
        {
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            case R.id.tv_title_bar_save:
                startActivity(SearchAgentActivity.class);//搜索并添加车网代
                break;
            case R.id.view_notcity:
                // The error panel also works as a retry button: it reloads the first page with the
                // loading dialog.
                startIndex=0;
                getList(LIST, startIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.carnet_list);
    }

    @Override
    public void initUI() {
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText("车网代");
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("添加");
        tv_title_bar_save.setOnClickListener(this);
        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        iv_title_bar_cancel.setOnClickListener(this);
        view_notcity = findViewById(R.id.view_notcity);
        view_notcity.setOnClickListener(this);
        tv_error = (TextView) findViewById(R.id.tv_error);
        my_carnet_listview = (PullToRefreshListView) findViewById(R.id.my_carnet_listview);
        // Proxies for the header (pull-down) and footer (pull-up) indicators, kept so
        // setStartLabels and setEndLabels can change their texts later.
        startLabels = my_carnet_listview.getLoadingLayoutProxy(true, false);
        endLabels = my_carnet_listview.getLoadingLayoutProxy(false, true);
        initIndicator();
        my_carnet_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        my_carnet_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down reloads from the top, and handlerMsg then replaces the list.
                startIndex=0;
                getList(REFRESH, startIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up uses the number of loaded rows as the offset. For example, after two
                // pages of 10 the request starts at 20. With nothing loaded there is no next page,
                // so the indicator is just closed.
                if (list != null && list.size() > 0) {
                    startIndex = list.size();
                    getList(LOAD_MORE, startIndex);
                } else {
                    my_carnet_listview.onRefreshComplete();
                }
            }
        });
    }

    public void onRefreshComplete() {
        my_carnet_listview.onRefreshComplete();
    }

    /**
     * Requires initUI to have run, since the proxy fields are fetched there.
     */
    public void setStartLabels(String pullLabel, String refreshingLabel, String releaseLabel) {
        startLabels.setPullLabel(pullLabel);
        startLabels.setRefreshingLabel(refreshingLabel);
        startLabels.setReleaseLabel(releaseLabel);
    }

    public void setEndLabels(String pullLabel, String refreshingLabel, String releaseLabel) {
        endLabels.setPullLabel(pullLabel);
        endLabels.setRefreshingLabel(refreshingLabel);
        endLabels.setReleaseLabel(releaseLabel);
    }

    private void initIndicator() {
        // Fetches the header and footer proxies again into locals that shadow the fields. The
        // texts set here stay until setStartLabels or setEndLabels overrides them.
        ILoadingLayout startLabels = my_carnet_listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.research_goods_pull_down));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
        startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = my_carnet_listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.research_goods_pull_up));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
        endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));// 上拉达到一定距离时，显示的提示
    }

    @Override
    public void initData() {
        view_notcity.setVisibility(View.GONE);
        my_carnet_listview.setVisibility(View.VISIBLE);
        // The adapter is created here but is attached to the list view only when a first page
        // arrives in handlerMsg. list is already non-null, because field initializers run when the
        // activity is constructed.
        adapter = new CarnetListAdapter(this, list);
    }

    /**
     * 获取车网代列表
     *
     * @param flag 0:首次进入，1:刷新，2:加载
     */
    private void getList(int flag, long id) {
        //判断是否有网
        if(DeviceUtils.checkNetworkConnection(this) == 0)
        {
            // With no network, no request is sent; the error panel offers a retry instead.
            nonet();
            return;
        }
        // Asks for LOAD_SIZE entries for the logged-in user, starting at the given offset.
        CarnetListRequest request = new CarnetListRequest(myuser.getUserInfo().getUserId(), id, LOAD_SIZE);
        ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallback(flag));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, not only the first, so returning from the detail or search screen
        // reloads page one.
        getList(LIST, 0);
    }

    /**
     * 无网络链接
     */
    private void nonet(){
        my_carnet_listview.setVisibility(View.GONE);
        view_notcity.setVisibility(View.VISIBLE);
        tv_error.setText("网络不稳定，点击刷新");
        showToastLong(getString(R.string.net_timeout_error));
    }

    /**
     * 无数据
     */
    private void nodata(){
        my_carnet_listview.setVisibility(View.GONE);
        view_notcity.setVisibility(View.VISIBLE);
        tv_error.setText("暂无车网代信息,点击右上角添加");
    }

    /**
     * Counterpart of nonet and nodata: shows the list and hides the error panel that both of them
     * use.
     */
    private void showContent(){
        my_carnet_listview.setVisibility(View.VISIBLE);
        view_notcity.setVisibility(View.GONE);
    }

    /**
     * Carries the request kind so each reply is handled as a first load, a refresh or a page
     * append.
     */
    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        private int status;

        private RequestCallback(int status) {
            this.status = status;
        }

        @Override
        public void onStart() {
            // Only the blocking first load or a retry shows the dialog; pull gestures rely on
            // their own indicator.
            if (status == LIST) {
                popDialog.show(IActivityManager.getCurrentAct());
            }
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // A reply counts as success only when its flag is set and its code is 200. Anything
            // else shows the empty panel and the server's description.
            if (res.getFlag() && res.getCode() == 200) {
                handlerMsg(res.getData(), status);
                if (status == LIST && popDialog != null) popDialog.hide();
            } else {
                nodata();
                if (status == LIST && popDialog != null) popDialog.hide();
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            nonet();
            if (status == LIST && popDialog != null) popDialog.hide();
            // Code 0 is treated as a lost connection and gets a fixed message. Other codes show
            // the message passed in.
            if (code == 0) {
                showToastShort("网络已断开，请连接网络");
            } else {
                showToastLong(msg);
            }
        }

        @Override
        public void onFinish() {
            // Closes the pull-down or pull-up indicator once the request has ended.
            onRefreshComplete();
        }
    }
    /**
     * Rows now shown, in the order they arrived. CarnetListAdapter reads this field directly.
     */
    List<CarnetInfo> list=new ArrayList<>();
    /**
     * Ids already in list, used to skip duplicates when pages overlap.
     */
    List<Long> idList=new ArrayList<>();
    /**
     * An empty reply on a first load or refresh shows the empty panel. On load-more it only shows
     * a toast and keeps the rows already shown.
     */
    public void handlerMsg(String data, int type) {
        if(TextUtils.isEmpty(data))
        {
            showToastShort("没有更多信息");
            if(type != LOAD_MORE)
            {
                nodata();
            }
            else
            {
                showContent();
            }
        }
        else
        {
            if(type != LOAD_MORE)
            {
                // A first load or refresh starts over, so both the rows and the seen ids are
                // dropped before parsing.
                list.clear();
                idList.clear();
            }

            List<CarnetInfo> carnetInfoList = GsonUtils.fromJsonList(data, CarnetInfo.class);
            int size = carnetInfoList == null ? 0 : carnetInfoList.size();
            if(size > 0)
            {
                showContent();
                for(CarnetInfo carnetInfo : carnetInfoList)
                {
                    // Skips entries already present. For example, if page two repeats id 10 from
                    // page one, that entry is not added again.
                    if(!idList.contains(carnetInfo.getId()))
                    {
                        list.add(carnetInfo);
                        idList.add(carnetInfo.getId());
                    }
                }
                if(type != LOAD_MORE)
                {
                    // A replace attaches the adapter again so the list redraws from the top.
                    // Load-more only notifies, so the scroll position stays.
                    my_carnet_listview.setAdapter(adapter);
                }
                else
                {
                    adapter.notifyDataSetChanged();
                }
            }
            else
            {
                // A page that parses to no entries is handled like an empty reply. For a first
                // load or refresh, list was already cleared above, so the screen ends up empty.
                if(type != LOAD_MORE)
                {
                    nodata();
                }
                else
                {
                    showContent();
                }
            }
        }
    }

    /**
     * Row adapter that reads the activity's list field, so its rows follow whatever handlerMsg put
     * there.
     */
    class CarnetListAdapter extends GenericityMuAdapter<CarnetInfo>{
        public CarnetListAdapter(Context context, List<CarnetInfo> data) {
            super(context, data);
        }

        @Override
        public View getListItemView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows. Because a row can be reused, both branches below set every
            // colour they change, so no style carries over from an earlier item.
            if(null == convertView)
            {
                convertView = View.inflate(mContext, R.layout.carnet_list_item, null);
            }
            TextView department_name = (TextView) convertView.findViewById(R.id.department_name);
            TextView grant_authorization = (TextView) convertView.findViewById(R.id.grant_authorization);
            TextView grant_authorization_number = (TextView) convertView.findViewById(R.id.grant_authorization_number);
            TextView grant_authorization_numbeText = (TextView) convertView.findViewById(R.id.grant_authorization_numbeText);
            TextView grant_quanxian = (TextView) convertView.findViewById(R.id.grant_quanxian);
            TextView tv_permission = (TextView) convertView.findViewById(R.id.tv_permission);
            // A position outside list returns the row unchanged.
            if(list != null && position < list.size())
            {
                // An accredit value of 1 is the authorized state. Any other value greys the row,
                // uses the other tag background and hides the permission names.
                if(list.get(position).getAccredit() != 1)
                {
                    department_name.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this, R.color.color_999999));
                    grant_authorization.setBackgroundResource(R.drawable.carnet_list_text_round_1);

                    grant_authorization_numbeText.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this,
                            R.color.color_999999));

                    grant_authorization_number.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this,
                            R.color.color_999999));

                    tv_permission.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this, R.color.color_999999));
                    grant_quanxian.setVisibility(View.GONE);
                }
                else
                {
                    grant_quanxian.setVisibility(View.VISIBLE);
                    grant_quanxian.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this, R.color.orange_normal));
                    department_name.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this,
                            R.color.black_333333));
                    grant_authorization.setBackgroundResource(R.drawable.bg_green_tag);

                    // A count of zero lines is shown in red; any other count is shown in orange.
                    if(list.get(position).getAccredit_lines() == 0)
                    {
                        grant_authorization_number.setTextColor(getResources().getColor(R.color.red_ff5c5c));
                    }
                    else
                    {
                        grant_authorization_number.setTextColor(getResources().getColor(R.color.orange_normal));
                    }

                    grant_authorization_numbeText.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this,
                            R.color.black_333333));
                    tv_permission.setTextColor(ContextCompat.getColor(MyCarnetListActivity.this, R.color.black_333333));

                    // Commas in the rule names become spaces, so "a,b" shows as "a b".
                    String ruleNames = list.get(position).getRule_name().replace(",", " ");
                    grant_quanxian.setText(ruleNames);
                }

                department_name.setText(list.get(position).getName());
                grant_authorization.setText(list.get(position).getAccredit() == 1 ? "已授权" : "未授权");
                // Appending " " makes the count a String, so setText does not treat the int as a
                // resource id.
                grant_authorization_number.setText(list.get(position).getAccredit_lines() + " ");

                // A new listener is set on each bind so the captured position matches the item now
                // in this row. It opens the detail screen with the entry's id and name.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtils.isFastClick()) return;
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", list.get(position).getId());
                        bundle.putString("name", list.get(position).getName());
                        startActivity(CarnetDetailActivity.class, bundle);
                    }
                });
            }
            return convertView;
        }
    }
}
