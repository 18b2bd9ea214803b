/*
 * Holds four independently loaded resources, each starting as Resource.Empty, and derives a single
 * loading flag from them.
 */
package com.valdadex.valdadex.screens.profile

import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.util.Resource

data class AccountViewState(
    val contentful: Resource<Contentful> = Resource.Empty,
    val config: Resource<Config> = Resource.Empty,
    val toggles: Resource<TogglesV2> = Resource.Empty,
    val systemMessages: Resource<List<SystemMessage>> = Resource.Empty,
) {
    /**
     * Computed on every read from this instance's four fields; true while any one of them is
     * Loading, false when none is, whatever mix of other states they hold.
     */
    val isLoading: Boolean
        get() = (config is Resource.Loading ||
                toggles is Resource.Loading ||
                contentful is Resource.Loading ||
                systemMessages is Resource.Loading)
}
