/*
 * Immutable header content (title, text and two image variants) that Gson fills from JSON, with a
 * default for every field.
 */
package com.valdadex.valdadex.data.entities.valdadex.content

import com.google.gson.annotations.SerializedName as JsonField

data class HeaderData(
    val id: String = "defaultId",
    val title: String = "",
    val text: String = "",
    val mediumImages: MediumImages = MediumImages())
{
    data class MediumImages(
        @JsonField("2x")
        val x2: String = "",
        @JsonField("3x")
        val x3: String = ""
    )

    enum class Type(val id: String=""){
        CREATE_LISTING("createListing"),
        UNKNOWN()
    }

}
