/*
 * Lists purchase rows the user can leave feedback on and reacts to choices made from them. Row
 * clicks go through the controller to selectRow or emitSelectedId. The view model's state then
 * drives the screen: items rebuild the list, and a non-null selectedRow opens
 * LeaveFeedbackBottomSheet. A FeedbackSelected event instead opens a web screen with the event's
 * URL.
 */
package app.feedback3

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdadex.valdadex.screens.ValdadexActivity
import app.extensions.dpToPx
import app.feedback4.LeaveFeedbackBottomSheet
import app.resources2.R
import app.ui.binding.ListBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.components.PurchaseRowItem
import com.valdadex.valdadex.components.SpacingItemDecoration
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import dagger.hilt.android.AndroidEntryPoint
import push.Clock
import si.RefinementAdapter
import javax.inject.Inject

@AndroidEntryPoint
class LeaveFeedbackFragment : HiltViewBindingFragment<ListBinding>() {
    @Inject
    lateinit var serverTimeProvider: Clock

    private val viewModel: LeaveFeedbackViewModel by viewModels()
    private val adapter = RefinementAdapter()
    private lateinit var glide: RequestManager

    companion object {
        /**
         * The purchase id travels in the fragment arguments under ARG_PURCHASE_ID, which Android
         * keeps when the fragment is recreated.
         */
        fun newInstance(purchaseId: String): LeaveFeedbackFragment {
            val fragment = LeaveFeedbackFragment()
            fragment.arguments = Bundle().apply {
                putString("ARG_PURCHASE_ID", purchaseId)
            }
            return fragment
        }
    }

    override fun getController(): LeaveFeedbackViewModel {
        return viewModel
    }

    override fun setupContent() {
        // displayItems passes glide to every row, so it must be assigned before any items arrive,
        // or the lateinit property throws.
        glide = Glide.with(this)
        binding = ListBinding.inflate(inflater).apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(SpacingItemDecoration(16.dpToPx, false))
            recyclerView.adapter = adapter
        }
    }

    override fun setupListeners() {
        setTitle(getString(R.string.leave_feedback_picker_title))
        configure(null)
        // Both state slices are observed with viewLifecycleOwner, so the observers detach when the
        // view is destroyed.
        viewModel.selectLiveData(LeaveFeedbackPickerState::items).observe(viewLifecycleOwner, ::displayItems)
        viewModel.selectLiveData(LeaveFeedbackPickerState::selectedRow).observe(viewLifecycleOwner, ::leaveReview)
        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is LeaveFeedbackPickerEvent.FeedbackSelected) {
                // The as? cast passes null when the host activity is not a ValdadexActivity.
                ValdadexWebActivity.startForResultCode(
                    requireActivity() as? ValdadexActivity,
                    R.string.profile_section_title,
                    event.url
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog stops the controller, which is the same call made after the bottom
        // sheet is shown.
        controller?.onStop()
    }

    private fun displayItems(items: List<PurchaseRow>) {
        // The adapter is cleared and refilled in full on each update, and rows with a null item
        // are dropped, so three rows with one missing item give two list entries.
        adapter.clear()
        val itemList = mutableListOf<PurchaseRowItem>()
        items.forEach { purchaseRow ->
            purchaseRow.item?.let { item ->
                itemList.add(
                    PurchaseRowItem(
                        glide,
                        item,
                        serverTimeProvider,
                        purchaseRow,
                        { _, _ -> controller.selectRow(purchaseRow) },
                        { id -> controller.emitSelectedId(id) }
                    )
                )
            }
        }
        adapter.submitList(itemList)
    }

    private fun leaveReview(selectedRow: LeaveFeedbackSelectedRow?) {
        // The state starts with selectedRow set to null, so nothing opens until a row is selected.
        if (selectedRow == null) {
            return
        }
        LeaveFeedbackBottomSheet.newInstance(
            selectedRow.purchase,
            selectedRow.row
        ).show(parentFragmentManager, "LeaveFeedbackBottomSheet")
        controller?.onStop()
    }
}
