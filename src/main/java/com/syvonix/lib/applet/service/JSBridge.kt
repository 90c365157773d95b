package com.syvonix.lib.applet.service

import com.syvonix.lib.applet.jsbridge.IJSBridgeEventSender

/** The JS service's view as the host sees it: script runs in the service and events reach it. */
interface JSBridge : IJSBridgeEventSender
