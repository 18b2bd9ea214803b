/*
 * Holds the state for account verification and related startup loading, and publishes results
 * through LiveData, event channels and shared flows passed in from outside. Registered as a
 * lifecycle observer, it loads the remote config on each start and falls back to a content fetch
 * when that fails. requestVerification sends a code request and routes the outcome to the
 * verification items event, the user-deleted flow or the failure flow. Shared flows are written
 * with tryEmit, which never suspends.
 */
package app.account

import app.events.EventChannel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core2.SyiEventType
import app.core2.UserDeletedEvent2
import app.core2.VerificationFail
import app.data.ConfigRepository
import app.data.ContentfulRepository
import app.data.UserListingsRepository
import app.data.VerificationApi
import app.resources2.R
import app.syi.edit.TriggerVerification
import app.text.TextResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Locale

class VerificationViewModel(
    private val valdadexRepository: ConfigRepository,
    private val contentfulRepository: ContentfulRepository,
    private val verificationRepository: VerificationApi,
    private val verificationResultEvents: MutableSharedFlow<VerificationFail>,
    private val accountEvents: MutableSharedFlow<UserDeletedEvent2>,
    private val syiEvents: MutableSharedFlow<SyiEventType>,
    private val userRepository: UserListingsRepository,
    private val resourceProvider: TextResources,
) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Both result holders receive only success states, because error and other results are dropped
     * by the loaders.
     */
    private val contentResult = MutableLiveData<ResultState<*>>()
    private val valdadexResult = MutableLiveData<ResultState<*>>()
    private val itemsEvent = EventChannel<TriggerVerification>()
    private val errorMessage = EventChannel<String>()

    fun getItemsEvent() = itemsEvent
    fun getErrorMessage() = errorMessage

    fun getValdadexResult() = valdadexResult
    fun getContentResult() = contentResult

    private fun emitError() {
        // The result of tryEmit is ignored, so a failure event can be lost when the flow cannot
        // take it.
        verificationResultEvents.tryEmit(VerificationFail())
    }

    /**
     * Returns whether the flow accepted the listing-count event.
     */
    fun emitSyiEvent(): Boolean {
        return syiEvents.tryEmit(SyiEventType.ListingCount)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every start of the observed owner, so the config is fetched again each time it
        // becomes visible.
        loadValdadexStatus()
    }

    fun requestVerification(purpose: String, accountType: String?): Job {
        return viewModelScope.launch {
            when (val result = verificationRepository.requestCode(purpose, accountType)) {
                is ResultState.SuccessState ->
                    handleSuccess(result, purpose, accountType)

                is ResultState.ErrorState -> {
                    // A deleted account gets its own event, while every other error code and
                    // non-success state becomes a generic failure.
                    if (result.getErrorCode() == "UserIsDeleted") {
                        accountEvents.tryEmit(UserDeletedEvent2)
                    } else {
                        emitError()
                    }
                }

                else ->
                    emitError()
            }
        }
    }

    private fun handleSuccess(
        result: ResultState.SuccessState<*>,
        receiver: String,
        accountType: String?,
    ) {
        // The cast is unchecked, so a list that is null counts as failure and the requested
        // purpose is passed on as the receiver.
        val data = result.getData() as List<String>?
        if (data == null) {
            emitError()
        } else {
            itemsEvent.value =
                TriggerVerification(
                    items = data,
                    receiver = receiver,
                    accountType = accountType,
                )
        }
    }

    fun loadFashionCategories() {
        viewModelScope.launch {
            // Lowercasing with the root locale keeps the key the same on every device language.
            when (val result = userRepository.loadListingByUrl("FASHION".lowercase(Locale.ROOT))) {
                is ResultState.ErrorState -> {
                    // Falls back to the localized loading error when the server sends no message,
                    // and a success result is not used here.
                    val errorMessage = result.getErrorMessage() ?: resourceProvider.getString(
                        R.string.Content_Loading_Error)
                    this@VerificationViewModel.errorMessage.postValue(
                        errorMessage)
                }
                else -> Unit
            }
        }
    }

    fun loadValdadexStatus() {
        // Runs on the IO dispatcher, which is why the results are posted rather than set directly.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                valdadexRepository.fetchConfig2()) {
                is ResultState.ErrorState -> loadContentStatus()
                is ResultState.SuccessState -> {
                    valdadexResult.postValue(result)
                }
                else -> Unit
            }
        }
    }

    /**
     * Used only as the fallback when the config fetch fails, and its own errors are not reported.
     */
    private fun loadContentStatus() {
        viewModelScope.launch {
            when (val result =
                contentfulRepository.fetchContentful()) {
                is ResultState.SuccessState -> {
                    contentResult.postValue(result)
                }
                else -> Unit
            }
        }
    }

}
