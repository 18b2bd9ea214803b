/*
 * Turns a Socket.IO connection for one listing into a stream of bids. observeListing opens a
 * websocket and joins the listing's channel on connect. It forwards each "clientEvent" JSON object
 * into a callbackFlow. The pipeline then converts it to a Gson tree, keeps only leading-bid
 * updates, clears system messages, writes the bid through Realm and emits it. closeSocket is the
 * shared teardown, reached on a failed create or connect, on a server disconnect, or when the
 * collector stops, and it can run more than once for one socket.
 */
package push

import io.realm.kotlin.Realm
import io.socket.client.IO
import io.socket.client.Socket
import api.GsonObjectWrapper
import app.data.SystemMessageSink
import app.log.recordError
import app.log.recordTagged
import app.realm.util.safeWriteOne
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.bidFromEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform
import org.json.JSONObject

class SocketBidSource(
    private val badgeRepository: SystemMessageSink,
    private val realm: Realm,
    private val accountManager: AccountManager
) : ListingObserver {

    //region socket access utilities
    private fun closeSocket(
        channel: SendChannel<*>,
        socket: Socket?
    ) {
        // Every step is attempted even if an earlier one throws, and only the failures are logged;
        // with a null socket only the channel is closed.
        listOfNotNull(
            socket?.let { runCatching { it.disconnect() }.exceptionOrNull() },
            socket?.let { runCatching { it.off() }.exceptionOrNull() },
            runCatching { channel.close() }.exceptionOrNull(),
        ).forEach { error ->
            recordError("Exception while cleaning up socket", error)
        }
    }

    private fun buildSocketOptions(): IO.Options =
        IO.Options().apply {
            // A fresh manager per call keeps each collector's connection separate, so tearing down
            // one flow leaves others connected.
            forceNew = true
            reconnectionDelay = 1000
            reconnection = true
            transports = arrayOf("websocket")
        }

    private fun logEvent(event: String, json: JSONObject, error: Throwable?) = Unit
    //endregion

    override fun observeListing(itemListing: ItemListing): Flow<Bid> =

        callbackFlow<JSONObject> {

            // Create the socket and attach listeners
            val socket = try {
                IO.socket(AppConfig.WebLink.SOCKET_IO.url, buildSocketOptions())
            } catch (ex: Exception) {
                closeSocket(channel = channel, socket = null)
                // The channel is already closed here, so returning without awaitClose ends the
                // flow with no bids instead of failing it.
                return@callbackFlow
            }

            // Join the listing's channel once connected
            socket.on("connect") {
                socket.emit("joinChannel", itemListing.id)
            }

            // Only the first argument is read; payloads that are not a JSONObject are ignored.
            // trySend never suspends the socket's callback thread.
            socket.on("clientEvent") { args ->
                (args[0] as? JSONObject)?.let { json ->
                    val sendResult = trySend(json)

                    // A closed result means the collector has gone and the event is dropped.
                    if (sendResult.isClosed) {
                        logEvent("closed", json, sendResult.exceptionOrNull())
                    }

                    if (sendResult.isFailure) {
                        logEvent("failed", json, sendResult.exceptionOrNull())
                    }
                }
            }

            // Listen for errors
            socket.on("error") { args ->
                val exception = (args[0] as? Exception) ?: Exception(args[0].toString())
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            // Clean up on the "disconnect" event
            socket.on("disconnect") {
                // Closing the channel completes the flow and also triggers the awaitClose block,
                // so cleanup runs a second time.
                closeSocket(channel = channel, socket = socket)
            }

            try {
                socket.connect()
            } catch (ex: Exception) {
                closeSocket(channel = channel, socket = socket)
                return@callbackFlow
            }

            // Suspends until the channel closes or the collector is cancelled, keeping the
            // listeners alive until then.
            awaitClose { closeSocket(channel = channel, socket = socket) }

        }.mapNotNull { json ->
            // Parse into a JsonObject, dropping events that fail to parse
            runCatching {
                // Round-trips through a string to move from org.json to a Gson tree; text that is
                // not a JSON object yields null and is skipped.
                JsonParser.parseString(json.toString()).asJsonObject
            }.getOrNull()

        }.map { json ->
            // Wrap the JsonObject
            GsonObjectWrapper(json)

        }.filter { wrapper ->
            // Ensure the `Type` of the event is `AuctionLeadingBidUpdated`
            val type = wrapper.getStringOrNull("Type")
            // Any other event type is dropped silently, and a missing "Type" gives null, which
            // also fails.
            type == "AuctionLeadingBidUpdated"

        }.mapNotNull { wrapper ->
            // Extract the event payload
            wrapper.getObject("Event")

        }.transform { event ->

            // Clear system messages, then persist the bid in realm
            badgeRepository.clearSystemMessages()
            val bid = safeWriteOne(realm) {

                // Yields null if the listing no longer exists in Realm, which leads to the
                // logged-failure branch below.
                val listing = findLatest(itemListing)

                listing?.bidCount
                val bidResult = listing?.let { bidFromEvent(it, event, accountManager) }
                listing?.bidCount

                bidResult

            }

            // Emit the bid or record an issue
            if (bid != null) {
                emit(bid)
            } else {
                // A failed write is only recorded; the flow keeps collecting later events.
                val error = "Unable to persist bid from event json: $event"
                recordTagged(tag = "SocketManager", text = error, error = Exception(error))
            }

        }.flowOn(Dispatchers.IO)

}
