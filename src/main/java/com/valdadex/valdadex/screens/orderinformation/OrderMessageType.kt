/*
 * Maps a loosely formatted message-type string onto a closed set of singleton kinds, using Unknown
 * as the fallback for anything unrecognized. Each kind's toString gives its capitalized name, and
 * parse matches case-insensitively, so every kind survives the round trip: "Transit" lowercases to
 * "transit" and returns Transit.
 */
package com.valdadex.valdadex.screens.orderinformation

sealed interface OrderMessageType {
    data object Unknown: OrderMessageType {
        override fun toString(): String {
            return "Unknown"
        }
    }

    data object Alert: OrderMessageType {
        override fun toString(): String {
            return "Alert"
        }
    }

    data object Notification: OrderMessageType {
        override fun toString(): String {
            return "Notification"
        }
    }

    data object Transit: OrderMessageType {
        override fun toString(): String {
            return "Transit"
        }
    }

    data object Info: OrderMessageType {
        override fun toString(): String {
            return "Info"
        }
    }

    companion object {
        fun parse(value: String?) : OrderMessageType {
            // A null value makes the subject null, which matches no branch; "ALERT" lowercases to
            // "alert" and returns Alert.
            when (value?.lowercase()) {
                "alert" -> return Alert
                "notification" -> return Notification
                "transit" -> return Transit
                "info" -> return Info
            }
            // Reached by null and every unmatched string, including "Unknown" itself.
            return Unknown
        }
    }
}
