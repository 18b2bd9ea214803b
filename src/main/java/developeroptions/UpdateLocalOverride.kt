/*
 * Carries a feature toggle's new local override flags for syncFlag.
 */
package developeroptions

import push.FeatureToggleService.FeatureToggle

data class UpdateLocalOverride(
    val toggle: FeatureToggle,
    val isOverriding: Boolean?,
    val overrideValue: Boolean?
) : DeveloperOptionsEvent
