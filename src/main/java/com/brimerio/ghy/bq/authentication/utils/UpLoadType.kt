package com.brimerio.ghy.bq.authentication.utils

/** Which certificate image an upload (and its OCR) is for. */
enum class UpLoadType {
    IdCardFount,
    IdCardBack,
    DriverFount,
    DriverBack,
    DriverQualification,
}
