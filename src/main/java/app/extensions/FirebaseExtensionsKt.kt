package app.extensions

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.tasks.await

// Returns the signed-in user's token, or null when there is no user or the request fails
suspend fun FirebaseAuth.fetchIdToken(): String? = try {
    // Failures are recorded to Crashlytics before returning null. Having no signed-in user is not
    // recorded.
    this.currentUser?.getIdToken(false)?.await()?.token
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}

/**
 * The trace is already started. The caller must call stop() on it.
 */
fun FirebasePerformance.startTrace(
    name: String
): Trace {
    val trace = (newTrace(name))
    trace.start()
    return trace
}
