// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase.auth).
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
