/*
 * Shows a thread sheet whose title and single label come from ThreadViewModel, which also acts as
 * the screen's presenter. setupContent inflates the binding, and then setupListeners observes the
 * view model's LiveData. Its state slices update the title and the label, and loading toggles the
 * buttons. finishEvent shows an error, and archivedStatus closes either the sheet or its activity.
 * newInstance builds the fragment with a thread id and a finish flag stored in its arguments.
 */
package com.valdadex.valdadex.screens.messaging.threads

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.messaging.injection.ArchiveThreadState
import app.messaging.injection.ThreadViewModel
import app.messaging.injection.ViewBindingHiltFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import app.ui.binding.SingleLabelBinding
import app.resources2.ResourceIds2
import ui.bottomsheet.ScreenPresenter

class ThreadFragment : ViewBindingHiltFragment<SingleLabelBinding>() {

    private val viewModel by viewModels<ThreadViewModel>()

    /**
     * This casts whatever the base class holds, so it is valid only after setupContent has called
     * setBinding.
     */
    private val binding get() = getBinding() as SingleLabelBinding

    override fun getController(): ScreenPresenter<*> = viewModel

    override fun setupContent() {
        setBinding(SingleLabelBinding.inflate(inflater))
    }

    override fun setupListeners() {
        setCloseButtonEnabled(true)
        // A success message is shown once during setup and again with each title emitted below.
        showSuccessOnActivity(message = getString(ResourceIds2.threadSheetMessage))

        viewModel.selectLiveData(ArchiveThreadState::title).observe(viewLifecycleOwner) { title ->
            setTitle(title)
            showSuccessOnActivity(message = title)
        }

        viewModel.selectLiveData(ArchiveThreadState::text).observe(viewLifecycleOwner) { text ->
            binding.labelText.text = text
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            setButtonsEnabled(!loading)
        }

        // The emitted value is ignored, and every emission shows the same generic error.
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            showError(getString(ResourceIds2.errorTitle), getString(ResourceIds2.errorMessage))
        }

        // shouldFinish matters only under ChatActivity. Under HomeActivity the sheet is always
        // dismissed, and any other host leaves it open.
        viewModel.archivedStatus.observe(viewLifecycleOwner) { shouldFinish ->
            // From the chat screen the whole activity may close; elsewhere only the sheet is dismissed
            when (activity) {
                is HomeActivity -> {
                    dismiss()
                }

                is ChatActivity -> {
                    if (shouldFinish) activity?.finish() else dismiss()
                }

                else -> {}
            }
        }

    }

    companion object {
        private const val ARG_THREAD = "arg_thread_id"
        private const val ARG_SHOULD_FINISH = "arg_should_finish"

        fun newInstance(threadId: String, shouldFinish: Boolean): ThreadFragment {
            return ThreadFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_THREAD, threadId)
                    putBoolean(ARG_SHOULD_FINISH, shouldFinish)
                }
            }
        }
    }


}
