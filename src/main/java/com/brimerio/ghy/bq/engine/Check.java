/*
 * Result codes for a check: OK, empty input, or bad format.
 */
package com.brimerio.ghy.bq.engine;

public interface Check {
    int OK = 0;

    int EMPTY = 1;

    int FORMAT = 2;
}
