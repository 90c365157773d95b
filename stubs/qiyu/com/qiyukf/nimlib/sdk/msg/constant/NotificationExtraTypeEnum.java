// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; what a notification carries.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum { MESSAGE, JSON_ARR_STR }
