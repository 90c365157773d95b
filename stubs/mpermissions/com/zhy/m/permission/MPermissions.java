// Stand-in for MPermissions (com.zhy:mpermission, JCenter only, gone): asks the platform for the
// permissions; the answer comes to the activity's onRequestPermissionsResult.
package com.zhy.m.permission;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

public class MPermissions {
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
