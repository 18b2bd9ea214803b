package com.valdadex.valdadex.managers.searchmanager

/**
 * Callback to notify callers that their search has succeeded or failed
 */
interface RealmResultCallback {
    /**
     * Triggered when the realm transaction is completed
     * @param success true if the search was successful, false if it was not
     */
    fun onResult(success: Boolean)
}
