/*
 * Keeps one Socket.IO connection for bidding on a single item listing and turns server bid events
 * into Bid objects for one listener. connectSocket first tears down any earlier connection through
 * disconnect, then stores the listener and listing and registers the connect, client-event and
 * error handlers before connecting. The connect handler joins the item's channel. Client events go
 * through TaskManager.post to handleClientEvent, which reads the itemListing and socketListener
 * fields that disconnect clears.
 */
package com.valdadex.valdadex.managers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.WR;
import com.evdelix.toolkit.tasks.TaskManager;
import com.valdadex.valdadex.models.item.Bid;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.util.RealmUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class SocketManager {

    /**
     * Created once when the class loads, so getInstance always returns this same object.
     */
    private static final SocketManager instance = new SocketManager();

    public static synchronized SocketManager getInstance() {
        return instance;
    }

    private WR<SocketListener> socketListener = new WR<>();
    private Socket biddingSocket;
    private ItemListing itemListing;

    // Socket events
    private static final class Message {
        /**
         * Socket event name under which all client events arrive; NewBid is compared against the
         * "Type" field of that event's JSON payload in handleClientEvent.
         */
        private static final String ClientEvent = "clientEvent";
        private static final String NewBid = "AuctionLeadingBidUpdated";
        private static final String ItemSold = "ItemSold";
        private static final String ItemUnsold = "ItemUnsold";
    }

    private SocketManager() {
        // Singleton constructor
    }

    public interface SocketListener {
        public void onNewBid(Bid bid);
    }

    /**
     * Clears the socket, listing and listener fields whether or not a socket existed, so callbacks
     * still arriving afterwards find no listing and no listener.
     */
    public void disconnect() {
        try {
            if (biddingSocket != null) {
                RLog.d("Disconnecting from socket server");
                biddingSocket.disconnect();
            }
            biddingSocket = null;
            itemListing = null;
            socketListener.set(null);
        } catch (Exception e) {
            RLog.e("Error disconnecting from socket!");
            e.printStackTrace();
        }
    }

    /**
     * Passing a null listener or item leaves the manager disconnected, because disconnect runs
     * before the null check.
     */
    public void connectSocket(final SocketListener socketListener, ItemListing item) {
        disconnect();
        if (socketListener == null || item == null) {
            return;
        }

        this.socketListener.set(socketListener);
        itemListing = item;
        // Copied to a local so the connect callback joins this item's channel even if itemListing
        // is later replaced.
        final int itemId = item.getId();

        IO.Options options = new IO.Options();
        // Each call gets its own connection rather than sharing one, with a 1000 ms timeout and
        // only the websocket transport.
        options.forceNew = true;
        options.timeout = 1000;
        options.secure = true;
        options.transports = new String[] {"websocket"};

        try {
            biddingSocket = IO.socket(ConfigManager.Links.SOCKET_IO.getLink(), options);
        } catch (Exception e) {
            RLog.e("Error connecting to socket server");
            e.printStackTrace();
            return;
        }

        // Captured so the connect callback can tell whether this socket is still the current one.
        final Socket socket = biddingSocket;
        RLog.d("Attempting to start socket connection!");
        biddingSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                RLog.i("Connected to socket server " + ConfigManager.Links.SOCKET_IO.getLink());
                // disconnect or a newer connectSocket may have run between connect and this callback.
                if (socket == biddingSocket) {
                    socket.emit("joinChannel", itemId);
                }
            }
        }).on(Message.ClientEvent, new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // The payload is taken to be a JSONObject; the cast in the posted task fails for
                // any other type.
                RLog.i("Received message from socket server: " + args[0]);
                TaskManager.post(new Runnable() {
                    @Override
                    public void run() {
                        handleClientEvent((JSONObject) args[0]);
                    }
                });
            }
        }).on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Object exception = args[0];
                RLog.e("Received error event from socket server: ", exception);

                // Crashlytics records Throwables, so a non-Exception error payload is wrapped
                // using its string form.
                Exception ex;
                if (exception instanceof Exception) {
                    ex = (Exception) exception;
                } else {
                    ex = new Exception(exception.toString());
                }
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });

        try {
            biddingSocket.connect();
        } catch (Exception e) {
            RLog.e("Error starting socket connection!");
            e.printStackTrace();
        }
    }


    private void handleClientEvent(JSONObject json) {

        // Events missing either key are dropped before the badge refresh.
        if (json == null || !json.has("Type") || !json.has("Event")) {
            return;
        }

        // Runs for every event with both keys, including types that fall to default.
        BadgeManager.fetchEventBadgeCounts(null); // Refresh badge counts

        final String type = json.optString("Type", "");
        switch (type) {
            case Message.NewBid:

                // The listing is read when the event is handled, not when it was received, so a
                // bid handled after disconnect meets a null listing and is dropped if
                // RealmUtils.isValid rejects it.
                if (!RealmUtils.isValid(itemListing)) {
                    return;
                }

                RLog.i("Received a new bid: " + itemListing.getBidCount());
                JSONObject event = json.optJSONObject("Event");
                Bid bid = Bid.fromBidEventJson(itemListing, event);

                // Bid.fromBidEventJson may return null, and disconnect may have cleared the
                // listener; either case skips notification.
                if (socketListener != null && socketListener.get() != null && bid != null) {
                    socketListener.get().onNewBid(bid);
                }
                break;
            default:
                RLog.e("Received an unknown message from socket server");
                break;
        }
    }
}
