/*
 * Feeds the developer options screen two lists of toggles and turns its events into repository
 * writes. At construction it starts two collectors in viewModelScope. One maps each toggle list
 * from the config query through ToggleFlow into featureAndOverrides. The other copies debug flag
 * values from the toggle repository into developerToggles. dispatchEvent launches a coroutine for
 * each event, which either writes through the repository or emits a one-shot item on events.
 */
package developeroptions

import androidx.lifecycle.viewModelScope
import app.core.buildPersistentList
import app.prefs.ConfigToggleQueries as ConfigDao
import base.ReduxViewModel
import com.valdadex.valdadex.models.config.ConfigToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.FeatureToggleService.FeatureToggle

@HiltViewModel
class FeatureTogglesViewModel @Inject constructor(
    private val configDao: ConfigDao,
    private val developerOptionsStore: ToggleRepositoryImpl,
) : ReduxViewModel<DeveloperOptionsState>(DeveloperOptionsState()) {

    /**
     * No replay is configured, so an item emitted while nothing collects events is dropped rather
     * than kept for a later subscriber.
     */
    private val mutableEvents = MutableSharedFlow<DeveloperOptionsUiItem>()
    val events: SharedFlow<DeveloperOptionsUiItem> = mutableEvents.asSharedFlow()

    init {

        // Every list the config query emits becomes a complete new featureAndOverrides list,
        // replacing the previous one in state.
        ToggleFlow(configDao.toggles())
            .onEach { toggles ->
                setState {
                    copy(featureAndOverrides = toggles)
                }
            }
            .launchIn(viewModelScope)

        // Every DebugFlag entry is requested from the repository, and each emitted result replaces
        // developerToggles wholesale.
        developerOptionsStore.observeFlags(*DebugFlagRepository.DebugFlag.entries.toTypedArray())
            .onEach { flags ->
                setState {
                    copy(developerToggles = flags)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * With no replay or buffer, this suspends until current subscribers of events have received
     * the item.
     */
    private suspend fun emitItem(item: DeveloperOptionsUiItem) {
        mutableEvents.emit(item)
    }

    fun dispatchEvent(event: DeveloperOptionsEvent) {
        viewModelScope.launch {
            // Each branch runs in its own launched coroutine, so the call from the UI returns at
            // once and the repository write finishes later in viewModelScope.
            when (event) {
                is ResetOverridesEvent -> emitItem(NavigateUpAction.INSTANCE)
                is UpdateLocalOverride -> developerOptionsStore.syncFlag(
                    event.toggle,
                    event.isOverriding,
                    event.overrideValue
                )
                is UpdateDevToggle -> developerOptionsStore.setOverride(
                    event.devToggle,
                    event.isEnabled
                )
            }
        }
    }

    companion object {

        /**
         * Flow operator to map a [ConfigToggle] flow state into a merged [FeatureToggleState], preannotating
         * whether a feature should be considered enabled or not. This also insures only real features are included in the flow.
         */
        private class ToggleFlow(
            private val upstream: Flow<List<ConfigToggle>>
        ) : Flow<PersistentList<Pair<FeatureToggle, FeatureToggleState>>> {

            /**
             * Each collector triggers its own collection of upstream, so the config query is not
             * shared between collectors of this flow.
             */
            override suspend fun collect(
                collector: FlowCollector<PersistentList<Pair<FeatureToggle, FeatureToggleState>>>
            ) {
                // Rows are keyed by toggle key; if two rows share a key, the later one wins.
                upstream.collect { configToggleSet ->

                    val configToggles = configToggleSet.associateBy { it.key }

                    // One immutable list is emitted per upstream list, so collectors always
                    // receive a complete snapshot.
                    collector.emit(
                        buildPersistentList {
                            // Output order follows FeatureToggle's declared entry order, not the
                            // order of the config rows.
                            FeatureToggle.entries
                                .filter { it != FeatureToggle.Unknown }
                                .forEach {
                                    // A feature with no stored row gets a state whose three fields
                                    // are all null; for example, an empty upstream list yields one
                                    // all-null pair per entry other than Unknown.
                                    val toggle = configToggles[it.key]

                                    val state = FeatureToggleState(
                                        isEnabledFromBackend = toggle?.isEnabled,
                                        isOverriding = toggle?.isOverridingLocally,
                                        overrideValue = toggle?.localOverrideValue
                                    )

                                    add(it to state)
                                }
                        }
                    )
                }
            }
        }
    }
}
