/*
 * Wraps one enabled flag as an immutable value with data-class equality.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class MagicalSyiBody(
    val isEnabled: Boolean,
)
