/*
 * Feeds a bottom sheet with Paynova introduction text and cost examples from the repository's
 * config flow, rebuilding the state wrapper on each new config. Its read-more callback posts the
 * buyer protection link to openUrlEvent, then fires the dismiss event.
 */
package com.valdadex.valdadex.syi.payment.bramelin

import androidx.lifecycle.viewModelScope

import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.data.repositories.ValdadexDataSource
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.uiutils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class BrameLinViewModel @Inject constructor(
    repository: ValdadexDataSource
) : BaseBottomSheetViewModel<PaymentPaynovaState>(PaymentPaynovaState()) {

    /**
     * One-shot URL for the view to open, set only from onReadMore.
     */
    val openUrlEvent = SingleLiveEvent<String>()

    init {
        // Equal consecutive configs are skipped, and configs whose get() is null are dropped, so
        // the previous state stays.
        viewModelScope.launch {
            repository.getConfig()
                .distinctUntilChanged()
                .mapNotNull { it.get() }
                .collectAndSetState {
                    // The positional copy replaces data. Missing config texts or examples become
                    // empty rather than null.
                    copy(
                        PaymentPaynovaStateWrapper(
                            introductionText = it.paynovaIntroductionText.orEmpty(),
                            costExamples = it.paynovaCostExamples.orEmpty(),
                            onReadMore = {
                                openUrlEvent.value = ConfigManager.Links.BUYER_PROTECTION.link
                                dismissEvent.call()
                            }
                        )
                    )
                }
        }
    }

    override fun onConfirm() {
    }
}
