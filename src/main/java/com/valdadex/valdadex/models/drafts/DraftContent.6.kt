package com.valdadex.valdadex.models.drafts

import realm.RealmWriteScope
import android.text.Html
import api.GsonObjectWrapper
import app.text2.TextUtils2
import com.valdadex.valdadex.data.entities.valdadex.causes.donation
import com.valdadex.valdadex.models.attributes.attributeFromJson
import com.valdadex.valdadex.models.productCategoryFromJson

fun RealmWriteScope.updateDraftContent(draftContent: DraftContent, json: GsonObjectWrapper) {
    draftContent.campaign = draftCampaign(null, json.getSafeObject("campaign"))
    // A campaign present means a promo code is on; didHavePromoCode keeps that starting state.
    draftContent.promoCodeEnabled = draftContent.campaign != null
    draftContent.didHavePromoCode = draftContent.promoCodeEnabled

    draftContent.title = json.getString("title")
    draftContent.description = Html.fromHtml(json.getString("description"), 0).toString()
    draftContent.reference = json.getString("reference")
    draftContent.myOwnReferenceEnabled = TextUtils2.hasText(draftContent.reference)

    val category = productCategoryFromJson(json.getSafeObject("category"))
    val categoryId = category?.categoryId ?: 0
    val categoryName = category?.name ?: ""
    val categoryPath = category?.buildCategoryPath() ?: ""
    draftContent.categoryId = categoryId
    draftContent.categoryName = categoryName
    draftContent.categoryPath = categoryPath
    // The category counts as chosen by the user only when a name was parsed; a missing category
    // gives id 0 and an empty name and path.
    draftContent.categorySelectedByUser = categoryName.isNotEmpty()

    val durationJson = json.getSafeObject("duration")
    draftContent.durationDays = durationJson.getInt("days")
    draftContent.endHour = durationJson.getStringOrFallback("end", null)
    draftContent.hasEndHour = draftContent.endHour != null

    // No end hour is stored as an empty string; a four-character value gets a leading zero, so
    // "9:00" becomes "09:00".
    if (!draftContent.hasEndHour) draftContent.endHour = ""
    else {
        val endHour = draftContent.endHour
        if (endHour != null && endHour.length == 4) {
            draftContent.endHour = "0${draftContent.endHour.orEmpty()}"
        }
    }

    // The reserve flag comes from the null check; reservePrice is still read as an int either way.
    draftContent.isHasReserve = !json.isNull("reservePrice")
    draftContent.didHaveReserve = draftContent.isHasReserve
    draftContent.reserve = json.getInt("reservePrice")

    val priceIsNull = json.isNull("price")
    val openingBidIsNull = json.isNull("openingBid")
    // The listing type follows which of openingBid and price are non-null: neither gives -1, price
    // only 2, openingBid only 0, both 1.
    draftContent.selectedListingType =
        if (openingBidIsNull && priceIsNull) -1
        else if (openingBidIsNull && !priceIsNull) 2
        else if (!openingBidIsNull && priceIsNull) 0
        else 1
    draftContent.openingBid = json.getInt("openingBid")
    draftContent.price = json.getInt("price")

    draftContent.vat = json.getInt("vat")
    draftContent.restart = json.getBoolean("restart")
    draftContent.pickup = json.getBoolean("pickup")

    draftContent.promoted = json.getBoolean("promoted")
    draftContent.wasAlreadyPromoted = draftContent.promoted
    draftContent.highlighted = json.getBoolean("highlighted")
    draftContent.wasAlreadyHighlighted = draftContent.highlighted

    if (json.hasKey("condition")) {
        draftContent.userTypedUsed = json.getString("condition") == "Used"
    }

    draftContent.regionLock = json.getString("regionLock")

    val paymentArray = json.getArray("payment")
    // Each list is cleared first so a repeated update replaces the previous entries rather than
    // appending to them.
    draftContent.paymentMethods.clear()
    for(i in 0 until paymentArray.size2()) {
        draftContent.paymentMethods.add(draftPayment(paymentArray.getObjectOrNull(i)))
    }

    draftContent.shippingSelections.clear()
    val shippingArray = json.getArray("shipping")
    for (i in 0 until shippingArray.size2()) {
        val shippingJson = shippingArray.getObjectOrEmpty(i)
        val shippingSelection = draftShippingSelection(shippingJson, i)
        if (shippingSelection != null) {
            // A TakeawayOnly entry is not kept as a shipping choice; it turns pickup on,
            // overriding the value read earlier.
            if ("TakeawayOnly" == shippingSelection.provider) {
                draftContent.pickup = true
                continue
            }
            draftContent.shippingSelections.add(shippingSelection)
        }
    }

    draftContent.images.clear()
    val imageArray = json.getArray("images")
    for(i in 0 until imageArray.size2()) {
        val image = draftImage(imageArray.getObjectOrEmpty(i))
        // The same image is added only once.
        if (image != null && !draftContent.images.contains(image)) draftContent.images.add(image)
    }

    val donationArray = json.getArray("donations")
    draftContent.donations.clear()
    for(i in 0 until donationArray.size2()) {
        draftContent.donations.add(donation(donationArray.getObjectOrEmpty(i)))
    }

    draftContent.appliedAttributeValues.clear()
    val attributeArray = json.getArray("attributes")
    for (i in 0 until attributeArray.size2()) {
        val attribute = attributeFromJson(attributeArray.getObjectOrEmpty(i))
        val attributeValues = attribute.attributeValues
        if (!attributeValues.isEmpty()) {
            draftContent.appliedAttributeValues.addAll(
                attributeValues
            )
        }
    }

    draftContent.selectedSizeCategory = json.getString("selectedSizeCategory")
}
