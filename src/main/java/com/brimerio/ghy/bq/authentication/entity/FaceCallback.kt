/*
 * Serializable holder for one nullable signaturePath, defaulting to an empty string.
 */
package com.brimerio.ghy.bq.authentication.entity

import java.io.Serializable

data class FaceCallback(var signaturePath: String? = ""):Serializable
