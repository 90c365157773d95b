/*
 * Edits a driver's vehicle base data: five dictionary pickers (category, board type, length,
 * width, height) plus weight, volume and plate fields. initView binds the widgets. initData fills
 * each picker from BaseInfoManager dictionaries, preselects the ids held in the cached UserInfo,
 * and records them in the old* fields as a baseline. Pressing the modify button runs checkData,
 * which validates the form and compares it with that baseline, then asks for confirmation. After
 * confirmation a CarBaseMsgModRequest is sent through ClientAPI, and on success ConnectServer
 * writes the form back into UserInfo and the baseline through saveData. The height picker is shown
 * only while the board type name contains "厢".
 */
package com.brimerio.ghy.bq.module.carordriver.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.CarBaseMsgModRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.LayoutButton;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.CarBaseMsg;
import com.brimerio.ghy.bq.entity.Dict;
import com.brimerio.ghy.bq.entity.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MBaseMsgFragment extends BaseFragment{

    private Button btn_mod;
    private LayoutButton lbtn_car_type,lbtn_car_board_type, lbtn_car_board_length,
                lbtn_car_board_width, lbtn_car_board_height;
    private EditText edt_carmsg_weight, edt_card_plate_other, edt_carmsg_volume;
    private DecimalFormat dformat;
    private LinearLayout ll_perfect_info,ll_more_info;
    private ImageView iv_arrow;
    /**
     * Baseline read from UserInfo in getCarData and refreshed in saveData; checkIsMod compares the
     * form against it. An id of 0 means nothing was chosen.
     */
    private int oldBoardType,oldCarType, oldBoardWidth, oldCarBoxHeight,oldBoardLength;
    private double oldMaxVolume, oldMaxWeight;
    private String oldCarPlate;
    /**
     * Replaced by a getToStore snapshot after loading and again after a successful save.
     */
    private CarBaseMsg base_msg = new CarBaseMsg();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mod_basemsg, container, false);
        lbtn_car_type = (LayoutButton) view.findViewById(R.id.lbtn_car_type);
        lbtn_car_board_type = (LayoutButton) view.findViewById(R.id.lbtn_car_board_type);
        lbtn_car_board_length = (LayoutButton) view.findViewById(R.id.lbtn_car_board_length);
        lbtn_car_board_width = (LayoutButton) view.findViewById(R.id.lbtn_car_board_width);
        lbtn_car_board_height = (LayoutButton) view.findViewById(R.id.lbtn_car_board_height);
        edt_carmsg_weight = (EditText) view.findViewById(R.id.edt_carmsg_weight);
        edt_card_plate_other = (EditText) view.findViewById(R.id.edt_card_plate_other);
        edt_carmsg_volume = (EditText) view.findViewById(R.id.edt_carmsg_volume);
        btn_mod = (Button) view.findViewById(R.id.btn_mod);
        ll_perfect_info = (LinearLayout) view.findViewById(R.id.ll_perfect_info);
        ll_more_info = (LinearLayout) view.findViewById(R.id.ll_more_info);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        return view;
    }

    @Override
    public void initData() {
        // "#0.00" keeps at least one integer digit and exactly two decimals, for example 3 becomes
        // "3.00". It must exist before setIniData, because getCarData formats with it.
        dformat = new DecimalFormat("#0.00");
        setIniData();
        // The fragment itself handles clicks, and onClick tells btn_mod and ll_perfect_info apart
        // by view id.
        btn_mod.setOnClickListener(this);
        // Only the board-type listener gets true, so only a board-type selection reruns
        // setBoardHeight.
        lbtn_car_type.setSelectListener(new LBTNChange(false)); //车辆类别
        lbtn_car_board_type.setSelectListener(new LBTNChange(true));//厢形
        lbtn_car_board_length.setSelectListener(new LBTNChange(false));//车长
        lbtn_car_board_width.setSelectListener(new LBTNChange(false));//车宽
        lbtn_car_board_height.setSelectListener(new LBTNChange(false));//高度
        ll_perfect_info.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setIniData(){
        // Dictionaries keyed by category code. When the map is null, every picker receives the
        // same empty list. When the map lacks a key, that picker receives null.
        Map<String, List<Dict>> map = BaseInfoManager.getCarType(getActivity());
        List<Dict> list = new ArrayList<Dict>();
        if (map != null){
            list = map.get("VHC_CATEGORY");//车辆类别
        }
        lbtn_car_type.setData(list);

        if (map != null){
            list = map.get("VHC_BOARD");
        }
        lbtn_car_board_type.setData(list);

        if (map != null){
            list = map.get("VHC_LENGTH");
        }
        lbtn_car_board_length.setData(list, "米");

        if (map != null){
            list = map.get("VHC_WIDTH");
        }
        lbtn_car_board_width.setData(list, "米");

        if (map != null){
            list = map.get("VHC_HEIGHT");
        }
        lbtn_car_board_height.setData(list, "米");
        // Runs after every setData so the pickers already hold their lists when values are
        // preselected.
        getCarData(map);
    }

    private void getCarData(Map<String, List<Dict>> map){
        List<Dict> list;
        // Without user info the pickers stay unselected and the old* fields keep their defaults of
        // 0 and null.
        if (myuser.getUserInfo() == null){
            return;
        }
        // Ids are recorded in the baseline only when the dictionary map exists, while weight,
        // volume and plate below are always loaded.
        if (map != null){
            list = map.get("VHC_CATEGORY");
            oldCarType=myuser.getUserInfo().getCarTypeId();
            // An id of 0 leaves the picker blank. An id missing from the list shows "" as its text
            // through getValue but still sets the id.
            if (list != null && myuser.getUserInfo().getCarTypeId() != 0){
                lbtn_car_type.setValue(getValue(list, myuser.getUserInfo().getCarTypeId()));
                lbtn_car_type.setValueId(myuser.getUserInfo().getCarTypeId()+"");
            }

            list = map.get("VHC_BOARD");
            oldBoardType=myuser.getUserInfo().getBoardTypeId();
            if (list != null && myuser.getUserInfo().getBoardTypeId() != 0){
                lbtn_car_board_type.setValue(getValue(list, myuser.getUserInfo().getBoardTypeId()));
                lbtn_car_board_type.setValueId(myuser.getUserInfo().getBoardTypeId()+"");
            }

            list = map.get("VHC_LENGTH");
            oldBoardLength=myuser.getUserInfo().getBoardLengthId();
            if (list != null && myuser.getUserInfo().getBoardLengthId() != 0){
                lbtn_car_board_length.setValue(getValue(list, myuser.getUserInfo().getBoardLengthId()), "米");
                lbtn_car_board_length.setValueId(myuser.getUserInfo().getBoardLengthId()+"");
            }

            list = map.get("VHC_WIDTH");
            oldBoardWidth=myuser.getUserInfo().getBoardWidthId();
            if (list != null && myuser.getUserInfo().getBoardWidthId() != 0){
                lbtn_car_board_width.setValue(getValue(list, myuser.getUserInfo().getBoardWidthId()), "米");
                lbtn_car_board_width.setValueId(myuser.getUserInfo().getBoardWidthId()+"");
            }

            list = map.get("VHC_HEIGHT");
            oldCarBoxHeight=myuser.getUserInfo().getCarBoxHeightId();
            if (list != null && myuser.getUserInfo().getCarBoxHeightId() != 0){
                lbtn_car_board_height.setValue(getValue(list, myuser.getUserInfo().getCarBoxHeightId()), "米");
                lbtn_car_board_height.setValueId(myuser.getUserInfo().getCarBoxHeightId()+"");
            }
        }

        // Shown with two decimals, for example 12.5 is shown as "12.50". The baseline is taken from
        // the shown text, so the formatted text still compares equal in checkIsMod.
        String str_weight = dformat.format(myuser.getUserInfo().getMaxWeight());
        oldMaxWeight = Double.parseDouble(str_weight);
        edt_carmsg_weight.setText(str_weight);

        String str_volume = dformat.format(myuser.getUserInfo().getMaxVolume());
        oldMaxVolume = Double.parseDouble(str_volume);
        edt_carmsg_volume.setText(str_volume);

        // The plate baseline is the raw UserInfo string, compared later with TextUtils.equals
        // against the field text.
        oldCarPlate= myuser.getUserInfo().getCar_plate();
        edt_card_plate_other.setText(myuser.getUserInfo().getCar_plate());
        // Runs after preselection, so a loaded board type without "厢" in its name hides the height
        // picker and resets its id to "0".
        setBoardHeight();
        base_msg = getToStore();
    }
    /**
     * Builds a CarBaseMsg from the widgets. Empty picker ids become "0" and numbers are
     * reformatted to two decimals, so "7.5" becomes "7.50". A blank field yields "0.0", and
     * unparsable text such as "abc" leaves "" because the exception is caught.
     */
    private CarBaseMsg getToStore(){
        CarBaseMsg base_msg = new CarBaseMsg();
        base_msg.setCarBoardLenthId(TextUtils.isEmpty(lbtn_car_board_length.getValueId()) ? "0":lbtn_car_board_length.getValueId());
        base_msg.setCarBoardTypeId(TextUtils.isEmpty(lbtn_car_board_type.getValueId()) ? "0":lbtn_car_board_type.getValueId());
        base_msg.setCarBoardWidth(TextUtils.isEmpty(lbtn_car_board_width.getValueId()) ? "0":lbtn_car_board_width.getValueId());
        base_msg.setCarBoxHeight(TextUtils.isEmpty(lbtn_car_board_height.getValueId()) ? "0":lbtn_car_board_height.getValueId());
        base_msg.setCarTypeId(TextUtils.isEmpty(lbtn_car_type.getValueId()) ? "0":lbtn_car_type.getValueId());
        String mmv = "";
        if (!TextUtils.isEmpty(edt_carmsg_volume.getText().toString().trim())) {
            try {
                mmv = dformat.format(Double.parseDouble(edt_carmsg_volume.getText().toString().trim()));
            } catch (java.lang.NumberFormatException ex) {
                ex.printStackTrace();
            }
        }else {
            mmv = "0.0";
        }
        base_msg.setMaxLoadVolume(mmv);
        String mmw = "";
        if (!TextUtils.isEmpty(edt_carmsg_weight.getText().toString().trim())) {
            try {
                mmw = dformat.format(Double.parseDouble(edt_carmsg_weight.getText().toString().trim()));
            } catch (java.lang.NumberFormatException ex) {
                ex.printStackTrace();
            }
        }else {
            mmw = "0.0";
        }
        base_msg.setMaxLoadWeight(mmw);
        base_msg.setCarPlate(edt_card_plate_other.getText().toString());
        return base_msg;
    }
    /**
     * 根据configId 获取对应的值
     */
    private String getValue(List<Dict> type_list, int configId){
        if (type_list != null){
            for (Dict info: type_list){
                if (configId == info.getId()){
                    return info.getName();
                }
            }
        }
        return "";
    }
    /**
     * 控制高度是否显示
     */
    private void setBoardHeight(){
        // Visibility follows the board type display name, not its id. When hidden, the height is
        // cleared to "" with id "0", so checkIsMod and saveData treat it as 0.
        if (lbtn_car_board_type.getValue().contains("厢")){
            lbtn_car_board_height.setVisibility(View.VISIBLE);
        }else{
            lbtn_car_board_height.setValue("");
            lbtn_car_board_height.setValueId("0");
            lbtn_car_board_height.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the ClickUtils interval are dropped.
        if(ClickUtils.isFastClick())
            return;
        switch (v.getId()){
            case R.id.btn_mod:
                // A non-empty message blocks the request and is only shown as a toast.
                String errormsg = checkData();
                if (!TextUtils.isEmpty(errormsg)){
                    showToastShort(errormsg);
                    break;
                }
                // The request is sent only from the confirm listener, so the form is read at
                // confirmation time.
                showConfirmDialog(0, getString(R.string.register_carcard_empty_dlg_title), "修改成功后,会变为待审核状态,会影响到推送的订单,是否还要修改", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarBaseMsg base_msg = getBaseMsg();
                        // The vehicle id comes from the cached UserInfo and is turned into a
                        // string by concatenation.
                        CarBaseMsgModRequest register_one = new CarBaseMsgModRequest(myuser.getUserInfo().getVhcId()+"", base_msg);
                        ClientAPI.requestAPIServer(getActivity(), register_one.getMap(), new ConnectServer());
                        hideDialog();
                    }
                });
                break;
            case R.id.ll_perfect_info:
                //展开或收起更多信息，并旋转箭头
                if(ll_more_info.getVisibility() ==  View.VISIBLE){
                    iv_arrow.setRotation(0);
                    ll_more_info.setVisibility(View.GONE);
                }else{
                    iv_arrow.setRotation(180);
                    ll_more_info.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Attached to every picker. Only the one built with is_board_type true reacts to a selection.
     */
    private class LBTNChange implements LayoutButton.SelectListener{

        boolean is_board_type = false;
        LBTNChange(boolean is_board_type){
            this.is_board_type= is_board_type;
        }
        @Override
        public void onSelect() {
            if (is_board_type){
                setBoardHeight();
            }
        }

    }
    /**
     * Returns true when any field differs from the baseline. Empty ids count as 0 and empty
     * numeric text as 0.00. Numbers compare after parsing, so typing "12.5" against a baseline
     * loaded from "12.50" counts as unchanged. Only the plate is compared as text.
     */
    private boolean checkIsMod(){
        if (oldBoardType==Integer.parseInt(TextUtils.isEmpty(lbtn_car_board_type.getValueId()) ? "0":lbtn_car_board_type.getValueId())
                && oldBoardLength== Integer.parseInt(TextUtils.isEmpty(lbtn_car_board_length.getValueId()) ? "0":lbtn_car_board_length.getValueId())
                && oldCarType==Integer.parseInt(TextUtils.isEmpty(lbtn_car_type.getValueId()) ? "0":lbtn_car_type.getValueId())
                && oldBoardWidth==Integer.parseInt(TextUtils.isEmpty(lbtn_car_board_width.getValueId()) ? "0":lbtn_car_board_width.getValueId())
                && oldCarBoxHeight==Integer.parseInt(TextUtils.isEmpty(lbtn_car_board_height.getValueId()) ? "0":lbtn_car_board_height.getValueId())
                && oldMaxWeight==Double.parseDouble(TextUtils.isEmpty(edt_carmsg_weight.getText().toString()) ? "0.00":edt_carmsg_weight.getText().toString())
                && oldMaxVolume==Double.parseDouble(TextUtils.isEmpty(edt_carmsg_volume.getText().toString()) ? "0.00":edt_carmsg_volume.getText().toString())
                && TextUtils.equals(oldCarPlate, edt_card_plate_other.getText().toString())
                ){
            return false;
        }
        return true;
    }
    /**
     * Checks run in order. A missing board type or length returns at once. A non-blank volume or
     * weight must parse, and a weight error overwrites a volume error. The no-change check runs
     * only when no error was found. The method returns null when the form can be submitted.
     */
    private String checkData(){
        String errormsg = null;
        if (TextUtils.isEmpty(lbtn_car_board_type.getValueId())){
            errormsg = getString(R.string.register_carmsg_empty_boardtype);
            return errormsg;
        }
        if (TextUtils.isEmpty(lbtn_car_board_length.getValueId())){
            errormsg =  getString(R.string.register_carmsg_empty_carlength);
            return errormsg;
        }
        if (!TextUtils.isEmpty(edt_carmsg_volume.getText().toString().trim())) {
            try {
                dformat.format(Double.parseDouble(edt_carmsg_volume.getText().toString().trim()));
            } catch (java.lang.NumberFormatException ex) {
                ex.printStackTrace();
                errormsg = "承载体积填写错误";
            }
        }
        if (!TextUtils.isEmpty(edt_carmsg_weight.getText().toString().trim())) {
            try {
                dformat.format(Double.parseDouble(edt_carmsg_weight.getText().toString().trim()));
            } catch (java.lang.NumberFormatException ex) {
                ex.printStackTrace();
                errormsg = "承载吨位填写错误";
            }
        }
        if (errormsg == null && !checkIsMod()){
            errormsg = "车辆信息未发生变动";
        }

        return errormsg;
    }

    /**
     * Builds the submitted message. Length and board type ids are passed as they are, since
     * checkData required them. Other ids default to "0". Non-blank numbers are reformatted without
     * a catch, because checkData already parsed them, and blank ones become "0.0".
     */
    private CarBaseMsg getBaseMsg(){
        CarBaseMsg base_msg = new CarBaseMsg();
        base_msg.setCarBoardLenthId(lbtn_car_board_length.getValueId());
        base_msg.setCarBoardTypeId(lbtn_car_board_type.getValueId());
        base_msg.setCarTypeId(TextUtils.isEmpty(lbtn_car_type.getValueId()) ? "0":lbtn_car_type.getValueId());
        base_msg.setCarBoardWidth(TextUtils.isEmpty(lbtn_car_board_width.getValueId()) ? "0":lbtn_car_board_width.getValueId());
        base_msg.setCarBoxHeight(TextUtils.isEmpty(lbtn_car_board_height.getValueId()) ? "0":lbtn_car_board_height.getValueId());
        String mmv = "";
        if (!TextUtils.isEmpty(edt_carmsg_volume.getText().toString().trim())) {
            mmv = dformat.format(Double.parseDouble(edt_carmsg_volume.getText().toString().trim()));
        }else {
            mmv = "0.0";
        }
        base_msg.setMaxLoadVolume(mmv);
        String mmw = "";
        if (!TextUtils.isEmpty(edt_carmsg_weight.getText().toString().trim())) {
            mmw = dformat.format(Double.parseDouble(edt_carmsg_weight.getText().toString().trim()));
        }else {
            mmw = "0.0";
        }
        base_msg.setMaxLoadWeight(mmw);
        base_msg.setCarPlate(edt_card_plate_other.getText().toString());
        return base_msg;
    }
    /**
     * 检查车辆信息
     */
    private CarBaseMsg check(){
        CarBaseMsg base_msg = null;
        if (TextUtils.isEmpty(lbtn_car_board_length.getValueId())){
            showToastLong(getString(R.string.register_carmsg_empty_carlength));
            return base_msg;
        }
        return getToStore();
    }
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            // The progress dialog opened here is closed in onFinish.
            popDialog.show(getActivity(), 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String data) {
            BaseResponse basedata = new BaseResponse(data);
            // Success needs both the flag and code 200. Any other response shows the generic
            // timeout text, and UserInfo and the baseline stay unchanged.
            if (basedata.getFlag() && basedata.getCode() == 200) {
                // The snapshot is taken before saveData updates UserInfo and the old* fields.
                base_msg = check();
                saveData(); //保存修改后的车辆信息
                showToastLong("修改成功");
            } else {
                showToastLong(getString(R.string.net_timeout_error));
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            showToastLong(error_msg);
        }
    }
    /**
     * Writes the submitted form into the cached UserInfo and persists it through MyUserManager.
     * Ids are updated only when greater than 0, so a cleared picker keeps the previous id in
     * UserInfo and in old*, except a hidden height, which is stored as 0. Weight, volume and
     * plate are always overwritten.
     */
    private void saveData() {
        UserInfo user_info = myuser.getUserInfo();
        // Length and board type ids are parsed without an empty fallback. checkData required both
        // before the request could be sent.
        int idtmp = Integer.parseInt(lbtn_car_board_length.getValueId());
        if (idtmp > 0){
            user_info.setBoardLengthId(idtmp);
            oldBoardLength=user_info.getBoardLengthId();
        }
        idtmp = Integer.parseInt(lbtn_car_board_type.getValueId());
        if (idtmp > 0){
            user_info.setBoardTypeId(idtmp);
            oldBoardType=user_info.getBoardTypeId();
        }
        idtmp = Integer.parseInt(TextUtils.isEmpty(lbtn_car_board_width.getValueId()) ? "0":lbtn_car_board_width.getValueId());
        if (idtmp > 0){
            user_info.setBoardWidthId(idtmp);
            oldBoardWidth=user_info.getBoardWidthId();
        }
        idtmp = Integer.parseInt(TextUtils.isEmpty(lbtn_car_board_height.getValueId()) ? "0":lbtn_car_board_height.getValueId());
        if (idtmp > 0 || lbtn_car_board_height.getVisibility() == View.GONE){
            user_info.setCarBoxHeightId(idtmp);
            oldCarBoxHeight=user_info.getCarBoxHeightId();
        }
        idtmp = Integer.parseInt(TextUtils.isEmpty(lbtn_car_type.getValueId()) ? "0":lbtn_car_type.getValueId());//车辆类别
        if (idtmp > 0){
            user_info.setCarTypeId(idtmp);
            oldCarType=user_info.getCarTypeId();
        }

        // The raw field text is stored without two-decimal formatting. This variable holds the
        // volume first and the weight next.
        double weighttmp = Double.parseDouble(TextUtils.isEmpty(edt_carmsg_volume.getText().toString()) ? "0.00":edt_carmsg_volume.getText().toString());
        user_info.setMaxVolume(weighttmp);
        oldMaxVolume=user_info.getMaxVolume();

        weighttmp = Double.parseDouble(TextUtils.isEmpty(edt_carmsg_weight.getText().toString()) ? "0.00":edt_carmsg_weight.getText().toString());
        user_info.setMaxWeight(weighttmp);
        oldMaxWeight=user_info.getMaxWeight();

        user_info.setCar_plate(edt_card_plate_other.getText().toString());
        oldCarPlate=edt_card_plate_other.getText().toString();
        // Persists through the MyUserManager singleton. Because the old* fields now match the
        // form, pressing modify again at once reports that nothing changed.
        MyUserManager.getInstance(getActivity()).setUserInfo(user_info);
    }


}
