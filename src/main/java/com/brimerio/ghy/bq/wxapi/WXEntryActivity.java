/*
 * Adds nothing to the inherited Umeng WeChat callback activity.
 */
package com.brimerio.ghy.bq.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
