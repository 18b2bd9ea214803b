/*
 * Pairs a criteria string with a message; both are required and non-null.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

class AutoFeedbackBody(
    val criteria: String,
    val message: String,
)
