/*
 * Keeps one live Firestore snapshot listener on the "transaction" document of a message thread's
 * last purchase, copies each snapshot into that thread's Realm record and then passes the purchase
 * id to the Listener. getTransaction calls onStop before attaching, so the single field
 * currentRegistration holds the only active listener. onStop must be called when updates are no
 * longer wanted. A thread with no listing or no last purchase clears the listener and reports
 * null.
 */
package com.valdadex.valdadex.firestore;

import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.evdelix.toolkit.logging.RLog;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.models.messaging.MessageThread;

public final class TransactionController {

    private final FirebaseAuth auth;
    private final FirebaseFirestore firestore;
    private final Listener eventListener;

    public interface Listener {
        void onTransactionUpdated(@Nullable String transactionId);
    }

    public TransactionController(FirebaseAuth auth, FirebaseFirestore firestore, Listener eventListener) {
        this.auth = auth;
        this.firestore = firestore;
        this.eventListener = eventListener;
    }

    /**
     * Holds the active snapshot listener, or null when none is attached. Only getTransaction sets
     * it and only onStop clears it.
     */
    @Nullable
    private ListenerRegistration currentRegistration = null;

    /***
     * get the transaction for a thread and set up a listener to callback when things change
     */
    public void getTransaction(MessageThread messageThread) {
        // Without a signed-in user this returns before onStop, so a listener from an earlier
        // thread stays attached and the callback is not called.
        if (auth.getCurrentUser() == null) {
            RLog.e("", "No logged in Firestore User");
            return;
        }
        String id;
        if (messageThread.getItemListing() != null && messageThread.getItemListing().getLastPurchase() != null) {
            RLog.d("Starting TransactionController for", auth.getCurrentUser());

            id = messageThread.getId();
            String purchaseId = String.valueOf(messageThread.getItemListing().getLastPurchase().getPurchaseId());

            // Detaches the previous listener first; otherwise the old document would keep writing
            // to Realm and its registration could no longer be removed.
            onStop();


            currentRegistration = firestore.collection("transaction").document(purchaseId)
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    if (e != null) {
                        RLog.e("Error fetching transaction", purchaseId, e.getMessage());
                        return;
                    }

                    if (queryDocumentSnapshots == null) {
                        RLog.e("Transaction", purchaseId, "not found");
                        return;
                    }

                    // Realm is written before the callback fires, so the listener reads the
                    // updated thread.
                    RealmExtKt.safeExecuteTransaction(realm -> {
                        MessageThread.updateWithTransaction(id, queryDocumentSnapshots, realm);
                        return null;
                    });
                    eventListener.onTransactionUpdated(purchaseId);
                });
        } else {
            RLog.i("Thread has no transaction id");
            // Clears any listener left by an earlier thread, then reports null so the caller knows
            // there is no transaction.
            onStop();
            eventListener.onTransactionUpdated(null);
        }

    }

    public void onStop() {
        if (currentRegistration != null) {
            currentRegistration.remove();
            currentRegistration = null;
        }
    }

}
