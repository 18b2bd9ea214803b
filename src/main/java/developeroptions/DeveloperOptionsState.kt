package developeroptions

import app.core.persistentListOf
import kotlinx.collections.immutable.PersistentList

/**
 * Both lists default to empty; a null Boolean carries no value.
 */
data class DeveloperOptionsState(
    val featureAndOverrides: PersistentList<Pair<FeatureToggle, Boolean?>> = persistentListOf(),
    val developerToggles: PersistentList<Pair<DebugFlag, Boolean?>> = persistentListOf(),
)
