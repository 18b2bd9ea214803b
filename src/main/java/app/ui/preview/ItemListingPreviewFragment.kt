/*
 * Shows a preview of an item listing as a stack of Compose sections hosted in one scrolling view
 * binding. The binding is inflated in onCreateView and cleared in onDestroyView, and
 * requireBinding is valid only between those two calls. onViewCreated reads the source from the
 * arguments and starts the observers. Each non-null listing from the preview view model rebuilds
 * every section through setItemListingToViews, and each section then collects its own view model's
 * state. Error messages from two view models go to a notification dropdown inside the parent
 * dialog.
 */
package app.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.analytics.TrackingScreen
import components.ItemListingActionsViewModel
import app.actions.ItemListingHeader
import components.ItemListingPhotoSection
import app.actions.ListingEditViewModel
import components.MoreFromSameCategorySection
import app.ui.binding.ComposeScrollBinding
import listing.description.ItemListingDescriptionSection
import valdadex.components.compose.AppColors
import valdadex.components.compose.AppText
import valdadex.components.compose.SellerCard
import valdadex.components.compose.appColors
import ui.dropdown.NotificationDropdown
import app.listing.ListingFormViewModel
import app.core.TimeFormatter
import listing.ItemListingViewModel
import push.Clock
import util.ClickGuard
import app.vip.compose.VipExpandableRows
import resources.R as ResourceIds2
import ui.R as ResourceIds3

@AndroidEntryPoint
class ItemListingPreviewFragment : BaseFragment() {

    /**
     * Each viewModels() delegate is created lazily and scoped to this fragment, so these instances
     * are separate from any that the parent or the activity holds.
     */
    private val itemListingViewModel: ItemListingPreviewViewModel by viewModels()
    private val listingFormViewModel: ListingFormViewModel by viewModels()
    private val sellerCardViewModel: ItemListingViewModel by viewModels()
    private val descriptionViewModel: ListingEditViewModel by viewModels()
    private val previewViewModel: ItemListingActionsViewModel by viewModels()

    @Inject
    lateinit var serverTimeProvider: Clock

    /**
     * Holds views only between onCreateView and onDestroyView, so the fragment never keeps a
     * destroyed view hierarchy.
     */
    private var binding: ComposeScrollBinding? = null
    private var itemListingSource: ItemListingSource? = null

    private fun observeViewModels() {
        // Null listings are skipped. Every non-null emission calls setContent again on all
        // sections. Tying the observers to viewLifecycleOwner stops them before onDestroyView
        // clears the binding.
        itemListingViewModel.selectLiveData(ItemListingPreviewState::safeItemListing)
            .observe(viewLifecycleOwner, { state ->
                state?.let { setItemListingToViews(it) }
            })

        // Both error streams use the same dropdown, so they need the same dialog layout that
        // showErrorMessage requires.
        sellerCardViewModel.errorMessages.observe(viewLifecycleOwner, ::showErrorMessage)

        listingFormViewModel.errorMessages.observe(viewLifecycleOwner, ::showErrorMessage)
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView clears the
     * binding.
     */
    private fun requireBinding(): ComposeScrollBinding = binding!!

    private fun onPhotoClicked(position: Int) {
        // Ignore the click while clicks are being blocked
        if (!ClickGuard.isClickBlocked()) {
            // Reads the state at click time instead of the listing captured when the views were
            // built, so the gallery opens the latest listing. When there is no listing, the click
            // does nothing.
            val listing = itemListingViewModel.currentState.safeItemListing
            if (listing != null) {
                GalleryActivity.start(requireContext(), listing, position, true)
            }
        }
    }

    private fun setItemListingToViews(listing: ItemListing) {
        val views = requireBinding()

        // Each section collects its own state so it recomposes on its own. The listing parameter
        // is used only for the start date below.
        views.firstCompose.setContent {
            val state = itemListingViewModel.state.collectAsStateWithLifecycle().value
            AppColors {
                ItemListingPhotoSection(
                    state.safeItemListing?.id ?: 0,
                    state.photos,
                    state.photoThumbnails,
                    state.photoLabels,
                    state.photoOverlays,
                    onPhotoClick = ::onPhotoClicked
                )
            }
        }

        views.fifthCompose.setContent {
            AppColors {
                Column(modifier = Modifier.background(MaterialTheme.appColors.backgroundColor)) {
                    val headerState = previewViewModel.state.collectAsStateWithLifecycle().value
                    val sellerCardState = sellerCardViewModel.state.collectAsStateWithLifecycle().value
                    // The two empty lambdas mean header interactions have no effect in this
                    // preview.
                    ItemListingHeader(serverTimeProvider, headerState, {}, sellerCardState, {})
                }
            }
        }

        views.secondCompose.setContent {
            val state = descriptionViewModel.state.collectAsStateWithLifecycle().value
            AppColors {
                Column(modifier = Modifier.background(MaterialTheme.appColors.backgroundColor)) {
                    ItemListingDescriptionSection(
                        descriptionState = state,
                        onEvent = {},
                        onChange = descriptionViewModel::onEvent
                    )
                    Spacer(Modifier.height(16.dp))
                    // Built from the listing captured by setContent, not from collected state, so
                    // it updates only when the observer calls setItemListingToViews again. It
                    // renders as the localized label, then ": ", then the formatted date.
                    AppText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(ResourceIds2.string.start_date) + ": " +
                            TimeFormatter.formatDate(listing.startDate),
                        color = MaterialTheme.appColors.secondaryTextColor,
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
        }

        views.sixthCompose.setContent {
            AppColors {
                // The explicit initial value lets the first frame show currentState before the
                // flow emits.
                val state = listingFormViewModel.state
                    .collectAsStateWithLifecycle(listingFormViewModel.currentState).value
                VipExpandableRows(state = state, onEvent = listingFormViewModel::onEvent)
            }
        }

        views.sellerCompose.setContent {
            AppColors {
                SellerCard(
                    state = sellerCardViewModel.state
                        .collectAsStateWithLifecycle(sellerCardViewModel.currentState).value,
                    onEvent = sellerCardViewModel::onEvent
                )
            }
        }

        views.fourthCompose.setContent {
            AppColors {
                Column {
                    Spacer(Modifier.height(8.dp))
                    MoreFromSameCategorySection(
                        Modifier
                            .background(MaterialTheme.appColors.backgroundColor)
                            .padding(bottom = 16.dp),
                        serverTimeProvider,
                        itemListingViewModel.selectLiveData(ItemListingPreviewState::moreFromSameCategoryData)
                            .asFlow()
                            .collectAsStateWithLifecycle(initialValue = null).value,
                        {},
                        { _, _ -> }
                    )
                }
            }
        }
    }

    private fun showErrorMessage(message: String) {
        // Requires the parent fragment to be a DialogFragment whose dialog is showing and contains
        // notification_container. Otherwise the cast or the non-null ViewGroup cast throws.
        val group = (parentFragment as DialogFragment)
            .dialog
            ?.findViewById<View>(ResourceIds3.id.notification_container) as ViewGroup
        NotificationDropdown.getInstance().showTextInGroup(
            message, activity, group
        )
    }

    /**
     * Reports this screen as the preview screen for tracking.
     */
    override fun getScreenType() = TrackingScreen.PREVIEW_ITEM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, and the root view is returned for the fragment to
        // attach.
        binding = ComposeScrollBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that later calls to requireBinding fail instead of touching old
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing tag falls back to "UNKNOWN". valueOf throws IllegalArgumentException for any
        // string that is not a constant name, so both the stored tag and the fallback must match a
        // constant.
        val sourceString = arguments?.getString("key-screen-tag") ?: "UNKNOWN"
        itemListingSource = ItemListingSource.valueOf(sourceString)
        observeViewModels()
    }

    companion object {

        /**
         * The item id is stored under "key-user-id". The source is written with toString, and
         * onViewCreated reads it back with valueOf, which round-trips only while toString returns
         * the constant name.
         */
        fun newInstance(
            itemId: Int,
            itemListingSource: ItemListingSource
        ): ItemListingPreviewFragment {

            val fragment = ItemListingPreviewFragment()
            val args = Bundle()
            args.putBoolean("key-is-preview", true)
            args.putInt("key-user-id", itemId)
            args.putString("key-screen-tag", itemListingSource.toString())
            fragment.arguments = args
            return fragment
        }

    }
}
