/*
 * Lists the callbacks an observer can receive from ActivityObserverRegistry: one per
 * Application.ActivityLifecycleCallbacks method, plus onForeground and onBackground. Every method
 * has an empty default body, so an implementation overrides only the events it needs and ignores
 * the rest.
 */
package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityObserver {
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    default void onActivityDestroyed(Activity activity) {

    }

    default void onActivityPaused(Activity activity) {

    }

    default void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {

    }

    default void onActivityPostDestroyed(Activity activity) {

    }

    default void onActivityPostPaused(Activity activity) {

    }

    default void onActivityPostResumed(Activity activity) {

    }

    default void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

    }

    default void onActivityPostStarted(Activity activity) {

    }

    default void onActivityPostStopped(Activity activity) {

    }

    default void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

    }

    default void onActivityPreDestroyed(Activity activity) {

    }

    default void onActivityPrePaused(Activity activity) {

    }

    default void onActivityPreResumed(Activity activity) {

    }

    default void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

    }

    default void onActivityPreStarted(Activity activity) {

    }

    default void onActivityPreStopped(Activity activity) {

    }

    default void onActivityResumed(Activity activity) {

    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    default void onActivityStarted(Activity activity) {

    }

    default void onActivityStopped(Activity activity) {

    }

    /**
     * Called with the activity whose stop brought ActivityLifecycleBridge's started count down to
     * zero.
     */
    default void onBackground(Activity activity) {

    }

    /**
     * Called with the activity whose start took ActivityLifecycleBridge's started count from zero
     * to one, just after that activity's onActivityStarted.
     */
    default void onForeground(Activity activity) {

    }
}
