package com.valdadex.valdadex.data.entities.valdadex.account

import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData

/**
 * Request body whose only content is a location, which is required and has no default.
 */
class AccountAliasBody(
    val location: GeoLocationData,
)
