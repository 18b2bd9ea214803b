// Stand-in for Cloud Functions for Firebase's FirebaseFunctionsException (com.google.firebase.functions).
package com.google.firebase.functions

import com.google.firebase.FirebaseException

class FirebaseFunctionsException : FirebaseException {
    /**
     * Two codes only; the library has many more.
     */
    enum class Code { NOT_FOUND, INTERNAL }

    val code: Code

    constructor(message: String, code: Code) : super(message) {
        this.code = code
    }

    constructor(message: String, code: Code, cause: Throwable) : super(message, cause) {
        this.code = code
    }
}
