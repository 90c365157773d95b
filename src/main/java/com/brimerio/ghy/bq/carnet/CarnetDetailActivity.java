/*
 * Shows one agent record's details and lets the user change its authorization state and its order
 * and collection rights. Each onStart clears rights and calls getList. The LIST response goes to
 * handlerMsg, which fills the views and rebuilds rights from the server's right entries. Clicks on
 * cb_order, cb_gather, cb_status_1 and cb_status_2 edit rights in memory, keeping online and
 * offline collection exclusive. The switch's confirm dialog and the save button both call
 * cancelaccredit, which sends the switch state and rights joined into one string under the CANCEL
 * tag. A successful CANCEL response closes the screen.
 */
package com.brimerio.ghy.bq.carnet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.carnet.data.CarnetDetailInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AccreditCancelRequest;
import com.brimerio.ghy.bq.common.http.request.CarnetDetailRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 车网代详情
 */

public class CarnetDetailActivity extends BaseActivity {
    /**
     * Tags handed to RequestCallback; they decide whether a successful response fills the views
     * (LIST) or closes the screen (CANCEL).
     */
    private final int LIST = 0;
    private final int CANCEL = 1;
    private TextView tv_title_bar_title;
    private ImageView iv_title_bar_cancel;
    private TextView department_name;
    private TextView accredit_users;
    private TextView contact;
    private TextView descrption;
    private TextView address;
    private TextView accreditLines;
    private Switch accreditswitchbutton;
    private LinearLayout accreditLines_ll;
    private long id;
    private CarnetDetailInfo mCarnetDetailInfo;
    private View view_notcity;
    private TextView tv_error;
    private Button btn_permission_save;

    private Switch cb_order;
    private Switch cb_gather;
    private CheckBox cb_status_1;
    private CheckBox cb_status_2;
    private RelativeLayout layout_order;
    private LinearLayout layout_receipt;
    private LinearLayout ll_button;

    /**
     * Right codes to send on save; the contains checks keep out duplicates. onStart replaces this
     * list, and handlerMsg rebuilds it from the server.
     */
    private List<String> rights = new ArrayList<>();

    // 车网代的权限
    private static class AGENT_RIGHTS{
        /**
         * These codes match the numeric right codes handled in handlerMsg: 1 maps to 接单, 5 to 收款线上
         * and 6 to 收款线下.
         */
        public final static String 接单 = "1";
        public final static String 收款线下 = "6";
        public final static String 收款线上 = "5";
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.accreditLines_ll:
                Bundle bundle = new Bundle();
                bundle.putLong("id", id);
                // The route list is opened for this record's id; because onStart reloads the
                // details, the route summary is refreshed on return.
                startActivity(AccreditLineActivity.class, bundle);
                break;
            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;
            case R.id.view_notcity:
                getList(LIST);
                break;
            case R.id.accreditswitchbutton:
                // By the time onClick runs, the switch has already toggled, so isChecked is its
                // new state. The first dialog listener flips the switch back; the second sends the
                // new state.
                final boolean isChecked = accreditswitchbutton.isChecked();
                String title = "取消授权";
                String content = "请确认是否取消授权？";
                if (isChecked) {
                    title = "授权";
                    content = "请确认是否授权？";
                }
                showConfirmDialog(0, title, content, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        hideDialog();
                        accreditswitchbutton.setChecked(!isChecked);
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        hideDialog();
                        cancelaccredit(isChecked);
                    }
                });
                break;
            case R.id.btn_permission_save:
                // Saving sends the current switch state together with the rights edited on this
                // screen.
                cancelaccredit(accreditswitchbutton.isChecked());
                break;

            //收款
            case R.id.cb_status_1:
                // Online and offline collection are exclusive: checking online adds code 5,
                // removes code 6, unchecks the offline box and turns on cb_gather.
                if (cb_status_1.isChecked()) {
                    if (!rights.contains(AGENT_RIGHTS.收款线上)) {
                        rights.add(AGENT_RIGHTS.收款线上);
                    }
                    rights.remove(AGENT_RIGHTS.收款线下);
                    cb_gather.setChecked(true);
                    cb_status_2.setChecked(false);
                } else { // 不想勾选线上收款, 那么收款权限减去
                    // cb_gather is turned off whenever this box is unchecked, whatever the state
                    // of the offline box.
                    rights.remove(AGENT_RIGHTS.收款线上);
                    // 线上和线下都没有收款权限, 总收款权限要设置为false
                    cb_gather.setChecked(false);
                }
                break;
            case R.id.cb_status_2:
                // This mirrors the online case: it adds code 6, removes code 5, unchecks the
                // online box and turns on cb_gather.
                if (cb_status_2.isChecked()) {
                    if (!rights.contains(AGENT_RIGHTS.收款线下)) {
                        rights.add(AGENT_RIGHTS.收款线下);
                    }
                    rights.remove(AGENT_RIGHTS.收款线上);
                    cb_gather.setChecked(true);
                    cb_status_1.setChecked(false);
                } else { // 不想勾选线下收款, 那么收款权限减去
                    rights.remove(AGENT_RIGHTS.收款线下);
                    // 线上和线下都没有收款权限, 总收款权限要设置为false
                    cb_gather.setChecked(false);
                }
                break;

            case R.id.cb_gather:
                // Turning collection on defaults to offline. For example, rights ["1"] becomes
                // ["1","6"], and the offline box is checked without touching the online box.
                if (cb_gather.isChecked()) {
                    // 勾选了, 默认勾选线下
                    if (!rights.contains(AGENT_RIGHTS.收款线下)) {
                        rights.add(AGENT_RIGHTS.收款线下);
                    }
                    cb_status_2.setChecked(true);
                } else {
                    // Turning collection off removes both collection codes and clears both boxes,
                    // leaving only the order right, if it was set.
                    rights.remove(AGENT_RIGHTS.收款线上);
                    rights.remove(AGENT_RIGHTS.收款线下);
                    cb_status_2.setChecked(false);
                    cb_status_1.setChecked(false);
                }
                break;

            case R.id.cb_order:
                // The order switch adds or removes code 1 only; collection rights are left alone.
                if (cb_order.isChecked()) {
                    //需要加入rights
                    if (!rights.contains(AGENT_RIGHTS.接单)) {
                        rights.add(AGENT_RIGHTS.接单);
                    }
                } else {
                    //需要从rights移除
                    rights.remove(AGENT_RIGHTS.接单);
                }
                break;

        }

    }

    /**
     * Despite the name, this sends isChecked as the requested state, so it both grants and revokes
     * authorization, always together with the current rights.
     */
    private void cancelaccredit(final boolean isChecked) {
        if (DeviceUtils.checkNetworkConnection(CarnetDetailActivity.this) == 0) {
            nonet();
            return;
        }

        // StringUtil joins the codes in the order they were added to rights.
        String rightsString = StringUtil.joinBySeparator(rights);
        AccreditCancelRequest accreditCancelRequest
                = new AccreditCancelRequest(myuser.getUserInfo().getUserId(),
                                            String.valueOf(id), isChecked, rightsString);

        // The CANCEL tag makes a successful response close the screen.
        ClientAPI.requestAPIServer(CarnetDetailActivity.this, accreditCancelRequest.getMap(), new RequestCallback(CANCEL));
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.carnet_item_detail);
    }

    @Override
    public void initUI() {
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        iv_title_bar_cancel.setOnClickListener(this);
        view_notcity = (View) findViewById(R.id.view_notcity);
        view_notcity.setOnClickListener(this);
        tv_error = (TextView) findViewById(R.id.tv_error);
        department_name = (TextView) findViewById(R.id.department_name);
        accredit_users = (TextView) findViewById(R.id.accredit_users);
        contact = (TextView) findViewById(R.id.contact);
        descrption = (TextView) findViewById(R.id.descrption);
        address = (TextView) findViewById(R.id.address);
        accreditLines = (TextView) findViewById(R.id.accreditLines);
        accreditswitchbutton = (Switch) findViewById(R.id.accreditswitchbutton);
        accreditswitchbutton.setOnClickListener(this);
        accreditLines_ll = (LinearLayout) findViewById(R.id.accreditLines_ll);
        ll_button = (LinearLayout) findViewById(R.id.ll_button);
        accreditLines_ll.setOnClickListener(this);
        // The record id and name come from the extras; the name is shown at once and then replaced
        // when the details load.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("id");
            String name = bundle.getString("name");
            department_name.setText(name);
            tv_title_bar_title.setText("车网代详情");
        }

        cb_order = (Switch) findViewById(R.id.cb_order);
        cb_order.setOnClickListener(this);
        cb_gather = (Switch) findViewById(R.id.cb_gather);
        cb_gather.setOnClickListener(this);
        cb_status_1 = (CheckBox) findViewById(R.id.cb_status_1);
        cb_status_1.setOnClickListener(this);
        cb_status_2 = (CheckBox) findViewById(R.id.cb_status_2);
        cb_status_2.setOnClickListener(this);
        btn_permission_save = (Button) findViewById(R.id.btn_permission_save);
        btn_permission_save.setOnClickListener(this);

        layout_order = (RelativeLayout) findViewById(R.id.layout_order);
        layout_receipt = (LinearLayout) findViewById(R.id.layout_receipt);
    }

    @Override
    public void initData() {
        // The error view starts hidden; the data itself is loaded in onStart.
        view_notcity.setVisibility(View.GONE);
    }


    private void getList(int status) {
        if (DeviceUtils.checkNetworkConnection(CarnetDetailActivity.this) == 0) {
            nonet();
            return;
        }

        CarnetDetailRequest carnetDetailRequest = new CarnetDetailRequest(myuser.getUserInfo().getUserId(), String.valueOf(id));
        // Every detail load is tagged LIST, whatever value is passed in.
        ClientAPI.requestAPIServer(CarnetDetailActivity.this, carnetDetailRequest.getMap(), new RequestCallback(LIST));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 拿到数据之后, 再根据数据填充rights
        rights = new ArrayList<>();

        getList(LIST);

    }

    private void nonet() {
        // Shows the tap-to-refresh view; tapping it calls getList again.
        view_notcity.setVisibility(View.VISIBLE);
        tv_error.setText("网络不稳定，点击刷新");
        showToastLong(getString(R.string.net_timeout_error));
    }

    public void handlerMsg(String response, int flag) {
        if (flag == LIST) {
            if (!TextUtils.isEmpty(response)) {
                // When parsing yields null, every view keeps its previous contents.
                mCarnetDetailInfo = GsonUtils.fromJson(response, CarnetDetailInfo.class);

                if (mCarnetDetailInfo != null) {
                    department_name.setText(mCarnetDetailInfo.getName());
                    accredit_users.setText(String.valueOf(mCarnetDetailInfo.getAccredit_users()));
                    descrption.setText(mCarnetDetailInfo.getRemark());
                    address.setText(mCarnetDetailInfo.getAddress());
                    if (mCarnetDetailInfo.getContact() != null && mCarnetDetailInfo.getContact().size() > 0) {
                        StringBuffer contactstr = new StringBuffer();
                        // Contacts are appended as "name,phone" with nothing between entries, so
                        // two contacts give "A,1B,2".
                        for (int i = 0; i < mCarnetDetailInfo.getContact().size(); i++) {
                            contactstr.append(mCarnetDetailInfo.getContact().get(i).getName() + "," + mCarnetDetailInfo.getContact().get(i).getPhone());
                        }
                        contact.setText(contactstr.toString());
                    }

                    if (mCarnetDetailInfo.getAccreditLines() != null && mCarnetDetailInfo.getAccreditLines().size() > 0) {
                        StringBuffer accreditLineStr = new StringBuffer();
                        // Only the first three routes are shown. For example, five routes give
                        // three "start-end  " pieces followed by "...", while exactly three routes
                        // end the loop with no "...".
                        int tempNum = 0;
                        for (int i = 0; i < mCarnetDetailInfo.getAccreditLines().size(); i++) {
                            if (tempNum >= 3) {
                                accreditLineStr.append("...");
                                break;
                            }
                            accreditLineStr.append(mCarnetDetailInfo.getAccreditLines().get(i).getStart() + "-" + mCarnetDetailInfo.getAccreditLines().get(i).getEnd() + "  ");
                            tempNum++;
                        }
                        accreditLines.setText(accreditLineStr.toString());
                        accreditLines.setTextColor(Color.parseColor("#999999"));
                    } else {
                        // Colour separates the two cases: #999999 when routes exist, #010103 for
                        // the no-routes message.
                        accreditLines.setText("暂未添加授权路线");
                        accreditLines.setTextColor(Color.parseColor("#010103"));
                    }

                    accreditswitchbutton.setChecked(mCarnetDetailInfo.isAccredit());
                    if (mCarnetDetailInfo.getRight() != null && mCarnetDetailInfo.getRight().size() > 0) {
                        // rights is rebuilt only when the server sends a non-empty right list;
                        // otherwise it stays as onStart left it and the controls are not updated.
                        rights = new ArrayList<>();
                        for(CarnetDetailInfo.Right son : mCarnetDetailInfo.getRight()){
                            // Only a flag of 1 grants a right; any other flag unchecks its
                            // control, and codes other than 1, 5 and 6 are ignored.
                            switch (son.getCode()){
                                case 1:
                                    if(son.getFlag()==1){
                                        if(!rights.contains(AGENT_RIGHTS.接单))
                                            rights.add(AGENT_RIGHTS.接单);
                                        cb_order.setChecked(true);
                                    } else {
                                        cb_order.setChecked(false);
                                    }
                                    break;
                                case 5:
                                    if(son.getFlag()==1){
                                        if(!rights.contains(AGENT_RIGHTS.收款线上))
                                            rights.add(AGENT_RIGHTS.收款线上);
                                        cb_status_1.setChecked(true);
                                    } else {
                                        cb_status_1.setChecked(false);
                                    }
                                    break;
                                case 6:
                                    if(son.getFlag()==1){
                                        if(!rights.contains(AGENT_RIGHTS.收款线下))
                                            rights.add(AGENT_RIGHTS.收款线下);
                                        cb_status_2.setChecked(true);
                                    } else {
                                        cb_status_2.setChecked(false);
                                    }
                                    break;
                            }
                        }
                        // 如果cb_status_1 或者 cb_status_2 有任一勾选了, 那么总收款权限显示勾选.
                        if(cb_status_1.isChecked() || cb_status_2.isChecked()){
                            cb_gather.setChecked(true);
                        }
                    }

                    // Sections are only made visible here, never hidden again.
                    if(mCarnetDetailInfo.isOrderRight()){
                        layout_order.setVisibility(View.VISIBLE);
                    }
                    if(mCarnetDetailInfo.isReceiptRight()){
                        layout_receipt.setVisibility(View.VISIBLE);
                    }
                    if(mCarnetDetailInfo.isOrderRight() || mCarnetDetailInfo.isReceiptRight()){
                        ll_button.setVisibility(View.VISIBLE);
                    }

                    // 如果 isAccredit() = true, 说明车网代已经被授权过;
                    // 此时如果, 服务器回来的结果表明它在2个权限(接单和收款)都为空, 本地修改isAccredit()为false
                    if( !mCarnetDetailInfo.isOrderRight() && !mCarnetDetailInfo.isReceiptRight() && mCarnetDetailInfo.isAccredit()){
                        mCarnetDetailInfo.setAccredit(false);
                        accreditswitchbutton.setChecked(false);
                    }
                }
            }
        }

    }

    class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * Either LIST or CANCEL, fixed when the callback is created.
         */
        private int status;

        private RequestCallback(int status) {

            this.status = status;
        }

        @Override
        public void onStart() {
            popDialog.show(CarnetDetailActivity.this);
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            if (res.getFlag() && res.getCode() == 200) {
                // handlerMsg only acts on LIST, so for CANCEL this call does nothing before the
                // screen closes.
                handlerMsg(res.getData(), status);
                if (popDialog != null) {
                    popDialog.hide();
                }
                if (status == CANCEL) {
                    iActManage.finishActivity(CarnetDetailActivity.this);
                }
            } else {
                if (popDialog != null) {
                    popDialog.hide();
                }
                showToastShort(res.getDescription());
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Every failure, including one for a CANCEL request, shows the tap-to-refresh view.
            nonet();
            if (popDialog != null) {
                popDialog.hide();
            }
            if (errorCode == 0) {
                showToastShort("网络已断开，请连接网络");
            } else {
                showToastLong(errorMsg);
            }
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog if it is still showing when the screen is destroyed.
        if (popDialog != null) {
            popDialog.hide();
        }
        super.onDestroy();
    }
}
