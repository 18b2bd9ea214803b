/*
 * Records errors and messages to Firebase Crashlytics, with an optional breadcrumb line first. It
 * also lets Compose content read a tag-bound DebugLogger through the defaultLogger composition
 * local.
 */
package app.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

fun recordError(tag: String? = null, error: Throwable) {
    tag?.let { FirebaseCrashlytics.getInstance().log(it) }
    FirebaseCrashlytics.getInstance().recordException(error)
}

fun recordMessage(tag: String, message: String) {
    try {
        // The stack trace of this throwable begins in this function; the next step removes that
        // frame so the report starts at the caller.
        val throwable = Throwable(message)
        val stackTrace = throwable.stackTrace

        // Drop the first frame (this function) from the reported trace.
        if (stackTrace.lastIndex >= 1) {
            throwable.stackTrace = stackTrace.sliceArray(1..stackTrace.lastIndex)
        }

        FirebaseCrashlytics.getInstance().log(message)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().log("error while logging and reporting")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

fun recordTagged(tag: String = "root", text: String? = null, error: Throwable) {
    text?.let { FirebaseCrashlytics.getInstance().log(it) }
    FirebaseCrashlytics.getInstance().recordException(error)
}

/**
 * Nulls print as [null]; for example, ("id", null, 3) gives "id [null] 3".
 */
fun formatMessage(vararg objects: Any?) = objects.joinToString(separator = " ") { it?.toString() ?: "[null]" }

@Composable
fun WithLogTag(
    tag: String,
    content: @Composable () -> Unit
) {
    // Keyed on tag, so a new DebugLogger is built only when the tag changes.
    val logger = remember(tag) {
        DebugLogger {
            logTagCallback(tag, it)
        }
    }

    CompositionLocalProvider(defaultLogger provides logger, content = content)
}

/**
 * Outside WithLogTag, readers get this default routed to ignoreCallback.
 */
val defaultLogger = compositionLocalOf { DebugLogger { ignoreCallback(it) } }

private fun ignoreCallback(callback: () -> Unit) {
}

private fun logTagCallback(tag: String, callback: () -> Unit) {
}

@Composable
fun rememberDebugLogger(tag: String): DebugLogger = remember(tag) {
    DebugLogger { logCallback(tag, it) }
}

private fun logCallback(tag: String, callback: () -> Unit) {

}
