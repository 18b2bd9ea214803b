package dortarex

import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.data.ReviewRepository
import app.data.UserListingsRepository
import app.prefs.SettingsStore
import base.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import ui.bottomsheet.ScreenPresenter

class DortaRexViewModel(
    private val userDataDataSource: ReviewRepository,
    private val userDataSource: UserListingsRepository,
    private val localDataStore: SettingsStore,
    private val dispatcherProvider: DispatcherProvider,
) : ScreenPresenter<DortaRexState>(DortaRexState()) {
    private val effects = EventBus()

    private fun startSyncLoop() {
        viewModelScope.launch {
            updateState { copy(isLoading = true) }

            // Only the first emission is used; an empty flow or null user ends in an error.
            val profile = userDataSource.observeUser().firstOrNull()

            if (profile == null) {
                emitAction(OnboardingAction.ShowError)
                updateState { copy(isLoading = false) }
                return@launch
            }

            // Instabox is always added to the user's selected providers
            val supportedShippingMethods =
                (profile.selectedShippingProviders.map { it.settingId } + "Instabox").distinct()

            // A failed load only reports an error and leaves the screen open, so Save can retry.
            if (!withContext(dispatcherProvider.io) {
                    userDataDataSource.loadReviews(supportedShippingMethods).isSuccess
                }) {
                emitAction(OnboardingAction.ShowError)
            } else {

                // Launched separately so a suspending emit cannot hold up saving the flag, the
                // pause and navigation.
                viewModelScope.launch {
                    emitAction(OnboardingAction.ShowSuccess)
                }

                localDataStore.setBoolean("instabox_is_onboarded_key", true)

                // Keeps the screen up for one second so the success message can show before
                // leaving.
                delay(1000.milliseconds)

                mainStore.goBack()
            }

            updateState { copy(isLoading = false) }
        }
    }

    override fun observeEffects(): Flow<Any> = effects.events

    fun handleEvent(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.CancelClicked -> dismiss()
            is OnboardingEvent.SaveClicked -> {
                // Each click starts a separate run.
                startSyncLoop()
            }
        }
    }

    override suspend fun emitAction(action: OnboardingAction) {
        effects.sendEvent(action)
    }
}
