/*
 * Wraps a list of suggested strings read from the JSON "suggestions" key.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

import com.google.gson.annotations.SerializedName

data class AliasSuggestionsResponse(
    @SerializedName("suggestions") val suggestions: List<String>,
)
