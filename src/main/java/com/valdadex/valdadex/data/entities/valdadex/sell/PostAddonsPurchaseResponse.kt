/*
 * Carries a single required String id with no default, so every instance must supply one.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class PostAddonsPurchaseResponse(
    val id: String
)
