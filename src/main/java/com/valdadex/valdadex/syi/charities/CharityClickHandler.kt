/*
 * Callback for a tap on a charity row.
 */
package com.valdadex.valdadex.syi.charities

interface CharityClickHandler {
    fun onCharityChecked(selection: CharitySelection)
}
