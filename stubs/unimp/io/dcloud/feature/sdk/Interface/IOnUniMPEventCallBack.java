// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; what the host hears when a mini-program sends an event.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
