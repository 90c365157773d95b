/*
 * Singleton factory that builds a new MineInfoAdapter on every call, never reusing one.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.home.adapter.MineInfoAdapter

object HomeAdapterFactory : () -> MineInfoAdapter {
    override fun invoke(): MineInfoAdapter {
        return MineInfoAdapter()
    }
}
