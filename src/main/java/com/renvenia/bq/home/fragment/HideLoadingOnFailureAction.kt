/*
 * Same effect as HideLoadingAction: each call hides the fragment's loading indicator.
 */
package com.renvenia.bq.home.fragment

class HideLoadingOnFailureAction(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
    }
}
