package push

/** An analytics event as text, posted on the app's event channel while event toasts are on. */
data class DebugLogEvent(val message: String)
