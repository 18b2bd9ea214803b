/*
 * Shows a help bottom sheet with a titled header and close button, a body drawn from the view
 * model's state, and an empty footer. User actions in the body go to the view model's onEvent. The
 * view model answers with effects, which an observer turns into opening the contact web link or
 * launching the video screen. The header, body and footer receive the same HelpInfoState instance.
 */
package app.help

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import com.valdadex.valdadex.screens.ValdadexActivity
import app.resources2.R.ResourceIds2
import app.util2.ContextActions
import com.valdadex.valdadex.screens.onboarding.VideoActivity
import help.HelpInfoView
import push.AppConfig as BadgeTab
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat

class HelpInfoBottomSheet : BaseComposeBottomSheet<HelpInfoState>() {

    companion object {
        fun newInstance(): HelpInfoBottomSheet {
            return HelpInfoBottomSheet()
        }
    }

    /**
     * The view model is scoped to this fragment through viewModels and built by Hilt's factory,
     * using the fragment's default factory as the fallback.
     */
    override val viewModel: HelpViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    @Composable
    override fun renderSideEffects() {
        // The observer is tied to viewLifecycleOwner, so effects are delivered only while the
        // sheet's view exists.
        viewModel.effects.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                HelpInfoEffect.ContactSupport -> {
                    ContextActions.openUrl(
                        url = BadgeTab.WebLink.CONTACT.url,
                        context = context,
                    )
                }

                is HelpInfoEffect.PlayVideo -> {
                    // Requires the host activity to be a ValdadexActivity; any other host makes
                    // this cast throw ClassCastException.
                    VideoActivity.launch(
                        activity = requireActivity() as ValdadexActivity,
                        url = effect.url,
                    )
                }
            }
        }
    }

    @Composable
    override fun Header(state: HelpInfoState) {
        valdadexBottomSheetHeaderNestedScrollCompat(
            title = stringResource(ResourceIds2.X5),
            showCloseButton = true,
            onClose = { this.dismiss() },
        )
    }

    @Composable
    override fun Body(state: HelpInfoState) {
        HelpInfoView(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }

    /**
     * Left empty, so nothing is drawn in the footer slot.
     */
    @Composable
    override fun Footer(state: HelpInfoState) {

    }

}
