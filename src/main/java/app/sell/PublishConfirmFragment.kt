/*
 * Shows the confirmation screen after a listing is published: a listing preview, the time left,
 * child extras and fees panels, follow-up buttons and an optional pay footer for upsells. Two
 * fragment-scoped view models feed it: SellViewModel supplies listing state and one-off events,
 * and ListingPublishViewModel supplies payment and upsell state. onViewCreated subscribes to both
 * with the view lifecycle, and each observer calls a private helper that updates the binding or
 * finishes the activity with a result code. Most user actions first pass through isActionBlocked,
 * which refuses them while upsells are pending. The binding exists only between onCreateView and
 * onDestroyView, so every helper that touches views must run in that window.
 */
package app.sell

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.TrackingScreen
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.extras.SyiPublishedExtrasFragment
import com.valdadex.valdadex.syi.fees.SyiPublishedFeesFragment
import app.ui.binding.ScreenDetailBinding
import ui.dropdown.NotificationDropdown
import app.syi.edit.PublishSuccessResult
import app.extensions.isItemListingScreen
import app.extensions.setDebouncedClickAction
import app.extensions.setSelectableBackground
import app.extensions.setTimeLeftColor
import app.extensions.setViewMargins
import app.extensions.toColorInt2
import javax.inject.Inject
import onboarding.combinedshipping.CombinedShippingOnboardingSheet
import app.listing.state.ListingPublishViewModel
import app.listing.state.PurchaseAction
import push.AnalyticsTracker2 as AnalyticsTracker
import push.AppConfig
import push.Clock
import resources.R
import com.valdadex.valdadex.screens.ValdadexFragment as BaseFragment
import com.valdadex.valdadex.screens.ValdadexActivity

/**
 * The class comment above maps the generic binding views to their roles here, which is needed to
 * follow the click wiring below.
 */
class PublishConfirmFragment : BaseFragment() {
    // ScreenDetailBinding's generic views: heroImage is the listing image, buttonOne to buttonFour create similar,
    // create new, shipping bags and active listings, captionFour closes, footerLayout holds the pay button.
    private var binding: ScreenDetailBinding? = null
    /**
     * Throws when called before onCreateView has stored the binding or after onDestroyView has
     * cleared it.
     */
    private val requireBinding get() = binding!!
    /**
     * Both view models are scoped to this fragment, and their factory comes from the activity
     * through the override below.
     */
    private val viewModel: SellViewModel by viewModels()
    private val shippingViewModel: ListingPublishViewModel by viewModels()
    /**
     * Used as the time source for the remaining-time text and its colour, so it must be injected
     * before a fetched listing arrives.
     */
    @Inject lateinit var serverTimeProvider: Clock

    // Not a Hilt fragment: its view models, and its children's that live in its store, come from
    // the Hilt activity's factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private fun onErrorMessage(message: String) {
        NotificationDropdown.errorDropdown().showText(message, requireActivity())
    }

    /**
     * A null listing does nothing. Otherwise the preview is refreshed and then the timer and both
     * child panels are filled.
     */
    private fun onFetchedItemListing(itemListing: ItemListing?) = itemListing?.let { itemListing ->
        onItemListing(itemListing)
        requireBinding.captionOne.apply {
            text = itemListing.longTimeRemainingString(serverTimeProvider)
            setTimeLeftColor(requireContext(), itemListing.endDate, serverTimeProvider, false)
            // Starts fully transparent so that each new fetch fades the text in over 300 ms.
            alpha = 0f
            animate().alpha(1f).setDuration(300L).start()
        }
        (childFragmentManager.findFragmentById(R.id.extrasContainer) as? SyiPublishedExtrasFragment)?.bindItemListing(itemListing)
        (childFragmentManager.findFragmentById(R.id.feesContainer) as? SyiPublishedFeesFragment)?.submitPublish(itemListing, viewModel.publishResult)
    }

    /**
     * Called with no argument from the clear event, in which case no result is set and the screen
     * simply goes back.
     */
    private fun onFinish(itemListingId: Int = 0) {
        // Gives up while upsells are pending; isActionBlocked has already shown the blocking
        // dropdown.
        if (isActionBlocked()) return
        // Only a positive id is returned as an extra. For example, 0 or -1 skips setResult, while
        // 42 sets code 9013 with 42 under "key-item-listing-id".
        itemListingId.takeIf { id -> id > 0 }?.let { id ->
            requireActivity().setResult(9013, Intent().putExtra("key-item-listing-id", id))
        }
        requireActivity().onBackPressed()
    }

    private fun onItemListing(itemListing: ItemListing?) {
        itemListing?.let { itemListing ->
            requireBinding.apply {
                // Shows the placeholder until the first photo is loaded. A listing without photos
                // keeps the placeholder.
                heroImage.usePlaceholder = true
                heroImage.applyScaleType()
                itemListing.photos.firstOrNull()?.let { photo ->
                    heroImage.setPhotoResourceTarget(photo)
                }
                captionThree.text = itemListing.title
                captionTwo.text = itemListing.displayPriceLocal
            }
        }
    }

    /**
     * The undo action in the notification calls undoAction, which emits the fees event again on
     * the view model.
     */
    private fun showUndoNotification() = requireBinding.notification.show(message = getString(R.string.undo)) { undoAction() }

    private fun undoAction() = viewModel.emitFeesEvent()

    private fun onSuccessMessage(message: String) {
        NotificationDropdown.successDropdown().showText(message, requireActivity())
    }

    /**
     * Ends the activity with result code 9006. The dismiss path uses 9004, and create-similar uses
     * 9005 with a draft id.
     */
    private fun finishAfterPublish() = requireActivity().run {
        setResult(9006)
        finish()
    }

    private fun openItemListing(itemListing: ItemListing) {
        // If the host is not a ValdadexActivity, the cast passes null to launch.
        ItemListingActivity.launch(activity as? ValdadexActivity, itemListing, ItemListingSource.PUBLISH_CONFIRMATION, TrackingScreen.PUBLISH_CONFIRMATION)
    }

    /**
     * In upsell mode the toolbar shows the upsell title and both panels are hidden. Otherwise the
     * title is cleared and the panels return.
     */
    private fun setIsUpsell(isUpsell: Boolean) {
        requireBinding.apply {
            when {
                isUpsell -> toolbar.setTitle(R.string.upsellTitle)
                else -> toolbar.clearTitle()
            }
            topPanel.isVisible = !isUpsell
            bottomPanel.isVisible = !isUpsell
        }
    }

    private fun applyWindowInsets(fragmentBinding: ScreenDetailBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(fragmentBinding.root) { view, windowInsets ->
            applyInsetsPadding(fragmentBinding, view, windowInsets)
        }
    }

    /**
     * Keeps each view's existing side margins and replaces only the edge that touches a system
     * bar. The toolbar's top margin becomes the status bar inset, and the footer's and close
     * caption's bottom margins become the bottom inset plus 16. For example, a bottom inset of 48
     * gives a bottom margin of 64. Views without MarginLayoutParams fall back to 0.
     */
    private fun applyInsetsPadding(
        binding: ScreenDetailBinding,
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.toolbar.apply {
            val leftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val rightMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            setViewMargins(leftMargin, insets.top, rightMargin, bottomMargin)
        }
        binding.footerLayout.apply {
            val leftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val rightMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            setViewMargins(leftMargin, topMargin, rightMargin, insets.bottom + 16)
        }
        binding.captionFour.apply {
            val leftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val rightMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            setViewMargins(leftMargin, topMargin, rightMargin, insets.bottom + 16)
        }

        // Returns the insets unconsumed, so child views still receive them.
        return windowInsets
    }

    /**
     * Opens the system chooser with a plain-text link built from the listing id, then records the
     * share both in analytics and as a view model event.
     */
    private fun shareItemListing(itemListing: ItemListing) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://www.marketplace.example/item/${itemListing.id}")
        }.also { intent ->
            startActivity(Intent.createChooser(intent, getString(R.string.shareTitle)))
        }
        AnalyticsTracker.trackShareItem(TrackingScreen.PUBLISH_CONFIRMATION, itemListing.id)
        viewModel.onEvent(ShareActionClick("item", itemListing.id.toString()))
    }

    /**
     * The shipping-bags button and its separator are always shown or hidden together.
     */
    private fun shippingBagsShown(shown: Boolean) {
        requireBinding.apply {
            buttonThree.isVisible = shown
            separator.isVisible = shown
        }
    }

    private fun openShippingBags() = EvbeNoActivity.launch(activity as? ValdadexActivity, tabTo = "shipping-bags")

    private fun finishWithPublishedResult() {
        requireActivity().apply {
            setResult(9004)
            finish()
        }
    }

    /**
     * Returns the draft id under "draftId" with result code 9005 and closes the activity.
     */
    private fun createSimilarListing(draftId: String) {
        requireActivity().apply {
            setResult(
                9005,
                Intent().apply {
                    putExtra("draftId", draftId)
                }
            )
            finish()
        }
    }

    /**
     * These three handlers are bound in onCreateView, and unlike the buttons they send their event
     * without calling isActionBlocked.
     */
    private fun onCreateSimilarClick(view: View) = viewModel.onEvent(SimilarDraft)

    private fun onCreateNewClick(view: View) = viewModel.onEvent(Finish)

    private fun onPayButtonClick(view: View) = shippingViewModel.onAction(PurchaseAction(requireActivity()))

    /**
     * Returns true while the shipping state has upsells, and in that case also shows the blocking
     * dropdown. Every caller therefore only has to return early.
     */
    fun isActionBlocked() = shippingViewModel.state.hasUpsells().also { hasUpsells ->
        takeIf { hasUpsells }?.also {
            NotificationDropdown.errorDropdown().showResMessage(R.string.actionBlockedTitle, R.string.actionBlockedMessage, activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = ScreenDetailBinding.inflate(inflater, container, false)
        // Uses the LayoutTransition inflated with the header. CHANGING is enabled so that size
        // changes of its children animate, and the disappearing-change delay is set to 0 so the
        // remaining views move at once.
        fragmentBinding.headerLayout.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L)
        }
        // Each of these buttons is debounced and checks isActionBlocked before sending its event.
        // The matching observers in onViewCreated carry out the resulting navigation.
        fragmentBinding.buttonOne.let { debounceClickListener ->
            debounceClickListener.setDebouncedClickAction {
                takeIf { !isActionBlocked() }?.also { viewModel.onEvent(SimilarDraft) }
            }
        }
        fragmentBinding.buttonTwo.let { debounceClickListener ->
            debounceClickListener.setDebouncedClickAction {
                takeIf { !isActionBlocked() }?.also { viewModel.onEvent(Finish) }
            }
        }
        fragmentBinding.buttonThree.let { debounceClickListener ->
            debounceClickListener.setDebouncedClickAction {
                takeIf { !isActionBlocked() }?.also { viewModel.onEvent(ShippingHelp) }
            }
        }
        fragmentBinding.captionFour.let { debounceClickListener ->
            debounceClickListener.setDebouncedClickAction {
                takeIf { !isActionBlocked() }?.also { viewModel.onEvent(Dismiss) }
            }
        }
        fragmentBinding.buttonFour.let { debounceClickListener ->
            debounceClickListener.setDebouncedClickAction {
                takeIf { !isActionBlocked() }?.also { viewModel.onEvent(Clear) }
            }
        }
        fragmentBinding.subtitleText.setOnClickListener(::onCreateSimilarClick)
        fragmentBinding.titleText.setOnClickListener(::onCreateNewClick)
        fragmentBinding.buttonFive.setOnClickListener(::onPayButtonClick)

        // Insets are applied only when this context check passes. Otherwise the layout keeps its
        // inflated margins.
        if (context.isItemListingScreen) {
            applyWindowInsets(fragmentBinding)
        }

        // The binding is stored before returning so that requireBinding is valid by the time
        // onViewCreated runs.
        binding = fragmentBinding

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy. The
        // observers stop at the same point because they use viewLifecycleOwner.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state property is observed on its own through selectLiveData, so each helper runs
        // only when its own slice changes.
        viewModel.selectLiveData(SyiPublishConfirmationState::itemListing).observe(viewLifecycleOwner) { itemListing ->
            onItemListing(itemListing)
        }
        viewModel.selectLiveData(SyiPublishConfirmationState::fetchedItemListing).observe(viewLifecycleOwner) { itemListing ->
            onFetchedItemListing(itemListing)
        }
        viewModel.selectLiveData(SyiPublishConfirmationState::shippingBagsShown).observe(viewLifecycleOwner) { shown ->
            shippingBagsShown(shown)
        }
        viewModel.selectLiveData(SyiPublishConfirmationState::isUpsell).observe(viewLifecycleOwner) { isUpsell ->
            setIsUpsell(isUpsell)
        }
        // The emitted count is passed to onFinish as the id, so only a positive value produces the
        // 9013 result.
        viewModel.publishedCount.observe(viewLifecycleOwner) { count -> onFinish(count) }
        viewModel.openedListing.observe(viewLifecycleOwner, ::openItemListing)
        viewModel.selectedListing.observe(viewLifecycleOwner, ::shareItemListing)
        viewModel.finishEvent.observe(viewLifecycleOwner) { event ->
            finishAfterPublish()
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) { event ->
            finishWithPublishedResult()
        }
        // A null draft id is ignored and the screen stays open.
        viewModel.draftIdResult.observe(viewLifecycleOwner) { draftId ->
            draftId?.let(::createSimilarListing)
        }
        viewModel.clearEvent.observe(viewLifecycleOwner) {
            onFinish()
        }
        viewModel.shippingHelpEvent.observe(viewLifecycleOwner) {
            openShippingBags()
        }
        // A null message is passed on through orEmpty rather than being skipped.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            onErrorMessage(message.orEmpty())
        }
        viewModel.showMessage.observe(viewLifecycleOwner) { message ->
            onSuccessMessage(message)
        }
        viewModel.feesOkEvent.observe(viewLifecycleOwner) {
            showUndoNotification()
        }
        viewModel.webViewEvent.observe(viewLifecycleOwner) {
            ValdadexWebActivity.launch(activity as? ValdadexActivity, R.string.payoutsSettingsTitle, AppConfig.WebLink.PAYOUTS_SETTINGS.url)
        }
        viewModel.payoutsInformationEvent.observe(viewLifecycleOwner) {
            ValdadexWebActivity.launch(activity as? ValdadexActivity, R.string.payoutsInformationTitle, AppConfig.WebLink.PAYOUTS_INFORMATION.url)
        }
        viewModel.shippingOnboardingEvent.observe(viewLifecycleOwner) {
            CombinedShippingOnboardingSheet.createSheet().show(childFragmentManager, "CombinedShippingOnboardingSheet")
        }
        // Every emission reapplies the footer, button, loading bar and click handlers, which
        // replaces any listeners set by the previous state.
        shippingViewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            requireBinding.apply {
                spacer.isVisible = state.canProceed()
                captionFour.isVisible = state.canPublish()
                buttonFive.text = getString(R.string.payButtonFormat, state.shortfall)
                // The pay button is disabled, and the loading bar shown, for as long as billing is
                // in progress.
                buttonFive.isEnabled = state.isBillingInProgress.not()
                loadingBar.isVisible = state.isBillingInProgress
                footerLayout.isVisible = state.hasUpsells()
                // In upsell state the preview loses its click and foreground. Otherwise tapping it
                // opens the listing through OpenListing, subject to isActionBlocked.
                if (state.isUpsell) {
                    contentFrame.setOnClickListener(null)
                    contentFrame.foreground = null
                } else {
                    contentFrame.setDebouncedClickAction {
                        takeIf { !isActionBlocked() }?.also { viewModel.onEvent(OpenListing) }
                        contentFrame.setSelectableBackground(foreground = true)
                    }
                }

                toolbar.let { toolbar ->
                    when {
                        // The primary action's look and its listener are both chosen by
                        // needsNoPayment, so they always switch together. When payment is needed,
                        // the action is reset and its listener removed.
                        state.needsNoPayment() -> {
                            toolbar.setPrimaryActionTextSize(14f)
                            toolbar.setPrimaryActionTextColor(toColorInt2(R.color.toolbarActionText, toolbar.context))
                            toolbar.setPrimaryActionTextRes(R.string.publishActionText)
                            toolbar.setPrimaryDrawables(leftDrawableRes = R.drawable.publishActionIcon)
                        }
                        else -> {
                            toolbar.resetPrimaryAction()
                        }
                    }
                    // Toolbar navigation sends the same Dismiss event as the close caption, so it
                    // ends through finishWithPublishedResult.
                    toolbar.setNavigationOnClickListener {
                        takeIf { !isActionBlocked() }?.also { viewModel.onEvent(Dismiss) }
                    }
                    when {
                        state.needsNoPayment() -> {
                            toolbar.setPrimaryActionListener {
                                takeIf { !isActionBlocked() }?.also { viewModel.onEvent(SelectListing) }
                            }
                        }
                        else -> {
                            toolbar.setPrimaryActionListener(null)
                        }
                    }
                }
            }
        }
    }

    companion object Factory {

        /**
         * Stores the publish result in the fragment's arguments under
         * "arg-publish-success-result", which the framework keeps when it recreates the fragment.
         */
        fun newInstance(publishSuccessResult: PublishSuccessResult): PublishConfirmFragment {
            return PublishConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg-publish-success-result", publishSuccessResult)
                }
            }
        }
    }
}
