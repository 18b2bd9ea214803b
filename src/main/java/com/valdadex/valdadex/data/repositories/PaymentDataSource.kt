/*
 * Contract for a suspending load of payment configuration, possibly null.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.data.entities.valdadex.me.PaymentConfiguration

interface PaymentDataSource {
    suspend fun fetch(): PaymentConfiguration?
}
