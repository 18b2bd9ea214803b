/*
 * Shows the results of an image search. It reads a search id and a photo Uri from its arguments,
 * shows the photo, loads the stored search from Realm and lists its item listings in one recycler
 * view, with similar items from the view model in a second one. Both recycler views use grid
 * layout managers that carry a text header, and a stored preference chooses between a grid and a
 * single-column list. The search lookup is kept as a Deferred so that onStart can await the same
 * result and ask the view model for similar items each time the fragment starts. Scrolling past
 * 300dp fades in a floating button, and taps open the photo picker, tips, feedback, listing
 * details or a text search result.
 */
package com.valdadex.valdadex.screens.imagesearch

import io.realm.kotlin.Realm as j_2
import app.core.AppFonts
import app.core.KeyboardCacheTimer
import app.core.TimeFormatter
import app.ui.binding.SearchResultsBinding2
import app.extensions.dpToPx
import app.extensions.loadBitmap
import app.extensions.setDebouncedClickAction
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import push.DeveloperSettings
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.imagesearch.ImageSearchTracker
import app.imagesearch.ImageSearchViewModel2
import app.imagesearch.ItemListingAdapter
import app.layout.ViewPaddingHelper
import app.layout3.ParamBuilder
import app.prefs2.PrefStore
import app.search.SearchResultsFragment
import app.feedback2.FeedbackFragment
import app.analytics.TrackingScreen
import ui.listing.ItemListingView
import com.google.android.material.snackbar.Snackbar
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.valdadexSearchFromSearchId
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import util.DensityUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSearchFragment2 : InjectableImageSearchPanel(), ViewTreeObserver.OnScrollChangedListener {

    companion object {
        /**
         * The three argument keys must match the ones read in onViewCreated, or the fragment shows
         * the load-failed snackbar and dismisses itself.
         */
        fun newInstance(valdadexSearchId: String, selectedPhotoUri: Uri, isFromCamera: Boolean): ImageSearchFragment2 {
            return ImageSearchFragment2()
                .apply {
                    arguments = Bundle().apply {
                        putString("key-valdadex-search-id", valdadexSearchId)
                        putParcelable("key-selected-photo-uri", selectedPhotoUri)
                        putBoolean("key-is-from-camera", isFromCamera)
                    }
                }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding below throws if it is used
     * outside that window.
     */
    private var _binding: SearchResultsBinding2? = null

    private val binding get() = _binding!!

    lateinit var countDownController: KeyboardCacheTimer

    private val viewModel: ImageSearchViewModel2 by viewModels()

    private lateinit var resultsLayoutManager: ValdadexGridLayoutManager

    private lateinit var similarListingsLayoutManager: ValdadexGridLayoutManager

    private var isGridView: Boolean = false

    private lateinit var resultHeader: ValdadexTextView

    private lateinit var headerSimilarListings: ValdadexTextView

    lateinit var realm: j_2

    /**
     * Read once in onViewCreated. When nothing is stored it defaults to grid mode.
     */
    private val gridViewSetting = PrefStore.BooleanPref(key = "grid_view", defaultValue = true)

    /**
     * Shared between onViewCreated, which starts the Realm lookup, and onStart, which awaits the
     * same Deferred instead of querying again. It is null until the lookup is started.
     */
    private var searchDeferred: Deferred<ValdadexSearch?>? = null

    private fun showResults(itemListings: List<ItemListing>) {
        val mutableList = itemListings.toMutableList()
        // A new adapter is built on every call, so each result list replaces the previous adapter
        // rather than updating it.
        val adapter = ItemListingAdapter(mutableList, isGridView, countDownController, ::onItemListingClick)
        binding.resultsRecyclerView.adapter = resultsLayoutManager.wrapAdapter(adapter, true)
        // The header shows the listing count, for example 12 listings formatted through
        // TimeFormatter.formatNumber into the result-count string.
        resultHeader.text = DeveloperSettings.formatString(
            ResourceIds2.imageSearchResultCount,
            TimeFormatter.formatNumber(itemListings.size),
        )
    }

    private fun showSimilarResults(similarItemListings: List<ItemListing>) {
        val mutableList = similarItemListings.toMutableList()
        val adapter = ItemListingAdapter(mutableList, isGridView, countDownController, ::onItemListingClick)
        // An empty list hides both the divider and the similar-listings header, leaving only the
        // recycler view with no items.
        binding.listingDivider.visibility = if (similarItemListings.isNotEmpty()) View.VISIBLE else View.GONE
        headerSimilarListings.visibility = if (similarItemListings.isNotEmpty()) View.VISIBLE else View.GONE
        binding.similarListingsRecyclerView.adapter = similarListingsLayoutManager.wrapAdapter(adapter, true)
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: ValdadexGridLayoutManager,
    ) {
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        // The decoration comes from the layout manager, so spacing set later through setSpacing is
        // applied by the same object.
        val itemDecoration = layoutManager.getItemDecoration()
        recyclerView.addItemDecoration(itemDecoration)

        // Runs after the decoration is added. In list mode it replaces the 8/32 spacing that
        // createGridLayoutManager set.
        configureGridSpacing(recyclerView, layoutManager)
    }

    private fun createGridLayoutManager(header: View): ValdadexGridLayoutManager {
        return ValdadexGridLayoutManager(
            requireContext(),
            ValdadexGridLayoutManager.calculateSpanCount(),
            RecyclerView.VERTICAL,
            false,
            0f,
        ).apply {
            // Grid spacing as created. configureGridSpacing resets it to zero horizontal and half
            // a dp vertical when list mode is on.
            setSpacing(horizontalPadding = 8f, verticalPadding = 32f)
            // Each layout manager gets its own header view. One view cannot be the header of both,
            // which is why two headers are built.
            addHeader(
                view = header,
                params = ParamBuilder.relative().fillWidth()
                    .margin(12)
                    .build(),
            )
        }
    }

    private fun createSimilarListingsHeader(): ValdadexTextView = ValdadexTextView(requireContext()).apply {
        setTextSize(16f)
        setTextColor(ContextCompat.getColor(requireContext(), ResourceIdsMain.similarListingsHeaderColor))
        setTypeface(AppFonts.medium)
        gravity = Gravity.CENTER
        setText(ResourceIds2.similarListingsHeader)
    }

    private fun createResultHeader(): ValdadexTextView = ValdadexTextView(requireContext()).apply {
        setTextSize(14f)
        setTextColor(ContextCompat.getColor(requireContext(), ResourceIdsMain.resultHeaderColor))
        setTypeface(AppFonts.regular)
        gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root gets its final width and height from
        // expandRootLayout.
        _binding = SearchResultsBinding2.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is passed into every adapter. Clearing its listeners keeps it from calling
        // into the views being destroyed.
        countDownController.clearListeners()
        binding.toolbar.setToolbarActionListener(null)
        // Dropping the adapters releases the timer and the click callback that point back to this
        // fragment.
        binding.resultsRecyclerView.adapter = null
        binding.similarListingsRecyclerView.adapter = null
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments at all. The two nullable reads below
        // cover keys that are missing from an existing bundle.
        val isFromCamera = requireArguments().getBoolean("key-is-from-camera")
        val valdadexSearchId = arguments?.getString("key-valdadex-search-id")
        val selectedPhotoUri = arguments?.getParcelable<Uri>("key-selected-photo-uri")
        if (valdadexSearchId == null || selectedPhotoUri == null) {
            Snackbar.make(binding.snackbarContainer, ResourceIds2.imageSearchLoadFailed, Snackbar.LENGTH_SHORT).show()
            // Returns before any lateinit view field is set. searchDeferred stays null, so onStart
            // finds no search to load.
            dismiss()
            return
        }

        // The grid or list choice is read before the layout managers and adapters are built,
        // because both use isGridView.
        isGridView = gridViewSetting.getValue()
        resultHeader = createResultHeader()
        headerSimilarListings = createSimilarListingsHeader()
        headerSimilarListings.visibility = View.GONE
        resultsLayoutManager = createGridLayoutManager(resultHeader)
        similarListingsLayoutManager = createGridLayoutManager(headerSimilarListings)

        setupRecyclerView(binding.resultsRecyclerView, resultsLayoutManager)
        setupRecyclerView(binding.similarListingsRecyclerView, similarListingsLayoutManager)

        // Started before any adapter receives the timer in showResults or showSimilarResults.
        countDownController.start()

        binding.newImageSearchButton.setDebouncedClickAction {
            showHelpTip()
        }
        binding.newImageSearchFab.setDebouncedClickAction {
            showHelpTip()
        }

        binding.tabs.i(binding.tabs.D().p(ResourceIds2.imageSearchTab))

        binding.toolbar.setBackButton(true) {
            navigateBack()
        }
        binding.toolbar.setToolbarActionListener(this)
        binding.toolbar.setSearchListener(this)
        binding.toolbar.setSearchHint(getString(ResourceIds2.searchHint))
        binding.tipButton.setDebouncedClickAction {
            showTipDialogAfterTracking()
        }
        binding.leaveFeedbackBtn.setDebouncedClickAction {
            showFeedbackSheet()
        }

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(this)
        // The scroll listener is registered on the view tree observer. It is removed when the
        // scroll view leaves the window so the observer stops calling onScrollChanged.
        binding.scrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(this@ImageSearchFragment2)
            }
        })

        expandRootLayout()

        // Decodes the bitmap on the IO dispatcher and switches to Main only to set it on the image
        // view.
        lifecycleScope.launch(Dispatchers.IO) {
            val contentResolver = requireContext().contentResolver
            val selectedPhoto = loadBitmap(selectedPhotoUri, contentResolver, isFromCamera)
            withContext(Dispatchers.Main) {
                binding.logo.setImageBitmap(selectedPhoto)
            }
        }

        // Despite the lambda name, every list emitted by itemListings goes to the similar-listings
        // section, whether it comes from loadSimilarItems or from searchByTerm.
        viewModel.itemListings.observe(viewLifecycleOwner) { similarItemListings ->
            showSimilarResults(similarItemListings)
        }
        viewModel.searchHashEvent.observe(viewLifecycleOwner) { hashCode ->
            openSearchResult(hashCode)
        }

        lifecycleScope.launch {
            // The Deferred is stored before it is awaited so that onStart can await the same
            // lookup.
            searchDeferred = async {
                valdadexSearchFromSearchId(
                    realm = realm,
                    valdadexSearchId = valdadexSearchId,
                )
            }

            val valdadexSearch = searchDeferred?.await()
            // A missing search or a null listing list becomes an empty list, which shows a count
            // of 0 in the header.
            val itemListings = valdadexSearch?.itemListings.orEmpty()
            showResults(itemListings)
            // Tracked only on first creation, so a recreated fragment that has a saved state does
            // not report the result count again.
            if (savedInstanceState == null) {
                ImageSearchTracker.trackSearchResultClick(itemListings.size)
            }
        }
    }

    override fun onScrollChanged() {
        // Scroll events can arrive after the fragment is detached. The check avoids touching the
        // binding then.
        if (!isAdded) return
        val scrollY = binding.scrollView.scrollY
        // The threshold is 300dp converted to pixels. Above it the button's target is fully
        // visible, and at or below it the target is hidden.
        val endAlpha = if (scrollY > 300.dpToPx()) 1f else 0f
        val shouldFadeIn = scrollY > 300.dpToPx() && binding.newImageSearchFab.alpha == 0f
        val shouldFadeOut = scrollY <= 300.dpToPx() && binding.newImageSearchFab.alpha == 1f
        when {
            shouldFadeIn -> {
                // The alpha is moved off exactly 0 or 1 before the animation starts. Later scroll
                // events during the animation then match neither shouldFadeIn nor shouldFadeOut
                // and do not restart it. For example, scrolling to 400dp with alpha 0 sets 0.001
                // and animates to 1.
                binding.newImageSearchFab.alpha = 0.001f
                binding.newImageSearchFab.animate().alpha(endAlpha).start()
            }
            shouldFadeOut -> {
                binding.newImageSearchFab.alpha = 0.999f
                binding.newImageSearchFab.animate().alpha(endAlpha).start()
            }
        }
    }

    override fun onSearchTermChanged(searchTerm: String) {
        super.onSearchTermChanged(searchTerm)
        viewModel.searchByTerm(term = searchTerm)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds the rows on every start so that data shown in the cells is refreshed after
        // returning from another screen.
        binding.resultsRecyclerView.adapter?.notifyDataSetChanged()
        binding.similarListingsRecyclerView.adapter?.notifyDataSetChanged()
        lifecycleScope.launch {
            // Waits for the lookup started in onViewCreated. If searchDeferred is still null or
            // the search was not found, no similar items are requested.
            val valdadexSearch = searchDeferred?.await()
            if (valdadexSearch != null) {
                viewModel.loadSimilarItems(valdadexSearch)
            }
        }
    }

    private fun configureGridSpacing(
        recyclerView: RecyclerView,
        layoutManager: ValdadexGridLayoutManager,
    ) {
        // The value passed is the computed span count in grid mode and 1 in list mode.
        layoutManager.r3(
            if (isGridView) ValdadexGridLayoutManager.calculateSpanCount() else 1,
        )

        if (isGridView) {
            layoutManager.setSpacing(horizontalPadding = 8f, verticalPadding = 32f)
        } else {
            // List mode removes the recycler view's padding so rows reach the edges.
            ViewPaddingHelper.applyPadding(0, recyclerView)
            layoutManager.setSpacing(
                horizontalPadding = 0f,
                verticalPadding = DensityUtils.convertDpToPx(0.5f),
            )
        }
    }

    /**
     * Expands the root layout to fill the entire screen.
     */
    private fun expandRootLayout() {
        val params = binding.root.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back makes the view apply the new size.
        binding.root.layoutParams = params
    }

    private fun navigateBack() {
        ImageSearchTracker.trackGoBack()
        // The same back handling as the system back button, after the go-back event is tracked.
        requireActivity().onBackPressed()
    }

    private fun onItemListingClick(v: View) {
        // Cells of either type carry their listing. Clicks from any other view are ignored.
        val itemListing = when (v) {
            is ItemListingGridCell -> {
                v.itemListing
            }

            is ItemListingView -> {
                v.listing
            }

            else -> null

        }
        if (itemListing != null) {
            ItemListingActivity.start(
                context = requireHostActivity(),
                itemListing = itemListing,
                itemListingSource = ItemListingSource.IMAGE_SEARCH,
                trackingScreen = TrackingScreen.IMAGE_SEARCH,
            )
        }
    }

    private fun openSearchResult(hashCode: Int) {
        // The fragment dismisses itself before the text search result is shown.
        dismiss()

        val searchFragment = SearchResultsFragment.newInstance(
            position = hashCode,
            reset = false,
            sourceWord = null,
        )

        // Only these two hosts show the search fragment. Under any other activity the result is
        // dropped after the dismiss.
        when (val activity = requireActivity()) {
            is HomeActivity -> {
                activity.showFragmentWithAnimation(searchFragment)
            }
            is ItemListingActivity -> {
                activity.showFragment(searchFragment)
            }
        }
    }

    private fun showHelpTip() {
        ImageSearchTracker.trackOpenFromResults()
        // Opens PickPhotoFragment with the same tag as the tips dialog, shown from the child
        // fragment manager.
        PickPhotoFragment.newInstance().show(childFragmentManager, "tag-tip-dialog")
    }

    private fun showTipDialogAfterTracking() {
        ImageSearchTracker.trackOpenHowToFromResults()
        showTipDialog()
    }

    private fun showFeedbackSheet() {
        // Shown on the parent fragment manager, unlike the two dialogs that use the child manager.
        FeedbackFragment.newInstance("image-search")
            .show(parentFragmentManager, "FeedbackBottomSheet")
    }

    private fun showTipDialog() {
        TipsDialog.newInstance().show(childFragmentManager, "tag-tip-dialog")
    }
}
