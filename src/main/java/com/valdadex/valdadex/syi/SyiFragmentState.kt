/*
 * Holds one setting, whether in-app sounds are on, defaulting to true.
 */
package com.valdadex.valdadex.syi

data class SyiFragmentState(val isInAppSoundsEnabled: Boolean = true)
