/*
 * Shows the email login form as a bottom sheet, building its header and body from the view model's
 * screen state and passing the view model's side effects to the host activity. Once the view
 * exists it collects three streams bound to the view lifecycle: error events, shared
 * account-worker events and login side effects. When a login finishes, the sheet releases the
 * action blocker and re-enables the home tabs. On success it also records timing analytics and
 * writes a login result before sending a back-press event.
 */
package app.validation

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdadex.valdadex.screens.ValdadexActivity
import app.core2.WorkerBase
import app.core2.WorkerFailed
import app.extensions.adjustResizeForKeyboard
import app.extensions.findMainActivity
import app.login2.setLoginResult
import app.navigation.MainTab
import app.resources2.R
import com.valdadex.valdadex.screens.home.HomeActivity
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import push.AnalyticsTracker2
import push.AppConfig
import ui.bottomsheet.valdadexBottomSheetHeader

/**
 * Email login bottom sheet whose side effects are carried out on the host ValdadexActivity.
 */
class EmailLoginBottomSheet : HiltBaseFragment<EmailLoginScreenState>() {

    companion object {
        /**
         * Used as the result identifier when a non-zero action arrives with a zero or missing
         * identifier.
         */
        private const val DEFAULT_RESULT_ID = 0x101C
        fun newInstance(
            resultAction: Int? = null,
            resultIdentifier: Int? = null,
            resultMeta: String? = null,
            resultState: Boolean = false
        ): EmailLoginBottomSheet = EmailLoginBottomSheet().apply {
            // A null action or identifier is stored as 0, so 0 means "not supplied"; meta may be
            // stored as null.
            arguments = Bundle().apply {
                putInt("resultAction", resultAction ?: 0)
                putInt("resultIdentifier", resultIdentifier ?: 0)
                putString("resultMeta", resultMeta)
                putBoolean("resultState", resultState)
            }
        }
    }

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var accountEvents: MutableSharedFlow<WorkerBase>

    private val loginViewModel: LoginViewModel by viewModels()

    override val viewModel: LoginViewModel
        get() = loginViewModel

    @Composable
    override fun Header(state: EmailLoginScreenState) {
        valdadexBottomSheetHeader(
            showCloseButton = true,
            onCloseClick = { loginViewModel.onEvent(FormField.CloseClicked) }
        )
    }

    @Composable
    override fun Body(state: EmailLoginScreenState) {
        EmailLoginScreen(state = state, onEvent = loginViewModel::onEvent)
    }

    @Composable
    override fun Footer(state: EmailLoginScreenState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard resize adjustment is applied only when the device is not in landscape.
        if(resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE){
            adjustResizeForKeyboard()
        }

        loginViewModel.eventsOne.observe(viewLifecycleOwner) {
            this@EmailLoginBottomSheet.showError(it)
        }

        // Show an error when an account event reports a failure.
        accountEvents.onEach { worker ->
            if (worker == WorkerFailed) {
                showError(getString(R.ResourceIds2.account_error_title), getString(R.ResourceIds2.account_error_message))
            }
            // Clearing the replay cache after each emission stops a replayed failure from reaching
            // later collectors, such as the one started when the view is created again.
            accountEvents.resetReplayCache()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A side effect is dropped if the fragment has no activity or no main activity is found.
        loginViewModel.sharedEvents.onEach { sideEffect ->
            activity?.findMainActivity?.let { valdadexActivity ->
                valdadexActivity.handleSideEffect(sideEffect, loginViewModel::onEvent)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun ValdadexActivity.returnResult(
        returnData: EmailLoginScreenReturnData?,
        onEvent: (FormField) -> Unit
    ) {
        // Action 0 or no return data selects the default result. For example, with null return
        // data this writes action 15, identifier 44, meta "" and state false.
        if(returnData == null || returnData.resultAction == 0){
            setLoginResult(
                action = 15,
                identifier = returnData?.resultIdentifier ?: 44,
                meta = returnData?.resultMeta ?: "",
                state = returnData?.resultState ?: false
            )
            // Only a logged-in user on HomeActivity is moved to the profile tab.
            if(accountManager.isLoggedIn && this is HomeActivity){
                navigateToPage(MainTab.PROFILE)
            }
            onEvent(FormField.BackPressed)
        }else{
            // For example, action 3 with a null or 0 identifier is written with DEFAULT_RESULT_ID
            // instead.
            val resultIdentifier = returnData.resultIdentifier ?: 0
            setLoginResult(
                action = returnData.resultAction,
                identifier = if(resultIdentifier == 0) DEFAULT_RESULT_ID else resultIdentifier,
                meta = returnData.resultMeta ?: "",
                state = returnData.resultState ?: false
            )
            onEvent(FormField.BackPressed)
        }
    }

    private fun ValdadexActivity.onLoginFinished(
        success: Boolean,
        analyticTag: String,
        startingTime: Long,
        returnData: EmailLoginScreenReturnData?,
        onEvent: (FormField) -> Unit
    ) {
        // The blocker is released and the tabs are re-enabled even when the login failed, so the
        // UI is never left locked. Only a successful login records analytics and returns a result.
        ActionBlocker.release()
        if (this is HomeActivity) setTabsTouchEnabled(true)
        if (success) {
            // The duration is wall-clock milliseconds since the side effect's startingTime; for
            // example, a start of 1000 and a current time of 3500 give 2500.
            val loginDuration = System.currentTimeMillis() - startingTime
            AnalyticsTracker2.trackLogin(analyticTag, loginDuration)
            returnResult(returnData, onEvent)
        }
    }

    private fun ValdadexActivity.handleSideEffect(
        sideEffect: EmailLoginSideEffect,
        onEvent: (FormField) -> Unit
    ) {
        when (sideEffect) {
            is EmailLoginSideEffect.EmailLoginResultEffect -> {
                handleResultEffect(
                    success = sideEffect.success,
                    startingTime = sideEffect.startingTime,
                    returnData = sideEffect.returnData,
                    onEvent = onEvent
                )
            }
            EmailLoginSideEffect.OpenForgotPassword -> {
                openForgotPassword()
            }
        }
    }

    private fun ValdadexActivity.handleResultEffect(
        success: Boolean,
        startingTime: Long,
        returnData: EmailLoginScreenReturnData?,
        onEvent: (FormField) -> Unit
    ) {
        onLoginFinished(
            success = success,
            analyticTag = "Logged in with manually",
            startingTime = startingTime,
            returnData = returnData,
            onEvent = onEvent
        )
    }

    /**
     * Opens the forgot-credentials web page through the web activity's result-code starter,
     * passing the title resource as the code.
     */
    private fun ValdadexActivity.openForgotPassword() = ValdadexWebActivity.startForResultCode(
        activity = this,
        code = R.ResourceIds2.forgot_credentials_title,
        url = AppConfig.WebLink.FORGOT_CREDENTIALS.url
    )
}
