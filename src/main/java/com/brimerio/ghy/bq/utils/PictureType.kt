package com.brimerio.ghy.bq.utils

/**
 * Two picture sources; any when expression over it must handle both.
 */
enum class PictureType{
    TAKEPHOTO,
    SELECT
}
