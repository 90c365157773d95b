/*
 * Keeps a process-wide static LinkedList of Activities in the order addActivity was called, and
 * treats the last element as the current screen. Entries leave the list through removeCurrentAct
 * or finishActivity. Finishing through this class removes the entry, calls finish and applies the
 * none_to/out_to_right transition. The list is created on the first addActivity; only getActsNo
 * and finishAll check for a list that does not exist yet.
 */
package com.brimerio.ghy.bq.common.util;

import android.app.Activity;
import android.content.Intent;

import com.brimerio.ghy.bq.R;

import java.util.LinkedList;

/**
 * Activity管理工具类
 *
 */
public class IActivityManager {
    /**
     * The instance holds no state of its own; the Activity list is static, so every caller shares
     * it.
     */
    private static IActivityManager instance = null;
    private static LinkedList<Activity> actsContainer = null;

    private IActivityManager() {
    }

    /**
     * Returns 0 both before the list exists and when it is empty.
     */
    public static int getActsNo() {
        return (actsContainer != null && !actsContainer.isEmpty()) ? actsContainer.size() : 0;
    }

    public static IActivityManager getInstance() {
        if (null == instance) {
            instance = new IActivityManager();
        }
        return instance;
    }

    /**
     * 添加Act
     *
     * @param act
     */
    public IActivityManager addActivity(Activity act) {
        if (null == actsContainer) {
            actsContainer = new LinkedList<Activity>();
        }
        actsContainer.add(act);
        // Returns the shared instance so calls can be chained; adding the same Activity twice
        // stores it twice.
        return instance;
    }

    /**
     * 获取容器最后一个Act，getLast()不能获取一个空队列
     *
     * @return
     */
    public static Activity getCurrentAct() {
        return !actsContainer.isEmpty() ? actsContainer.getLast() : null;
    }

    /**
     * 将当前Activity从栈中移除
     *
     */
    public void removeCurrentAct(Activity act) {
        // LinkedList.remove drops only the first matching entry and does nothing if the Activity
        // is absent.
        actsContainer.remove(act);
    }

    /**
     * 结束指定的某个Activity
     *
     * @param act
     */
    public void finishActivity(Activity act) {
        if (null != act) {
            // The entry is dropped before finish, and overridePendingTransition right after finish
            // sets the animation for this closing.
            actsContainer.remove(act);
            act.finish();
            act.overridePendingTransition(R.anim.none_to, R.anim.out_to_right);
        }
    }

    /**
     * 结束指定的某类Activity
     *
     * @param cls
     */
    public void finishActivity(Class<?> cls) {
        // Walks backwards so that removing a match inside finishActivity does not shift the
        // indexes still to visit; the class test is exact, so subclasses do not match.
        for (int i = actsContainer.size() - 1; i >= 0; i--) {
            if (actsContainer.get(i).getClass() == cls) {
                finishActivity(actsContainer.get(i));
            }
        }
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        // finishActivity 会把 act 从容器中移除，所以一直取第一个
        int i = 0;
        while (i < actsContainer.size()) {
            finishActivity(actsContainer.get(i));
        }
    }

    /**
     * 退出应用程序
     */
    public void finishAll() {
        // Same loop as finishAllActivity, but it also accepts a list that was never created.
        if (actsContainer != null) {
            int i = 0;
            while (i < actsContainer.size()) {
                finishActivity(actsContainer.get(i));
            }
        }
    }

    /**
     * 最后一个运行的Activity能否是指定的cls<br/>
     * 不是则返回false
     *
     * @return
     */
    public boolean isLastActivity(Class<?> cls) {
        // Compares the exact class of the last added Activity, so a subclass of cls gives false.
        return (getCurrentAct().getClass() == cls) ? true : false;
    }

    public boolean findClass(Class<?> cls) {
        boolean flg = false;
        // Scans the whole list even after a match; the result is true if any entry's exact class
        // is cls.
        for (Activity routedAct : actsContainer) {
            if (routedAct.getClass() == cls) {
                flg = true;
            }
        }
        return flg;
    }

    public void goBackSpecificAct(Activity acts, Class<?> cls) {
        Intent intent = null;
        intent = new Intent(acts, cls);
        // CLEAR_TOP finishes the Activities above an existing cls instance in its task, and
        // SINGLE_TOP hands the intent to that instance instead of recreating it; the list here is
        // not updated by this call.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        acts.startActivity(intent);
    }
}
