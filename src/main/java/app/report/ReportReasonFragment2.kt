/*
 * Shows a dialog listing report reasons loaded by ReportReasonViewModel and hands the tapped one
 * back to the parent fragment as a fragment result. setupListeners wires the list, the retry
 * button and the state observer, then starts the first load. Each state update toggles the
 * progress bar and the error view. When the state carries reasons, the update also replaces the
 * local list that the adapter reads.
 */
package app.report

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.extensions.setSelectableBackground
import app.resources2.R
import app.ui.adapter.PageListAdapter
import app.ui.binding.ListLoadingBinding
import com.valdadex.valdadex.models.ReportReason

class ReportReasonFragment2 : ViewBindingDialogFragment<ListLoadingBinding>() {

    override val viewModel: ReportReasonViewModel by viewModels()

    /**
     * Backing list for the adapter; it is only replaced when a state carries a non-empty list, so
     * a loading or error state keeps the rows already shown.
     */
    private val reasons = mutableListOf<ReportReason>()

    override val backEnabled: Boolean = false

    private val adapter = object : PageListAdapter() {
        override fun getCount(): Int {
            return reasons.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled TextView when one is passed in; otherwise it builds one with the
            // item style, a selectable background and 16dp padding on every side, then sets the
            // text in both cases.
            return (convertView as TextView? ?: TextView(parent.context).apply {
                setTextAppearance(R.style.report_reason_item_text)
                setSelectableBackground()
                val padding = dpToPx(16)
                setPadding(padding, padding, padding, padding)
            }).apply {
                text = reasons[position].reason
            }

        }

    }

    private fun onReasonClicked(position: Int) {
        submitSelection(reasons[position])
    }

    // Hands the chosen reason back to the parent fragment and closes the dialog.
    private fun submitSelection(reportReason: ReportReason) {
        val result = Bundle()
        result.putParcelable("arg_selected_report_reason", reportReason)
        parentFragmentManager.setFragmentResult(
            "arg_report_reason_request_key",
            result
        )
        dismiss()
    }

    override fun setupContent() {
        setBinding(ListLoadingBinding.inflate(inflater))
    }

    override fun setupListeners() {
        setTitle(getString(R.string.report_reason_title))
        setCloseButtonEnabled(true)
        binding.listView.apply {
            isNestedScrollingEnabled = true
            adapter = this@ReportReasonFragment2.adapter
            // The click position indexes straight into reasons, the same list the adapter reads,
            // so rows and selections stay aligned.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                onReasonClicked(
                    position
                )
            }
        }
        binding.retryButton.setDebouncedClickAction {
            viewModel.loadReasons()
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            binding.run {
                progressBar.isVisible = state.loading
                errorContainer.isVisible = state.error
                if (state.reasons.isNotEmpty()) {
                    this@ReportReasonFragment2.reasons.clear()
                    this@ReportReasonFragment2.reasons.addAll(state.reasons)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // The first load starts only after the observer and the retry button are wired.
        viewModel.loadReasons()
    }

    companion object {
        /**
         * Stores the listing id under the same key that ReportReasonViewModel reads from its
         * SavedStateHandle.
         */
        fun newInstance(itemListingId: Int) = ReportReasonFragment2().apply {
            arguments = Bundle().apply {
                putInt("arg_item_listing_id", itemListingId)
            }
        }
    }
}
