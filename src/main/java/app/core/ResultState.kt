/*
 * Models a request outcome as loading, empty, success with an optional payload, or error with an
 * optional message, code, title and raw data. The base class gives default values that
 * SuccessState and ErrorState override, so callers can read code, message or httpCode without
 * checking which state they hold. The JvmName-annotated getters and the get functions give Java
 * callers names that do not clash.
 */
package app.core

import api.GsonObjectWrapper

/**
 * LoadingState and EmptyState carry no fields, so the shared accessors return "" or 0 for them.
 */
sealed class ResultState<out T> {
    data object LoadingState : ResultState<Nothing>()
    data object EmptyState : ResultState<Nothing>()

    /**
     * Every field has a default, so SuccessState() holds null data, an http code of 0 and empty
     * strings.
     */
    data class SuccessState<out T>(
        @get:JvmName("successData")
        val successData: T? = null,
        override val httpCode: Int = 0,
        override val code: String = "",
        override val message: String = "",
        override val title: String = "",
    ) : ResultState<T>() {
        /**
         * The property getter is renamed on the JVM so that it does not clash with this function's
         * signature.
         */
        fun getSuccessData(): T? = successData
        override val data: T? get() = successData

        val successMessage: String get() = message
        val successCode: String get() = code
        val successHttpCode: Int get() = httpCode
    }

    /**
     * The nullable fields are kept as given, and the overrides below turn a null into "" for the
     * shared accessors.
     */
    data class ErrorState(
        @get:JvmName("errorMessage")
        val errorMessage: String? = null,
        val errorCode: String? = null,
        val errorTitle: String? = null,
        val errorData: GsonObjectWrapper? = null,
        override val httpCode: Int = 0,
    ) : ResultState<Nothing>() {
        fun getErrorMessage(): String? = errorMessage
        val errorMessageOrEmpty: String get() = errorMessage.orEmpty()

        override val message: String get() = errorMessage.orEmpty()
        override val code: String get() = errorCode.orEmpty()
        override val title: String get() = errorTitle.orEmpty()
        val errorHttpCode: Int get() = httpCode
    }

    open val httpCode: Int get() = 0
    /** The shared accessors give "" where a state has no such value. */
    open val code: String get() = ""
    open val message: String get() = ""
    open val title: String get() = ""

    /** The success payload; error data is read through [ErrorState.errorData], so an error gives null. */
    open val data: Any? get() = null
    /**
     * Renaming avoids a JVM clash with the getData getter generated for the data property.
     */
    @JvmName("dataOrNull")
    fun getData(): Any? = data

    val resultCode: String get() = code
    val resultMessage: String get() = message
    val resultHttpCode: Int get() = httpCode

    /**
     * LoadingState and EmptyState count as neither success nor error.
     */
    val isSuccess: Boolean get() = this is SuccessState
    val isError: Boolean get() = this is ErrorState
}
