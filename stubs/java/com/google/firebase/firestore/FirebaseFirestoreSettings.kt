// Stand-in for Cloud Firestore's FirebaseFirestoreSettings (com.google.firebase.firestore); the database lives in
// memory here, so the settings are only kept. g is the name some callers use (a minified build) for
// setPersistenceEnabled.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        var isPersistenceEnabled: Boolean = true

        fun g(enabled: Boolean): Builder = apply { isPersistenceEnabled = enabled }

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(isPersistenceEnabled)
    }
}
