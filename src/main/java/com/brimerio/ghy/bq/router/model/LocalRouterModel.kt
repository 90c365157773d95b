/*
 * Immutable, serializable value pairing a router path with an identifier type.
 */
package com.brimerio.ghy.bq.router.model

import java.io.Serializable

/**
 * Equality and hashing compare both fields.
 */
data class LocalRouterModel(
    val routerPath: String,
    val identifierType: String
):Serializable
