// Stand-in for Umeng Share (com.umeng.umsdk:share-*, not served): sharing to other apps that
// cannot be had here; the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL, QQ }
