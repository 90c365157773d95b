/*
 * Checks a set of runtime permissions. Any that are not yet granted are requested through
 * MPermissions, and a toast names them; permissionToast builds that text from five known
 * permissions.
 */
package com.brimerio.ghy.bq.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;

public class Permission {

    /**
     * Every permission that is not yet granted is listed in the toast, and all of them are
     * requested together in one request with the given code. Returns true only when all
     * permissions are already granted, including when none are passed.
     */
    public static boolean checkPermisssion(Context context, Activity activity, int code, String... permission) {

        ArrayList<String> plist = new ArrayList<>();
        for (String item: permission) {
            int i = ContextCompat.checkSelfPermission(context, item);
            if (i != PackageManager.PERMISSION_GRANTED) {
                plist.add(item);
            }
        }
        // When nothing is missing, no request is made and no toast is shown.
        if (plist.size() == 0) return true;
        MPermissions.requestPermissions(activity,
                code, plist.toArray(new String[0]));
        // The toast is shown in the same call that issues the request.
        permissionToast(context, plist);
        return false;
    }

    public static void permissionToast(Context context, ArrayList<String> permission) {

        StringBuilder sb = new StringBuilder();
        sb.append("请您前往权限中心，打开");

        // Names are appended back to back with no separator, so the camera and read-file names run
        // together.
        for (String item: permission) {

            // A permission outside the five cases keeps index -1, matches no case below and adds
            // nothing to the text.
            int index = -1;
            switch (item) {
                case Manifest.permission.CAMERA:{index = 0;}break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:{index = 1;}break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:{index = 2;}break;
                case Manifest.permission.CALL_PHONE:{index = 3;}break;
                case Manifest.permission.READ_PHONE_STATE:{index = 4;}break;
            }
            switch (index) {

                case 0:{sb.append("相机");}break;
                case 1:{sb.append("读取文件");}break;
                case 2:{sb.append("写入文件");}break;
                case 3:{sb.append("拨打电话");}break;
                case 4:{sb.append("获取电话状态");}break;
            }
        }
        // With an empty list, or only unknown permissions, the toast holds just the opening and
        // closing phrases.
        sb.append("权限，以便您能正常使用相应功能");

        Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
