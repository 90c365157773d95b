package com.syvonix.lib.applet.db.entity;

import com.syvonix.lib.applet.client.AppletCommonInfo;
import com.syvonix.lib.applet.client.FinAppInfo;

/**
 * An applet as the host stores it: what the store said of it and how it has been used.
 */
public class FinApplet extends AppletCommonInfo {

    private String id;
    private String name;
    private String icon;
    private String description;
    private String version;
    private String appletType;
    private long timeLastUsed;
    private int numberUsed;
    private String finStoreName;
    private String developer;
    private String thumbnail;
    private String versionDescription;
    private Boolean inGrayRelease;
    private String apiUrl;
    private boolean isTop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppletType() {
        return appletType;
    }

    public void setAppletType(String appletType) {
        this.appletType = appletType;
    }

    public long getTimeLastUsed() {
        return timeLastUsed;
    }

    public void setTimeLastUsed(long timeLastUsed) {
        this.timeLastUsed = timeLastUsed;
    }

    public int getNumberUsed() {
        return numberUsed;
    }

    public void setNumberUsed(int numberUsed) {
        this.numberUsed = numberUsed;
    }

    public String getFinStoreName() {
        return finStoreName;
    }

    public void setFinStoreName(String finStoreName) {
        this.finStoreName = finStoreName;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public Boolean getInGrayRelease() {
        return inGrayRelease;
    }

    public void setInGrayRelease(Boolean inGrayRelease) {
        this.inGrayRelease = inGrayRelease;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getFileMd5() {
        return getMd5();
    }

    public void setFileMd5(String fileMd5) {
        setMd5(fileMd5);
    }

    /** The start info of this stored applet, as the launcher takes it. */
    public FinAppInfo toFinAppInfo() {
        FinAppInfo appInfo = new FinAppInfo();
        appInfo.setAppId(id);
        copyTo(appInfo);
        appInfo.setAppType(appletType);
        appInfo.setAppVersion(version);
        appInfo.setAppTitle(name);
        appInfo.setAppAvatar(icon);
        appInfo.setAppDescription(description);
        appInfo.setAppThumbnail(thumbnail);
        appInfo.setAppVersionDescription(versionDescription);
        appInfo.setUserId(developer);
        appInfo.setGrayVersion(inGrayRelease);
        return appInfo;
    }

    // Launch part: where the package was unpacked and what the store and the start said of it.
    private String path;
    private String hashcode;
    private boolean needCrt;
    private boolean localInterfaceApplet;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getHashcode() { return hashcode; }
    public void setHashcode(String hashcode) { this.hashcode = hashcode; }
    /** Whether its domains need certificates fetched from the store. */
    public boolean isNeedCrt() { return needCrt; }
    public void setNeedCrt(boolean needCrt) { this.needCrt = needCrt; }
    public boolean isLocalInterfaceApplet() { return localInterfaceApplet; }
    public void setLocalInterfaceApplet(boolean localInterfaceApplet) { this.localInterfaceApplet = localInterfaceApplet; }
    /** Project type 1 is a component; none or 0 a plain applet. */
    public boolean isComponent() { return getProjectType() != null && getProjectType() == 1; }
    public boolean isApplet() { return getProjectType() == null || getProjectType() == 0; }
}
