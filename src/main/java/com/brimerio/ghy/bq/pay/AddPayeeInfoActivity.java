/*
 * Collects a payee's name, phone, ID number and two ID-card photos, uploads any photo that lacks a
 * server id, then submits an AddPayeeInfoRequest. onClick validates the text fields, and check()
 * runs checkPicId(false) to count pending uploads into currentSize. afterCheck() then either
 * submits at once or starts the uploads through checkPicId(true). Each MyFileUpload callback
 * decrements the shared currentSize and records failures in missFiles, and the last one to finish
 * calls finishUp(), which submits or asks for a retry. A successful reply either closes this
 * screen and ChangePayeeActivity or opens AddBankInfoActivity with the new payee id.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddPayeeInfoRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.entity.DriveCardPics;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收款人信息
 *
 */
public class AddPayeeInfoActivity extends BaseActivity {

    private TextView titleTv, nextStepTv, rightTv;
    private EditText payeeNameEdit, payeeTelEdit, payeeIdCardEdit;
    private PictureButton idCardFBtn, idCardZBtn;
    private ImageView backImage;  //返回按钮
    private GalleryDialog dialog;
    /**
     * Number of uploads still outstanding: set by the counting pass of checkPicId and decremented
     * by each upload callback, so finishUp runs when it drops back to zero.
     */
    private int currentSize = 0;
    /**
     * Buttons whose upload failed in the current round; cleared at the start of every counting
     * pass.
     */
    private List<PictureButton> missFiles = new ArrayList<PictureButton>();
    /**
     * Mirrors the checkbox and is sent to the server as "1" or "0".
     */
    private boolean isCheckedDefault = false;
    private CheckBox chooseDefaultCb;
    /**
     * Chooses where a successful submit leads; it is only read when the starting intent carries
     * extras.
     */
    private boolean isIntentDriverManager=false;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_payee_info);
    }

    @Override
    public void initUI(){
        titleTv = (TextView) findViewById(R.id.tv_title_bar_title);
        titleTv.setText(R.string.add_payee);
        backImage = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        backImage.setOnClickListener(this);
        rightTv = (TextView) findViewById(R.id.tv_title_bar_save);
        rightTv.setVisibility(View.GONE);
        payeeNameEdit = (EditText) findViewById(R.id.activity_add_payee_name_edit);
        payeeTelEdit = (EditText) findViewById(R.id.activity_add_payee_tel_edit);
        payeeIdCardEdit = (EditText) findViewById(R.id.activity_add_payee_id_card_edit);
        idCardFBtn = (PictureButton) findViewById(R.id.activity_add_payee_id_card_f_btn);
        idCardFBtn.setOnClickListener(this);
        idCardZBtn = (PictureButton) findViewById(R.id.activity_add_payee_id_card_z_btn);
        idCardZBtn.setOnClickListener(this);
        nextStepTv = (TextView) findViewById(R.id.activity_add_payee_info_next_step_tv);
        nextStepTv.setOnClickListener(this);
        // Registering with iActManage lets the success handler, and other screens, finish this
        // activity by class.
        iActManage.addActivity(this);
        chooseDefaultCb= (CheckBox) findViewById(R.id.activity_add_payee_choose_cb);
        chooseDefaultCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedDefault = isChecked;

            }
        });
        Bundle bundle = getIntent().getExtras();
        // Any extras at all pre-check the default box, even when the flag is absent, because
        // getBoolean returns false for a missing key.
        if(bundle!=null) {
            isIntentDriverManager =bundle.getBoolean("isIntentDriverManager");
            chooseDefaultCb.setChecked(true);
            Log.e("TAG",isIntentDriverManager+"");
        }

    }

    @Override
    public void initData() {
        // The dialog must exist before a photo button is clicked or a photo result arrives, since
        // both use it.
        dialog = new GalleryDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_add_payee_info_next_step_tv:
                String payeeName = payeeNameEdit.getText().toString().trim();
                String payeeTel = payeeTelEdit.getText().toString().trim();
                String payeeIdCard = payeeIdCardEdit.getText().toString().trim();
                // Name and phone are only checked for emptiness after trimming; the phone's format
                // is not checked.
                if ("".equals(payeeName)) {
                    showToastShort(getString(R.string.payee_name_null));
                    return;
                }
                if ("".equals(payeeTel)) {
                    showToastShort(getString(R.string.payee_tel_null));
                    return;
                }
                // isLegalId shows its own toast on failure, so this branch only returns.
                if (!isLegalId(payeeIdCard)) {
                    return;
                }
                check();
                break;
            case R.id.activity_add_payee_id_card_f_btn:
                // Both photo buttons hand the shared dialog to ActivitysUtil.setPicture; the
                // chosen image comes back through onActivityResult.
                ActivitysUtil.setPicture(dialog, idCardFBtn, R.drawable.shenfenbeimian, R.string.car_driver_idcard_re);
                break;
            case R.id.activity_add_payee_id_card_z_btn:
                ActivitysUtil.setPicture(dialog, idCardZBtn, R.drawable.shenfen, R.string.car_driver_idcard_ft);
                break;
            case R.id.iv_title_bar_cancel:
                finish();
                break;
        }
    }

    private boolean isLegalId(String id) {
        if ("".equals(id)) {
            showToastShort("身份证号码不能为空");
            return false;
        }
        // Uppercasing first lets a trailing lowercase x pass; only 15 digits, or 17 digits
        // followed by a digit or X, match, so a 16-digit string fails both alternatives.
        if(id.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")){
            return true;
        }else{
            showToastShort("输入的身份证号不合法");
            return false;
        }
    }

    private void check() {
        // The counting pass must run before afterCheck, because it resets missFiles and sets the
        // currentSize that afterCheck and the upload callbacks rely on.
        boolean isShow = checkPicId(false);
        if (isShow) {
            showToastShort("请添加身份证正反面信息");
            return;
        }
        afterCheck();
    }


    /**
     * 检测图片是否需要上传
     */
    private void afterCheck() {
        // Zero means both pictures already carry a server id from an earlier round, so the request
        // goes straight out.
        if (currentSize == 0) {
            uploadPayeeInfoHttp();
        } else {
            // Upload pass; its return value is ignored because check already stopped if a picture
            // was missing.
            checkPicId(true);
        }
    }

    /**
     * With isUP false this only counts the buttons that need an upload. With isUP true it shows
     * the progress dialog and starts those uploads. Returns true when either button has no picture
     * chosen.
     */
    private boolean checkPicId(boolean isUP) {
        boolean isShow = false;
        if (!isUP) {
            missFiles.clear();
            currentSize = 0;
        } else {
            // The progress dialog stays up until finishUp hides it after the last callback.
            popDialog.show(this, 1, getString(R.string.submiting));
        }


        // A button needs an upload when it has a local value but its pic id is empty or "0"; a
        // value with a real pic id is skipped, and only an empty value marks a picture as missing.
        // Both passes use this same test, so the count from the first pass equals the number of
        // uploads the second pass starts.
        if (!"".equals(idCardZBtn.getValue())&&(("".equals(idCardZBtn.getPicId())||"0".equals(idCardZBtn.getPicId())))) {
            if (isUP) {
                Log.e("TAG", "MyFileUpload idCardZBtn");
                // The button itself is passed as the key, which the callback casts back to update
                // that button.
                FileUploadManager.upload2(AddPayeeInfoActivity.this, idCardZBtn, idCardZBtn.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        } else if ("".equals(idCardZBtn.getValue())) {
            isShow = true;
        }
        if (!"".equals(idCardFBtn.getValue())&&(("".equals(idCardFBtn.getPicId())||"0".equals(idCardFBtn.getPicId())))) {
            if (isUP) {
                Log.e("TAG", "MyFileUpload idCardFBtn");
                FileUploadManager.upload2(AddPayeeInfoActivity.this, idCardFBtn, idCardFBtn.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        } else if ("".equals(idCardFBtn.getValue())) {
            isShow = true;
        }

        return isShow;
    }

    private void finishUp() {
        popDialog.hide();
        // With no failed uploads the payee request is sent right away.
        if (missFiles.size() == 0) {
            uploadPayeeInfoHttp();
        } else {
            String temp = "";
            if (missFiles != null) {
                for (PictureButton obj : missFiles) {
                    obj.setMissPicture();
                    // Button texts are joined with "、", so two failures give "A、B、"; the substring
                    // step trims this to "A、B" before the retry message is appended.
                    temp += obj.getText() + "、";
                }
            }
            if (temp.length() > 1) {
                temp = temp.substring(0, temp.length() - 1);
            }
            showToastLong(temp + getString(R.string.register_upaccount_up_again));
        }
    }


    /**
     * One instance per upload; each callback, success or failure, decrements currentSize so
     * whichever finishes last triggers finishUp.
     */
    private class MyFileUpload implements FileUploadManager.FileUploadCallBack {

        @Override
        public void onSuccess(Object key, SysFile value) {
            Log.e("TAG", "onSuccess");
            currentSize--;
            PictureButton pbtn = (PictureButton) key;
            if (pbtn != null) {
                pbtn.setSucessPicture();
                // Storing the server id with intState 1 is what lets checkDriverdPic include this
                // picture in the request.
                pbtn.setPicId(value.getId());
                pbtn.setIntState(1);
            }
            if (currentSize == 0) {
                finishUp();
            }
        }

        @Override
        public void onFailure(Object key, String msg) {
            Log.e("TAG", "onFailure");
            currentSize--;
            if (key != null) {
                missFiles.add((PictureButton) key);
                PictureButton pbtn = (PictureButton) key;
                if (pbtn != null) {
                    // Clearing the pic id with intState 2 makes the next submit count and upload
                    // this button again and keeps checkDriverdPic from sending it.
                    pbtn.setPicId("");
                }
                pbtn.setIntState(2);
            }
            if (currentSize == 0) {
                finishUp();
            }
        }
    }

    /**
     * 获取司机信息提交参数
     */
    private DriveCardPics checkDriverdPic() {
        // A picture is included only when its upload succeeded (intState 1) and its status is -1
        // or -2; null is returned when neither qualifies, and if only one qualifies the other id
        // stays unset.
        DriveCardPics pics = new DriveCardPics();
        boolean yes = false;
        if ((idCardZBtn.getStatus() == -1 || idCardZBtn.getStatus() == -2) && idCardZBtn.getIntState()==1) {
            pics.setDriverIdcardId(idCardZBtn.getPicId());
            yes = true;
        }
        if ((idCardFBtn.getStatus() == -1 || idCardFBtn.getStatus() == -2) && idCardFBtn.getIntState()==1) {
            pics.setDriverIdcardReId(idCardFBtn.getPicId());
            yes = true;
        }

        return yes ? pics : null;
    }

    /**
     * 添加收款人
     */
    private void uploadPayeeInfoHttp() {
        // A null result means no uploaded picture qualified, so nothing is sent and the user is
        // asked to upload both sides.
        DriveCardPics pics = checkDriverdPic();
        if (pics != null) {
            AddPayeeInfoRequest request = new AddPayeeInfoRequest(
                    myuser.getUserInfo().getVhcId(),
                    payeeNameEdit.getText().toString().trim(),
                    payeeTelEdit.getText().toString().trim(),
                    payeeIdCardEdit.getText().toString().trim(),
                    pics.getDriverIdcardId(),
                    pics.getDriverIdcardReId(),
                    isCheckedDefault?1+"":0+"");
            Log.e("TAG",pics.getDriverIdcardId()+","+pics.getDriverIdcardReId()+","+(isCheckedDefault?1+"":0+""));
            ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
        } else {
            showToastLong("请上传身份证正反面");
        }
    }

    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @Override
        public void onStart() {
            popDialog.show(AddPayeeInfoActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String t) {
            try {
                Log.e("WalletBalanceTAG",t);
                JSONObject object = new JSONObject(t);
                // Only code 200 counts as success; data must hold rspMsg and payeeId, otherwise
                // the JSONException is caught and only printed.
                if (object.getInt("code") == 200) {
                    JSONObject dataObject = object.getJSONObject("data");
                    showToastShort(dataObject.getString("rspMsg"));
                    int payeeId =dataObject.getInt("payeeId");
                    // From the driver-manager entry both this screen and ChangePayeeActivity
                    // close; otherwise the new payee id goes to AddBankInfoActivity under "id" and
                    // this screen stays open.
                    if(isIntentDriverManager) {
                        iActManage.finishActivity(AddPayeeInfoActivity.class);
                        iActManage.finishActivity(ChangePayeeActivity.class);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",payeeId);
                        startActivity(AddBankInfoActivity.class,bundle);
                    }

                } else {
                    //重置身份证图片id
                    idCardFBtn.setPicId("");
                    // With both ids cleared, the next submit re-uploads both pictures before
                    // sending again.
                    idCardZBtn.setPicId("");
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // A request failure only shows the message; the pic ids are kept, so a retry skips the
            // uploads.
            showToastLong(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String oily_path = "";
        // Request code 201 reads the path the dialog stored before launching and deletes that temp
        // file on cancel; 202 takes the path from the "pickphoto_local_tag" extra and clears the
        // dialog's image when no data comes back.
        switch (requestCode) {
            case 201:
                oily_path = dialog.getCurrentPhotoPath();
                if (resultCode == RESULT_OK) {
                    PickPhotoUtil.galleryAddPic(this, oily_path);
                    dialog.setImageView(oily_path);
                } else {
                    PickPhotoUtil.deleteTempFile(oily_path);
                }
                break;
            case 202:
                if (data != null) {
                    oily_path = data.getStringExtra("pickphoto_local_tag");
                    dialog.setImageView(oily_path);
                } else {
                    dialog.setImageView("");
                }
                break;
        }
    }
}
