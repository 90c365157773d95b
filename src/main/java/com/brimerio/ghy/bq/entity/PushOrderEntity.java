package com.brimerio.ghy.bq.entity;

public class PushOrderEntity {
}
