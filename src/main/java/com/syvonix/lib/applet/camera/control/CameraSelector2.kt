package com.syvonix.lib.applet.camera.control

/**
 * Chooses between one front and one back lens, with ids of any type.
 */
interface CameraSelector2<ID> {
    /** Represents camera IDs for the two lenses that we support. */
    data class AvailableCameraIds<ID>(val facingFront: ID, val facingBack: ID)

    /** Current camera id */
    val currentId: ID

    /** Is the given camera id one of the available ones */
    fun isIdAvailable(id: ID): Boolean

    /** Camera ids of the front and the back lens */
    val availableIds: AvailableCameraIds<ID>

    /** Shared implementations of the availability checks */
    object CameraSelectors {
        /** Is current camera available */
        fun <ID> isCurrentCameraAvailable(selector: CameraSelector2<ID>): Boolean {
            return selector.isIdAvailable(selector.currentId)
        }

        fun <ID> isIdAvailable(selector: CameraSelector2<ID>, id: ID): Boolean {
            // Ids are compared with ==, so ID needs value equality for a match.
            return selector.availableIds.facingBack == id || selector.availableIds.facingFront == id
        }
    }
}
