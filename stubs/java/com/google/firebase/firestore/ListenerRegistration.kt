// Stand-in for Cloud Firestore's ListenerRegistration (com.google.firebase.firestore).
package com.google.firebase.firestore

interface ListenerRegistration {
    fun remove()
}
