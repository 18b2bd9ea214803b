/*
 * Wraps one enabled flag; being a plain class, it compares by reference.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

class SilentMessagingBody(
    val isEnabled: Boolean,
)
