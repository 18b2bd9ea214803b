// Stand-in for Cloud Functions for Firebase's HttpsCallableResult (com.google.firebase.functions).
package com.google.firebase.functions

class HttpsCallableResult internal constructor(val data: Any?)
