// Stand-in for FlutterBoost (com.idlefish:flutterboost, not served), the host of Flutter pages
// in native containers. There is no Dart side here: setup() makes the engine and tracks the app's
// activities (currentActivity() is the top one); open() records each page opened (name and
// arguments, in openedPages) and hands it to the app's delegate as a Flutter route;
// sendEventToFlutter() records each event in sentEvents.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    /** Each page opened, in order. */
    public final List<FlutterBoostRouteOptions> openedPages = Collections.synchronizedList(new ArrayList<>());
    /** Each event sent towards Flutter: key and arguments. */
    public final List<Map.Entry<String, Map<String, Object>>> sentEvents = Collections.synchronizedList(new ArrayList<>());

    private final List<Activity> activities = new ArrayList<>();
    private FlutterEngine engine;
    private Application application;
    private FlutterBoostDelegate delegate;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        if (engine == null || this.application != application) {
            this.application = application;
            engine = new FlutterEngine(application);
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { moveToTop(a); }
                @Override public void onActivityStarted(Activity a) {}
                @Override public void onActivityResumed(Activity a) { moveToTop(a); }
                @Override public void onActivityPaused(Activity a) {}
                @Override public void onActivityStopped(Activity a) {}
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                @Override public void onActivityDestroyed(Activity a) {
                    synchronized (activities) { activities.remove(a); }
                }
            });
        }
        if (callback != null) callback.onStart(engine);
    }

    private void moveToTop(Activity a) {
        synchronized (activities) {
            activities.remove(a);
            activities.add(a);
        }
    }

    public Activity currentActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public void open(String pageName, Map<String, Object> arguments) {
        open(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    public void open(FlutterBoostRouteOptions options) {
        openedPages.add(options);
        if (delegate != null) delegate.pushFlutterRoute(options);
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        sentEvents.add(new java.util.AbstractMap.SimpleImmutableEntry<>(key, args));
    }
}
