/*
 * Shows one Compose list row with the current listing format and lets the user change it through a
 * single-choice bottom sheet. The row's subtitle follows the view model's state flow. Tapping the
 * row logs an analytics event, builds the sheet from the formats the state allows, and turns the
 * picked label back into a select event for the view model. UI events carrying a packaging fee
 * action go to the host's draft saver, which is looked up in onAttach.
 */
package com.valdadex.valdadex.syi.toggle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.ComposeTextBinding
import app.singlechoice.SingleChoiceListBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import components.ScaffoldHost
import valdadex.components.compose.SyiListItem
import app.core.FragmentUtils
import listing.ListingToggleState
import listing.ListingTypeViewModel
import listingformat.PackagingFeeAction
import listing.SelectAuctionEvent
import listing.SelectFixedPriceEvent
import listing.SelectStandardEvent
import app.resources2.CommonResourceIds
import app.resources2.ResourceIds2
import app.listing2.AnalyticsLogger
import app.listing2.ListingDraftSaver

class ToggleFragment : AccountManager(CommonResourceIds.syi_toggle_fragment) {
    private val binding by viewBinding(ComposeTextBinding::bind)

    private lateinit var activityListener: ListingDraftSaver

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is set here so it exists before observeActivityEvents uses it in onViewCreated,
        // because reading this lateinit earlier would throw.
        activityListener = FragmentUtils.findFragmentHost(this, ListingDraftSaver::class.java)
    }

    private fun observeActivityEvents() {
        viewModel.getUiEvents().observe(
            viewLifecycleOwner,
        ) {
            // Only packaging fee actions reach the host, and any other UI event is ignored. The
            // success callback does nothing here.
            if (it is PackagingFeeAction) {
                activityListener.onSaveContent(
                    draft = it.draft,
                    onSuccess = { },
                )
            }
        }
    }

    private fun bindListingFormat() {
        val composeView = binding.composeView
        // The composition is tied to the view lifecycle rather than the fragment's, so it is
        // disposed when the view is destroyed, even while the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner
            )
        )
        composeView.setContent {
            val state = viewModel.getStateFlow().collectAsStateWithLifecycle(
                ListingToggleState()
            ).value
            ScaffoldHost(
                content = {
                    SyiListItem(
                        title = stringResource(ResourceIds2.syi_listing_format),
                        subtitle = stringResource(
                            when (state.getListingType()) {
                                // Type codes map as 0 to common and 1 to fixed price, and any
                                // other value falls through to auction. For example, 2 shows the
                                // auction label. showFormatSheet repeats this mapping.
                                0 -> ResourceIds2.listing_format_common
                                1 -> ResourceIds2.listing_format_fixed_price
                                else -> ResourceIds2.listing_format_auction
                            }
                        ),
                        onClick = {
                            showFormatSheet()
                        }
                    )
                }
            )
        }
    }

    private fun showFormatSheet() {
        syiAnalytics.logEvent("syi_listing_format")
        val commonListingString = getString(ResourceIds2.listing_format_common)
        val auctionString = getString(ResourceIds2.listing_format_auction)
        val fixedPriceString = getString(ResourceIds2.listing_format_fixed_price)
        // The sheet lists formats as common, auction, fixed price, which differs from the numeric
        // codes, where fixed price is 1 and auction is 2.
        val strings: Array<String> = arrayOf(commonListingString, auctionString, fixedPriceString)
        val availableTypes = viewModel.getState().getAvailableTypes()
        val newInstance = SingleChoiceListBottomSheet.newInstance(
            title = getString(ResourceIds2.syi_listing_format),
            items = arrayListOf(*strings),
            // Only the formats the view model currently allows
            availableItems = ArrayList(
                listOfNotNull(
                    if (availableTypes.contains(0)) commonListingString else null,
                    if (availableTypes.contains(2)) auctionString else null,
                    if (availableTypes.contains(1)) fixedPriceString else null,
                )
            ),
            selectedItem = when (viewModel.getState().getListingType()) {
                0 -> commonListingString
                1 -> fixedPriceString
                else -> auctionString
            }
        ).withListener {
            viewModel.handleEvent(
                when {
                    // The choice is matched by its displayed label, so these strings are what link
                    // a sheet item back to its event.
                    it == commonListingString -> SelectStandardEvent
                    it == auctionString -> SelectAuctionEvent
                    else -> SelectFixedPriceEvent
                }
            )
        }
        newInstance.show(getChildFragmentManager(), "SingleChoiceListBottomSheet")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListingFormat()
        observeActivityEvents()
    }

    /**
     * This view model is scoped to this fragment and is created lazily on first access, which
     * happens in bindListingFormat.
     */
    private val viewModel by viewModels<ListingTypeViewModel>()
    /**
     * Nothing in this class assigns this field. It must be set before the row is tapped, because
     * showFormatSheet reads it first.
     */
    lateinit var syiAnalytics: AnalyticsLogger
}
