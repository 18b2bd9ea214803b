/*
 * Hosts the events screen in a ComposeView. State is collected from EventsViewModel and drawn by
 * EventsScreen, and every user event is passed back to viewModel.onEvent. One-off effects arrive
 * separately through effectChannel, which is observed once the view exists. They become navigating
 * back, a text dropdown or opening an external link. The injected clock is read while composing,
 * so injection must finish before onCreateView runs.
 */
package app.profile.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdadex.valdadex.screens.home.HomeActivity
import valdadex.components.compose.AppTheme
import javax.inject.Inject
import push.DeepLinkHandler2 as DeepLinkHandler
import push.ServerClock
import ui.dropdown.NotificationDropdown

class EventsFragment : BaseEventsFragment() {
    private val viewModel: EventsViewModel by viewModels()

    @Inject
    lateinit var serverTimeManager: ServerClock

    @Inject
    lateinit var deepLinkManager: DeepLinkHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Shows viewModel.state until the flow first emits, and collects only while the
                // lifecycle is at least STARTED.
                val state by viewModel.stateFlow.collectAsStateWithLifecycle(initialValue = viewModel.state)

                AppTheme {
                    EventsScreen(
                        state = state,
                        onEvents = {
                            viewModel.onEvent(it)
                        },
                        clock = serverTimeManager
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.effectChannel.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                ImageStateEffect -> {
                    navigateBack()
                }

                is FragmentInjectionTarget -> {
                    NotificationDropdown.getInstance()
                        .showText(effect.text, requireActivity())
                }

                is OpenDeeplinkAction -> deepLinkManager.openExternalLink(
                    effect.url, requireContext()
                )
            }
        }
    }

    companion object {
        /**
         * With a null receiver nothing is shown and the call returns null.
         */
        fun HomeActivity?.showEvents() = this?.showFragmentWithAnimation(EventsFragment())
    }
}
