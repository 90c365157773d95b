/*
 * Serializable pair of a nullable Float x and a nullable Int y.
 */
package com.brimerio.ghy.bq.login.activity

import java.io.Serializable

data class Position(val x: Float?, val y: Int?) : Serializable
