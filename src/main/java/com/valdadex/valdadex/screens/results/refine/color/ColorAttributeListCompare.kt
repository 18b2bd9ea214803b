package com.valdadex.valdadex.screens.results.refine.color

import com.valdadex.valdadex.util.ListUtils

/**
 * Compares current list of [ColorAttribute]s with the list passed in
 *
 * @param other (List<ColorAttribute>?)
 *
 * @return (Boolean)
 *
 */
fun List<ColorAttribute>.compareTo(other: List<ColorAttribute>?): Boolean {
    val listSize = size

    // A null or differently sized list never matches. Order is ignored: each element only needs
    // some match by value and color, and name and colorStyle are not compared.
    if (other?.size == listSize) {
        forEach { thisColor ->
            if (ListUtils.indexOfItem(other) { otherColor, index ->
                    thisColor.value == otherColor.value && thisColor.color == otherColor.color
                } == -1) {
                return false
            }
        }
    } else {
        return false
    }

    return true
}
