/*
 * Drives a report form with three inputs: a reason cell that opens a picker, a category cell that
 * appears only when the chosen reason asks for a category, and a free-text comment with a
 * character counter. Picker results come back through the parent fragment manager as fragment
 * results under two request keys. onFragmentResult writes them into the view model, and
 * refreshView redraws the form from controller.state. LiveData from the view model enables the
 * footer buttons and shows errors and the success message. Both watcher and realm are lateinit, so
 * they must be assigned before setupListeners runs.
 */
package app.report

import io.realm.kotlin.Realm as j_2
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.AppFonts
import app.core.ListenerRegistry
import app.extensions.setDebouncedClickAction
import app.extensions.toColorInt2
import app.resources2.R
import app.ui.binding.FormScreenBinding
import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.models.productCategoryFindBy
import kotlinx.coroutines.launch

class ReportReasonFragment : ViewBindingFragment<FormScreenBinding>(), FragmentResultListener {
    private val viewModel by viewModels<ReportViewModel>()
    override val controller: ReportViewModel get() = viewModel
    lateinit var watcher: ListenerRegistry
    lateinit var realm: j_2

    enum class ReportInputType {
        CATEGORY,
        UNKNOWN;

        companion object {
            /**
             * The match ignores case, so "category" or "Category" both give CATEGORY; any other
             * string, the empty one included, gives UNKNOWN instead of throwing.
             */
            fun fromType(type: String) =
                ReportInputType.entries.firstOrNull { it.toString().equals(type, true) } ?: UNKNOWN
        }
    }

    companion object {
        fun newInstance(itemListingId: Int) = ReportReasonFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_item_listing_id", itemListingId)
            }
        }
    }

    override fun setupContent() {
        setBinding(FormScreenBinding.inflate(inflater))
    }

    override fun setupListeners() {
        setKeyboardWatcher(watcher)
        setTitle(getString(R.string.report_title))
        setCloseButtonEnabled(true)
        setupHeader(null)
        setupFooter(getString(R.string.report_send))
        // The buttons start disabled; only the canSubmit and loading observers turn them back on.
        setButtonsEnabled(false)

        binding.actionCell.setTitle(getString(R.string.report_reason_title), AppFonts.semiBold)
        binding.actionCell.setValue(getString(R.string.report_reason_placeholder), R.color.placeholder_text.toColorInt2(requireContext()))
        binding.actionCell.setTitleTextSize(14)
        binding.actionCell.setValueTextSize(14)
        binding.actionCell.showBezel()
        binding.actionCell.setDebouncedClickAction {
            showReasonPicker()
        }

        binding.categories.setTitle(getString(R.string.report_category_title), AppFonts.semiBold)
        binding.categories.setTitleTextSize(14)
        binding.categories.showBezel()
        binding.categories.setDebouncedClickAction {
            showCategoryPicker()
        }
        binding.categories.divider.isVisible = false

        binding.userDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Shows the remaining budget out of 500: after typing 120 characters it reads 380.
                // The full text is also pushed to the view model on every edit.
                binding.footerText.text = getString(R.string.characters_left, 500 - length)
                controller.setComment(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit
        })

        // Tying the listener to viewLifecycleOwner removes it when the view is destroyed. The
        // category key is registered separately, and only when its picker opens.
        parentFragmentManager.setFragmentResultListener("arg_report_reason_request_key", this.viewLifecycleOwner, this)
        observeViewModel()
        refreshView()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing parcel falls back to an empty ReportReason. When the reason really changes,
        // the category resets to -1, since the new reason may not ask for one. Picking the same
        // reason again keeps the current category.
        if (requestKey == "arg_report_reason_request_key") {
            val selectedReason =
                result.getParcelable<ReportReason>("arg_selected_report_reason") ?: ReportReason()
            val reportReason = controller.state.reportReason
            if (reportReason != selectedReason) {
                controller.setCategoryId(-1)
                controller.setReportReason(selectedReason)
            }
        }
        if (requestKey == "draft_category_picker_request_code") {
            // A missing value gives -1, the same marker the form uses for no category.
            val selectedCategoryId = result.getInt("SELECTED_CATEGORY", -1)
            controller.setCategoryId(selectedCategoryId)
        }
        // Redraws after either key, so the cells always match the view model state.
        refreshView()
    }

    private fun observeViewModel() {
        controller.canSubmit.observe(this.viewLifecycleOwner) {
            setButtonsEnabled(it)
        }
        // This observer and canSubmit both set the buttons, so the latest emission wins; when
        // loading ends, the buttons re-enable whatever canSubmit last said.
        controller.loading.observe(this.viewLifecycleOwner) { loading ->
            setButtonsEnabled(!loading)
        }
        controller.error.observe(this.viewLifecycleOwner) {
            showError(getString(R.string.error_title), it)
        }
        controller.success.observe(this.viewLifecycleOwner) {
            showMessage(getString(R.string.report_sent))
        }
    }

    private fun refreshView() {
        val result = controller.state
        binding.actionCell.setValue(
            if (result.reportReason.isEmpty()) getString(R.string.report_reason_placeholder) else result.reportReason.reason,
            R.color.placeholder_text.toColorInt2(requireContext()),
        )
        // The flag is set if any additional input asks for a category
        var hasCategory = false
        // A single CATEGORY input anywhere in the list is enough to show the category cell.
        for (input in result.reportReason.additionalUserInput) {
            if (ReportInputType.fromType(input.type) == ReportInputType.CATEGORY) hasCategory = true
        }

        binding.categories.isVisible = hasCategory
        binding.categoryDivider.isVisible = hasCategory
        // The realm lookup runs in a coroutine. The title shows only when a category is chosen and
        // the reason needs one, and its text becomes null if the id has no match.
        lifecycleScope.launch {
            binding.titleText.apply {
                isVisible = result.categoryId != -1 && hasCategory
                val selectedCategory = realm.productCategoryFindBy(result.categoryId)
                text = selectedCategory?.buildCategoryPath()
            }
        }
    }

    private fun showReasonPicker() {
        controller.showReportReasonPicker(parentFragmentManager)
    }

    private fun showCategoryPicker() {
        // Registering again for the same key replaces the earlier listener, so repeated taps do
        // not stack callbacks.
        parentFragmentManager.setFragmentResultListener(
            "draft_category_picker_request_code",
            this.viewLifecycleOwner,
            this,
        )
        // The chosen category comes back through onFragmentResult under the key registered just
        // above.
        controller.showSyroDorPicker(parentFragmentManager)
    }
}
