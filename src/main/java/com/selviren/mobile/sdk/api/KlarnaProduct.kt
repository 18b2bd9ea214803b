package com.selviren.mobile.sdk.api

/** Klarna products a component offers. */
enum class KlarnaProduct {
    KLARNA_SIGN_IN;

    fun toSet(): Set<KlarnaProduct> = setOf(this)
}
