package com.valdadex.valdadex.models.messaging

import com.valdadex.valdadex.network.ServiceManager
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import push.Clock

/**
 * For the realm-java callers of the messaging models (firestore/ChatController, TransactionController):
 * runs [block] as a realm-kotlin write on the one store that realm-java and realm-kotlin share, joining
 * the realm-java transaction that this thread has open.
 */
internal fun <R> javaRealmWrite(block: MutableRealm.() -> R): R = sharedRealm.writeBlocking(block)

private val sharedRealm: Realm by lazy { Realm.open(RealmConfiguration.create(setOf(MessageThread::class, ChatMessage::class))) }

/** The server-synced time that the realm-java callers stamp messages with. */
internal object SyncedClock : Clock {
    override fun currentMillis() = ServiceManager.getInstance().syncedTime
}
