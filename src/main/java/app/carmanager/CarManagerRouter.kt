/*
 * Stores the caller's add-car options in shared singleton fields, then opens either the add-car
 * screen or the car-manager screen, depending on the type given.
 */
package app.carmanager

import android.content.Context
import com.brimerio.ghy.bq.carmanager.AddCarType
import com.brimerio.ghy.bq.router.path.openAddCarActivity
import com.brimerio.ghy.bq.router.path.openCarManagerActivity

object CarManagerRouter {
    var isShowJump: Boolean = false
    var type = AddCarType.CarManagerInfo
    /**
     * Reading this before the first gotoAddCarActivity call throws
     * UninitializedPropertyAccessException, because it is lateinit.
     */
    lateinit var isInterceptSuccess: () -> Boolean

    fun gotoAddCarActivity(
        context: Context,
        type: AddCarType = AddCarType.CarManagerInfo,
        isInterceptSuccess: () -> Boolean = { false },
        showJump: Boolean = false,
    ) {
        // The fields are set before navigating so that the opened screen can read them. Each later
        // call overwrites them.
        this.isInterceptSuccess = isInterceptSuccess
        isShowJump = showJump
        this.type = type
        // Any other type still updates the fields but opens no screen.
        when (type) {
            AddCarType.SkipCarManagerInfo -> openAddCarActivity()
            AddCarType.CarManagerInfo -> openCarManagerActivity()
            else -> {}
        }
    }
}
