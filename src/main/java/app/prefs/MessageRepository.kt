/*
 * Builds Realm queries over message threads, chat messages and the purchase offers those messages
 * carry. Observing methods return flows from observeFlow, and find methods return a single result
 * through awaitFind. Messages with a non-null _deletedAt count as deleted and are left out of
 * every message query. Every query is keyed by a thread id, except the purchase offer lookup.
 */
package app.prefs

import app.core.runQueryOnIo as awaitFind
import app.core.observeFlow
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort

class MessageRepository @javax.inject.Inject constructor(private val realm: Realm) {

	fun observeThread(threadId: String) =
		realm.query<MessageThread>("threadId == $0", threadId).observeFlow()

	/**
	 * Leaves out soft-deleted messages and orders the remaining ones newest first by _createdAt.
	 */
	fun observeMessages(threadId: String) =
		realm.query<ChatMessage>("threadId == $0", threadId)
			.query("_deletedAt == $0", null as String?)
			.sort("_createdAt", Sort.DESCENDING)
			.observeFlow()

	/**
	 * Leaves out the given user's own messages. Sorting ascending on isSynchronized puts false
	 * before true, and each group is then ordered newest first.
	 */
	fun observeMessagesForLanguage(threadId: String, languageCode: String, userId: Int) =
		realm.query<ChatMessage>("threadId == $0", threadId)
			.query("_deletedAt == $0", null as String?)
			.query("sender.userId != $0", userId)
			.let { query ->
				if (languageCode.isNotEmpty()) {
					query.query("thread.identifiedLanguageCode == $0", languageCode)
				} else {
					// An empty languageCode skips the language condition, so messages in every
					// thread language match.
					query
				}
			}
			.query("_deletedAt == $0", null as String?)
			.sort("isSynchronized" to Sort.ASCENDING, "_createdAt" to Sort.DESCENDING)
			.observeFlow()

	/**
	 * Takes the first thread whose threadId matches. The result is null when none matches, and a
	 * null threadId is passed straight into the query.
	 */
	suspend fun findThread(threadId: String?) =
		realm.query<MessageThread>("threadId == $0", threadId).first().awaitFind()

	/**
	 * Finds the offer through the first non-deleted message that references it and returns that
	 * message's purchaseOffer. The result is null when no such message exists.
	 */
	suspend fun findPurchaseOffer(purchaseOfferId: String?): PurchaseOffer? {
		return realm.query<ChatMessage>("purchaseOffer.id == $0", purchaseOfferId)
			.query("_deletedAt == $0", null as String?)
			.first()
			.awaitFind()
			?.purchaseOffer
	}

	private val eventTypes = listOf(
	"PURCHASE_OFFER_CREATED",
	"PURCHASE_OFFER_ACCEPTED",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER",
	"PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM",
	"COUNTER_OFFER_CREATED",
	"COUNTER_OFFER_ACCEPTED",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_BUYER",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER",
	"COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM",
	 )

}
