/*
 * Builds every record from the seed JSON at construction, turning relative times (startedHoursAgo,
 * endsInHours, daysAgo) into absolute milliseconds from the current clock and replaying seed bids
 * through placeBid so they get the same proxy amounts and events as live bids. Handlers then
 * change the maps and lists directly, and placeBid and sell record notifications through event. A
 * listing whose end has passed keeps its state until settle runs, so callers should settle before
 * reading listings. The view methods compute leading bid, next bid, ratings and counts afresh on
 * each call by scanning the collections, so these are never stored.
 */
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.bool;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The stand-in's data, all in memory: users, sessions, categories, listings and their bids,
 * purchases, offers, drafts, templates, saved searches, wishlists, favourite sellers, messages,
 * feedback and events. Stored records are plain JsonObjects; the *View methods turn them into the shapes the
 * app parses. Every handler runs under the store's lock.
 */
class Store {

    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;

    static class Session {
        final int userId;

        Session(int userId) {
            this.userId = userId;
        }
    }

    String baseUrl = "http://127.0.0.1/";
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final JsonArray categories = new JsonArray();
    final Map<Integer, JsonObject> categoryById = new HashMap<>();
    final Map<Integer, Integer> parentOf = new HashMap<>();
    final Map<Integer, JsonObject> listings = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> bids = new HashMap<>();
    final Map<Integer, JsonObject> purchases = new LinkedHashMap<>();
    final Map<String, JsonObject> drafts = new LinkedHashMap<>();
    final Map<String, JsonObject> templates = new LinkedHashMap<>();
    final Map<Integer, JsonObject> savedSearches = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> wishlists = new HashMap<>();
    final Map<Integer, Set<Integer>> favouriteSellers = new HashMap<>();
    final Map<Integer, Set<Integer>> blocked = new HashMap<>();
    final Map<Integer, Set<Integer>> hiddenListings = new HashMap<>();
    final Map<Integer, Set<String>> liveReminders = new HashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> offers = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> appFeedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    JsonObject seedContent = new JsonObject();
    private int nextId = 900_000;

    int newId() {
        return ++nextId;
    }

    // Seed

    /**
     * Reads seed.json: the system property stubserver.seed, then the class path resource, then
     * stubs/java/stubserver/seed.json under the working directory.
     */
    static Store fromSeed() {
        try {
            String prop = System.getProperty("stubserver.seed");
            if (prop != null) return new Store(JsonParser.parseString(Files.readString(Paths.get(prop))).getAsJsonObject());
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in != null) {
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new Store(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            Path file = Paths.get("stubs", "java", "stubserver", "seed.json");
            return new Store(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: seed.json not found", e);
        }
    }

    Store(JsonObject seed) {
        long now = System.currentTimeMillis();
        for (JsonElement c : seed.getAsJsonArray("categories")) indexCategory(c.getAsJsonObject(), 0, categories);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("memberSince", now - 400 * DAY);
            users.put(num(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("start", now - (long) (l.get("startedHoursAgo").getAsDouble() * HOUR));
            l.addProperty("end", now + (long) (l.get("endsInHours").getAsDouble() * HOUR));
            l.remove("startedHoursAgo");
            l.remove("endsInHours");
            if (!l.has("state")) l.addProperty("state", "active");
            listings.put(num(l, "id"), l);
            if (l.has("bids")) {
                for (JsonElement b : l.remove("bids").getAsJsonArray()) {
                    JsonObject bid = b.getAsJsonObject();
                    placeBid(l, num(bid, "userId"), num(bid, "amount"), now - 2 * HOUR);
                }
            }
        }
        if (seed.has("content")) seedContent = seed.getAsJsonObject("content");
        if (seed.has("savedSearches")) {
            for (JsonElement e : seed.getAsJsonArray("savedSearches")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                savedSearches.put(num(s, "id"), s);
            }
        }
        if (seed.has("feedback")) {
            for (JsonElement e : seed.getAsJsonArray("feedback")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("id", newId());
                f.addProperty("date", now - num0(f, "daysAgo") * DAY);
                f.remove("daysAgo");
                feedback.add(f);
            }
        }
    }

    private void indexCategory(JsonObject c, int parentId, JsonArray into) {
        JsonObject copy = obj("id", num(c, "id"), "name", str(c, "name"), "trackingName", str(c, "name"),
                "isLeaf", !c.has("children"), "children", new JsonArray());
        categoryById.put(num(c, "id"), copy);
        if (parentId != 0) parentOf.put(num(c, "id"), parentId);
        into.add(copy);
        if (c.has("children")) {
            for (JsonElement child : c.getAsJsonArray("children")) indexCategory(child.getAsJsonObject(), num(c, "id"), copy.getAsJsonArray("children"));
        }
    }

    // Sessions

    JsonObject issueTokens(int userId) {
        String access = UUID.randomUUID().toString();
        sessions.put(access, new Session(userId));
        JsonObject out = obj("accessToken", access, "expiration", System.currentTimeMillis() + DAY);
        if (userId != 0) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, userId);
            out.addProperty("refreshToken", refresh);
        }
        return out;
    }

    void revokeAll(int userId) {
        sessions.values().removeIf(s -> s.userId == userId);
        refreshTokens.values().removeIf(id -> id == userId);
    }

    // Lookups

    JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw new StubServer.Err(404, "MemberNotFound", "No such member");
        return u;
    }

    JsonObject userByAlias(String alias) {
        for (JsonObject u : users.values()) if (alias != null && alias.equalsIgnoreCase(str(u, "alias"))) return u;
        return null;
    }

    JsonObject listing(int id) {
        JsonObject l = listings.get(id);
        if (l == null) throw new StubServer.Err(404, "ItemNotFound", "The item was not found");
        return l;
    }

    boolean isActive(JsonObject l) {
        return "active".equals(str(l, "state"));
    }

    boolean isAuction(JsonObject l) {
        String type = str(l, "type");
        return "auction".equals(type) || "auctionbin".equals(type);
    }

    List<JsonObject> bidsOf(int listingId) {
        return bids.computeIfAbsent(listingId, k -> new ArrayList<>());
    }

    /** The current leading bid (highest visible amount), or null. */
    JsonObject leadingBid(int listingId) {
        JsonObject best = null;
        for (JsonObject b : bidsOf(listingId)) if (best == null || num(b, "amount") > num(best, "amount")) best = b;
        return best;
    }

    static int increment(int amount) {
        return amount < 100 ? 5 : amount < 1000 ? 10 : amount < 5000 ? 50 : 100;
    }

    int nextBid(JsonObject l) {
        JsonObject lead = leadingBid(num(l, "id"));
        return lead == null ? Math.max(1, num(l, "openingBid")) : num(lead, "amount") + increment(num(lead, "amount"));
    }

    int currentPrice(JsonObject l) {
        JsonObject lead = leadingBid(num(l, "id"));
        if (lead != null) return num(lead, "amount");
        return isAuction(l) ? num(l, "openingBid") : num(l, "price");
    }

    Set<Integer> setOf(Map<Integer, Set<Integer>> map, int userId) {
        return map.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** A category and every category below it. */
    Set<Integer> withDescendants(int categoryId) {
        Set<Integer> out = new LinkedHashSet<>();
        out.add(categoryId);
        for (Map.Entry<Integer, Integer> e : parentOf.entrySet()) {
            if (e.getValue() == categoryId) out.addAll(withDescendants(e.getKey()));
        }
        return out;
    }

    // Bidding

    /**
     * Proxy bidding: each bidder's maximum is kept, and the visible leading amount is the lowest
     * that beats the runner-up. Returns the outcome code the app's BidManager reads.
     */
    String placeBid(JsonObject l, int userId, int amount, long time) {
        int id = num(l, "id");
        if (num(l, "sellerId") == userId) return "BiddingOrBuyingOwnItem";
        if (!isAuction(l) || !isActive(l) || num0(l, "end") <= time) return "AuctionHasEnded";
        if (num0(l, "start") > time) return "AuctionHasNotStarted";
        if (amount < nextBid(l)) return "BelowMinimum";
        if (num(l, "price") > 0 && amount >= num(l, "price")) return "EqualOrHigherThanBuyItNow";
        JsonObject lead = leadingBid(id);
        if (lead != null && num(lead, "userId") == userId) {
            if (amount <= num(lead, "max")) return "BelowOwnLeadingBid";
            lead.addProperty("max", amount);
            return "SuccessfullyChangedAutoBid";
        }
        int leaderMax = lead == null ? 0 : num(lead, "max");
        JsonObject bid = obj("id", newId(), "userId", userId, "amount", amount, "max", amount, "date", time);
        if (lead == null) {
            bid.addProperty("amount", Math.max(1, num(l, "openingBid")));
            bidsOf(id).add(bid);
            event(num(l, "sellerId"), "ItemNewLeadingBid", num(bid, "amount"), id);
            return "LeadingBidder";
        }
        if (amount > leaderMax) {
            bid.addProperty("amount", Math.min(amount, leaderMax + increment(leaderMax)));
            bidsOf(id).add(bid);
            event(num(lead, "userId"), "MemberOutbidded", num(bid, "amount"), id);
            event(num(l, "sellerId"), "ItemNewLeadingBid", num(bid, "amount"), id);
            return "LeadingBidder";
        }
        // The earlier bidder's maximum holds: the new bid is recorded, and the leader's automatic
        // bid rises to beat it.
        bidsOf(id).add(bid);
        int auto = Math.min(leaderMax, amount + increment(amount));
        JsonObject autoBid = obj("id", newId(), "userId", num(lead, "userId"), "amount", auto, "max", leaderMax, "date", time + 1);
        bidsOf(id).add(autoBid);
        event(num(lead, "userId"), "LeadingAutoBidPlaced", auto, id);
        return "HigherBidderExists";
    }

    /** Closes auctions whose end has passed: the leading bidder wins if the reserve is met. */
    void settle() {
        long now = System.currentTimeMillis();
        for (JsonObject l : listings.values()) {
            if (!isActive(l) || num0(l, "end") > now) continue;
            JsonObject lead = leadingBid(num(l, "id"));
            if (isAuction(l) && lead != null && num(lead, "amount") >= num(l, "reservePrice")) {
                sell(l, num(lead, "userId"), num(lead, "amount"), num0(l, "end"));
            } else {
                l.addProperty("state", "ended");
                event(num(l, "sellerId"), "ItemClosedWithoutBuyer", 0, num(l, "id"));
            }
        }
    }

    /** Marks the listing sold and records the purchase; returns it. */
    JsonObject sell(JsonObject l, int buyerId, int price, long time) {
        l.addProperty("state", "sold");
        l.addProperty("end", Math.min(num0(l, "end"), time));
        int id = newId();
        JsonArray shipping = l.getAsJsonArray("shippingOptions");
        JsonObject p = obj("id", id, "purchaseOrderId", "PO" + id, "listingId", num(l, "id"), "buyerId", buyerId,
                "sellerId", num(l, "sellerId"), "price", price, "date", time, "paid", false, "shipped", false,
                "shippingBooked", false, "hiddenForBuyer", false, "hiddenForSeller", false,
                "shipping", shipping != null && shipping.size() > 0 ? shipping.get(0) : null);
        purchases.put(id, p);
        event(buyerId, "ItemWon", price, num(l, "id"));
        event(num(l, "sellerId"), "ItemSold", price, num(l, "id"));
        return p;
    }

    /** The seller's booked shipments: sales whose delivery is booked and not yet shipped. */
    List<JsonObject> bookedShipments(int sellerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : purchases.values()) {
            if (num(p, "sellerId") == sellerId && bool(p, "shippingBooked") && !bool(p, "shipped")) out.add(p);
        }
        return out;
    }

    JsonObject purchaseByOrder(String orderId) {
        for (JsonObject p : purchases.values()) {
            if (orderId.equalsIgnoreCase(str(p, "purchaseOrderId")) || orderId.equals(str(p, "id"))) return p;
        }
        throw new StubServer.Err(404, "PurchaseNotFound", "The purchase was not found");
    }

    void event(int userId, String type, int amount, int listingId) {
        if (userId == 0) return;
        events.add(obj("userId", userId, "type", type, "amount", amount, "listingId", listingId,
                "date", System.currentTimeMillis() + events.size(), "read", false));
    }

    // Views: the JSON shapes the app parses

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A seed or upload image path as an absolute URL on this server. */
    String url(String path) {
        if (path == null || path.startsWith("http")) return path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    JsonObject imageView(String path) {
        String u = url(path);
        return obj("medium", u, "large", u, "small-fit", u, "medium-fit", u, "big-fit", u, "rotation", 0);
    }

    int positive(int userId) {
        int n = 0;
        for (JsonObject f : feedback) if (num(f, "forUserId") == userId && "positive".equals(str(f, "type"))) n++;
        return n;
    }

    int negative(int userId) {
        int n = 0;
        for (JsonObject f : feedback) if (num(f, "forUserId") == userId && "negative".equals(str(f, "type"))) n++;
        return n;
    }

    int activeCount(int userId) {
        int n = 0;
        for (JsonObject l : listings.values()) if (num(l, "sellerId") == userId && isActive(l)) n++;
        return n;
    }

    /** What anyone may see of a member (the keys the app's user parser reads). */
    JsonObject userPublic(int id, int viewerId) {
        JsonObject u = users.get(id);
        if (u == null) return null;
        int pos = positive(id);
        int neg = negative(id);
        JsonObject counts = obj("monthPositive", pos, "monthNegative", neg, "halfYearPositive", pos, "halfYearNegative", neg,
                "yearPositive", pos, "yearNegative", neg, "totalPositive", pos, "totalNegative", neg,
                "uniquePositive", pos, "uniqueNegative", neg);
        return obj("id", id, "alias", str(u, "alias"), "memberSince", iso(num0(u, "memberSince")),
                "profileImageUrl", url(str(u, "image")), "heroImage", url(str(u, "heroImage")),
                "text", str(u, "presentation"), "isShop", bool(u, "isShop"), "isCompany", bool(u, "isCompany"), "hasShop", bool(u, "isShop"),
                "itemCount", activeCount(id), "totalRating", pos - neg, "rating", pos + neg == 0 ? 0 : 5.0 * pos / (pos + neg),
                "reviewCounts", counts, "isVerified", true,
                "isFavourite", viewerId != 0 && setOf(favouriteSellers, viewerId).contains(id),
                "isBlocked", viewerId != 0 && setOf(blocked, viewerId).contains(id),
                "isCombinedShippingEnabled", bool(u, "combinedShipping"), "combinedShippingDays", num(u, "combinedShippingDays"),
                "location", obj("city", str(u, "city"), "zipCode", str(u, "zipCode")));
    }

    /** The signed-in member's own profile, with contact and account details. */
    JsonObject userPrivate(int id) {
        JsonObject u = user(id);
        JsonObject v = userPublic(id, id);
        for (String k : new String[]{"email", "firstName", "lastName", "phoneNumber", "birthDate", "zipCode", "street"}) {
            v.add(k, u.get(k) == null ? com.google.gson.JsonNull.INSTANCE : u.get(k));
        }
        v.addProperty("fullName", str(u, "firstName") + " " + str(u, "lastName"));
        v.addProperty("currency", str(u, "currencyCode") != null ? str(u, "currencyCode") : "SEK");
        v.addProperty("accountState", 1);
        // The member's shipping providers: all the sell flow's at first, then the posted selection.
        v.add("availableShippingProviders", availableShippingProviders());
        v.add("selectedShippingProviders", u.has("selectedShippingProviders") ? u.get("selectedShippingProviders") : availableShippingProviders());
        v.addProperty("isOnboardedToTShirtShippingSizes", bool(u, "isOnboardedToTShirtShippingSizes"));
        return v;
    }

    /** The sell flow's shipping providers as member settings: the setting is the provider. */
    JsonArray availableShippingProviders() {
        JsonArray out = new JsonArray();
        for (JsonElement e : SellApi.shippingProviders()) {
            JsonObject p = e.getAsJsonObject();
            out.add(obj("id", str(p, "id"), "name", str(p, "name"), "settingId", str(p, "provider"), "settingName", str(p, "name")));
        }
        return out;
    }

    private static long num0(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0L;
    }

    /** A category with its chain of parents, nearest first. */
    JsonObject categoryView(int id) {
        JsonObject c = categoryById.get(id);
        if (c == null) return null;
        JsonArray parents = new JsonArray();
        for (Integer p = parentOf.get(id); p != null; p = parentOf.get(p)) {
            JsonObject pc = categoryById.get(p);
            parents.add(obj("id", p, "name", str(pc, "name"), "trackingName", str(pc, "name"), "isLeaf", false));
        }
        return obj("id", id, "name", str(c, "name"), "trackingName", str(c, "name"), "isLeaf", bool(c, "isLeaf"), "parents", parents);
    }

    JsonObject bidView(JsonObject b, int viewerId) {
        return obj("id", num(b, "id"), "amount", num(b, "amount"), "date", iso(num0(b, "date")), "removed", false,
                "user", userPublic(num(b, "userId"), viewerId));
    }

    /** A listing as item pages, result lists and the buying and selling lists read it. */
    JsonObject listingView(JsonObject l, int viewerId) {
        int id = num(l, "id");
        JsonObject lead = leadingBid(id);
        int myMax = 0;
        for (JsonObject b : bidsOf(id)) if (num(b, "userId") == viewerId) myMax = Math.max(myMax, num(b, "max"));
        int wishlistCount = 0;
        for (Set<Integer> w : wishlists.values()) if (w.contains(id)) wishlistCount++;
        JsonArray images = new JsonArray();
        if (l.has("images")) for (JsonElement i : l.getAsJsonArray("images")) images.add(imageView(i.getAsString()));
        String type = str(l, "type");
        boolean active = isActive(l);
        JsonObject v = obj("id", id, "title", str(l, "title"), "titleLanguageCode", "sv",
                "description", str(l, "description"), "descriptionLanguageCode", "sv",
                "condition", str(l, "condition"), "type", type,
                "start", iso(num0(l, "start")), "end", iso(num0(l, "end")),
                "openingBid", num(l, "openingBid"), "reservePrice", num(l, "reservePrice"),
                "reserve", num(l, "reservePrice") > 0 && (lead == null || num(lead, "amount") < num(l, "reservePrice")),
                "bidCount", bidsOf(id).size(), "nextBid", nextBid(l), "maxBid", myMax,
                "quantity", 1, "views", num(l, "views"), "wishlistCount", wishlistCount,
                "inWishlist", viewerId != 0 && setOf(wishlists, viewerId).contains(id),
                "seller", userPublic(num(l, "sellerId"), viewerId), "category", categoryView(num(l, "categoryId")),
                "images", images, "shippingOptions", l.has("shippingOptions") ? l.get("shippingOptions") : new JsonArray(),
                "paymentOptions", l.has("paymentOptions") ? l.get("paymentOptions") : arr(obj("name", "Banköverföring", "provider", "BankTransfer")),
                "canBuyItNow", active && num(l, "price") > 0 && ("purebin".equals(type) || "auctionbin".equals(type) && lead == null),
                "state", str(l, "state"), "removed", "withdrawn".equals(str(l, "state")), "isNotAvailable", !active,
                "vat", 0, "highlighted", bool(l, "highlighted"), "promoted", bool(l, "promoted"),
                "reference", str(l, "reference"), "regionLock", str(l, "regionLock"),
                "hasCustomEndDate", false, "hasValdadexPay", false,
                "buyerVerificationRequired", bool(l, "buyerVerificationRequired"),
                "canCreateOffer", active && "purebin".equals(type) && viewerId != num(l, "sellerId"),
                "attributes", l.has("attributes") ? l.get("attributes") : new JsonArray());
        if (num(l, "price") > 0) v.addProperty("price", num(l, "price"));
        if (lead != null) v.add("bid", bidView(lead, viewerId));
        return v;
    }

    List<JsonElement> listingViews(Iterable<JsonObject> ls, int viewerId) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject l : ls) out.add(listingView(l, viewerId));
        return out;
    }

    /** A purchase in the buyer's won list (and in feedback), with the other party. */
    JsonObject purchaseView(JsonObject p, boolean asSeller, int viewerId) {
        JsonObject v = obj("id", num(p, "id"), "purchaseOrderId", str(p, "purchaseOrderId"), "date", iso(num0(p, "date")),
                "feedback", obj("buy", hasFeedback(p, "buyer"), "sell", hasFeedback(p, "seller")),
                "item", listingView(listing(num(p, "listingId")), viewerId), "price", num(p, "price"),
                "shipping", p.get("shipping"));
        if (asSeller) {
            v.addProperty("sellState", p.get("shipped").getAsBoolean() ? "shipped" : bool(p, "paid") ? "paid" : "unpaid");
            v.add("buyer", userPublic(num(p, "buyerId"), viewerId));
            v.addProperty("confirmedPaid", bool(p, "paid"));
        } else {
            v.add("seller", userPublic(num(p, "sellerId"), viewerId));
            v.addProperty("paid", bool(p, "paid"));
            v.addProperty("paymentValdadexLink", baseUrl + "web/pay/" + str(p, "purchaseOrderId"));
        }
        return v;
    }

    /** A purchase order in the seller's sold list: rows, state flags, both parties. */
    JsonObject orderView(JsonObject p, int viewerId) {
        JsonObject state = obj("isPaid", bool(p, "paid"), "isShipped", bool(p, "shipped"),
                "isShippingBooked", bool(p, "shippingBooked"), "isFeedbackLeft", hasFeedback(p, "seller"),
                "isHidden", bool(p, "hiddenForSeller"), "isPaymentPending", false, "isPaymentExpired", false);
        // One row for each purchase of the order (a buyer's items from one seller share the order).
        JsonArray rows = new JsonArray();
        for (JsonObject q : purchases.values()) {
            if (!str(q, "purchaseOrderId").equalsIgnoreCase(str(p, "purchaseOrderId")) || num(q, "sellerId") != num(p, "sellerId")) continue;
            JsonObject transaction = obj("id", num(q, "id"), "totalPrice", num(q, "price"), "date", iso(num0(q, "date")),
                    "state", obj("isPaid", bool(q, "paid"), "isShipped", bool(q, "shipped")));
            rows.add(obj("item", listingView(listing(num(q, "listingId")), viewerId), "transaction", transaction));
        }
        return obj("id", str(p, "purchaseOrderId"), "orderNumber", num(p, "id"), "created", iso(num0(p, "date")),
                "seller", userPublic(num(p, "sellerId"), viewerId), "buyer", userPublic(num(p, "buyerId"), viewerId),
                "state", state, "combinedShippingState", obj(),
                "rows", rows,
                "shippingOptions", p.get("shipping") == null || p.get("shipping").isJsonNull() ? new JsonArray() : arr(p.get("shipping")),
                "selectedShipping", p.get("shipping"), "isBrameLinMandatory", false, "brameLinAmount", 0);
    }

    boolean hasFeedback(JsonObject p, String role) {
        for (JsonObject f : feedback) if (num(f, "purchaseId") == num(p, "id") && role.equals(str(f, "role"))) return true;
        return false;
    }

    JsonObject feedbackView(JsonObject f, int viewerId) {
        JsonObject p = purchases.get(num(f, "purchaseId"));
        // "role" is what the rated member was in the deal; stored feedback keeps the author's role.
        String ratedRole = "buyer".equals(str(f, "role")) ? "seller" : "buyer";
        return obj("id", num(f, "id"), "user", userPublic(num(f, "fromUserId"), viewerId), "role", ratedRole,
                "type", str(f, "type"), "date", iso(num0(f, "date")), "comment", str(f, "comment"), "reply", null,
                "description", num(f, "description"), "communication", num(f, "communication"),
                "shippingTime", num(f, "shippingTime"), "shippingCost", num(f, "shippingCost"), "payment", num(f, "payment"),
                "order", p == null ? null : purchaseView(p, "buyer".equals(str(f, "role")), viewerId),
                "item", p == null ? null : listingView(listing(num(p, "listingId")), viewerId));
    }

    /** A purchase offer or counter-offer, with what the viewer may do with it. */
    JsonObject offerView(JsonObject o, int viewerId) {
        boolean pending = "Pending".equals(str(o, "status"));
        boolean counter = bool(o, "counter");
        JsonObject l = listings.get(num(o, "listingId"));
        boolean toMe = counter ? num(o, "buyerId") == viewerId : l != null && num(l, "sellerId") == viewerId;
        return obj("id", str(o, "id"), "amount", num(o, "amount"), "created", iso(num0(o, "created")),
                "expiration", iso(num0(o, "created") + 2 * DAY), "status", str(o, "status"),
                "canBeAccepted", pending && toMe, "canBeDeclined", pending && toMe,
                "canMakeCounterOffer", pending && toMe && !counter, "canMarkItemAsUnavailable", false);
    }

    JsonObject eventView(JsonObject e, int viewerId) {
        JsonObject l = listings.get(num(e, "listingId"));
        return obj("type", str(e, "type"), "date", iso(num0(e, "date")), "amount", num(e, "amount"),
                "read", bool(e, "read"), "item", l == null ? null : listingView(l, viewerId));
    }

    /** A draft or template as the sell flow reads it; the category travels as an object. */
    JsonObject draftView(JsonObject d) {
        JsonObject v = d.deepCopy();
        int categoryId = num(d, "categoryId");
        if (categoryId != 0) v.add("category", categoryView(categoryId));
        if (d.has("created")) v.addProperty("created", iso(num0(d, "created")));
        if (d.has("modified")) v.addProperty("modified", iso(num0(d, "modified")));
        // Drafts are saved with payment providers as names and read back as objects.
        if (d.has("payment") && d.get("payment").isJsonArray()) {
            JsonArray payment = new JsonArray();
            for (JsonElement p : d.getAsJsonArray("payment")) payment.add(p.isJsonObject() ? p : obj("provider", p.getAsString()));
            v.add("payment", payment);
        }
        v.remove("userId");
        return v;
    }

    // Search

    /**
     * Filters and sorts listings by the app's search parameters: query (title, or description
     * too with searchInDescription), category (with subcategories), seller, status, the ItemType,
     * Condition and Price refinements, endingIn (minutes), sort and order.
     */
    List<JsonObject> search(JsonObject p, int campaignId) {
        String q = str(p, "query");
        if (q == null) q = str(p, "q");
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        boolean inDescription = bool(p, "searchInDescription");
        Set<Integer> cats = new LinkedHashSet<>();
        for (String c : values(p.get("category"))) {
            try {
                cats.addAll(withDescendants(Integer.parseInt(c)));
            } catch (NumberFormatException ignored) {
                // not a category id
            }
        }
        Set<String> sellers = new LinkedHashSet<>(values(p.get("sellerMemberIds")));
        if (p.has("sellerMemberId")) sellers.addAll(values(p.get("sellerMemberId")));
        JsonObject sellerByAlias = str(p, "sellerAlias") == null ? null : userByAlias(str(p, "sellerAlias"));
        String status = str(p, "status") == null ? "active" : str(p, "status");
        JsonObject refinements = p.has("refinements") && p.get("refinements").isJsonObject() ? p.getAsJsonObject("refinements") : new JsonObject();
        List<String> itemTypes = values(refinements.get("ItemType"));
        List<String> conditions = values(refinements.get("Condition"));
        JsonObject price = refinements.has("Price") && refinements.get("Price").isJsonObject() ? refinements.getAsJsonObject("Price") : null;
        int endingIn = num(p, "endingIn");
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : listings.values()) {
            boolean active = isActive(l);
            if ("active".equals(status) && !active || "ended".equals(status) && active) continue;
            String text = (str(l, "title") + " " + (inDescription ? str(l, "description") : "")).toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : query.split("\\s+")) if (!word.isEmpty() && !text.contains(word)) matches = false;
            if (!matches) continue;
            if (!cats.isEmpty() && !cats.contains(num(l, "categoryId"))) continue;
            if (!sellers.isEmpty() && !sellers.contains(String.valueOf(num(l, "sellerId")))) continue;
            if (sellerByAlias != null && num(sellerByAlias, "id") != num(l, "sellerId")) continue;
            if (str(p, "sellerAlias") != null && sellerByAlias == null) continue;
            if (campaignId != 0 && num(l, "campaignId") != campaignId) continue;
            if (!itemTypes.isEmpty() && !itemTypes.contains("All")) {
                boolean auction = isAuction(l);
                boolean bin = num(l, "price") > 0;
                if (!(itemTypes.contains("Auction") && auction || itemTypes.contains("BuyItNow") && bin
                        || itemTypes.contains("FixedPrice") && !auction)) continue;
            }
            if (!conditions.isEmpty() && !conditions.contains(str(l, "condition"))) continue;
            if (price != null) {
                int amount = currentPrice(l);
                if (price.has("from") && amount < num(price, "from") || price.has("to") && num(price, "to") > 0 && amount > num(price, "to")) continue;
            }
            if (endingIn > 0 && num0(l, "end") - now > endingIn * 60_000L) continue;
            out.add(l);
        }
        String sort = str(p, "sort") == null ? "relevance" : str(p, "sort");
        Comparator<JsonObject> order;
        switch (sort) {
            case "timeLeft":
            case "endingSoon":
                order = Comparator.comparingLong(l -> num0(l, "end"));
                break;
            case "addedOn":
                order = Comparator.comparingLong(l -> num0(l, "start"));
                break;
            case "price":
            case "priceWithShipping":
                order = Comparator.comparingInt(this::currentPrice);
                break;
            case "bids":
                order = Comparator.comparingInt(l -> bidsOf(num(l, "id")).size());
                break;
            default:
                order = Comparator.comparingInt(l -> num(l, "id"));
        }
        if ("desc".equals(str(p, "order")) || "addedOn".equals(sort) && str(p, "order") == null) order = order.reversed();
        out.sort(order);
        return out;
    }

    /** A JSON value as a list of strings: an array, a "[a, b]" or "a,b" text, or one value. */
    static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1);
            for (String part : s.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }
}
