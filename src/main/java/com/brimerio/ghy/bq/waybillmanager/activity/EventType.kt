package com.brimerio.ghy.bq.waybillmanager.activity

/** Events the waybill change screen posts through its view model. */
enum class EventType {
    /** The platform change hands the waybill to another driver ("driverId"). */
    OrderChangeToDriver
}
