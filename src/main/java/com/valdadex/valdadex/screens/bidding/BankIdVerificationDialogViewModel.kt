/*
 * Runs a BankID check and then whitelists the user for the auction item itemId, reporting each
 * step through statusLiveData. startBankId asks AccountManager for a token, keeps it in authToken
 * and starts BankIDController with it. The controller then calls onBankIDSuccess, which whitelists
 * using the stored token, or onBankIDError. The controller is stopped when the ViewModel is
 * cleared.
 */
package com.valdadex.valdadex.screens.bidding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.util.BankIDController

const val BUTTON_STATE_CONFIRM = "CONFIRM"
const val BUTTON_STATE_OPEN = "OPEN"

class BankIdVerificationDialogViewModel(val itemId: Int) : ViewModel(), BankIDController.BankIDListener {

    private val bankIDController = BankIDController(this)

    var authToken: String? = null

    val statusLiveData = MutableLiveData<BankIdStatus>()

    var buttonState: String = BUTTON_STATE_CONFIRM

    override fun onBankIDSuccess() = whitelistUser()

    override fun onBankIDError(message: String?) {
        statusLiveData.value = BankIdStatus.AUTH_FAILED
    }

    fun startBankId() {
        AccountManager.getInstance().startBankID { status, _, _, token ->
            if (status) {
                authToken = token
                statusLiveData.value = BankIdStatus.TOKEN_SUCCESS
                // The token is stored before the controller starts so that whitelistUser can read
                // it when onBankIDSuccess fires.
                bankIDController.start(token)
            } else {
                statusLiveData.value = BankIdStatus.AUTH_FAILED
            }
        }
    }

    private fun whitelistUser() {
        // This needs startBankId to have stored a token first; if none is present it throws
        // instead of whitelisting.
        val tempToken = authToken ?: throw IllegalStateException("No authtoken present")
        AccountManager.getInstance().whitelistForAuction(
            itemId, tempToken
        ) { whitelistStatus, _ ->
            statusLiveData.value = if (whitelistStatus) {
                BankIdStatus.AUTH_SUCCESS
            } else {
                BankIdStatus.AUTH_FAILED
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        bankIDController.stop()
    }
}
