/*
 * Shows the logged-in user's oil cards and lets them open details, records or the add flow. Each
 * onStart calls getList, which checks the network and sends a ListOilCardRequest for the user's
 * id. The reply comes back through a RequestCallback tagged LIST. On success handlerMsg parses the
 * JSON into OicardInfo items and installs a new OilcardListAdapter. It then shows either the list
 * or a shared empty/error panel, and tapping that panel retries the request. A failure or a
 * rejected reply shows the same panel with a network or empty message. The adapter draws each
 * card's company icon, status marks and amount, and links each row to the detail and record
 * screens.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.bean.OicardInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.ListOilCardRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.ProvinceAndCity;

import java.util.ArrayList;
import java.util.List;

//这是我的 油卡列表界面

public class MyOilCardListActivity extends BaseActivity {


    private OilcardListAdapter adapter;

    private ProvinceAndCity deleteObj;
    private TextView tv_title_bar_title;
    private TextView tv_title_bar_save;
    private ListView my_oilcard_listview;

    private ImageView iv_oilloss;//挂失

    /**
     * Tags that RequestCallback carries so handlerMsg knows which request answered; a REPORT_LOSS
     * reply just triggers a reload.
     */
    private final int LIST = 0x00;
    private final int REPORT_LOSS = 0x01;
    private View view_notcity;
    private ImageView iv_error;
    private TextView tv_error;
    private ImageView iv_title_bar_cancel;

    /************油卡  状态  start***************/

    private static final String OIL_COMPANY_ZSY="OIL_COMPANY_ZSY";  //中石油标识
    private static final String OIL_COMPANY_ZSH="OIL_COMPANY_ZSH";//中石化 的标识

    /**
     * Card status codes as carried in OicardInfo.getStatus; the adapter itself compares against
     * the literals 3 and 4, the same values as BIND and CONFIRM.
     */
    private static  final int OILCARD_STATE_FEIQI=-5;//作废
    private static  final int OILCARD_STATE_GUASHI=-2;//挂失
    private static  final int OILCARD_STATE_SHENQINGGUASHI=-1;//申请挂失
    private static  final int OILCARD_STATE_NEW=1;//待激活
    private static  final int OILCARD_STATE_SEND=2;//已发货
    private static  final int OILCARD_STATE_BIND=3;//已绑定
    private static  final int OILCARD_STATE_CONFIRM=4;//已核实



    /************油卡  状态  end***************/

    @Override
    public void onClick(View v) {
        //双击判断
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(MyOilCardListActivity.this);
                break;

            // Opens OilCardPhoneValActivity with type 0 in its bundle.
            case R.id.tv_title_bar_save: {//添加
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                startActivity(OilCardPhoneValActivity.class, bundle);
            }
                break;
            // The empty/error panel doubles as a retry button.
            case R.id.view_notcity:
                getList();
                break;
            default:
                break;
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_oil_list);
    }

    @Override
    public void initUI() {
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title_bar_title.setText("油卡");

        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("添加");
        tv_title_bar_save.setOnClickListener(this);

        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        iv_title_bar_cancel.setOnClickListener(this);

        view_notcity = findViewById(R.id.view_notcity);
        view_notcity.setOnClickListener(this);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        tv_error = (TextView) findViewById(R.id.tv_error);

        my_oilcard_listview = (ListView)findViewById(R.id.my_oilcard_listview);
        // A null divider removes the lines between rows.
        my_oilcard_listview.setDivider(null);
        // Row taps are handled by views inside each row in the adapter, so this listener has no
        // work.
        my_oilcard_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    @Override
    public void initData() {
        // The panel stays hidden until the first request resolves; getList itself runs from
        // onStart.
        view_notcity.setVisibility(View.GONE);
    }


    private void getList(){
        // A result of 0 means no connection: the error panel is shown and no request is sent.
        if(DeviceUtils.checkNetworkConnection(this) == 0){ //无网络, 不继续执行
            nonet();
            return;
        }

        // Needs myuser to be set; the request map carries the current user's id to ClientAPI.
        ListOilCardRequest request = new ListOilCardRequest(myuser.getUserInfo().getUserId());

        ClientAPI.requestAPIServer(MyOilCardListActivity.this, request.getMap(), new RequestCallback(LIST));
    }

    @Override
    protected void onStart() {
        super.onStart();
        getList();
    }


    private void nonet(){
        my_oilcard_listview.setVisibility(View.GONE);
        view_notcity.setVisibility(View.VISIBLE);
        iv_error.setImageResource(R.drawable.neterror);
        tv_error.setText("网络不稳定，点击刷新");
        showToastLong(getString(R.string.net_timeout_error));
    }

    private void nodata(){
        my_oilcard_listview.setVisibility(View.GONE);
        view_notcity.setVisibility(View.VISIBLE);
        iv_error.setImageResource(R.drawable.location);
        tv_error.setText("暂无油卡信息，点击右上角添加");
    }

    /**
     * Called by RequestCallback only after a successful reply; status selects how data is used.
     */
    public void handlerMsg(String data, int status){
        switch (status) {
            case LIST:
            {
                // Example: data "" leaves the list empty, so the new adapter holds 0 items and
                // nodata shows the empty panel.
                List<OicardInfo> list = new ArrayList<>();
                if(! TextUtils.isEmpty(data)){
                    list = GsonUtils.fromJsonList(data, OicardInfo.class);
                }

                adapter = new OilcardListAdapter(this, list);
                my_oilcard_listview.setAdapter(adapter);
                break;
            }

            case REPORT_LOSS:
            {
                getList();
                break;
            }


            default:
                break;
        }
        // Runs after every status; for REPORT_LOSS it checks the current adapter, because the
        // reload's reply arrives later through its own callback.
        if(adapter != null && adapter.getData() != null && adapter.getData().size() > 0){
            my_oilcard_listview.setVisibility(View.VISIBLE);
            view_notcity.setVisibility(View.GONE);
        }else {
            nodata();
        }
    }





    //网络监听回调
    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        private int status;
        private RequestCallback(int status) {
            this.status = status;
        }

        @Override
        public void onStart() {
            popDialog.show(IActivityManager.getCurrentAct());
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // A reply counts only with flag true and code 200; anything else shows the empty panel
            // and a toast with the server's description.
            if (res.getFlag() && res.getCode() == 200) {
                handlerMsg(res.getData(), status);
                popDialog.hide();
            }else {
                nodata();
                popDialog.hide();
                showToastShort(res.getDescription());
            }

        }

        @Override
        public void onFailure(int code, String msg) {
            nonet();
            popDialog.hide();
            // Code 0 means the connection dropped and gets a fixed message; any other code shows
            // the message that came with it.
            if (code == 0)
                showToastShort("网络已断开，请连接网络");
            else
                showToastLong(msg);
        }


    }


    //油卡列表适配器
    class OilcardListAdapter extends GenericityMuAdapter<OicardInfo> {

        public OilcardListAdapter(Context context, List<OicardInfo> data) {
            super(context, data);
        }

        @Override
        public View getListItemView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every row instead of reusing convertView, so visibility
            // set for an earlier card never carries over.
            convertView = View.inflate(mContext,R.layout.activity_oil_list_item, null);
            TextView oil_shihua_name = (TextView)convertView.findViewById(R.id.oil_shihua_name);//机构名称
            TextView oil_card_number = (TextView)convertView.findViewById(R.id.oil_card_number);//油卡卡号
            TextView oil_card_money = (TextView)convertView.findViewById(R.id.oil_card_money);//油面值
            TextView oil_card_guashi = (TextView)convertView.findViewById(R.id.oil_card_guashi);//挂失 文字
            ImageView oil_comp_type = (ImageView)convertView.findViewById(R.id.oil_comp_type);//中石化：中石油 图标
            LinearLayout oil_list_item_ll = (LinearLayout)convertView.findViewById(R.id.oil_list_item_ll);//油卡列表的点击事件
            LinearLayout oilCardGuashiLl = (LinearLayout)convertView.findViewById(R.id.oil_card_guashi_ll);//挂失 按钮
            LinearLayout oil_card_record_ll = (LinearLayout) convertView.findViewById(R.id.oil_card_record_ll);
            LinearLayout oilCardBottom = (LinearLayout) convertView.findViewById(R.id.oil_card_bottom);//底部图标
            TextView oil_card_default = (TextView) convertView.findViewById(R.id.oil_card_default);//默认
            ImageView iv_oilloss = (ImageView) convertView.findViewById(R.id.iv_oilloss);
            ImageView waitConfirm=(ImageView)convertView.findViewById(R.id.waitConfirm);
            final OicardInfo obj = mData.get(position);
            if(obj != null){
                // Main "1" marks the default card and shows its label.
                if(("1").equals(obj.getMain())){//默认油卡标识
                    oil_card_default.setVisibility(View.VISIBLE);
                }
            }

            //点击进去查看 油卡详情
            oil_list_item_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //双击判断
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("card_no",obj.getNo());
                    startActivity(OilCardDetailActivity.class, bundle);

                }
            });


            //判断油卡是哪家的
            if(OIL_COMPANY_ZSH.equals(obj.getCode())){
                oil_comp_type.setImageResource(R.drawable.oil_company_zsh);
            }else if(OIL_COMPANY_ZSY.equals(obj.getCode())){
                oil_comp_type.setImageResource(R.drawable.oil_company_zsy);
            }


            //非已绑定状态：状态4 显示待核实标识，其余显示 已挂失
            if(obj.getStatus() != 3){
                if(obj.getStatus() == 4){
                    waitConfirm.setVisibility(View.VISIBLE);
                }else{
                    switch (obj.getStatus()) {
                        default://直接显示 已挂失
                            oil_card_guashi.setText("已挂失");
                            iv_oilloss.setVisibility(View.VISIBLE);

                            break;
                    }
                }

            }


            oil_shihua_name.setText(obj.getOrgan_name());
            // The charge is shown with a currency suffix appended, so a charge of 100 displays as
            // "100元".
            oil_card_money.setText(obj.getCharge()+"元");
            oil_card_number.setText(obj.getNo());

            //跳转到记录界面
            oil_card_record_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //双击判断
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("card_no",obj.getNo());
                    startActivity(OilCardDealListActivity.class, bundle);
                }
            });
            return convertView;
        }

    }

}
