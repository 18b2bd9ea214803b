package banner

import android.app.Activity
import androidx.annotation.StringRes
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown

/** A one-line notice shown as the app's information dropdown at the top of the activity. */
class MessageBanner private constructor() {

    fun show(@StringRes message: Int, activity: Activity) {
        NotificationDropdown.info().show(message, activity)
    }

    companion object {
        private val instance = MessageBanner()

        @JvmStatic
        fun getInstance(): MessageBanner = instance
    }
}
