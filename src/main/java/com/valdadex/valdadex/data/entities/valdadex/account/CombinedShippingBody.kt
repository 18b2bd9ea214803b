/*
 * Bundles an enabled flag with a day count; a plain class, so reference equality.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

class CombinedShippingBody(
    val isEnabled: Boolean,
    val days: Int,
)
