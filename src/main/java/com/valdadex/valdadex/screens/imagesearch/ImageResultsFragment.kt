/*
 * Shows the outcome of an image search: the chosen photo, the listings the search returned, and a
 * second list of similar listings fetched by the view model. onViewCreated reads the search id and
 * photo URI from the arguments, gives each list a grid layout manager with its own header, binds
 * the search's listings at once and loads the photo on an IO coroutine. Similar listings arrive
 * through the view model's LiveData each time onStart asks for them. A confirmed search term comes
 * back as a hash code that dismisses this screen and opens a category screen. The grid/list choice
 * is read from storage once and applied to both lists, and the scroll listener and countdown
 * controller last from onViewCreated until onDestroyView.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.cell.ItemListingListCell
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.databinding.FragmentImageResultsBinding
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.FeedbackManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.home.FeedbackDialog
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import app.extensions.loadBitmap
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageResultsFragment : ValdadexFragment() {
    private var _binding: FragmentImageResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: ImageResultsViewModel by viewModels()

    /**
     * Stored grid/list preference; it defaults to grid when nothing has been saved.
     */
    private val storedUsingGrid = StorageHelper.BoolProperty("grid_view", true)

    private lateinit var countDownController: CountDownController
    private lateinit var resultsLayoutManager: ValdadexGridLayoutManager
    private lateinit var similarListingsLayoutManager: ValdadexGridLayoutManager
    private lateinit var resultHeader: ValdadexTextView
    private lateinit var headerSimilarListings: ValdadexTextView
    /**
     * Copied from storedUsingGrid in onViewCreated before any layout manager or adapter is built,
     * so both lists and both adapters use the same mode.
     */
    private var isUsingGrid = false
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    // The window's observer the listener went to; once detached, the view hands out another one.
    private var scrollViewTreeObserver: ViewTreeObserver? = null

    private var valdadexSearch: ValdadexSearch? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentImageResultsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is read with requireArguments, while the id and URI are read through the
        // nullable arguments and checked just below; newInstance always supplies all three.
        val isFromCamera = requireArguments().getBoolean(KEY_IS_FROM_CAMERA)
        val tradearSearchId = arguments?.getString(KEY_VALDADEX_SEARCH_ID)
        val selectedPhotoUri = arguments?.getParcelable<Uri>(KEY_SELECTED_PHOTO_URI)
        // Without a search id or photo, nothing else is set up: the user sees a toast and the
        // screen is dismissed.
        if (tradearSearchId == null || selectedPhotoUri == null) {
            Toast.makeText(requireContext(), R.string.image_search_failed, Toast.LENGTH_LONG).show()
            dismiss()
            return
        } else {
            valdadexSearch = ValdadexSearch.fromSearchId(tradearSearchId)
            isUsingGrid = storedUsingGrid.get()

            resultHeader = createResultHeader()
            // Hidden until bindSimilarListingData receives a non-empty list.
            headerSimilarListings = createOtherListingHeader().apply {
                visibility = View.GONE
            }

            resultsLayoutManager = createLayoutManager(resultHeader)
            similarListingsLayoutManager = createLayoutManager(headerSimilarListings)

            configureRecyclerView(
                    recyclerView = binding.resultsRecyclerView,
                    layoutManger = resultsLayoutManager
            )
            configureRecyclerView(
                    recyclerView = binding.similarListingsRecyclerView,
                    layoutManger = similarListingsLayoutManager
            )

            // Shared with every adapter built in bindListingData and bindSimilarListingData; it is
            // stopped in onDestroyView.
            countDownController = CountDownController("ImageResultsFragment")
            countDownController.start()

            binding.newImageSearchButton.setPreventDoubleClickListener {
                onNewImageSearchClick()
            }
            binding.newImageSearchFab.setPreventDoubleClickListener {
                onNewImageSearchClick()
            }
            binding.tabs.addTab(binding.tabs.newTab().setText(R.string.misc_all_listings))
            binding.searchToolbar.apply {
                setNavigationAction(true) { onBackPress() }
                setToolbarActionListener(this@ImageResultsFragment)
                addSearchTermListener(this@ImageResultsFragment)
                setSearchHint(getString(R.string.dashboard_search))
            }
            binding.tipButton.setPreventDoubleClickListener {
                onTipClick()
            }
            binding.leaveFeedbackBtn.setPreventDoubleClickListener {
                showFeedbackDialog()
            }
            // Registered on the scroll view's tree observer so the FAB can fade in or out as the
            // content scrolls.
            val listener = ViewTreeObserver.OnScrollChangedListener {
                onScrollChanged()
            }
            scrollChangedListener = listener
            scrollViewTreeObserver = binding.scrollView.viewTreeObserver.apply { addOnScrollChangedListener(listener) }

            // Called after the views are configured, when the root already has layout params to
            // rewrite.
            matchParentSize()

            // A missing search object gives an empty list, so the header then shows a count of
            // zero.
            val results = valdadexSearch?.itemListings ?: emptyList()
            bindListingData(results)

            // The URI is decoded off the main thread, because loadBitmap reads the file.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Open file on background thread AND set it on the main thread.
                val contentResolver = requireContext().contentResolver
                val bitmap = selectedPhotoUri.loadBitmap(contentResolver, isFromCamera)

                // Views may only be touched on the main thread. The coroutine runs in the view
                // lifecycle's scope, so it is cancelled once the view is destroyed.
                withContext(Dispatchers.Main) {
                    binding.image.setImageBitmap(bitmap)
                }
            }

            // Each emission builds a new adapter and replaces the old one, not just appending
            // rows.
            viewModel.similarListings.observe(viewLifecycleOwner, Observer(::bindSimilarListingData))
            viewModel.navigateToHashCode.observe(viewLifecycleOwner, Observer(::onNavigateToHashCode))

            // The event is logged only on the first creation, not again when the fragment is
            // recreated from saved state.
            if (savedInstanceState == null) {
                ImageSearchAnalytics.imageSearch(results.size)
            }
        }
    }

    /**
     * Runs on every start. It refreshes both adapters and asks again for similar listings, which
     * then reach bindSimilarListingData through the observer.
     */
    override fun onStart() {
        super.onStart()

        binding.resultsRecyclerView.adapter?.notifyDataSetChanged()
        binding.similarListingsRecyclerView.adapter?.notifyDataSetChanged()
        valdadexSearch?.let { viewModel.fetchSimilarListings(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A tree observer that is no longer alive cannot be used, so the listener is removed only
        // if the stored observer is still alive.
        scrollChangedListener?.let { listener ->
            scrollViewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(listener)
        }
        scrollChangedListener = null
        scrollViewTreeObserver = null

        countDownController.stop()

        // Cleared last, because the steps above still go through views of this binding.
        _binding = null
    }

    override fun onSearchConfirmed(searchTerm: String) {
        super.onSearchConfirmed(searchTerm)

        // The view model handles the term; navigation that follows from it comes back through
        // navigateToHashCode.
        viewModel.onSearchConfirmed(searchTerm)
    }

    private fun onScrollChanged() {
        // Guards against scroll callbacks after the fragment is detached.
        if (!isAdded) return
        // The threshold is in dp and converted to pixels: on a density-3 screen, 300 dp is 900 px,
        // so scrollY 1000 shows the FAB and 800 hides it.
        val scrolled = binding.scrollView.scrollY > SHOW_FAB_AT_SCROLL_POSITION_DP.toPx
        val alpha = if (scrolled) 1f else 0f
        // Both checks need the alpha to be exactly 0 or 1. While an animation is running the alpha
        // sits between the two, so further scroll events do not restart it.
        val shouldShow = scrolled && binding.newImageSearchFab.alpha == 0f
        val shouldHide = !scrolled && binding.newImageSearchFab.alpha == 1f

        if (shouldShow) {
            // Dirty hack, making sure we don't want the animator ignore same values
            binding.newImageSearchFab.alpha = 0.001f
            binding.newImageSearchFab.animate()
                .alpha(alpha)
                .start()
        } else if (shouldHide) {
            // Dirty hack, making sure we don't want the animator ignore same values
            binding.newImageSearchFab.alpha = 0.999f
            binding.newImageSearchFab.animate()
                .alpha(alpha)
                .start()
        }
    }

    private fun onNewImageSearchClick() {
        ImageSearchAnalytics.openImageSearchFromSearchResult()

        // Shares its tag with the tips dialog shown by showTips.
        PickPhotoFragment.newInstance().show(childFragmentManager, TAG_TIP_DIALOG)
    }

    private fun onTipClick() {
        ImageSearchAnalytics.buttonHowToFromSearchResults()

        showTips()
    }

    private fun onBackPress() {
        ImageSearchAnalytics.buttonGoBack()

        requireActivity().onBackPressed()
    }

    private fun onNavigateToHashCode(hashCode: Int) {
        // This fragment is dismissed before the new screen is presented. In an activity other than
        // the two checked below, no screen is presented.
        dismiss()

        val fragment = StandaloneCategoryNavigation.newSearchParamsInstance(hashCode, false)
        val activity = requireActivity()

        if (activity is HomeActivity) {
            activity.presentFragment(fragment)
        } else if (activity is ItemListingActivity) {
            activity.presentFragment(fragment)
        }
    }

    /**
     * Assigning the params again, even the same object, makes the view request a new layout with
     * both dimensions filling the parent.
     */
    private fun matchParentSize() {
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun showTips() {
        TipsDialogFragment.newInstance().show(childFragmentManager, TAG_TIP_DIALOG)
    }

    /**
     * The FeedbackManager image-search key travels in the dialog's arguments under "FEEDBACK_KEY".
     */
    private fun showFeedbackDialog() {
        val dialog = FeedbackDialog().apply {
            arguments = Bundle().apply {
                putString("FEEDBACK_KEY", FeedbackManager.IMAGE_SEARCH_KEY)
            }
        }
        dialog.show(parentFragmentManager)
    }

    private fun createResultHeader() = ValdadexTextView(requireContext()).apply {
        textSize = 14f

        setTextColor(ContextCompat.getColor(requireContext(), R.color.appTextSecondary))
        typeface = ValdadexFont.REGULAR
        gravity = Gravity.CENTER
    }

    private fun createOtherListingHeader() = ValdadexTextView(requireContext()).apply {
        textSize = 16f

        setTextColor(ContextCompat.getColor(requireContext(), R.color.appText))
        typeface = ValdadexFont.MEDIUM
        gravity = Gravity.CENTER
        setText(R.string.image_search_result_other_listings)
    }

    /**
     * Each list gets its own manager so that its header view sits above its rows, attached with
     * fill/wrap params and a 12 bottom margin.
     */
    private fun createLayoutManager(header: View) = ValdadexGridLayoutManager(
            requireContext(),
            ValdadexGridLayoutManager.calculateSpanCount(),
            1,
            false,
            0f
    ).apply {
        setSpacing(8f, 8f)
        addHeaderView(header, ParamBuilder.rel().fillWrapped().marginBottom(12).build())
    }

    private fun configureRecyclerView(recyclerView: RecyclerView, layoutManger: ValdadexGridLayoutManager) {
        recyclerView.layoutManager = layoutManger
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(layoutManger.itemDecoration)
        setUsingGrid(recyclerView, layoutManger)
    }

    private fun setUsingGrid(recyclerView: RecyclerView, layoutManger: ValdadexGridLayoutManager) {
        // Grid mode uses the span count calculated by the layout manager, while list mode uses one
        // column so each row spans the full width.
        layoutManger.spanCount = if (isUsingGrid) ValdadexGridLayoutManager.calculateSpanCount() else 1

        if (isUsingGrid) {
            // In list mode, horizontal padding is removed and the spacing becomes 0 and
            // ViewHelper.px(0.5f), replacing the 8/8 set in createLayoutManager.
            layoutManger.setSpacing(8f, 8f)
        } else {
            Padding.setDPPaddingX(0, recyclerView)
            layoutManger.setSpacing(0f, ViewHelper.px(0.5f).toFloat())
        }
    }

    /**
     * The clicked view carries its listing. Only the two cell types are recognised; any other
     * view, or null, does nothing.
     */
    private fun onItemListingClick(view: View?) {
        val itemListing = when (view) {
            is ItemListingGridCell -> view.itemListing
            is ItemListingListCell -> view.itemListing
            else -> null
        }

        if (itemListing != null) {
            ItemListingActivity.show(roamActivity, itemListing, ItemListingSource.IMAGE_SEARCH)
        }
    }

    private fun bindListingData(itemListings: List<ItemListing>) {
        // The adapter gets a mutable copy, so later changes inside it do not touch the caller's
        // list.
        val results = ItemListingsAdapter(itemListings.toMutableList(), isUsingGrid, countDownController, ::onItemListingClick)
        // The adapter is wrapped by the layout manager so the header added in createLayoutManager
        // is shown above the results.
        binding.resultsRecyclerView.adapter = resultsLayoutManager.wrapAdapter(results, true)

        // The header shows the count of the listings passed in, formatted by ValdadexFormatter.
        resultHeader.text = CoreManager.formatString(
            R.string.search_items_count,
            ValdadexFormatter.formatCountString(itemListings.size)
        )
    }

    private fun bindSimilarListingData(similarItemListings: List<ItemListing>) {
        val results = ItemListingsAdapter(similarItemListings.toMutableList(), isUsingGrid, countDownController, ::onItemListingClick)

        // The divider and header appear together only when there is at least one similar listing;
        // the recycler still gets an adapter when the list is empty.
        binding.listingDivider.visibility = if (similarItemListings.isNotEmpty()) View.VISIBLE else View.GONE
        headerSimilarListings.visibility = if (similarItemListings.isEmpty()) View.GONE else View.VISIBLE

        binding.similarListingsRecyclerView.adapter = similarListingsLayoutManager.wrapAdapter(results, true)
    }

    companion object {
        /**
         * These keys are written by newInstance and read back in onViewCreated, so both sides must
         * use the same constants.
         */
        const val KEY_VALDADEX_SEARCH_ID: String = "key-valdadex-search-id"
        const val KEY_SELECTED_PHOTO_URI: String = "key-selected-photo-uri"
        const val KEY_IS_FROM_CAMERA: String = "key-is-from-camera"

        private const val SHOW_FAB_AT_SCROLL_POSITION_DP = 300
        private const val TAG_TIP_DIALOG = "tag-tip-dialog"

        /**
         * The only shown way to supply the search id, photo URI and camera flag that onViewCreated
         * needs.
         */
        fun newInstance(valdadexSearchId: String, selectedPhotoUri: Uri, isFromCamera: Boolean): ImageResultsFragment {
            return ImageResultsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_VALDADEX_SEARCH_ID, valdadexSearchId)
                    putParcelable(KEY_SELECTED_PHOTO_URI, selectedPhotoUri)
                    putBoolean(KEY_IS_FROM_CAMERA, isFromCamera)
                }
            }
        }
    }
}
