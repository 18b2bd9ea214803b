package messaging

import androidx.lifecycle.LifecycleOwner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.firestore.MessagingBadgeController
import javax.inject.Inject

/** Makes the unread-message badge controller of a screen, which follows the screen's lifecycle. */
class MessagingBadgeControllerFactory @Inject constructor(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
) {
    fun create(owner: LifecycleOwner): MessagingBadgeController =
        MessagingBadgeController(auth, firestore, owner)
}
