/*
 * Opens the Flutter page registered under the notification-setting route name through
 * FlutterNavigator.
 */
package com.brimerio.ghy.bq.mine.activity

import flutter.FlutterNavigator

internal object NotificationSettingAction : () -> Unit {
    override fun invoke() {
        FlutterNavigator.jumpFlutterPager("flutter_notification_setting_page")
    }
}
