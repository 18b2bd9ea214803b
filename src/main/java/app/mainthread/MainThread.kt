/*
 * Posts runnables to the main looper through one Handler owned by a private singleton, and skips
 * any null runnable without error.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper

class MainThread private constructor() {

    private var handler: Handler = Handler(Looper.getMainLooper())

    companion object {

        private val instance = MainThread()

        fun post (r : Runnable?)  {
            r?.let { instance.handler.post(r) }
        }


        fun postDelayed(delayMills: Long, r : Runnable?) {
            r?.let { instance.handler.postDelayed(r, delayMills) }
        }

        fun removeCallbacks (r : Runnable?) {
            r?.let { instance.handler.removeCallbacks(r) }
        }

        fun resetHandler() {
            // The no-argument Handler binds to the calling thread's looper, so later posts run on
            // that thread and not the main thread.
            instance.handler = Handler()
        }
    }
}
