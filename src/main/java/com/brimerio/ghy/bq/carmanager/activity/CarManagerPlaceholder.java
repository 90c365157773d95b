/*
 * Declares an empty final class in this package that holds no members.
 */
package com.brimerio.ghy.bq.carmanager.activity;

public final class CarManagerPlaceholder {
}
