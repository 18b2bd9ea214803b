/*
 * Shows the login flow as a Compose bottom sheet: the fragment supplies a header with a back
 * button, a scrollable body and an empty footer, all driven by LoginViewModel. The body collects
 * the view model's state and builds a Klarna sign-in helper when the state carries both Klarna
 * settings. It also collects the view model's one-off events and passes each to handleSideEffect
 * with the activity, the CallbackManager and that helper. User actions travel the other way as
 * LoginEvent values into viewModel.onEvent, and errors from the Klarna helper reach the fragment's
 * showError.
 */
package app.login.sheet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import app.login2.LoginScreenState
import app.login2.LoginViewModel
import com.facebook.CallbackManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import valdadex.components.compose.CountryDropDown
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.multipleEventsCutter
import app.core.KlarnaSignInHelper
import app.data.CountryRepositoryImpl
import app.extensions.findActivity
import app.extensions.findMainActivity
import app.login2.LoginEvent
import app.login2.handleSideEffect
import app.resources.R
import kotlinx.coroutines.launch
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.bottomSheetHeader

/**
 * Bundle keys under which newInstance stores its four arguments; each private constant is used
 * only there.
 */
private const val KEY_RESULT_ACTION = "resultAction"
private const val KEY_RESULT_IDENTIFIER = "resultIdentifier"
private const val KEY_RESULT_META = "resultMeta"
private const val KEY_RESULT_STATE = "resultState"

class LoginBottomSheet : BaseComposeBottomSheet<LoginScreenState>() {

    /**
     * One CallbackManager per sheet instance, handed to LoginDialogScreen and from there to
     * handleSideEffect for each side effect.
     */
    private val tracker = CallbackManager.Factory.create()
    /**
     * Fragment-scoped view model, resolved lazily on the first read of the viewModel property
     * below, which Header uses to send events.
     */
    private val viewModelLazy: Lazy<LoginViewModel> = viewModels<LoginViewModel>()

    @Composable
    override fun Header(state: LoginScreenState) {
        LoginDialogHeader(viewModel::onEvent)
    }

    @Composable
    override fun Body(state: LoginScreenState) {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current

        // Fails with IllegalStateException and this message when the composition has no
        // ViewModelStoreOwner, before hiltViewModel would need one.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // This instance drives the body: its state, its events and the Klarna helper's account
        // manager all come from it.
        val viewModel = hiltViewModel<LoginViewModel>(viewModelStoreOwner)

        // Messages from the Klarna helper's error callback arrive here as strings and are shown
        // through the sheet's showError.
        LoginDialogScreen(viewModel, tracker) {
            showError(message = it)
        }
    }

    /**
     * The sheet has no footer content.
     */
    @Composable
    override fun Footer(state: LoginScreenState) {
    }

    override val viewModel: LoginViewModel
        get() = viewModelLazy.value

    companion object {

        /**
         * newInstance constructor for creating fragment with arguments
         */
        fun newInstance(
            action: Int = 0,
            identifier: Int = 0,
            meta: String = "",
            state: Boolean = false
        ): LoginBottomSheet {
            // Omitted arguments default to 0, 0, an empty string and false, so every key is always
            // present in the bundle.
            val fragment = LoginBottomSheet()
            val args = Bundle().apply {
                putInt(KEY_RESULT_ACTION, action)
                putInt(KEY_RESULT_IDENTIFIER, identifier)
                putString(KEY_RESULT_META, meta)
                putBoolean(KEY_RESULT_STATE, state)
            }
            fragment.arguments = args
            return fragment
        }
    }

}

@Composable
private fun Content(
    state: LoginScreenState,
    onEvent: (LoginEvent) -> Unit,
) {
    // The lock supplied here is passed to LoginButtons as clickableLock, so the login buttons
    // share one click guard.
    multipleEventsCutter { clickLock ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                )
                .width(IntrinsicSize.Max)
                .testTag("login_bottom_sheet"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // While loading, the spinner replaces the whole body, so the country dropdown and
            // login buttons are not on screen and cannot be clicked.
            if (state.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    ProgressIndicator()
                }
            } else {
                RegularText(
                    text = stringResource(R.string.login_dialog_message),
                    color = MaterialTheme.appColors.textSecondary,
                )
                Spacer(modifier = Modifier.height(32.dp))
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    color = MaterialTheme.appColors.outline,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The dropdown only reports clicks as CountryDropDownClick; the name it shows is
                // looked up from the selected country's code on every recomposition.
                CountryDropDown(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    countryData = state.selectedCountry,
                    countryDisplayName = CountryRepositoryImpl.getCountryDisplayName(state.selectedCountry.countryCode),
                    textColor = MaterialTheme.appColors.outline,
                    onDropDownClick = { onEvent(LoginEvent.CountryDropDownClick) },
                )
                Spacer(modifier = Modifier.height(24.dp))
                // This sheet always hides the create-business-account option.
                LoginButtons(
                    state = state,
                    showCreateBusinessAccount = false,
                    clickableLock = clickLock,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@Composable
private fun LoginDialogHeader(onEvent: (LoginEvent) -> Unit) {
    // The back button does nothing here beyond sending CloseClick to the view model.
    bottomSheetHeader(
        title = stringResource(id = R.string.login_dialog_title),
        showBackButton = true,
        onBackClick = { onEvent(LoginEvent.CloseClick) },
    )
}

@Composable
private fun LoginDialogScreen(
    viewModel: LoginViewModel,
    fragment: CallbackManager,
    onError: (String) -> Unit,
) {
    // Collected with lifecycle awareness, so state updates recompose this screen only while the
    // lifecycle is at least STARTED.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value
    // Throws IllegalArgumentException when findActivity or findMainActivity yields null.
    val activity = LocalContext.current.findActivity()?.findMainActivity
        ?: throw IllegalArgumentException("Required value was null.")

    // Keyed on both Klarna values, so the helper is rebuilt when either changes and is null while
    // either is empty; for example, a client id with an empty environment gives null.
    val klarnaSignInHelper = remember(state.klarnaClientId, state.klarnaEnvironment) {
        if (state.klarnaClientId.isNotEmpty() && state.klarnaEnvironment.isNotEmpty()) {
            KlarnaSignInHelper(
                activity = activity,
                environment = state.klarnaEnvironment,
                clientId = state.klarnaClientId,
                accountManager = viewModel.accountManager,
                onError = { error -> onError((error as? Throwable)?.message ?: "") },
                signInSuccess = { data -> viewModel.onEvent(LoginEvent.KlarnaSignInEvent(data)) },
            )
        } else {
            null
        }
    }

    // Handle side effects
    LaunchedEffect(viewModel, klarnaSignInHelper) {
        // Keying the effect on the helper restarts collection whenever the helper is rebuilt, so
        // handleSideEffect always receives the current one; collection stops when the screen
        // leaves composition.
        launch {
            // Side effects are handled one at a time, in the order the flow emits them.
            viewModel.eventsFlow.collect { sideEffect ->
                handleSideEffect(
                    activity,
                    fragment,
                    sideEffect,
                    viewModel,
                    klarnaSignInHelper,
                )
            }
        }
    }

    // Delegate to stateless content
    Content(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
