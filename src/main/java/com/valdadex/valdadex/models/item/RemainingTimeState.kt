/*
 * Three constants for a remaining-time state; nothing here adds behavior or ordering to them.
 */
package com.valdadex.valdadex.models.item

enum class RemainingTimeState {
    Red,
    Black,
    Secondary
}
