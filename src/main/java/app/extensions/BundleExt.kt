/*
 * Stores and reads a Firebase Performance Trace in a Bundle, using the typed getParcelable on API
 * 33 and up and the untyped form below; the Fragment helper creates a missing argument Bundle
 * before storing.
 */
package app.extensions

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.log.recordMessage
import com.google.firebase.perf.metrics.Trace

@Suppress("DEPRECATION")
fun Bundle.getTrace(key: String): Trace? {
    // The class loader is set so that unparceling can resolve the Trace class.
    classLoader = Trace::class.java.classLoader;
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, Trace::class.java)
    else getParcelable(key)
}
fun Bundle.putTrace(key: String, value: Trace) = putParcelable(key, value)

fun Fragment.putTraceArgument(key: String, value: Trace) {
    if(arguments == null) arguments = Bundle()
    if(arguments == null) recordMessage("FragmentExt", "fragment argument bundle is null, should not be null")
    arguments?.putTrace(key, value)
}
