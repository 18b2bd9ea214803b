/*
 * Buyer-side routes, bound in the constructor, each act for r.userId() on the shared Store: bids
 * and listings for the auction lists, per-member hidden-listing sets, a cart kept as an id array
 * on the user object, purchases with paid and hidden flags, offers and counter-offers, and
 * feedback. Buy-now and an accepted offer both end in store.sell, and each created, accepted,
 * declined or countered offer posts a chat message through ChatFunctions. The auction, order and
 * profile-feedback lists are filtered, then paged with skip 0 and take 50 by default. Failures are
 * thrown as Err with a status, code and message.
 */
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
 * The buyer's side: ongoing and lost auctions, buying now, the cart, won purchases and their paid
 * and hidden state, and feedback (left on purchases and read on profiles).
 */
class BuyApi {

    private final Store store;
    private final StubServer server;

    BuyApi(StubServer s, Store store) {
        this.store = store;
        this.server = s;
        s.on("GET", "/buy/auctions/active", r -> auctions(r, true));
        s.on("GET", "/buy/auctions/lost", r -> auctions(r, false));
        s.on("PUT", "/buy/auctions/{id}/hidden", r -> hideListing(r, true));
        s.on("DELETE", "/buy/auctions/{id}/hidden", r -> hideListing(r, false));

        s.on("POST", "/items/{id}/buy", this::buyNow);
        s.on("POST", "/cart", this::addToCart);
        s.on("GET", "/cart", r -> cart(r.userId()));

        s.on("GET", "/buy/orders", this::orders);
        s.on("POST", "/buy/orders/hide", r -> {
            int me = r.userId();
            for (String id : r.listParam("transactionIds")) {
                JsonObject p = store.purchases.get((int) Double.parseDouble(id));
                if (p != null && num(p, "buyerId") == me) p.addProperty("hiddenForBuyer", r.boolParam("hidden", true));
            }
            return null;
        });
        s.on("PUT", "/buy/orders/{po}/paid", r -> markPaid(r, true));
        s.on("DELETE", "/buy/orders/{po}/paid", r -> markPaid(r, false));
        s.on("GET", "/buy/bought/{po}", r -> {
            JsonObject p = store.purchaseByOrder(r.var("po"));
            if (num(p, "buyerId") != r.userId()) throw new Err(404, "PurchaseNotFound", "The purchase was not found");
            return store.orderView(p, r.userId());
        });

        s.on("POST", "/items/{id}/offer", this::makeOffer);
        s.on("POST", "/items/{id}/offer/{offer}/{action}", r -> answerOffer(r, false));
        s.on("POST", "/items/{id}/counteroffer/{offer}/{action}", r -> answerOffer(r, true));
        s.on("GET", "/messaging/threads", this::offers);

        s.on("POST", "/buy/feedback", r -> leaveFeedback(r, "seller"));
        s.on("POST", "/sell/feedback", r -> leaveFeedback(r, "buyer"));
        s.on("GET", "/profile/{id}/feedback", this::profileFeedback);
    }

    /**
     * Auctions the member has bid on: still running (active; filter all, leading, outbid or hidden)
     * or ended without them winning (lost; filter notHidden or hidden).
     */
    private Reply auctions(Req r, boolean running) {
        int me = r.userId();
        boolean hiddenOnly = "hidden".equals(r.param("filter"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.listings.values()) {
            boolean bid = false;
            for (JsonObject b : store.bidsOf(num(l, "id"))) if (num(b, "userId") == me) bid = true;
            if (!bid || store.isActive(l) != running) continue;
            if (!running) {
                JsonObject lead = store.leadingBid(num(l, "id"));
                if ("sold".equals(str(l, "state")) && lead != null && num(lead, "userId") == me) continue;
            }
            if (store.setOf(store.hiddenListings, me).contains(num(l, "id")) != hiddenOnly) continue;
            JsonObject lead = store.leadingBid(num(l, "id"));
            boolean leading = lead != null && num(lead, "userId") == me;
            if ("leading".equals(r.param("filter")) && !leading || "outbid".equals(r.param("filter")) && leading) continue;
            out.add(l);
        }
        out.sort((a, b) -> Long.compare(a.get("end").getAsLong(), b.get("end").getAsLong()));
        return Reply.page(store.listingViews(out, me), r.intParam("skip", 0), r.intParam("take", 50));
    }

    private Object hideListing(Req r, boolean hide) {
        int me = r.userId();
        store.listing(r.intVar("id"));
        if (hide) store.setOf(store.hiddenListings, me).add(r.intVar("id"));
        else store.setOf(store.hiddenListings, me).remove(r.intVar("id"));
        return null;
    }

    /** Buy now: the listing is sold to the member at its price, and the purchase is returned. */
    private JsonObject buyNow(Req r) {
        int me = r.userId();
        JsonObject l = store.listing(r.intVar("id"));
        if (num(l, "sellerId") == me) throw new Err(400, "BiddingOrBuyingOwnItem", "You cannot buy your own item");
        if (!store.isActive(l)) throw new Err(400, "ItemHasEnded", "The item has ended");
        if (num(l, "price") <= 0 || store.isAuction(l) && store.leadingBid(num(l, "id")) != null) {
            throw new Err(400, "BuyItNowNotAvailable", "The item cannot be bought now");
        }
        JsonObject p = store.sell(l, me, num(l, "price"), System.currentTimeMillis());
        return obj("id", num(p, "id"), "purchaseOrderId", str(p, "purchaseOrderId"),
                "paymentValdadexLink", store.baseUrl + "web/pay/" + str(p, "purchaseOrderId"));
    }

    /** The cart holds fixed-price items until checkout, which the app opens on the web. */
    private JsonObject addToCart(Req r) {
        int me = r.userId();
        int itemId = r.intParam("itemId", 0);
        JsonObject l = store.listing(itemId);
        if (num(l, "sellerId") == me) throw new Err(400, "BiddingOrBuyingOwnItem", "You cannot buy your own item");
        if (!store.isActive(l) || num(l, "price") <= 0) throw new Err(400, "ItemNotAvailable", "The item cannot be bought");
        JsonObject u = store.user(me);
        JsonArray cart = u.has("cart") ? u.getAsJsonArray("cart") : new JsonArray();
        if (!cart.contains(StubServer.json(itemId))) cart.add(itemId);
        u.add("cart", cart);
        return cart(me);
    }

    private JsonObject cart(int me) {
        JsonObject u = store.user(me);
        JsonArray items = new JsonArray();
        int total = 0;
        if (u.has("cart")) {
            for (JsonElement id : u.getAsJsonArray("cart")) {
                JsonObject l = store.listings.get(id.getAsInt());
                if (l == null || !store.isActive(l)) continue;
                items.add(store.listingView(l, me));
                total += num(l, "price");
            }
        }
        return obj("items", items, "totalPrice", total, "itemCount", items.size(),
                "cartOverviewValdadexLink", store.baseUrl + "web/cart");
    }

    /** A buyer's offer below the fixed price; one pending offer per buyer and listing. */
    private JsonObject makeOffer(Req r) {
        int me = r.userId();
        JsonObject l = store.listing(r.intVar("id"));
        int amount = r.intParam("amount", 0);
        if (num(l, "sellerId") == me) throw new Err(400, "BiddingOrBuyingOwnItem", "You cannot make an offer on your own item");
        if (!store.isActive(l) || store.isAuction(l)) throw new Err(400, "OffersNotAllowed", "The item does not take offers");
        if (amount <= 0 || amount >= num(l, "price")) throw new Err(400, "InvalidOfferAmount", "The offer must be below the price");
        if (StubServer.bool(l, "buyerVerificationRequired")) server.verification.require(me, "makeOffer", "item-" + num(l, "id"));
        for (JsonObject o : store.offers) {
            if (num(o, "listingId") == num(l, "id") && num(o, "buyerId") == me && "Pending".equals(str(o, "status"))) {
                throw new Err(400, "OfferAlreadyPending", "You already have an offer waiting for an answer");
            }
        }
        JsonObject o = obj("id", "o" + store.newId(), "listingId", num(l, "id"), "buyerId", me, "amount", amount,
                "status", "Pending", "counter", false, "created", System.currentTimeMillis());
        store.offers.add(o);
        ChatFunctions.offerMessage(store, o, "PURCHASE_OFFER_CREATED", me);
        return obj("id", str(o, "id"));
    }

    /**
     * accept, decline or counter: the seller answers an offer, the buyer a counter-offer. An
     * accepted offer sells the listing at the offered amount.
     */
    private Object answerOffer(Req r, boolean counter) {
        int me = r.userId();
        JsonObject l = store.listing(r.intVar("id"));
        JsonObject o = null;
        for (JsonObject x : store.offers) if (r.var("offer").equals(str(x, "id")) && StubServer.bool(x, "counter") == counter) o = x;
        if (o == null || num(o, "listingId") != num(l, "id")) throw new Err(404, "OfferNotFound", "The offer was not found");
        if (num(counter ? o : l, counter ? "buyerId" : "sellerId") != me) throw new Err(403, "NotYourOffer", "You cannot answer this offer");
        if (!"Pending".equals(str(o, "status"))) throw new Err(400, "OfferNotPending", "The offer has already been answered");
        switch (r.var("action")) {
            case "accept":
                if (!store.isActive(l)) throw new Err(400, "ItemHasEnded", "The item has ended");
                o.addProperty("status", "Accepted");
                store.sell(l, num(o, "buyerId"), num(o, "amount"), System.currentTimeMillis());
                ChatFunctions.offerMessage(store, o, counter ? "COUNTER_OFFER_ACCEPTED" : "PURCHASE_OFFER_ACCEPTED", me);
                return null;
            case "decline":
                o.addProperty("status", "Invalidated");
                ChatFunctions.offerMessage(store, o, counter ? "COUNTER_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_BUYER" : "PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER", me);
                return null;
            case "counter":
                if (counter) throw new Err(400, "CounterNotAllowed", "A counter-offer cannot be countered");
                o.addProperty("status", "Countered");
                JsonObject c = obj("id", "c" + store.newId(), "listingId", num(l, "id"), "buyerId", num(o, "buyerId"),
                        "amount", r.intParam("amount", 0), "status", "Pending", "counter", true, "created", System.currentTimeMillis());
                store.offers.add(c);
                ChatFunctions.offerMessage(store, c, "COUNTER_OFFER_CREATED", me);
                return obj("id", str(c, "id"));
            default:
                throw new Err(404, "NotFound", "No such action");
        }
    }

    /** The offers between a buyer and the seller on one listing. */
    private JsonObject offers(Req r) {
        int me = r.userId();
        int itemId = r.intParam("itemId", 0);
        int buyerId = r.intParam("buyerId", me);
        JsonArray offers = new JsonArray();
        JsonArray counters = new JsonArray();
        boolean pending = false;
        for (JsonObject o : store.offers) {
            if (num(o, "listingId") != itemId || num(o, "buyerId") != buyerId) continue;
            (StubServer.bool(o, "counter") ? counters : offers).add(store.offerView(o, me));
            pending |= "Pending".equals(str(o, "status"));
        }
        JsonObject l = store.listings.get(itemId);
        return obj("purchaseOffers", offers, "counterOffers", counters,
                "canBuyerMakeNewPurchaseOffer", l != null && store.isActive(l) && !store.isAuction(l) && !pending);
    }

    /** The member's won and bought purchases, filtered by all, notPaid, notLeftFeedback or hidden. */
    private Reply orders(Req r) {
        int me = r.userId();
        String filter = r.param("filter") == null ? "all" : r.param("filter");
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : store.purchases.values()) if (num(p, "buyerId") == me) mine.add(0, p);
        for (JsonObject p : mine) {
            boolean hidden = StubServer.bool(p, "hiddenForBuyer");
            if ("hidden".equals(filter) != hidden) continue;
            if ("notPaid".equals(filter) && StubServer.bool(p, "paid")) continue;
            if ("notLeftFeedback".equals(filter) && store.hasFeedback(p, "buyer")) continue;
            out.add(store.purchaseView(p, false, me));
        }
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 50));
    }

    private Object markPaid(Req r, boolean paid) {
        JsonObject p = store.purchaseByOrder(r.var("po"));
        if (num(p, "buyerId") != r.userId()) throw new Err(404, "PurchaseNotFound", "The purchase was not found");
        p.addProperty("paid", paid);
        return null;
    }

    /**
     * Feedback on a purchase: POST buy/feedback is the buyer rating the seller, sell/feedback the
     * seller rating the buyer. Once per side.
     */
    private Object leaveFeedback(Req r, String aboutRole) {
        int me = r.userId();
        JsonObject p = store.purchases.get(r.intParam("order", 0));
        if (p == null) throw new Err(404, "PurchaseNotFound", "The purchase was not found");
        boolean asBuyer = "seller".equals(aboutRole);
        if (num(p, asBuyer ? "buyerId" : "sellerId") != me) throw new Err(403, "NotYourPurchase", "This is not your purchase");
        String role = asBuyer ? "buyer" : "seller";
        if (store.hasFeedback(p, role)) throw new Err(400, "FeedbackAlreadyLeft", "You have already left feedback");
        JsonObject f = obj("id", store.newId(), "purchaseId", num(p, "id"), "role", role, "fromUserId", me,
                "forUserId", num(p, asBuyer ? "sellerId" : "buyerId"), "type", "negative".equals(r.param("type")) ? "negative" : "positive",
                "comment", r.param("comment"), "date", System.currentTimeMillis());
        for (String k : new String[]{"description", "communication", "shippingTime", "shippingCost", "payment"}) f.addProperty(k, r.intParam(k, 0));
        store.feedback.add(f);
        return store.feedbackView(f, me);
    }

    /**
     * A member's feedback: role seller (received as seller), buyer (received as buyer), leftBy
     * (given), any; type positive or negative.
     */
    private Reply profileFeedback(Req r) {
        int id = r.intVar("id");
        store.user(id);
        String role = r.param("role") == null ? "any" : r.param("role");
        String type = r.param("type");
        List<JsonElement> out = new ArrayList<>();
        for (int i = store.feedback.size() - 1; i >= 0; i--) {
            JsonObject f = store.feedback.get(i);
            boolean received = num(f, "forUserId") == id;
            boolean given = num(f, "fromUserId") == id;
            // A buyer's feedback (role "buyer") is received by the seller.
            boolean match = "leftBy".equals(role) ? given
                    : "seller".equals(role) ? received && "buyer".equals(str(f, "role"))
                    : "buyer".equals(role) ? received && "seller".equals(str(f, "role"))
                    : received;
            if (!match || type != null && !type.equals(str(f, "type"))) continue;
            out.add(store.feedbackView(f, r.viewerId()));
        }
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 50));
    }
}
