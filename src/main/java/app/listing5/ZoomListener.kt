/*
 * Turns pinch gestures into camera zoom changes and records that the user acted.
 */
package app.listing5

import android.view.ScaleGestureDetector
import androidx.camera.core.Camera
import androidx.compose.runtime.MutableState
import v.d0_2

/**
 * Handles pinch zoom gestures for the camera
 */
class ZoomListener(
    private val camera: Camera,
    private val actionFlag: MutableState<Boolean>
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Falls back to 0f when f() gives null, and in that case the product passed to c is also
        // 0.
        val currentZoomRatio: Float = (camera.a().p()
            .f() as d0_2?)
            ?.d() ?: 0f
        
        val delta = detector.scaleFactor
        // For example, a current ratio of 2.0 with scaleFactor 1.1 passes 2.2 to c.
        camera.cameraControl.c(currentZoomRatio * delta)
        
        // Mark as action when user zooms
        setActionFlag(actionFlag, true)
        
        // Returning true tells the detector the scale event was handled.
        return true
    }
}
