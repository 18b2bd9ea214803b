/*
 * Wraps either an autocomplete listing result or a user as one suggestion, recording its source.
 * Each constructor sets id, text and flags once, and private setters keep them fixed afterwards.
 * The category and cause getters read through the listing and return null for user suggestions.
 */
package app.autocomplete

import androidx.annotation.StringRes
import app.resources2.R
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.unmanaged.AutoComplete
import com.valdadex.valdadex.models.user.User

class SearchSuggestion {

    enum class Source(@StringRes val titleResId: Int) {
        LISTING(R.ResourceIds2.search_tab_listings), USER(R.ResourceIds2.search_tab_users),
    }

    val category: ProductCategory?
        get() = listing?.category

    val causeSlug: String?
        get() = listing?.causeSlug

    var source: Source = Source.LISTING
        private set

    var listing: AutoComplete? = null
        private set

    private var user: User? = null

    var text: String? = null
        private set

    var id = 0
        private set

    val isUser: Boolean
        get() = source == Source.USER

    var hasShop = false
        private set

    var hasCauseSlug = false
        private set

    var hasCampaign = false
        private set

    constructor(listing: AutoComplete) {
        // The id is the text's hash code, or -1 when the listing has no text, so two texts with
        // equal hashes share an id.
        id = if (listing.text != null)
            listing.text!!.hashCode()
        else
            -1

        this.source = Source.LISTING
        this.listing = listing

        text = listing.text

        hasShop = listing.shop != null
        hasCauseSlug = listing.causeSlug != null

        // A shop entry shows the shop's alias in place of the listing text, even when that alias
        // is null.
        if (hasShop) {
            text = listing.shop?.alias
        }

        hasCampaign = listing.campaign != null
    }

    constructor(user: User) {
        id = user.id
        source = Source.USER
        this.user = user
        text = user.alias
    }

    val shop: User?
        get() = when (source) {
            Source.LISTING -> listing?.shop
            else -> user
        }
}
