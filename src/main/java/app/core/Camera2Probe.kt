package app.core

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/**
 * Checks camera availability through the camera2 [CameraManager] APIs.
 * A camera id only counts when it advertises the `BACKWARD_COMPATIBLE`
 * capability and faces the requested direction.
 */
class Camera2Probe(private val context: Context) : CameraProbe {

    /**
     * Checks front before back. Each check queries the camera service again, so this can scan
     * every camera twice.
     */
    override fun hasAnyCamera(): Boolean = hasFrontCamera() || hasBackCamera()

    override fun hasFrontCamera(): Boolean = hasCameraFacing(CameraCharacteristics.LENS_FACING_FRONT)

    override fun hasBackCamera(): Boolean = hasCameraFacing(CameraCharacteristics.LENS_FACING_BACK)

    private fun hasCameraFacing(lensFacing: Int): Boolean {
        // If no CameraManager is available, every check reports no camera.
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            ?: return false
        // This filter runs first so that ids whose characteristics throw are dropped before
        // filterByLensFacing reads them. That filter has no try/catch of its own.
        val candidateIds = filterBackwardCompatible(cameraManager.cameraIdList, cameraManager)
        val matching = filterByLensFacing(candidateIds, cameraManager, lensFacing)
        return matching.isNotEmpty()
    }

    /**
     * Keeps only camera ids whose `REQUEST_AVAILABLE_CAPABILITIES` contains the
     * `BACKWARD_COMPATIBLE` capability. A camera whose characteristics cannot be
     * read is excluded.
     */
    private fun filterBackwardCompatible(ids: Array<String>, manager: CameraManager): List<String> =
        ids.filter { id ->
            try {
                val characteristics: CameraCharacteristics = manager.getCameraCharacteristics(id)
                val capabilities =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
                // A missing capabilities array counts as not backward compatible.
                capabilities?.contains(
                    CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                ) == true
            } catch (e: Exception) {
                // an id whose characteristics cannot be read is not a usable camera.
                false
            }
        }

    /**
     * Keeps only camera ids whose `LENS_FACING` equals [lensFacing].
     */
    private fun filterByLensFacing(
        cameraIds: List<String>,
        cameraManager: CameraManager,
        lensFacing: Int,
    ): List<String> = cameraIds.filter { id ->
        val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(id)
        // A null LENS_FACING never matches. External cameras never match front or back.
        characteristics.get(CameraCharacteristics.LENS_FACING) == lensFacing
    }
}
