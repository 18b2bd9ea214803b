package com.selviren.mobile.sdk.core.util

import java.util.UUID

/** Random values for one-time use, such as a sign-in's nonce and state. */
internal object RandomUtil {
    fun generateRandom(): UUID = UUID.randomUUID()
}
