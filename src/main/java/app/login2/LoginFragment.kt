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
import resources.R
import util.MainThreadExecutor
import f7.n_2

class LoginFragment : BankIdEvent() {
    private lateinit var callbackManager: n_2

    /**
     * Relies on onCreateView having set callbackManager; the lateinit property throws if it is
     * read before that.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.a(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new instance on every view creation, and that same instance is passed to LoginScreen
        // so forwarded results reach it.
        callbackManager = n_2.a_2.a()
        val container = FrameLayout(requireContext())
        val composeView = ComposeView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Composition is disposed with the view lifecycle, not the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    val viewModel: LoginViewModel = hiltViewModel()
                    LoginScreen(
                        viewModel = viewModel,
                        loginCallbackManager = callbackManager
                    )
                }
            }
        }
        container.addView(composeView)
        // Added after the ComposeView, so this frame stacks above it.
        container.addView(FrameLayout(requireContext()).apply {
            setId(R.id.login_container)
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        return container
    }

    override fun onResume() {
        super.onResume()
        if (getAccountManager().isLoggedIn()) {
            MainThreadExecutor.post {
                // Navigation is posted, so the fragment may be detached by the time it runs.
                if (isAdded()) {
                    getHomeActivity()?.navigateToPage(MainTab.PROFILE)
                }
            }
        }
    }
}
