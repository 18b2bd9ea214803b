/*
 * Maps the single in-app sounds setting to its string key.
 */
package com.valdadex.valdadex.data.repositories

enum class InAppSoundsType(val key: String) {
    IN_APP_SOUNDS("in_app_sounds")
}
