package com.syvonix.lib.applet.db.entity;

import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.rest.model.Package;
import com.syvonix.lib.applet.rest.model.PackageConfig;
import com.syvonix.lib.applet.sdk.model.FetchWechatLoginInfo;

import java.util.List;
import java.util.Map;

/**
 * An applet as the host stores it: what the store said of it and how it has been used.
 */
public class FinApplet {

    private String id;
    private String name;
    private String icon;
    private String description;
    private String version;
    private String appletType;
    private long timeLastUsed;
    private int numberUsed;
    private String finStoreName;
    private String frameworkVersion;
    private Integer sequence;
    private String url;
    private String md5;
    private String codeId;
    private String developer;
    private Integer developerStatus;
    private String coreDescription;
    private String thumbnail;
    private String versionDescription;
    private Boolean inGrayRelease;
    private String groupId;
    private String groupName;
    private Map<String, Object> info;
    private String createdBy;
    private Long createdTime;
    private List<Package> packages;
    private FetchWechatLoginInfo wechatLoginInfo;
    private List<String> appTag;
    private Integer privacySettingType;
    private Integer projectType;
    private PackageConfig packageConfig;
    private String ftpkgUrl;
    private String ftpkgSha256;
    private String preFetchUrl;
    private String backgroundFetchUrl;
    private String apiUrl;
    private boolean isTop;
    private com.syvonix.lib.applet.rest.model.FrameworkInfo frameworkInfo;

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

    public String getFrameworkVersion() {
        return frameworkVersion;
    }

    public void setFrameworkVersion(String frameworkVersion) {
        this.frameworkVersion = frameworkVersion;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public Integer getDeveloperStatus() {
        return developerStatus;
    }

    public void setDeveloperStatus(Integer developerStatus) {
        this.developerStatus = developerStatus;
    }

    public String getCoreDescription() {
        return coreDescription;
    }

    public void setCoreDescription(String coreDescription) {
        this.coreDescription = coreDescription;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Map<String, Object> getInfo() {
        return info;
    }

    public void setInfo(Map<String, Object> info) {
        this.info = info;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public FetchWechatLoginInfo getWechatLoginInfo() {
        return wechatLoginInfo;
    }

    public void setWechatLoginInfo(FetchWechatLoginInfo wechatLoginInfo) {
        this.wechatLoginInfo = wechatLoginInfo;
    }

    public List<String> getAppTag() {
        return appTag;
    }

    public void setAppTag(List<String> appTag) {
        this.appTag = appTag;
    }

    public Integer getPrivacySettingType() {
        return privacySettingType;
    }

    public void setPrivacySettingType(Integer privacySettingType) {
        this.privacySettingType = privacySettingType;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public PackageConfig getPackageConfig() {
        return packageConfig;
    }

    public void setPackageConfig(PackageConfig packageConfig) {
        this.packageConfig = packageConfig;
    }

    public String getFtpkgUrl() {
        return ftpkgUrl;
    }

    public void setFtpkgUrl(String ftpkgUrl) {
        this.ftpkgUrl = ftpkgUrl;
    }

    public String getFtpkgSha256() {
        return ftpkgSha256;
    }

    public void setFtpkgSha256(String ftpkgSha256) {
        this.ftpkgSha256 = ftpkgSha256;
    }

    public String getPreFetchUrl() {
        return preFetchUrl;
    }

    public void setPreFetchUrl(String preFetchUrl) {
        this.preFetchUrl = preFetchUrl;
    }

    public String getBackgroundFetchUrl() {
        return backgroundFetchUrl;
    }

    public void setBackgroundFetchUrl(String backgroundFetchUrl) {
        this.backgroundFetchUrl = backgroundFetchUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public com.syvonix.lib.applet.rest.model.FrameworkInfo getFrameworkInfo() {
        return frameworkInfo;
    }

    public void setFrameworkInfo(com.syvonix.lib.applet.rest.model.FrameworkInfo frameworkInfo) {
        this.frameworkInfo = frameworkInfo;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getFileMd5() {
        return md5;
    }

    public void setFileMd5(String fileMd5) {
        this.md5 = fileMd5;
    }

    /** The start info of this stored applet, as the launcher takes it. */
    public FinAppInfo toFinAppInfo() {
        FinAppInfo appInfo = new FinAppInfo();
        appInfo.setAppId(id);
        appInfo.setCodeId(codeId);
        appInfo.setAppType(appletType);
        appInfo.setAppVersion(version);
        appInfo.setAppTitle(name);
        appInfo.setAppAvatar(icon);
        appInfo.setAppDescription(description);
        appInfo.setCoreDescription(coreDescription);
        appInfo.setAppThumbnail(thumbnail);
        appInfo.setAppVersionDescription(versionDescription);
        appInfo.setUserId(developer);
        appInfo.setDeveloperStatus(developerStatus);
        appInfo.setSequence(sequence);
        appInfo.setGrayVersion(inGrayRelease);
        appInfo.setGroupId(groupId);
        appInfo.setGroupName(groupName);
        appInfo.setInfo(this.info);
        appInfo.setUrl(url);
        appInfo.setCreatedBy(createdBy);
        appInfo.setCreatedTime(createdTime);
        appInfo.setMd5(md5);
        appInfo.setFrameworkVersion(frameworkVersion);
        appInfo.setPackages(packages);
        appInfo.setWechatLoginInfo(wechatLoginInfo);
        appInfo.setAppTag(appTag);
        appInfo.setPrivacySettingType(privacySettingType);
        appInfo.setProjectType(projectType);
        appInfo.setPackageConfig(packageConfig);
        appInfo.setFtpkgUrl(ftpkgUrl);
        appInfo.setFtpkgSha256(ftpkgSha256);
        appInfo.setPreFetchUrl(preFetchUrl);
        appInfo.setBackgroundFetchUrl(backgroundFetchUrl);
        return appInfo;
    }

    // Launch part: where the package was unpacked and what the store and the start said of it.
    private String path;
    private String hashcode;
    private String requestType;
    private Map<String, Object> extraData;
    private boolean needCrt;
    private boolean offlineWeb;
    private boolean localInterfaceApplet;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getHashcode() { return hashcode; }
    public void setHashcode(String hashcode) { this.hashcode = hashcode; }
    public String getRequestType() { return requestType; }
    public void setRequestType(String requestType) { this.requestType = requestType; }
    public Map<String, Object> getExtraData() { return extraData; }
    public void setExtraData(Map<String, Object> extraData) { this.extraData = extraData; }
    /** Whether its domains need certificates fetched from the store. */
    public boolean isNeedCrt() { return needCrt; }
    public void setNeedCrt(boolean needCrt) { this.needCrt = needCrt; }
    public boolean isOfflineWeb() { return offlineWeb; }
    public void setOfflineWeb(boolean offlineWeb) { this.offlineWeb = offlineWeb; }
    public boolean isLocalInterfaceApplet() { return localInterfaceApplet; }
    public void setLocalInterfaceApplet(boolean localInterfaceApplet) { this.localInterfaceApplet = localInterfaceApplet; }
    /** Project type 1 is a component; none or 0 a plain applet. */
    public boolean isComponent() { return projectType != null && projectType == 1; }
    public boolean isApplet() { return projectType == null || projectType == 0; }
}
