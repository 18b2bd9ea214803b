package com.valdadex.valdadex.screens.web

/** What IntegrationsViewModel tells the web screen. */
sealed interface IntegrationsEvent {
    /** The session was refreshed (or the refresh failed); the page can load now. */
    data object ReAuthCompleted : IntegrationsEvent
}
