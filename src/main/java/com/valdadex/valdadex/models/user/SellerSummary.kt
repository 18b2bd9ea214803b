package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.EmbeddedRealmObject

/** One average rating of a seller, with the string resource naming what is rated. */
class SellerSummary : EmbeddedRealmObject {
    var nameRes: Int = 0
    var average: Float = 0f
}
