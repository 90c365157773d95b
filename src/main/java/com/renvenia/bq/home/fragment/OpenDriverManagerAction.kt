/*
 * Singleton action that navigates to the driver manager screen.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openDriverManagerActivity

object OpenDriverManagerAction : () -> Unit {
    override fun invoke() {
        openDriverManagerActivity()
    }
}
