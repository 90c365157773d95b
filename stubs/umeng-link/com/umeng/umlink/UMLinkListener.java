// Stand-in for Umeng U-Link (com.umeng.umlink, not served): hears the deep-link and install
// parameters of the link service.
package com.umeng.umlink;

import android.net.Uri;
import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
