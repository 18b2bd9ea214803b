/*
 * Shows the archived message threads full screen: it inflates a toolbar-and-frame layout and
 * places a threads fragment, filtered to archived threads, in the frame.
 */
package app.chat

import android.os.Bundle
import androidx.fragment.app.commit
import com.valdadex.valdadex.screens.ValdadexFragment as BaseFragment
import app.ui.binding.FrameToolbarBinding
import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment2

internal class ArchivedThreadsFragment : BaseFragment() {
    private var _binding: FrameToolbarBinding? = null
    /**
     * Throws if read before onCreateView sets the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = FrameToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The child is added only on a fresh start. After recreation the child fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(binding.frame.id, ThreadsFragment2.newInstance(ThreadsAdapter.FilterType.ARCHIVED))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
