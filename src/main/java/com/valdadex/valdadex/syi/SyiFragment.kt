/*
 * Runs a scrollable listing editor screen driven by a view model created in onViewCreated. Its
 * observed outputs go to the host's two listener interfaces for closing, saving and preview, or to
 * on-screen errors, and two boolean outputs toggle the payment group and progress bar. The host
 * must implement both interfaces, since onAttach resolves them and every later callback uses them.
 * The scroll offset is stored on pause and restored on resume, and inputs that scroll fully out of
 * view lose focus.
 */
package com.valdadex.valdadex.syi

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evdelix.toolkit.view.util.LayoutHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.SyiFragmentBinding
import com.valdadex.valdadex.syi.errormessages.showError
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.extensions.scrollToBottom
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyiFragment : Hilt_SyiFragment(),
    ScrollCommandListener {

    companion object {
        const val TAG = "SYI_FRAGMENT"

        fun newInstance(): SyiFragment {
            return SyiFragment()
        }
    }

    private val binding: SyiFragmentBinding by viewBinding(SyiFragmentBinding::bind)
    private lateinit var activityListener: ActivityListener
    private lateinit var navigationController: SyiNavigationController
    /**
     * Last scroll offset in pixels; 0 until the first pause.
     */
    private var scrollPosition: Int = 0
    private lateinit var viewModel: SyiFragmentViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both lookups run here, before any view exists, so observers bound later can call the
        // listeners directly.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
        navigationController = findListenerOrThrow(SyiNavigationController::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.syi_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context the screen cannot be set up, so the host closes it and no observers
        // are bound.
        if (context == null) {
            activityListener.onCloseImmediately()
            return
        }
        viewModel = getViewModel()
        bindListeners(viewModel)
        activity?.window?.let {
            Screen.setStatusBarIconsState(it, true)
        }
        // Keep only the bottom system window inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val newInsets = insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                insets.systemWindowInsetBottom
            )
            // Dispatches the trimmed insets so the root's own handling sees only the bottom one,
            // e.g. (0, 63, 0, 800) becomes (0, 0, 0, 800).
            ViewCompat.onApplyWindowInsets(v, newInsets)
            newInsets
        }
        // Requests the preview button's layout again once the root has laid out, passing 200 as
        // the timeout.
        LayoutHelper.runAfterXLayoutsWithTimeOut(0, binding.root, 200) {
            binding.previewButton.requestLayout()
        }
        // On every scroll, each input that is wholly out of view loses focus. getLocalVisibleRect
        // overwrites rect and returns false only when nothing of the view is visible, so a partly
        // visible input keeps focus.
        binding.makeListingScroll.setOnScrollChangeListener { nestedScrollView: NestedScrollView?, _, _, _, _ ->
            val rect = Rect()
            nestedScrollView?.getHitRect(rect)
            // Looked up on each scroll and nullable, so an absent input is skipped.
            val titleInput: View? = view.findViewById(R.id.title_input)
            val descriptionInput: View? = view.findViewById(R.id.description_input)
            titleInput?.let {
                if (!it.getLocalVisibleRect(rect)) {
                    it.clearFocus()
                }
            }
            descriptionInput?.let {
                if (!it.getLocalVisibleRect(rect)) {
                    it.clearFocus()
                }
            }
        }
    }

    override fun onScrollToBottom() {
        // Posting defers the scroll until pending layout has run, so the bottom includes content
        // added just before the call.
        binding.makeListingScroll.post {
            binding.makeListingScroll.scrollToBottom()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the offset saved in onPause; the first resume scrolls to 0.
        binding.makeListingScroll.scrollTo(0,scrollPosition)
    }


    override fun onPause() {
        super.onPause()
        // Kept only in a field, not in a Bundle, so it lasts only as long as this fragment
        // instance.
        scrollPosition = binding.makeListingScroll.scrollY
    }

    private fun bindListeners(viewModel: SyiFragmentViewModel) {
        // Observers use viewLifecycleOwner so they stop with the view and are added again when it
        // is recreated.
        viewModel.noDraftListener.observe(viewLifecycleOwner) {
            activityListener.onCloseImmediately()
        }
        viewModel.onSaveDraftListener.observe(viewLifecycleOwner) {
            // The empty callback means no follow-up action once the save completes.
            activityListener.onSaveContent(it) {
            }
        }
        viewModel.showPreviewListener.observe(viewLifecycleOwner) {
            navigationController.showPreview(false)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it.showError(activity!!)
        }
        viewModel.noInternetErrorListener.observe(viewLifecycleOwner) {
            showNetworkError(it)
        }
        viewModel.hasIntegratedShipping.observe(viewLifecycleOwner) {
            binding.paymentGroup.visibility = if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        viewModel.isDoingWork.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.onCloseListener.observe(viewLifecycleOwner) {
            activityListener.onCloseImmediately()
        }
        binding.previewButtonClickCatcher.setOnClickListener {
            // The click only reaches the view model; navigation happens when showPreviewListener
            // emits.
            viewModel.showPreview()
        }
    }

    private fun showNetworkError(s: String) {
        val dropdown = NotificationDropdown.error()
        dropdown.show(s, activityListener as SyiActivity)
    }

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    private fun getViewModel() = ViewModelProvider(this).get(SyiFragmentViewModel::class.java)
}
