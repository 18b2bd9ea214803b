/*
 * Combines a remote feature flag with local preference switches to decide which cause features are
 * on; both getters read their sources again on every access.
 */
package com.valdadex.valdadex.screens.cause

import android.content.SharedPreferences
import com.valdadex.valdadex.managers.ConfigurationManager
import javax.inject.Inject

class CauseConfigurationRemote @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val configurationManager: ConfigurationManager
) : CauseConfiguration {

    override val isCausesEnabled: Boolean
        get() {
            val remotely = configurationManager.isFeatureEnabled(ConfigurationManager.Feature.SyiCauses)
            val demo  =   sharedPreferences.getBoolean("syi_causes", false)
            // Either source turns causes on, so a stored true enables them even when the remote
            // flag is off.
            return demo || remotely
        }

    override val isCausesInspirationEnabled: Boolean
        get() {
            // Defaults to true when the key is absent.
            val demoInspiration =  sharedPreferences.getBoolean("causes_inspiration", true)
            // Inspiration also requires causes to be enabled, so the preference alone cannot turn
            // it on.
            return isCausesEnabled && demoInspiration
        }
}
