/*
 * Immutable snapshot of the three checks that the fragment renders; push starts Empty, while app
 * and device start Loading.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

import com.valdadex.valdadex.util.Resource

data class TroubleshootNotificationsState(
    val appSettings: Resource<Unit> = Resource.Loading,
    val deviceSettings: Resource<Unit> = Resource.Loading,
    val pushSettings: Resource<Unit> = Resource.Empty
) {
    val isProgress get() = pushSettings is Resource.Loading
    val isSuccess get() = appSettings is Resource.Success && deviceSettings is Resource.Success && pushSettings is Resource.Success
    /**
     * Computed once at construction, which holds because every field is a val. With the defaults,
     * push is Empty, so isProgress and isSuccess are both false and canTryAgain is true.
     */
    val canTryAgain = !isProgress && !isSuccess
}
