/*
 * Presents the terms sheet with an empty state and turns its two UI events into actions. A link
 * click reads the shipping terms URL and sends an OpenUrlInApp effect through a private channel,
 * which the sheet collects through effects. A close click dismisses through mainStore.
 */
package shipping.terms

import androidx.lifecycle.viewModelScope
import app.events.EventChannel as EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import push.AppConfig
import ui.bottomsheet.EmptyBottomSheetState
import ui.bottomsheet.ScreenPresenter

class ShippingTermsViewModel : ScreenPresenter<EmptyBottomSheetState>(
    initialState = EmptyBottomSheetState()
) {

    sealed interface ShippingTermsEvent {
        data object TermsLinkClick : ShippingTermsEvent
        data object CloseClick : ShippingTermsEvent
    }

    sealed interface ShippingTermsEffect {
        data class OpenUrlInApp(val url: String) : ShippingTermsEffect
    }

    /**
     * The channel is private, so only this class can send effects; the UI can only read them.
     */
    private val effectHub = EventBus<ShippingTermsEffect>()
    val effects: Flow<ShippingTermsEffect>
        get() = effectHub.events

    /**
     * As a CoroutineScope extension, this can only be called with a scope receiver, such as
     * viewModelScope.
     */
    fun CoroutineScope.emitEffect(effect: ShippingTermsEffect) {
        effectHub.send(effect)
    }

    fun onEvent(event: ShippingTermsEvent) {
        when (event) {
            ShippingTermsEvent.TermsLinkClick -> openTermsPage()
            ShippingTermsEvent.CloseClick -> mainStore.dismiss()
        }
    }

    private fun openTermsPage() {
        // The URL is read on each click, not cached when the view model is created.
        val termsLinkUrl = AppConfig.WebLink.SHIPPING_TERMS.url
        viewModelScope.emitEffect(ShippingTermsEffect.OpenUrlInApp(termsLinkUrl))
    }
}
