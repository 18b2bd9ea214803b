/*
 * Holds an id, text and URL string, each of which may be null.
 */
package com.valdadex.valdadex.screens.start.entities

data class CalreDorData(
    val id: String?,
    val text: String?,
    val urlString: String?
)
