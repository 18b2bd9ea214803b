// Stand-in for Cloud Firestore's FirebaseFirestoreSettings (com.google.firebase.firestore); the database lives in
// memory here, so the settings are only kept.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        var isPersistenceEnabled: Boolean = true

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(isPersistenceEnabled)
    }
}
