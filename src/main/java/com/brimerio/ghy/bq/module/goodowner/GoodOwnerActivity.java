/*
 * Shows one shipper's credit profile above a paged list of comments about that shipper. initData
 * reads shipper_id from the intent extras and calls getRequest, which checks the network and then
 * starts two independent requests. The credit request fills the header: name, trade count, overall
 * rating and up to three KPI rows. The comment request loads the first page into the list. Pulling
 * down reloads from cursor 0, while pulling up or the "more" callback asks for the page after the
 * last loaded comment's id. The is_get flag and the shared arrays_driver list tie the background
 * task, the response callbacks and stopLoad together.
 */
package com.brimerio.ghy.bq.module.goodowner;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.CommentCfgRequest;
import com.brimerio.ghy.bq.common.http.request.GoodOwnerGetCommentRequest;
import com.brimerio.ghy.bq.common.http.request.GoodOwnerGetCreditRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.GoodOwnerLvNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发货人诚信评价
 */
public class GoodOwnerActivity extends BaseActivity {
    private PullToRefreshListView lv_list;
    private TextView keyone_tv; // key
    private TextView keytwo_tv; // key
    private TextView keythree_tv; // key
    private TextView tv_name, tv_trade_no; // 名称，交易量
    /**
     * ratb_lv's star count comes from the comment config size in initData. The three value bars
     * are filled in map order by setLvMsg.
     */
    private RatingBar ratb_lv, valueone_rating, valuetwo_rating, valuethree_rating; // 诚信等级，诚信评价的参数
    private CommentAdapter commentapter;
    /**
     * Stays 0 when the intent carries no extra. It is sent with both the credit and the comment
     * requests.
     */
    private int shipper_id = 0;
    /**
     * This list is handed to CommentAdapter. getCommentData clears it for a first page and appends
     * otherwise, and the view only redraws through stopLoad(true).
     */
    private ArrayList<Comment> arrays_driver = new ArrayList<Comment>();
    /**
     * Set to true inside GetDataTask and back to false in stopLoad. While it is true, pull and
     * more gestures only show a toast, so two list loads never overlap from gestures.
     */
    private boolean is_get; // 是否全在获取中

    @Override
    public void createActivity(Bundle arg0) {
        setContentView(R.layout.activity_good_owner);
    }

    @Override
    public void initUI() {
        // 顶部菜单条
        TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
        tv_title_bar_title.setText("发货人诚信");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_trade_no = (TextView) findViewById(R.id.tv_trade_no);
        ratb_lv = (RatingBar) findViewById(R.id.ratb_lv);
        keyone_tv = (TextView) findViewById(R.id.keyone_tv);
        keytwo_tv = (TextView) findViewById(R.id.keytwo_tv);
        keythree_tv = (TextView) findViewById(R.id.keythree_tv);
        valueone_rating = (RatingBar) findViewById(R.id.valueone_rating);
        valuetwo_rating = (RatingBar) findViewById(R.id.valuetwo_rating);
        valuethree_rating = (RatingBar) findViewById(R.id.valuethree_rating);
        findViewById(R.id.layout_error).setOnClickListener(this);
        lv_list = (PullToRefreshListView) findViewById(R.id.lv_list);
    }

    @Override
    public void initData() {
        // The number of V2S config entries becomes the star count of the overall rating bar. If
        // the config or its list is null, the layout's default is kept.
        CommentCfgRequest.CommentCfgs cfgs = BaseInfoManager.getCommentCfg(GoodOwnerActivity.this);
        if (null != cfgs) {
            List<CommentCfgRequest.CommentCfg> cfg = cfgs.getV2S();
            if (null != cfg) {
                ratb_lv.setNumStars(cfg.size());
            }
        }
        // Must run before getRequest, because it creates commentapter, which getData reads to find
        // the paging cursor.
        initIndicator();
        Bundle mbundle = getIntent().getExtras();
        if (null != mbundle) {
            shipper_id = mbundle.getInt("shipper_id", 0);
        }
        getRequest();
    }

    private void initIndicator() {
        ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.research_goods_pull_down));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
        startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.research_goods_pull_up));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
        endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));// 上拉达到一定距离时，显示的提示

        // Both directions go through GetDataTask: false means reload from the start, true means
        // load the next page.
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (is_get) {
                    showToastShort(getString(R.string.research_goods_finding));
                } else {
                    new GetDataTask().execute(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (is_get) {
                    showToastShort(getString(R.string.research_goods_finding));
                } else {
                    new GetDataTask().execute(true);
                }
            }
        });
        // The "more" callback behaves exactly like pull-up.
        lv_list.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {

            @Override
            public void onMoreListener() {
                if (is_get) {
                    showToastShort(getString(R.string.research_goods_finding));
                } else {
                    new GetDataTask().execute(true);
                }
            }
        });
        commentapter = new CommentAdapter(GoodOwnerActivity.this, arrays_driver);
        lv_list.setAdapter(commentapter);
    }

    /**
     * Sets is_get, waits 300 ms off the UI thread, then passes its boolean through to
     * onPostExecute. onPostExecute runs on the UI thread and calls getData with it. An interrupted
     * sleep is ignored and the task still returns its flag.
     */
    private class GetDataTask extends AsyncTask<Boolean, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Boolean... params) {
            is_get = true;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(Boolean result) {
            getData(result);
        }

    }

    // 开始获取数据
    private void getRequest() {
        // A result of 0 from the connection check means no network. The error layout is shown and
        // neither request is sent.
        int is_state = DeviceUtils.checkNetworkConnection(GoodOwnerActivity.this);
        if (is_state == 0) {
            setNetView(false);
            popDialog.hide();
            showToastLong(getString(R.string.net_timeout_error));
            return;
        }
        // The header and the list are requested separately, so one can fail while the other
        // succeeds.
        getGOwnerRequest();
        getData(false);
    }

    private void getGOwnerRequest() {
        GoodOwnerGetCreditRequest request = new GoodOwnerGetCreditRequest(shipper_id);
        ClientAPI.requestAPIServer(GoodOwnerActivity.this, request.getMap(), new getGoodOwnerServer());
    }

    private class getGoodOwnerServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            // The progress dialog shown here is hidden in onFinish of this callback and of
            // ConnectServer.
            popDialog.show(GoodOwnerActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse reobj = new BaseResponse(response);
            // Success needs both the flag and code 200. Anything else switches to the error
            // layout, whose click retries getRequest, and shows the server's description.
            if (reobj.getFlag() && reobj.getCode() == 200) {
                setNetView(true);
                GoodOwnerLvNew temp = reobj.getObj(GoodOwnerLvNew.class);
                setLvMsg(temp);
            } else {
                setNetView(false);
                showToastShort(reobj.getDescription());
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            setNetView(false);
            showToastLong(errorMsg + "(" + errorCode + ")");
        }
    }

    /**
     * A null object leaves the header untouched. KPI rows are filled in the map's iteration order,
     * and a fourth key makes the method return. For example, a map with two keys fills rows one
     * and two, and row three keeps whatever it showed before.
     */
    private void setLvMsg(GoodOwnerLvNew obj) {
        if (null == obj) {
            return;
        }
        tv_name.setText(obj.getShipperName());
        // The trade count is shown with the 单 unit appended, so 12 becomes "12单".
        tv_trade_no.setText(obj.getAmt() + "单");
        ratb_lv.setRating(obj.getRate());
        Map<String, Float> map = obj.getKpis();
        if (null != map) {
            Set<String> keySet = map.keySet();
            int size = 1;
            for (String key : keySet) {
                if (size == 1) {
                    keyone_tv.setText(key + "：");
                    valueone_rating.setRating(map.get(key));
                } else if (size == 2) {
                    keytwo_tv.setText(key + "：");
                    valuetwo_rating.setRating(map.get(key));
                } else if (size == 3) {
                    keythree_tv.setText(key + "：");
                    valuethree_rating.setRating(map.get(key));
                } else {
                    return;
                }
                size++;
            }
        }
    }

    /**
     * The id is a paging cursor: 0 asks for the first page, and any other value is the id of the
     * last comment already loaded.
     */
    private void researchRequest(int id) {
        int is_state = DeviceUtils.checkNetworkConnection(GoodOwnerActivity.this);
        if (is_state == 0) {
            popDialog.hide();
            // stopLoad(false) ends the refresh animation and clears is_get without redrawing the
            // list.
            stopLoad(false);
            showToastLong(getString(R.string.net_timeout_error));
            return;
        }
        GoodOwnerGetCommentRequest request = new GoodOwnerGetCommentRequest(shipper_id, id);
        ClientAPI.requestAPIServer(GoodOwnerActivity.this, request.getMap(), new ConnectServer(id));
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast are dropped, so a double tap cannot start two retries.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
        case R.id.iv_title_bar_cancel:
            iActManage.finishActivity(this);
            break;
        case R.id.layout_error:
            // Retry reloads both the header and the first page of comments.
            getRequest();
            break;
        default:
            break;
        }
    }

    /**
     * For the next page, the cursor is the id of the adapter's last item. For example, loaded ids
     * [30, 25, 20] give researchRequest(20). An empty adapter gives 0, which reloads like a
     * pull-down.
     */
    private void getData(boolean isup) {
        if (isup) {
            int id = 0;
            if (commentapter.getData() != null && commentapter.getData().size() != 0) {
                id = commentapter.getData().get(commentapter.getData().size() - 1).getId();
            }
            researchRequest(id);
        } else {
            researchRequest(0);
        }
    }

    /**
     * An id of 0 replaces the list with the new page, and any other id appends to it.
     */
    private void getCommentData(int id, List<Comment> list) {
        if (id == 0) {
            arrays_driver.clear();
        }
        arrays_driver.addAll(list);
    }

    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * Each request keeps its own cursor, so its response knows whether it answered a first
         * page or a later one.
         */
        int id = 0;

        private ConnectServer(int id) {
            this.id = id;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse reobj = new BaseResponse(response);
            if (reobj.getFlag() && reobj.getCode() == 200) {
                List<Comment> temp = reobj.getObjList(Comment.class);
                if (null != temp && temp.size() > 0) {
                    // id + 1 only keeps the value nonzero so that getCommentData appends. For
                    // example, cursor 20 becomes 21 and the page is appended.
                    if (id == 0) {
                        getCommentData(0, temp);
                    } else {
                        getCommentData(id + 1, temp);
                    }
                    stopLoad(true);
                } else {
                    // An empty first page clears the list and redraws it as empty. An empty later
                    // page leaves the loaded comments in place and only stops the loader.
                    if (id == 0) {
                        arrays_driver.clear();
                        stopLoad(true);
                        showToastShort("暂无评价内容");
                    } else {
                        showToastShort("没有更多了");
                        stopLoad(false);
                    }
                }
            } else {
                showToastShort(reobj.getDescription());
                stopLoad(false);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            showToastLong(errorMsg + "(" + errorCode + ")");
            stopLoad(false);
        }
    }

    /**
     * The adapter is notified only when data changed. The refresh animation always completes and
     * is_get is always cleared here, which re-enables the gestures.
     */
    private void stopLoad(boolean isUpdate) {
        if (isUpdate) {
            commentapter.notifyDataSetChanged();
        }
        lv_list.onRefreshComplete();
        is_get = false;
    }

    // =======================================================================
    // ======其他方法===================================================
    /**
     * 更改NetView的状态
     */
    private void setNetView(boolean isSuccess) {
        // The message layout and the error layout are shown exclusively: success shows the message
        // layout, and failure shows the clickable error layout.
        if (isSuccess) {
            findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_msg).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

    private class CommentAdapter extends GenericityMuAdapter<Comment> {

        public CommentAdapter(Context context, List<Comment> _data) {
            super(context, _data);
        }

        @Override
        public View getListItemView(int position, View convertView, ViewGroup parent) {
            // A position beyond the data gets the recycled view back as is, which may be null.
            if (position >= mData.size()) {
                return convertView;
            }
            if (convertView == null) {
                // A new row is inflated only when no recycled view is available.
                convertView = View.inflate(mContext, R.layout.item_comments, null);
            }
            TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
            TextView tv_driver = ViewHolder.get(convertView, R.id.tv_driver);
            TextView tv_msg = ViewHolder.get(convertView, R.id.tv_msg);
            TextView tv_reply = ViewHolder.get(convertView, R.id.tv_reply);
            TextView tv_pre_reply = ViewHolder.get(convertView, R.id.tv_pre_reply);

            // The row reads through commentapter.getData() rather than mData.
            Comment comment = commentapter.getData().get(position);
            tv_time.setText(comment.getTime());
            tv_driver.setText(comment.getDriver());
            String value = comment.getKpisValue();
            if (!TextUtils.isEmpty(value)) {
                // Comma-separated KPI text is shown one entry per line, so "a,b" becomes "a" and
                // "b" on two lines. Empty or null text shows the no-content message instead.
                value = value.replace(",", "\n");
            } else {
                value = "暂无评价内容";
            }
            tv_msg.setText(value);
            tv_reply.setText(comment.getReply());
            // TextUtils.isEmpty also treats null as empty, so a missing reply hides both the reply
            // and its label.
            if (TextUtils.isEmpty(comment.getReply())) {
                tv_reply.setVisibility(View.GONE);
                tv_pre_reply.setVisibility(View.GONE);
            } else {
                tv_reply.setVisibility(View.VISIBLE);
                tv_pre_reply.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Row model built for each item of the comment response by reobj.getObjList. The adapter uses
     * id, time, driver, kpisValue and reply.
     */
    private class Comment {
        private int id,ord;
        private String cmt_time,cmt_user,rep,rep_time,rep_user,cxt,no,score_name,name,kpisValue;
        private float score;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setTime(String time) {
            this.cmt_time = time;
        }

        public String getTime() {
            return cmt_time;
        }

        public void setDriver(String driver) {
            this.cmt_user = driver;
        }

        public String getDriver() {
            // Names of length 0 or 1 are returned unchanged. A two-character name passes range 1
            // to length to StringUtils.replaceString, and a longer one passes 1 to length − 1. For
            // example, a three-character name passes (1, 2).
            if (cmt_user.length() <= 1) {
                return cmt_user;
            }
            if (cmt_user.length() == 2) {
                return StringUtils.replaceString(cmt_user, 1, cmt_user.length());
            }
            return StringUtils.replaceString(cmt_user, 1, cmt_user.length() - 1);
        }

        public void setMsg(String msg) {
            this.cxt = msg;
        }

        public String getMsg() {
            return cxt;
        }

        public void setReply(String reply) {
            this.rep = reply;
        }

        public String getReply() {
            return rep;
        }

        public void setRepUser(String rep_user) {
            this.rep_user = rep_user;
        }

        public String getRepUser() {
            return rep_user;
        }

        public void setRepTime(String rep_time) {
            this.rep_time = rep_time;
        }

        public String getRepTime() {
            return rep_time;
        }

        public void setOrdId(int ord) {
            this.ord = ord;
        }

        public int getOrdId() {
            return ord;
        }

        public void setOrderNo(String no) {
            this.no = no;
        }

        public String getOrderNo() {
            return no;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getScore() {
            return score;
        }

        public void setScoreName(String score_name) {
            this.score_name = score_name;
        }

        public String getScoreName() {
            return score_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Holds comma-separated KPI text, which the adapter splits onto separate lines.
         */
        public String getKpisValue() {
            return kpisValue;
        }

        public void setKpisValue(String kpisValue) {
            this.kpisValue = kpisValue;
        }

    }
}
