/*
 * Callback interface that reports an updated text length as one int.
 */
package com.brimerio.ghy.bq.common.widget.listener;

public interface TextChangedListener {
    void onTextChanged(int length);

}
