package app.core

/** Tells whether the device has cameras, and which way they face. */
interface CameraProbe {
    fun hasAnyCamera(): Boolean
    fun hasFrontCamera(): Boolean
    fun hasBackCamera(): Boolean
}
