/*
 * Shows one button-style attribute either as a full grid of pills or as a compact add/remove row,
 * driven by slices of ButtonsViewModel state. The view subscribes to the buttons, selection and
 * suggestion slices and to two one-off events. Pill building and selection styling are delegated
 * to the injected ButtonAttributeUIHandler, and taps on suggestions or on the remove button go
 * back to viewModel.selectButton. activityListener is assigned in onAttach, before any observer is
 * registered. The binding is valid only between onCreateView and onDestroyView.
 */
package com.valdadex.valdadex.syi.attributes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiButtonAttributeFragmentBinding
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributeValuesEntity
import com.valdadex.valdadex.util.findListenerOrThrow
import com.valdadex.valdadex.util.extensions.makeBold
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ButtonsFragment : Hilt_ButtonsFragment() {

    @Inject
    lateinit var buttonAttributeUIHandler: ButtonAttributeUIHandler

    private val viewModel: ButtonsViewModel by viewModels()

    private var _binding: SyiButtonAttributeFragmentBinding? = null
    /**
     * Non-null accessor that throws once onDestroyView has cleared _binding, so it must not be
     * used from callbacks that outlive the view.
     */
    private val binding get() = _binding!!

    private lateinit var activityListener: ActivityListener

    companion object {
        const val ARG_DATA = "ARG_DATA"
        const val ARG_SHEET = "ARG_SHEET"

        /**
         * Puts the attribute id under ARG_DATA and sets ARG_SHEET to false.
         */
        fun newInstance(
            attributeId: String
        ): ButtonsFragment = ButtonsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DATA, attributeId)
                putBoolean(ARG_SHEET, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SyiButtonAttributeFragmentBinding.inflate(inflater)

        // Observers use viewLifecycleOwner, so they stop together with the view whose binding is
        // released in onDestroyView.
        viewModel.selectObserve(ButtonAttributeState::buttons).observe(viewLifecycleOwner, ::setButtons)
        viewModel.selectObserve(ButtonAttributeState::selectedButtons).observe(viewLifecycleOwner, ::setSelected)
        viewModel.selectObserve(ButtonAttributeState::buttonSuggestions).observe(viewLifecycleOwner, ::buildSuggestions)
        viewModel.showBottomDrawerEvent.observe(viewLifecycleOwner, ::toggleBottomDrawer)
        // Drafts are forwarded with an empty completion callback; activityListener is already set
        // because onAttach runs before onCreateView.
        viewModel.saveDraftEvent.observe(viewLifecycleOwner, { listingDraft ->
            activityListener.onSaveContent(listingDraft) { }
        })

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Suggestion chips are aligned to the start on tablets and to the end otherwise.
        binding.flexboxButtonTagSuggestions.justifyContent =
            if (DeviceDetails.isTablet(requireContext())) JustifyContent.FLEX_START
            else JustifyContent.FLEX_END
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setButtons(data: ButtonAttributeStateButtons?) {
        data ?: return
        val buttonWrapper = data.buttons ?: return
        val isCompact = data.isCompact
        // True once the container height is already WRAP_CONTENT, which hides the show-all button
        // below.
        val isShowAll = binding.buttonsAttributesContainer.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT

        // True only when the selection list exists and is empty; a null selection gives false,
        // which keeps Add hidden.
        val selected = viewModel.currentState().selectedButtons?.selectedButtons?.isEmpty() == true

        binding.buttonsAttributesRemove.isVisible = isCompact
        binding.buttonsAttributesAdd.isVisible = isCompact && selected
        binding.buttonsAttributesTitle.isVisible = !isCompact
        binding.buttonsAttributesTitleAdd.isVisible = isCompact
        binding.buttonsAttributesContainer.isVisible = !isCompact
        binding.buttonsAttributesShowAll.isVisible = !isCompact && !isShowAll

        // With min 0 the plain title is used; with any other min, for example 1, the mandatory
        // suffix string is appended.
        val mandatory = if (buttonWrapper.min == 0) buttonWrapper.title else {
            buttonWrapper.title + getString(R.string.syi_buttons_attributes_title_mandatory)
        }

        // Format arguments are the possibly suffixed title, the max count, and the optional label
        // when min is 0 (otherwise an empty string).
        val title = resources.getString(
            R.string.syi_buttons_attributes_title,
            mandatory,
            buttonWrapper.max,
            if (buttonWrapper.min == 0) getString(R.string.syi_buttons_attributes_title_optional) else ""
        )

        binding.buttonsAttributesTitle.text = title
        binding.buttonsAttributesTitle.makeBold(mandatory)

        binding.buttonsAttributesTitleAdd.text = title
        binding.buttonsAttributesTitleAdd.makeBold(mandatory)

        // Compact mode stops here, so no pills are built or measured.
        if (isCompact) {
            return
        }

        buttonAttributeUIHandler.buildButtonPills(
            binding.buttonsAttributesContainer,
            buttonWrapper.attributeValues,
            AsyncLayoutInflater(requireContext())
        )

        // Registers a callback that receives a layout height, which is passed on with the
        // container and the show-all button to setupAttributesContainerLayout.
        buttonAttributeUIHandler.setOnLayoutInflatedAction { layoutHeight ->
            setupAttributesContainerLayout(
                binding.buttonsAttributesContainer,
                binding.buttonsAttributesShowAll,
                layoutHeight
            )
        }
    }

    private fun setSelected(data: ButtonAttributeStateSelected?) {
        data ?: return

        val buttons = data.selectedButtons ?: return

        // Compact mode swaps between Add for an empty selection and Remove for a non-empty one,
        // re-registering the click listener each time.
        if (data.isCompact) {
            if (buttons.isEmpty()) {
                binding.buttonsAttributesRemove.isVisible = false
                binding.buttonsAttributesAdd.isVisible = true

                binding.buttonsAttributesAdd.setPreventDoubleClickListener {
                    viewModel.onAdd()
                }
            } else {
                binding.buttonsAttributesAdd.isVisible = false
                binding.buttonsAttributesRemove.isVisible = true
                // joinToString uses its default ", " separator, so ids a and b display as "a, b".
                binding.buttonsAttributesRemove.text = buttons.joinToString { button ->
                    button.attributeValueId
                }
                // Remove calls selectButton once for each selected entry, with true as the third
                // argument.
                binding.buttonsAttributesRemove.setPreventDoubleClickListener {
                    buttons.forEach { button ->
                        viewModel.selectButton(button.attributeValueId, button.attributeId, true)
                    }
                }
            }
        } else {
            // Outside compact mode, the existing pills are restyled against the selection instead
            // of being rebuilt.
            buttonAttributeUIHandler.toggleButtonPillSelectStates(
                binding.buttonsAttributesContainer,
                buttons
            )
        }

        // Suggestions are rebuilt from the current state after every selection change, so the
        // viewModel visibility checks run again.
        buildSuggestions(viewModel.currentState().buttonSuggestions)
    }

    private fun buildSuggestions(data: ContentSuggestionAttribute?) {
        // A null attribute or null values list yields an empty list. Otherwise only entries that
        // are visible and have a non-empty display name are kept.
        val displayOptions: List<ContentSuggestionAttributeValuesEntity> =
            data?.values
                ?.filter { viewModel.isButtonAttributeVisible(it.id) }
                ?.filter { viewModel.getButtonAttributeDisplayName(it.id).isNullOrEmpty().not() }
                ?: emptyList()

        binding.containerButtonTagSuggestions.isVisible = displayOptions.isNotEmpty()

        // Clearing first stops chips from piling up, because this runs on every suggestion and
        // selection update.
        binding.flexboxButtonTagSuggestions.removeAllViews()
        displayOptions.forEach { option ->
            val suggestionIdentifier = viewModel.getButtonAttributeDisplayName(option.id)
            // Inflated with attachToRoot false and added explicitly below, so the cast applies to
            // the chip itself and not to the parent.
            val child = layoutInflater.inflate(
                R.layout.syi_button_toggle_suggestion,
                binding.flexboxButtonTagSuggestions,
                false
            ) as MaterialButton

            child.text = suggestionIdentifier

            // The option is selected under the attributeId held in the current state, not under
            // the suggestion's own data.
            child.setOnClickListener {
                viewModel.selectButton(
                    option.id,
                    viewModel.currentState().attributeId,
                    true
                )
            }

            binding.flexboxButtonTagSuggestions.addView(child)
        }
    }

    private fun toggleBottomDrawer(data: String) {
        val bottomSheet = ButtonsBottomSheet.newInstance(
            attributeId = data
        )

        // The attribute id serves both as the sheet argument and as its fragment tag.
        bottomSheet.show(childFragmentManager, data)
    }
}
