/*
 * Maps each of three notification levels to its lowercase string value.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

enum class EmailNotificationValue(val value: String) {
    ALL("all"),
    UNREAD("unread"),
    NONE("none"),
}
