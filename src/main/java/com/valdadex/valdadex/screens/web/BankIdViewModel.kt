/*
 * Holds the state for the BankID web screen and records once, at creation, whether BankID is
 * installed. It turns BankIdEvent callbacks into one-shot events: Success posts true to
 * successLiveData, Error posts its message to errorLiveData, and any other event is ignored.
 */
package com.valdadex.valdadex.screens.web

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.core.BankIdLauncher
import app.events.EventChannel
import app.payment.state.TrustlyWebViewState
import base.ReduxViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BankIdViewModel @Inject constructor(@ApplicationContext private val context: Context): ReduxViewModel<TrustlyWebViewState>(TrustlyWebViewState()) {

    val successLiveData = EventChannel<Boolean>()
    val errorLiveData = EventChannel<String>()

    init {
        launchSetState(viewModelScope) {
            copy(hasBankIdInstalled = BankIdLauncher.isBankIdInstalled(context))
        }
    }

    fun onEvent(event: BankIdEvent) {
        if (event == BankIdEvent.Success) {
            successLiveData.post(true)
        } else if (event is BankIdEvent.Error) {
            errorLiveData.post(event.value)
        }
    }
}
