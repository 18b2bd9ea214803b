/*
 * Immutable state that pairs each feature toggle with its override state, and each debug flag with
 * an optional Boolean value.
 */
package developeroptions

import app.core.persistentListOf
import developeroptions.DebugFlagRepository.DebugFlag
import kotlinx.collections.immutable.PersistentList
import push.FeatureToggleService.FeatureToggle

data class DeveloperOptionsState(
    val featureAndOverrides: PersistentList<Pair<FeatureToggle, FeatureToggleState>> = persistentListOf(),
    val developerToggles: PersistentList<Pair<DebugFlag, Boolean?>> = persistentListOf(),
)
