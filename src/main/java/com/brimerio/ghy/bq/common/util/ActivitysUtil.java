/*
 * Static helpers for screens: mapping a user id to a message key, walking a view's context chain
 * to its Activity, reformatting a phone-number EditText into 3-4-4 groups, and opening a
 * GalleryDialog for a PictureButton. Every picture helper except the two-argument setPicture2
 * first checks camera and storage permissions through Permission.checkPermisssion, using the
 * Activity found by getActivityFromView. After that, an empty button value shows the picker
 * dialog, and a stored path opens the gallery view of that path. The phone formatter keeps its
 * state in static fields, so it tracks one EditText at a time.
 */
package com.brimerio.ghy.bq.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.config.CommonConfig;
import com.brimerio.ghy.bq.utils.Permission;

public class ActivitysUtil {
    //获取对应的消息类型的键值
    public static int getMSGKey(long toUserID) {
        // A missing or empty mapping falls back to "-1", so an unknown id yields -1; a stored
        // value that is not an integer makes parseInt throw NumberFormatException.
        String toUserIDStr = CommonConfig.MsgIDArray.get(toUserID);
        if (toUserIDStr == null || toUserIDStr.equals("")) {
            toUserIDStr = "-1";
        }
        return Integer.parseInt(toUserIDStr);
    }
    /**
     * 通过view 获取 activity
     */
    public static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            // A view's context can be a ContextWrapper around the Activity, such as a themed
            // wrapper, so base contexts are unwrapped until an Activity appears; a chain that ends
            // in a non-wrapper context gives null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }
    // 格式化手机号
    public static class FormatPhoneEditText {
        /**
         * Static state shared by all callers: the EditText being tracked, and in lastNo the digit
         * count from the previous pass, which tells insertion from deletion.
         */
        private static EditText medt;
        private static FormatPhoneEditText PhoneEditText;
        private static int lastNo = 0;
        public static String getText(EditText edt) {
            return StringUtil.replaceBlank(edt.getText().toString());
        }
        public synchronized static void setPhoneEditText(EditText edt) {
            if (PhoneEditText == null) {
                PhoneEditText = new FormatPhoneEditText();
                medt = edt;
            } else if (!medt.equals(edt)) {
                lastNo = 0;
                medt = edt;
            }
            int location = edt.getSelectionStart();
            String temp = edt.getText().toString();
            // A trailing space is dropped, the cursor is placed at the new end, and this pass
            // stops without regrouping.
            if (temp.endsWith(" ")) {
                edt.setText(temp.subSequence(0, temp.length() - 1));
                edt.setSelection(temp.length() - 1);
                return;
            }
            String resource = StringUtil.replaceBlank(edt.getText().toString());
            String direct = "";
            // An unchanged digit count ends the pass with no rewrite; fewer than three digits only
            // record the count.
            if (lastNo == resource.length()) {
                return;
            } else if (resource.length() < 3) {
                lastNo = resource.length();
                return;
            } else if (resource.length() >= 3 && resource.length() < 7) {
                // Example: 13812 becomes "138 12", and 13812345678 becomes "138 1234 5678".
                direct = resource.substring(0, 3) + " "
                        + resource.substring(3, resource.length());
            } else if (resource.length() >= 7) {
                direct = resource.substring(0, 3) + " "
                        + resource.substring(3, 7) + " "
                        + resource.substring(7, resource.length());
            }
            // Positions 4 and 9 sit just after the spaces at indexes 3 and 8. Example: typing a
            // fourth digit into "138" gives "1384" with the cursor at 4 and lastNo 3, so the
            // cursor moves to 5 and stays after the digit in "138 4". When digits shrink, the
            // cursor steps back instead.
            if ((lastNo < resource.length()) && (location == 4 || location == 9)) {
                location = location + 1;
            } else if ((lastNo > resource.length())
                    && (location == 4 || location == 9)) {
                location = location - 1;
            }
            lastNo = resource.length();
            edt.setText(direct);
            edt.setSelection(location);
        }
    }

    //调用系统相机或图库
    public static void setPicture(GalleryDialog mGalleryDialog, PictureButton sbtn, int requesetnum, int borderColor){
        // Camera and both storage permissions are checked together under request code 1001 here,
        // while the other checked overloads use 2.
        String[] permissions  ={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };//需要申请的权限

        // If the check returns false, this call does nothing more.
        if (Permission.checkPermisssion(sbtn.getContext(),getActivityFromView(sbtn),1001,permissions)){
            String path = sbtn.getValue();
            // An empty button value shows the dialog with requesetnum and borderColor; a non-empty
            // value is passed to startGalleryActivity as the path.
            if (TextUtils.isEmpty(path)) {
                mGalleryDialog.show(sbtn, requesetnum, borderColor);
            } else {
                mGalleryDialog.startGalleryActivity(sbtn, path);
            }
        }

    }
    //调用系统相机或图库 不传 requesetnum和bordecolor 传这两个参数看PictureButton
    public static void setPicture2(GalleryDialog mGalleryDialog, PictureButton sbtn){
        // Skips the permission check done by the other overloads and goes straight to the dialog
        // or the gallery.
        String path = sbtn.getValue();
        if (TextUtils.isEmpty(path)) {
            mGalleryDialog.show(sbtn);
        } else {
            mGalleryDialog.startGalleryActivity(sbtn, path);
        }
    }

    /**
     * 添加是否有删除键
     */
    public static void setPicture2(GalleryDialog mGalleryDialog, PictureButton sbtn, boolean isShowDel){
        String[] permissions  ={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };//需要申请的权限

        // This overload takes its context from the dialog rather than the button, and forwards
        // isShowDel when a path exists.
        if (Permission.checkPermisssion(mGalleryDialog.getContext(),getActivityFromView(sbtn),2,permissions)){
            String path = sbtn.getValue();
            if (TextUtils.isEmpty(path)) {
                mGalleryDialog.show(sbtn);
            } else {
                mGalleryDialog.startGalleryActivity(sbtn, path, isShowDel);
            }
        }

    }

    /**
     * 添加是否有删除键
     */
    public static void setPicture(GalleryDialog mGalleryDialog, PictureButton sbtn, int requesetnum, int borderColor, boolean isShowDel){
        String[] permissions  ={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };//需要申请的权限

        // Same flow as the four-argument setPicture, but with request code 2 and isShowDel
        // forwarded to startGalleryActivity.
        if (Permission.checkPermisssion(sbtn.getContext(),getActivityFromView(sbtn),2,permissions)){
            String path = sbtn.getValue();
            if (TextUtils.isEmpty(path)) {
                mGalleryDialog.show(sbtn, requesetnum, borderColor);
            } else {
                mGalleryDialog.startGalleryActivity(sbtn, path, isShowDel);
            }
        }

    }
    //调用系统相机或图库
    public static void setPicture(GalleryDialog mGalleryDialog, PictureButton sbtn){
        String[] permissions  ={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };//需要申请的权限

        // The plainest checked overload: permission code 2, with no request number, border color
        // or delete flag.
        if (Permission.checkPermisssion(sbtn.getContext(),getActivityFromView(sbtn),2,permissions)){
            String path = sbtn.getValue();
            if (TextUtils.isEmpty(path)) {
                mGalleryDialog.show(sbtn);
            } else {
                mGalleryDialog.startGalleryActivity(sbtn, path);
            }
        }

    }



}
