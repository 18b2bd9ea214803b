/*
 * Shows a non-draggable bottom-sheet dialog for a sold item's shipping settings, built partly from
 * a View binding and partly from a Compose tree, both driven by ShippingBottomSheetViewModel. View
 * widgets observe LiveData slices picked from the view model's state, while the Compose part
 * collects stateFlow and consumes one-shot effects. User input goes back as view-model calls:
 * price control events, weight choices, list events and save taps. The view model answers through
 * state changes and event LiveData that show notifications, open other sheets, hide the keyboard
 * or dismiss. Observers call binding(), so they rely on the binding that setBinding applies.
 */
package app.shipping3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.switchMap
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.syi.shipping.components.SoldInfoState
import valdadex.components.compose.AppColors
import valdadex.components.compose.SingleEventEffect
import app.ui.binding.ShippingSoldInfoBinding
import app.extensions.adjustResizeForKeyboard
import extensions.hideKeyboard
import app.extensions.setDebouncedClickAction
import dortarex.DortaRexSheet
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.core.fail
import ui.dropdown.NotificationDropdown
import popup.Tooltip
import app.data.ChangeShippingPriceResponse
import res.R
import shippingcomponents.AboutShippingClicked
import shippingcomponents.FreeShippingToggled
import shipping.components.LazyShippingOptionsList
import shippingcomponents.OpenSettingsClicked
import shippingcomponents.WeightSelected
import shipping.components.WeightSelector
import shippingcomponents.WeightSelectorDismissed
import shippingcomponents.WeightSelectorEvent
import shippingdetails.ShippingDetailsSheet
import shippinginfo.ShippingInfoSheet
import app.theme.Theme
import styling.applyStyle

class ShippingBottomSheet : BaseSheetFragment<ShippingSoldInfoBinding>() {

    override val viewModel: ShippingBottomSheetViewModel by viewModels()
    override val cancelable: Boolean = true
    /**
     * isDismissBlocked returns this value, so dismissal is never blocked.
     */
    private val keepsOpen: Boolean = false

    /**
     * Kept in a field so every recomposition hands WeightSelector the same lambda instance.
     */
    private val weightSelectorListener: (WeightSelectorEvent) -> Unit = { event ->
        when (event) {
            // nothing to do when the selector is dismissed
            is WeightSelectorDismissed -> {}
            is WeightSelected -> viewModel.onWeightSelected(event.weight)
        }
    }

    /**
     * observeViewModel registers against viewLifecycleOwner, so this must run once the fragment's
     * view exists.
     */
    override fun setupView() {
        setCloseButtonEnabled(true)
        setTitle(getString(R.string.sold), true)
        observeViewModel()
    }

    override fun setBinding() {
        val binding = ShippingSoldInfoBinding.inflate(inflater())
        // Each price control event becomes a view-model call; OpenSettingsClicked goes through the
        // generic onEvent as OpenPackaging.
        binding.priceControl.setEventListener { event ->
            when (event) {
                is FreeShippingToggled -> {
                    viewModel.onFreeShippingToggled()
                }

                is AboutShippingClicked -> viewModel.onAboutShippingClicked()
                is OpenSettingsClicked -> {
                    viewModel.onEvent(ShippingBottomSheetEvent.OpenPackaging)
                }
            }
        }

        binding.composeView.apply {
            setContent {
                // The details sheet goes to parentFragmentManager, so it opens alongside this
                // sheet rather than as its child.
                SingleEventEffect(viewModel.effects) { effect ->
                    when (effect) {
                        is ShippingBottomSheetEffect.OpenShippingDetails ->
                            ShippingDetailsSheet.newInstance(effect.details)
                                .show(parentFragmentManager, null)

                        is ShippingBottomSheetEffect.ShowFreeShippingTooltip -> showFreeShippingTooltip()
                    }
                }

                // Read on every recomposition; collectAsStateWithLifecycle stops collecting below
                // STARTED and resumes with the latest state.
                val state = viewModel.stateFlow.collectAsStateWithLifecycle().value
                AppColors {
                    Column {
                        // Placed above the list, so showing or hiding it animates the space the
                        // list gets.
                        AnimatedVisibility(visible = state.showWeightSelector) {
                            WeightSelector(
                                state.weightOptions,
                                state.selectedWeight,
                                weightSelectorListener
                            )
                        }
                        // weight(1f) gives the list whatever height the Column has left after the
                        // weight selector.
                        LazyShippingOptionsList(
                            state,
                            viewModel::onEvent,
                            viewModel.packagingFeeText,
                            Modifier.weight(1f)
                        )
                    }
                }
            }
        }
        // The tap is debounced so quick repeated taps don't issue several calls; it calls
        // viewModel.onStart.
        binding.saveButton.setDebouncedClickAction {
            viewModel.onStart()
        }
        applyBinding(binding)
    }

    /**
     * Runs only when the dialog is cancelled (back, outside tap), not when dismiss() is called
     * from dismissEvent, so onStop is skipped on that path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onStop()
    }

    override fun isDismissBlocked(): Boolean {
        return keepsOpen
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dragging is turned off once the dialog is shown, so the sheet closes by cancelling
        // rather than swiping.
        dialog.setOnShowListener { di -> disableSheetDragging(di) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()

        lifecycleScope.launch {
            // Collection restarts on each return to STARTED. Mapping to a pair plus
            // distinctUntilChanged resets the subtitle only when editMode or the toggle value
            // changes, not on every state emission.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow
                    .map { it.editMode to it.tShirtSizeShippingToggleIsEnabled }
                    .distinctUntilChanged()
                    .collect { (editMode, tShirtSizeShippingToggleIsEnabled) ->
                        showEditModeMessage(editMode, tShirtSizeShippingToggleIsEnabled)
                    }
            }
        }
    }

    /**
     * Success shows at activity level. Errors show inside the root view of this sheet's view, so
     * they appear over the dialog.
     */
    private fun onChangeShippingResponse(response: ChangeShippingPriceResponse) {
        if (response.isSuccess()) {
            NotificationDropdown.success().show(
                response.messageTitle,
                response.messageDescription,
                this.requireActivity()
            )
        } else {
            NotificationDropdown.error().showInContainer(
                response.messageTitle,
                response.messageDescription,
                this.requireActivity(),
                this@ShippingBottomSheet.requireView().rootView as ViewGroup
            )
        }
    }

    private fun setPurchase(purchase: PurchaseV2) {
        // SoldInfoState.from converts the purchase into what the soldInfo view renders.
        binding().soldInfo.setState(SoldInfoState.from(purchase))
    }

    private fun setSavingAllowed(isSavingAllowed: Boolean) {
        binding().saveButton.isEnabled = isSavingAllowed
    }

    /**
     * setSavingAllowed writes the same isEnabled flag, so whichever of the two observers fires
     * later decides the button's final state.
     */
    private fun setWorking(isWorking: Boolean) {
        binding().saveButton.isEnabled = !isWorking
        binding().saveProgress.isVisible = isWorking
    }

    private fun disableSheetDragging(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
    }

    private fun observeViewModel() {
        // selectLiveData yields one LiveData per state property, so each widget only reacts to its
        // own field.
        viewModel.selectLiveData(ShippingBottomSheetState::isEditingPrice).observe(viewLifecycleOwner) {
            binding().priceControl.setEditingPrice(it)
        }
        viewModel.selectLiveData(ShippingBottomSheetState::isControlsEnabled).observe(viewLifecycleOwner) {
            binding().priceControl.setControlsEnabled(it)
        }
        // switchMap picks the source for the free-shipping switch. With T-shirt-size shipping on,
        // it follows isTShirtSizeShippingFreeShippingEnabled; otherwise it follows isFreeShipping.
        // A change drops the previous source.
        viewModel.selectLiveData(ShippingBottomSheetState::isTShirtSizeShippingEnabled)
            .switchMap { isTShirtSizeShippingEnabled ->
                viewModel.selectLiveData(
                    if (isTShirtSizeShippingEnabled) {
                        ShippingBottomSheetState::isTShirtSizeShippingFreeShippingEnabled
                    } else {
                        ShippingBottomSheetState::isFreeShipping
                    }
                )
            }.observe(viewLifecycleOwner) {
                binding().priceControl.setFreeShipping(it)
            }
        viewModel.selectLiveData(ShippingBottomSheetState::purchase).observe(viewLifecycleOwner) {
            setPurchase(it)
        }
        viewModel.selectLiveData(ShippingBottomSheetState::isWorking).observe(viewLifecycleOwner) {
            setWorking(it)
        }
        viewModel.selectLiveData(ShippingBottomSheetState::isSavingAllowed)
            .observe(viewLifecycleOwner) { setSavingAllowed(it) }
        viewModel.hideKeyboardEvent.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.changeShippingResponse.observe(viewLifecycleOwner) {
            onChangeShippingResponse(it)
        }
        viewModel.showShippingInfoEvent.observe(viewLifecycleOwner) {
            // These sheets use childFragmentManager, so they belong to this sheet and go away with
            // it.
            ShippingInfoSheet.newInstance().show(childFragmentManager, null)
        }
        viewModel.showDortaRexEvent.observe(viewLifecycleOwner) {
            DortaRexSheet.newInstance().show(childFragmentManager, "DortaRexSheet")
        }
        viewModel.selectLiveData(ShippingBottomSheetState::showCustomPriceControls)
            .observe(viewLifecycleOwner) {
                // The state says whether to show the controls, so the value is inverted for
                // setControlsHidden.
                binding().priceControl.setControlsHidden(!it)
            }
    }

    private fun showEditModeMessage(
        editMode: ShippingType,
        tShirtSizeShippingToggleIsEnabled: Boolean?
    ) {
        // The when is an expression, so every ShippingType needs a branch. Example: DRAFT with a
        // null toggle picks priceRecommendations, and DRAFT with true picks freeShippingBodyBase.
        val id = when (editMode) {
            ShippingType.COMBINED_SHIPPING -> R.string.titleShippingEditCombining
            ShippingType.SHIPPING -> R.string.titleShippingEditNoReprice
            ShippingType.DRAFT -> when (tShirtSizeShippingToggleIsEnabled) {
                null -> R.string.priceRecommendations
                false -> R.string.textShippingExplainNotice
                true -> R.string.freeShippingBodyBase
            }
        }
        setSubtitle(getString(id))
    }

    private fun showFreeShippingTooltip() {
        // getBindingOrNull handles an effect arriving after the view is gone. The anchor must also
        // be attached to a window before the tooltip can be placed below it; otherwise a message
        // is passed to fail.
        val anchor = getBindingOrNull()?.priceControl?.getFreeShippingInfoButton()
        if (anchor != null && anchor.isAttachedToWindow) {
            val activity = activity
            if (activity != null) {
                val builder = Tooltip.Builder(activity)
                    .setLayout(R.layout.tooltip_free_shipping)
                applyStyle(builder, 12, Theme.BLACK)
                builder
                    .setLifecycleOwner(viewLifecycleOwner)
                    .build()
                    .showBelow(anchor, yOffset = 30)
            } else fail("activity was null when attempting to show free shipping tooltip")
        } else {
            fail("view was not attached to window when attempting to show free shipping tooltip")
        }
    }

    companion object {
        /**
         * Creates the sheet, stores purchaseId under "arg-purchase-id" (null when omitted) and
         * requests show under a fixed tag before returning the instance.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            purchaseId: String? = null
        ): ShippingBottomSheet {
            return ShippingBottomSheet().also {
                it.arguments = Bundle().apply {
                    putString("arg-purchase-id", purchaseId)
                }
                it.show(fragmentManager, "shipping-bottom-sheet-v2")
            }
        }
    }
}
