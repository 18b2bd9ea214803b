package com.valdadex.valdadex.components

/**
 * A screen that keeps its own search and so opts out of the shared autocomplete list.
 */
interface IgnoreAutoCompleteList {
    fun ignoreAutoCompleteList(): Boolean
}
