package com.valdadex.valdadex.models.messaging

/** What a chat message action does: open a URL or add an image to the thread. */
enum class MessageActionTypes {
    URL,
    ADD_IMAGE_TO_THREAD,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun from(value: String?): MessageActionTypes =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
