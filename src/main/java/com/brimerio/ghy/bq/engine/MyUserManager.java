/*
 * Holds the logged-in user as one in-memory MyUser, loaded lazily from JSON in KVUsers and written
 * back after every change. Each setter creates an empty MyUser when none is cached, updates one
 * part of it, then calls saveUser, which serialises the whole object on a new thread. getUser is
 * the read path, and it also clears storage when the stored user lacks basic info.
 */
package com.brimerio.ghy.bq.engine;

import android.content.Context;
import android.text.TextUtils;

import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.UserInfo;

/**
 * 当前登陆用户信息管理
 */
public class MyUserManager {
    private static MyUserManager mInstance;
    private KVUsers kvUser;
    private MyUser user;

    private MyUserManager(Context context) {
        kvUser = new KVUsers(context);
    }

    public static synchronized MyUserManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyUserManager(context);
        }
        return mInstance;
    }

    public MyUser getUser() {
        if (user == null) {
            user = getMyUser();
        }

        if (user != null && user.getUserInfo() == null) {
            // 用户信息缺失时，清空信息
            kvUser.logOut();
            // The user field is not reset here, so later setters that check the field directly
            // still build on this object.
            return null;
        }

        return user;
    }

    public void exits() {
        // Only a user already held in memory triggers logOut; if nothing was loaded, stored data
        // is left as it is.
        if (user != null) {
            kvUser.logOut();
            user = null;
        }
    }

    /**
     * 保存用户基本信息
     */
    public void setUserInfo(UserInfo info) {
        if (user == null) {
            user = new MyUser();
        }
        user.setUserInfo(info);
        saveUser();
    }

    /**
     * 保存用户登陆信息
     */

    public void setLoginUserInfo(UserInfo info) {
        if (user == null) {
            user = new MyUser();
        }
        user.setUserInfo(info);
        user.setcDriver();
        saveUser();
    }

    /**
     * 保存车主-驾驶员信息
     */
    public void setCarDriver(CarDriver driver) {
        if (driver == null) return;

        if (user == null) {
            user = new MyUser();
        }

        user.setcDriver(driver);
        saveUser();
    }

    /**
     * 只设置用户名称
     */
    public void setUserName(String name) {
        if (StringUtil.isNull(name)) {
            return;
        }

        // Goes through getUser so that a stored user is loaded first; a new MyUser gets a blank
        // UserInfo so the name can be set on it.
        if (getUser() == null) {
            user = new MyUser();
            user.setUserInfo(new UserInfo());
        }

        user.getUserInfo().setName(name);

        saveUser();
    }

    /**
     * 只设置语音
     *
     * @param voice 是否开启语音
     */
    public void setVoice(boolean voice) {
        if (user == null) {
            user = new MyUser();
        }

        user.setVoice(voice);

        saveUser();
    }

    private void saveUser() {
        new Thread() {
            @Override
            public void run() {
                // The user field is read when the thread runs, not when saveUser is called, so the
                // thread stores whatever the field holds at that moment.
                kvUser.saveUser(GsonUtils.createGsonString(user));
            }
        }.start();
    }

    private MyUser getMyUser() {
        String userinfo = kvUser.getUser();

        if (!TextUtils.isEmpty(userinfo)) {
            return GsonUtils.fromJson(userinfo, MyUser.class);
        }

        return null;

    }
}
