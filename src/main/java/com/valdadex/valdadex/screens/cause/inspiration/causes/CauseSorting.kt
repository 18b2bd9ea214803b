/*
 * Sort orders for causes; declaration order must match the bottom sheet's option indexes.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

enum class CauseSorting {
    ALPHABETICALLY,
    MONEY,
}
