/*
 * Builds the state once, at construction. The title comes from a fixed string resource. The text
 * comes from the resource id stored under "extraTextResId", or is an empty string when no id is
 * stored. Afterwards, close clicks call onStop and open-settings clicks call the permission
 * requester.
 */
package dortanix

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import com.valdadex.valdadex.R
import app.text.TextResources
import push.PermissionRequester
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class PermissionRequiredViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: TextResources,
    private val permissionManager: PermissionRequester
) : ScreenPresenter<PermissionRequiredState>(
    PermissionRequiredState(
        title = resourceProvider.getString(R.string.permission_required_title),
        text = savedStateHandle.get<Int>("extraTextResId")?.let { extraTextResId ->
            resourceProvider.getString(extraTextResId)
        } ?: "",
    )
) {
    fun handleEvent(event: PermissionRequiredEvent) {
        when (event) {
            PermissionRequiredEvent.CloseClick -> onStop()
            PermissionRequiredEvent.OpenSettings -> permissionManager.openSettings()
        }
    }

    override fun onCleared() = Unit
}
