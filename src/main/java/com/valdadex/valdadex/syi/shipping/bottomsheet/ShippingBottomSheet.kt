/*
 * Shows a non-cancelable bottom sheet dialog where the user picks a shipping option for a draft,
 * sets provider, weight and price, and then adds the selection or dismisses the sheet. show()
 * passes a selection index, which onCreate turns into edit mode, and a listener that receives the
 * result. Setup runs in two phases: onViewCreated wires the fragment's own views and their
 * observers, then initDialogViews runs once the dialog is showing, because the Material dialog's
 * internal views and the button bar exist only then. View model state is split into active, button
 * and price sub-states, each deduplicated before rendering. Rendering compares each active state
 * with lastActiveShippingOptionId to decide whether to animate and scroll.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentShippingBottomSheetBinding
import com.valdadex.valdadex.databinding.ShippingBottomSheetNewsBinding
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.syi.shipping.calculator.ShippingCalculatorSheet
import com.valdadex.valdadex.syi.shipping.components.ShippingSheetButtonsView
import com.valdadex.valdadex.syi.shipping.info.ShippingInfoDialog
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements the calculator sheet's callback so that a suggestion picked there is passed straight
 * to this sheet's view model.
 */
@AndroidEntryPoint
class ShippingBottomSheet : Hilt_ShippingBottomSheet(), ShippingCalculatorSheet.Callback {

    companion object {
        /**
         * Argument holding the index of the shipping selection to edit; a missing value or -1
         * means a new selection is being added.
         */
        private const val ARG_SHIPPING_SELECTION_INDEX = "arg-shipping-selection-index"
        /**
         * Used both as the height transition's length and as the scroll delay, so scrolling starts
         * once the sheet has finished resizing.
         */
        private const val BOTTOM_SHEET_ANIMATION_DURATION_MS = 600L

        /**
         * Arguments are set before show() so onCreate can read them. The listener is a plain
         * field, so it lives only in this instance; if the system recreates the fragment it is
         * null, and the listener?. calls do nothing.
         */
        fun show(
            fragmentManager: FragmentManager,
            shippingSelectionIndex: Int,
            listener: ShippingBottomSheetListener,
        ): ShippingBottomSheet {
            val bottomSheet = ShippingBottomSheet()
            bottomSheet.arguments = Bundle().apply {
                putInt(ARG_SHIPPING_SELECTION_INDEX, shippingSelectionIndex)
            }
            bottomSheet.listener = listener
            bottomSheet.show(fragmentManager, TAG)
            return bottomSheet
        }

        const val TAG = "shipping-bottom-sheet"
    }

    private val viewModel: ShippingBottomSheetViewModel by viewModels()
    private val binding: FragmentShippingBottomSheetBinding by viewBinding(
        FragmentShippingBottomSheetBinding::bind
    )
    /**
     * Assigned in onCreateDialog, which runs before onViewCreated reads isShowing, so it is set by
     * then.
     */
    private lateinit var dialogInstance: Dialog
    /**
     * These dialog views and the behaviour are assigned only in initViews, once the dialog is
     * showing. Any code path that reads them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheet: ViewGroup
    private lateinit var coordinator: ViewGroup
    private lateinit var containerLayout: FrameLayout
    internal lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    private lateinit var buttonsView: ShippingSheetButtonsView

    var listener: ShippingBottomSheetListener? = null
    private var newsBinding: ShippingBottomSheetNewsBinding? = null

    /**
     * Id of the last rendered active option. It stays null until the first active state is drawn,
     * which marks the first entrance.
     */
    private var lastActiveShippingOptionId: String? = null

    private var isEditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)

        // Falls back to -1 both when there are no arguments and when the key is absent.
        val shippingSelectionIndex = arguments?.getInt(
            ARG_SHIPPING_SELECTION_INDEX,
            -1,
        ) ?: -1
        // For example, index 0 edits the first selection, and -1 starts a new one.
        isEditing = shippingSelectionIndex != -1

        if (isEditing) {
            viewModel.editShippingSelection(shippingSelectionIndex)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialogInstance = dialog
        // Back is consumed on both key down and key up but handled only on up, so one press calls
        // onDismiss once. The listener is therefore told before the dialog closes.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) onDismiss()
                true
            } else {
                false
            }
        }

        return dialogInstance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_shipping_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        disableTouchOutside()
        initListeners()
        initObservers()
        // If the dialog is not showing yet, setup waits for the show callback. That callback
        // replaces any show listener set earlier on this dialog.
        if (dialogInstance.isShowing) {
            initDialogViews()
        } else
            dialogInstance.setOnShowListener {
                initDialogViews()
            }
    }

    private fun initDialogViews() {
        // The show callback may fire after the fragment is detached or its view destroyed; setup
        // is then skipped.
        if (!isAdded)
            return
        if (view == null)
            return
        initViews(dialogInstance as BottomSheetDialog)
        initDialogObservers()
        updateBottomMargin()
        // Called after the dialog observers are registered, so the state it triggers reaches the
        // buttons view.
        viewModel.onDialogShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The news view sits in the dialog container, not in the fragment view, so its binding is
        // cleared by hand.
        newsBinding = null
    }

    private fun initViews(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet and coordinator are ids from the Material BottomSheetDialog layout;
        // the casts fail if that layout has no such views.
        bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(R.color.appBackground.toColorInt(requireContext()))
        coordinator = bottomSheetDialog.findViewById<View>(R.id.coordinator) as ViewGroup
        bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
        // Without collapsing or dragging, the sheet is only ever expanded by code or dismissed
        // through onDismiss.
        bottomSheetBehaviour.skipCollapsed = true
        bottomSheetBehaviour.isDraggable = false
        // Show bottom sheet on full height
        val viewTreeObserver = bottomSheet.viewTreeObserver
        // Expanding before the sheet has a measured size would have no effect. The listener waits
        // for a non-zero size, then removes itself so later layouts do not expand the sheet again.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val view = bottomSheet
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        // Created in code and attached to the dialog's container rather than the fragment layout.
        // Its height is later used as the coordinator's bottom margin.
        buttonsView = ShippingSheetButtonsView(requireContext(), null)
        containerLayout = requireNotNull(bottomSheetDialog.findViewById<FrameLayout>(R.id.container))
        containerLayout.addView(buttonsView)

        buttonsView.initialize(
            onShippingOptionClick = viewModel::onShippingOptionClick,
            onAddButtonClick = { viewModel.onAddButtonClick() },
            onDismiss = { onDismiss() },
            onInfoClick = { onInfoClick() },
        )
    }

    private fun initDialogObservers() {
        // map plus distinctUntilChanged redraws a sub-state only when it differs, by equals, from
        // the previous one.
        viewModel.getStateLiveData().map { it.getActiveState() }.distinctUntilChanged()
            .observe(viewLifecycleOwner, ::onActiveState)
        viewModel.getStateLiveData().map { it.getButtonState() }.distinctUntilChanged()
            .observe(viewLifecycleOwner, ::renderButtonState)
        viewModel.selectObserve(ShippingBottomSheetState::shippingOptionList)
            .observe(viewLifecycleOwner) { buttonsView.updateData(it) }
    }

    private fun initObservers() {
        // These observers touch only views in the fragment layout, so they can start before the
        // dialog is shown.
        viewModel.getStateLiveData().map { it.getPriceState() }.distinctUntilChanged()
            .observe(viewLifecycleOwner, binding.shippingPrice::render)
        viewModel.getStateLiveData().map { it.getPriceNonIntegratedState() }.distinctUntilChanged()
            .observe(viewLifecycleOwner) { binding.shippingPriceNonIntegrated.render(it) }
        viewModel.addedShippingEvent.observe(viewLifecycleOwner, ::onShippingAdded)
        viewModel.showNewsEvent.observe(viewLifecycleOwner, ::onShowNews)
        viewModel.dismissEvent.observe(viewLifecycleOwner) { onDismiss() }
    }

    private fun initListeners() {
        binding.collectionSwitch.onClickListener = { viewModel.onCollectionClick(it) }
        binding.shippingWeight.progressChangedListener = viewModel::onWeightProgressChanged
        binding.shippingPrice.selectionChangedListener = viewModel::onPriceSelectionChanged
        binding.shippingPrice.priceEditFocusChangeListener = viewModel::onPriceFocusChanged
        binding.shippingPriceNonIntegrated.addButtonClickListener = viewModel::onAddNonIntegratedPriceButtonClick
        binding.shippingPriceNonIntegrated.selectionChangedListener = viewModel::onPriceSelectionChanged
        binding.shippingPriceNonIntegrated.priceEditFocusChangeListener = viewModel::onPriceFocusChanged
        binding.shippingCalculatorButton.setPreventDoubleClickListener { onShippingCalculatorClick() }
        binding.shippingCalculatorDoneButton.setPreventDoubleClickListener { viewModel.onShippingCalculatorDoneClick() }
    }

    /**
     * With the buttons visible, the coordinator's bottom margin is the buttons' height, the
     * calculator is hidden and the keyboard does not resize the window. With the buttons hidden,
     * the margin is 0, the calculator is shown and the window resizes for the keyboard.
     */
    private fun renderButtonState(buttonState: ButtonState) {
        buttonsView.render(buttonState)
        updateBottomMargin(buttonState.isButtonsVisible)
        binding.shippingCalculatorContainer.isVisible = !buttonState.isButtonsVisible
        setAdjustSoftKeyboard(!buttonState.isButtonsVisible)
    }

    /**
     * The id is stored after rendering, so the render compares against the previously shown
     * option.
     */
    private fun onActiveState(activeState: ActiveState?) {
        if (activeState == null) return
        renderActiveShippingOption(activeState)
        lastActiveShippingOptionId = activeState.shippingOptionId
    }

    private fun renderActiveShippingOption(activeState: ActiveState) {
        val isShippingOptionChanged = activeState.hasShippingOptionChanged(lastActiveShippingOptionId)
        // The reveal runs only for an option that has an index and has just changed.
        if (activeState.shippingOptionIndex != -1)
            if (isShippingOptionChanged) {
                buttonsView.maybeUIReveal(activeState.shippingOptionIndex)
            }
        buttonsView.setSelectedShippingOption(activeState.shippingOption)
        // The height change is animated only when the option changes; otherwise the visibility is
        // set at once.
        if (isShippingOptionChanged) {
            animateBottomSheet {
                setContainerVisibility(
                    activeState.shippingOption,
                    activeState.isForceFreeShipping,
                    activeState.sponsoredShippingProviders,
                )
            }
        } else {
            setContainerVisibility(
                activeState.shippingOption,
                activeState.isForceFreeShipping,
                activeState.sponsoredShippingProviders,
            )
        }
        maybeScrollToBottom(isShippingOptionChanged)
        if (activeState.shippingOption.isIntegrated) renderIntegratedShippingOption(activeState)
        binding.alerts.render(activeState.alerts)

        // Any new active state removes a news panel that is showing.
        if (newsBinding != null) hideNews()
    }

    private fun maybeScrollToBottom(isShippingOptionChanged: Boolean) {
        // On the first render the last id is still null, so the sheet scrolls down even if the
        // option has not changed.
        val isFirstEntranceOrShippingOptionChanged =
            lastActiveShippingOptionId == null || isShippingOptionChanged
        if (isFirstEntranceOrShippingOptionChanged) scrollToBottom()
    }

    private fun renderIntegratedShippingOption(activeState: ActiveState) {
        // A multi-provider option adds the collection switch before the other steps. The weight
        // step is then 3 and the price step 4; otherwise they are 2 and 3.
        val stepCount = if (activeState.shippingOption.isMultiProvider) {
            binding.collectionSwitch.addProviders(
                activeState.providerState.index,
                activeState.shippingOption.providers,
            )
            3
        } else {
            2
        }
        // The weight and price steps update only when the chosen provider exists and has sizes.
        activeState.shippingOption.providers[activeState.providerState.index]?.sizes?.let {
            binding.shippingWeight.setWeightSizes(activeState.providerState.weightIndex, it)
            binding.shippingWeight.setStepCount(stepCount)
            binding.shippingPrice.setStepCount(stepCount + 1)
        }
    }

    internal fun onInfoClick() {
        ShippingInfoDialog().show(
            childFragmentManager,
            "ShippingInfoDialog"
        )
    }

    private fun onShippingAdded(selectedShipping: DraftShippingSelection) {
        listener?.onAdded(selectedShipping)
        dismiss()
    }

    internal fun onDismiss() {
        listener?.onDismiss()
        dismiss()
    }

    override fun onShippingSuggestionSelected(selection: DraftShippingSelection) {
        viewModel.onShippingSuggestionSelected(selection)
    }

    private fun onShippingCalculatorClick() {
        ShippingCalculatorSheet.newInstance(this)
            .show(parentFragmentManager, "ShippingCalculatorSheetV2")
    }

    /**
     * The view model decides when the news panel appears; closing it goes back through
     * onCloseNewsClick.
     */
    private fun onShowNews(show: Boolean) {
        if (show) showNews()
        else hideNews()
    }

    private fun showNews() {
        // Without a dialog there is nothing to inflate into. The panel is added after the buttons
        // view, so the FrameLayout draws it on top.
        val layoutInflater = dialog?.layoutInflater ?: return
        val binding = ShippingBottomSheetNewsBinding.inflate(layoutInflater)
        binding.closeButton.setPreventDoubleClickListener { viewModel.onCloseNewsClick() }
        containerLayout.addView(binding.root)
        newsBinding = binding
    }

    private fun hideNews() {
        containerLayout.removeView(newsBinding?.root)
        newsBinding = null
    }

    private fun setContainerVisibility(
        shippingOption: DraftShippingOption,
        isForceFreeShipping: Boolean,
        sponsoredShippingProviders: List<String>,
    ) {
        // Exactly one price view is shown. For example, an integrated option whose id is in the
        // sponsored list uses the non-integrated view, as does any option when free shipping is
        // forced.
        binding.shippingPrice.isVisible = shippingOption.isIntegrated && !isForceFreeShipping && !sponsoredShippingProviders.contains(shippingOption.id)
        binding.shippingPriceNonIntegrated.isVisible = !shippingOption.isIntegrated || isForceFreeShipping || sponsoredShippingProviders.contains(shippingOption.id)
        binding.shippingWeight.isVisible = shippingOption.isIntegrated
        binding.collectionSwitch.isVisible = shippingOption.isMultiProvider
    }

    /**
     * Posted so it runs after the pending layout pass. Measuring with UNSPECIFIED gives the
     * buttons' natural height, which keeps the sheet content above them.
     */
    private fun updateBottomMargin(isButtonsVisible: Boolean = true) {
        buttonsView.post {
            val layoutParams = coordinator.layoutParams as ViewGroup.MarginLayoutParams
            buttonsView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            layoutParams.bottomMargin = if (isButtonsVisible) buttonsView.measuredHeight else 0
            containerLayout.requestLayout()
        }
    }

    private fun disableTouchOutside() {
        // touch_outside is the Material dialog's scrim; removing its listener and turning off
        // isCancelable leaves the back key handler and the buttons as the only ways to close.
        val sheetInternal = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        sheetInternal?.setOnClickListener(null)
        isCancelable = false
    }

    // Delay added for bottom sheet animation. The animation is waiting to finish before scrolling to the end
    private fun scrollToBottom() {
        binding.scrollView.postDelayed({
            // The delayed call can run after dismissal, so the scroll happens only while the
            // fragment is still added.
            if (isAdded) binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }, BOTTOM_SHEET_ANIMATION_DURATION_MS)
    }

    private fun setAdjustSoftKeyboard(isEnabled: Boolean) {
        dialog?.window?.setSoftInputMode(
            if (isEnabled) {
                // The two flags sit in separate bit fields of the soft input mode, so adding them
                // sets both.
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE + WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            },
        )
    }

    /**
     * beginDelayedTransition records the sheet's current bounds before changeHeight changes the
     * visibilities. The transition then animates the sheet, its only target, to its new size with
     * FastOutSlowIn easing over the shared duration.
     */
    private fun animateBottomSheet(changeHeight: () -> Unit) {
        val transition = AutoTransition()
        transition.addTarget(bottomSheet)
        transition.interpolator = FastOutSlowInInterpolator()
        transition.duration = BOTTOM_SHEET_ANIMATION_DURATION_MS
        TransitionManager.beginDelayedTransition(coordinator, transition)

        changeHeight()

        TransitionManager.endTransitions(bottomSheet)
    }
}
