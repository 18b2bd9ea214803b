/*
 * Shows a cancelable bottom sheet for connecting a social sign-in session to an account, rendering
 * its header and body from a ConnectSocialState and leaving the footer empty. User actions go to
 * LoginViewModel.handleEvent, and one-off effects collected from viewModel.events open the
 * forgot-password web page, open a registration sheet, or close this sheet and return home.
 * Returning home waits 600 ms on the injected main scope and happens only if AccountManager
 * reports a logged-in user and the activity is a HomeActivity. Sheets are built through
 * newInstance, which stores the session in the arguments under "arg_connect_social".
 */
package app.login.viewmodel

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import com.valdadex.valdadex.screens.ValdadexActivity
import app.extensions.adjustResizeForKeyboard
import app.extensions.findActivity
import app.extensions.findMainActivity
import app.navigation.MainTab
import app.resources2.R
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import push.AccountManager
import push.AppConfig
import registration.RegistrationBottomSheet
import valdadex.components.compose.SingleEventEffect
import valdadex.components.compose.appColors
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.valdadexBottomSheetHeader

class ConnectSocialBottomSheet : BaseComposeBottomSheet<ConnectSocialState>() {

    init {
        isCancelable = true
    }

    override val viewModel: LoginViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Any orientation other than landscape, including an undefined one, counts as portrait,
        // and only then is the keyboard resize applied.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        if (isPortrait) {
            adjustResizeForKeyboard()
        }
    }

    @Composable
    override fun renderHeader(state: ConnectSocialState) {
        // This is null when the state has no session, and each value below then falls back: no
        // icon, an empty title and Color.Unspecified as the tint.
        val authProvider = state.connectSocialSession?.socialType
        val iconRes =
            when (authProvider) {
                LoginCredentials.AuthProvider.FACEBOOK -> R.DrawableRefs.facebookIcon
                LoginCredentials.AuthProvider.GOOGLE -> R.DrawableRefs.googleIcon
                LoginCredentials.AuthProvider.APPLE -> R.DrawableRefs.appleIcon
                LoginCredentials.AuthProvider.KLARNA -> R.DrawableRefs.klarnaIcon
                null -> null
            }

        val title =
            authProvider?.nameResource?.let {
                stringResource(it)
            }

        // Only Klarna and Apple get a tint, so the Facebook and Google icons keep
        // Color.Unspecified.
        val barResColor =
            when (authProvider) {
                LoginCredentials.AuthProvider.KLARNA -> colorResource(R.ResourceIdsMain.klarnaColor)
                LoginCredentials.AuthProvider.APPLE -> MaterialTheme.appColors.iconTint
                else -> null
            }
        // The back button shows only while the existing-account form is visible and isSuccess is
        // not true, so a null isSuccess still shows it.
        valdadexBottomSheetHeader(
            iconRes = iconRes,
            title = title ?: "",
            iconTint = barResColor ?: Color.Unspecified,
            showBackButton =
                state.connectExistingAccountFormIsVisible &&
                    state.isSuccess != true,
            showCloseButton = true,
            onBackClick = { viewModel.handleEvent(LoginEvent.BackClick) },
            onCloseClick = { viewModel.handleEvent(LoginEvent.CloseSheet) },
        )
    }

    @Composable
    override fun renderBody(state: ConnectSocialState) {
        val context = LocalContext.current
        // This throws if the context does not resolve to the main activity, because every effect
        // handler below needs that activity.
        val activity = requireNotNull(context.findActivity()?.findMainActivity)
        // The when covers all four ConnectSocialEffect variants, so a new variant must be handled
        // here.
        SingleEventEffect(viewModel.events) { event ->
            when (event) {
                ConnectSocialEffect.ForgotPasswordEffect -> {
                    openForgotPasswordWeb(activity)
                }

                is ConnectSocialEffect.NewAccountNativeEffect -> {
                    showNewAccountSheet(event.countryCode, activity, event.connectSocialSession)
                }

                ConnectSocialEffect.FinishRegistrationEffect -> {
                    navigateHomeAfterDelay(activity)
                }

                is ConnectSocialEffect.FinishConnectSocialEffect -> {
                    showSocialConnectedMessage(activity, event.socialTypeName)
                }
            }
        }

        connectSocialBody(
            state = state,
            onEvent = viewModel::handleEvent,
        )
    }

    /**
     * This sheet has no footer.
     */
    @Composable
    override fun renderFooter(state: ConnectSocialState) = Unit

    private fun showSocialConnectedMessage(
        activity: ValdadexActivity,
        socialTypeName: String,
    ) {
        // The message is formatted with the provider name and shown on the activity rather than on
        // this sheet, which closes right after.
        showSuccess(
            message = activity.getString(R.ResourceIds2.socialConnectedMessage, socialTypeName),
            showOnActivity = true,
        )

        navigateHomeAfterDelay(activity)
    }

    private fun navigateHomeAfterDelay(activity: ValdadexActivity) {
        // Closing is requested first, and the delayed check runs in mainScope rather than a scope
        // owned by this sheet, so it still runs after the sheet is dismissed.
        viewModel.handleEvent(LoginEvent.CloseSheet)
        mainScope.launch {
            delay(600L)
            // When the user is not logged in, or the activity is not a HomeActivity, the only
            // effect is the sheet closing.
            if (accountManager.isLoggedIn()) {
                (activity as? HomeActivity)?.navigateToPage(MainTab.HOME)
            }
        }
    }

    /**
     * This and mainScope must be injected before any effect handler runs, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var mainScope: CoroutineScope

    private fun showNewAccountSheet(
        countryCode: String,
        activity: ValdadexActivity,
        connectSocialSession: LoginCredentials?,
    ) {
        val sheet = RegistrationBottomSheet.newInstance(countryCode, connectSocialSession)
        // The new sheet goes on the activity's fragment manager without a tag, so it does not
        // depend on this sheet staying open.
        sheet.show(activity.supportFragmentManager, null)
    }

    /**
     * The forgot-password title resource id doubles as the result code passed to the web activity.
     */
    private fun openForgotPasswordWeb(activity: ValdadexActivity) =
        ValdadexWebActivity.startForResultCode(
            activity = activity,
            code = R.ResourceIds2.forgotPasswordTitle,
            url = AppConfig.WebLink.FORGOT_CREDENTIALS.url,
        )

    companion object {
        fun newInstance(connectSocialSession: LoginCredentials): ConnectSocialBottomSheet {
            val sheet = ConnectSocialBottomSheet()
            val args = Bundle()
            // This key has to match the one used when the session is read back from the arguments.
            args.putParcelable("arg_connect_social", connectSocialSession)
            sheet.arguments = args
            return sheet
        }
    }
}
