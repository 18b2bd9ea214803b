/*
 * Keeps one Firestore snapshot listener on a transaction document and copies each found snapshot
 * into the local Realm message thread. Callers first call load to set the thread id, transaction
 * id and callback, which starts nothing by itself. They then call reload to open the listener.
 * stop cancels the listener and clears all state, so a later load is accepted again. Only one
 * listener runs at a time because reload cancels the previous job before creating a new one.
 */
package app.messaging

import android.util.Log
import app.core.cancelChildren
import app.realm.util.RealmWriteHelpers
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.models.messaging.messageThreadUpdateWithTransaction
import io.realm.kotlin.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import push.AccountManager

/**
 * Listens to a transaction document in Firestore and updates the related message thread with it.
 */
class TransactionController(
    private val firestore : FirebaseFirestore,
    private val accountManager : AccountManager,
    private val realm : Realm,
    mainScope : CoroutineScope,
) : ThreadLoader {

    interface ThreadCallback {
        fun onTransactionReady(transactionId: String)
    }

    /**
     * Adding a new Job replaces the one from mainScope, so cancelling work here leaves mainScope
     * running while its dispatcher and other context elements are kept.
     */
    private val scope = CoroutineScope(mainScope.coroutineContext + Job())

    private var listener : ThreadCallback? = null
    private var threadId : String = ""
    private var transactionId: String = ""
    
    private var job : Job? = null
    
    private val hasThreadId : Boolean
        get() = threadId.isNotEmpty()

    private val hasTransactionId : Boolean
        get() = transactionId.isNotEmpty()
    
    /**
     * True only after a load with two non-empty ids and before stop.
     */
    override val isStarted : Boolean
        get() = hasThreadId && hasTransactionId
    
    override fun load(
        threadId: String,
        transactionId: String,
        eventListener: ThreadCallback,
    ) {
        // Ignored while a thread and transaction are already set
        if (this.hasThreadId && this.hasTransactionId) {
            Log.d(TAG, "Start failed! threadId or transactionId is empty.")
            return
        }
        
        this.threadId = threadId
        this.transactionId = transactionId
        this.listener = eventListener
        
        Log.d(TAG, "Starting:\nthreadId: $threadId\ntransactionId: $transactionId")
    }

    override fun reload() {
        // Without a prior load both ids are empty, so nothing is observed.
        if (!hasThreadId || !hasTransactionId) {
            Log.d(TAG, "Failed to get transaction.")
            return
        }
        
        job?.cancel("Starting new listener")
        job = firestore
            .collection("transaction")
            .document(transactionId)
            .observeTransaction(scope) { state ->
                when (state) {
                    is ListingState.NotFound -> {
                        Log.e(TAG, "Transaction $transactionId not found")
                    }
                    
                    is ListingState.Erred -> {
                        Log.e(TAG, "Error fetching transaction $transactionId", state.exception)
                    }
                    
                    is ListingState.Found -> {
                        RealmWriteHelpers.writeSuspend(realm) {
                            messageThreadUpdateWithTransaction(
                                threadId,
                                state.transaction,
                                accountManager,
                            )
                        }
                        
                        // Fires on every Found snapshot, not only the first, after the Realm write
                        // call.
                        listener?.onTransactionReady(transactionId)
                    }
                }
            }
    }


    override fun stop() {
        Log.d(TAG, "Stopping")
        scope.cancelChildren("TransactionController stopped")

        job?.cancel()
        job = null
        listener = null
        // Clearing both ids makes isStarted false and lets the next load pass its guard.
        transactionId = ""
        threadId = ""
    }
    
    private companion object {
        private const val TAG = "tag_transaction_controller"
    }
}
