// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase.auth); c is the name some callers use
// (a minified build) for getToken.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?) {
    fun c(): String? = token
}
