/*
 * Singleton callback whose invoke opens the evaluation screen through the router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openEvaluateActivity

internal object EvaluateAction : () -> Unit {
    override fun invoke() {
        openEvaluateActivity()
    }
}
