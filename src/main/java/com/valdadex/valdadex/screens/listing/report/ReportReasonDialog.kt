/*
 * Shows a bottom-aligned dialog listing report reasons that the view model loads, and hands the
 * tapped reason to the parent fragment manager as a fragment result. bindView inflates the layout,
 * wires the adapter and buttons, registers observers, then starts the first fetch. Each state
 * emission toggles the progress bar and error panel and refills reportReasons, which both the
 * adapter and the click listener read.
 */
package com.valdadex.valdadex.screens.listing.report

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ReportReasonDialogBinding
import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportReasonDialog : Hilt_ReportReasonDialog() {

    private lateinit var reportReasonDialogBinding: ReportReasonDialogBinding

    /**
     * List positions index straight into this list, so it should change only together with
     * notifyDataSetChanged.
     */
    private val reportReasons = ArrayList<ReportReason>()

    private val viewModel: ReportReasonViewModel by viewModels()

    private val basicAdapter = object : BasicAdapter() {

        override fun getCount() = reportReasons.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A TextView is built only when there is no recycled row; a recycled row keeps its
            // styling and only gets new text below.
            val textView = if (convertView == null) {
                TextView(parent.context).apply {
                    gravity = Gravity.CENTER
                    typeface = ResourcesCompat.getFont(parent.context, R.font.valdadex_regular)
                    setTextColor(
                        ResourcesCompat.getColor(
                            this@ReportReasonDialog.resources,
                            R.color.appText,
                            this@ReportReasonDialog.context?.theme
                        )
                    )
                    textSize = 14f
                    // Rows span the full list width, with a height of 40 given through
                    // ParamBuilder.abs().
                    layoutParams = ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, 40).build()
                }
            } else {
                // The cast holds because this adapter only ever hands out TextViews it built
                // itself.
                convertView as TextView
            }

            textView.text = reportReasons[position].reason
            return textView
        }
    }

    override fun bindView(container: ViewGroup, savedInstanceState: Bundle?) {
        super.bindView(container, savedInstanceState)

        setGravity(Gravity.BOTTOM)
        dialogHead.visibility = View.GONE

        // The binding is inflated on its own and then added to the container supplied by the base
        // class.
        reportReasonDialogBinding = ReportReasonDialogBinding.inflate(layoutInflater)
        container.addView(reportReasonDialogBinding.root, ParamBuilder.frm().fillWrapped().build())

        reportReasonDialogBinding.reasonsList.apply {
            isVerticalScrollBarEnabled = false
            adapter = basicAdapter

            // Looks the reason up by position, so it relies on reportReasons matching what the
            // adapter last showed.
            setOnItemClickListener { _, _, position: Int, _ ->
                valueSelected(reportReasons[position])
            }
        }

        reportReasonDialogBinding.cancelButton.setPreventDoubleClickListener {
            dismissDialog()
        }

        // Retry runs the same fetch as the first load, and the next emitted state hides or shows
        // the error container again.
        reportReasonDialogBinding.retryButton.setPreventDoubleClickListener {
            viewModel.fetch()
        }

        addObservers()

        viewModel.fetch()
    }

    private fun addObservers() {
        // Observing with viewLifecycleOwner ties these observers to the current view, so they are
        // dropped when the view is destroyed.
        viewModel.dismiss.observe(viewLifecycleOwner) {
            dismissDialog()
        }

        viewModel.liveData.observe(viewLifecycleOwner) {
            reportReasonDialogBinding.progressBar.visibility = if (it.loading) View.VISIBLE else View.GONE
            reportReasonDialogBinding.errorContainer.visibility = if (it.error) View.VISIBLE else View.GONE

            // Each emission with reasons replaces the list. An emission with no reasons leaves the rows
            // already shown unchanged.
            if (it.reasons.isNotEmpty()) {
                reportReasons.clear()
                reportReasons.addAll(it.reasons)
                basicAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun valueSelected(reportReason: ReportReason) {
        val bundle = Bundle().apply {
            putParcelable(SELECTED_REPORT_REASON, reportReason)
        }

        // The caller must listen on the same fragment manager under REPORT_REASON_REQUEST_KEY and
        // read the reason with SELECTED_REPORT_REASON.
        parentFragmentManager.setFragmentResult(REPORT_REASON_REQUEST_KEY, bundle)
        dismissDialog()
    }

    companion object {
        const val TAG = "REPORT_REASON_DIALOG"
        const val ARG_ITEM_LISTING_ID = "arg_item_listing_id"
        const val SELECTED_REPORT_REASON = "selected_report_reason"
        const val REPORT_REASON_REQUEST_KEY = "report_reason_request_key"

        @JvmStatic
        fun newInstance(itemListingId: Int) = ReportReasonDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_LISTING_ID, itemListingId)
            }
        }
    }
}
