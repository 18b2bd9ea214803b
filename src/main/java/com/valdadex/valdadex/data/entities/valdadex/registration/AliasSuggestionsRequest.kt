package com.valdadex.valdadex.data.entities.valdadex.registration

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are optional; the annotation strings differ from property names, e.g. username
 * carries "alias".
 */
data class AliasSuggestionsRequest(
    @c_2("alias") val username: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("first") val givenName: String? = null,
    @c_2("last") val familyName: String? = null,
)
