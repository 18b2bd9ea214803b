/*
 * Three constants naming a search result's origin: keyword, vector, or both combined.
 */
package com.valdadex.valdadex.models.item

enum class SearchResultOrigin {
    Keyword,
    Vector,
    KeywordAndVector
}
