/*
 * Declares an empty public configuration class with no fields or methods.
 */
package com.brimerio.ghy.bq.config;

public class AppConfig {
}
