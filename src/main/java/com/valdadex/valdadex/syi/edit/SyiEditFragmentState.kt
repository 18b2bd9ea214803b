/*
 * Immutable state with one flag, isInAppSoundsEnabled, which defaults to true.
 */
package com.valdadex.valdadex.syi.edit

data class SyiEditFragmentState(
    val isInAppSoundsEnabled: Boolean = true
)
