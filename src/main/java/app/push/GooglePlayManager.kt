package app.push

/**
 * Whether Google Play services, which push and the chat sign-in need, can be used right now.
 */
interface GooglePlayManager {
    fun isAvailable(): Boolean
}
