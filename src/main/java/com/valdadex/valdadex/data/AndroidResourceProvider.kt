/*
 * Resolves Android string resources through the application context, so ResourceProvider callers
 * get text without holding an activity context.
 */
package com.valdadex.valdadex.data

import android.content.Context
import androidx.annotation.StringRes
import com.valdadex.valdadex.domain.ResourceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidResourceProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : ResourceProvider {
    override fun getString(@StringRes stringResId: Int): String {
        return context.getString(stringResId)
    }
}
