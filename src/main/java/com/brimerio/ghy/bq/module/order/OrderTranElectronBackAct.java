/*
 * Shows the receipt photos of one order in a grid, lets the user add or replace them, and uploads
 * only the new or replaced images. initData reads the order id and type, and iniGallery asks the
 * server for the existing photos; successCallBack turns them into dataList, which always ends with
 * an "add more" placeholder, and GalleryAdapter draws that list. Tapping a slot records its index
 * in sposition and opens GalleryDialog, and onActivityResult writes the chosen path back into that
 * slot. Sending runs uploadPic, then getGuid, then the CALLBACK_GET_GUID branch, which fills
 * listmap; linkhttphandler then uploads the files one at a time through MyFileUpload until
 * uploadCount reaches zero, and finishFileUpload closes the screen. A one-off location fix taken
 * in onStart is posted after each successful ConnectServer response.
 */
package com.brimerio.ghy.bq.module.order;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.baidu.lbs.LocationInfo;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddVhcLocRequest;
import com.brimerio.ghy.bq.common.http.request.OrderRejectRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.MyProgressBar;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.common.widget.dialog.ProgressBarDialog;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.PicObject;
import com.brimerio.ghy.bq.entity.PictureButtonItem;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;
import com.brimerio.ghy.bq.utils.NetWorkSpeedUtils;
import com.brimerio.ghy.bq.utils.Permission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 电子回单
 */
public class OrderTranElectronBackAct extends BaseActivity {
    /**
     * Filled only by MyLocationListener; while it is null, sendLocation posts nothing.
     */
    private LocationInfo mLocationInfo = null;//最后一次定位信息
    private LocationClient mLocationClient = null;//百度定位
    private MyProgressBar progressBar;
    private ProgressDialog progressDialog;
    private RelativeLayout layout_msg;
    private LinearLayout ll_research_top;
    private TextView tv_elec_beizhu;
    private GridView gdv_pic;
    private TextView btn_send;
    private ImageView tv_title_bar_cancel;
    private TextView btn_jump, tv_title_bar_title;
    private MyUser myUser;
    private GalleryAdapter adapter;
    private GalleryDialog dialog;
    /**
     * Index into dataList of the slot last tapped or last asked to be deleted; onActivityResult,
     * setItemData and the delete callback all act on this index.
     */
    private int sposition = 0;
    private String order_id = "";
    /**
     * Order type from the intent extras. Types 1 and 3 select the shipping title, photo request
     * and file type 1; types 2 and 4 select the receiving title, photo request and file type 0;
     * any other value selects none of these.
     */
    private int order_type;
    /**
     * Request tags passed to ConnectServer and MyFileUpload; successCallBack and failCallBack
     * switch on them to decide what to do with a response.
     */
    private final int CALLBACK_DEL_FILE = 1;
    /**
     * 图片请求回调
     */
    public final int CALLBACK_GET_PIC = 0;
    public final int CALLBACK_GET_GUID = 2;
    public final int CALL_BACK_UPLOAD_NEW = 3;
    public final int CALL_BACK_FIX_PIC = 5;
    public final int CALLBACK_SEND = 4;
    public final int CALL_BACK_RE_BIND_PIC = 6;
    public final int ON_COMPLETE = 8;
    /**
     * String resource for the hint text, set by initData according to order type and also handed
     * to every picture dialog.
     */
    private int tips;//默认提示
    /**
     * Grid model. After the first load, its last element is the placeholder created by addMore, so
     * loops over it skip the final index and "item count > 1" means at least one real photo.
     */
    private ArrayList<PictureButtonItem> dataList = new ArrayList<PictureButtonItem>();
    /**
     * Not read anywhere in this file; isSuccess is the flag the upload code actually uses.
     */
    private boolean isSuceed = true;
    private LinearLayout remark_ll;
    private TextView remark;
    private NetWorkSpeedUtils netWorkSpeedUtils;

    @Override
    public void createActivity(Bundle arg0) {
        setContentView(R.layout.activity_order_elec_back);
    }

    @Override
    public void initUI() {
        remark_ll = findViewById(R.id.remark_ll);
        remark = findViewById(R.id.remark);

        progressBarDialog = new ProgressBarDialog(this);
        layout_msg = (RelativeLayout) findViewById(R.id.layout_msg);
        tv_elec_beizhu = (TextView) findViewById(R.id.tv_elec_beizhu);
        gdv_pic = (GridView) findViewById(R.id.gdv_pic);
        btn_send = (TextView) findViewById(R.id.btn_send);
        btn_jump = (TextView) findViewById(R.id.btn_jump);
        tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);

        tv_title_bar_cancel.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_send.setEnabled(false);
        btn_jump.setOnClickListener(this);
        // getPreferences gives a store private to this activity. Paths of failed uploads are saved
        // there under their guid so the reload branch for f_status "-1" can show the local file
        // again.
        sp = getPreferences(MODE_PRIVATE);//本类文件私有文件
        uploadList = new HashMap<Integer, PictureButtonItem>();
        // Network speed text reaches mHnadler as what 100 and is shown in the progress dialog;
        // onDestroy stops it.
        netWorkSpeedUtils = new NetWorkSpeedUtils(this, mHnadler);
        netWorkSpeedUtils.startShowNetSpeed();
    }

    @Override
    public void initData() {
        // The user is needed later by getGuid, which sends user_id.
        myUser = MyUserManager.getInstance(this).getUser();
        Bundle bdata = getIntent().getExtras();
        if (bdata != null) {
            // "orderid" and "orderType" are the extras this screen expects; without extras the
            // order id stays empty, and neither titles nor the hint are set.
            order_id = bdata.getString("orderid");
            order_type = bdata.getInt("orderType");
            switch (order_type) {
                case 1:
                case 3:
                    tv_title_bar_title.setText(getString(R.string.order_elec_start_title));
                    tips = R.string.order_elec_start_beizhu;
                    // titleFlag replaces the word 回单 in every slot label in getView and prefixes
                    // the missing-photo names in checkData.
                    titleFlag = "发货单据";
                    break;
                case 2:
                case 4:
                    tv_title_bar_title.setText(getString(R.string.order_elec_end_title));
                    tips = R.string.order_elec_end_beizhu;
                    titleFlag = "收货单据";
                    break;
                default:
                    break;
            }
            tv_elec_beizhu.setText(tips);
        }
        // Runs after the order type is known, because iniGallery picks its request from
        // order_type.
        iniGallery();
    }

    /**
     * 第一个工作
     * 初始化gallery
     */
    private void iniGallery() {
        // Built before the server request so that slot taps can open the dialog as soon as the
        // list is drawn.
        dialog = new GalleryDialog(this);
        adapter = new GalleryAdapter();
        gdv_pic.setAdapter(adapter);
        //------------------请求服务器得到图片ID-----------------------
        switch (order_type) {
            case 1:
            case 3:
                HashMap<String, Object> parMap1 = new HashMap<String, Object>();
                parMap1.put("id", order_id);
                ClientAPI.GetOrderPhotoPicId(OrderTranElectronBackAct.this, parMap1, new ConnectServer(CALLBACK_GET_PIC));
                break;
            case 2:
            case 4:
                HashMap<String, Object> parMap = new HashMap<String, Object>();
                parMap.put("orderId", order_id);
                ClientAPI.GetOrderElecBackPicId(OrderTranElectronBackAct.this, parMap, new ConnectServer(CALLBACK_GET_PIC));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View arg0) {
        // Ignores taps that ClickUtils judges too quick after the previous one, so the same action
        // is not fired twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (arg0.getId()) {
            // Cancel and skip behave alike: both go through updateTime, which sets a result and
            // finishes.
            case R.id.iv_title_bar_cancel:
            case R.id.btn_jump:
                updateTime();
                break;
            case R.id.btn_send:
                uploadPic(dataList);
                break;
            default:
                break;
        }
    }

    /**
     * The back key does nothing on this screen. It closes only through the cancel or skip buttons,
     * the ON_COMPLETE callbacks, or the end of an upload.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Callback shared by the server requests in this file. type selects the branch in
     * successCallBack and failCallBack, and key carries a dataList position (or -1 when none is
     * given).
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        int type, key = -1;

        public ConnectServer(int type) {
            this.type = type;
        }

        public ConnectServer(int type, int key) {
            this.type = type;
            this.key = key;
        }

        @Override
        public void onStart() {
            // Only the photo-list and delete requests block the screen with the pop dialog and
            // disable sending while they run.
            if (type == CALLBACK_GET_PIC || type == CALLBACK_DEL_FILE) {
                btn_send.setEnabled(false);
                popDialog.show(OrderTranElectronBackAct.this, 1);
            }

        }

        @Override
        public void onSuccess(String content) {
            BaseResponse baseResponse = new BaseResponse(content);
            // A response counts as a success only when BaseResponse reports its flag as true; a
            // false flag goes to the same failure handler as a transport error.
            if (baseResponse.getFlag()) {
                // Every successful server response also tries to post the last known location;
                // sendLocation returns early if none has been captured.
                sendLocation();
                successCallBack(type, baseResponse, key);
            } else {
                failCallBack(type, baseResponse, key);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Transport failures are wrapped in an empty BaseResponse that holds only the message,
            // so failCallBack can read getDescription in both cases.
            BaseResponse baseResponse = new BaseResponse("");
            baseResponse.setDescription(msg);
            failCallBack(type, baseResponse, key);
        }

        @Override
        public void onFinish() {
            if (type == CALLBACK_GET_PIC || type == CALLBACK_DEL_FILE) {
                popDialog.hide();
                // The first finished photo-list or delete request leaves the send button as
                // successCallBack set it; every later one re-enables it.
                if (isFirstInit) {
                    isFirstInit = false;
                } else
                    btn_send.setEnabled(true);
            }
        }
    }

    /**
     * Returns RESULT_OK only for order types 1 and 2. Types 3 and 4 finish with no result set.
     */
    private void updateTime() {
        HashMap<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("orderId", order_id);
        switch (order_type) {
            case 1:
                setResult(RESULT_OK);
                break;
            case 2:
                setResult(RESULT_OK);
                break;
            default:
                break;
        }
        iActManage.finishActivity(OrderTranElectronBackAct.this);
    }

    /**
     * 数据校验
     *
     * @param dataList
     * @return
     */
    private boolean checkData(ArrayList<PictureButtonItem> dataList) {
        // Counter is 1-based and the last element, the placeholder, is skipped. Example: for four
        // items where the 2nd and 3rd have no path, the builder holds "flag2,flag3,", and the
        // toast shows "flag2,flag3" followed by ":" and the missing-photo message.
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (PictureButtonItem pic : dataList) {
            i++;
            if (i == dataList.size()) {
                continue;
            }
            if (TextUtils.isEmpty(pic.getStr_value())) {
                sb.append(titleFlag + i + ",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            showToastLong(sb.toString().substring(0, sb.length() - 1) + ":" + getString(R.string.wrong_not_select_pic));
            return false;
        }
        return true;
    }

    /**
     * Position-to-guid map parsed from the guid response. MyFileUpload.onFailure uses it as the
     * storage key for a slot that had no uuid of its own.
     */
    private Map<String, String> guidlist = new LinkedHashMap<String, String>();
    /**
     * Keyed by dataList position, so a slot's index survives the trip to the guid server and back.
     */
    private HashMap<Integer, PictureButtonItem> uploadList;//需要上传的集合

    /**
     * 上传开始
     *
     * @param dataList
     */
    private void uploadPic(ArrayList<PictureButtonItem> dataList) {
        // Both collections are rebuilt on every send, so results from an earlier attempt are not
        // counted again.
        filesuccesslist.clear();
        uploadList.clear();
        // A list of one item holds only the placeholder, so there is nothing to send.
        if (dataList.size() <= 1) {
            return;
        }
        if (!checkData(dataList)) {
            return;
        }
        int i = 0;
        uploadCount = 0;
        isSuccess = true;
        for (PictureButtonItem pic : dataList) {
            // The last index is the placeholder and is never uploaded.
            if (i != dataList.size() - 1) {
                // First case: a local image that has never had a server id and is either untouched
                // or failed before.
                if (!TextUtils.isEmpty(pic.getStr_value()) && TextUtils.isEmpty(pic.getStr_uuid()) && (pic.getIntState() == PictureButtonItem.STATE_NONE || pic.getIntState() == PictureButtonItem.STATE_FAIL)) {
                    uploadCount++;
                    uploadList.put(i, pic);
                } else if (!TextUtils.isEmpty(pic.getStr_value()) && !TextUtils.isEmpty(pic.getStr_uuid()) && (pic.getStatus() == PictureButtonItem.PSTATE_NOT_PASS || pic.getStatus() == PictureButtonItem.PSTATE_UPLOAD_FAIL) && !pic.getStr_value().equals("http://www.freight.example/remoting/file/get?guid=" + pic.getStr_uuid())) {//以前已上传的，不能修改
                    uploadCount++;
                    uploadList.put(i, pic);
                }
            }
            i++;
        }
        // totalSize keeps the starting count for the progress display, while uploadCount counts
        // down as each upload callback arrives.
        totalSize = uploadCount;
        if (uploadCount == 0) {//如果一张新图都不需要上传
            showToastLong("没有要上传的回单");
        } else {
            progressBarDialog.show();
            progressBarDialog.setProgress(0);
            progressBarDialog.setCurrentNum("0", totalSize + "");

            // Sent as JSON from position to existing uuid, with "" for new slots. Example:
            // {"0":"","2":"abc"} asks for guids for slot 0 (new) and slot 2 (replacing abc).
            Map<Integer, String> map = new HashMap<Integer, String>();
            for (Map.Entry<Integer, PictureButtonItem> item : uploadList.entrySet()) {
                if (!TextUtils.isEmpty(item.getValue().getStr_uuid())) {
                    map.put(item.getKey(), item.getValue().getStr_uuid());
                } else {
                    map.put(item.getKey(), "");
                }
            }
            getGuid(gson.toJson(map));
        }
    }

    /***
     * 获取Guid和ID
     *
     * @param uuid
     */
    private void getGuid(String uuid) {
        HashMap<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("user_id", myUser.getUserInfo().getUserId());
        parMap.put("order_id", order_id);
        parMap.put("map", uuid);
        // Order types 1 and 3 map to file type 1; everything else, including unknown types, stays
        // 0.
        int fileType = 0;
        switch (order_type) {
            case 1:
            case 3:
                fileType = 1;
                break;
            case 2:
            case 4:
                fileType = 0;
                break;
            default:
                break;
        }
        parMap.put("file_type", fileType);
        // key 0 is passed, but the CALLBACK_GET_GUID branch does not read the key; positions come
        // back as the keys of the response map.
        ClientAPI.getOrderElecBackGuid(OrderTranElectronBackAct.this, parMap, new ConnectServer(CALLBACK_GET_GUID, 0));
    }

    /**
     * Single-item form: asks for one guid and sends the slot's existing uuid as oldGuid when it
     * has one, with the given key carried to the callback.
     */
    private void getGuid(PictureButtonItem pic, int key) {
        HashMap<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("user_id", myUser.getUserInfo().getUserId());
        parMap.put("order_id", order_id);
        if (!TextUtils.isEmpty(pic.getStr_uuid())) {
            parMap.put("oldGuid", pic.getStr_uuid());
        }
        ClientAPI.getOrderElecBackGuid(OrderTranElectronBackAct.this, parMap, new ConnectServer(CALLBACK_GET_GUID, key));
    }

    private int currentSize = 0;
    private int order_status = 0;
    private String titleFlag = "发货单据";

    /***
     * 正式上传
     *
     * @param guid
     * @param key
     */
    private void uploadNewPic(String guid, int key) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("guid", guid);
        map.put("file_type", "1");
        map.put("tdo", "" + order_id);
        // The position is passed as the upload key and returned to MyFileUpload, which uses it to
        // update that dataList entry; the file path is the slot's current value.
        FileUploadManager.upload4(this, key, dataList.get(key).getStr_value(), map, new MyFileUpload(key, CALL_BACK_UPLOAD_NEW));
    }

    private ProgressBarDialog progressBarDialog;
    private int operationNo = 0;

    /**
     * 删除文件
     */
    private void delItem(int position) {
        // Ignores positions that are out of range.
        if (dataList == null)
            return;
        if (position >= dataList.size())
            return;
        // A slot that has a server uuid can be removed only when its status is not-pass; otherwise
        // the user gets a toast and the list stays unchanged.
        if (dataList.get(position).getStr_uuid().length() > 0 && dataList.get(position).getStatus() != PictureButtonItem.PSTATE_NOT_PASS) {
            showToastLong(getString(R.string.order_elec_back_wrong_not_del));
            return;
        }
        dataList.remove(position);
        //重新设置明细
        ArrayList<PictureButtonItem> list = new ArrayList<PictureButtonItem>();

        // Renumbers the remaining slots from 1 and adds their state suffix, leaving the final
        // placeholder's text as it is.
        int k = 0;
        for (PictureButtonItem pic : dataList) {
            k++;
            if (k != dataList.size()) {
                pic.setStr_tv_text(getResources().getString(R.string.order_elec_back_photo) + getStateString(pic.getStatus()) + k);
            }
            list.add(pic);
        }
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        setSubmitBtnEnable();
    }

    private void delPicSever(PictureButtonItem item) {
        HashMap<String, Object> parMap = new HashMap<String, Object>();
        parMap.put("orderId", order_id);
        // The server deletes by the slot's last id. On success, successCallBack removes the slot
        // at sposition, which the delete tap set just before.
        parMap.put("receiptPicId", item.getLast_id());
        ClientAPI.DelOrderElecBack(OrderTranElectronBackAct.this, parMap, new ConnectServer(CALLBACK_DEL_FILE));
    }

    /**
     * Drives the upload chain. Each message's what is the number of pending entries; a non-zero
     * value uploads the last entry of listmap and removes it, so files go one at a time from the
     * end of the list.
     */
    private Handler linkhttphandler = new Handler() {

        @Override
        public void handleMessage(Message arg0) {
            if (arg0.what != 0) {
                // Entry keys are dataList positions in string form, and values are the guids the
                // server assigned.
                uploadNewPic(listmap.get(listmap.size() - 1).getValue(), Integer.parseInt(listmap.get(listmap.size() - 1).getKey()));
                listmap.remove(listmap.size() - 1);
            }
            super.handleMessage(arg0);
        }

    };
    /**
     * Uploads still pending in the current send; when it reaches 0 in either upload callback,
     * finishFileUpload runs.
     */
    private int uploadCount;
    private boolean isSuccess = true;

    private void successCallBack(int type, BaseResponse response, int key) {
        switch (type) {
            case CALLBACK_GET_PIC:
                // Shows the content layout and hides the error layout once the list has arrived.
                setNetView(true);
                ArrayList<PicObject> listPic = (ArrayList<PicObject>) response
                        .getObjList(PicObject.class);
                // With no parsed list, only a placeholder is appended and the existing dataList is
                // kept.
                if (listPic == null) {
                    addMore(false);
                    return;
                }
                if (dataList != null) {
                    dataList.clear();
                }
                int i = 0;
                for (PicObject pic : listPic) {
                    i++;
                    // Only the last photo's order status remains, and it later locks the screen
                    // when it is 30 or more.
                    order_status = pic.getOrderStatus();
                    //匹配自有Item
                    if (pic.getF_status() != null && pic.getF_status().equals("-1")) {
                        String path = "";
                        if (TextUtils.isEmpty(getData(sp, pic.getGuid()))) {
                            path = "http://www.freight.example/remoting/file/get?guid=" + pic.getGuid();
                        } else {
                            path = getData(sp, pic.getGuid());
                        }
                        PictureButtonItem tpic = new PictureButtonItem(2, pic.getGuid(), path,
                                getResources().getString(R.string.order_elec_back_photo) + i + getStateString(2));
                        tpic.setIntState(PictureButtonItem.STATE_FAIL);
                        tpic.setLast_id("");
                        tpic.setStr_id("");
                        dataList.add(tpic);
                    } else if (pic.getF_status() != null && pic.getF_status().equals("2")) {
                        PictureButtonItem tpic = new PictureButtonItem(pic.getStatus(), pic.getGuid(),
                                "http://www.freight.example/remoting/file/get?guid=" + pic.getGuid(),
                                getResources().getString(R.string.order_elec_back_photo) + i + getStateString(pic.getStatus()));
                        tpic.setIntState(PictureButtonItem.STATE_NONE);
                        tpic.setLast_id(pic.getId());
                        tpic.setStr_id(pic.getId());
                        dataList.add(tpic);
                    } else {
                        PictureButtonItem tpic = new PictureButtonItem(pic.getStatus(), pic.getUuid(),
                                "http://www.freight.example/remoting/file/get?guid=" + pic.getUuid(),
                                getResources().getString(R.string.order_elec_back_photo) + i + getStateString(pic.getStatus()));
                        tpic.setIntState(PictureButtonItem.STATE_NONE);
                        tpic.setLast_id(pic.getId());
                        tpic.setStr_id(pic.getId());
                        dataList.add(tpic);
                    }
                }
                // Appends the placeholder after the server photos, keeping the invariant that the
                // last element is the "add more" slot.
                addMore(false);
                adapter.notifyDataSetChanged();
                setSubmitBtnEnable();
                // At order status 30 or more, sending stays disabled even after
                // setSubmitBtnEnable.
                if (order_status >= 30) {
                    btn_send.setEnabled(false);
                    showToastLong("交易已完成,回单不能再修改");
                }
                break;
            case ON_COMPLETE:
                setResult(RESULT_OK);
                iActManage.finishActivity(OrderTranElectronBackAct.this);
                break;
            case CALLBACK_DEL_FILE:
                showToastShort(getString(R.string.order_elec_back_del_suceed));
                delItem(sposition);
                break;
            case CALLBACK_GET_GUID:
                // Both collections are reset so that a later send does not upload entries left
                // from an earlier response.
                listmap.clear();
                guidlist.clear();
                String guid = response.getData();
                // The response data is parsed as a JSON object from position strings to guids, in
                // the same key form uploadPic sent.
                guidlist = gson.fromJson(guid, Map.class);
                for (Map.Entry<String, String> item : guidlist.entrySet()) {
                    listmap.add(item);
                }
                // Starts the chain: the first message carries listmap's size, so one upload begins
                // when there is at least one entry.
                uploadfiles();
                break;
            default:
                break;
        }
    }

    private boolean isUploadOne = false;
    private boolean isFirstInit = true, isFirstInit2 = true;
    private List<Map.Entry<String, String>> listmap = new ArrayList<Map.Entry<String, String>>();

    private void uploadfiles() {
        linkhttphandler.sendEmptyMessage(listmap.size());
    }

    /**
     * Upload callback for one slot. key is the dataList position, and type selects the bookkeeping
     * done on success or failure.
     */
    private class MyFileUpload implements FileUploadManager.FileUploadProgressCB {
        int key;
        int type;

        public MyFileUpload(int key, int type) {
            this.key = key;
            this.type = type;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
            // Byte-level progress is shown only when a single file is being sent, capped at 99 so
            // that 100 appears only in finishFileUpload; with more files, progress moves per
            // completed file.
            if (totalSize == 1) {
                if (progress >= 99) {
                    setProgressBar(99, 0, 0);
                } else {
                    setProgressBar(progress, 0, 0);
                }
            }
        }

        @Override
        public void onSuccess(Object key, SysFile file) {
            if (key != null) {
                int k = (Integer) key;
                // A negative key does not match any slot, so it changes nothing.
                if (k < 0) {
                    return;
                }
                uploadCount--;
                // Triggers the next upload before updating this slot, so the chain continues
                // whatever happens below.
                uploadfiles();
                switch (type) {
                    case CALL_BACK_UPLOAD_NEW:
                        dataList.get(k).setStr_id(file.getId());
                        dataList.get(k).setIntState(PictureButtonItem.STATE_SUCEED);
                        // The slot becomes an uploaded, awaiting-review item, which also hides its
                        // delete button in getView while order status is below 30.
                        dataList.get(k).setStatus(PictureButtonItem.PSTATE_WAIT);
                        dataList.get(k).setStr_tv_text("回单" + (k + 1) + "上传成功");
                        // Collects server guids of successful files for bindPic2order; uploadPic
                        // clears it at the start of each send.
                        filesuccesslist.add(file.getGuid());
                        break;
                    default:
                        break;
                }
                if (progressBarDialog.isShowing()) {
                    setProgressText(totalSize, uploadCount);
                    setProgressBar(-1, totalSize, uploadCount);
                }
                if (uploadCount == 0) {
                    finishFileUpload();
                }
            }
        }

        @Override
        public void onFailure(Object key, String msg) {
            if (key != null) {
                int k = (Integer) key;
                uploadCount--;
                uploadfiles();
                switch (type) {
                    case CALL_BACK_UPLOAD_NEW:
                        // One failure makes finishFileUpload report the failed slots instead of
                        // treating the send as a success.
                        isSuccess = false;
                        dataList.get(k).setIntState(PictureButtonItem.STATE_FAIL);
                        // Builds a list of failed slot labels separated by "、"; finishFileUpload
                        // removes the final separator before showing it.
                        up_tishi = up_tishi + dataList.get(k).getStr_tv_text() + "、";
                        showToastShort("回单" + (k + 1) + "上传失败");
                        // Stores the local path under the slot's uuid, or under the guid assigned
                        // for this position when it has none, so a reload can show the file again
                        // through the f_status "-1" branch.
                        String saveKey = dataList.get(k).getStr_uuid();
                        if (TextUtils.isEmpty(saveKey) && guidlist.get(String.valueOf(k)) != null) {
                            saveKey = String.valueOf(guidlist.get(String.valueOf(k)));
                        }
                        saveData(sp, saveKey, dataList.get(k).getStr_value());
                        break;
                    default:
                        break;
                }
                if (progressBarDialog.isShowing()) {
                    setProgressText(totalSize, uploadCount);
                    setProgressBar(-1, totalSize, uploadCount);
                }
                if (uploadCount == 0) {
                    finishFileUpload();
                }
            }
        }

    }

    private int totalSize = 0;

    private void failCallBack(int type, BaseResponse response, int key) {
        switch (type) {
            // A failed photo-list load shows the error layout and a timeout toast instead of the
            // grid.
            case CALLBACK_GET_PIC:
                setNetView(false);
                showToastLong(getString(R.string.net_timeout_error));
                break;
            case ON_COMPLETE:
                setResult(RESULT_OK);
                iActManage.finishActivity(OrderTranElectronBackAct.this);
                break;
            case CALLBACK_DEL_FILE:
                // For code 1001 the server's own message is shown; any other failure shows the
                // generic "delete again" text.
                if (response.getCode() == 1001) {
                    showToastShort(response.getDescription());
                } else {
                    showToastShort(getString(R.string.order_elec_back_del_again));
                }
                break;
            case CALLBACK_GET_GUID:
                showToastShort(response.getDescription());
                // Without guids no upload can start, so the progress dialog is closed here.
                progressBarDialog.dismiss();
                break;
        }

    }

    /**
     * Turns a review status into the bracketed suffix used in slot labels; other values give an
     * empty suffix.
     */
    private String getStateString(int type) {
        String temp = "";
        if (type == PictureButtonItem.PSTATE_NOT_PASS) {
            temp = "(不通过)";
        } else if (type == PictureButtonItem.PSTATE_WAIT) {
            temp = "(待审核)";
        } else if (type == PictureButtonItem.PSTATE_PASS) {
            temp = "(已审核)";
        } else if (type == PictureButtonItem.PSTATE_UPLOAD_FAIL) {
            temp = "(等待上传)";
        }
        return temp;
    }

    /**
     * 重新设置item
     *
     * @param yes
     */
    private void addMore(boolean yes) {
        // true means the old placeholder has just been filled: it is renamed with the current size
        // as its number before a new placeholder is appended. Example: [photo1, more] renames
        // index 1 to photo 2 and becomes a list of three.
        if (yes) {
            dataList.get(dataList.size() - 1).setStr_tv_text(getResources().getString(R.string.order_elec_back_photo) + dataList.size());
            dataList.add(new PictureButtonItem(-2, "", "", getString(R.string.order_elec_back_more)));
        } else {
            dataList.add(new PictureButtonItem(-2, "", "", getString(R.string.order_elec_back_more)));
        }
        adapter.notifyDataSetChanged();
        setSubmitBtnEnable();
    }

    /**
     * 设置进度
     *
     * @param prgress
     * @param totalSize
     * @param uploadCount
     */
    private void setProgressBar(int prgress, int totalSize, int uploadCount) {
        // A non-negative value is used as given; otherwise progress is the completed share.
        // Example: total 4, remaining 1 gives (4-1)/4*100 = 75. Callers pass totalSize 0 only
        // together with an explicit progress.
        int progress = prgress >= 0 ? prgress : (int) (((float) (totalSize - uploadCount) / totalSize) * 100);
        // Progress goes through mHnadler as what 101 rather than touching the dialog directly.
        Message message = Message.obtain();
        message.what = 101;
        message.arg1 = progress;
        mHnadler.sendMessage(message);
    }

    /**
     * Sent as what 102 and shown by the handler as completed/total.
     */
    private void setProgressText(int totalSize, int uploadCount) {
        Message message = Message.obtain();
        message.what = 102;
        message.arg1 = totalSize;
        message.arg2 = uploadCount;
        mHnadler.sendMessage(message);
    }

    /**
     * 本地存储
     */
    private void saveData(SharedPreferences sp, String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the path is stored before the activity finishes right
        // after a failed upload.
        editor.commit();
    }

    private String getData(SharedPreferences sp, String key) {
        return sp.getString(key, "");
    }

    private Gson gson = new Gson();

    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    progressBarDialog.setProgress(msg.arg1);
                    break;
                case 102:
                    // Shows done over total. Example: total 4, remaining 1 shows "3" of "4".
                    progressBarDialog.setCurrentNum((msg.arg1 - msg.arg2) + "", msg.arg1 + "");
                    break;
                case 100:
                    // Network speed text from NetWorkSpeedUtils.
                    progressBarDialog.showNetSpeed("当前网速： " + msg.obj.toString());
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private SharedPreferences sp;
    private String up_tishi = "";

    /**
     * Runs when uploadCount reaches zero. It shows 100 percent, closes the dialogs, reports any
     * failed slots, and then finishes the activity in both the success and the failure path.
     */
    private void finishFileUpload() {
        if (progressBarDialog.isShowing()) {
            setProgressBar(100, 0, 0);
            progressBarDialog.dismiss();
        }
        popDialog.hide();
        if (isSuccess) {
            adapter.notifyDataSetChanged();
            setSubmitBtnEnable();
        } else {
            if (up_tishi.length() > 0) {
                up_tishi = up_tishi.substring(0, up_tishi.length() - 1);
            }
            showToastLong(up_tishi
                    + getString(R.string.register_upaccount_up_again));
            up_tishi = "";
            adapter.notifyDataSetChanged();
            btn_send.setEnabled(true);
            setSubmitBtnEnable();
        }
        iActManage.finishActivity(OrderTranElectronBackAct.this);
    }

    private void bindPic2order() {
        // Does nothing when no upload succeeded; otherwise it posts
        // orderService.updateOrderReceiptPic for this order, and all four callbacks are empty.
        if (filesuccesslist.isEmpty()) {
            return;
        }
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("methodIdentifier", "orderService.updateOrderReceiptPic");
        StringBuilder sb = new StringBuilder();
        for (String item : filesuccesslist) {
            sb.append(item).append(",");
        }
        request.put("ordeId", order_id);
        request.put("", "");
        ClientAPI.requestAPIServer(OrderTranElectronBackAct.this, request,
                new ClientAPIAbstract.MyHttpRequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String content) {
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * true shows the content layout and hides the error layout; false does the reverse.
     */
    private void setNetView(boolean yes) {
        if (yes) {
            findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_msg).setVisibility(View.GONE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

    private List<String> filesuccesslist = new ArrayList<String>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String mCurrentPhotoPath;
        switch (requestCode) {
            // Request 201 is the camera path. The photo is added to the gallery and written into
            // the tapped slot, and if that slot was the placeholder a new placeholder is appended.
            // A cancelled capture deletes the temporary file.
            case 201:
                mCurrentPhotoPath = dialog.getCurrentPhotoPath();
                if (resultCode == RESULT_OK) {
                    PickPhotoUtil.galleryAddPic(OrderTranElectronBackAct.this, mCurrentPhotoPath);
                    dialog.setImageView(mCurrentPhotoPath);
                    setItemData(false, mCurrentPhotoPath);
                    if (sposition == dataList.size() - 1) {
                        addMore(true);
                    }
                } else {
                    PickPhotoUtil.deleteTempFile(mCurrentPhotoPath);
                }
                break;
            case 202:
                // Request 202 is the picker path. Result 2023 clears the slot back to a new, empty
                // state; result 2021 with data takes the path from "pickphoto_local_tag".
                if (resultCode == 2023) {
                    setItemData(true, "");
                    dialog.setImageView("");
                } else if (resultCode == 2021 && data != null) {
                    setItemData(false, data.getStringExtra("pickphoto_local_tag"));
                    dialog.setImageView(data.getStringExtra("pickphoto_local_tag"));
                    if (sposition == dataList.size() - 1) {
                        addMore(true);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes into the slot at sposition. true clears it to STATE_NEW with no path or id; false
     * sets the path and resets the state to NONE so uploadPic can select it.
     */
    private void setItemData(boolean yes, String path) {
        if (sposition >= dataList.size())
            return;
        if (yes) {
            dataList.get(sposition).setIntState(PictureButtonItem.STATE_NEW);
            dataList.get(sposition).setStr_value("");
            dataList.get(sposition).setStr_id("");
        } else {
            dataList.get(sposition).setIntState(PictureButtonItem.STATE_NONE);
            dataList.get(sposition).setStr_value(path);
        }
        adapter.notifyDataSetChanged();
        setSubmitBtnEnable();
    }

    public class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private PictureButton imageView;
        }

        /**
         * Inflates a fresh row on each call and does not reuse convertView, so the holder always
         * belongs to the new view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PictureButtonItem item = dataList.get(position);
            L.d(position + "");
            ViewHolder holder = new ViewHolder();
            convertView = View.inflate(OrderTranElectronBackAct.this,
                    R.layout.item_elec_back, null);
            holder.imageView = (PictureButton) convertView
                    .findViewById(R.id.pbut_elec_back);
            convertView.setTag(holder);
            holder = (ViewHolder) convertView.getTag();
            // Rewrites the stored label with the order's title flag, which also changes the text
            // that later comparisons read.
            item.setStr_tv_text(item.getStr_tv_text().replaceAll("回单", titleFlag));
            if (!TextUtils.isEmpty(item.getStr_tv_text())) {
                holder.imageView.setText(item.getStr_tv_text());
                holder.imageView.setTishi(item.getStr_tv_text());
            }
            holder.imageView.setPicture(item.getStr_value());
            // The delete button is hidden on the placeholder, on failed-upload and approved slots,
            // and on awaiting-review slots while the order is below status 30.
            if (position == getCount() - 1 || item.getStatus() == PictureButtonItem.PSTATE_UPLOAD_FAIL || item.getStatus() == PictureButtonItem.PSTATE_PASS || (item.getStatus() == PictureButtonItem.PSTATE_WAIT && order_status < 30)) {
                holder.imageView.setDelBtnHide();
            } else {
                holder.imageView.setOndelect(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        sposition = position;
                        // Not-pass slots are deleted on the server first and removed from the list
                        // only in the success callback; other slots are removed locally at once.
                        if (item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS) {
                            delPicSever(item);
                        } else {
                            delItem(position);
                        }
                    }
                });
            }
            convertView.setOnClickListener(new SelfClick(item, holder, position));
            // The item's state picks the look: NEW shows the label, NONE or SUCEED shows the
            // success picture, and any other state shows the missing picture.
            if (item.getIntState() == PictureButtonItem.STATE_NEW) {
                setIniPicture(holder, item);
            } else if (item.getIntState() == PictureButtonItem.STATE_NONE || item.getIntState() == PictureButtonItem.STATE_SUCEED) {
                setSucessPicture(holder, item);
            } else {
                setMissPicture(holder, item);
            }
            return convertView;
        }

        public class SelfClick implements View.OnClickListener {
            private ViewHolder holder;
            private int position;
            private PictureButtonItem item;

            public SelfClick(PictureButtonItem item, ViewHolder holder,
                             int position) {
                this.holder = holder;
                this.position = position;
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Records the tapped index so that onActivityResult writes the picked photo into
                // this slot.
                sposition = position;
                // The placeholder is recognised by its label matching the "add more" string; at
                // order status 30 or more, adding is refused with a lock toast.
                if (getString(R.string.order_elec_back_more).equals(item.getStr_tv_text())) {
                    if (order_status >= 30) {
                        showToastLong(getString(R.string.order_elec_back_lock));
                        return;
                    }
                    ActivitysUtil.setPicture(dialog, holder.imageView,
                            R.drawable.elec_back, tips, false);
                } else if (item.getStatus() == PictureButtonItem.PSTATE_UPLOAD_FAIL) {
                    if (order_status >= 30) {
                        showToastLong(getString(R.string.order_elec_back_lock));
                        return;
                    }
                    // When a failed slot still shows its server URL, the button value is cleared
                    // before the dialog opens.
                    if (item.getStr_value().equals("http://www.freight.example/remoting/file/get?guid=" + item.getStr_uuid())) {
                        holder.imageView.setValue("");
                    }
                    ActivitysUtil.setPicture(dialog, holder.imageView,
                            R.drawable.elec_back, tips);
                } else {
                    // Empty slots, locked orders and approved or awaiting-review slots open the
                    // dialog through the five-argument form with false; other filled slots use the
                    // four-argument form.
                    if (TextUtils.isEmpty(item.getStr_value())) {
                        ActivitysUtil.setPicture(dialog, holder.imageView, R.drawable.elec_back, tips, false);
                    } else if (order_status >= 30 || item.getStatus() == PictureButtonItem.PSTATE_PASS || item.getStatus() == PictureButtonItem.PSTATE_WAIT) {
                        ActivitysUtil.setPicture(dialog, holder.imageView, R.drawable.elec_back, tips, false);
                    } else {
                        ActivitysUtil.setPicture(dialog, holder.imageView,
                                R.drawable.elec_back, tips);
                    }

                }
            }
        }

        public void setIniPicture(ViewHolder viewHolder, PictureButtonItem item) {
            viewHolder.imageView.setText(item.getStr_tv_text());
            viewHolder.imageView.setTishi(item.getStr_tv_text());
        }

        public void setSucessPicture(ViewHolder viewHolder, PictureButtonItem item) {
            viewHolder.imageView.setSucessPicture();
        }

        public void setMissPicture(ViewHolder viewHolder, PictureButtonItem item) {
            viewHolder.imageView.setMissPicture();
        }

    }

    private void setSubmitBtnEnable() {
        if (adapter == null) {
            return;
        }
        // Example: [photo1, more] has a count of 2 and enables sending; only the placeholder gives
        // 1 and disables it.
        btn_send.setEnabled(adapter.getCount() > 1);
    }

    private void sendLocation() {
        if (mLocationInfo == null) {
            return;
        }
        kvUser = new KVUsers(this);
        int vhcId = kvUser.getVhcId();
        String pushId = kvUser.getPushId();
        // Location is posted only for a stored vehicle id that is not 0 and a non-empty push id.
        if (vhcId == 0) {
            return;
        }
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        AddVhcLocRequest req = new AddVhcLocRequest(vhcId, pushId);
        req.setLocation(mLocationInfo);
        // Location type "52" is sent with every post from this screen; its callbacks ignore the
        // result.
        req.setLocType("52");
        ClientAPI.requestAPIServer(this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //检查权限后请求定位
    private void getLocationInfo(MyLocationListener callBack) {
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        // Request code 1110 goes to the permission helper; when the check fails, no location is
        // requested.
        if (!Permission.checkPermisssion(this, this, 1110, permission)) {
            return;
        }
        try {
            if (mLocationClient != null) {
                // Options are applied and the client is started before the listener is registered
                // and a fix is requested.
                start();
                mLocationClient.registerLocationListener(callBack);
                mLocationClient.requestLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void start() {
        initLocation();
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with bd09ll coordinates, a scan span of 0, and GPS turned on.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);

        mLocationClient.setLocOption(option);
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            // Location types 162 through 167 restart the request through getLocationInfo with this
            // same listener instead of storing a position.
            if (bdLocation.getLocType() >= 162 && bdLocation.getLocType() <= 167) {
                getLocationInfo(this);
                return;
            }
            kvUser = new KVUsers(OrderTranElectronBackAct.this);
            int vhcId = kvUser.getVhcId();
            String pushId = kvUser.getPushId();
            if (vhcId == 0) {
                return;
            }
            if (TextUtils.isEmpty(pushId)) {
                return;
            }
            // Timestamps use the pattern yyyy/MM/dd HH:mm:ss.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            LocationInfo info = new LocationInfo();
            info.setLocationTime(dateFormat.format(new Date()));
            info.setLatitude(bdLocation.getLatitude());
            info.setLongitude(bdLocation.getLongitude());
            info.setProvince(bdLocation.getProvince());
            info.setCity(bdLocation.getCity());
            info.setDistrict(bdLocation.getDistrict());
            info.setRadius(bdLocation.getRadius());
            info.setAddrStr(bdLocation.getAddrStr());
            mLocationInfo = info;
            // Stored as one string "lat,lng,time,city", together with city code, district and full
            // address.
            kvUser.saveGPSXY(info.getLatitude() + "," + info.getLongitude() + "," + info.getLocationTime() + "," + info.getCity());
            kvUser.setCurrentCityCode(bdLocation.getCityCode());
            kvUser.setCurrentCity(bdLocation.getDistrict());
            kvUser.setCurrentAddress(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getAddrStr());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new client is created on each start and stopped in onStop, so a fix is requested again
        // each time the screen becomes visible.
        mLocationClient = new LocationClient(this);
        getLocationInfo(new MyLocationListener());

        // Also runs on every start, so the remark is refreshed whenever the screen returns.
        getOrderStatus();
    }

    @Override
    protected void onStop() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        netWorkSpeedUtils.stopShowNetSpeed();
        super.onDestroy();
    }

    public void getOrderStatus() {
        if (StringUtil.isEmpty(order_id)) {
            return;
        }
        // Queries the order with the value 26 and reads only a remark from the reply.
        OrderRejectRequest rejectRequest = new OrderRejectRequest(order_id, 26);
        ClientAPI.requestAPIServer(OrderTranElectronBackAct.this, rejectRequest.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                BaseResponse res = new BaseResponse(content);
                // Only code 200 is handled: non-empty data is parsed as JSON and its "remark" is
                // shown, while empty data hides the remark row; other codes leave the row as it
                // was.
                if (res.getCode() == 200) {
                    if (!res.getData().isEmpty()) {
                        try {
                            remark_ll.setVisibility(View.VISIBLE);
                            JSONObject obj = new JSONObject(res.getData());
                            remark.setText(obj.getString("remark"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        remark_ll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request hides the remark row.
                remark_ll.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
