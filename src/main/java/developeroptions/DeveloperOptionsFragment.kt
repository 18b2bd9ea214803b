/*
 * Hosts the developer options Compose screen inside a fragment. onCreateView builds a ComposeView
 * and wraps DeveloperOptionsScreen in WithLogTag("DeveloperOptions") and ScaffoldHost. Navigating
 * up pops the back stack.
 */
package developeroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.log.WithLogTag
import valdadex.components.compose.AppTheme as ScaffoldHost

class DeveloperOptionsFragment : HiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()

        return ComposeView(ctx).apply {
            // The composition is disposed when the view lifecycle is destroyed rather than the
            // fragment's, so it is released when the view is torn down while the fragment is on
            // the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                WithLogTag("DeveloperOptions") {
                    ScaffoldHost {
                        // navigateUp pops the top back stack entry of parentFragmentManager.
                        DeveloperOptionsScreen(navigateUp = { parentFragmentManager.popBackStack() })
                    }
                }
            }
        }
    }
}
