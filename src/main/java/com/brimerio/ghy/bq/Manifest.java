/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.brimerio.ghy.bq;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.brimerio.ghy.bq.permission.JPUSH_MESSAGE";
  }
}
