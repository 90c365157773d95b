package com.brimerio.ghy.bq.interfaces;

/** Called by ModifyPayeeDefaultAdapter when the row at pos is chosen as the default payee. */
public interface ModifyPayeeDefaultInterface {
    void choose(int pos);
}
