/*
 * Shows the listing templates held by the parent fragment's CreateListingViewModel in a vertical
 * RecyclerView and loads more pages as the user scrolls. onCreateView connects the adapter, a
 * scroll listener that asks the view model for the next page, and a button that opens
 * TemplateSelectActivity with the promo code from the fragment arguments. An observer on
 * templatesIncrement pushes the state's template list into the adapter and switches the empty
 * view. Clicks reach the caller through onTemplateClickedListener, which newInstance sets before
 * the view exists and onCreateView hands to the adapter.
 */
package com.valdadex.valdadex.screens.makelisting.components.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentTemplateListBinding
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.makelisting.TemplateSelectActivity
import com.valdadex.valdadex.util.DrawableHelper
import com.valdadex.valdadex.util.extensions.toPx
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max

@AndroidEntryPoint
class TemplateListFragment : Hilt_TemplateListFragment() {
    private var _binding: FragmentTemplateListBinding? = null
    /**
     * Non-null view binding; it throws if read before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding: FragmentTemplateListBinding get() = _binding!!
    /**
     * Scoped to the parent fragment, so this fragment reads and pages the same
     * CreateListingViewModel instance its parent uses.
     */
    private val viewModel: CreateListingViewModel by viewModels({ requireParentFragment() })
    private var layoutManager: LinearLayoutManager? = null
    private var templateAdapter: TemplateAdapter? = null
    private var promoCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        promoCode = arguments?.getString(PROMO_CODE_KEY)
        _binding = FragmentTemplateListBinding.inflate(inflater)
        layoutManager = LinearLayoutManager(context)
        binding.templateList.layoutManager = layoutManager
        // Takes the listener that newInstance set earlier; later changes reach the adapter through
        // the property setter.
        templateAdapter = TemplateAdapter(onTemplateClickedListener)
        binding.templateList.adapter = templateAdapter
        binding.templateList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val templatepage =
                    (viewModel.currentState() as CreateListingState).templatePage * 50
                // The next page is requested once the user reaches the end of the loaded pages, at
                // 50 items per page and never below 50. For example, templatePage 2 gives a
                // threshold of 100, and lastVisible is position plus one, so fetching starts when
                // position 99 is visible.
                val threshold: Int = max(50, templatepage)
                val lastVisible = (layoutManager?.findLastVisibleItemPosition() ?: 0) + 1
                // load more data when the last visible item reaches the threshold
                if (lastVisible >= threshold) {
                    viewModel.fetchTemplates()
                }
            }
        })
        binding.editTemplate.setOnClickListener {
            val activity = activity as RoamActivity
            val bundle = Bundle().apply {
                putString(PROMO_CODE_KEY, promoCode)
            }
            TemplateSelectActivity.launch(activity as? ValdadexActivity, bundle)
        }
        DrawableHelper.setRightCompoundDrawable(
            DrawableHelper.tint(
                R.drawable.ic_icon_ring_arrow_right,
                R.color.appDefinedPrimaryDarkMode,
                context
            ),
            14.toPx,
            binding.editTemplate
        )
        addObservers()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View references are dropped here because the fragment instance can outlive its view, for
        // example on the back stack.
        _binding = null
        templateAdapter = null
        layoutManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun addObservers() {
        // Re-renders from the full current state each time templatesIncrement emits, not from the
        // emitted value.
        viewModel.selectObserve(CreateListingState::templatesIncrement)
            .observe(viewLifecycleOwner) {
                val state = viewModel.currentState() as CreateListingState
                updateTemplates(state.templates)
            }
    }

    private fun updateTemplates(templates: List<ListingTemplate>?) {
        // A null list leaves both the adapter and the empty-state views untouched.
        if (templates != null) {
            toggleEmptyState(templates)
            (binding.templateList.adapter as TemplateAdapter).apply {
                this.templates = templates
                this.notifyDataSetChanged()
            }
        }
    }

    private fun toggleEmptyState(result: List<ListingTemplate>?) {
        // Null and empty lists both count as no results, which shows noResultsView and hides
        // contentGroup.
        val hasResults = (result?.size ?: 0) > 0
        binding.noResultsView.visibility = if (hasResults) View.GONE else View.VISIBLE
        // show content only when there are results
        binding.contentGroup.visibility = if (hasResults) View.VISIBLE else View.GONE
    }

    interface OnTemplateClickedListener {
        fun onTemplateClicked(template: ListingTemplate?)
    }

    var onTemplateClickedListener: OnTemplateClickedListener? = null
        set(value) {
            field = value
            templateAdapter?.onTemplateClickedListener = value
        }

    companion object {
        private const val PROMO_CODE_KEY = "promo_code"
        fun newInstance(
            promoCode: String?,
            onTemplateClickedListener: OnTemplateClickedListener
        ) = TemplateListFragment().apply {
            // This runs before any view exists, so only the backing field is filled here.
            this.onTemplateClickedListener = onTemplateClickedListener
            val bundle = Bundle().apply {
                putString(PROMO_CODE_KEY, promoCode)
            }
            arguments = bundle
        }
    }
}
