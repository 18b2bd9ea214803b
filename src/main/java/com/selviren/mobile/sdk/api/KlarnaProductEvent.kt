package com.selviren.mobile.sdk.api

/**
 * An event of a Klarna product, sent to the app's event handler: a() gives its action name, b() its
 * values.
 */
class KlarnaProductEvent(
    private val action: String,
    val products: Set<KlarnaProduct>,
    private val params: Map<String, Any?>,
    val sessionId: String?
) {
    fun a(): String = action

    fun b(): Map<String, Any?> = params
}
