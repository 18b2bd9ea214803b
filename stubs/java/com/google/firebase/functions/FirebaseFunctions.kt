// Stand-in for Cloud Functions for Firebase's FirebaseFunctions (com.google.firebase.functions): callable
// functions run in this process. Another part of the app registers a Handler per function name with
// registerHandler; a call runs it on a background thread and its return value becomes the result's data.
// A call to a name with no handler fails with NOT_FOUND, and an exception thrown by a handler fails the call.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class FirebaseFunctions private constructor(val app: FirebaseApp, val region: String) {

    /** Serves one callable function; uid is the caller's signed-in Firebase user on this app, if any. */
    fun interface Handler {
        @Throws(Exception::class)
        fun call(data: Any?, uid: String?): Any?
    }

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    internal fun call(name: String, data: Any?): Task<HttpsCallableResult> {
        val source = TaskCompletionSource<HttpsCallableResult>()
        val handler = handlers[name]
        if (handler == null) {
            source.setException(FirebaseFunctionsException("No handler for callable function '$name'", FirebaseFunctionsException.Code.NOT_FOUND))
            return source.task
        }
        val uid = FirebaseAuth.getInstance(app).uid
        executor.execute {
            try {
                source.setResult(HttpsCallableResult(handler.call(data, uid)))
            } catch (e: FirebaseFunctionsException) {
                source.setException(e)
            } catch (e: Exception) {
                source.setException(FirebaseFunctionsException(e.message ?: e.toString(), FirebaseFunctionsException.Code.INTERNAL, e))
            }
        }
        return source.task
    }

    companion object {
        private val instances = HashMap<String, FirebaseFunctions>()
        private val handlers = ConcurrentHashMap<String, Handler>()
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "firebase-functions").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(app: FirebaseApp, region: String): FirebaseFunctions =
            synchronized(instances) { instances.getOrPut(app.name + "/" + region) { FirebaseFunctions(app, region) } }

        /** Registers the handler for a callable function name; null removes it. */
        @JvmStatic
        fun registerHandler(name: String, handler: Handler?) {
            if (handler == null) handlers.remove(name) else handlers[name] = handler
        }
    }
}
