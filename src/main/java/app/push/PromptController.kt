/*
 * Holds one shared PromptController that shows a prompt when it is checked while the device is
 * offline, plus helpers for reading paged JSON responses. maybeShowPrompt checks connectivity on
 * each call and, while offline, shows the prompt on the current activity at most once per ten
 * seconds. Going back online resets that timer. Building the instance reads the prompt's title and
 * message and sets the shared date parser's priority pattern.
 */
package app.push

import android.app.Activity
import api.ApiTools
import api.GsonArrayWrapper
import api.GsonObjectWrapper
import api.ValueMap
import app.manager.AppManager
import app.network3.ConnectivityHelper
import app.resources2.ResourceIds2
import com.google.gson.Gson
import push.DeveloperSettings
import ui.dropdown.NotificationDropdown
import java.util.concurrent.TimeUnit

@Suppress("unused")
class PromptController private constructor() {

    private val gson = Gson()
    /**
     * Minimum gap of 10,000 ms between two offline prompts.
     */
    private val intervalMillis = TimeUnit.SECONDS.toMillis(10)

    private val promptTitle: String
    private val promptMessage: String
    /**
     * 0 means no prompt has been shown since the device was last seen online.
     */
    private var lastPromptTime = 0L

    init {
        // Configure the shared date pattern
        ApiTools.getDateParser().setPriorityPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

        promptTitle = DeveloperSettings.getString2(ResourceIds2.promptTitle)
        promptMessage = DeveloperSettings.getString2(ResourceIds2.promptMessage)
    }

    fun serialize(params: ValueMap): String {
        return gson.toJson(params)
    }

    /**
     * Returns true when connected. For example, with lastPromptTime 1,000, a call at 9,000 shows
     * nothing (gap 8,000), while one at 12,000 shows the prompt (gap 11,000) and stores 12,000.
     */
    fun maybeShowPrompt(): Boolean {
        // Exit if connectivity is not ok
        if (!ConnectivityHelper.isConnected()) {
            val activity: Activity? = AppManager.getInstance().getActivity()

            // With no current activity, nothing is shown and the timestamp stays unchanged.
            if (activity != null) {
                if (lastPromptTime == 0L || System.currentTimeMillis() - lastPromptTime > intervalMillis) {
                    NotificationDropdown.getInstance().showTitleText(promptTitle, promptMessage, activity)
                    lastPromptTime = System.currentTimeMillis()
                }
            }

            return false
        } else {
            // Clearing the timestamp makes the next offline call show the prompt at once.
            lastPromptTime = 0L
        }

        return true
    }

    companion object {

        private val INSTANCE: PromptController = PromptController()

        @Synchronized
        fun getInstance(): PromptController = INSTANCE

        fun getDataObject(obj: GsonObjectWrapper?): GsonObjectWrapper {
            return if (obj == null) ApiTools.getEncoderHelper() else obj.getSafeObject("data")
        }

        fun getDataArray(obj: GsonObjectWrapper?): GsonArrayWrapper {
            return if (obj == null) ApiTools.getDecoderHelper() else obj.getArray("data")
        }

        /**
         * True when a later page exists, and always true for non-object responses. With size 25
         * and totalCount 60, page 1 gives 50 < 60 (true) and page 2 gives 75 < 60 (false); a null
         * obj counts as totalCount 0.
         */
        fun hasMorePages(isJsonObject: Boolean, size: Int = 25, page: Int, obj: GsonObjectWrapper?): Boolean {
            return if (!isJsonObject) {
                true
            } else {
                val totalCount = obj?.getInt("totalCount") ?: 0
                (page + 1) * size < totalCount
            }
        }
    }
}
