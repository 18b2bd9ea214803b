/*
 * Turns OkHttp's callback API into a suspending call. The request is enqueued through
 * FirebasePerfOkHttpClient, and the coroutine resumes with the response or throws the IOException.
 * Cancelling the coroutine cancels the underlying Call.
 */
package com.selviren.mobile.sdk.core.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * An extension function for [okhttp3.Call] that allows awaiting the response in an async fashion.
 */
internal suspend fun Call.executeAsync(): Response =
   suspendCancellableCoroutine { continuation ->
      continuation.invokeOnCancellation {
         this.cancel()
      }
      FirebasePerfOkHttpClient.enqueue(this, object : Callback {
         override fun onFailure(call: Call, e: IOException) {
            // A failure reported after cancellation is dropped, because the cancelled continuation
            // has already completed.
            if (continuation.isCancelled) {
               return
            }

            continuation.resumeWithException(e)
         }

         override fun onResponse(call: Call, response: Response) {
            if (continuation.isCancelled) {
               // A response that arrives after cancellation is closed here, since no caller will
               // receive it.
               response.close()
               return
            }

            continuation.resume(response)
         }
      })
   }
