package com.valdadex.valdadex.models.item

import Rj.f_2
import Rj.h_2
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import app.realm.util.RealmInstantDelegates
import java.util.Date

open class ItemListing : h_2 {

    // Updates the latest version of this listing inside the given write scope
    fun Aj.h_2.setFavouriteSellerItem(isFavoriteSellerItem: Boolean): ItemListing? = R(this@ItemListing)?.apply {
        this.isFavoriteSellerItem = isFavoriteSellerItem
    }

    var exclusiveSellerBlockCurrentUser = false

    var isFavoriteSellerItem = false

    var isFavourite = false

    var hasCommitUpFront = false

    var hasCustomEndDate = false

    var hasRestartedChild = false

    var hasValdadexPay = false

    var hidden = false


    var hiddenInProgress = false

    var descriptionLanguageCode: String? = null

    // Date value stored through a delegate rather than a plain persisted field
    var endDate: Date? by RealmInstantDelegates.nullableInstant { this }

    var donations: f_2<Donation> = Cj.d_2.a()
    var extendedDescriptions: f_2<ExtendedDescription> = Cj.d_2.a()

    var highestOfferByMe: PurchaseOffer? = null

}
