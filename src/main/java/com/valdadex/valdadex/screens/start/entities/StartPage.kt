/*
 * Models a start page as an optional header and a list of content blocks, each pairing a type and
 * id with a Data payload. Data holds items, posts and a listings value kept as an untyped Gson
 * JsonElement, so its structure is read elsewhere. Images and videos point to Url, which offers
 * small, medium and large variants.
 */
package com.valdadex.valdadex.screens.start.entities

import com.google.gson.JsonElement

/**
 * content has no default, so every caller must pass it, though it may be null.
 */
data class StartPage(val content: List<Content>?, val header: Header? = null) {

    /**
     * isCampaignMode is false unless set.
     */
    data class Header(
        val isCampaignMode: Boolean = false,
        val backgroundImage: Url? = null,
        val backgroundVideo: Url? = null,
        val webpageURL: String? = null,
        val alternativeText: String? = null,
        val trackingID: String? = null,
    )

    data class Content(val type: String? = null, val id: String? = null, val data: Data? = null)

    /**
     * items and posts default to empty lists rather than null.
     */
    data class Data(
        val title: String? = null,
        val type: String? = null,
        val items: List<Item> = emptyList(),
        val posts: List<PostItem> = emptyList(),
        val userWebpageURL: String? = null,
        val linkURL: String? = null,
        val listings: JsonElement? = null
    )

    /**
     * categoryID is a non-null Int that reads 0 when no value is given.
     */
    data class Item(
        val id: String? = null,
        val title: String? = null,
        val heading: String? = null,
        val showsHeading: Boolean = false,
        val buttonTitle: String? = null,
        val body: String? = null,
        val image: Url? = null,
        val video: Url? = null,
        val webpageURL: String? = null,
        val trackingID: String? = null,
        val categoryID: Int = 0,
    )

    data class PostItem(val id: String? = null, val imageURL: String? = null, val webpageURL: String? = null)

    data class Url(
        val smallURL: String? = null,
        val mediumURL: String? = null,
        val largeURL: String? = null,
    )
}
