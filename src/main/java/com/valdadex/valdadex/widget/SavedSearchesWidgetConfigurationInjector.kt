package com.valdadex.valdadex.widget

/** Activity component view that [BaseWidgetConfigurationActivity] casts to for member injection. */
interface SavedSearchesWidgetConfigurationInjector {
    fun inject(activity: SavedSearchesWidgetConfigurationActivity)
}
