// Stand-in for the ZXing copy inside the uni-app SDK (com.dcloud.zxing2, not served): thrown when
// no code is found in an image.
package com.dcloud.zxing2;

public final class NotFoundException extends Exception {
    private static final NotFoundException INSTANCE = new NotFoundException();

    public static NotFoundException getNotFoundInstance() {
        return INSTANCE;
    }
}
