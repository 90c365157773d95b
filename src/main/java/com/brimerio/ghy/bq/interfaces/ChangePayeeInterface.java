package com.brimerio.ghy.bq.interfaces;

/** Called by ChangePayeeAdapter when the row at pos is chosen as the payee. */
public interface ChangePayeeInterface {
    void choose(int pos);
}
