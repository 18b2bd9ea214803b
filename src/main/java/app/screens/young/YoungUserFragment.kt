package app.screens.young

import androidx.fragment.app.viewModels
import app.ui.binding.YoungUserBinding

class YoungUserFragment : ViewBindingYoungFragment<YoungUserBinding>() {

    override fun setupContent() {
        binding = YoungUserBinding.inflate(inflater)
    }

    private val viewModel: YoungUserViewModel by viewModels()

    override fun getController(): YoungUserViewModel = viewModel

    override fun setupListeners() {
        closeButtonVisible = true
        // Observing with viewLifecycleOwner ties updates to the fragment's view, so text stops
        // being pushed once the view is destroyed.
        getController().selectLiveData(YoungUserState::timeRemaining).observe(viewLifecycleOwner) { string ->
            binding.youngUserView.setTimeRemaining(string)
        }
    }

    companion object

    override val shouldAdjustForKeyboard: Boolean = false
}
