/*
 * Turns each ContentSuggestionData into a ContentSuggestion and copies it with copyToRealm using
 * WriteMode.ALL. contentSuggestions does this for every list item in order.
 */
package com.valdadex.valdadex.models.syi.suggestions

import realm.RealmWriteScope
import realm.WriteMode

import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionData

fun RealmWriteScope.contentSuggestion(data: ContentSuggestionData): ContentSuggestion {
    val suggestion = ContentSuggestion().apply {
        val id = data.id
        // With a null id nothing is set, so the copied object has an empty id and null title,
        // description and thumbnail.
        if (id != null) {
            this.id = id
            this.title = data.suggestions?.title
            this.description = data.suggestions?.description
            this.thumbnailImage = data.source?.thumbnailImage
        }
    }
    return copyToRealm(suggestion, WriteMode.ALL)
}
fun RealmWriteScope.contentSuggestions(data: List<ContentSuggestionData>) {
    data.forEach {
        contentSuggestion(it)
    }
}
