package app.push

/**
 * Reports whether a request succeeded, with its data when there is any (null otherwise).
 */
fun interface ResultCallback {
    fun onResult(success: Boolean, data: Any?)
}
