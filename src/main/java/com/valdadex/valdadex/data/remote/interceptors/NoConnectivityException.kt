/*
 * An IOException whose message is a fixed text.
 */
package com.valdadex.valdadex.data.remote.interceptors

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No connectivity exception"
}
