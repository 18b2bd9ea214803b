package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import db.getOrCreate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import push.AccountManager

const val PAYMENT_OVERDUE_THRESHOLD_IN_HOURS = 72

/**
 * Merges a purchase JSON into the stored PurchaseV2 with the same id, creating it if needed. This
 * must run inside a Realm write.
 */
fun MutableRealm.purchaseV2(json: GsonObjectWrapper, accountManager: AccountManager): PurchaseV2 {
    val id: String = json.getStringOrDefault("id", "")
    val purchaseObj: PurchaseV2 = purchaseV2FromId(id)

    var isExtendedLife: Boolean = json.getBoolean("isExtendedLife", false)
    purchaseObj.setExtendedLife(isExtendedLife)
    purchaseObj.setOrderNumber(json.getInt("orderNumber", 0))
    purchaseObj.setCreated(json.getDate("created", null))
    purchaseObj.setBrameLinMandatory(json.getBoolean("isBrameLinMandatory", false))
    purchaseObj.setBrameLinAmount(json.getInt("brameLinAmount", 0))

    val seller = if (json.hasKey("seller")) {
        user(json.getSafeObject("seller"), accountManager)
    }
    else {
        // When the payload has no seller and the purchase is extended-life, the current account
        // user stands in. Otherwise the seller is cleared to null.
        if (isExtendedLife) {
            accountManager.getCurrentUser()
        }
        else {
            null
        }
    }
    purchaseObj.setSeller(seller)

    val buyer: User? = if (json.hasKey("buyer")) {
        user(json.getSafeObject("buyer"), accountManager)
    }
    else {
        // Buyer follows the same rule as seller: the current user for extended-life purchases
        // without a buyer, otherwise null.
        if (isExtendedLife) {
            accountManager.getCurrentUser()
        }
        else {
            null
        }
    }
    purchaseObj.setBuyer(buyer)

    val state = purchaseState(json.getSafeObject("state"))
    purchaseObj.setState(state)

    val combinedShippingState = purchaseCombinedState(json.getSafeObject("combinedShippingState"))
    purchaseObj.setCombinedShippingState(combinedShippingState)

    // Rows, shipping options and refunds are cleared before being replaced, so entries from an
    // earlier payload never linger.
    purchaseObj.getRows().clear()
    purchaseObj.setRows(purchaseRow(json.getArray("rows"), accountManager).toRealmList())

    purchaseObj.getShippingOptions().clear()
    purchaseObj.setShippingOptions(shippingMethod(json.getArray("shippingOptions")).toRealmList())

    val selectedShipping: ShippingMethod? = shippingMethod(json.getSafeObject("selectedShipping"))
    purchaseObj.setSelectedShipping(selectedShipping)

    purchaseObj.getRefunds().clear()
    purchaseObj.setRefunds(purchaseRefund(json.getArray("refunds")).toRealmList())

    val unpaidShipment = purchaseUnpaidShipment(json.getSafeObject("unpaidShipment"))
    purchaseObj.setUnpaidShipment(unpaidShipment)

    val valdadexLinks = purchaseValdadexLinks(json.getSafeObject("valdadexLinks"))
    purchaseObj.setValdadexLinks(valdadexLinks)

    purchaseObj.setExternalLinks(
        purchaseExternalLinks(
            json.getSafeObject("externalLinks")
        )
    )

    purchaseObj.setDownloadLinks(
        purchaseDownloadLinks(
            json.getSafeObject("downloadLinks")
        )
    )

    // Shipments are replaced only when the key is present. An absent key keeps the shipments
    // already stored.
    if (json.hasKey("shipments")) {
        purchaseObj.getShipments().clear()
        purchaseObj.setShipments(purchaseShipment(json.getArray("shipments")).toRealmList())
    }

    purchaseObj.setPaymentDetails(
        purchasePaymentDetails(
            json.getSafeObject("paymentDetails")
        )
    )

    return purchaseObj
}

/**
 * Returns the stored purchase for this id. If none exists, a new one holding only the id is
 * stored.
 */
fun MutableRealm.purchaseV2FromId(id: String): PurchaseV2 {
    return getOrCreate(query<PurchaseV2>("id == $0", id).first()) {
        val obj = PurchaseV2()
        obj.setId(id)
        copyToRealm(obj, UpdatePolicy.ALL)
    }
}
