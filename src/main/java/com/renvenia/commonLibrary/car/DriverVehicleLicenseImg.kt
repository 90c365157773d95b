package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One uploaded vehicle licence image: its stored path and its review status (1 passed, 2 failed);
 * defaultPath is the placeholder art shown while no image is chosen, never sent.
 */
@Serializable
data class DriverVehicleLicenseImg(
    var filePath: String? = null,
    var status: Int? = null,
    @Transient var defaultPath: Int = 0,
)
