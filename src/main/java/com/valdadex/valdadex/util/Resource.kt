/*
 * Models a load state as loading, success with data, error with an optional message, code and
 * title, or empty; get returns data only for Success and null otherwise.
 */
package com.valdadex.valdadex.util

sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<T>(val data: T) : Resource<T>() {
        override fun get() = data
    }

    data class Error(
        val message: String? = null,
        val code: String? = null,
        val title: String? = null
    ) : Resource<Nothing>() {

        fun requireMessage(): String {
            return message ?: ""
        }
    }

    object Empty : Resource<Nothing>()

    open fun get(): T? = null
}
