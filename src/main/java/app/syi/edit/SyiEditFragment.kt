/*
 * Runs the edit screen for a listing draft. The layout holds many ComposeViews; the fragment fills
 * each one with Compose content and binds them to four fragment-scoped view models (edit state,
 * promo codes, draft attributes and shipping). It also turns one-shot events from those view
 * models into bottom sheets, messages and calls to the hosting ListingDraftSaver. The order of
 * calls matters: onAttach finds the host, onCreateView creates the binding, and onViewCreated sets
 * up body sizing, draws the help title and category path, then calls observeViewModels. Every
 * render helper goes through getBinding, so it needs the view to exist.
 */
package app.syi.edit

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.attributes.picker.AttributeValuePickerBottomSheet
import app.choice.AutofillBottomSheet
import app.core.ProgressListener
import app.core.findFragmentHost
import app.syrodor.SyroDorPickerFragment
import app.extensions.onLayoutChanged
import app.help.HelpInfoBottomSheet
import app.listing.template.FetchTemplateBottomSheet
import app.listing2.ListingDraftSaver
import app.resources2.R
import app.singlechoice.SingleChoiceListBottomSheet
import app.ui.binding.ComposeScreenBinding
import app.ui.preview.ListingPreviewFragment
import actionsheet.ActionBase
import actionsheet.ComponentInjector as ActionSheetComponentInjector
import actionsheet.ActionSheetFragment
import actionsheet.TemplateDestination as ActionSheetOption
import valdadex.components.compose.AppTheme
import valdadex.components.compose.SingleEventEffect
import dagger.hilt.android.AndroidEntryPoint
import draftlisting.DraftAttributeState
import draftlisting.DraftAttributeViewModel
import feedback.dialog.SaveTemplateBottomSheet
import klarna.KlarnaSheet
import lowerprice.LowerPriceBottomSheet
import listing.error.ListingErrorPresenter
import onboarding.resell.ResellOnboardingSheet
import promocode.PromoCodeState
import promocode.PromoCodeViewModel
import app.seller.settings.SellerSettingsFragment
import app.shipping.ShippingViewModel
import template.delete.DeleteTemplateBottomSheet
import ui.dropdown.NotificationDropdown
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.syi.SyiActivity

/**
 * Receives category picker results through FragmentResultListener. Through
 * ActionSheetComponentInjector it turns each chosen action sheet entry into an EditEvent for the
 * view model.
 */
@AndroidEntryPoint
class SyiEditFragment : HiltFragment(), FragmentResultListener, ActionSheetComponentInjector {
    /**
     * Set in onCreateView. Before that, getBinding's non-null assertion throws.
     */
    private var binding: ComposeScreenBinding? = null
    /**
     * Last category id the categoryId observer acted on. It starts at 0, so the first positive id
     * it sees triggers refreshCategoryPrompt, but a first value of 0 does not.
     */
    private var selectedCategoryId = 0
    lateinit var prefs: SharedPreferences
    lateinit var router: ProgressListener
    internal val viewModel by viewModels<SyiViewModel>()
    /**
     * Returns the same instance as viewModel; it is not a second view model.
     */
    internal val syiViewModel: SyiViewModel get() = viewModel
    /**
     * Scoped to this fragment through viewModels(), so these three instances are separate from any
     * view models the host activity holds.
     */
    private val promoCodeViewModel: PromoCodeViewModel by viewModels()
    private val categoryViewModel: DraftAttributeViewModel by viewModels()
    private val shippingViewModel: ShippingViewModel by viewModels()

    /**
     * Assigned in onAttach. The message and error helpers cast it to SyiActivity, so they need the
     * host that was found to be a SyiActivity.
     */
    private lateinit var activityListener: ListingDraftSaver

    /**
     * Inside with(viewModel), unqualified names such as selectLiveData, state and the event
     * streams refer to SyiViewModel. Every observer uses viewLifecycleOwner, so this must run
     * after the view exists.
     */
    private fun observeViewModels() = with(viewModel) {
        // Registered on parentFragmentManager with the view lifecycle. Results posted under this
        // key reach onFragmentResult while that lifecycle is started, and the listener is removed
        // when it is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "draft_category_picker_request_code",
            viewLifecycleOwner,
            this@SyiEditFragment,
        )
        selectLiveData(SyiEditState::editType).observe(viewLifecycleOwner, viewModel::switchEditType)
        // A true value resets the input, and false does nothing.
        selectLiveData(SyiEditState::showLowerPrice).observe(viewLifecycleOwner) { shouldReset ->
            if (shouldReset) viewModel.onResetInput()
        }

        // An empty correlation id is ignored. Only a non-empty one starts the partner flow.
        selectLiveData(SyiEditState::resellPartnerCorrelationId).observe(viewLifecycleOwner) { correlationId ->
            if (correlationId.isNotEmpty()) {
                viewModel.startResellPartnerFlow(correlationId)
            }
        }

        selectLiveData(SyiEditState::showConsentView).observe(
            viewLifecycleOwner,
            this@SyiEditFragment::updateConsentView,
        )

        // Example: selectedCategoryId is 0 and 42 arrives. The field becomes 42, the prompt
        // refreshes, and the condition banner shows because 42 > 0. If 42 arrives again there is
        // no refresh, but the banner and shipping section are still updated.
        selectLiveData(SyiEditState::categoryId).observe(viewLifecycleOwner) {
            if (selectedCategoryId != it) {
                selectedCategoryId = it
                refreshCategoryPrompt()
            }
            updateBannerState(it > 0, state.isUsed)
            // Category changes toggle the shipping section only when shipping is gated on a
            // category being set. Otherwise it keeps the visibility set below.
            if (shippingViewModel.isShippingHiddenUntilCategorySet()) {
                renderShippingSection(it > 0)
            }
        }

        // Redraws the condition banner with the new condition and the current category, so both
        // observers keep it in sync.
        selectLiveData(SyiEditState::isUsed).observe(viewLifecycleOwner) {
            updateBannerState(state.categoryId > 0, it)
        }

        selectLiveData(SyiEditState::attributes).observe(
            viewLifecycleOwner,
            this@SyiEditFragment::renderAttributes,
        )
        // A snapshot of the state taken at registration, used only for the initial render below.
        val baseState = state

        // Shows shipping when a category is already set or when shipping is not gated. Example:
        // categoryId 0 with gating gives false, and it stays hidden until the categoryId observer
        // sees a positive id.
        renderShippingSection(baseState.categoryId > 0 || !shippingViewModel.isShippingHiddenUntilCategorySet())
        renderHeader()
        renderPromoCodeBanner()
        renderTemplateTitle()
        renderPublishButtons()
        renderMagicalLoadingState()

        loadingState.observe(viewLifecycleOwner) { }
        // Any dialog event releases the host.
        dialogEvents.observe(viewLifecycleOwner) {
            activityListener.release()
        }
        // Each attribute update is handed to the host to save, with an empty completion callback.
        attributeUpdates.observe(viewLifecycleOwner) {
            activityListener.onSaveContent(it) { }
        }
        promoEvents.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        dismissEvents.observe(viewLifecycleOwner) {
            showErrorAndFinish()
        }
        moreEvents.observe(viewLifecycleOwner) { effect ->
            showMessage(effect)
        }
        submitErrorEvents.observe(viewLifecycleOwner) { listingError ->
            ListingErrorPresenter.showListingError(listingError, activity as Activity)
        }
        // The value carried here is a PublishSuccessResult, which onPublishSuccess passes to the
        // host.
        attributeClearEvents.observe(viewLifecycleOwner) {
            onPublishSuccess(it)
        }
        submitFailureMessages.observe(viewLifecycleOwner) { error ->
            showMessage(error)
        }
        previewEvents.observe(viewLifecycleOwner) {
            ListingPreviewFragment().show(childFragmentManager, null)
        }
        resetEvents.observe(viewLifecycleOwner) {
            LowerPriceBottomSheet().show(childFragmentManager, null)
        }
        // Only the value "klarna" opens a sheet. Any other shipping event is ignored here.
        shippingEvents.observe(viewLifecycleOwner) {
            if (it == "klarna") {
                KlarnaSheet.newInstance().show(childFragmentManager, null)
            }
        }
        categoryEvents.observe(viewLifecycleOwner, this@SyiEditFragment::showSyroDorPicker)
        // This event opens the condition picker, not a reset of attributes.
        attributesResetEvents.observe(viewLifecycleOwner) {
            showConditionPicker()
        }
        attributeInput.observe(viewLifecycleOwner) {
            showAttributeValuePicker(it)
        }
        refreshEvents.observe(viewLifecycleOwner) {
            showSnackbarResource()
        }
        publishEvents.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }
        draftUpdates.observe(viewLifecycleOwner) {
            DeleteTemplateBottomSheet.newInstance()
                .show(childFragmentManager, "DeleteTemplateBottomSheet")
        }
        navigationEvents.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                EditEffect.GoBack -> {
                    // Hands the back press to the activity's own back handling.
                    requireActivity().onBackPressed()
                }

                is EditEffect.ShowMoreActions -> showActionSheet(effect.isEdit)
                // Each effect maps to one sheet or action. Note that the sheet helpers' names
                // differ from the sheets they open, for example showDetailsSheet opens the
                // save-template sheet.
                EditEffect.ShowSaveTemplate -> showDetailsSheet()
                EditEffect.ShowFetchTemplate -> showInfoSheet()
                EditEffect.ShowResellOnboarding -> showOptionsSheet()
                EditEffect.ShowSellerSettings -> showSellerSettings()
                EditEffect.ShowHelp -> showHelpSheet()
                // Scrolls the view so the bottom edge of the shipping section comes into view.
                EditEffect.ScrollToShipping -> scrollToBottom()
                is EditEffect.ShowAutofillSheet -> AutofillBottomSheet.newInstance(effect.title, effect.description)
                    .show(parentFragmentManager, null)
            }
        }

        // Promo code banners are drawn into headerCompose and category banners into bodyCompose.
        // Each emission replaces that view's previous content.
        promoCodeViewModel.selectLiveData(PromoCodeState::galdeTor).observe(
            viewLifecycleOwner,
            this@SyiEditFragment::setGaldeTorTop,
        )
        categoryViewModel.selectLiveData(DraftAttributeState::galdeTor).observe(
            viewLifecycleOwner,
            this@SyiEditFragment::setGaldeTorBottom,
        )
    }

    /**
     * The host is looked up here, before any view exists, so activityListener is ready when the
     * observers first fire.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findFragmentHost(ListingDraftSaver::class.java)
    }

    private fun getBinding(): ComposeScreenBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and without a container; the returned
        // root is attached by the fragment system.
        binding = ComposeScreenBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().run {
            // On every scroll view layout change, a resize is posted to run after the toolbar
            // finishes its layout pass.
            scrollView.onLayoutChanged {
                toolbarCompose.post {
                    // Heights are read inside a post so they reflect the finished layout pass. The
                    // body is sized to exceed the viewport below the toolbar by one pixel: with
                    // scrollView 1200 and toolbarCompose 100, desiredHeight is
                    // 1200 - 100 + 1 = 1101.
                    val desiredHeight = scrollView.height - toolbarCompose.height + 1
                    // The equality check stops the cycle: requestLayout causes another layout
                    // change, and once the height matches, nothing more is requested.
                    if (bodyCompose.layoutParams.height != desiredHeight) {
                        bodyCompose.layoutParams = LinearLayout.LayoutParams(
                            MATCH_PARENT,
                            desiredHeight,
                        )
                        scrollView.requestLayout()
                    }
                }
            }
        }

        // The help title and category path are drawn before the observers are registered, because
        // they read state directly rather than through LiveData.
        renderHelpTitle()
        renderCategoryPath()
        observeViewModels()
    }

    /**
     * Only the category picker key is handled; any other key is ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "draft_category_picker_request_code" -> {
                // A missing SELECTED_CATEGORY entry gives -1, which is passed to setCategory
                // unchanged with the flag true.
                val categoryId = result.getInt("SELECTED_CATEGORY", -1)
                viewModel.setCategory(categoryId, true)
            }
        }
    }

    /**
     * Called for each entry picked in the action sheet opened by showActionSheet.
     */
    override fun injectComponent(action: ActionBase) {
        viewModel.onUiEvent(EditEvent.HandleMoreAction(action))
    }

    /**
     * The strategy keeps the composition until the view tree's lifecycle is destroyed, rather than
     * disposing it on detach.
     */
    private fun setGaldeTorTop(galdeTor: List<Any>) {
        getBinding().headerCompose.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AttributeAlertBanners(galdeTor).compose()
            }
        }
    }

    private fun setGaldeTorBottom(galdeTor: List<Any>) {
        getBinding().bodyCompose.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                CategoryAlertBanners(galdeTor).compose()
            }
        }
    }

    /**
     * Builds a two-item picker from localized labels and preselects the current condition. The
     * chosen label is matched back to a Condition, and a label matching neither becomes Unknown.
     */
    private fun showConditionPicker() {
        val conditionNew = getString(R.string.tr_ConditionNew)
        val conditionUsed = getString(R.string.tr_ConditionUsed)
        val initialCondition = if (viewModel.state.isUsed) conditionUsed else conditionNew

        // Items are listed Used first, then New, whatever the current selection is.
        val consumer = SingleChoiceListBottomSheet.newInstance(
            getString(R.string.tr_ConditionTitle),
            arrayListOf(conditionUsed, conditionNew),
            selectedItem = initialCondition,
        ).withListener { selectedCondition ->
            viewModel.setConditionChoice(
                when (selectedCondition) {
                    conditionNew -> ItemListing.Condition.New
                    conditionUsed -> ItemListing.Condition.Used
                    else -> ItemListing.Condition.Unknown
                },
            )
        }
        consumer.show(childFragmentManager, "SingleChoiceListBottomSheet")
    }

    private fun scrollToBottom() {
        // The target is badgeCompose's bottom edge within its parent, so the shipping section ends
        // at the top of the viewport or as close as scrolling allows. The third argument is the
        // duration.
        getBinding().scrollView.smoothScrollTo(0, getBinding().badgeCompose.bottom, 1000)
    }

    /**
     * An empty list hides the banner view, but its content is still set, so showing it again later
     * needs a new call.
     */
    private fun renderAttributes(attributes: List<Any>) {
        val bannerLayout = getBinding().bannerCompose
        bannerLayout.visibility = when {
            attributes.isNotEmpty() -> VISIBLE
            else -> GONE
        }
        bannerLayout.setContent {
            AttributeListContent(attributes, this).Content()
        }
    }

    /**
     * Reads stateFlow with lifecycle-aware collection, so the footer recomposes on every state
     * change without any LiveData observer.
     */
    private fun renderCategoryPath() {
        getBinding().footerCompose.setContent {
            val state = viewModel.stateFlow.collectAsStateWithLifecycle().value
            AppTheme(false) {
                CategoryPathContent(state, this@SyiEditFragment)
            }
        }
    }

    /**
     * toolbarCompose holds the condition banner. It shows only when a category is set and then
     * displays the given condition.
     */
    private fun updateBannerState(setVisible: Boolean, isUsed: Boolean) {
        val conditionCompose = getBinding().toolbarCompose
        conditionCompose.visibility = if (setVisible) VISIBLE else GONE
        if (setVisible) {
            conditionCompose.setContent {
                ConditionsView(isUsed)
            }
        } else {
            // Disposes the banner's composition when no category is set, matching the GONE visibility.
            conditionCompose.disposeComposition()
        }
    }

    /**
     * The render helpers from here down each set their content once, from observeViewModels or
     * onViewCreated. They pass the fragment itself so the composables can reach the view models
     * and helpers.
     */
    private fun renderHeader() {
        getBinding().chipCompose.setContent {
            AppTheme(false) {
                HeaderContent(this@SyiEditFragment)
            }
        }
    }

    private fun renderHelpTitle() {
        getBinding().sheetCompose.setContent {
            AppTheme(false) {
                HelpTitleContent(this@SyiEditFragment)
            }
        }
    }

    private fun renderMagicalLoadingState() {
        getBinding().fabCompose.setContent {
            AppTheme(false) {
                MagicalLoadingContent(this@SyiEditFragment)
            }
        }
    }

    private fun renderPromoCodeBanner() {
        getBinding().dialogCompose.setContent {
            AppTheme(false) {
                PromoCodeBannerContent(this@SyiEditFragment)
            }
        }
    }

    private fun renderPublishButtons() {
        getBinding().listCompose.setContent {
            AppTheme(false) {
                PublishButtonsContent(this@SyiEditFragment)
            }
        }
    }

    /**
     * The shipping section is composed only while visible. Its LaunchedEffect(Unit) starts
     * ResetShippingCoroutine when the composition is created and is cancelled when
     * disposeComposition runs on hide.
     */
    private fun renderShippingSection(setVisible: Boolean) {
        val composeView = getBinding().badgeCompose
        composeView.visibility = if (setVisible) VISIBLE else GONE

        if (setVisible) {
            composeView.setContent {
                val shippingState = shippingViewModel.stateFlow.collectAsStateWithLifecycle().value
                // Shipping view model events are handled inside the composition, not through the
                // LiveData observers above.
                SingleEventEffect(event = shippingViewModel.events) {
                    ShippingEventHandler(this@SyiEditFragment)
                }

                AppTheme(false) {
                    ShippingSectionContent(
                        shippingState,
                        this@SyiEditFragment,
                    ).compose()
                }

                LaunchedEffect(Unit) {
                    ResetShippingCoroutine(this@SyiEditFragment)
                }
            }
        } else {
            // Hiding disposes the composition so no stale shipping composition stays active.
            composeView.disposeComposition()
        }
    }

    private fun renderTemplateTitle() {
        getBinding().menuCompose.setContent {
            AppTheme(false) {
                TemplateTitleContent(this@SyiEditFragment).compose()
            }
        }
    }

    /**
     * The text is shown through NotificationDropdown, anchored to the host cast to SyiActivity.
     */
    private fun showMessage(message: String) {
        NotificationDropdown.getInstance().showText(message, activityListener as SyiActivity)
    }

    private fun showInfoSheet() {
        FetchTemplateBottomSheet.newInstance().show(childFragmentManager, null)
    }

    private fun showHelpSheet() {
        HelpInfoBottomSheet.newInstance().show(parentFragmentManager, "HelpInfoBottomSheet")
    }

    /**
     * Edit mode leaves out FetchTemplate, giving two options instead of three. Either way, the
     * chosen option comes back through injectComponent.
     */
    private fun showActionSheet(isEdit: Boolean) {
        val actions = if (isEdit) {
            listOf(
                ActionSheetOption.SaveAsTemplate,
                ActionSheetOption.SellerSettings,
            )
        } else {
            listOf(
                ActionSheetOption.SaveAsTemplate,
                ActionSheetOption.FetchTemplate,
                ActionSheetOption.SellerSettings,
            )
        }
        ActionSheetFragment.create(actions).show(childFragmentManager, "ActionSheet")
    }

    /**
     * Passes the publish result to the host, which decides what happens after publishing.
     */
    private fun onPublishSuccess(publishSuccessResult: PublishSuccessResult) {
        activityListener.setListener(publishSuccessResult)
    }

    private fun showOptionsSheet() {
        ResellOnboardingSheet.newInstance().show(childFragmentManager, null)
    }

    private fun showDetailsSheet() {
        SaveTemplateBottomSheet.newInstance().show(childFragmentManager, null)
    }

    private fun showSnackbarResource() {
        NotificationDropdown.getResourceInstance().showResTitle(R.string.tr_SyiRefreshMessage, activityListener as SyiActivity)
    }

    private fun showSellerSettings() {
        SellerSettingsFragment.newInstance().show(parentFragmentManager, "SellerSettingsBottomSheet")
    }

    /**
     * The error is shown before the host is released, so the message is queued while the host is
     * still in use.
     */
    private fun showErrorAndFinish() {
        NotificationDropdown.getResourceInstance().showRes(R.string.tr_SyiError, activityListener as SyiActivity)
        activityListener.release()
    }

    /**
     * The consent container's visibility follows the flag. When hidden, the sidebar gets empty
     * content instead of having its composition disposed.
     */
    private fun updateConsentView(showConsentView: Boolean) {
        getBinding().run {
            publishConsentContainer.visibility = if (showConsentView) VISIBLE else GONE
            if (showConsentView) {
                sidebarCompose.setContent {
                    AppTheme(false) {
                        ConsentContentComposable(this@SyiEditFragment).showConsentContent()
                    }
                }
            } else {
                sidebarCompose.setContent { }
            }
        }
    }

    /**
     * The picker receives only the attribute id and type; the chosen value is handled by the
     * sheet, not by this fragment.
     */
    private fun showAttributeValuePicker(attributeData: AttributeData) {
        AttributeValuePickerBottomSheet.newInstance(attributeData.id, attributeData.attributeType)
            .show(childFragmentManager, "tag_attribute_value_picker")
    }

    /**
     * Shown on parentFragmentManager, the same manager on which the category result listener is
     * registered.
     */
    private fun showSyroDorPicker(data: OpenCategoryPickerData) {
        SyroDorPickerFragment.newInstance(data.draftTitle, data.draftId)
            .show(
                parentFragmentManager,
                "SyroDorPickerFragment",
            )
    }

    companion object {
        /**
         * Builds the fragment with its scroll-to-shipping flag stored in the arguments under
         * "arg_syi_edit_scroll_to_shipping".
         */
        fun createInstance(scrollToShipping: Boolean): SyiEditFragment {
            val fragment = SyiEditFragment()
            val bundle = Bundle()
            bundle.putBoolean("arg_syi_edit_scroll_to_shipping", scrollToShipping)
            fragment.arguments = bundle
            return fragment
        }
    }
}
