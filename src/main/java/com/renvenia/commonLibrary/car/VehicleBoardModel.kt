/*
 * Serializable board entry whose fields all default to null, so partial data still decodes and
 * missing keys stay null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class VehicleBoardModel {
    var id: Int? = null
    var currentFullCode: String? = null
    var code: String? = null
    var name: String? = null
    var value: String? = null
    var currentCode: String? = null
    var level: Int? = null
}
