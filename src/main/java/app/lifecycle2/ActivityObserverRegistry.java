/*
 * Keeps a list of ActivityObserver instances and fans each lifecycle event out to them in
 * registration order. Every dispatch method insists on the main thread and throws otherwise.
 * addObserver and removeObserver accept any thread but move the list change onto the main thread,
 * so the list is only touched there. It also counts activity starts and stops, and one shared
 * instance is reached through getInstance.
 */
package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ActivityObserverRegistry {
    /**
     * Registration order is dispatch order. Duplicates are kept, so an observer added twice is
     * called twice per event.
     */
    public ArrayList<ActivityObserver> observers;
    /**
     * Starts minus stops seen so far.
     */
    public int activeCount;
    /**
     * Counts start events, not distinct activities: one activity started, stopped and started
     * again adds 2.
     */
    public int totalCount;

    public ActivityObserverRegistry() {
        observers = new ArrayList<>();
        activeCount = 0;
        totalCount = 0;
    }

    /**
     * Holder idiom: the JVM builds the registry when this class is first initialized, on the first
     * getInstance call, and class initialization is thread-safe.
     */
    public static class SingletonHolder {
        public static ActivityObserverRegistry registry = new ActivityObserverRegistry();

        public static ActivityObserverRegistry getRegistry() {
            return registry;
        }
    }

    public static ActivityObserverRegistry getInstance() {
        return SingletonHolder.getRegistry();
    }

    /**
     * Off the main thread the add is posted, so events dispatched before the main looper runs it
     * do not reach this observer.
     */
    public void addObserver(ActivityObserver observer) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                observers.add(observer);
            }
        });
    }

    /**
     * Runs at the top of every dispatch method. A call from a worker thread throws
     * IllegalStateException, with no message, before any observer runs.
     */
    public final void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException();
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Runs the task at once on the main thread; otherwise it posts the task to the main looper
     * through a fresh Handler, and posted tasks run in posting order.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public int getActiveActivityCount() {
        return activeCount;
    }

    public int getTotalActivityCount() {
        return totalCount;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        checkMainThread();
        // Observers must not call addObserver or removeObserver from inside a callback. On the
        // main thread those calls change the list immediately while this for-each loop walks it,
        // and ArrayList's iterator then throws ConcurrentModificationException; the same holds for
        // every dispatch loop.
        for (ActivityObserver observer : observers) {
            observer.onActivityCreated(activity, savedInstanceState);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityDestroyed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPaused(activity);
        }
    }

    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostCreated(activity, savedInstanceState);
        }
    }

    public void onActivityPostDestroyed(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostDestroyed(activity);
        }
    }

    public void onActivityPostPaused(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostPaused(activity);
        }
    }

    public void onActivityPostResumed(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostResumed(activity);
        }
    }

    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostSaveInstanceState(activity, outState);
        }
    }

    public void onActivityPostStarted(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostStarted(activity);
        }
    }

    public void onActivityPostStopped(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPostStopped(activity);
        }
    }

    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPreCreated(activity, savedInstanceState);
        }
    }

    public void onActivityPreDestroyed(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPreDestroyed(activity);
        }
    }

    public void onActivityPrePaused(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPrePaused(activity);
        }
    }

    public void onActivityPreResumed(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPreResumed(activity);
        }
    }

    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPreSaveInstanceState(activity, outState);
        }
    }

    public void onActivityPreStarted(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPreStarted(activity);
        }
    }

    public void onActivityPreStopped(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityPreStopped(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivityResumed(activity);
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void onActivityStarted(Activity activity) {
        checkMainThread();
        // Both counters change before observers run, so getActiveActivityCount read during
        // onActivityStarted already includes this activity.
        activeCount++;
        totalCount++;
        for (ActivityObserver observer : observers) {
            observer.onActivityStarted(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
        checkMainThread();
        // Decremented before observers run. Unlike the bridge's counter, reaching zero here fires
        // no event.
        activeCount--;
        for (ActivityObserver observer : observers) {
            observer.onActivityStopped(activity);
        }
    }

    /**
     * The registry's own counters never trigger this. ActivityLifecycleBridge calls it when its
     * started count reaches zero, and calls onForeground when that count leaves zero.
     */
    public void onBackground(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onBackground(activity);
        }
    }

    public void onForeground(Activity activity) {
        checkMainThread();
        for (ActivityObserver observer : observers) {
            observer.onForeground(activity);
        }
    }

    /**
     * Removes only the first entry matching by equals, and an absent observer changes nothing. Off
     * the main thread the removal is posted, so the observer can still receive events until it
     * runs.
     */
    public void removeObserver(ActivityObserver observer) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                observers.remove(observer);
            }
        });
    }
}
