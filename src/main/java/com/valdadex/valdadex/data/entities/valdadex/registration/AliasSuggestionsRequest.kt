/*
 * Holds optional alias, email and name values that Gson serializes under its own key names.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

import com.google.gson.annotations.SerializedName

data class AliasSuggestionsRequest(
    @SerializedName("alias") val username: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first") val givenName: String? = null,
    @SerializedName("last") val familyName: String? = null,
)
