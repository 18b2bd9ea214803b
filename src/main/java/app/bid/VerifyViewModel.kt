/*
 * Runs an account verification flow whose outcome is published through a LiveData of AuthResult.
 * requestAuthToken starts authentication, keeps the returned token, posts TOKEN_SUCCESS and hands
 * the token to an AuthStatusPoller. The poller reports back through onComplete, which whitelists
 * the item with that token, or through onError, which posts AUTH_FAILED. The poller must be
 * stopped in onCleared.
 */
package app.bid

import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AuthStatusPoller
import app.data.UserListingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import push.AccountManager

class VerifyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    mainScope: CoroutineScope,
    private val accountManager: AccountManager,
    private val userRepository: UserListingsRepository
) : ViewModel(), AuthStatusPoller.Callback {
    val itemId: Int = savedStateHandle["ITEM_ID"] ?: 0
    private val isWackoVerification: Boolean = savedStateHandle["IS_WACKO_VERIFICATION"] ?: false
    /**
     * The poller runs in mainScope rather than viewModelScope, so it is not cancelled
     * automatically.
     */
    private val tokenSync = AuthStatusPoller(mainScope, accountManager, this)
    private val statusLiveData = MutableLiveData<AuthResult>()
    var authToken: String? = null
    var mode = "CONFIRM"

    override fun onComplete() {
        verifyAccount()
    }

    override fun onError(message: String) {
        statusLiveData.postValue(AuthResult.AUTH_FAILED)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops polling that would otherwise outlive this ViewModel.
        tokenSync.stop()
    }

    private fun verifyAccount() {
        // The token is set by requestAuthToken before polling starts, so a missing token means
        // onComplete arrived out of order.
        val authToken = authToken ?: throw IllegalStateException("No authtoken present")
        viewModelScope.launch {
            accountManager.updateWhitelist(
                itemId, authToken, isWackoVerification
            ) { success, _ ->
                statusLiveData.postValue(if (success) AuthResult.AUTH_SUCCESS else AuthResult.AUTH_FAILED)
            }
        }
    }

    fun requestAuthToken() {
        viewModelScope.launch {
            val bankIdAuthResult = accountManager.startBankIdAuth()
            val isSuccessful = bankIdAuthResult.success
            val token = bankIdAuthResult.authToken
            if (isSuccessful) {
                // The token is stored before polling starts so that verifyAccount can read it.
                authToken = token
                statusLiveData.postValue(AuthResult.TOKEN_SUCCESS)
                tokenSync.start(token)
            } else {
                statusLiveData.postValue(AuthResult.AUTH_FAILED)
            }
        }
    }

    fun getStatusLiveData() = statusLiveData
}
