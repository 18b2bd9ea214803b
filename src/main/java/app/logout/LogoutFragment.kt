/*
 * Shows a logout confirmation screen whose confirm button asks the view model to log out and whose
 * cancel button calls its onStop. Each state emission sets the message text, the progress bar and
 * the confirm button's enabled flag. A toast appears whenever loading ends, and a dialog appears
 * on each logoutEvent. newInstance stores the all-sessions flag in the arguments under the view
 * model's key, where the view model reads it.
 */
package app.logout

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.ProgressButtonsBinding2

class LogoutFragment : BaseFragment<ProgressButtonsBinding2>() {
    private var _fromAllSessions: Boolean = false
    /**
     * Holds the previous isLoading value, so the toast fires only on a true-to-false change and
     * not on every emission.
     */
    private var wasLoading: Boolean = false
    override val fromAllSessions: Boolean
        get() = _fromAllSessions

    override val viewModel: LogoutViewModel by viewModels()

    override fun bindButtons() {
        val buttons = ProgressButtonsBinding2.inflate(inflater)

        buttons.confirmButton.setDebouncedClickAction {
            viewModel.logout()
        }

        buttons.cancelButton.setDebouncedClickAction {
            viewModel.onStop()
        }

        bindContent(buttons)
    }

    override fun observeState() {

        viewModel.liveData.observe(viewLifecycleOwner) { logoutState ->
            if (wasLoading && !logoutState.isLoading) {
                showToast(getString(if (logoutState.fromAllSessions) R.string.log_out_all_sessions_bubble else R.string.log_out_bubble))
            }
            // Updated after the check, so the next emission is compared against this one.
            wasLoading = logoutState.isLoading
            binding.messageText.setText(getString(if (logoutState.fromAllSessions) R.string.log_out_all_sessions_message else R.string.log_out_message))
            binding.progressBar.visibility = if (logoutState.isLoading) View.VISIBLE else View.GONE
            // Disabling confirm while loading blocks a second logout from starting during the
            // first.
            binding.confirmButton.isEnabled = !logoutState.isLoading
        }

        viewModel.logoutEvent.observe(viewLifecycleOwner) {
            showDialog(getString(R.string.dialog_sorry), getString(R.string.log_out_error))
        }
    }

    companion object {
        fun newInstance(fromAllSessions: Boolean) =
            LogoutFragment().apply {
                val args = bundleOf(
                    LogoutViewModel.ARG_FROM_ALL_SESSIONS to fromAllSessions
                )

                arguments = args
            }
    }
}
