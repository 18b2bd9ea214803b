/*
 * Builds Donation objects, from a JSON wrapper or from direct values, and copies each into the
 * current write transaction with UpdatePolicy.ALL.
 */
@file:JvmName("DonationKt")

package com.valdadex.valdadex.data.entities.valdadex.causes

import api.GsonObjectWrapper

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.donation(json: GsonObjectWrapper): Donation = copyToRealm(Donation().apply {
    // The nested cause object is built through this realm's cause extension before the donation
    // itself is copied in.
    cause = json.getSafeObject("cause").let { this@donation.cause(it) }
    // Falls back to 0 when the JSON gives no percentage.
    percentage = json.getInt("percentage", 0)
}, UpdatePolicy.ALL)

fun MutableRealm.donation(cause: Cause? = null, percentage: Int = 0): Donation = copyToRealm(Donation().apply {
    this.cause = cause
    this.percentage = percentage
}, UpdatePolicy.ALL)
