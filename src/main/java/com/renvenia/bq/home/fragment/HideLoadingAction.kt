/*
 * Action that hides the given fragment's loading indicator each time it runs.
 */
package com.renvenia.bq.home.fragment

class HideLoadingAction(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
    }
}
