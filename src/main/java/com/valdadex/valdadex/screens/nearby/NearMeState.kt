/*
 * Holds the Near Me screen state; header stays null until loaded.
 */
package com.valdadex.valdadex.screens.nearby

import com.valdadex.valdadex.data.entities.valdadex.content.Header

data class NearMeState(
    val header: Header? = null
)
