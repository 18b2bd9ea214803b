/*
 * Shows product categories in a horizontally scrolling list, driven by state from
 * CategorySearchViewModel. onCreateView sets up the list, its dividers and a fade tied to
 * scrolling, then stores the binding. onViewCreated then observes the categories and the loaded
 * flag through selectLiveData, so the binding exists before those observers run. Row clicks and
 * image clicks both go back to the view model through onEvent. The binding is cleared in
 * onDestroyView, and requireBinding fails outside that window.
 */
package app.search.category

import androidx.hilt.navigation.HiltViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.adapter.RefinementAdapter
import app.ui.binding.RecyclerListBinding
import kotlin.math.min

/**
 * Displays available categories and the selected category.
 * The selected category is delivered by the view model.
 */
internal class CategoriesFragment : Fragment() {

    /**
     * Non-null only from the end of onCreateView until onDestroyView.
     */
    private var binding: RecyclerListBinding? = null
    private val viewModel by viewModels<CategorySearchViewModel> { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }
    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView.
     */
    private val adapter = RefinementAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = RecyclerListBinding.inflate(inflater, container, false)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@CategoriesFragment.adapter
            // If the drawable lookup returns null, the decoration keeps its default divider.
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL).apply {
                ResourcesCompat.getDrawable(resources, R.drawable.category_divider, requireContext().theme)?.let {
                    setDrawable(it)
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The divider view fades in over the first 16dp of scrolling. At offset 0 its
                    // alpha is 0, at 8dp worth of pixels it is 0.5, and at 16dp or more it stays
                    // capped at 1.
                    recyclerView.computeHorizontalScrollOffset().toFloat().let {
                        requireBinding().divider.alpha = min(1f, it / dpToPx(16))
                    }
                }
            })
        }

        binding.imageView.setDebouncedClickAction {
            viewModel.onEvent(ImageStateEvent)
        }

        // Assigned only after setup, so requireBinding on the next line succeeds.
        this.binding = binding
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectLiveData(CategoriesNavigationState::categories)
            .observe(viewLifecycleOwner, ::showCategories)
        // showCategories also forces the image visible, so whichever observer fires last decides
        // its final visibility.
        viewModel.selectLiveData(CategoriesNavigationState::categoriesLoaded)
            .observe(viewLifecycleOwner) { loaded ->
                requireBinding().imageView.visibility = if (loaded) View.VISIBLE else View.GONE
            }
    }

    /**
     * Throws IllegalStateException if called before the binding is set or after onDestroyView.
     */
    private fun requireBinding(): RecyclerListBinding = checkNotNull(binding)

    private fun showCategories(categories: List<CategoriesNavigationData>) {
        requireBinding().imageView.visibility = View.VISIBLE
        // Rebuilds every row on each emission, and each row's callback forwards its event to the
        // view model.
        adapter.update(categories.map {
            CategoryItem(it.category, it.selected) { event -> viewModel.onEvent(event) }
        })
        // Scroll back to the start when no category is selected
        if (categories.isNotEmpty()) {
            if (! categories.any(CategoriesNavigationData::selected)) {
                requireBinding().recyclerView.scrollToPosition(0)
            }
        } else {
            // An empty list also resets to the start, so the scroll position is kept only when
            // some category is selected.
            requireBinding().recyclerView.scrollToPosition(0)
        }
    }
}
