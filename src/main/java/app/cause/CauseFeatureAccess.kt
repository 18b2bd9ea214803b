package app.cause

/** Whether the causes features are on for the signed-in user. */
interface CauseFeatureAccess {
    fun isEnabled(): Boolean
    fun isAvailableForUser(): Boolean
    suspend fun isEnabledSuspending(): Boolean
}

typealias CauseConfiguration = CauseFeatureAccess
