package com.brimerio.ghy.bq.carmanager

/**
 * Where the add-car flow goes: straight to adding a car, or to the car manager list.
 */
enum class AddCarType {
    SkipCarManagerInfo, CarManagerInfo
}
