package app.causes

import com.valdadex.valdadex.screens.cause.inspiration.causes.CauseSorting

/** The order the causes lists are sorted in; the same values as the cause screens' [CauseSorting]. */
typealias CauseType = CauseSorting

typealias Sorting = CauseSorting
