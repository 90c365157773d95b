package com.brimerio.ghy.bq.carmanager.utils

/**
 * Which picture of the add-car form an upload is for; the licence sides and the road permit are
 * read by OCR after the upload.
 */
enum class AddCarUpLoadType {
    DriverLicenseFront, DriverLicenseBack, RoadLicenseResult, LeaseAgreement
}
