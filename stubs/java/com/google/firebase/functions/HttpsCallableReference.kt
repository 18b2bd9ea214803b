// Stand-in for Cloud Functions for Firebase's HttpsCallableReference (com.google.firebase.functions).
package com.google.firebase.functions

import com.google.android.gms.tasks.Task

class HttpsCallableReference internal constructor(private val functions: FirebaseFunctions, val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> = functions.call(name, data)
}
