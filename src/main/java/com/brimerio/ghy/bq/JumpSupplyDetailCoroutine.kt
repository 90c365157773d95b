/*
 * Opens the Flutter supply detail page for one id, passing the id with a fixed type.
 */
package com.brimerio.ghy.bq

import kotlinx.coroutines.delay
import flutter.FlutterNavigator

internal class JumpSupplyDetailCoroutine(private val id: String) {
    suspend operator fun invoke() {
        // delay can be cancelled, so cancelling the caller here skips the jump.
        delay(100)
        val params = mapOf(
            "id" to id,
            "type" to 2
        )
        FlutterNavigator.jumpFlutterPager("flutter_supply_detail", params)
    }
}
