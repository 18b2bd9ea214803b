package callback

import android.content.Intent

/** Hands activity results to the callback registered for their request code, once. */
class ResultCallbackManager private constructor() {
    private val callbacks = HashMap<Int, (resultCode: Int, data: Intent?) -> Unit>()

    fun register(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    /** True when a callback took the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks.remove(requestCode) ?: return false
        callback(resultCode, data)
        return true
    }

    companion object {
        fun create() = ResultCallbackManager()
    }
}
