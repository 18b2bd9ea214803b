/*
 * Holds a payment amount and flag, defaulting to zero and false.
 */
package com.valdadex.valdadex.data.entities.valdadex.listing.paymentcalculation

data class PaymentCalculationData(val paymentAmount: Int = 0,
                                  val isBrameLinMandatory: Boolean = false)
