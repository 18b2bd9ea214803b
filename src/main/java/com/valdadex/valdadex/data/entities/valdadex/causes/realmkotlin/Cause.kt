/*
 * Builds a Cause inside an h_2 scope, either from an e_2 value or from a CauseData, and converts a
 * Cause into the separate causes.Cause class. Both builders start from a fresh Cause and always
 * set id. Every other field is copied only when the source has it, so missing fields keep the
 * Cause defaults. The finished object is then passed to L with m_2.ALL. toRealmJava carries over
 * the scalar fields only, and the provider list stays on the source object.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes.realmkotlin

import Qj.f_2
import Vb.e_2
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseData
import zj.h_2
import zj.m_2

public fun h_2.cause(json: e_2): Cause {
    val cause = Cause()
    // id is the only key read without a presence check, so every input is expected to carry it.
    cause.id = json.s("id")
    if (json.e("name")) {
        cause.name = json.t("name")
    }
    if (json.e("logoUrl")) {
        cause.logoUrl = json.t("logoUrl")
    }
    if (json.e("heroUrl")) {
        cause.heroUrl = json.t("heroUrl")
    }
    if (json.e("description")) {
        cause.description = json.t("description")
    }
    if (json.e("slug")) {
        cause.slug = json.w("slug", cause.slug)
    }
    if (json.e("totalRaised")) {
        cause.totalRaised = json.o("totalRaised")
    }
    if (json.e("isTrending")) {
        cause.isTrending = json.i("isTrending")
    }
    if (json.e("adUnitID")) {
        cause.adUnitId = json.t("adUnitID")
    }
    if (json.e("sponsoredShippingProviders")) {
        // Indices run from 0 until array.j(), and elements for which h yields null are dropped.
        // The rest are appended to the list the new Cause already holds.
        json.p("sponsoredShippingProviders").let { array ->
            cause.sponsoredShippingProviders.addAll((0 until array.j()).mapNotNull { index -> array.h(index, "") })
        }
    }
    // Stores the cause, replacing an existing one with the same primary key
    return L(cause, m_2.ALL)
}

public fun Cause.toRealmJava(): com.valdadex.valdadex.data.entities.valdadex.causes.Cause {
    val cause = com.valdadex.valdadex.data.entities.valdadex.causes.Cause()
    cause.id = this.id
    cause.slug = this.slug
    cause.name = this.name
    cause.logoUrl = this.logoUrl
    cause.heroUrl = this.heroUrl
    cause.description = this.description
    cause.totalRaised = this.totalRaised
    cause.isTrending = this.isTrending
    cause.adUnitId = this.adUnitId
    return cause
}

public fun h_2.cause(causeData: CauseData): Cause {
    val realmCause = Cause()
    realmCause.id = causeData.id
    causeData.name?.let { realmCause.name = it }
    if (causeData.logoUrl != null) {
        realmCause.logoUrl = causeData.logoUrl
    }
    if (causeData.heroUrl != null) {
        realmCause.heroUrl = causeData.heroUrl
    }
    causeData.description?.let { realmCause.description = it }
    causeData.slug?.let { realmCause.slug = it }
    // toInt() narrows the value to the Int field, so a fractional or wider value does not keep its
    // full precision.
    causeData.totalRaised?.let { realmCause.totalRaised = it.toInt() }
    causeData.isTrending?.let { realmCause.isTrending = it }
    if (causeData.adUnitId != null) {
        realmCause.adUnitId = causeData.adUnitId
    }
    // This path puts a new f_2 list in place of the existing one, while the e_2 path appends to
    // the existing list.
    if (causeData.sponsoredShippingProviders != null) {
        val providers: f_2<String> = Bj.d_2.a()
        providers.addAll(causeData.sponsoredShippingProviders ?: emptyList())
        realmCause.sponsoredShippingProviders = providers
    }
    // Stores the cause, replacing an existing one with the same primary key
    return L(realmCause, m_2.ALL)
}
