/*
 * Runs a save flow for a screen whose state is DortaRexState. A SaveClicked event reads the
 * current user once, requests reviews for the user's shipping providers plus Instabox on the IO
 * dispatcher, and reports the result as one-off OnboardingAction values. These actions reach the
 * UI only through observeEffects. isSaving stays true for the whole attempt and is cleared on both
 * outcomes.
 */
package dortarex

import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.data.ReviewRepository
import app.data.UserListingsRepository
import app.prefs.DataStorePrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class DortaRexViewModel @Inject constructor(
    private val userDataDataSource: ReviewRepository,
    private val userDataSource: UserListingsRepository,
    private val localDataStore: DataStorePrefs,
    private val dispatcherProvider: DispatcherProvider,
) : ScreenPresenter<DortaRexState>(DortaRexState()) {
    /**
     * Carries one-off actions, kept apart from DortaRexState.
     */
    private val effects = EventBus()

    private fun startSyncLoop() {
        viewModelScope.launch {
            updateState { copy(isSaving = true) }

            // Only the first emission is used, and an empty flow also yields null, which takes the
            // error path.
            val profile = userDataSource.observeCurrentUser().firstOrNull()

            if (profile == null) {
                emitAction(OnboardingAction.ShowError)
                updateState { copy(isSaving = false) }
                return@launch
            }

            // Instabox is always added to the user's selected providers
            val supportedShippingMethods =
                (profile.selectedShippingProviders.map { it.settingId } + "Instabox").distinct()

            // distinct keeps Instabox once, so [A, Instabox] stays [A, Instabox]. Only the
            // Result's success flag decides the branch.
            if (!withContext(dispatcherProvider.io) {
                    userDataDataSource.loadReviews(supportedShippingMethods).isSuccess
                }) {
                emitAction(OnboardingAction.ShowError)
            } else {

                // Sent in a child coroutine, so storing the flag and the delay start without
                // waiting for the send.
                viewModelScope.launch {
                    emitAction(OnboardingAction.ShowSuccess)
                }

                localDataStore.setBoolean("instabox_is_onboarded_key", true)

                // Keeps the screen open for one second, with isSaving still true, before
                // navigating back.
                delay(1000.milliseconds)

                mainStore.navigateBack()
            }

            // Reached on both the error and success branches; on success it runs after
            // navigateBack.
            updateState { copy(isSaving = false) }
        }
    }

    fun observeEffects(): Flow<Any?> = effects.events

    fun handleEvent(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.CancelClicked -> mainStore.dismiss()
            is OnboardingEvent.SaveClicked -> {
                // Each click launches a new coroutine in viewModelScope.
                startSyncLoop()
            }
        }
    }

    suspend fun emitAction(action: OnboardingAction) {
        effects.sendEvent(action)
    }
}
