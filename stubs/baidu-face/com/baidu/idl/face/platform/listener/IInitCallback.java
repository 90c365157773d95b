// Stand-in for the Baidu face SDK (com.baidu.idl.face, a vendor download; its native library
// cannot load here): the answer to initialising the SDK.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
