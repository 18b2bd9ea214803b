/*
 * Wraps either an AutoComplete listing or a User in one type that the autocomplete cells and list
 * can display. Each constructor fixes the type and copies the display text and id from its source.
 * The listing constructor also derives the shop, cause, campaign and history flags from which
 * listing fields are non-null. The companion functions map whole lists, one item per element, in
 * order.
 */
package com.valdadex.valdadex.components.autocomplete

import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.unmanaged.AutoComplete
import com.valdadex.valdadex.models.user.User

import kotlin.jvm.JvmStatic

class AutoCompleteItem {

    /**
     * For listings this is the hashCode of the listing text, or -1 when the text is null, so
     * listings with equal text share an id. For users it is the user id.
     */
    val id: Int
    var displayText: String?
        private set
    val type: Type

    /**
     * Null for USER items.
     */
    var listing: AutoComplete? = null
    private var user: User? = null

    var isHistory: Boolean = false
        private set
    var isShop: Boolean = false
        private set
    var isCampaign: Boolean = false
        private set
    var isCause: Boolean = false
        private set


    enum class Type {
        LISTING,
        USER
    }

    val isUser: Boolean
        get() = type === AutoCompleteItem.Type.USER

    /**
     * For listings this is the listing's shop; for users it is the wrapped User itself.
     */
    val shop: User?
        get() = when (type) {
            Type.LISTING -> listing?.shop
            else -> user
        }

    fun getCauseSlug(): String? {
        return listing?.causeSlug
    }

    interface Callback {

        fun onResult(success: Boolean, searchId: Int, results: List<AutoCompleteItem>)
    }

    constructor(listing: AutoComplete) {
        type = Type.LISTING
        this.listing = listing
        displayText = listing.text
        id = listing.text?.hashCode() ?: -1
        isShop = listing.shop != null
        isCause = listing.causeSlug != null

        // Shop listings display the shop alias instead of the listing text; this leaves
        // displayText null if the alias is null.
        if (isShop) {
            displayText = listing.shop?.alias
        }

        isHistory = listing.isHistory
        isCampaign = listing.campaign != null
    }

    constructor(user: User) {
        type = Type.USER
        this.user = user
        displayText = user.alias
        id = user.id
    }

    /**
     * Shop, campaign and cause entries are never saved. User items always return true, because
     * their flags stay false.
     */
    fun shouldSaveToLocalHistory(): Boolean {
        return !(isShop || isCampaign || isCause)
    }

    fun getCategory(): ProductCategory? {
        return listing?.category
    }

    companion object {

        @JvmStatic
        fun fromListings(listings: List<AutoComplete>): List<AutoCompleteItem> {
            val output: MutableList<AutoCompleteItem> = mutableListOf()

            for (listing: AutoComplete in listings) {
                output.add(AutoCompleteItem(listing))
            }
            return output
        }

        @JvmStatic
        fun fromUsers(users: List<User>): List<AutoCompleteItem> {
            val output: MutableList<AutoCompleteItem> = mutableListOf()

            for (user: User in users) {
                output.add(AutoCompleteItem(user))
            }
            return output
        }
    }
}
