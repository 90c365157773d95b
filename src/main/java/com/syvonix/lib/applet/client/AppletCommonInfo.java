package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.rest.model.FrameworkInfo;
import com.syvonix.lib.applet.rest.model.Package;
import com.syvonix.lib.applet.rest.model.PackageConfig;
import com.syvonix.lib.applet.sdk.model.FetchWechatLoginInfo;

import java.util.List;
import java.util.Map;

/**
 * What an applet's start info (FinAppInfo) and its stored record (FinApplet) both hold under the
 * same names; copyTo hands the store's part of it from the one to the other.
 */
public abstract class AppletCommonInfo {

    private String codeId;
    private Integer developerStatus;
    private String coreDescription;
    private Integer sequence;
    private String groupId;
    private String groupName;
    private Map<String, Object> info;
    private String url;
    private String createdBy;
    private Long createdTime;
    private String md5;
    private String frameworkVersion;
    private FrameworkInfo frameworkInfo;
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
    private String requestType;
    private Map<String, Object> extraData;
    private boolean offlineWeb;

    public String getCodeId() { return codeId; }
    public void setCodeId(String codeId) { this.codeId = codeId; }
    public Integer getDeveloperStatus() { return developerStatus; }
    public void setDeveloperStatus(Integer developerStatus) { this.developerStatus = developerStatus; }
    public String getCoreDescription() { return coreDescription; }
    public void setCoreDescription(String coreDescription) { this.coreDescription = coreDescription; }
    public Integer getSequence() { return sequence; }
    public void setSequence(Integer sequence) { this.sequence = sequence; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public Map<String, Object> getInfo() { return info; }
    public void setInfo(Map<String, Object> info) { this.info = info; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCreatedBy() { return createdBy; }
    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
    public Long getCreatedTime() { return createdTime; }
    public void setCreatedTime(Long createdTime) { this.createdTime = createdTime; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getFrameworkVersion() { return frameworkVersion; }
    public void setFrameworkVersion(String frameworkVersion) { this.frameworkVersion = frameworkVersion; }
    public FrameworkInfo getFrameworkInfo() { return frameworkInfo; }
    public void setFrameworkInfo(FrameworkInfo frameworkInfo) { this.frameworkInfo = frameworkInfo; }
    public List<Package> getPackages() { return packages; }
    public void setPackages(List<Package> packages) { this.packages = packages; }
    public FetchWechatLoginInfo getWechatLoginInfo() { return wechatLoginInfo; }
    public void setWechatLoginInfo(FetchWechatLoginInfo wechatLoginInfo) { this.wechatLoginInfo = wechatLoginInfo; }
    public List<String> getAppTag() { return appTag; }
    public void setAppTag(List<String> appTag) { this.appTag = appTag; }
    public Integer getPrivacySettingType() { return privacySettingType; }
    public void setPrivacySettingType(Integer privacySettingType) { this.privacySettingType = privacySettingType; }
    public Integer getProjectType() { return projectType; }
    public void setProjectType(Integer projectType) { this.projectType = projectType; }
    public PackageConfig getPackageConfig() { return packageConfig; }
    public void setPackageConfig(PackageConfig packageConfig) { this.packageConfig = packageConfig; }
    public String getFtpkgUrl() { return ftpkgUrl; }
    public void setFtpkgUrl(String ftpkgUrl) { this.ftpkgUrl = ftpkgUrl; }
    public String getFtpkgSha256() { return ftpkgSha256; }
    public void setFtpkgSha256(String ftpkgSha256) { this.ftpkgSha256 = ftpkgSha256; }
    public String getPreFetchUrl() { return preFetchUrl; }
    public void setPreFetchUrl(String preFetchUrl) { this.preFetchUrl = preFetchUrl; }
    public String getBackgroundFetchUrl() { return backgroundFetchUrl; }
    public void setBackgroundFetchUrl(String backgroundFetchUrl) { this.backgroundFetchUrl = backgroundFetchUrl; }
    public String getRequestType() { return requestType; }
    public void setRequestType(String requestType) { this.requestType = requestType; }
    public Map<String, Object> getExtraData() { return extraData; }
    public void setExtraData(Map<String, Object> extraData) { this.extraData = extraData; }
    public boolean isOfflineWeb() { return offlineWeb; }
    public void setOfflineWeb(boolean offlineWeb) { this.offlineWeb = offlineWeb; }

    /** Copies what the store said of the applet (all but its framework info and the launch part). */
    protected void copyTo(AppletCommonInfo to) {
        to.codeId = codeId;
        to.developerStatus = developerStatus;
        to.coreDescription = coreDescription;
        to.sequence = sequence;
        to.groupId = groupId;
        to.groupName = groupName;
        to.info = info;
        to.url = url;
        to.createdBy = createdBy;
        to.createdTime = createdTime;
        to.md5 = md5;
        to.frameworkVersion = frameworkVersion;
        to.packages = packages;
        to.wechatLoginInfo = wechatLoginInfo;
        to.appTag = appTag;
        to.privacySettingType = privacySettingType;
        to.projectType = projectType;
        to.packageConfig = packageConfig;
        to.ftpkgUrl = ftpkgUrl;
        to.ftpkgSha256 = ftpkgSha256;
        to.preFetchUrl = preFetchUrl;
        to.backgroundFetchUrl = backgroundFetchUrl;
    }
}
