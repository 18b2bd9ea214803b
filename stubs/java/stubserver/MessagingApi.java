package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Err;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages between members about a listing (questions to the seller, messages to the highest
 * bidder, the messaging threads), the member's events feed, and feedback about the app.
 */
class MessagingApi {

    private final Store store;

    MessagingApi(StubServer s, Store store) {
        this.store = store;
        s.on("POST", "/items/{id}/question", r -> {
            JsonObject l = store.listing(r.intVar("id"));
            if (num(l, "sellerId") == r.userId()) throw new Err(400, "CannotMessageSelf", "You cannot ask yourself");
            return send(store, r.userId(), num(l, "sellerId"), num(l, "id"), r.param("message"));
        });
        s.on("GET", "/messaging/me/participation", r -> obj("messagingParticipates", ChatFunctions.participates(store, r.userId())));
        s.on("GET", "/messaging/{id}/participation", r -> obj("messagingParticipates", ChatFunctions.participates(store, r.intVar("id"))));
        s.on("POST", "/messaging/initiateThread", r -> ChatFunctions.restInitiate(store, r.userId(), r.body));
        s.on("POST", "/messaging/add", r -> ChatFunctions.restAdd(store, r.userId(), r.body));
        s.on("GET", "/messaging/thread/{threadId}", r -> ChatFunctions.restMessages(store, r.userId(), r.var("threadId")));
        s.on("POST", "/messaging/updateLastSeen", r -> {
            ChatFunctions.restLastSeen(store, r.userId(), r.body);
            return null;
        });
        s.on("POST", "/messaging/archiveThread", r -> {
            ChatFunctions.restArchive(store, r.userId(), r.body);
            return null;
        });
        s.on("POST", "/messaging/reportUser", r -> {
            store.appFeedback.add(obj("reportUser", r.body.deepCopy(), "by", r.userId()));
            return null;
        });

        s.on("GET", "/events", r -> events(r));
        s.on("GET", "/events2", r -> events(r));
        s.on("POST", "/events/read", r -> {
            int me = r.userId();
            for (JsonObject e : store.events) if (num(e, "userId") == me) e.addProperty("read", true);
            return null;
        });
        s.on("POST", "/app-feedback", r -> {
            store.appFeedback.add(r.body.deepCopy());
            return null;
        });
    }

    static String threadId(int listingId, int a, int b) {
        return ChatFunctions.threadId(listingId, a, b);
    }

    /** Stores a message from one member to another about a listing; returns {messageId, threadId}. */
    static JsonObject send(Store store, int from, int to, int listingId, String text) {
        if (text == null || text.trim().isEmpty()) throw new Err(400, "MessageEmpty", "Write a message");
        store.user(to);
        String id = "m" + store.newId();
        String thread = threadId(listingId, from, to);
        store.messages.add(obj("id", id, "threadId", thread, "fromUserId", from, "toUserId", to, "listingId", listingId,
                "message", text, "date", System.currentTimeMillis()));
        ChatFunctions.restMessage(store, from, to, listingId, text);
        return obj("messageId", id, "threadId", thread);
    }

    private Reply events(Req r) {
        int me = r.userId();
        List<JsonElement> out = new ArrayList<>();
        for (int i = store.events.size() - 1; i >= 0; i--) {
            JsonObject e = store.events.get(i);
            if (num(e, "userId") == me) out.add(store.eventView(e, me));
        }
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 50));
    }
}
