package com.brimerio.ghy.bq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brimerio.ghy.bq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bqRelease";
  public static final int VERSION_CODE = 3246;
  public static final String VERSION_NAME = "3.2.46";
  public static final String environment = "release";
}
