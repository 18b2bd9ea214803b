/*
 * Category record whose six fields are all nullable and have no defaults.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.categories

data class CategoryBody(
    val id: Int?,
    val name: String?,
    val trackingName: String?,
    val level: Int?,
    val isLeaf: Boolean?,
    val suggestedType: String?
)
