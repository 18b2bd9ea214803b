/*
 * Hosts the Compose login screen inside a fragment. The view is a FrameLayout holding the
 * ComposeView, with a second, full-size FrameLayout on top that serves as sub_fragment_container.
 * onCreateView creates a Facebook CallbackManager, passes it to LoginScreen, and onActivityResult
 * forwards results to it. When the fragment resumes and the account is already logged in, it posts
 * a switch to the profile tab.
 */
package app.login2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import valdadex.components.compose.AppTheme
import app.navigation.MainTab
import app.mainthread.MainThread
import com.facebook.CallbackManager
import com.valdadex.valdadex.managers.AccountManager
import javax.inject.Inject
import resources.R

class LoginFragment : ConnectBottomSheetBase() {
    @Inject
    lateinit var accountManager: AccountManager

    /**
     * This is a lateinit field set only in onCreateView. Any onActivityResult that arrives before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var callbackManager: CallbackManager

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding here lets the manager handed to LoginScreen receive the results of the
        // Facebook login flow.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new manager is made each time the view is created, so a recreated view gets its own
        // manager, and LoginScreen receives that one.
        callbackManager = CallbackManager.Factory.create()
        val container = FrameLayout(requireContext())
        val composeView = ComposeView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The composition is torn down with the view lifecycle, not the fragment's, matching
            // how long the view itself lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    val viewModel: LoginViewModel = hiltViewModel()
                    LoginScreen(
                        viewModel = viewModel,
                        facebookCallbackManager = callbackManager
                    )
                }
            }
        }
        container.addView(composeView)
        // This frame is added after the ComposeView, so it draws above it. Anything placed in
        // sub_fragment_container covers the login screen.
        container.addView(FrameLayout(requireContext()).apply {
            setId(R.id.sub_fragment_container)
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        return container
    }

    override fun onResume() {
        super.onResume()
        if (accountManager.isLoggedIn()) {
            // Navigation is deferred to a later main-thread message rather than run inside
            // onResume. The isAdded check skips it if the fragment was detached before the message
            // ran.
            MainThread.post {
                if (isAdded()) {
                    getHomeActivity()?.navigateToPage(MainTab.PROFILE)
                }
            }
        }
    }
}
