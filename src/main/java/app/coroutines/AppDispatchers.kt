package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** The dispatchers the app runs its coroutines on. */
class AppDispatchers private constructor() {
    fun default(): CoroutineDispatcher = Dispatchers.Default
    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun main(): CoroutineDispatcher = Dispatchers.Main

    companion object {
        val instance = AppDispatchers()
    }
}

/** Suspends until the job has completed (normally, by failure or by cancellation). */
suspend fun Job.awaitCompletion() = join()
