/*
 * Exposes image search feature switches to Kotlin and Java callers. The main switch reads the
 * backend configuration each time it is called, while the similar-items switch returns false on
 * every call.
 */
package com.valdadex.valdadex.screens.imagesearch

import com.valdadex.valdadex.managers.ConfigurationManager

import kotlin.jvm.JvmStatic

object ImageSearchConfiguration {

    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        return isBackendFlagEnabled
    }

    @JvmStatic
    fun isSimilarFeatureEnabled(): Boolean {
        return false
    }

    /**
     * A getter with no cache, so each call reflects the current configuration.
     */
    private val isBackendFlagEnabled: Boolean
        get() = ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.ImageSearch)

    private val isSimilarBackendFlagEnabled: Boolean
        get() = ConfigurationManager
                .getInstance()
                .isFeatureEnabled(ConfigurationManager.Feature.ImageSearchSimilar)
}
