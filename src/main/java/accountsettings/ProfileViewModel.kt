/*
 * Edits account settings by running each repository call in its own viewModelScope coroutine and
 * folding the results into AccountSettingsState through copy() inside dispatch or updateState.
 * One-shot outcomes go out on five EventChannels for the screen, and successful writes also emit
 * ProfileFlowKind.Updated on the injected shared flow. The current user's company flag and alias
 * come from AccountManager on each load. loadAccount runs from init only when the SavedStateHandle
 * holds no keys, and it writes a key so that a restored handle skips the reload.
 */
package accountsettings

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.ProfileFlowKind
import app.data.AccountDetailField
import app.data.SettingsRepository
import app.events.EventChannel
import app.imagepicker.PickerEvent
import app.resources2.R
import app.text.TextResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ProfileViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: SettingsRepository,
    private val accountManager: AccountManager,
    private val resourceProvider: TextResources,
    private val profileEvents: MutableSharedFlow<ProfileFlowKind>
) : ScreenPresenter<AccountSettingsState>(AccountSettingsState()) {

    /**
     * Each channel carries events the screen should handle once, separate from the persistent
     * state: messages, finish, logout, alias errors and hero picker events.
     */
    val messageEvents = EventChannel<String>()
    val finishEvents = EventChannel<Unit>()
    val logoutEvents = EventChannel<Unit>()
    val aliasErrorEvents = EventChannel<String?>()
    val heroEvents = EventChannel<PickerEvent>()

    init {
        // Any key in the handle skips the load, whether it is the "initialized" flag below or a
        // key from elsewhere.
        if (savedStateHandle.keys().isEmpty()) {
            loadAccount()
            savedStateHandle["initialized"] = true
        }
    }

    override fun onCleared() {}

    /**
     * Both this and onDiscard go through discardChanges, which writes the settings most recently
     * emitted by observeLanguage.
     */
    fun onSave() {
        discardChanges()
    }

    fun onDiscard() {
        discardChanges()
    }

    fun onLogoutRequested() {
        // This flag is reset to false by clearErrors and by a successful validatePresentation.
        dispatch(viewModelScope) { it.copy(isEditingPresentation = true) }
    }

    fun onHeroEvent(heroEvent: PickerEvent) {
        // Forwards the picker event unchanged, so the screen reacts to it through heroEvents.
        heroEvents.post(heroEvent)
    }

    fun onPhotoSelected(selectedPhotoUri: Uri) {
        // Stores only the local Uri; imageUri is set back to null after a failed upload or a
        // successful removal.
        dispatch(viewModelScope) {
            it.copy(
                heroState =
                    it.heroState.copy(
                        imageUri = selectedPhotoUri
                    )
            )
        }
    }

    fun onAliasChanged(alias: String) {
        dispatch(viewModelScope) { it.copy(aliasInput = alias) }
    }

    fun clearErrors() {
        dispatch(viewModelScope) { it.copy(isEditingPresentation = false) }
    }

    fun updateAccountDetail(
        accountDetailType: AccountDetailField,
        value: String
    ): Job =
        viewModelScope.launch {
            // The result is not checked, so neither state nor events change here; the returned Job
            // lets a caller wait or cancel.
            accountRepository.setAccountDetail(
                accountDetailType,
                value
            )
        }

    fun observeAccount(): Job =
        viewModelScope.launch {
            // take(1) ends the collect after the first emission, so this is a one-time refresh
            // rather than a lasting subscription.
            accountRepository
                .observeLanguage()
                .take(1)
                .collect { settings ->
                    val isCompany = isCompanyUser()
                    // The user is looked up before updateState, so the reducer only copies values.
                    val alias = getAliasOrEmpty()
                    updateState {
                        it.copy(
                            accountDetails = settings,
                            isCompany = isCompany,
                            alias = alias,
                            heroState = it.heroState.copy(imageUrl = settings.heroImage)
                        )
                    }
                }
        }

    fun saveAlias(alias: String): Job =
        viewModelScope.launch {
            val result =
                accountRepository.setLanguage(
                    alias
                )
            // A non-empty result is treated as the error text and stops here, so the state and the
            // follow-up events run only on an empty result.
            if (result.isNotEmpty()) {
                aliasErrorEvents.post(result)
                return@launch
            }
            updateState { it.copy(alias = alias) }
            finishEvents.post(Unit)
            // emit can suspend depending on the flow's buffer, so the logout event and the user
            // refresh wait for it.
            profileEvents.emit(ProfileFlowKind.Updated)
            logoutEvents.post(Unit)
            accountManager.refreshCurrentUser()
        }

    fun validatePresentation(presentation: String): Job =
        viewModelScope.launch {
            // A false result keeps the editing flag set and posts a message instead of finishing.
            if (accountRepository.setCountry(presentation)) {
                finishEvents.post(Unit)
                profileEvents.emit(ProfileFlowKind.Updated)
                updateState { it.copy(isEditingPresentation = false) }
            } else {
                messageEvents.post("")
            }
        }

    fun uploadHeroImage(bitmap: Bitmap): Job =
        viewModelScope.launch {
            // The loader is turned on before the upload and turned off in both branches.
            updateState { it.copy(heroState = it.heroState.copy(isLoading = true)) }
            when {
                accountRepository.uploadProfileImage(bitmap) -> {
                    updateState { it.copy(heroState = it.heroState.copy(isLoading = false)) }
                }

                else -> {
                    // On failure the picked local Uri is dropped while imageUrl keeps the previous
                    // remote image.
                    updateState { it.copy(heroState = it.heroState.copy(imageUri = null, isLoading = false)) }
                    messageEvents.post(resourceProvider.getString(R.string.rq))
                }
            }
        }

    fun removeHeroImage(): Job =
        viewModelScope.launch {
            // show spinner while removing
            updateState { it.copy(heroState = it.heroState.copy(isLoading = true)) }

            // only visually remove on success
            when {
                // Both imageUrl and imageUri are cleared only when this call returns true.
                accountRepository.fetchSettings() -> {
                    updateState {
                        it.copy(
                            heroState =
                                it.heroState.copy(
                                    imageUrl = "",
                                    imageUri = null,
                                    isLoading = false
                                )
                        )
                    }
                }

                else -> {
                    // failed –> hide loader and show an error
                    updateState { it.copy(heroState = it.heroState.copy(isLoading = false)) }
                    messageEvents.post(resourceProvider.getString(R.string.pq))
                }
            }
        }

    private fun loadAccount(): Job =
        viewModelScope.launch {
            // A null result leaves the state untouched and posts no event.
            val settings = accountRepository.deleteProfileImage()

            // Apply result → update ViewState
            settings?.let {
                val isCompany = isCompanyUser()
                val alias = getAliasOrEmpty()
                updateState { loaded ->
                    loaded.copy(
                        accountDetails = it,
                        isCompany = isCompany,
                        alias = alias,
                        heroState = loaded.heroState.copy(imageUrl = it.heroImage)
                    )
                }
            }
        }

    private fun discardChanges(): Job =
        viewModelScope.launch {
            // persist whatever we have without cancelling the coroutine
            withContext(NonCancellable) {
                // Without loaded account details there is nothing to write, so no repository call
                // is made.
                if (!state.hasAccountDetails) return@withContext

                // first() suspends until observeLanguage emits and then uses that single value.
                val currentSettings = accountRepository.observeLanguage().first()
                val errorMessage = accountRepository.updateSettingSection(currentSettings)

                // An empty string counts as success; any other text is shown as the error.
                if (errorMessage.isEmpty()) {
                    finishEvents.post(Unit)
                    profileEvents.emit(ProfileFlowKind.Updated)
                } else {
                    messageEvents.post(errorMessage)
                }
                // Runs after both branches, and its result is ignored here.
                accountRepository.deleteProfileImage()
            }
        }

    private fun isCompanyUser(): Boolean {
        val user = accountManager.getCurrentUser()
        // With no current user the account is treated as a non-company account.
        return when {
            user != null -> user.isCompany
            else -> false
        }
    }

    private fun getAliasOrEmpty(): String {
        val user = accountManager.getCurrentUser()
        return when {
            user != null -> user.alias ?: ""
            else -> ""
        }
    }
}
