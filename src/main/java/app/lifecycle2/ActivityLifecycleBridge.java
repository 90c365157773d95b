/*
 * Receives every Android activity lifecycle callback and forwards each one unchanged to the shared
 * ActivityObserverRegistry singleton, so observers registered there see the same events. Alongside
 * forwarding, it counts activities that have started but not yet stopped, and turns that count's
 * transitions into app-level events. Going from zero to one started activity triggers
 * onForeground, and dropping back to zero triggers onBackground. The Pre and Post callbacks are
 * delivered by the platform only on Android 10 and later, so observers relying on them get nothing
 * on older releases.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * startedCount lives on each instance, so a second registered instance would forward every event
 * twice and fire its own foreground and background events.
 */
public class ActivityLifecycleBridge implements Application.ActivityLifecycleCallbacks {
    // Number of started activities; used to detect foreground/background transitions
    public int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityObserverRegistry.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        ActivityObserverRegistry.getInstance().onActivityPostCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPostDestroyed(activity);
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPostPaused(activity);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPostResumed(activity);
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        ActivityObserverRegistry.getInstance().onActivityPostSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPostStarted(activity);
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPostStopped(activity);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        ActivityObserverRegistry.getInstance().onActivityPreCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPreDestroyed(activity);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPrePaused(activity);
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPreResumed(activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        ActivityObserverRegistry.getInstance().onActivityPreSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPreStarted(activity);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityPreStopped(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityObserverRegistry.getInstance().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityStarted(activity);
        // Forwarding comes before this check, so observers get onActivityStarted for the first
        // activity before onForeground. Example: A starts (0 to 1, foreground fires), B starts (1
        // to 2, nothing), A stops (2 to 1, nothing), B stops (1 to 0, background fires).
        if (startedCount==0) {
            ActivityObserverRegistry.getInstance().onForeground(activity);
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityObserverRegistry.getInstance().onActivityStopped(activity);
        // The decrement precedes the zero check, so only the stop of the last started activity
        // fires onBackground. If a new activity starts before the old one stops, the count stays
        // above zero and neither event fires.
        startedCount--;
        if (startedCount==0) {
            ActivityObserverRegistry.getInstance().onBackground(activity);
        }
    }
}
