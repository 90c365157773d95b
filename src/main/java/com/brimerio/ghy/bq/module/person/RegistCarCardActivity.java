/*
 * Collects a driver's document photos in picture buttons, uploads any that have no server id yet,
 * then asks the server to check the front ID-card picture before opening the signature screen with
 * the incoming bundle. Picture paths and uploaded ids are saved to a local store on a worker
 * thread when the screen is left, and read back on a worker thread at start. A Handler moves those
 * results onto the UI thread. Uploads are tracked through the shared counter currentSize and the
 * missFiles list, and the last upload callback triggers finishUp. A separate registration path
 * merges bundle extras with saved ids, submits them, and caches the returned user on success.
 */
package com.brimerio.ghy.bq.module.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.InfoByIdCardNoRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.db.dao.SavaFillMsgDao;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.entity.UserInfo;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善车辆信息
 */
public class RegistCarCardActivity extends BaseActivity {
    private ImageView bn_back;
    private Button btn_next;
    private LinearLayout tv_explain;
    private LinearLayout iv_tip_delete;
    /**
     * Each picture button holds a local image path (getValue) and a server id (getPicId).
     * checkPicId treats an empty id or "0" as not uploaded.
     */
    private PictureButton iv_card1, iv_card2, iv_card_qualification, iv_card3, iv_card4, iv_card5, iv_card8, iv_card9, iv_card10, iv_card11, iv_card12;
    private PictureButton iv_idcard_ft;
    private PictureButton iv_idcard_re;
    /**
     * Key group under which saveData stores local picture paths and initData reads them back.
     * Uploaded ids use the separate "regist_submit" group.
     */
    private final String CARNOREGIST = "regist_carcard";
    private Bundle bundle;
    private GalleryDialog dialog;
    /**
     * Number of uploads still outstanding. The counting pass of checkPicId sets it, each
     * MyFileUpload callback decrements it, and finishUp runs when it reaches zero.
     */
    private int currentSize;
    /**
     * Buttons whose upload failed in the current round. The list is cleared at the start of each
     * counting pass, then reported by finishUp and again after a successful registration.
     */
    private List<PictureButton> missFiles = new ArrayList<PictureButton>();
    /**
     * Saved paths (dbMap) and saved ids (picMap) are both loaded on a worker thread in initData.
     * getSaveData applies them once the handler receives message 0.
     */
    private HashMap<String, String> dbMap;
    private HashMap<String, String> picMap;
    private SavaFillMsgDao sdbObject;
    /**
     * Request parameters that goRegist builds on a worker thread; registerCar and saveLogin read
     * them. The map is cleared before each rebuild.
     */
    private Map<String, Object> registParems = new HashMap<String, Object>();
    /**
     * These values serve both as handler message codes and as ConnectServer request types. 0 is
     * also posted from initData as the "stored data loaded" signal.
     */
    private final static int CALLBACK_VALIDATE = 0;
    private final static int CALLBACK_REGIST = 1;
    /**
     * Names of the failed uploads joined with "、". finishUp builds it and it is shown after a
     * successful registration.
     */
    private String strMissMsg = "";
    public static boolean SUBMIT_ID_CARD = true;
    private KVActivitys kvobj;
    private String mySignaturePath;
    private Bitmap mySignatureBitmap;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_registr_carcard);
    }

    @Override
    public void initUI() {
        bn_back = findViewById(R.id.iv_title_bar_cancel);
        btn_next = findViewById(R.id.btn_next);
        iv_card1 = findViewById(R.id.iv_card1);
        iv_card2 = findViewById(R.id.iv_card2);
        iv_card_qualification = findViewById(R.id.iv_card_qualification);
        iv_card3 = findViewById(R.id.iv_card3);
        iv_card4 = findViewById(R.id.iv_card4);
        iv_card5 = findViewById(R.id.iv_card5);
        iv_card8 = findViewById(R.id.iv_card8);
        iv_card9 = findViewById(R.id.iv_card9);
        iv_card10 = findViewById(R.id.iv_card10);
        iv_card11 = findViewById(R.id.iv_card11);
        iv_card12 = findViewById(R.id.iv_card12);
        iv_idcard_ft = findViewById(R.id.iv_idcard_ft);
        iv_idcard_re = findViewById(R.id.iv_idcard_re);

        TextView title = findViewById(R.id.tv_title_bar_title);

        title.setText("完善证件信息");

        // The seven buttons given the highlighted default image are exactly the ones btnClick
        // requires before it moves on.
        iv_card2.setDefaultPic(R.drawable.picture_selector_important);

        iv_idcard_ft.setDefaultPic(R.drawable.picture_selector_important);
        iv_idcard_re.setDefaultPic(R.drawable.picture_selector_important);
        iv_card1.setDefaultPic(R.drawable.picture_selector_important);
        iv_card5.setDefaultPic(R.drawable.picture_selector_important);
        iv_card11.setDefaultPic(R.drawable.picture_selector_important);
        iv_card12.setDefaultPic(R.drawable.picture_selector_important);

        // Every listener is this activity, so all taps pass through onClick and its fast-click
        // guard.
        iv_card1.setOnClickListener(this);
        iv_card2.setOnClickListener(this);
        iv_card3.setOnClickListener(this);
        iv_card_qualification.setOnClickListener(this);
        iv_card4.setOnClickListener(this);
        iv_card5.setOnClickListener(this);
        iv_card8.setOnClickListener(this);
        iv_card9.setOnClickListener(this);
        iv_card11.setOnClickListener(this);
        iv_card12.setOnClickListener(this);
        iv_idcard_ft.setOnClickListener(this);
        iv_idcard_re.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        bn_back.setOnClickListener(this);

        tv_explain = findViewById(R.id.tv_explain);
        iv_tip_delete = findViewById(R.id.iv_tip_delete);
        iv_tip_delete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The extras bundle is kept unchanged and handed to the signature screen. goRegist also
        // copies every one of its keys into the request.
        bundle = getIntent().getExtras();


        sdbObject = new SavaFillMsgDao(mApplication);
        kvobj = new KVActivitys(this);
        // The progress dialog shown here is hidden by the handler once the worker thread below has
        // read both stored maps.
        popDialog.show(this, 1);

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Database reads stay off the UI thread. The maps are applied to the views only
                // after message 0 reaches the handler on the main thread.
                dbMap = sdbObject.getWidgetValue(CARNOREGIST);
                picMap = sdbObject.getWidgetValue("regist_submit");
                // 0 equals CALLBACK_VALIDATE, whose handler branch hides the dialog and calls
                // getSaveData to fill in the buttons.
                sendEmptyMessage(0);
            }
        }

        ).start();


        // One dialog instance is shared by all picture buttons. onActivityResult hands the taken
        // or picked photo back to it through setImageView.
        dialog = new GalleryDialog(this);

        initSignature();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too quick are dropped before any case runs, so one tap
        // on next cannot start the check twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            // 返回(左边导航栏)
            case R.id.iv_title_bar_cancel:
                // Progress is saved before finishing so initData can restore the pictures and ids
                // next time.
                saveData();
                iActManage.finishActivity(IActivityManager.getCurrentAct());
                break;

            // 下一步
            case R.id.btn_next:
                btnClick();
                break;

            case R.id.iv_card1:
                // setPicture opens the shared dialog for this button with a sample image and a
                // label. The chosen photo arrives later in onActivityResult.
                ActivitysUtil.setPicture(dialog, iv_card1, R.drawable.jiashi, R.string.car_jiashi);
                break;
            case R.id.iv_card2:
                ActivitysUtil.setPicture(dialog, iv_card2, R.drawable.xingshi, R.string.car_xingshi);
                break;
            case R.id.iv_card3:
                ActivitysUtil.setPicture(dialog, iv_card3, R.drawable.yunshu, R.string.car_yunshu);
                break;
            case R.id.iv_card_qualification:
                ActivitysUtil.setPicture(dialog, iv_card_qualification, R.drawable.qualification_cert, R.string.car_qualification_cert);
                break;
            case R.id.iv_card4:
                ActivitysUtil.setPicture(dialog, iv_card4, R.drawable.baoxian, R.string.car_baoxian);
                break;
            // 人像提交
            case R.id.iv_card5:
                ActivitysUtil.setPicture(dialog, iv_card5, R.drawable.geren, R.string.car_man_tx);
                break;
            case R.id.iv_idcard_ft:
                ActivitysUtil.setPicture(dialog, iv_idcard_ft, R.drawable.shenfen, R.string.car_driver_idcard_ft);
                break;
            case R.id.iv_idcard_re:
                ActivitysUtil.setPicture(dialog, iv_idcard_re, R.drawable.shenfenbeimian, R.string.car_driver_idcard_re);
                break;
            case R.id.iv_card8:
                ActivitysUtil.setPicture(dialog, iv_card8, R.drawable.geren, R.string.car_driver_guakaoxieyi_re);
                break;
            case R.id.iv_card9:
                ActivitysUtil.setPicture(dialog, iv_card9, R.drawable.geren, R.string.car_driver_guakaoshengming_re);
                break;
            // iv_card11 and iv_card12 reuse the sample images and labels of iv_card2 and iv_card1.
            case R.id.iv_card11:
                ActivitysUtil.setPicture(dialog, iv_card11, R.drawable.xingshi, R.string.car_xingshi);
                break;
            case R.id.iv_card12:
                ActivitysUtil.setPicture(dialog, iv_card12, R.drawable.jiashi, R.string.car_jiashi);
                break;
            // 删除提示
            case R.id.iv_tip_delete:
                tv_explain.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two request codes return a photo differently. 201 uses the path the dialog prepared
        // for the camera, while 202 signals its outcome through custom result codes.
        switch (requestCode) {
            // 拍照
            case 201:
                // The path is read before the result is checked because both outcomes need it. On
                // success the file is added to the gallery and shown; otherwise the temporary file
                // is removed.
                String photoPath = dialog.getCurrentPhotoPath();

                if (resultCode == RESULT_OK) {
                    PickPhotoUtil.galleryAddPic(this, photoPath);

                    dialog.setImageView(photoPath);
                } else {
                    // 用户后退取消时,删除临时文件
                    PickPhotoUtil.deleteTempFile(photoPath);
                }

                break;

            case 202:

                // Result 2023 passes an empty path, clearing the button. 2021 passes the file name
                // from the extra, and 2021 without data changes nothing.
                if (resultCode == 2023) {
                    dialog.setImageView("");
                } else if (resultCode == 2021) {
                    if (data != null) {
                        String fileName = data.getStringExtra("pickphoto_local_tag");

                        dialog.setImageView(fileName);
                    }
                }
                break;
        }
    }

    // （下一步按钮点击事件）
    private void btnClick() {
        // Required pictures are checked in a fixed order, and the method stops at the first
        // missing one with a toast, so each tap reports one problem. The optional pictures
        // iv_card3, iv_card_qualification, iv_card4, iv_card8 and iv_card9 are not checked here.
        if ("".equals(iv_card1.getValue())) {
            showToastShort(getString(R.string.register_carcard_empty_drive));
            return;
        }

        // Both ID-card sides show the same message when missing.
        if (StringUtils.isEmpty(iv_idcard_ft.getValue())) {
            showToastShort(getString(R.string.register_upaccount_empty_identity));
            return;
        }
        SUBMIT_ID_CARD = true;

        if (StringUtils.isEmpty(iv_idcard_re.getValue())) {
            showToastShort(getString(R.string.register_upaccount_empty_identity));
            return;
        }
        SUBMIT_ID_CARD = true;

        if ("".equals(iv_card2.getValue())) {
            showToastShort(getString(R.string.register_carcard_empty_carrun));
            return;
        }

        if ("".equals(iv_card5.getValue())) {
            showToastShort("请选择" + getString(R.string.register_carcard_tx));
            return;
        }

        if ("".equals(iv_card11.getValue())) {
            showToastShort("请选择行驶证副页");
            return;
        }

        if ("".equals(iv_card12.getValue())) {
            showToastShort("请选择驾驶证副页");
            return;
        }

        // Every required picture has a path; check now decides whether anything must be uploaded
        // first.
        check();

    }

    /**
     * 有未上传的图片时先上传，否则直接校验身份证
     */
    private void check() {
        // The counting pass must run first. It clears missFiles and sets currentSize to the number
        // of pictures that have a path but no id, which the upload callbacks then count down.
        // Example: card1 and card5 are picked but not uploaded, giving 2. The upload pass starts
        // two uploads, and finishUp runs after the second callback.
        checkPicId(false);

        if (currentSize == 0) {
            // Nothing is pending because every picked picture already has an id, so the ID-card
            // check runs immediately without any upload.
            getInfoByIdCardNo();
        } else {
            checkPicId(true);
        }
    }


    /**
     * 检测图片ID
     */
    private void checkPicId(boolean isUP) {
        // With isUP false the method only counts; with isUP true it shows a waiting dialog and
        // starts the uploads. Both passes test the same conditions per button, so each upload
        // started was counted once.
        if (!isUP) {
            missFiles.clear();
            currentSize = 0;
        } else {
            popDialog.show(this, 1, getString(R.string.waiting_up));
        }

        // A picture is pending when it has a local path and its id is empty or "0". A button with
        // no path is skipped in both passes.
        if (!"".equals(iv_card1.getValue())
                && ("".equals(iv_card1.getPicId()) || "0".equals(iv_card1
                .getPicId()))) {
            if (isUP) {
                // MyFileUpload casts its user data to PictureButton, storing the returned id on it
                // on success or adding it to missFiles on failure.
                FileUploadManager.upload2(this, iv_card1, iv_card1.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }

        if (!"".equals(iv_card2.getValue())
                && ("".equals(iv_card2.getPicId()) || "0".equals(iv_card2
                .getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(this, iv_card2, iv_card2.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!"".equals(iv_card3.getValue())
                && ("".equals(iv_card3.getPicId()) || "0".equals(iv_card3
                .getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(this, iv_card3, iv_card3.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }

        if (!"".equals(iv_card_qualification.getValue()) && ("".equals(iv_card_qualification.getPicId()) || "0".equals(iv_card_qualification.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(this, iv_card_qualification, iv_card_qualification.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }

        if (!"".equals(iv_card4.getValue())
                && ("".equals(iv_card4.getPicId()) || "0".equals(iv_card4
                .getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(this, iv_card4, iv_card4.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }

        if (!"".equals(iv_card5.getValue())
                && ("".equals(iv_card5.getPicId()) || "0".equals(iv_card5
                .getPicId()))) {
            if (isUP) {
                // The portrait and the buttons after the ID-card sides upload through upload3; the
                // licences, certificates and ID-card sides use upload2.
                FileUploadManager.upload3(this, iv_card5, iv_card5.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }

        if (!StringUtils.isEmpty(iv_idcard_ft.getValue())
                && (StringUtils.isEmpty(iv_idcard_ft.getPicId()) || "0".equals(iv_idcard_ft.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(this, iv_idcard_ft, iv_idcard_ft.getValue(), new MyFileUpload());
            } else {
                currentSize++;

            }
        }
        if (!StringUtils.isEmpty(iv_idcard_re.getValue())
                && (StringUtils.isEmpty(iv_idcard_re.getPicId()) || "0".equals(iv_idcard_re.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(this, iv_idcard_re, iv_idcard_re.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }

        if (!StringUtils.isEmpty(iv_card8.getValue())
                && (StringUtils.isEmpty(iv_card8.getPicId()) || "0".equals(iv_card8.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload3(this, iv_card8, iv_card8.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card9.getValue())
                && (StringUtils.isEmpty(iv_card9.getPicId()) || "0".equals(iv_card9.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload3(this, iv_card9, iv_card9.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card10.getValue())
                && (StringUtils.isEmpty(iv_card10.getPicId()) || "0".equals(iv_card10.getPicId()))) {
            if (isUP) {
                Log.e("TAG", iv_card10.getValue());
                FileUploadManager.upload3(this, iv_card10, iv_card10.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card11.getValue())
                && (StringUtils.isEmpty(iv_card11.getPicId()) || "0".equals(iv_card11.getPicId()))) {
            Log.e("TAG11", iv_card12.getValue());
            if (isUP) {
                FileUploadManager.upload3(this, iv_card11, iv_card11.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card12.getValue())
                && (StringUtils.isEmpty(iv_card12.getPicId()) || "0".equals(iv_card12.getPicId()))) {
            Log.e("TAG12", iv_card12.getValue());
            if (isUP) {
                FileUploadManager.upload3(this, iv_card12, iv_card12.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
    }

    /**
     * 组装注册参数并请求后台
     */
    private void goRegist() {
        // The dialog shown here stays up until ConnectServer.onSuccess or onFailure hides it.
        popDialog.show(this, 1);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The map is rebuilt from scratch each time so keys from an earlier attempt do not
                // carry into this request.
                registParems.clear();
                // Bundle extras go in first and saved ids second, so a stored id wins when both
                // use the same key.
                for (String key : bundle.keySet()) {
                    registParems.put(key, bundle.get(key));
                }

                HashMap<String, String> map = sdbObject.getWidgetValue("regist_submit");
                Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    Log.e("goRegistTAG", entry.getKey() + "," + entry.getValue());
                    registParems.put(entry.getKey(), entry.getValue());
                }

                // carOtherPlate, if present in the bundle or the saved ids, is removed before
                // sending.
                if (registParems.containsKey("carOtherPlate")) {
                    registParems.remove("carOtherPlate");
                }
                // The request itself is issued from the handler on the main thread, after
                // registParems is complete.
                sendEmptyMessage(CALLBACK_REGIST);
            }
        }).start();
    }

    private void getInfoByIdCardNo() {
        // This method runs after the uploads finish. If the front ID-card upload failed, its id is
        // still empty and the user is asked to retry instead of the request being sent. The id
        // must be numeric text because Integer.parseInt parses it.
        if (StringUtils.isEmpty(iv_idcard_ft.getPicId())) {
            showToastShort(iv_idcard_ft.getText() + "上传失败，请重试");
            return;
        }
        InfoByIdCardNoRequest request = new InfoByIdCardNoRequest(Integer.parseInt(iv_idcard_ft.getPicId()));
        ClientAPI.requestAPIServer(this, request.getMap(), new InfoByIdCardNoConnectServer());
    }

    /**
     * Callback for the ID-card check. The progress dialog covers the request from onStart to
     * onFinish, and a transport failure only shows its message in a long toast.
     */
    private class InfoByIdCardNoConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(RegistCarCardActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("ByIdCardServerTAG", response);
                JSONObject object = new JSONObject(response);
                // Code 200 moves on to the signature screen with the same bundle. Any other code
                // shows the server description. A JSON parse error is logged and reported to the
                // user, and the dialog is still hidden by onFinish.
                if (object.getInt("code") == 200) {
                    startActivity(RegisterSignatureActivity.class, bundle);
                } else {
                    showTiShiDialog(getString(R.string.hint), object.getString("description"));
                }
            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
                showToastShort(getString(R.string.net_timeout_error));
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Runs on a worker thread so the database writes do not hold up leaving the screen. Paths
        // go under CARNOREGIST, and ids under "regist_submit" via savePicId.
        new Thread(new Runnable() {

            @Override
            public void run() {
                sdbObject.save(CARNOREGIST, "iv_card1", iv_card1.getValue());
                sdbObject.save(CARNOREGIST, "iv_card2", iv_card2.getValue());
                sdbObject.save(CARNOREGIST, "iv_card3", iv_card3.getValue());
                sdbObject.save(CARNOREGIST, "iv_card_qualification", iv_card_qualification.getValue());
                sdbObject.save(CARNOREGIST, "iv_card4", iv_card4.getValue());
                sdbObject.save(CARNOREGIST, "iv_card5", iv_card5.getValue());
                sdbObject.save(CARNOREGIST, "iv_card8", iv_card8.getValue());
                sdbObject.save(CARNOREGIST, "iv_card9", iv_card9.getValue());
                sdbObject.save(CARNOREGIST, "iv_card10", iv_card10.getValue());
                sdbObject.save(CARNOREGIST, "iv_card11", iv_card11.getValue());
                sdbObject.save(CARNOREGIST, "iv_card12", iv_card12.getValue());
                sdbObject.save(CARNOREGIST, "iv_idcard_ft", iv_idcard_ft.getValue());
                sdbObject.save(CARNOREGIST, "iv_idcard_re", iv_idcard_re.getValue());
                // Ids go into the "regist_submit" group, which goRegist later merges into the
                // request and getSaveData restores.
                savePicId();
            }

        }

        ).start();
    }

    /**
     * Each button's id is stored under the key name that goRegist copies into the request
     * parameters. getSaveData reads the same names back.
     */
    private void savePicId() {
        setSPid("driverImgId", iv_card1.getPicId());
        setSPid("drivingLicenseImgId", iv_card2.getPicId());
        setSPid("roadTransportImgId", iv_card3.getPicId());
        setSPid("qualificationImgId", iv_card_qualification.getPicId());
        setSPid("insuranceImgId", iv_card4.getPicId());
        setSPid("headImgId", iv_card5.getPicId());
        setSPid("serviceId", iv_card8.getPicId());
        setSPid("affiliatedId", iv_card9.getPicId());
        setSPid("signature", iv_card10.getPicId());
        setSPid("drivingPermitSidelineId", iv_card11.getPicId());
        setSPid("drivingLicenseSidelineId", iv_card12.getPicId());

        setSPid("driverIdcardFt", iv_idcard_ft.getPicId());
        setSPid("driverIdcardRe", iv_idcard_re.getPicId());
    }

    /**
     * 保存id值
     */
    private void setSPid(String name, String value) {
        // A null, "0" or empty id deletes the stored key rather than saving a placeholder, so a
        // cleared or failed picture leaves no old id behind.
        if (value != null && !"0".equals(value) && !"".equals(value)) {
            sdbObject.save("regist_submit", name, value);
        } else {
            sdbObject.delWidget("regist_submit", name);
        }
    }

    /**
     * 获取数据
     */
    private void getSaveData() {
        // Runs on the main thread from the handler. A null or empty map means nothing was saved,
        // and the buttons keep their defaults.
        if (dbMap != null && dbMap.size() != 0) {
            iv_card1.setPicture(dbMap.get("iv_card1"));
            iv_card2.setPicture(dbMap.get("iv_card2"));
            iv_card3.setPicture(dbMap.get("iv_card3"));
            iv_card_qualification.setPicture(dbMap.get("iv_card_qualification"));
            iv_card4.setPicture(dbMap.get("iv_card4"));
            iv_card5.setPicture(dbMap.get("iv_card5"));
            iv_card8.setPicture(dbMap.get("iv_card8"));
            iv_card9.setPicture(dbMap.get("iv_card9"));
            iv_card11.setPicture(dbMap.get("iv_card11"));
            iv_card12.setPicture(dbMap.get("iv_card12"));
            iv_idcard_ft.setPicture(dbMap.get("iv_idcard_ft"));
            iv_idcard_re.setPicture(dbMap.get("iv_idcard_re"));
        }

        // Restored ids make checkPicId treat these pictures as already uploaded, so they are not
        // sent again.
        if (picMap != null && picMap.size() != 0) {
            // 图片id
            iv_card1.setPicId(picMap.get("driverImgId"));
            iv_card2.setPicId(picMap.get("drivingLicenseImgId"));
            iv_card3.setPicId(picMap.get("roadTransportImgId"));
            iv_card_qualification.setPicId(picMap.get("qualificationImgId"));
            iv_card4.setPicId(picMap.get("insuranceImgId"));
            iv_card5.setPicId(picMap.get("headImgId"));
            iv_card8.setPicId(picMap.get("serviceId"));
            iv_card9.setPicId(picMap.get("affiliatedId"));
            iv_card11.setPicId(picMap.get("drivingPermitSidelineId"));
            iv_card12.setPicId(picMap.get("drivingLicenseSidelineId"));
            iv_idcard_ft.setPicId(picMap.get("driverIdcardFt"));
            iv_idcard_re.setPicId(picMap.get("driverIdcardRe"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key saves progress like the title-bar back button, then the event is
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Case 0 (CALLBACK_VALIDATE) here is the "stored data loaded" signal from initData,
            // not a server reply. Case 1 issues the registration request once goRegist has filled
            // registParems.
            switch (msg.what) {
                case CALLBACK_VALIDATE:
                    popDialog.hide();
                    getSaveData();
                    break;

                case CALLBACK_REGIST:
                    ClientAPI.registerCar(RegistCarCardActivity.this, registParems, new ConnectServer(CALLBACK_REGIST));
                    break;

                // Cases 2 and 4 expect msg.obj to hold the text to show. Case 3 expects a Bundle
                // with an int "code" and a string "response", and shows nothing when it is null.
                case 2:
                    popDialog.hide();
                    showToastShort(msg.obj.toString());
                    break;

                case 3:
                    popDialog.hide();
                    // ~--连接服务器出错
                    Bundle bdata = (Bundle) msg.obj;
                    if (bdata != null) {
                        showToastShort(bdata.getInt("code", 0) + "----"
                                + bdata.getString("response"));
                    }
                    break;
                case 4:
                    popDialog.hide();
                    // ~--返回结果出错
                    String message = (String) msg.obj;
                    showToastShort(message);
                    break;
            }
        }
    };

    /**
     * Posting goes through this null check because onDestroy sets handler to null. A worker thread
     * that finishes after the screen is destroyed then posts nothing.
     */
    public void sendEmptyMessage(int what) {
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }

    /**
     * 连接服务器异步处理
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        /**
         * The request type, CALLBACK_REGIST or CALLBACK_VALIDATE, decides how handlerCallbackMsg
         * treats the reply and which failure message appears.
         */
        private int type;

        public ConnectServer(int type) {
            this.type = type;
        }

        @Override
        public void onStart() {
            // The next button stays disabled for the whole request so it cannot be tapped again
            // while a submission runs.
            btn_next.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn_next.setEnabled(true);
        }

        @Override
        public void onSuccess(String response) {
            // 隐藏进度条
            popDialog.hide();
            handlerCallbackMsg(type, response);
        }

        @Override
        public void onFailure(int code, String msg) {
            if (type == CALLBACK_REGIST) {
                showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), msg);
            } else if (type == CALLBACK_VALIDATE) {
                showToastShort("您当前的网络不佳");
            }
            popDialog.hide();
        }
    }

    /**
     * 处理回调的消息参数 type 请求类型 response 服务器返回的信息
     */
    private void handlerCallbackMsg(int type, String response) {
        Log.e("TAGRegister", response);
        // A registration counts as successful only with the flag set and code 200. The user is
        // then cached, the stored token set to an empty string, two broadcasts sent, and the
        // signature screen opened with the same bundle.
        if (type == CALLBACK_REGIST) {
            BaseResponse reobj = new BaseResponse(response);
            if (reobj.getFlag() && reobj.getCode() == 200) {
                // 把登录数据缓存
                saveLogin(reobj);

                ClientAPI.setCurrentToken(Wl01AppContext.getContext(), "");

                sendBroadcast(new Intent("com.brimerio.ghy.bq.receiver.registSuccess"));

                Intent intent = new Intent();
                intent.setAction("com.brimerio.ghy.bq.login.success");
                sendBroadcast(intent);

                // When some uploads failed, their names are toasted first, and the current thread
                // pauses 300 ms before the next screen opens.
                if (missFiles.size() > 0) {
                    showToastLong(strMissMsg + getString(R.string.register_upaccount_up_again2));
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                startActivity(RegisterSignatureActivity.class, bundle);
            } else {
                // 如果有错误提示信息则显示
                if (!TextUtils.isEmpty(reobj.getDescription())) {
                    showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), reobj.getDescription());
                } else {
                    showTiShiDialog(getString(R.string.register_dlg_tishi_title_miss), getString(R.string.net_timeout_error));
                }
            }
        } else if (type == CALLBACK_VALIDATE) {
            BaseResponse reobj = new BaseResponse(response);
            if (reobj.getFlag()) {
                if (reobj.getCode() == 200) {
                    ClientAPI.registerCar(this, registParems, new ConnectServer(CALLBACK_REGIST));
                }
            } else {
                if (reobj.getCode() == 1001) {
                    showConfirmDialog("提示", reobj.getDescription(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideDialog();
                            ClientAPI.registerCar(RegistCarCardActivity.this, registParems, new ConnectServer(CALLBACK_REGIST));
                        }
                    });
                } else {
                    showToastShort(TextUtils.isEmpty(reobj.getDescription()) ? "您当前的网络不佳" : reobj.getDescription());
                }
            }
        }
    }

    /**
     * Called once per upload round by whichever callback brings currentSize to zero. Ids are
     * persisted only when every upload succeeded; otherwise the failed buttons are marked and
     * their names collected.
     */
    private void finishUp() {
        kvobj.setRegLast(System.currentTimeMillis());
        popDialog.hide();
        if (missFiles.size() == 0) {
            savePicId();
        } else {
            StringBuilder sb = new StringBuilder();
            for (PictureButton obj : missFiles) {
                obj.setMissPicture();
                sb.append(obj.getText());
                sb.append("、");
            }
            // Drops the trailing separator. For buttons named A and B the builder holds "A、B、",
            // and strMissMsg becomes "A、B".
            if (sb.length() > 1) {
                strMissMsg = sb.substring(0, sb.length() - 1);
            }
        }

        // The ID-card check runs whether or not uploads failed; it stops itself if the front side
        // has no id.
        getInfoByIdCardNo();
    }

    /**
     * 文件上传回调
     */
    private class MyFileUpload implements FileUploadManager.FileUploadCallBack {

        @Override
        public void onSuccess(Object userData, SysFile file) {
            // Both success and failure decrement the counter, so finishUp still runs when some
            // uploads fail.
            currentSize--;
            PictureButton pbtn = (PictureButton) userData;
            Log.e("TAG", file.getId() + "," + pbtn.getValue());
            if (pbtn != null) {
                pbtn.setSucessPicture();
                // Storing the id marks the button as uploaded, so a later check does not upload it
                // again.
                pbtn.setPicId(file.getId());
            }

            if (currentSize == 0) {
                finishUp();
            }
        }

        @Override
        public void onFailure(Object userData, String msg) {
            currentSize--;
            if (userData != null) {
                // A failed button keeps an empty or "0" id, so the next tap on next counts and
                // uploads it again.
                missFiles.add((PictureButton) userData);
            }

            if (currentSize == 0) {
                finishUp();
            }
        }
    }

    /**
     * 记录登录的用户信息
     */
    private void saveLogin(BaseResponse userResponse) {
        // 把登录成功的用户信息保存
        MyUserManager.getInstance(this).setUserInfo(
                userResponse.getObj(UserInfo.class));
        // myuser and kvUser are inherited from the base class. The user just cached is read back
        // and flagged as a driver.
        myuser = MyUserManager.getInstance(this).getUser();
        // 标志当前用户为司机
        myuser.setcDriver();

        // registParems must contain carNo, which goRegist fills from the bundle or the saved ids;
        // otherwise toString throws here.
        String carno = registParems.get("carNo").toString();

        kvUser.saveCarNo(carno);
        kvUser.setVhcId(myuser.getUserInfo().getVhcId());
    }


    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Pending messages are dropped and the handler is cleared, so later background results
            // cannot reach the views of a destroyed screen.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();

    }

    private void initSignature() {
        // When a signature image already exists at the path RegisterSignatureActivity defines, it
        // is decoded and shown on iv_card10 with id "0". checkPicId and setSPid treat that id as
        // not uploaded.
        File mySignature = new File(RegisterSignatureActivity.SIGNATURE_FILE_NAME);
        if (mySignature.exists()) {
            mySignaturePath = mySignature.getAbsolutePath();
            mySignatureBitmap = BitmapFactory.decodeFile(mySignaturePath);
            iv_card10.setPicId("0");
            iv_card10.setPicture(mySignaturePath);
        }
    }
}
