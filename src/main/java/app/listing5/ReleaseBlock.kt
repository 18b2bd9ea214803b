/*
 * Runs runCaptureFlash once on the flash animatable it was given.
 */
package app.listing5

import f0.a_2

/**
 * Runs the flash animation
 */
internal class ReleaseBlock(
    private val flashAnimatable: a_2
) {
    suspend fun invokeRelease() {
        runCaptureFlash(flashAnimatable)
    }
}
