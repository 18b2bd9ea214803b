/*
 * Shows the young-user screen and wires it to the view model's state. setupContent inflates the
 * binding, hands its root to the base fragment and makes the action button trigger the activity's
 * back press. onViewCreated then pushes each timeRemaining value into the user view. The binding
 * must be set by setupContent before onViewCreated reads it.
 */
package com.valdadex.valdadex.screens.young

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.setDebouncedClickAction
import app.screens.young.YoungUserState
import app.screens.young.YoungUserViewModel
import app.ui.binding.YoungUserBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment shown to young users, using [YoungUserView] for its content.
 */
@AndroidEntryPoint
class ContinueShoppingFragment : BaseYoungFragment() {

    private var _binding: YoungUserBinding? = null
    /**
     * Throws NullPointerException if read before setupContent or after onDestroy.
     */
    private val binding get() = _binding!!

    private val viewModel: YoungUserViewModel by viewModels()

    override fun setupContent(savedInstanceState: Bundle?) {
        _binding = YoungUserBinding.inflate(layoutInflater)
        setContentRoot(binding.root)

        // "Continue shopping" button -> go back
        binding.actionButton.setDebouncedClickAction {
            // When the fragment is no longer attached, activity is null and the click does
            // nothing.
            activity?.onBackPressed()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe state and update UI
        viewModel.selectLiveData(YoungUserState::timeRemaining).observe(viewLifecycleOwner) { timeText ->
            binding.userView.setTimeRemaining(timeText)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any read of binding throws, so no code may touch views past onDestroy.
        _binding = null
    }
}
