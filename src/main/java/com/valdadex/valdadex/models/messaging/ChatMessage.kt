package com.valdadex.valdadex.models.messaging

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.android.gms.tasks.Task
import com.valdadex.valdadex.models.makeoffer.CounterOffer
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.user.User

import delegates.RealmInstantToDate

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

import java.io.File
import java.net.UnknownHostException
import java.util.Date

import resources.R

import servertime.ServerTimeManager

class ChatMessage : RealmObject {
    @PrimaryKey
    var messageId: String = ""
    var failureReason: String? = null
    var imageURL: String? = null
    var localImageURL: String? = null
    var purchaseOffer: PurchaseOffer? = null
    var counterOffer: CounterOffer? = null
    var sender: User? = null
    var state: String? = null
    var text: String? = null

    var thread: MessageThread? = null
    var threadId: String? = null
    var thumbnailImageURL: String? = null
    var translatedText: String? = null
    var translatedTextLanguageCode: String? = null

    var translationProvider: String? = null
    var type: String? = null
    var isSenderCustomerService: Boolean = false
    var actions: RealmList<MessageAction> = realmListOf()
    private var _createdAt: RealmInstant?
    private var _deletedAt: RealmInstant?

    enum class State {
        SENDING,
        SENT,
        READ,
        FAILED_CREATE,
        FAILED_UPLOAD;

        val isFailure: Boolean
            get() = this == FAILED_CREATE || this == FAILED_UPLOAD
    }

    var isSynchronized: Boolean = false

    init {
        this._createdAt = io.realm.kotlin.types.RealmInstant.now()
        this._deletedAt = io.realm.kotlin.types.RealmInstant.now()
    }

    // Unknown stored values fall back to SENDING
    val messageState: State?
        get() = try {
            // A null state stays null here; only a non-null name that no constant matches falls
            // back to SENDING.
            this.state?.let {
                State.valueOf(it)
            }
        } catch (e: Exception) {
            State.SENDING
        }

    enum class Type {
        TEXT,
        IMAGE,
        COUNTER_OFFER_CREATED,
        COUNTER_OFFER_ACCEPTED,
        COUNTER_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_BUYER,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
        COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM,
        PURCHASE_OFFER_CREATED,
        PURCHASE_OFFER_ACCEPTED,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
        PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM,
    }

    // Unknown stored values fall back to TEXT
    val messageType: Type?
        get() = try {
            // A null type stays null, so callers comparing against TEXT will not match messages
            // with no stored type.
            this.type?.let {
                Type.valueOf(it)
            }
        } catch (e: Exception) {
            Type.TEXT
        }

    /**
     * This value is not persisted; reads and writes go through _createdAt.
     */
    @Ignore
    var createdAt: Date? by RealmInstantToDate(this::_createdAt)

    @Ignore
    var deletedAt: Date? by RealmInstantToDate(this::_deletedAt)

    val localImageUri: Uri?
        get() = localImageURL?.let {
            val file = File(it)
            // A path that is not an existing file is parsed as a URI string instead.
            if (file.exists()) Uri.fromFile(file) else Uri.parse(localImageURL)
        }

    /**
     * With no bundle passed, no bundle is created and null is returned.
     */
    fun asBundle(bundle: Bundle? = null): Bundle? = bundle?.apply {
        putString(MESSAGE_ID, messageId)
    }

    fun MutableRealm.completedUpload() {
        findLatest(this@ChatMessage)?.let {
            // States are stored by enum name, so renaming a constant makes existing rows read back
            // as SENDING.
            it.state = State.SENT.toString()
            // Clearing this makes localImageUri null once the upload is done.
            it.localImageURL = null
        }
    }

    fun hasCountDown(serverTimeManager: ServerTimeManager): Boolean {
        if (messageType == Type.PURCHASE_OFFER_CREATED) {
            // A missing offer never shows a countdown: the expiry check yields null rather than
            // false. A null isPending counts as pending.
            if (purchaseOffer?.isPending != false && purchaseOffer?.isExpired(serverTimeManager) == false) {
                return true
            }
        } else if (messageType == Type.COUNTER_OFFER_CREATED) {
            if (counterOffer?.isPending != false && counterOffer?.isExpired(serverTimeManager) == false) {
                return true
            }
        }
        return false
    }

    fun MutableRealm.setFailureReason(task: Task<*>, context: Context) {
        setFailureReason(task.exception, context)
    }

    fun MutableRealm.setState(state: State) {
        // If the message no longer exists in this write transaction, nothing changes.
        findLatest(this@ChatMessage)?.let {
            it.state = state.toString()
            // Failure states keep any earlier reason; setFailureReason is what replaces it.
            if (!state.isFailure) {
                it.failureReason = null
            }
        }
    }

    fun MutableRealm.setFailureReason(exception: Throwable?, context: Context) {
        findLatest(this@ChatMessage)?.let {
            // A null exception clears the reason. localizedMessage may itself be null.
            it.failureReason = if (exception != null) {
                if (exception is UnknownHostException) {
                    context.getString(R.string.error_no_internet_connection)
                } else {
                    exception.localizedMessage
                }
            } else {
                null
            }
        }
    }

    companion object {
        const val MESSAGE_ID = "messageId"
    }
}
