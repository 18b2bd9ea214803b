package app.log

import android.util.Log
import androidx.compose.runtime.ProvidableCompositionLocal

/** A logger for debug output; [log] is given the logging call, which it runs or drops. */
fun interface DebugLogger {
    fun log(callback: () -> Unit)
}

/** The composition's debug logger ([defaultLogger]). */
val DefaultLogger: ProvidableCompositionLocal<DebugLogger> get() = defaultLogger

/** Writes [message] to the debug log under this tag. */
fun String.log(message: String) {
    Log.d(this, message)
}
