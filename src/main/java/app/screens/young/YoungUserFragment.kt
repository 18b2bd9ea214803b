/*
 * Shows the young-user countdown screen. It inflates YoungUserBinding2, takes a YoungUserViewModel
 * from viewModels(), and passes the ViewModel's timeRemaining state into youngUserView for the
 * life of the view.
 */
package app.screens.young

import androidx.fragment.app.viewModels
import app.ui.binding.YoungUserBinding2

class YoungUserFragment : ViewBindingYoungFragment<YoungUserBinding2>() {

    override fun setupContent() {
        setBinding(YoungUserBinding2.inflate(inflater))
    }

    private val viewModel: YoungUserViewModel by viewModels()

    override fun getController(): YoungUserViewModel = viewModel

    override fun setupListeners() {
        setCloseButtonEnabled(true)
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        getController().selectLiveData(YoungUserState::timeRemaining).observe(viewLifecycleOwner) { string ->
            (getBinding() as YoungUserBinding2).youngUserView.setTimeRemaining(string)
        }
    }

    companion object {}

    override fun shouldAdjustForKeyboard(): Boolean = false
}
