// Stand-in for Cloud Firestore's Kotlin helpers in com.google.firebase.firestore. f_2 is the name some callers
// use (a minified build) for DocumentReference.
package com.google.firebase.firestore

typealias f_2 = DocumentReference

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()
