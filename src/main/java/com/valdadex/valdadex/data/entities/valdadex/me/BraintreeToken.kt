package com.valdadex.valdadex.data.entities.valdadex.me

// **** BRAINTREE
data class BraintreeToken(
    val clientToken: String
)
