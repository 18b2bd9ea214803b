package com.valdadex.valdadex.models

/** The Blueshift push settings response: whether marketing notifications are on. */
class BlueshiftPushState(val data: Data = Data()) {
    class Data(val isMarketingNotificationsEnabled: Boolean = false)
}
