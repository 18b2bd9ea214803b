/*
 * Reports the photo limit: 10 with the Syi10Photos toggle enabled, otherwise 5.
 */
package push

import push.FeatureToggleService as AppSettings

class PhotoLimitProvider(private val configuration: AppSettings): Countable {

    override fun count(): Int {
        return when {
            configuration.isEnabled(AppSettings.FeatureToggle.Syi10Photos) -> 10
            else -> 5
        }
    }
}
