package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.modules.store.FinAppletType;

import java.util.Map;

/** Start an applet whose info and package the host hands in (its local interface handler), by id. */
public class LocalInterfaceFinAppletRequest extends StoreFinAppletRequest {

    private FinAppletType appType = FinAppletType.RELEASE;
    private Map<String, Object> extraData;
    private FinAppInfo.StartParams startParams;

    public LocalInterfaceFinAppletRequest(String apiServer, String appId) {
        super(apiServer, appId);
    }

    public FinAppletType getAppType() {
        return appType;
    }

    public void setAppType(FinAppletType appType) {
        this.appType = appType;
    }

    /** What the host's handler gets beside the applet's id. */
    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    public FinAppInfo.StartParams getStartParams() {
        return startParams;
    }

    public void setStartParams(FinAppInfo.StartParams startParams) {
        this.startParams = startParams;
    }
}
