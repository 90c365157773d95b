package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.FinAppInfo;

import java.util.List;
import java.util.Map;

/**
 * How a host asks to start an applet: the subclass says where the applet comes from, this class
 * how it is shown (task and process, several copies, the options handed to the applet screen).
 */
public abstract class IFinAppletRequest {

    /** Where a start's applet comes from; an applet info names it as its request type. */
    public enum Type { REMOTE, LOCAL, LOCAL_INTERFACE, QRCODE, DECRYPT }

    /** A start of the applet [appId] whose info and package the host's local interface handler gives. */
    public static LocalInterfaceFinAppletRequest fromLocalInterface(String apiServer, String appId) {
        return new LocalInterfaceFinAppletRequest(apiServer, appId);
    }


    public enum ProcessMode { MULTI, SINGLE }

    public enum TaskMode { MULTI, SINGLE }

    /** When a running applet is started again, whether it starts over. */
    public enum ReLaunchMode { PARAMS_EXIST, ONLY_PARAMS_DIFF, ALWAYS, NEVER }

    private ProcessMode processMode = ProcessMode.MULTI;
    private TaskMode taskMode = TaskMode.MULTI;
    private boolean enableMultiComponent;
    private List<String> schemes;
    private Map<String, String> replaceUrlMap;
    private Boolean hideMiniProgramCloseButton;
    private Boolean hideMiniProgramMoreButton;
    private Integer from;
    private String appTitle;
    private String appAvatar;
    private ReLaunchMode reLaunchMode = ReLaunchMode.PARAMS_EXIST;
    private Boolean disableTbs;
    private Boolean enableHoleRender;
    private Boolean _componentAllowLoadApplet;
    /** Set only by the QR start, which copies its own (no setter, as in the SDK). */
    protected boolean enableMultiSameApplet;

    public boolean isSingleTask() {
        return taskMode == TaskMode.SINGLE;
    }

    public boolean isSingleProcess() {
        return processMode == ProcessMode.SINGLE;
    }

    public boolean getEnableMultiSameApplet() {
        return enableMultiSameApplet;
    }

    public ProcessMode getProcessMode() {
        return processMode;
    }

    public void setProcessMode(ProcessMode processMode) {
        this.processMode = processMode;
    }

    public TaskMode getTaskMode() {
        return taskMode;
    }

    public void setTaskMode(TaskMode taskMode) {
        this.taskMode = taskMode;
    }

    public boolean getEnableMultiComponent() {
        return enableMultiComponent;
    }

    public void setEnableMultiComponent(boolean enableMultiComponent) {
        this.enableMultiComponent = enableMultiComponent;
    }

    public List<String> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<String> schemes) {
        this.schemes = schemes;
    }

    public Map<String, String> getReplaceUrlMap() {
        return replaceUrlMap;
    }

    public void setReplaceUrlMap(Map<String, String> replaceUrlMap) {
        this.replaceUrlMap = replaceUrlMap;
    }

    public Boolean getHideMiniProgramCloseButton() {
        return hideMiniProgramCloseButton;
    }

    public void setHideMiniProgramCloseButton(Boolean hideMiniProgramCloseButton) {
        this.hideMiniProgramCloseButton = hideMiniProgramCloseButton;
    }

    public Boolean getHideMiniProgramMoreButton() {
        return hideMiniProgramMoreButton;
    }

    public void setHideMiniProgramMoreButton(Boolean hideMiniProgramMoreButton) {
        this.hideMiniProgramMoreButton = hideMiniProgramMoreButton;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public ReLaunchMode getReLaunchMode() {
        return reLaunchMode;
    }

    public void setReLaunchMode(ReLaunchMode reLaunchMode) {
        this.reLaunchMode = reLaunchMode;
    }

    public Boolean getDisableTbs() {
        return disableTbs;
    }

    public void setDisableTbs(Boolean disableTbs) {
        this.disableTbs = disableTbs;
    }

    public Boolean getEnableHoleRender() {
        return enableHoleRender;
    }

    public void setEnableHoleRender(Boolean enableHoleRender) {
        this.enableHoleRender = enableHoleRender;
    }

    public Boolean get_componentAllowLoadApplet() {
        return _componentAllowLoadApplet;
    }

    public void set_componentAllowLoadApplet(Boolean _componentAllowLoadApplet) {
        this._componentAllowLoadApplet = _componentAllowLoadApplet;
    }

    /** The start info with what every kind of request knows; subclasses add their own. */
    public FinAppInfo toFinAppInfo() {
        FinAppInfo info = new FinAppInfo();
        info.setFrom(from);
        info.setAppTitle(appTitle);
        info.setAppAvatar(appAvatar);
        return info;
    }
}
