package com.syvonix.lib.applet.model

/** The licence check's answer sent to the applet process as JSON; everything passes until found otherwise. */
class CheckLicenseResult {
    private var licenseRequestSuccess = true
    private var apiUrlValid = true
    private var androidDeviceEnable = true
    private var deviceAllowed = true
    private var appStoreNumValid = true

    fun setLicenseRequestSuccess(value: Boolean) { licenseRequestSuccess = value }
    fun setApiUrlValid(value: Boolean) { apiUrlValid = value }
    fun setAndroidDeviceEnable(value: Boolean) { androidDeviceEnable = value }
    fun setDeviceAllowed(value: Boolean) { deviceAllowed = value }
    fun setAppStoreNumValid(value: Boolean) { appStoreNumValid = value }
}
