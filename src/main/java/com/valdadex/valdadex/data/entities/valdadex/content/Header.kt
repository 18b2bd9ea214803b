/*
 * Room row for a content header keyed by id. Embedded stores the two image strings as extra
 * columns of the headers table, and Gson reads them from the 2x and 3x keys.
 */
package com.valdadex.valdadex.data.entities.valdadex.content

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "headers")
data class Header(
    @PrimaryKey
    val id: String = "defaultId",
    val title: String = "",
    val text: String = "",
    @Embedded
    val mediumImages: MediumImages = MediumImages()
) {

    fun isEmpty(): Boolean {
        // Returns true only when every text field is empty, but it needs just one of the two
        // images to be empty.
        return id.isEmpty() && title.isEmpty() && text.isEmpty() && (mediumImages.x2.isEmpty() || mediumImages.x3.isEmpty())
    }

    data class MediumImages(
        @SerializedName("2x")
        val x2: String = "",
        @SerializedName("3x")
        val x3: String = ""
    )

    enum class Type(val id: String = "") {
        PICKS_FOR_YOU("picksForYou"),
        CREATE_LISTING("createListing"),
        LOCAL_BUYING("localBuying"),
        TRENDING("trending"),
        UNKNOWN
    }
}
