package com.valdadex.valdadex.data.entities.valdadex.account

import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData

/**
 * Request body whose content is a location, which is required and has no default, and, when the
 * alias itself changes, the new alias.
 */
class AccountAliasBody(
    val location: GeoLocationData,
    val alias: String? = null,
) {
    constructor(alias: String, location: GeoLocationData) : this(location, alias)
}
