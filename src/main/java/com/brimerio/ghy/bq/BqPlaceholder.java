/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brimerio.ghy.bq;

public final class BqPlaceholder {
}
