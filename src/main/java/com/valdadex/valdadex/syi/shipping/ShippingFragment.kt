/*
 * Renders the shipping section of a listing draft from ShippingViewModel state and forwards every
 * user action to that view model. Switches, the add button, adapter edit and delete callbacks and
 * the bottom sheet listener call the view model, whose LiveData events show the bottom sheet,
 * finish the activity or hand a draft to the host for saving. Each valid render stores its state
 * in shippingState, which the country selector click reads later. Host listeners are resolved in
 * onAttach so they exist before onViewCreated registers observers that use them.
 */
package com.valdadex.valdadex.syi.shipping

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiShippingFragmentBinding
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.screens.makelisting.components.shipping.DraftShippingLocationPicker
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.syi.ScrollCommandListener
import com.valdadex.valdadex.syi.edit.SyiEditFragment
import com.valdadex.valdadex.syi.shipping.bottomsheet.ShippingBottomSheet
import com.valdadex.valdadex.syi.shipping.bottomsheet.ShippingBottomSheetListener
import com.valdadex.valdadex.syi.shipping.components.SimpleDividerItemDecoration
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.findListenerOrThrow
import com.evdelix.toolkit.activity.RoamActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShippingFragment : Hilt_ShippingFragment(R.layout.syi_shipping_fragment) {

    /**
     * Scoped to this fragment, so the state survives configuration changes but not removal of the
     * fragment.
     */
    private val viewModel: ShippingViewModel by viewModels()

    private val binding by viewBinding(SyiShippingFragmentBinding::bind)

    private lateinit var activityListener: ActivityListener
    private lateinit var scrollCommandListener: ScrollCommandListener

    @Inject lateinit var shippingSelectionAdapter: ShippingSelectionAdapter
    @Inject lateinit var dividerItemDecoration: SimpleDividerItemDecoration

    /**
     * Assigned only at the end of a valid renderState call; reading it before the first valid
     * render throws UninitializedPropertyAccessException.
     */
    private lateinit var shippingState: ShippingState

    /**
     * One instance serves both freshly shown and restored bottom sheets, so either path routes
     * results through onShippingResult and viewModel.bottomSheetDismissed the same way.
     */
    private val shippingBottomSheetListener = object : ShippingBottomSheetListener {
        override fun onAdded(shippingSelection: DraftShippingSelection) {
            onShippingResult(shippingSelection)
        }
        override fun onDismiss() {
            viewModel.bottomSheetDismissed()
        }
    }

    /**
     * Both switch listeners ignore the button and the new checked value and only notify the view
     * model; they are kept as fields so the same instance is handed to safeCheck on every render.
     */
    private val shippingSwitchListener = { _: CompoundButton, _: Boolean ->
        viewModel.offerShippingClicked()
    }

    private val pickupSwitchListener = { _: CompoundButton, _: Boolean ->
        viewModel.offerPickupClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved here so both listeners are set before any view callback or LiveData observer
        // can fire.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
        scrollCommandListener = findListenerOrThrow(ScrollCommandListener::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shippingSelectionAdapter.listener = (object : ShippingSelectionClickListener {
            override fun onEditClick(selection: DraftShippingSelection) = viewModel.editClicked(selection)
            override fun onDeleteClick(selection: DraftShippingSelection) = viewModel.deleteClicked(selection)
        })

        // The bottom margin is 16dp only when the parent fragment is a SyiEditFragment and 0 for
        // any other parent.
        binding.addShippingButton.also { button ->
            (button.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = when (parentFragment) {
                is SyiEditFragment -> button.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
                else -> 0
            }
            button.setPreventDoubleClickListener { viewModel.addShippingButtonClicked() }
        }

        binding.countrySelectorClickCatcher.setPreventDoubleClickListener { onCountrySelectorClick() }

        binding.shippingSelectionRecyclerView.apply {
            adapter = shippingSelectionAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(dividerItemDecoration)
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed
        // while the fragment itself lives on.
        viewModel.showShippingBottomSheetEvent.observe(viewLifecycleOwner, ::showShippingBottomSheet)
        viewModel.finishEvent.observe(viewLifecycleOwner) { finish() }
        // The completion callback passed to onSaveContent is empty, so nothing here reacts once
        // the save finishes.
        viewModel.saveDraftObserver.observe(viewLifecycleOwner) { listingDraft ->
            activityListener.onSaveContent(listingDraft) { }
        }

        viewModel.getStateLiveData().observe(viewLifecycleOwner, ::renderState)

        // Reattach the listener to a bottom sheet restored after recreation
        savedInstanceState?.let {
            // The safe cast skips any fragment under this tag that is not a ShippingBottomSheet.
            parentFragmentManager
                .findFragmentByTag("shipping-bottom-sheet")
                ?.let { it as? ShippingBottomSheet }
                ?.listener = shippingBottomSheetListener
        }
    }

    /**
     * checkNotNull throws IllegalStateException when the stored state has no active draft, and the
     * cast fails unless the host activity is a RoamActivity.
     */
    private fun onCountrySelectorClick() {
        DraftShippingLocationPicker.show(
            checkNotNull(shippingState.activeDraft),
            shippingState.regions,
            activity as RoamActivity,
            null,
        )
    }

    private fun renderState(state: ShippingState) {

        // An invalid state returns early, leaving the views and shippingState as the previous
        // render set them.
        if (state.isInvalidState) {
            return
        }

        shippingSelectionAdapter.updateData(
            selections = state.selections,
            shippingOptions = state.shippingOptions,
            charity = state.charity,
            cause = state.cause,
        )

        binding.shippingSwitch.safeCheck(state.isShippingSwitchChecked, shippingSwitchListener)
        binding.pickupSwitch.safeCheck(state.isPickupChecked, pickupSwitchListener)

        binding.addShippingButton.isVisible = state.isAddShippingButtonVisible
        binding.addShippingButtonDivider.isVisible = state.isAddShippingButtonVisible

        binding.charityInfo.isVisible = state.isCharityEnabled
        if (state.isCharityEnabled) {
            val sponsoredProviderNames = state.sponsoredProviderNames
            val charityName = state.charity?.name
            // With null or empty sponsoredProviderNames only the charity name is formatted into
            // the title string; otherwise both the name and the provider names go into the longer
            // message. charityName can be null when state.charity is null.
            val message = when {
                sponsoredProviderNames.isNullOrEmpty() -> {
                    resources.getString(R.string.charity_syi_shipping_info_title, charityName)
                }
                else -> {
                    resources.getString(
                        R.string.syi_charity_syi_shipping_info_message,
                        charityName,
                        sponsoredProviderNames,
                    )
                }
            }
            // Legacy mode interprets HTML markup contained in the formatted string resource.
            binding.charityMessage.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        binding.countrySelectorClickCatcher.isVisible = state.hasShippingSelections
        binding.countrySelectorText.isVisible = state.hasShippingSelections
        binding.countrySelectorIcon.isVisible = state.hasShippingSelections
        // A missing selected region yields an empty country, which still formats the text but
        // colors nothing.
        setTextAndFormatCountrySelection(state.selectedRegion?.displayName.orEmpty())

        this.shippingState = state
    }

    private fun setTextAndFormatCountrySelection(country: String) {
        val countrySelectionText = getString(R.string.syi_shipping_country_selection_text, country)
        val spannedText = SpannableString(countrySelectionText)
        val colorPrimaryDark = ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, context?.theme)
        // The span covers only the last country.length characters, so it colors the country only
        // if the resource places it at the end. For a 15-character result ending in "Norway", the
        // span runs from 9 to 15.
        spannedText.setSpan(
            ForegroundColorSpan(colorPrimaryDark),
            countrySelectionText.length - country.length,
            countrySelectionText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.countrySelectorText.setText(spannedText, TextView.BufferType.SPANNABLE)
        binding.countrySelectorText.requestLayout()
    }

    /**
     * The selection is added before the sheet is reported as dismissed, and then the host scrolls
     * to the bottom, where the new entry is expected to show.
     */
    private fun onShippingResult(shippingSelection: DraftShippingSelection) {
        viewModel.addShippingSelection(shippingSelection)
        viewModel.bottomSheetDismissed()
        scrollCommandListener.onScrollToBottom()
    }

    private fun showShippingBottomSheet(shippingSelectionIndex: Int = -1) {
        // The 200 ms delay defers showing the sheet; isAdded stops it if the fragment was detached
        // during the delay.
        binding.root.postDelayed({
            if (isAdded) {
                ShippingBottomSheet.show(
                    fragmentManager = parentFragmentManager,
                    shippingSelectionIndex = shippingSelectionIndex,
                    listener = shippingBottomSheetListener,
                )
            }
        }, 200)
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    private fun finish() {
        requireActivity().finish()
    }
}
