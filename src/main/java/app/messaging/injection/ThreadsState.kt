/*
 * Holds silent-messaging flags; canSilentMessage is true only when all three flags are true.
 */
package app.messaging.injection

internal data class ThreadsState(
    val isSilentMessagingEnabled: Boolean = false,
    val isCompany: Boolean = false,
    val isSilentMessagingFeatureEnabled: Boolean = false
) {
    val canSilentMessage = isSilentMessagingFeatureEnabled && isCompany && isSilentMessagingEnabled
}
