/*
 * Exposes the app version label and the Android app name as interface constants.
 */
package com.brimerio.ghy.bq.config;

public interface Version {
    public static final String ANDROID_APP_VERSION = "V2.0.0";
    public static final String ANDROID_NAME = "wl01-app-android-car";
}
