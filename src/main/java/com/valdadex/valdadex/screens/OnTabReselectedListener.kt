/*
 * A single callback for a tab that is tapped again while already selected.
 */
package com.valdadex.valdadex.screens

interface OnTabReselectedListener {
    fun onTabReselected()
}
