/*
 * Runs an event only if at least 300 ms have passed since the previous setCallback call.
 */
package valdadex.components.compose

class ThrottledSubmitter : ClickHandler {
    private var lastSubmitTime = 0L

    override fun setCallback(event: () -> Unit) {
        val now = currentTimeMs()
        if (now - lastSubmitTime >= 300L) event.invoke()
        // The time is recorded even when the event is skipped, so steady calls less than 300 ms
        // apart keep being dropped.
        lastSubmitTime = currentTimeMs()
    }

    private fun currentTimeMs(): Long = java.lang.System.currentTimeMillis()
}
