/*
 * Callable that resets the fragment's paging to page 1 and reloads its data.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

class RefreshDataAction(private val fragment: WaybillInvalidFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            pageNum = 1
            getData()
        }
    }
}
