/*
 * Hosts the tablet messaging screen in a ComposeView. A composable draws the messaging layout and
 * sends user actions to the view model. An embedded FrameLayout gives child fragments a container
 * to attach to. While the view exists, the fragment collects the view model's navigation events
 * and either opens archived threads full screen or pops the parent back stack. Child fragments are
 * removed before the view is torn down.
 */
package app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.ValdadexFragment as BaseFragment
import valdadex.components.compose.AppColors
import app.resources2.R
import valdadex.components.compose.AppTheme
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import messaging.ui.messagingTabletView

class MessagingTabletFragment : BaseFragment() {
    private val viewModel: MessagingTabletViewModel by viewModels()

    // Id of the FrameLayout that hosts child fragments
    private var containerId = R.id.messaging_container

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view lifecycle rather than window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppColors {
                    Box(modifier = Modifier.background(AppTheme.colors.background)) {
                        messagingTabletView(
                            onAction = viewModel::onEvent
                        )

                        // AndroidView wraps a plain FrameLayout so fragment transactions can
                        // target containerId. It comes after messagingTabletView in the Box, so it
                        // is drawn above it and fills the box.
                        AndroidView(factory = { context ->
                            FrameLayout(context).apply {
                                id = containerId
                            }
                        }, modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Each child gets its own commit with allowStateLoss, so removal still goes ahead if state
        // has already been saved. This runs before super.onDestroyView().
        for (childFragment in childFragmentManager.fragments) {
            childFragmentManager.commit(allowStateLoss = true) {
                remove(childFragment)
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting in viewLifecycleOwner's scope stops when the view is destroyed and starts
        // again with each new view.
        viewModel.events.onEach { event ->
            when (event) {
                NavigationAction.ShowArchivedThreadsAction.INSTANCE -> {
                    // If homeActivity is null, the event is ignored.
                    homeActivity?.showFullscreenFragment(ArchivedThreadsFragment())
                }
                NavigationAction.PopBackstackAction.INSTANCE -> {
                    // The pop runs synchronously on the parent manager rather than being queued.
                    parentFragmentManager.popBackStackImmediate()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
