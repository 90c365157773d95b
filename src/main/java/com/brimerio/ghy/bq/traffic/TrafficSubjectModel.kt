/*
 * Carries four non-null strings together as one immutable value.
 */
package com.brimerio.ghy.bq.traffic

import java.io.Serializable

/**
 * Equality compares all four fields; all being Strings keeps it serializable.
 */
data class TrafficSubjectModel(
    val appId: String,
    val appSecurity: String,
    val enterpriseSenderCode: String,
    val environment: String
) : Serializable
