/*
 * Builds the list of expandable help sections and the how-to-sell video URL kept in HelpInfoState,
 * and turns screen events into state changes or one-shot effects. At construction, one coroutine
 * waits for the first successful listing flow result to fill in the video URL, while the sections
 * are built at once from text resources. An extra section goes in at index 1 when the remote
 * toggle or a local developer flag is on. Toggling flips one section's expanded flag by index, and
 * the two click events post effects instead of changing state.
 */
package app.help

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core.TimeFormatter
import app.data.ListingFlowRepository
import app.events.EventChannel
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.models.config.Config
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import push.FeatureToggleService as AppSettings
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class HelpViewModel @Inject constructor(
    private val resourceProvider: TextResources,
    private val valdadexRepository: ListingFlowRepository,
    private val developerPreferences: SharedPreferences,
    private val configuration: AppSettings,
) : ScreenPresenter<HelpInfoState>(HelpInfoState()) {

    /**
     * Playback and support requests go out as effects here and are not kept in state.
     */
    val effects = EventChannel<HelpInfoEffect>()

    /**
     * loadConfig only launches a coroutine, so buildSections runs before the URL arrives; the two
     * write separate state fields, so the order between them does not matter.
     */
    init {
        loadConfig()
        buildSections()
    }

    private fun loadConfig() {
        viewModelScope.launch {
            // Suspends until the first SuccessState; if the flow ends with none, result is null
            // and the fixed fallback URL is used; if it never emits one, this waits until
            // viewModelScope is cancelled.
            val result =
                valdadexRepository
                    .observeListingFlow()
                    .firstOrNull { it is ResultState.SuccessState }

            // The safe cast gives null for non-Config data, and a null config, staticVideos or
            // howToSell all lead to the fallback URL below.
            val config: Config? = result?.data as? Config
            setState {
                copy(
                    videoUrl = config?.staticVideos?.howToSell
                        ?: "https://static.marketplace.example/videos/how-to-sell.mp4"
                )
            }
        }
    }

    /**
     * Either source turns the section on: the remote toggle, or the local "magical-syi"
     * preference, which counts as false when absent.
     */
    private fun isMagicalSyiEnabled(): Boolean {
        return configuration.isEnabled(AppSettings.FeatureToggle.MagicalSYI)
                || developerPreferences.getBoolean("magical-syi", false)
    }

    private fun buildSections() {
        // The list is mutable only so the optional section can be inserted at index 1; every
        // section except the bulleted third one keeps the default lineSpacingExtraPx of -1f.
        val allSections = mutableListOf<HelpSection>(
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.firstSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.firstSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.secondSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.secondSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.thirdSectionTitle),
                description = buildString {
                    appendLine(resourceProvider.getString(R.ResourceIds2.thirdSectionIntro))
                    // The blank line separates the intro from the bullet list.
                    appendLine()
                    appendLine("• ${resourceProvider.getString(R.ResourceIds2.thirdSectionFirstPoint)}")
                    appendLine("• ${resourceProvider.getString(R.ResourceIds2.thirdSectionSecondPoint)}")
                    appendLine("• ${resourceProvider.getString(R.ResourceIds2.thirdSectionThirdPoint)}")
                    appendLine("• ${resourceProvider.getString(R.ResourceIds2.thirdSectionFourthPoint)}")
                    appendLine("• ${resourceProvider.getString(R.ResourceIds2.thirdSectionFifthPoint)}")
                    // The last bullet uses append, not appendLine, so the description has no
                    // trailing newline.
                    append("• ${resourceProvider.getString(R.ResourceIds2.thirdSectionSixthPoint)}")
                },
                lineSpacingExtraPx = resourceProvider.getDimension(R.DimenIds.helpLineSpacingExtra),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.fourthSectionTitle),
                description = resourceProvider.getFormattedString(
                    R.ResourceIds2.fourthSectionDescription,
                    TimeFormatter.formatNumberWithUnit(1)
                ),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.fifthSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.fifthSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.sixthSectionTitle),
                description = resourceProvider.getFormattedString(
                    R.ResourceIds2.sixthSectionDescription,
                    TimeFormatter.formatNumberWithUnit(1),
                    TimeFormatter.formatNumberWithUnit(1000),
                    TimeFormatter.formatNumberWithUnit(1000),
                    TimeFormatter.formatNumberWithUnit(40),
                ),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.seventhSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.seventhSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.eighthSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.eighthSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.ninthSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.ninthSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.tenthSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.tenthSectionDescription),
            ),
            HelpSection(
                title = resourceProvider.getString(R.ResourceIds2.eleventhSectionTitle),
                description = resourceProvider.getString(R.ResourceIds2.eleventhSectionDescription),
            ),
        )

        // Add magical SYI section if enabled
        if (isMagicalSyiEnabled()) {
            // Inserting at index 1 shifts every later section down by one. SectionToggled indices
            // refer to positions in this final list.
            allSections.add(
                1, // Add after first section
                HelpSection(
                    title = resourceProvider.getString(R.ResourceIds2.magicalSyiSectionTitle),
                    description = resourceProvider.getString(R.ResourceIds2.magicalSyiSectionDescription),
                ),
            )
        }

        // The state gets the list only after the optional insert, so its indices match what the
        // screen shows.
        launchSetState(viewModelScope) {
            copy(sections = allSections)
        }
    }

    /**
     * Flips isExpanded only at the given position and leaves other sections open or closed as they
     * are. With eleven sections, index 2 toggles the third one; an index outside 0..size-1 matches
     * nothing, and the list stays as it was.
     */
    private fun toggleSection(index: Int) {
        launchSetState(viewModelScope) {
            // Works on the sections held in state when the block runs, so two quick toggles of the
            // same index cancel each other out.
            val updatedSections =
                sections.mapIndexed { i, section ->
                    if (i == index) {
                        section.copy(isExpanded = !section.isExpanded)
                    } else {
                        section
                    }
                }
            copy(sections = updatedSections)
        }
    }

    /**
     * This is how the screen reaches the ViewModel; each event either changes state or posts one
     * effect.
     */
    fun onEvent(event: HelpInfoEvent) {
        when (event) {
            is HelpInfoEvent.SectionToggled -> {
                toggleSection(event.index)
            }

            HelpInfoEvent.VideoGuideClicked -> {
                // Reads videoUrl at click time, so a click before the listing flow succeeds sends
                // whatever URL the initial state holds.
                effects.post(HelpInfoEffect.PlayVideo(state.videoUrl))
            }

            HelpInfoEvent.FaqClicked -> {
                effects.post(HelpInfoEffect.ContactSupport)
            }
        }
    }
}
