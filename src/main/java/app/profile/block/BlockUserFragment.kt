package app.profile.block

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import app.extensions.setDebouncedClickAction
import app.prefs2.PrefStore
import app.resources2.R
import app.ui.binding.ConstraintProgressBinding
import ui.dropdown.NotificationDropdown

/**
 * Dialog that blocks or unblocks a user, sending button taps to BlockedMemberViewModel and drawing
 * its BlockUserState and one-off events into ConstraintProgressBinding.
 */
class BlockUserFragment : BaseViewModelDialogFragment<ConstraintProgressBinding>() {

    override val viewModel by viewModels<BlockedMemberViewModel> { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }


    companion object {

        fun newInstance(userId: Int, username: String?, shouldFinish: Boolean = true): BlockUserFragment {
            // shouldFinish goes to PrefStore, not to the arguments bundle, so it survives as a
            // global value keyed by this string.
            PrefStore.putBoolean("restarted_activity_on_seller_block_should_finish", shouldFinish)
            return BlockUserFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg-user-id", userId)
                    putString("arg-username", username)
                }
            }
        }

    }

    /**
     * Not cancelable, so the dialog closes only through the second button or a dismissEvent.
     */
    override fun isCancelable(): Boolean = false

    override fun bindViews() {
        ConstraintProgressBinding.inflate(layoutInflater).run {
            secondButton.setDebouncedClickAction {
                dismissDialog()
            }
            firstButton.setDebouncedClickAction {
                viewModel.toggleBlock()
            }
            // Starts disabled until the first blockButtonState emission enables it with a BLOCK or
            // UNBLOCK value.
            firstButton.isEnabled = false
            // The observers below write to binding, so it has to be assigned before any of them
            // fire.
            binding = this
        }
    }

    override fun observeViewModel() {
        viewModel.run {
            dismissEvent.observe(viewLifecycleOwner) {
                dismissDialog()
            }
            messageEvent.observe(viewLifecycleOwner) { errorMessage ->
                showErrorMessage(errorMessage)
            }
            confirmEvent.observe(viewLifecycleOwner) {
                NotificationDropdown.instance().showText(getString(R.string.increase_price_block_seller_dialog_block_success_message), requireActivity())
            }
            selectLiveData(BlockUserState::username).observe(viewLifecycleOwner) {
                binding.secondText.text = it
            }
            selectLiveData(BlockUserState::isLoading).observe(viewLifecycleOwner) { isLoading ->
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            // A LOADING state keeps the button disabled, which stops repeat toggles while a
            // request or fetch is running.
            selectLiveData(BlockUserState::blockButtonState).observe(viewLifecycleOwner) { state ->
                binding.firstButton.isEnabled = state != BlockButtonState.LOADING
                // For example, isBlocked true and not loading gives UNBLOCK, so the unblock label
                // shows, while LOADING clears the text.
                binding.firstButton.text = when (state) {
                    BlockButtonState.BLOCK -> getString(R.string.increase_price_block_seller_dialog_block_button)
                    BlockButtonState.UNBLOCK -> getString(R.string.increase_price_block_seller_dialog_unblock_button)
                    else -> ""
                }
            }
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * The pair's first value is the title and the second is the body; if viewGroup() returns null,
     * nothing is shown.
     */
    private fun showErrorMessage(message: Pair<String, String>) {
        viewGroup()?.let {
            NotificationDropdown.instance().showTitleTextInGroup(
                title = message.first,
                text = message.second,
                activity = requireActivity(),
                group = it
            )
        }
    }

}
