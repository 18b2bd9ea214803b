package app.core

import api.GsonObjectWrapper

/**
 * Loading and Empty carry no fields, so the shared accessors return "" or 0 for them.
 */
sealed class ResultState {
    data object Loading: ResultState()
    data object Empty: ResultState()

    data class Success(
        private val data: Any? = null,
        private val httpCode: Int = 0,
        private val code: String? = null,
        private val message: String? = null
    ) : ResultState(){
        /**
         * Only Success overrides getData. Error exposes its data only through errorData, so
         * getData() on an Error returns null.
         */
        override fun getData(): Any? = data

        val  successMessage: String? get() = message
        val successCode: String? get() = code
        val successHttpCode: Int get() = httpCode
        val successData: Any? get() = data
    }

    data class Error(
        private val message: String? = null,
        private val code: String? = null,
        private val title: String? = null,
        private val data: GsonObjectWrapper? = null,
        private val httpCode: Int = 0,
    ) : ResultState(){
        fun getErrorMessageOrEmpty(): String = message.orEmpty()

        val errorMessage: String? get() = message
        val errorCode: String? get() = code
        val errorHttpCode: Int get() = httpCode
        val errorTitle: String? get() = title
        val errorData: GsonObjectWrapper? get() = data

    }

    open fun getData(): Any? = null
    /**
     * A null code is reported as "", so this never returns null.
     */
    val resultCode: String get() = when(this) {
        is Success -> successCode ?: ""
        is Error -> errorCode ?: ""
        else -> {
            ""
        }
    }

    val resultMessage: String get() = when (this){
        is Success -> successMessage ?: ""
        is Error -> errorMessage ?: ""
        else -> ""
    }

    val resultHttpCode: Int get() = when(this){
        is Success -> successHttpCode
        is Error -> errorHttpCode
        else -> 0
    }

    val isSuccess get() = this is Success
    val isError get() = this is Error
}
