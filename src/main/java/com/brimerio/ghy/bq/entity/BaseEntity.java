package com.brimerio.ghy.bq.entity;

import java.io.Serializable;

/**
 * The base of the older entities read from RPC answers.
 */
public class BaseEntity implements Serializable {
}
