/*
 * Reports the cause feature as on only when the SyiCauses toggle is set and the account is a
 * Swedish user, reading the toggle directly or through the suspending fetchToggle.
 */
package app.cause

import push.AccountManager
import push.FeatureToggleService
import push.FeatureToggleService.FeatureToggle

class CauseFeatureGate(
    private val configuration: FeatureToggleService,
    private val accountManager: AccountManager
) : CauseFeatureAccess {

    override fun isEnabled(): Boolean = configuration
        .isEnabled(FeatureToggle.SyiCauses) && accountManager.isSwedishUser

    override fun isAvailableForUser(): Boolean = isEnabled() && accountManager.isSwedishUser

    override suspend fun isEnabledSuspending(): Boolean = configuration
        .fetchToggle(FeatureToggle.SyiCauses) && accountManager.isSwedishUser
}
