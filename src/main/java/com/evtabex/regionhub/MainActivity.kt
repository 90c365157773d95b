/*
 * Main Android activity; all its behaviour comes from FlutterBoostActivity.
 */
package com.evtabex.regionhub

import com.idlefish.flutterboost.containers.FlutterBoostActivity

class MainActivity : FlutterBoostActivity() {
}
