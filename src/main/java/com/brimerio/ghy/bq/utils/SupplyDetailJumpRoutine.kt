/*
 * Suspends 100 ms, then opens the Flutter supply detail page for the id, always with type 2.
 */
package com.brimerio.ghy.bq.utils

import kotlinx.coroutines.delay
import flutter.FlutterNavigator

suspend fun supplyDetailJumpRoutine(id: String) {
    delay(100)
    FlutterNavigator.jumpFlutterPager("flutter_supply_detail",
        mapOf(
            "id" to id,
            "type" to 2
        )
    )
}
