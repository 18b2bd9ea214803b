/*
 * Holds the info sheet's state. On creation it keeps cost in step with the repository's successful
 * Config values, and it turns UI events into a stop or a link event.
 */
package app.bramelin

import androidx.lifecycle.viewModelScope
import app.data.ListingFlowRepository
import app.events.EventChannel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import push.AppConfig
import ui.bottomsheet.ScreenPresenter

class BrameLinViewModel(
    repository: ListingFlowRepository
) : ScreenPresenter<BrameLinInfoState>(BrameLinInfoState()) {

    /**
     * UI events such as link ScreenModels are sent through this channel.
     */
    val eventEmitter = EventChannel()

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal ResultState values before they reach the
            // reducer.
            val configFlow = repository.observeListingFlow().distinctUntilChanged()
            collectAndSetState(
                source = BrameLinCostFlow(configFlow),
                reduce = BrameLinCostReducer::withBrameLinCost
            )
        }
    }

    fun onEvent(event: PackagingFeeAction) {
        when (event) {
            // A login change stops this presenter.
            LoginStatus.Changed -> {
                onStop()
            }

            ImageStateEvent.Clicked -> {
                // If the url is null, nothing is sent.
                AppConfig.WebLink.WHAT_PAYMENT_OPTIONS_HAS_BUYERS_PROTECTION
                    .url?.let { eventEmitter.send(ScreenModel(it)) }
            }

            else -> Unit
        }
    }
}
