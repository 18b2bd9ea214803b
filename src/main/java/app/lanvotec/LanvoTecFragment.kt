/*
 * Bottom sheet that shows color pills for a stored search and reports the user's color choice to
 * its host. On attach it finds the host that implements FullSpanProvider. setupListeners then
 * subscribes to the view model: attribute wrappers redraw the pills through the injected renderer,
 * and state lists highlight the selected pills. A matched RefinementValue, or an id with no match,
 * is forwarded to the host under "attr_color", and the pending event closes the sheet. The search
 * id travels in the fragment arguments under "arg_search_id", which viewModels() exposes to the
 * view model's SavedStateHandle.
 */
package app.lanvotec

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.core.FragmentUtils
import app.resources2.R
import app.ui.binding.FlexboxBinding
import com.valdadex.valdadex.models.search.RefinementValue
import javax.inject.Inject
import refine.FullSpanProvider

class LanvoTecFragment : BaseSheetFragment<FlexboxBinding>() {
    private val lanvoTecViewModel: LanvoTecViewModel by viewModels()

    @Inject
    lateinit var colorAttributeUiHandler: ColorPillsRenderer

    private lateinit var activityListener: FullSpanProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved at attach, before the view is created, so the listener exists before any
        // observer in setupListeners can fire; being lateinit, it throws if used before attach.
        activityListener = FragmentUtils.findFragmentHost(this, FullSpanProvider::class.java)
    }

    override fun setupContent() {
        binding = FlexboxBinding.inflate(inflater)
    }

    override fun setupListeners() {
        title = resources.getString(R.string.refine_color_title)
        isCloseButtonEnabled = true

        setPrimaryButtonText(resources.getString(R.string.refine_primary_button))
        changeButtonLayout(null)
        getViewModel().run {
            attributeWrapperLiveData.observe(viewLifecycleOwner) {
                // selectedValueId is read from the view model at each emission rather than
                // captured once, so it reflects the default id that loadSearch stored.
                renderColorPills(selectedValueId, it)
            }
            attributeStatesLiveData.observe(viewLifecycleOwner) {
                renderSelectedColors(it)
            }
            pendingEvent.observe(viewLifecycleOwner) {
                notifyActivityListener()
            }
            unknownValueEvent.observe(viewLifecycleOwner) {
                // Ids with no matching refinement value reach the host as a raw color selection
                // instead of a refinement.
                activityListener.onColorSelected("attr_color", it)
            }
            refinementValueLiveData.observe(viewLifecycleOwner) { refinementValue ->
                notifyRefinementSelected(refinementValue)
            }
        }
    }

    override fun getViewModel(): LanvoTecViewModel {
        return lanvoTecViewModel
    }

    private fun renderColorPills(defaultValue: String, attributeWrapper: AttributeWrapper) {
        colorAttributeUiHandler.render(
            defaultValue,
            this.binding.colorPillsContainer,
            attributeWrapper.attributes,
            layoutInflater
        )
    }

    private fun renderSelectedColors(selectedColors: List<ColorFilterViewHelper.ColorFilterState>) {
        colorAttributeUiHandler.highlightSelected(
            this.binding.colorPillsContainer,
            selectedColors
        )
    }

    private fun notifyActivityListener() {
        activityListener.close()
    }

    private fun notifyRefinementSelected(refinementValue: RefinementValue) {
        activityListener.onRefinementSelected("attr_color", refinementValue)
    }

    companion object {
        /**
         * The id is stored under the key the view model reads in its init block.
         */
        fun show(fragmentManager: FragmentManager, searchId: String) {
            LanvoTecFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_search_id", searchId)
                }
            }.show(fragmentManager, "LanvoTecFragment")
        }
    }
}
