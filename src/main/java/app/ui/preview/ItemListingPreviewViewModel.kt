/*
 * Builds the preview state for the active listing draft when the view model is created. One step
 * reads the authenticated-listing switches into state through launchSetState. The other runs in
 * viewModelScope: it looks up the charity for the draft's promo code to decide forced free
 * shipping, converts the draft inside a Realm write, and stores the result. Each update copies
 * only its own field, so neither overwrites the other.
 */
package app.ui.preview

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.packaging.CharityRepository
import app.prefs.ListingDraftQueries
import app.realm.util.safeWriteOne
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.itemListingFromDraftListing
import io.realm.kotlin.Realm
import kotlinx.coroutines.launch
import push.AccountManager
import push.FeatureToggleService as AppSettings

class ItemListingPreviewViewModel(
    private val developerPreferences: SharedPreferences,
    private val configuration: AppSettings,
    private val accountManager: AccountManager,
    charityRepository: CharityRepository,
    realm: Realm,
) : ReduxViewModel<ItemListingPreviewState>(ItemListingPreviewState()) {

    init {
        refreshAuthenticated()
        val draftListing = ListingDraftQueries(realm).activeDraft()
        // A missing draft or a missing code both give an empty string, which skips the charity
        // lookup below.
        val promoCode = draftListing?.draftContent?.promoCode.orEmpty()
        viewModelScope.launch {
            val forceFreeShipping = if (promoCode.isNotEmpty()) {
                // An unknown charity counts as no forced free shipping.
                charityRepository.getCharity(promoCode)?.isForceFreeShipping ?: false
            } else {
                false
            }
            // The draft is passed as read, even when it is null.
            val itemListing = realm.safeWriteOne {
                itemListingFromDraftListing(draftListing, forceFreeShipping, accountManager = accountManager)
            }
            setState {
                copy(itemListing = itemListing)
            }
        }
    }

    private fun refreshAuthenticated() {
        launchSetState(viewModelScope) {
            // Either switch enables the badge: the developer preference (default false) or the
            // remote feature toggle.
            copy(
                isAuthenticatedEnabled = developerPreferences.getBoolean(
                    "authenticated_listings",
                    false,
                ) || configuration.isEnabled(AppSettings.FeatureToggle.AuthenticatedListings),
            )
        }
    }
}
