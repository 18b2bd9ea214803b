/*
 * Collects feedback on a purchase in a bottom sheet: a positive or negative face, criteria rows, a
 * free-text comment and a report switch. User input goes to PurchaseFeedbackViewModel as events
 * through handleEvent. The view model answers in two ways: action objects on its events LiveData,
 * and single state properties picked with selectLiveData. Those answers open panels, show messages
 * and drive visibility, labels, the banner and the positive button. setupListeners relies on
 * binding being inflated by setupContent, and it wires listeners and observers before replaying a
 * saved rating.
 */
package app.feedback4

import androidx.hilt.navigation.HiltViewModelFactory
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.AppColors
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner
import app.core.KeyboardUtils
import app.core.ListenerRegistry
import app.ui.binding.SettingsBinding
import app.extensions.addAfterTextChangedListener
import app.extensions.toColorInt2
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.ValdadexActivity
import ui.shapes.RoundedRectDrawable

class LeaveFeedbackBottomSheet : BindingBottomSheet<SettingsBinding>() {
    /**
     * Resolved lazily on first access through a Hilt factory that wraps the default one;
     * requireContext throws if that first access happens before the fragment is attached.
     */
    private val viewModel: PurchaseFeedbackViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    /**
     * Must be assigned before setupListeners runs, because reading an unset lateinit there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var watcher: ListenerRegistry

    companion object {
        /**
         * Missing values still get keys: a null purchase stores a null string, and a null listing,
         * item or transaction stores 0. For example, a listing with item id 42 and no transaction
         * stores 42 and 0.
         */
        fun newInstance(purchaseApi: PurchaseV2?, listing: PurchaseRow?): LeaveFeedbackBottomSheet {
            val bottomSheet = LeaveFeedbackBottomSheet()
            val arguments = Bundle().apply {
                putString("arg_purchase_id", purchaseApi?.id)
                putInt("arg_item_listing_id", listing?.item?.id ?: 0)
                putInt("arg_transaction_id", listing?.transaction?.id ?: 0)
            }
            bottomSheet.arguments = arguments
            return bottomSheet
        }
    }

    override fun setupContent() {
        binding = SettingsBinding.inflate(inflater)
    }

    override fun setupListeners() {
        keyboardWatcher = watcher
        title = getString(R.string.leave_feedback_title)
        setStyleEnable(true)
        showReport(null)
        showBannerText(getString(R.string.leave_feedback_title))
        // Starts disabled until the isPositiveButtonEnabled observer delivers the view model's
        // value.
        positiveButtonEnabled = false
        val form = viewModel.form
        // Listeners and observers are set up before the rating is restored below, so the restored
        // click and any action it causes are handled.
        listeners()
        observeActions()
        // Restore the previously chosen rating, if any
        if (form.hasRating) {
            if (form.isPositive) {
                binding.faceSwitchFirst.performClick()
            } else {
                binding.faceSwitchSecond.performClick()
            }
        }
    }

    private fun listeners() {
        binding.faceSwitchFirst.setListener {
            viewModel.handleEvent(PositiveClicked)
        }

        binding.faceSwitchSecond.setListener {
            viewModel.handleEvent(NegativeClicked)
        }

        // Draws a square-cornered border of 1 around the comment field, using the
        // feedback_comment_border color.
        binding.feedbackComment.background =
            RoundedRectDrawable(R.color.feedback_comment_border.toColorInt2(requireContext()))
                .setCornerRadii(0f)
                .setStrokeWidth(1)

        binding.feedbackComment.addAfterTextChangedListener {
            // Null text is sent as an empty string, so the view model always receives a non-null
            // comment.
            viewModel.handleEvent(FormField(it?.toString() ?: ""))
        }

        /** Criteria Views Setup */
        if (viewModel.state.isPaidWithIntegratedPayment) {
            // The payment row type is chosen once, from the state as it is at setup; a later
            // change to isPaidWithIntegratedPayment does not rebind the row.
            binding.feedbackPromptPayment.bind(
                CriteriaRowView.CriteriaType.PAYMENT_PAID_WITH_INTEGRATED, viewModel.form
            )
        } else {
            binding.feedbackPromptPayment.bind(CriteriaRowView.CriteriaType.PAYMENT, viewModel.form)
        }

        // Of the five criteria rows, only payment and shipping time send their selection to the
        // view model. Every row clears the comment focus when tapped.
        binding.feedbackPromptPayment.setListener {
            binding.feedbackComment.clearFocus()
            viewModel.handleEvent(PaymentRatingSelected(it))
        }

        binding.itemDescription.bind(CriteriaRowView.CriteriaType.ITEM_DESCRIPTIONS, viewModel.form)
        binding.itemDescription.setListener {
            binding.feedbackComment.clearFocus()
        }

        binding.communication.bind(CriteriaRowView.CriteriaType.COMMUNICATION, viewModel.form)
        binding.communication.setListener {
            binding.feedbackComment.clearFocus()
        }

        binding.shippingTime.bind(CriteriaRowView.CriteriaType.SHIPPING_TIME, viewModel.form)
        binding.shippingTime.setListener {
            binding.feedbackComment.clearFocus()
            viewModel.handleEvent(ShippingTimeSelected(it))
        }

        binding.shippingCost.bind(CriteriaRowView.CriteriaType.SHIPPING_COST, viewModel.form)
        binding.shippingCost.setListener {
            binding.feedbackComment.clearFocus()
        }

        binding.reportSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleEvent(ReportToggled(isChecked))
        }
    }

    private fun observeActions() {
        // The observer is tied to the view lifecycle, so actions stop arriving once the sheet's
        // view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { action ->
            when (action) {
                is SuccessMessage -> {
                    showSuccessOnActivity(action.msg)
                }
                is ShowError -> {
                    showError(action.title, action.message)
                }
                ShowPositivePanel -> {
                    showPositiveSelectionPanel()
                }
                ShowNegativePanel -> {
                    showNegativeSelectionPanel()
                }
                ShowNegativeReviewSheet -> {
                    // A confirmation sheet is shown on the child fragment manager; only its
                    // callback sends ConfirmLeave, so leaving a negative review needs this second
                    // step.
                    LeaveNegativeReviewBottomSheet.newInstance {
                        viewModel.handleEvent(ConfirmLeave)
                    }.show(childFragmentManager, "LeaveNegativeReviewBottomSheet")
                }
                ResetSelections -> {
                    clearSelections()
                }
                HideKeyboard -> {
                    KeyboardUtils.hideKeyboard(binding.feedbackComment)
                }
            }
        }

        viewModel.selectLiveData(LeaveFeedbackState::isPositiveButtonEnabled).observe(viewLifecycleOwner) { enabled ->
            positiveButtonEnabled = enabled
        }

        // Every new banner value replaces the whole Compose content, and the strategy disposes the
        // composition when the view tree's lifecycle is destroyed.
        viewModel.selectLiveData(LeaveFeedbackState::bannerType).observe(viewLifecycleOwner) { banner ->
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            binding.composeView.setContent {
                // The banner is drawn only for an info banner on a paid purchase, or for a link
                // banner when payment was not integrated. For example, a link banner with
                // integrated payment renders nothing. The state fields are read when this content
                // is composed; they are not observed for changes.
                if ((banner is InfoBannerType && viewModel.state.isPurchasePaid) || (banner is LinkBannerType) && !viewModel.state.isPaidWithIntegratedPayment) {
                    AppColors {
                        ValdadexAlertBanner(
                            alertType = Severity.Info,
                            title = stringResource(
                                if (banner == InfoBannerType) {
                                    R.string.feedback_info_banner_title
                                } else {
                                    R.string.feedback_link_banner_title
                                }
                            ),
                            text = if (banner == InfoBannerType) stringResource(R.string.feedback_info_banner_text) else "",
                            linkText = if (banner is LinkBannerType) stringResource(R.string.feedback_link_banner_action) else "",
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            onClick = {
                                if (banner is LinkBannerType) openUrlInWebActivity(banner.url)
                            },
                        )
                    }
                }
            }
        }

        viewModel.selectLiveData(LeaveFeedbackState::showReport).observe(viewLifecycleOwner) { isVisible ->
            binding.reportSwitch.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Seller feedback shows the four seller criteria and hides the payment row; any other
        // feedback shows only the payment row.
        viewModel.selectLiveData(LeaveFeedbackState::isFeedbackForSeller).observe(viewLifecycleOwner) { isForSeller ->
            binding.feedbackPromptPayment.visibility = if (isForSeller) View.GONE else View.VISIBLE
            binding.itemDescription.visibility = if (isForSeller) View.VISIBLE else View.GONE
            binding.communication.visibility = if (isForSeller) View.VISIBLE else View.GONE
            binding.shippingTime.visibility = if (isForSeller) View.VISIBLE else View.GONE
            binding.shippingCost.visibility = if (isForSeller) View.VISIBLE else View.GONE
        }

        viewModel.selectLiveData(LeaveFeedbackState::title).observe(viewLifecycleOwner) { title ->
            binding.secondLabel.setText(title)
        }

        // The view model supplies the characters-left value already formatted, and it is set
        // directly as the label text.
        viewModel.selectLiveData(LeaveFeedbackState::feedbackCharactersLeft).observe(viewLifecycleOwner) { count ->
            binding.firstLabel.text = count
        }
    }

    /**
     * The in-app review prompt is requested after every dismissal, but only when the host is a
     * HomeActivity; other hosts skip it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? HomeActivity)?.showInAppReview()
    }

    /**
     * Gives the base sheet access to the same view model instance used in this class.
     */
    override fun getController(): PurchaseFeedbackViewModel = viewModel

    private fun showNegativeSelectionPanel() {
        // Nothing in this class hides the details container again, so it stays visible after
        // either face is chosen.
        binding.feedbackDetailsContainer.visibility = View.VISIBLE
        binding.faceSwitchSecond.select()
    }

    private fun showPositiveSelectionPanel() {
        binding.feedbackDetailsContainer.visibility = View.VISIBLE
        binding.faceSwitchFirst.select()
    }

    private fun clearSelections() {
        // All five rows are reset, including the ones hidden for the current feedback type.
        binding.itemDescription.reset()
        binding.communication.reset()
        binding.shippingCost.reset()
        binding.shippingTime.reset()
        binding.feedbackPromptPayment.reset()
    }

    /**
     * Requires a ValdadexActivity host. The cast throws if the host is another type or the fragment
     * is detached.
     */
    private fun openUrlInWebActivity(url: String): Int? {
        // The web page always uses the fixed web_page_title string as its title, and the value
        // returned by startWithBundle is passed on unchanged.
        return ValdadexWebActivity.startWithBundle(
            activity as ValdadexActivity, getString(R.string.web_page_title), url
        )
    }
}
