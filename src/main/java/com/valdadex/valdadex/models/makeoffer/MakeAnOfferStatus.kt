/*
 * Names the three states an offer can be in, each with its string value.
 */
package com.valdadex.valdadex.models.makeoffer

enum class MakeAnOfferStatus(val value: String) {
    Accepted("Accepted"),
    Pending("Pending"),
    Invalidated("Invalidated")
}
