/*
 * Abstraction for looking up localized strings by Android string resource id.
 */
package com.valdadex.valdadex.domain

import androidx.annotation.StringRes

interface ResourceProvider {

    fun getString(@StringRes stringResId: Int) : String
}
