/*
 * Lets the user type an alias and ask BlockedUsersViewModel to block that member. setupContent
 * inflates the layout, wires the text watcher and both buttons, then hands the binding to the base
 * class through setBinding. setupListeners then reacts to the view model's dismiss event, its
 * error messages and its loading flag. The block button is enabled only while the alias field
 * holds text. Dismissing through the button or the view model's event hides the keyboard first.
 */
package app.account2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import app.core.KeyboardUtils
import app.extensions.setDebouncedClickAction
import app.ui.binding.ProgressSearchBinding
import ui.dropdown.NotificationDropdown

class BlockMemberSheet: BaseHiltFragmentWithBinding<ProgressSearchBinding>() {

    /**
     * Scoped to the parent fragment through ownerProducer, so this sheet and its parent share one
     * view model instance.
     */
    override val controller by viewModels<BlockedUsersViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Follows the private dismissable flag declared below, which is initialised to false.
     */
    override fun shouldAdjustForKeyboard(): Boolean {
        return dismissable
    }

    override fun setupContent() {
        ProgressSearchBinding.inflate(inflater).also { binding ->
            binding.aliasInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Runs after every edit, so clearing the field disables blocking again.
                    updateBlockButton(editable.toString())
                }
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            binding.dismissButton.setDebouncedClickAction { hideKeyboardAndDismiss() }
            // Starts disabled because the field is empty until the watcher sees text.
            binding.blockButton.isEnabled = false
            // Reads the alias when the button is clicked, so the latest text is what gets sent.
            binding.blockButton.setDebouncedClickAction { controller.blockUser(binding.aliasInput.text.toString()) }
            setBinding(binding)
        }
    }

    override fun setupListeners() {
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        controller.dismissEvent.observe(viewLifecycleOwner) { hideKeyboardAndDismiss() }
        controller.blockErrorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        // selectLiveData picks the isBlockSheetLoading field out of SecuritySettingsState. True
        // shows the bar, and false removes it from the layout with GONE.
        controller.selectLiveData(SecuritySettingsState::isBlockSheetLoading).observe(viewLifecycleOwner) { state ->
            binding.progressBar.visibility = if (state){ View.VISIBLE } else { View.GONE }
        }
    }

    private fun hideKeyboardAndDismiss(){
        // The keyboard is hidden while aliasInput can still be reached, before dismiss is called.
        KeyboardUtils.instance.hideKeyboard(binding.aliasInput)
        dismiss()
    }

    private fun updateBlockButton(alias: String){
        binding.blockButton.isEnabled = alias.isNotEmpty()
    }

    /**
     * The pair holds the title first and the message body second. Nothing is shown when
     * dialogContainer is null.
     */
    private fun showErrorMessage(message: Pair<String, String>){
        val dialogFragment = dialogContainer ?: return
        NotificationDropdown.getInstance().showMessage(
            text = message.second,
            title = message.first,
            activity = requireActivity(),
            container = dialogFragment
        )
    }

    private var dismissable = false

    companion object{
        fun newInstance(): BlockMemberSheet {
            return BlockMemberSheet()
        }
    }
}
