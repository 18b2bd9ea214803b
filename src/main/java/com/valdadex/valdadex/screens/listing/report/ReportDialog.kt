/*
 * Runs the dialog that lets a user report an item listing by choosing a reason, sometimes a
 * category, and typing a description before submitting. bindView builds the content, wires the
 * pickers and the description watcher, then registers observers and draws the first state. The
 * reason and category pickers are opened through the view model, and their answers come back
 * through onFragmentResult on parentFragmentManager. That callback writes the choice into the view
 * model and calls updateUI to redraw from its current state. LiveData observers on the view model
 * drive the submit button's enabled and loading state, the error and success dropdowns, and
 * dismissal.
 */
package com.valdadex.valdadex.screens.listing.report

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.categorypicker.CategoryPickerFragment
import com.valdadex.valdadex.components.categorypicker.CategoryRefinementHelper
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ReportDialogBinding
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportDialog: Hilt_ReportDialog(), FragmentResultListener, CategoryPickerFragment.CategoryPickerContract {

    /**
     * Scoped to this fragment; currentState() is the single source that updateUI reads from.
     */
    private val viewModel: ReportViewModel by viewModels()
    /**
     * Assigned in bindView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var reportDialogBinding: ReportDialogBinding
    private lateinit var categoryRefinementHelper: CategoryRefinementHelper


    companion object {
        const val ITEM_LISTING_ID_ARG = "item_listing_id_arg"

        @JvmStatic
        fun newInstance(itemListingId: Int): ReportDialog {
            val args = Bundle()
            args.putInt(ITEM_LISTING_ID_ARG, itemListingId)
            val fragment = ReportDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Maps the type strings of a reason's additional inputs to a known kind.
     */
    enum class AdditionalUserInput {
        CATEGORY,
        UNKNOWN;

        companion object {
            @JvmStatic
            fun getByType(type: String): AdditionalUserInput {
                for (additionalUserInput in entries) {
                    if (additionalUserInput.toString().equals(type, ignoreCase = true)) {
                        return additionalUserInput

                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * The order matters: the binding must be inflated before the run blocks, and addObservers and
     * updateUI come last because both read the binding.
     */
    override fun bindView(container: ViewGroup, savedInstanceState: Bundle?) {
        super.bindView(container, savedInstanceState)

        // Created before either picker can be opened, since onCloseCategoryChooser delegates to
        // it.
        categoryRefinementHelper = CategoryRefinementHelper(parentFragmentManager)
        closeIcon.visibility = View.GONE
        setTitle(R.string.title_report)
        setLeftButton(R.string.report_cancel)
        setRightButton(R.string.report_submit)

        reportDialogBinding = ReportDialogBinding.inflate(layoutInflater)
        container.addView(reportDialogBinding.root, ParamBuilder.abs().fillWrapped().build())

        //Reasons
        reportDialogBinding.reasons.run {
            setTitle(
                getString(R.string.report_reason),
                ValdadexFont.SEMI_BOLD
            )
            setValue(
                getString(R.string.report_reason_hint), ResourcesCompat.getColor(
                    resources, R.color.appText, context.theme
                )
            )
            setTitleTextSize(14)
            setValueTextSize(14)
            addBezel()
            setPreventDoubleClickListener {
                onSelectReason()
            }
        }

        //Categories
        reportDialogBinding.categories.run {
            setTitle(
                getString(R.string.report_select_category),
                ValdadexFont.SEMI_BOLD
            )
            setTitleTextSize(14)
            addBezel()
            setPreventDoubleClickListener {
                onSelectCategory()
            }
            // The row's own divider is hidden; the layout's separate categoryDivider is toggled in
            // updateUI instead.
            divider.visibility = View.GONE
        }

        reportDialogBinding.userDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This holds the current length, with 0 for null text. The label shows 500 minus
                // it, so 120 typed characters display 380.
                val remainingTextCount = (s?.length ?: 0)
                reportDialogBinding.remainingTextCount.setText(
                        getString(R.string.misc_characters_left, 500.minus(remainingTextCount)))
                // Revalidates on every edit, so the isReportValid observer re-checks the
                // description length.
                viewModel.validateReport()
            }
        })

        addObservers()
        updateUI()

    }

    private fun onSelectReason() {
        // Bound to viewLifecycleOwner so the listener is dropped with the view. Re-registering the
        // same key replaces the previous listener rather than stacking a new one.
        parentFragmentManager.setFragmentResultListener(
            "report_reason_request_key",
            viewLifecycleOwner,
            this
        )
        viewModel.openReportReasonsDialog(parentFragmentManager)
    }

    private fun onSelectCategory() {
        parentFragmentManager.setFragmentResultListener(
            "draft_category_picker_request_code",
            viewLifecycleOwner,
            this
        )
        viewModel.openCategoryPicker(parentFragmentManager)
    }

    private fun addObservers() {

        viewModel.dismiss.observe(viewLifecycleOwner) {
            dismissDialog()
        }
        viewModel.isReportValid.observe(viewLifecycleOwner) { isValid ->
            val isValidReport = reportDialogBinding.userDescription.text.length > 0 && isValid
            setRightButtonEnabled(isValidReport)
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            setRightButtonLoading(isLoading)
        }
        // The error dropdown is shown inside this dialog's rootView, so it appears over the
        // dialog.
        viewModel.reportError.observe(viewLifecycleOwner) { errorMessage ->
            NotificationDropdown.error().apply(
                R.string.listing_error_title,
                errorMessage,
                activity as Activity
            ).let {
                DropdownCenter.getInstance().showDropdownIn(
                    0L, false, activity as Activity, it, rootView as ViewGroup
                )
            }
        }
        // Only a true value acts; false is ignored. The success dropdown is shown on the activity
        // before dismissing, so it stays visible after the dialog closes.
        viewModel.reportSuccessful.observe(viewLifecycleOwner) { successReport ->
            if (successReport) {
                NotificationDropdown.success().apply(
                    R.string.report_send_success,
                    null as String?,
                    activity as Activity
                ).let {
                    DropdownCenter.getInstance().showDropdownIn(
                        0L, false, activity as Activity, it
                    )
                }
                dismissDialog()
            }
        }
    }

    /**
     * Redraws the reason and category rows entirely from the view model state, so it is safe to
     * call after any change.
     */
    private fun updateUI() {
        //Reason
        reportDialogBinding.run {
            reasons.setValue(
                viewModel.run {
                    // An empty reason shows the hint instead of a reason text.
                    if (currentState().reportReason.isEmpty) getString(R.string.report_reason_hint)
                    else currentState().reportReason.reason
                }, ResourcesCompat.getColor(
                    resources, R.color.appText, requireContext().theme
                )
            )
        }

        //AdditionalUserInput
        var hasCategoryAdditionalUserInput = false
        // Any category entry sets the flag. An empty list leaves it
        // false.
        for (additionalUserInput in viewModel.currentState().reportReason.additionalUserInput) {
            hasCategoryAdditionalUserInput = hasCategoryAdditionalUserInput ||
                AdditionalUserInput.getByType(additionalUserInput.type) == AdditionalUserInput.CATEGORY
        }

        reportDialogBinding.run {
            categories.visibility = if (hasCategoryAdditionalUserInput) View.VISIBLE else View.GONE
            categoryDivider.visibility =
                if (hasCategoryAdditionalUserInput) View.VISIBLE else View.GONE
            // The chosen category shows only when an id is set, with -1 meaning none, and the
            // current reason asks for a category.
            categoryValue.visibility =
                if (viewModel.currentState().categoryId != -1 && hasCategoryAdditionalUserInput) View.VISIBLE else View.GONE

            val category = ProductCategory.fromId(viewModel.currentState().categoryId)
            categoryValue.setText(category?.buildStructureString())

        }
    }

    /**
     * Both picker results arrive here, told apart by request key.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "report_reason_request_key") {
            // A missing parcelable falls back to an empty ReportReason, which updateUI shows as
            // the hint.
            val newReportReason =
                result.getParcelable<ReportReason>("selected_report_reason")
                    ?: ReportReason()
            // The category resets to -1 only when the reason actually changes, so a category
            // picked for an earlier reason is not carried over. Reselecting the same reason keeps
            // the category.
            if (viewModel.currentState().reportReason != newReportReason) {
                viewModel.updateCategoryId(-1)
                viewModel.updateReportReason(newReportReason)
            }
        }

        if (requestKey == "draft_category_picker_request_code") {
            // A missing key yields -1, which hides the category value.
            val categoryId = result.getInt("SELECTED_CATEGORY", -1)
            viewModel.updateCategoryId(categoryId)
        }

        // Runs for either key, redrawing after any picker result.
        updateUI()
    }

    override fun onCloseCategoryChooser() {
        categoryRefinementHelper.onCloseCategoryChooser()
    }

    override fun onLeftClick() {
        dismissDialog()
    }

    override fun onRightClick() {
        // The outcome returns asynchronously through the loading, reportError and reportSuccessful
        // observers.
        viewModel.postReportListing(reportDialogBinding.userDescription.text.toString())
    }
}
