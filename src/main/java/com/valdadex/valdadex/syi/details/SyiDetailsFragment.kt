/*
 * Shows the selling-details screen as a Compose view and links it to `SyiDetailsViewModel` and the
 * host screen. Keyboard show and hide changes go to the view model as events. Title and
 * description length errors come back as one-shot effects and show as dropdown notifications.
 * Draft messages from the view model go to the `ListingDraftSaver` host. `onAttach` finds that
 * host before `onViewCreated` starts observing, and the keyboard listener is active only between
 * `onResume` and `onPause`.
 */
package com.valdadex.valdadex.syi.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import components.ScaffoldHost
import valdadex.components.compose.SingleEventEffect
import app.core.FragmentUtils
import app.core.ListenerRegistry
import app.core.StateListener
import dagger.hilt.android.AndroidEntryPoint
import ui.dropdown.NotificationDropdown
import javax.inject.Inject
import app.listing2.ListingDraftSaver
import resources.ResourceIds

@AndroidEntryPoint
class SyiDetailsFragment : SyiDetailsFragmentBase(), StateListener {

    /**
     * Scoped to this fragment, so the state survives view recreation but not removal of the
     * fragment.
     */
    private val viewModel: SyiDetailsViewModel by viewModels()
    /**
     * Set in `onAttach`, which runs before `onViewCreated` reads it, so the draft observer always
     * finds it set.
     */
    private lateinit var activityListener: ListingDraftSaver

    @Inject
    lateinit var keyboardWatcher: ListenerRegistry

    @Composable
    private fun SideEffects() {
        viewModel.effects.SingleEventEffect {
            // Each effect type maps to its own title and description resource pair; any new
            // `DetailsEffect` subtype needs a branch here.
            when (it) {
                is DetailsEffect.ShowTitleTooLongError ->
                    NotificationDropdown.instance.showResMessage(
                        title = ResourceIds.syi_svi2_longTitle,
                        description = ResourceIds.desc_long_details_title,
                        context = activity
                    )

                is DetailsEffect.ShowDescriptionTooLongError ->
                    NotificationDropdown.instance.showResMessage(
                        title = ResourceIds.syi_svi2_longDescription,
                        description = ResourceIds.desc_long_details_description,
                        context = activity
                    )

            }
        }
    }

    /**
     * Only visibility is forwarded; `keyboardHeight` is ignored.
     */
    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        viewModel.onEvent(DetailsEvent.OnKeyboardToggled(isShown))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener =
            FragmentUtils.findFragmentHost(this, ListingDraftSaver::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in `onResume`, so keyboard changes are only reported while
        // the fragment is resumed.
        keyboardWatcher.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher.register(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to `viewLifecycleOwner`, so forwarding stops when the view is destroyed, even if
        // the fragment instance lives on.
        viewModel.draftEvents().observe(viewLifecycleOwner) { message ->
            activityListener.onSaveContent(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Ties disposal of the composition to the view lifecycle instead of to window
            // detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // Placed outside `ScaffoldHost` so effect handling does not depend on the scaffold
            // content.
            SideEffects()
            ScaffoldHost {
                SyiDetailsRootView(viewModel)
            }
        }
    }
}
