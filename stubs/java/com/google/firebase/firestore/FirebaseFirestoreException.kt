// Stand-in for Cloud Firestore's FirebaseFirestoreException (com.google.firebase.firestore).
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String) : FirebaseException(message)
