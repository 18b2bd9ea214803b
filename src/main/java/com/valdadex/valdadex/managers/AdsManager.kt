/*
 * Defines how many ads go among listings and at which grid positions for a given span, and how an
 * ad container is requested for a context, content URL and ad unit.
 */
package com.valdadex.valdadex.managers

import android.content.Context

import com.valdadex.valdadex.components.ads.AdContainer

interface AdsManager {
    fun numberOfAdsForListings(listingsCount: Int, gridSpan: Int): Int
    fun shouldPresentAdAtPosition(position: Int, gridSpan: Int): Boolean
    fun requestContainer(context: Context, contentUrl: String?, adUnitId: String): AdContainer
}
