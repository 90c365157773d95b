package com.brimerio.ghy.bq.interfaces;

/** Called by MyWalletListAdapter when the withdraw button of the row at pos is pressed. */
public interface MyWalletWithDrawInterface {
    void withDraw(int pos);
}
