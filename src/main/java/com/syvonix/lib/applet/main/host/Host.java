package com.syvonix.lib.applet.main.host;

import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.main.FinAppEnv;
import com.syvonix.lib.applet.main.FinContext;
import com.syvonix.lib.applet.main.callback.FinAppletApiEvent;
import com.syvonix.lib.applet.main.callback.HostCallback;
import com.syvonix.lib.applet.model.Error;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What hosts one running applet: its activity, the applet it runs and the config of the applet
 * process. The APIs given to the applet reach the applet through it.
 */
public abstract class Host {

    private final FragmentActivity activity;
    private final FinAppInfo finAppInfo;
    private final boolean singleTask;
    private final boolean singleProcess;
    private final List<String> registeredApiNameList;
    private final List<String> registeredWebApiNameList;
    private final List<String> extensionApiWhiteList;
    private final Error error;
    private AppConfig appConfig;
    private FinContext finContext;
    private HostCallback apiEvents;

    public Host(FragmentActivity activity, FinAppInfo finAppInfo, boolean isSingleTask,
                boolean isSingleProcess, List<String> registeredApiNameList,
                List<String> registeredWebApiNameList, List<String> extensionApiWhiteList,
                Error error) {
        this.activity = activity;
        this.finAppInfo = finAppInfo;
        this.singleTask = isSingleTask;
        this.singleProcess = isSingleProcess;
        this.registeredApiNameList = registeredApiNameList;
        this.registeredWebApiNameList = registeredWebApiNameList;
        this.extensionApiWhiteList = extensionApiWhiteList;
        this.error = error;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FinAppInfo getFinAppInfo() {
        return finAppInfo;
    }

    public String getAppId() {
        return finAppInfo.getAppId();
    }

    /**
     * The running applet's id, store and framework, that its finfile paths resolve against. The
     * applet info names no store yet, so the store name is empty.
     */
    public AppConfig getAppConfig() {
        if (appConfig == null) {
            String frameworkVersion = finAppInfo.getFrameworkVersion();
            appConfig = new AppConfig(getAppId(), "", frameworkVersion == null ? "" : frameworkVersion);
        }
        return appConfig;
    }

    /** What the applet runs on; a host whose service runs in J2V8 says so. */
    public AppletRuntime getAppletRuntime() {
        return new AppletRuntime(new AppletRuntime.EngineConfig(false));
    }

    /** The engine that runs the applet's JS service; none here, a host that starts one gives it. */
    public Object getJsEngine() {
        return null;
    }

    /** The running applet's context: its domain checker and HTTP client. */
    public FinContext getFinContext() {
        if (finContext == null) {
            finContext = new FinContext(this);
        }
        return finContext;
    }

    /** The lifecycle of the applet's activity. */
    public androidx.lifecycle.Lifecycle getLifecycleRegistry() {
        return com.syvonix.lib.applet.lifecycle.LifecycleExtKt.getLifecycleRegistry(activity);
    }

    public FinAppConfig getFinAppConfig() {
        return FinAppEnv.INSTANCE.getFinAppConfig();
    }

    /**
     * Queues one of the applet's route events (appLaunch, navigateTo, ...): a key event runs at
     * once, the others one after another; callback hears whether a dropped event met a busy queue.
     */
    public void sendApiEvent(FinAppletApiEvent event, Function1<? super Boolean, Unit> callback) {
        if (apiEvents == null) {
            apiEvents = ContainerFactory.INSTANCE.invoke();
        }
        apiEvents.checkWith(event, callback);
    }

    /**
     * Hands an event with its JSON data to the applet's JS service; viewId names the page view
     * it concerns (0 for none) and callback gets the service's answer.
     */
    public abstract void sendToServiceJSBridge(String event, String params, Integer viewId,
                                               ValueCallback<String> callback);

    public void sendToServiceJSBridge(String event, String params, Integer viewId) {
        sendToServiceJSBridge(event, params, viewId, null);
    }

    public void sendToServiceJSBridge(String event, String params) {
        sendToServiceJSBridge(event, params, 0, null);
    }
}
