/*
 * Drives the attribute-editing screen by observing an AttributesViewModel and turning its LiveData
 * into color pills, a row of color suggestion buttons and one ButtonsFragment child per selectable
 * attribute. Color pills are built through the injected ColorAttributeUIHandler, and the action
 * registered with it lays out the pill container and then asks the view model for color
 * suggestions. Each selection change restyles the pills and rebuilds the suggestion row.
 * Draft-save events go to the host's ActivityListener, which is resolved in onAttach.
 */
package com.valdadex.valdadex.syi.attributes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.evdelix.toolkit.device.DeviceDetails
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiDetailsAttributesFragmentBinding
import com.valdadex.valdadex.models.attributes.AttributeValuesWrapper
import com.valdadex.valdadex.models.attributes.AttributesHelper
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute
import com.valdadex.valdadex.util.findListenerOrThrow
import com.valdadex.valdadex.util.extensions.makeBold
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AttributesFragment : Hilt_AttributesFragment() {

    /**
     * Binds lazily to requireView(), so it can only be used while the fragment's view exists.
     */
    private val binding by viewBinding { SyiDetailsAttributesFragmentBinding.bind(requireView()) }

    @Inject
    lateinit var colorAttributeUIHandler: ColorAttributeUIHandler

    /**
     * Assigned in onAttach, before onViewCreated registers the save-draft observer that calls it.
     */
    private lateinit var activityListener: ActivityListener

    private val viewModel: AttributesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.syi_details_attributes_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    private fun setupObservers() {
        viewModel.run {
            // Every observer uses viewLifecycleOwner, so it stops with the view and never touches
            // a binding that has been torn down.
            colorAttributesLiveData.observe(viewLifecycleOwner, ::buildColorPills)

            colorAttributesSuggestionsLiveData.observe(viewLifecycleOwner, ::buildColorPillSuggestions)

            buttonAttributesLiveData.observe(viewLifecycleOwner, ::buildButtonFragments)

            selectedColorAttributes.observe(viewLifecycleOwner, ::toggleColorPillSelectState)

            // Each draft is passed to the host with an empty completion callback, so nothing on
            // this screen reacts once saving finishes.
            saveDraftEvent.observe(viewLifecycleOwner) { draft ->
                activityListener.onSaveContent(draft) {}
            }

            hasColorAttributes.observe(viewLifecycleOwner) { hasAttributes ->
                binding.colorAttributesTitle.isVisible = hasAttributes
                binding.colorPillsContainer.isVisible = hasAttributes
                binding.showAllColorsButton.isVisible = hasAttributes

                // Setting isGone to the negation gives the same result as the isVisible lines
                // above.
                binding.colorsSeparator.isGone = !hasAttributes
            }
        }

        // On phones the suggestion buttons are packed toward the end of the row, and on tablets
        // toward the start.
        binding.flexboxColorTagSuggestions
            .justifyContent = if (!DeviceDetails.isTablet(requireContext())) {
            JustifyContent.FLEX_END
        } else {
            JustifyContent.FLEX_START
        }
    }

    private fun toggleColorPillSelectState(selectedColors: List<AttributesHelper.AttributeState>) {
        colorAttributeUIHandler.toggleColorPillSelectState(
            colorPillsContainer = binding.colorPillsContainer,
            colorCheckboxState = selectedColors
        )
        // After every selection change the suggestion row is rebuilt from the last cached
        // suggestion value, which may be null and then hides the row.
        buildColorPillSuggestions(viewModel.colorAttributesSuggestionsLiveData.value)
    }

    private fun buildButtonFragments(selectableAttributes: List<AttributeValuesWrapper>) {
        val currentFragments = childFragmentManager.fragments
            .filterIsInstance<ButtonsFragment>()
        // Child fragments without an ARG_DATA string are dropped here, so the two arrays can
        // differ in length.
        val currentIds = currentFragments
            .mapNotNull { it.arguments?.getString("ARG_DATA", null) }
            .toTypedArray()
        val newIds = selectableAttributes
            .map(AttributeValuesWrapper::attributeId)
            .toTypedArray()

        // The comparison is order-sensitive: current [a, b] against new [b, a] counts as changed
        // and rebuilds every child.
        val isTheSame = newIds.contentEquals(currentIds)

        if (isTheSame)
            return

        // All removals and additions happen in one transaction, and new children are added in the
        // same order as selectableAttributes.
        childFragmentManager.commit {
            currentFragments
                .forEach { remove(it) }

            newIds
                .forEach {
                    add(
                        R.id.attributes_container,
                        ButtonsFragment.newInstance(it),
                    )
                }
        }

    }

    private fun buildColorPills(attributeWrapper: AttributeValuesWrapper) {
        // The title is formatted with the wrapper's max value, and then the bold string is
        // emphasised within it.
        binding.colorAttributesTitle.text = resources.getString(R.string.syi_color_attributes_title, attributeWrapper.max)
        binding.colorAttributesTitle.makeBold(getString(R.string.syi_color_attributes_title_bold))

        colorAttributeUIHandler.addColors(
            colorPillsContainer = binding.colorPillsContainer,
            colors = attributeWrapper.attributeValues,
            asyncLayoutInflater = AsyncLayoutInflater(requireContext())
        )
        // The boolean passed to this action becomes hasNoSelection, and suggestions are requested
        // only after the container has been set up.
        colorAttributeUIHandler.setOnLayoutInflatedAction {
            setupAttributesContainerLayout(
                container = binding.colorPillsContainer,
                button = binding.showAllColorsButton,
                hasNoSelection = it
            )
            viewModel.getColorTagSuggestions()
        }
    }

    private fun buildColorPillSuggestions(suggestion: ContentSuggestionAttribute?) {

        /**
         * Removes unsupported attribute ids and those without any displayable name.
         */
        val visibleSuggestions = suggestion?.values?.filter {
            // A suggestion survives only if the view model reports its id as visible and returns a
            // non-empty display name for it.
            viewModel.isColorAttributeVisible(it.id)
        }?.filter {
            viewModel.getColorAttributeDisplayName(it.id)?.isNotEmpty() == true
        }.orEmpty()

        with(binding) {
            // When the suggestion is null or nothing passes the filters, the whole suggestion
            // container is hidden.
            containerColorTagSuggestions.isVisible = !visibleSuggestions.isNullOrEmpty()

            // Old buttons are cleared first, so repeated calls never stack duplicate buttons.
            flexboxColorTagSuggestions.removeAllViews()
            visibleSuggestions.forEach { suggestionEntity ->
                flexboxColorTagSuggestions.addView(
                    layoutInflater.inflate(
                        R.layout.syi_button_toggle_suggestion,
                        binding.flexboxColorTagSuggestions,
                        false
                    ).let { view ->
                        (view as MaterialButton).apply {
                            // The label is the same display name that the filter above already
                            // checked is non-empty.
                            text = viewModel.getColorAttributeDisplayName(suggestionEntity.id)

                            setOnClickListener {
                                // Tapping a suggestion selects that color in the view model, and
                                // the resulting selection change redraws the pills and this row.
                                viewModel.selectColor(suggestionEntity.id)
                            }
                        }
                    }
                )
            }
        }
    }

}
