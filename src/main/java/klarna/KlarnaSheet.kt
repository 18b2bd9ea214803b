/*
 * Signs the member in with Klarna from a bottom sheet. The Compose view shows a header, an error
 * line while `error` is set, and a sign-in button. Each tap on the button reads the stored config
 * once to get the Klarna settings and starts a KlarnaSignInHelper in the view's lifecycle scope.
 * The helper's callbacks write back into the sheet: an error goes to `error`, which recomposes the
 * view, and a success dismisses the sheet.
 */
package klarna

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.core.KlarnaSignInHelper
import app.data.ListingFlowRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.config.Config
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import push.AccountManager
import valdadex.components.compose.AppTheme
import valdadex.components.compose.HeaderText
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexPrimaryButtonWithText

/**
 * The Klarna sheet: signs the member in with Klarna through [KlarnaSignInHelper], with the client id
 * and environment of the app's config. A failed sign-in shows the SDK's message in the sheet; a
 * signed-in member closes it.
 */
class KlarnaSheet : BottomSheetDialogFragment() {

    /** What the sheet needs from the application: the account and the stored config. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface KlarnaEntryPoint {
        /**
         * Both are resolved from the application's singleton component each time signIn runs.
         */
        fun accountManager(): AccountManager
        fun listingFlowRepository(): ListingFlowRepository
    }

    /**
     * Compose state, so a write from the helper's onError callback recomposes the column and shows
     * the message above the button. No step here sets it back to null, so a shown message stays on
     * later taps.
     */
    private var error by mutableStateOf<String?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        HeaderText(text = stringResource(R.string.social_klarna))
                        // The error line is composed only while error is non-null.
                        error?.let { RegularText(text = it) }
                        // The function reference runs signIn on every tap, so each tap starts a
                        // new coroutine and a new helper.
                        ValdadexPrimaryButtonWithText(
                            text = stringResource(R.string.loginWithKlarna),
                            onClick = ::signIn,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }

    private fun signIn() {
        val entryPoint = EntryPointAccessors.fromApplication(requireContext(), KlarnaEntryPoint::class.java)
        // The coroutine belongs to the view's lifecycle, so it is cancelled when the sheet's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() waits for one emission and then stops collecting. If the data is not a
            // Config, the safe cast gives null and integrations stays null.
            val integrations = (entryPoint.listingFlowRepository().observeListingFlow().first().data as? Config)?.integrations
            // With null integrations, orEmpty turns the environment and the client id into empty
            // strings. An error that is not a Throwable, or that has no message, shows the generic
            // error text instead.
            KlarnaSignInHelper(
                activity = requireActivity(),
                environment = integrations?.klarnaClientEnvironment.orEmpty(),
                clientId = integrations?.klarnaClientID.orEmpty(),
                accountManager = entryPoint.accountManager(),
                onError = { error = (it as? Throwable)?.message ?: getString(R.string.generic_error) },
                signInSuccess = { dismiss() },
            ).signIn(requireContext())
        }
    }

    companion object {
        /**
         * The tag under which callers show the sheet.
         */
        const val TAG = "KlarnaSheet"

        /**
         * The sheet takes no arguments.
         */
        fun newInstance() = KlarnaSheet()
    }
}
