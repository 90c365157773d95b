/*
 * Sets a kotlinx JsonBuilder to skip unknown keys, coerce invalid input values to defaults, and
 * parse leniently.
 */
package com.brimerio.ghy.bq.carmanager.activity

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true;
        json.coerceInputValues = true;
        json.isLenient = true;
    }
}
