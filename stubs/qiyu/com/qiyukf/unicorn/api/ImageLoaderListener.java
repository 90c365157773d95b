// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; hears when an image the SDK asked for is loaded.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
