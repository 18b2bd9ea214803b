/*
 * Holds a feature's backend flag and local override settings, each nullable.
 */
package developeroptions

data class FeatureToggleState(
    val isEnabledFromBackend: Boolean?,
    val isOverriding: Boolean?,
    val overrideValue: Boolean?
)
