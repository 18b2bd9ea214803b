// Stand-in for Cloud Firestore's Kotlin helpers in com.google.firebase.firestore.
package com.google.firebase.firestore

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()
