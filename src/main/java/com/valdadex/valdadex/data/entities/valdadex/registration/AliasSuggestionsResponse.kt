package com.valdadex.valdadex.data.entities.valdadex.registration

import com.google.gson.annotations.SerializedName as c_2

/**
 * suggestions is non-nullable with no default, so it must always be supplied.
 */
data class AliasSuggestionsResponse(
    @c_2("suggestions") val suggestions: List<String>,
)
