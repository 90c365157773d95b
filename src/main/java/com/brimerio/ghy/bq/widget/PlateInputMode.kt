package com.brimerio.ghy.bq.widget

/** The plate kinds the plate keyboard offers. */
enum class PlateInputMode {
    NORMAL, NEW_ENERGY, TRAILER
}
