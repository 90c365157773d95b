/*
 * Loads the freight orders for the current user's vehicle id, lets the user tick some or all of
 * them, and sends the picks on to the payee-account step. Ticks live in ord_ids, keyed by order id
 * with that order's ebank id as the value. Row checkboxes and the select-all box write it, and
 * every row redraw reads it back. The next button counts distinct ebank ids among the picks and
 * asks for confirmation when there is more than one. It then has the server check the comma-joined
 * order ids and, on success, opens AccountChooseActivity with those ids and the ebank ids. The
 * list is reloaded, and the selection cleared, on every resume.
 */
package com.brimerio.ghy.bq.module.fnbill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.CheckChooseOrdRequest;
import com.brimerio.ghy.bq.common.http.request.ModifyAccountRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.ModifyAccountInfo;
import com.brimerio.ghy.bq.entity.MyUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述:账户变更选择运单
 **/
public class ModifyAccountActivity extends BaseActivity {

    private TextView tv_title_bar_title;
    private TextView tv_title_bar_cancel_lab;
    private ImageView bt_title_bar_cancel;

    private Button btn_modify_account_next;

    private ListView lv_modify_account;

    /**
     * Select-all box; row clicks do not update it, and only a successful reload resets it to
     * unchecked.
     */
    private CheckBox ck_all;

    private LinearLayout ll_nodata;
    private TextView tv_error;

    private ModifyAccountAdapter modifyAccountAdapter;
    private List<ModifyAccountInfo> infoList = new ArrayList<>();

    private MyUser myUser;

    private TextView tv_title_bar_save;

    // 记录选中运单 <ord_id, ebank_id>
    private Map<String, Long> ord_ids = new HashMap<>();

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.modify_account);
    }

    @Override
    public void initUI() {
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_cancel_lab = (TextView) findViewById(R.id.tv_title_bar_cancel_lab);
        bt_title_bar_cancel = (ImageView) findViewById(R.id.bt_title_bar_cancel);

        tv_title_bar_cancel_lab.setOnClickListener(this);
        bt_title_bar_cancel.setOnClickListener(this);

        btn_modify_account_next = (Button) findViewById(R.id.btn_modify_account_next);
        btn_modify_account_next.setOnClickListener(this);

        lv_modify_account = (ListView) findViewById(R.id.lv_modify_account);

        ck_all = (CheckBox) findViewById(R.id.ck_all);
        ck_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checking rebuilds ord_ids from every loaded order, so orders sharing an ord_id
                // collapse into one entry holding the last ebank id; unchecking empties it. Either
                // way the rows are redrawn so each rereads its tick from ord_ids.
                boolean flag=((CheckBox) v).isChecked();
                if(flag){  //全选
                    ord_ids.clear();
                    if (infoList != null && infoList.size() > 0) {
                        for (ModifyAccountInfo info: infoList){
                            ord_ids.put(info.getOrd_id(), info.getEbank_id());
                        }
                    }
                }else{  //全不选是为空的
                    ord_ids.clear();
                }
                // The adapter exists only after a load returned at least one order, so before that
                // there is nothing to redraw.
                if(modifyAccountAdapter!=null)
                    modifyAccountAdapter.notifyDataSetChanged();
            }
        });

        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_nodata.setOnClickListener(this);
        tv_error = (TextView) findViewById(R.id.tv_error);
        // The title bar's save slot is reused as a link to the change-records page.
        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("变更记录");
        tv_title_bar_save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        ll_nodata.setVisibility(View.GONE);
        // getModifyAccountList reads the vehicle id from this user, so it must be set before any
        // load runs.
        myUser = MyUserManager.getInstance(this).getUser();
        tv_title_bar_title.setText("费用运单选择");
    }

    @Override
    protected void onResume() {
        // The list is reloaded on every resume, so it is fresh when returning from the later steps
        // or the records page. The selections in ord_ids are cleared on each successful load.
        super.onResume();
        getModifyAccountList();
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick())
            return; //如果是快速点击 就直接跳过

        switch (view.getId()) {
            case R.id.bt_title_bar_cancel:
            case R.id.tv_title_bar_cancel_lab:
                iActManage.finishActivity(this);
                break;
            case R.id.btn_modify_account_next:      //跳转到第二步,账户选择页面
                // Validation, the distinct-account check and the server check all run in
                // checkChooseOrd before any navigation.
                checkChooseOrd();
                break;
            case R.id.ll_nodata:
                getModifyAccountList();
                break;
            case R.id.tv_title_bar_save:    //跳转到账户变更记录
                startActivity(MyAccountChangeActivity.class);
                break;
        }
    }

    private void nonet() {
        ll_nodata.setVisibility(View.VISIBLE);
        lv_modify_account.setVisibility(View.GONE);
        tv_error.setText("网络不稳定，点击刷新");
        showToastLong(getString(R.string.net_timeout_error));
    }

    private void nodata() {
        ll_nodata.setVisibility(View.VISIBLE);
        lv_modify_account.setVisibility(View.GONE);
        tv_error.setText("暂无运费账单信息，点击刷新");
    }

    // 发送请求前预处理
    private void checkChooseOrd() {
        // With nothing ticked the user only gets a toast and no request is sent.
        if (ord_ids == null || ord_ids.entrySet().size() == 0) {
            showToastShort("请选择变更收款账户运单");
        }
        else {
            //  判断选中运单的ebank_id是否一致,
            // 若不一致, 提示用户，运单中含多个收款账户, 是否继续?
            //      根据取消事件返回ModifyAccountActivity
            //      根据确定事件跳到下一步
            Set<Map.Entry<String, Long>> entries = ord_ids.entrySet();
            // Counts orders per ebank id. Picks {o1→10, o2→10, o3→12} give {10→2, 12→1}: two
            // accounts, so the dialog appears. If all picks were on 10 the result would be {10→2},
            // and the dialog would be skipped.
            final Map<Long, Integer> ebankMap = new HashMap<>();
            for (Map.Entry<String, Long> entry : entries) {
                Integer count = ebankMap.get(entry.getValue());
                if(count == null) {
                    ebankMap.put(entry.getValue(), 1);
                }else{
                    ebankMap.put(entry.getValue(), count + 1);
                }
            }

            // The cancel button gets no listener, so only confirming reaches continueChange.
            if (ebankMap.entrySet().size() > 1)
                showConfirmDialog(0, "提示", "您的选项中包含不同的收款账户，是否继续?",
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                tish_dialog.dismiss();
                                continueChange(ebankMap);

                            }
                        }, null, "确定", "取消");
            else
                continueChange(ebankMap);


        }
    }

    // 跳到第二步,

    /**
     * ebankMap的key为收款账户id, 值为对应的运单个数
     * @param ebankMap
     */
    private void continueChange(Map<Long, Integer> ebankMap) {
        // ord_ids由已选运单, 用`,`连接成string
        final String checkIds = getIdStrFromMap(ord_ids);
        // Both strings are fixed here and captured by the callback, so the next page receives the
        // selection as it was at click time. Only the keys of ebankMap are used; the counts are
        // not.
        final String ebankIds = getEbankIdFromMap(ebankMap);
        // The server checks the joined order ids first. A flag or code other than 200 shows its
        // description and stays on this page.
        CheckChooseOrdRequest req = new CheckChooseOrdRequest(checkIds);
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                popDialog.show(ModifyAccountActivity.this);
            }

            @Override
            public void onSuccess(String response) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(response);
                if (res.getFlag() && res.getCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MODIFYACCOUNT_ORD_IDS",checkIds);
                    bundle.putString("MODIFYACCOUNT_EBANK_ID",ebankIds);
                    startActivity(AccountChooseActivity.class, bundle);
                } else{
                    showToastShort(res.getDescription());
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                popDialog.hide();
                showToastLong(strMsg);
            }

            @Override
            public void onFinish() {
                popDialog.hide();
            }
        });
    }

    // 获取ebank_id, 多个id 中间用`,`连接
    private String getEbankIdFromMap(Map<Long, Integer> ebankMap) {
        // Joins the keys with commas and then cuts at the last comma: {10→2, 12→1} gives "10,12,"
        // and then "10,12", in HashMap order. A null or empty map yields an empty string.
        String ebankStr = "";
        if (ebankMap != null) {
            StringBuffer sb = new StringBuffer();
            for (Long ebankId : ebankMap.keySet()) {
                sb.append(ebankId);
                sb.append(",");
            }
            if (!TextUtils.isEmpty(sb))
                ebankStr = sb.substring(0, sb.lastIndexOf(","));
        }
        return ebankStr;
    }

    // 取运单id, map为运单id对应ebank_id, 将全部key用`,`连接
    private String getIdStrFromMap(Map<String, Long> map) {
        // Same join over order ids: {"A1"→10, "B2"→12} yields "A1,B2" in the map's iteration
        // order, not the list order. Empty input yields an empty string.
        String idStr = "";
        if (map != null) {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, Long> e : map.entrySet()) {
                sb.append(e.getKey());
                sb.append(",");
            }
            if (!TextUtils.isEmpty(sb))
                idStr = sb.substring(0, sb.lastIndexOf(","));
        }
        return idStr;
    }



    //适配
    class ModifyAccountAdapter extends GenericityMuAdapter<ModifyAccountInfo> {

        public ModifyAccountAdapter(Context context, List<ModifyAccountInfo> data) {
            super(context,data);
        }

        @Override
        public View getListItemView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text and the tick below are rewritten on each bind.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.modify_account_tpl, null);
            }
            TextView shipper_name = ViewHolder.get(convertView, R.id.shipper_name);
            TextView ord_no = ViewHolder.get(convertView, R.id.ord_no);
            TextView amount = ViewHolder.get(convertView, R.id.amount);
            TextView unpaid = ViewHolder.get(convertView, R.id.unpaid);
            TextView paid = ViewHolder.get(convertView, R.id.paid);
            TextView from_city = ViewHolder.get(convertView, R.id.from_city);
            TextView to_city = ViewHolder.get(convertView, R.id.to_city);
            TextView deal_time = ViewHolder.get(convertView, R.id.deal_time);
            TextView ebank_info = ViewHolder.get(convertView, R.id.ebank_info);
            final ModifyAccountInfo obj = mData.get(position);

            shipper_name.setText(obj.getShipper_name());
            ord_no.setText(obj.getOrd_no());
            // Each amount shows whatever the getter returns with the yuan suffix appended.
            amount.setText(obj.getAmount() + "元");
            unpaid.setText(obj.getUnpaid() + "元");
            paid.setText(obj.getPaid() + "元");
            from_city.setText(obj.getFrom_city());
            to_city.setText(obj.getTo_city());
            deal_time.setText(obj.getDeal_time());

            // 判断是否设置过账户
            if (!"".equals(obj.getBank_no())){
                    // An order with a bank number shows the number, the bank name in brackets,
                    // four spaces and the payee name. Only an empty string counts as having no
                    // bank number.
                    ebank_info.setText(obj.getBank_no() + "(" + obj.getBank_name() + ")" + "    "
                        + obj.getPayee_name());
            } else{
                // If both are empty the text is cleared, so a reused row shows no account text.
                if (!"".equals(obj.getPayee_name())){
                    ebank_info.setText(obj.getPayee_name());
                } else {
                    ebank_info.setText("");
                }
            }

            //修改选中
            CheckBox ck_order = (CheckBox) convertView.findViewById(R.id.ck_order);
            // The tick is recomputed from ord_ids on every bind, since a recycled row would
            // otherwise keep the previous order's state.
            if(ord_ids.containsKey(obj.getOrd_id())){
                ck_order.setChecked(true);
            }else{
                ck_order.setChecked(false);
            }
            // Rebound each time so the listener refers to this row's order. The guards add only
            // when absent and remove only when present, so repeated clicks leave ord_ids
            // consistent.
            ck_order.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boolean flag=((CheckBox) v).isChecked();
                    if(flag&& !ord_ids.containsKey(obj.getOrd_id())){
                        ord_ids.put(obj.getOrd_id(),obj.getEbank_id()); //存入ebank_id
                    }
                    if(!flag&& ord_ids.containsKey(obj.getOrd_id())){
                        ord_ids.remove(obj.getOrd_id());
                    }
                }
            });


            return convertView;
        }
    }

    // 获取变更收款账户运单列表
    private void getModifyAccountList() {
        // A result of 0 skips the request and shows the retry panel with its timeout toast.
        if (DeviceUtils.checkNetworkConnection(this) == 0) {
            nonet();
            return;
        }

        int vhcId = myUser.getUserInfo().getVhcId();

        ModifyAccountRequest req = new ModifyAccountRequest(vhcId);
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {
                popDialog.show(ModifyAccountActivity.this);
            }

            @Override
            public void onSuccess(String response) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(response);
                Log.d("TAG", "modify account list response received");
                // Only a flagged 200 response replaces infoList and resets the selection; any
                // other response keeps the previous rows and ticks.
                if (res.getFlag() && res.getCode() == 200) {
                    infoList = GsonUtils.fromJsonList(res.getData(), ModifyAccountInfo.class);
                    ord_ids.clear();
                    // Unchecked together with the clear, so select-all never shows a selection
                    // that has just been dropped.
                    ck_all.setChecked(false);
                    if (infoList != null && infoList.size() > 0) {
                        // The list is replaced on each load, and selections from the old list
                        // are cleared from ord_ids.
                        modifyAccountAdapter = new ModifyAccountAdapter(ModifyAccountActivity.this, infoList);
                        lv_modify_account.setAdapter(modifyAccountAdapter);
                        lv_modify_account.setVisibility(View.VISIBLE);
                        ll_nodata.setVisibility(View.GONE);
                    }
                }
                // Null or empty data, or a previous list that was already empty after a rejected
                // response, falls through to the no-data panel.
                if (infoList == null || infoList.size() == 0) {
                    nodata();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                popDialog.hide();
                nonet();
                // errorNo 0 gets a fixed disconnected message; other codes show the server's text
                // after nonet's own toast.
                if (errorNo == 0) {
                    showToastShort("网络已断开，请连接网络");
                } else {
                    showToastLong(strMsg);
                }

            }

            @Override
            public void onFinish() {
                // Hidden again here so the loading dialog closes whichever callback path ran.
                popDialog.hide();
            }
        });
    }
}
