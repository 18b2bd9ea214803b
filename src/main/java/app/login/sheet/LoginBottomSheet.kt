package app.login.sheet

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.login2.LoginScreenState
import app.login2.LoginViewModel
import app.remotedata.component.createViewModelFactory

/**
 * These keys name the Bundle entries written by newInstance. Renaming one changes where each value
 * is stored.
 */
private const val KEY_RESULT_ACTION = "resultAction"
private const val KEY_RESULT_IDENTIFIER = "resultIdentifier"
private const val KEY_RESULT_META = "resultMeta"
private const val KEY_RESULT_STATE = "resultState"

class LoginBottomSheet : BaseComposeBottomSheet<LoginScreenState>() {

    private val tracker = AnalyticsTracker.getInstance()
    private val viewModelLazy: Lazy<LoginViewModel> = viewModels<LoginViewModel>()

    @Composable
    override fun Header(state: LoginScreenState) {
        // The header uses the fragment-scoped model from viewModelLazy. It matches the body's
        // model only if the composition's owner is this fragment.
        LoginDialogHeader(getViewModel()::onEvent)
    }

    @Composable
    override fun Body(state: LoginScreenState) {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current

        // checkNotNull throws IllegalStateException with this message when no owner is provided.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // The factory is built for the same owner, so the model is created and kept in that
        // owner's store.
        val viewModel =
            viewModel<LoginViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = createViewModelFactory(viewModelStoreOwner)
            )

        // Every action the screen emits goes to handleAction.
        LoginDialogScreen(viewModel, tracker) {
            handleAction(it)
        }
    }

    @Composable
    override fun Footer(state: LoginScreenState) {
    }

    override fun getViewModel(): LoginViewModel {
        return viewModelLazy.value
    }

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
            // Unset arguments are stored as 0, 0, "" and false, never left out.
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
