/*
 * Keeps BrameLinState in step with the repository's listing flow and relays link clicks. In init,
 * collection starts in viewModelScope, drops consecutive duplicate results and skips results
 * without data. Each remaining config is mapped into BrameLinData. handleEvent either asks the
 * store to reload or sends the URL on events, where an observer must open it.
 */
package bramelin

import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import push.AppConfig
import app.data.ListingFlowRepository
import ui.bottomsheet.ScreenPresenter

internal class BrameLinViewModel(repository: ListingFlowRepository) :
    ScreenPresenter<BrameLinState>(BrameLinState()) {
    val events = EventChannel<String>()

    init {
        viewModelScope.launch {
            // Only results that carry a config are turned into state
            val flow =
                repository
                    .observeListingFlow()
                    .distinctUntilChanged()
                    .mapNotNull { result -> result.data }
            // A missing introduction becomes an empty string. The read-more URL comes from
            // AppConfig, not from the repository, and is empty when unset.
            collectAndSetState(flow) { config ->
                copy(
                    data =
                        BrameLinData(
                            introductionText = config.paynovaIntroductionText.orEmpty(),
                            costExamples = config.paynovaCostExamples,
                            readMoreUrl = AppConfig.WebLink.BUYER_PROTECTION.url.orEmpty(),
                        ),
                )
            }
        }
    }

    override fun onCleared() {
    }

    fun handleEvent(event: BrameLinEvent) {
        when (event) {
            // A reload only triggers the store. The new state then arrives through the flow
            // collected in init.
            ReloadEvent -> mainStore.reload()
            is OpenLinkEvent -> events.send(event.url)
        }
    }
}
