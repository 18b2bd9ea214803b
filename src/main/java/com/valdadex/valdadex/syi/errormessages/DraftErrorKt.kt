/*
 * Shows a DraftError as an error NotificationDropdown in the given activity.
 */
@file:JvmName("DraftErrorKt")

package com.valdadex.valdadex.syi.errormessages

import android.app.Activity
import android.text.TextUtils
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown

fun DraftError.showError(activity: Activity) {
    // A non-empty attributeType is formatted into the buttons-attribute string, whatever the
    // constant is.
    if (!TextUtils.isEmpty(attributeType)) {
        NotificationDropdown.error().show(title, activity.resources.getString(R.string.syi_attributes_buttons_error, attributeType), activity)
    } else {
        NotificationDropdown.error().show(title, message, activity)
    }
}
