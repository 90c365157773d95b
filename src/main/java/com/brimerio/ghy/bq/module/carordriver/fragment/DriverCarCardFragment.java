/*
 * Loads a driver's document pictures from the server into seven PictureButtons, lets the user
 * replace them through a GalleryDialog shared with the tab activity, and submits the changed
 * picture ids. initData reads the intent extras and calls getHttp; the reply goes through
 * ConnectServer to doSucess, and setPics routes each item to a button by its code. On btn_mod,
 * check first counts local pictures that have no server id into currentSize. If there are none,
 * modDriverHttp sends at once; otherwise each is uploaded, and MyFileUpload counts currentSize
 * down until finishUp either reports failures or sends. After a successful change, setSucessPics
 * marks the submitted pictures as under review again.
 */
package com.brimerio.ghy.bq.module.carordriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DriverCarCardGetRequest;
import com.brimerio.ghy.bq.common.http.request.DriverCardPicsModRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.DriveCardPics;
import com.brimerio.ghy.bq.entity.PictureItem;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.module.carordriver.DriverCarCardTabActivity;

import java.util.ArrayList;
import java.util.List;

public class DriverCarCardFragment extends BaseFragment {

    /**
     * Each button carries a local file path (getValue), a server picture id (getPicId), a server
     * review status (getStatus) and an upload state (getIntState), which MyFileUpload sets to 1 on
     * success and 2 on failure.
     */
    private PictureButton iv_card1, iv_card2, iv_card3, iv_card4, iv_idcard_ft, iv_idcard_re, iv_card12;
    private Button btn_next;
    /**
     * Request tags: each ConnectServer carries one, and doSucess and doFail switch on it.
     */
    private final int CALLBACK_GET_PICID = 0;
    private final int CALLBACK_MOD_DRIVER = 1;
    private String driver_id = "";
    /**
     * is_local comes from the "status" extra. is_mod controls only whether the header picture is
     * sent. It starts true, is set true when a header upload starts or the server reports a failed
     * file, and is cleared after a successful change.
     */
    private boolean is_local, is_mod = true;
    /**
     * Pending uploads: reset and counted in the counting pass, then decremented by every upload
     * callback. finishUp runs when it reaches 0.
     */
    private int currentSize = 0;
    /**
     * Buttons whose upload failed, cleared only by the counting pass in checkPicId.
     */
    private List<PictureButton> missFiles = new ArrayList<PictureButton>();
    /**
     * Read from a static field on the tab activity in initData. onClick passes it to every picture
     * picker, so it must be set before any picture is tapped.
     */
    private GalleryDialog dialog;

    private LinearLayout iv_tip_delete, view_tip;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_driver_carcard, container, false);
        btn_next = (Button) view.findViewById(R.id.btn_mod);
        iv_card1 = (PictureButton) view.findViewById(R.id.iv_card1);
        iv_card12 = (PictureButton) view.findViewById(R.id.iv_card12);
        iv_card2 = (PictureButton) view.findViewById(R.id.iv_card2);
        iv_card3 = (PictureButton) view.findViewById(R.id.iv_card3);
        iv_card4 = (PictureButton) view.findViewById(R.id.iv_card4);
        iv_idcard_ft = (PictureButton) view.findViewById(R.id.iv_idcard_ft);
        iv_idcard_re = (PictureButton) view.findViewById(R.id.iv_idcard_re);

        iv_card1.setOnClickListener(this);
        iv_card12.setOnClickListener(this);
        iv_card2.setOnClickListener(this);
        iv_card3.setOnClickListener(this);
        iv_card4.setOnClickListener(this);
        iv_idcard_ft.setOnClickListener(this);
        iv_idcard_re.setOnClickListener(this);

        btn_next.setOnClickListener(this);
        // Tapping the error layout retries the picture load.
        view.findViewById(R.id.layout_error).setOnClickListener(this);

        iv_tip_delete = (LinearLayout) view.findViewById(R.id.iv_tip_delete);
        view_tip = (LinearLayout) view.findViewById(R.id.view_tip);

        iv_tip_delete.setOnClickListener(this);

        return view;
    }

    @Override
    public void initData() {
        // Without extras, driver_id stays empty and is_local stays false, and the button's
        // visibility is left as inflated.
        Bundle bdata = act.getIntent().getExtras();
        if (bdata != null) {
            driver_id = bdata.getString("driverId");
            is_local = bdata.getBoolean("status", false);
            if (is_local) {
                btn_next.setVisibility(View.VISIBLE);
            } else {
                btn_next.setVisibility(View.GONE);
            }
        }
        dialog = DriverCarCardTabActivity.dialog;
        getHttp();
    }

    private void getHttp() {
        // The progress dialog is hidden again in ConnectServer.onFinish.
        popDialog.show(getActivity(), 1);
        Log.e("TAGdriver_id", driver_id);
        DriverCarCardGetRequest request = new DriverCarCardGetRequest(driver_id);
        ClientAPI.requestAPIServer(act, request.getMap(), new ConnectServer(CALLBACK_GET_PICID));
    }

    private void modDriverHttp() {
        // Order matters: an unchanged set only shows a toast, and a changed set is still refused
        // while the ID card front has no picture id.
        DriveCardPics pics = checkDriverdPic();
        if (pics != null) {
            String msg = checkPic();
            if (!TextUtils.isEmpty(msg)) {
                showToastShort(msg);
                return;
            }
            // The vehicle id comes from the logged-in user's info and is sent as a string together
            // with this driver's id.
            DriverCardPicsModRequest request =
                new DriverCardPicsModRequest(String.valueOf(myuser.getUserInfo().getVhcId()), driver_id, pics);
            ClientAPI.requestAPIServer(act, request.getMap(), new ConnectServer(CALLBACK_MOD_DRIVER));
        } else {
            showToastLong("您还没有修改");
        }
    }

    /** Collects the newly uploaded pictures that are not yet approved; null when nothing changed. */
    private DriveCardPics checkDriverdPic() {
        // A picture is included only when its server status is -1, -2 or 0 and it was uploaded
        // successfully in this session (state 1). For example, a button with status 1 is never
        // included.
        DriveCardPics pics = new DriveCardPics();
        boolean yes = false;
        if ((iv_card1.getStatus() == -1 || iv_card1.getStatus() == -2 || iv_card1.getStatus() == 0)
            && iv_card1.getIntState() == 1) {
            pics.setDriverLicenceId(iv_card1.getPicId());
            yes = true;
        }
        if ((iv_card12.getStatus() == -1 || iv_card12.getStatus() == -2 || iv_card12.getStatus() == 0)
            && iv_card12.getIntState() == 1) {
            pics.setDriverSecondLicenceId(iv_card12.getPicId());
            yes = true;
        }
        if ((iv_card2.getStatus() == -1 || iv_card2.getStatus() == -2 || iv_card2.getStatus() == 0)
            && iv_card2.getIntState() == 1) {
            pics.setQualificationCertId(iv_card2.getPicId());
            yes = true;
        }
        // The header ignores server status; is_mod alone decides, together with a successful
        // upload.
        if (iv_card4.getIntState() == 1 && is_mod) {
            pics.setDriverHeaderId(iv_card4.getPicId());
            yes = true;
        }
        if ((iv_idcard_ft.getStatus() == -1 || iv_idcard_ft.getStatus() == -2 || iv_idcard_ft.getStatus() == 0)
            && iv_idcard_ft.getIntState() == 1) {
            pics.setDriverIdcardId(iv_idcard_ft.getPicId());
            yes = true;
        }
        if ((iv_idcard_re.getStatus() == -1 || iv_idcard_re.getStatus() == -2 || iv_idcard_re.getStatus() == 0)
            && iv_idcard_re.getIntState() == 1) {
            pics.setDriverIdcardReId(iv_idcard_re.getPicId());
            yes = true;
        }
        if (yes) {
            return pics;
        } else {
            return null;
        }
    }

    /**
     * Returns the error text when the ID card front id is empty or "0", otherwise null, which the
     * caller's TextUtils.isEmpty treats as passing.
     */
    private String checkPic() {
        String msg = null;
        if (TextUtils.isEmpty(iv_idcard_ft.getPicId()) || "0".equals(iv_idcard_ft.getPicId())) {
            msg = getString(R.string.register_upaccount_empty_identity);
        }
        return msg;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped for every view.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {

        case R.id.btn_mod:
            check();
            break;
        case R.id.iv_card1:
            // The setPicture overload is chosen by server status 1 first, then by is_local. Status
            // 1 passes false, a non-local driver uses the form without a flag, and a local driver
            // passes true.
            if (iv_card1.getStatus() == 1) {
                ActivitysUtil.setPicture(dialog, iv_card1, R.drawable.jiashi, R.string.car_jiashi, false);
            } else if (!is_local) {
                ActivitysUtil.setPicture(dialog, iv_card1, R.drawable.jiashi, R.string.car_jiashi);
            } else {
                ActivitysUtil.setPicture(dialog, iv_card1, R.drawable.jiashi, R.string.car_jiashi, true);
            }
            break;
        case R.id.iv_card12:
            if (iv_card12.getStatus() == 1) {
                ActivitysUtil.setPicture(dialog, iv_card12, R.drawable.jiashi, R.string.car_jiashi, false);
            } else if (!is_local) {
                ActivitysUtil.setPicture(dialog, iv_card12, R.drawable.jiashi, R.string.car_jiashi);

            } else {
                ActivitysUtil.setPicture(dialog, iv_card12, R.drawable.jiashi, R.string.car_jiashi, true);
            }
            break;
        case R.id.iv_card2:
            if (iv_card2.getStatus() == 1) {
                ActivitysUtil.setPicture(dialog, iv_card2, R.drawable.qualification_cert,
                    R.string.car_qualification_cert, false);
            } else if (!is_local) {
                ActivitysUtil.setPicture(dialog, iv_card2, R.drawable.qualification_cert,
                    R.string.car_qualification_cert);
            } else {
                ActivitysUtil.setPicture(dialog, iv_card2, R.drawable.qualification_cert,
                    R.string.car_qualification_cert, true);
            }
            break;
        case R.id.iv_card4:

            // The header picture skips the status check and picks the overload from is_local
            // alone.
            if (!is_local) {
                ActivitysUtil.setPicture(dialog, iv_card4, R.drawable.geren, R.string.car_man_tx, true);
            } else {
                ActivitysUtil.setPicture(dialog, iv_card4, R.drawable.geren, R.string.car_man_tx);
            }
            break;
        case R.id.iv_idcard_ft:
            Log.e("OclikTAG", "" + iv_idcard_ft.getStatus());
            if (iv_idcard_ft.getStatus() == 1) {
                ActivitysUtil.setPicture(dialog, iv_idcard_ft, R.drawable.shenfen, R.string.car_driver_idcard_ft, false);

            } else if (!is_local) {
                ActivitysUtil.setPicture(dialog, iv_idcard_ft, R.drawable.shenfen, R.string.car_driver_idcard_ft);
            } else {
                ActivitysUtil.setPicture(dialog, iv_idcard_ft, R.drawable.shenfen, R.string.car_driver_idcard_ft, true);
            }

            break;
        case R.id.iv_idcard_re:
            if (iv_idcard_re.getStatus() == 1) {
                ActivitysUtil.setPicture(dialog, iv_idcard_re, R.drawable.shenfenbeimian, R.string.car_driver_idcard_re,
                    false);
            } else if (!is_local) {
                ActivitysUtil.setPicture(dialog, iv_idcard_re, R.drawable.shenfenbeimian, R.string.car_driver_idcard_re);
            } else {
                ActivitysUtil
                    .setPicture(dialog, iv_idcard_re, R.drawable.shenfenbeimian, R.string.car_driver_idcard_re, true);
            }
            break;
        case R.id.iv_tip_delete:
            view_tip.setVisibility(View.GONE);
            break;
        case R.id.layout_error:
            getHttp();
            break;
        default:
            break;
        }
    }

    /** Sends the change directly when nothing needs uploading; otherwise uploads first and sends in finishUp(). */
    private void check() {
        // The counting pass must run first, because the upload pass does not reset currentSize.
        // For example, two pending pictures set it to 2, the second callback brings it to 0, and
        // that callback calls finishUp.
        checkPicId(false);
        if (currentSize == 0) {
            modDriverHttp();
        } else {
            checkPicId(true);
        }
    }

    /** Counts pending local pictures, or uploads them when isUP is true. */
    private void checkPicId(boolean isUP) {
        // The counting pass resets the shared state; the upload pass only shows the waiting
        // dialog, which finishUp hides.
        if (!isUP) {
            missFiles.clear();
            currentSize = 0;
        } else {
            popDialog.show(getActivity(), 1, getString(R.string.waiting_up));
        }

        // A picture is pending when it has a local path but no server id (empty or "0"); a picture
        // that already has an id is never uploaded again.
        if (!StringUtils.isEmpty(iv_card1.getValue())
            && (StringUtils.isEmpty(iv_card1.getPicId()) || "0".equals(iv_card1.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(act, iv_card1, iv_card1.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card12.getValue())
            && (StringUtils.isEmpty(iv_card12.getPicId()) || "0".equals(iv_card12.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(act, iv_card12, iv_card12.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card2.getValue())
            && (StringUtils.isEmpty(iv_card2.getPicId()) || "0".equals(iv_card2.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(act, iv_card2, iv_card2.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card3.getValue())
            && (StringUtils.isEmpty(iv_card3.getPicId()) || "0".equals(iv_card3.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(act, iv_card3, iv_card3.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_card4.getValue())
            && (StringUtils.isEmpty(iv_card4.getPicId()) || "0".equals(iv_card4.getPicId()))) {
            if (isUP) {
                // Starting a header upload re-enables is_mod so checkDriverdPic will include the
                // header.
                is_mod = true;
                // The header uses upload3; every other picture uses upload2.
                FileUploadManager.upload3(act, iv_card4, iv_card4.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_idcard_ft.getValue())
            && (StringUtils.isEmpty(iv_idcard_ft.getPicId()) || "0".equals(iv_idcard_ft.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(act, iv_idcard_ft, iv_idcard_ft.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
        if (!StringUtils.isEmpty(iv_idcard_re.getValue())
            && (StringUtils.isEmpty(iv_idcard_re.getPicId()) || "0".equals(iv_idcard_re.getPicId()))) {
            if (isUP) {
                FileUploadManager.upload2(act, iv_idcard_re, iv_idcard_re.getValue(), new MyFileUpload());
            } else {
                currentSize++;
            }
        }
    }

    /**
     * The key in each callback is the PictureButton handed to the upload call.
     */
    private class MyFileUpload implements FileUploadManager.FileUploadCallBack {

        @Override
        public void onSuccess(Object key, SysFile file) {
            // The count goes down on both success and failure, so finishUp runs once, after the
            // last upload ends, whatever the mix of results.
            currentSize--;
            PictureButton pbtn = ((PictureButton) key);
            if (pbtn != null) {
                pbtn.setSucessPicture();
                // The stored id is what modDriverHttp sends, and it also keeps this button from
                // counting as pending on the next check.
                pbtn.setPicId(file.getId());
                pbtn.setIntState(1);
            }
            if (currentSize == 0) {
                finishUp();
            }
        }

        @Override
        public void onFailure(Object key, String msg) {
            currentSize--;
            if (key != null) {
                // State 2 keeps a failed picture out of checkDriverdPic; the button is kept so
                // finishUp can name it.
                missFiles.add((PictureButton) key);
                ((PictureButton) key).setIntState(2);
            }
            if (currentSize == 0) {
                finishUp();
            }
        }
    }

    private void doSucess(int type, BaseResponse reobj) {
        switch (type) {
        case CALLBACK_GET_PICID:
            setNetView(true);
            ArrayList<PictureItem> listCards = (ArrayList<PictureItem>) reobj.getObjList(PictureItem.class);
            setPics(listCards);
            btn_next.setEnabled(true);
            break;
        case CALLBACK_MOD_DRIVER:
            setSucessPics();
            // After a successful change the header is not resent unless it is uploaded again or
            // reloaded with a failed file status.
            is_mod = false;
            showToastLong("修改成功");
            break;
        }
    }

    /**
     * Only pictures uploaded in this session (state 1) are reset to status 0. iv_card3 and
     * iv_card4 only have a literal marker stripped from their text; they do not get the checking
     * suffix.
     */
    private void setSucessPics() {
        if (iv_card1.getIntState() == 1) {
            initImgStatus(iv_card1);
        }
        if (iv_card12.getIntState() == 1) {
            initImgStatus(iv_card12);
        }
        if (iv_card2.getIntState() == 1) {
            initImgStatus(iv_card2);
        }
        if (iv_card3.getIntState() == 1) {
            iv_card3.setStatus(0);
            iv_card3.setText(iv_card3.getText().replace("(不合格)", ""));
            iv_card3.setTishi(iv_card3.getText().replace("(不合格)", ""));
        }
        if (iv_card4.getIntState() == 1) {
            iv_card4.setStatus(0);
            iv_card4.setText(iv_card4.getText().replace("(不合格)", ""));
            iv_card4.setTishi(iv_card4.getText().replace("(不合格)", ""));
        }
        if (iv_idcard_ft.getIntState() == 1) {
            initImgStatus(iv_idcard_ft);
        }
        if (iv_idcard_re.getIntState() == 1) {
            initImgStatus(iv_idcard_re);
        }

    }

    /**
     * Sets status 0 and leaves the text with the checking suffix exactly once. Text ending in the
     * not-pass suffix has it swapped; text with neither suffix gets the checking suffix appended.
     * The hint is copied from the resulting text.
     */
    private void initImgStatus(PictureButton view) {
        view.setStatus(0);
        view.setText(view.getText().replace(getString(R.string.check_not_pass), (getString(R.string.check_ing))));
        if (!view.getText().contains(getString(R.string.check_ing))) {
            view.setText(view.getText() + getString(R.string.check_ing));
        }
        view.setTishi(view.getText().replace(getString(R.string.check_not_pass), (getString(R.string.check_ing))));
    }

    /**
     * Only a network failure (isNetError) swaps in the error layout and disables the button; a
     * rejected reply just shows the description, or the timeout text when the description is
     * empty.
     */
    private void doFail(int type, BaseResponse reobj, boolean isNetError) {
        switch (type) {
        case CALLBACK_GET_PICID:
            showToastLong(TextUtils.isEmpty(reobj.getDescription()) ? getString(R.string.net_timeout_error) : reobj
                .getDescription());
            if (isNetError) {
                setNetView(false);
                btn_next.setEnabled(false);
            }
            break;
        case CALLBACK_MOD_DRIVER:
            showToastLong(TextUtils.isEmpty(reobj.getDescription()) ? getString(R.string.net_timeout_error) : reobj
                .getDescription());
            break;
        }
    }

    /**
     * Items with an empty guid or an unknown code are ignored. Each item is applied only while the
     * fragment has an activity, because getString needs one.
     */
    private void setPics(ArrayList<PictureItem> listCards) {
        if (listCards != null) {
            for (PictureItem pic : listCards) {
                if (pic.getCode().equals("DRIVER_LICENCE") && !TextUtils.isEmpty(pic.getGuid())) {
                    if (getActivity() != null) {
                        setPic(iv_card1, pic, getString(R.string.register_identity_btn_license));
                    }
                } else if (pic.getCode().equals("DRIVER_LICENCE_SECONDARY") && !TextUtils.isEmpty(pic.getGuid())) {
                    if (getActivity() != null) {
                        setPic(iv_card12, pic, "驾驶证副页");
                    }
                } else if (pic.getCode().equals("DRIVER_CERT") && !TextUtils.isEmpty(pic.getGuid())) {
                    if (getActivity() != null) {
                        setPic(iv_card2, pic, getString(R.string.register_qualification_cert));
                    }

                } else if (pic.getCode().equals("DRIVER_HEADER") && !TextUtils.isEmpty(pic.getGuid())) {
                    if (getActivity() != null) {
                        setPic(iv_card4, pic, getString(R.string.register_driver_tx));
                    }
                } else if (pic.getCode().equals("DRIVER_IDCARD") && !StringUtils.isEmpty(pic.getGuid())) {
                    if (getActivity() != null) {
                        setPic(iv_idcard_ft, pic, getString(R.string.register_driver_idcard_ft));
                    }
                } else if (pic.getCode().equals("DRIVER_IDCARD_RE") && !StringUtils.isEmpty(pic.getGuid())) {
                    if (getActivity() != null) {
                        setPic(iv_idcard_re, pic, getString(R.string.register_driver_idcard_re));
                    }
                }
            }
        }

    }

    public void getEmpty(PictureButton iv_card) {
        iv_card.getStatus();
    }

    /**
     * The id comes from fileId and the status from the server. With a good file status, the header
     * keeps its plain label; any other button shows as passed at status 1 and otherwise gets the
     * checking suffix. A bad file status adds the not-pass suffix and sets is_mod. The image is
     * then loaded from the file service by guid.
     */
    public void setPic(PictureButton iv_card, PictureItem pic, String text) {
        Log.e("setPicTAG", "" + pic.getStatus());
        iv_card.setPicId(String.valueOf(pic.getFileId()));
        iv_card.setStatus(pic.getStatus());
        iv_card.setTishi(text);
        if (pic.getFileStatus()) {

            iv_card.setText(text);
            if (!iv_card.equals(iv_card4)) {
                if (pic.getStatus() == 1) {
                    iv_card.setText(text);
                    iv_card.setPass();
                } else {
                    iv_card.setText(text + getString(R.string.check_ing));
                }
            }
        } else {
            iv_card.setText(text + getString(R.string.check_not_pass));
            is_mod = true;
        }
        iv_card.setPicture("http://www.files.example/remoting/file/get?guid=" + pic.getGuid());
    }

    /** Called after the last upload finished: reports failed pictures or sends the change. */
    private void finishUp() {
        popDialog.hide();
        if (missFiles == null || missFiles.size() == 0) {
            modDriverHttp();
        } else {
            String temp = "";
            if (missFiles != null) {
                for (PictureButton obj : missFiles) {
                    obj.setMissPicture();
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
     * Looks the views up through the host activity, so both layout ids must exist in its view
     * hierarchy.
     */
    private void setNetView(boolean yes) {
        if (yes) {
            getActivity().findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.layout_error).setVisibility(View.GONE);
        } else {
            getActivity().findViewById(R.id.layout_msg).setVisibility(View.GONE);
            getActivity().findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each request gets its own instance, carrying the tag that routes its result.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
        int type = 0;

        ConnectServer(int type) {
            this.type = type;
        }

        @Override
        public void onStart() {
            // The button stays disabled from the start of a request until onSuccess or onFailure
            // enables it again.
            btn_next.setEnabled(false);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            btn_next.setEnabled(true);
            Log.e("TAG", response);
            BaseResponse reobj = new BaseResponse(response);
            // A reply counts as success only when its flag is true and its code is 200; anything
            // else goes to doFail as a non-network failure.
            if (reobj.getFlag() && reobj.getCode() == 200) {
                doSucess(type, reobj);
            } else {
                doFail(type, reobj, false);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            btn_next.setEnabled(true);
            // A network failure is wrapped in an empty response carrying the message, so doFail
            // can read it like a server description.
            BaseResponse temp = new BaseResponse("");
            temp.setDescription(msg);
            doFail(type, temp, true);
        }
    }
}
