package stubserver;

import static stubserver.StubServer.arr;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Item listings and finding them: the item page and its bids, bidding, search with refinements
 * and paging, suggestions, member search, recommendations, trending, saved searches, the wishlist
 * and image search.
 */
class ListingApi {

    private final Store store;

    ListingApi(StubServer s, Store store) {
        this.store = store;
        s.on("GET", "/items/{id}", r -> {
            JsonObject v = store.listingView(store.listing(r.intVar("id")), r.viewerId());
            // Buy now is a committed purchase (POST items/{id}/buy, BuyApi) paid on the web, or
            // the web checkout at the buy-it-now link.
            boolean buyNow = v.get("canBuyItNow").getAsBoolean();
            v.addProperty("hasCommitUpFront", buyNow);
            if (buyNow) v.addProperty("buyItNowValdadexLink", store.baseUrl + "web/shopping/checkout?itemId=" + r.intVar("id"));
            return v;
        });
        s.on("POST", "/items/{id}/views", r -> {
            JsonObject l = store.listing(r.intVar("id"));
            l.addProperty("views", num(l, "views") + 1);
            return obj("views", num(l, "views"));
        });
        s.on("GET", "/items/{id}/similar", r -> similar(r, false));
        s.on("GET", "/items/{id}/similar-by-campaign", r -> similar(r, true));
        s.on("GET", "/items/{id}/bids", this::bidHistory);
        s.on("POST", "/items/{id}/bids", this::bid);
        s.on("GET", "/items/{id}/description", r -> obj("description", str(store.listing(r.intVar("id")), "description")));
        s.on("GET", "/items/{id}/payment-calculation", this::paymentCalculation);
        s.on("GET", "/items/{id}/report", r -> arr(obj("id", 1, "reason", "Förfalskning", "additionalUserInput", new JsonArray()),
                obj("id", 2, "reason", "Fel kategori", "additionalUserInput", new JsonArray()),
                obj("id", 3, "reason", "Stötande innehåll", "additionalUserInput", new JsonArray()),
                obj("id", 4, "reason", "Annat", "additionalUserInput", new JsonArray())));
        s.on("POST", "/items/{id}/report", r -> {
            store.listing(r.intVar("id"));
            store.appFeedback.add(obj("report", r.intVar("id"), "by", r.viewerId(), "params", r.body.deepCopy()));
            return null;
        });
        s.on("POST", "/items/{id}/whitelist-restricted", r -> {
            r.userId();
            return null;
        });

        s.on("POST", "/search-v5", r -> search(r, 0));
        s.on("POST", "/campaigns/{id}/search", r -> search(r, r.intVar("id")));
        s.on("POST", "/search/image-search", r -> search(r, 0));
        s.on("POST", "/search/image", r -> obj("url", store.baseUrl + "images/u/search-" + store.newId() + ".jpg"));
        s.on("PUT", "/images/u/{name}", r -> {
            store.uploads.put(r.var("name"), r.raw);
            return null;
        });
        s.on("GET", "/search/autocomplete", this::autocomplete);
        s.on("POST", "/search/member", this::members);
        s.on("POST", "/search/seller-items", r -> {
            JsonObject p = obj("sellerMemberIds", arr(StubServer.json(r.intParam("sellerMemberId", 0))));
            List<JsonObject> hits = store.search(p, 0);
            return obj("items", arr(limit(store.listingViews(hits, r.viewerId()), r.intParam("limit", 20))), "total", hits.size());
        });
        s.on("POST", "/search/recommendations/{kind}", this::recommendations);
        s.on("GET", "/search/trending", r -> trending(r.viewerId()));
        s.on("GET", "/search/parameters", this::parameters);

        s.on("GET", "/saved-searches-v5", r -> savedSearches(r.userId()));
        s.on("GET", "/saved-searches-v6", r -> savedSearches(r.userId()));
        s.on("POST", "/saved-searches-v5", this::saveSearch);
        s.on("POST", "/saved-searches-v6", this::saveSearch);
        s.on("DELETE", "/saved-searches-v5/{id}", this::deleteSavedSearch);
        s.on("DELETE", "/saved-searches-v6/{id}", this::deleteSavedSearch);
        s.on("PUT", "/saved-searches-v5/{id}/notifications", this::savedSearchNotifications);
        s.on("PUT", "/saved-searches-v6/{id}/notifications", this::savedSearchNotifications);

        s.on("GET", "/wishlist", this::wishlist);
        s.on("POST", "/wishlist", r -> {
            int id = r.intParam("item", r.intParam("itemId", 0));
            store.listing(id);
            store.setOf(store.wishlists, r.userId()).add(id);
            return null;
        });
        s.on("DELETE", "/wishlist/{id}", r -> {
            store.setOf(store.wishlists, r.userId()).remove(r.intVar("id"));
            return null;
        });
    }

    private static List<JsonElement> limit(List<JsonElement> all, int max) {
        return max > 0 && all.size() > max ? all.subList(0, max) : all;
    }

    private JsonArray similar(Req r, boolean campaign) {
        JsonObject l = store.listing(r.intVar("id"));
        JsonObject p = obj("category", arr(StubServer.json(num(l, "categoryId"))));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject hit : store.search(p, campaign ? num(l, "campaignId") : 0)) if (num(hit, "id") != num(l, "id")) hits.add(hit);
        return arr(limit(store.listingViews(hits, r.viewerId()), 12));
    }

    /**
     * What the buyer pays at the given item price: the price plus the listing's first shipping
     * option (the one a purchase gets). The stand-in charges no buyer protection, so it is never mandatory.
     */
    private JsonObject paymentCalculation(Req r) {
        JsonObject l = store.listing(r.intVar("id"));
        JsonArray shipping = l.getAsJsonArray("shippingOptions");
        int shippingPrice = shipping != null && shipping.size() > 0 ? num(shipping.get(0).getAsJsonObject(), "price") : 0;
        return obj("paymentAmount", r.intParam("itemPrice", 0) + shippingPrice, "isBrameLinMandatory", false);
    }

    /** Every bid on the listing, newest first, in one page (offset 0, limit = total). */
    private Reply bidHistory(Req r) {
        store.listing(r.intVar("id"));
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(store.bidsOf(r.intVar("id")));
        all.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        for (JsonObject b : all) out.add(store.bidView(b, r.viewerId()));
        return Reply.page(out, 0, 0);
    }

    /**
     * Places a bid: the outcome code is the envelope's code (LeadingBidder, HigherBidderExists,
     * BelowMinimum...), the listing with its new leading bid and next minimum is the data.
     */
    private Reply bid(Req r) {
        int me = r.userId();
        JsonObject l = store.listing(r.intVar("id"));
        int amount = r.intParam("bid", r.intParam("amount", 0));
        String code = store.placeBid(l, me, amount, System.currentTimeMillis());
        JsonObject view = store.listingView(l, me);
        Reply reply = Reply.of(view);
        String body;
        switch (code) {
            case "LeadingBidder":
                body = "Du leder med " + num(view.getAsJsonObject("bid"), "amount") + " kr.";
                break;
            case "SuccessfullyChangedAutoBid":
                body = "Ditt maxbud är nu " + amount + " kr.";
                break;
            case "HigherBidderExists":
                body = "Någon annan har ett högre maxbud.";
                break;
            case "BelowMinimum":
                body = "Lägsta bud är " + store.nextBid(l) + " kr.";
                view.remove("bid");
                break;
            default:
                body = code;
                view.remove("bid");
        }
        reply.withCode(code, body);
        reply.extra = obj("messageBody", body);
        return reply;
    }

    /** POST search-v5 (and the campaign and image variants): one page of hits with refinements. */
    private JsonObject search(Req r, int campaignId) {
        List<JsonObject> hits = store.search(r.body, campaignId);
        int limit = r.intParam("limit", 50);
        int page = Math.max(1, r.intParam("paging", 1));
        int from = (page - 1) * limit;
        List<JsonElement> views = store.listingViews(hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + limit)), r.viewerId());
        boolean more = from + limit < hits.size();
        JsonObject data = obj("items", arr(views), "total", hits.size(),
                "paging", obj("next", more ? String.valueOf(page + 1) : null, "current", String.valueOf(page)),
                "isSavedSearchEmailNotificationsEnabled", false,
                "categorySuggestions", categorySuggestions(hits, r.body),
                "refinements", refinements(hits));
        return data;
    }

    /** Hit counts for the searched category's children (or the top level). */
    private JsonArray categorySuggestions(List<JsonObject> hits, JsonObject params) {
        List<String> searched = Store.values(params.get("category"));
        JsonArray level = store.categories;
        if (searched.size() == 1) {
            try {
                JsonObject c = store.categoryById.get(Integer.parseInt(searched.get(0)));
                if (c != null) level = c.getAsJsonArray("children");
            } catch (NumberFormatException ignored) {
                // not a category id
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            int id = num(e.getAsJsonObject(), "id");
            Set<Integer> ids = store.withDescendants(id);
            int count = 0;
            for (JsonObject h : hits) if (ids.contains(num(h, "categoryId"))) count++;
            if (count > 0) out.add(obj("id", id, "name", str(e.getAsJsonObject(), "name"), "count", count, "category", store.categoryView(id)));
        }
        return out;
    }

    private JsonArray refinements(List<JsonObject> hits) {
        int auctions = 0;
        int fixed = 0;
        Map<String, Integer> conditions = new LinkedHashMap<>();
        for (JsonObject h : hits) {
            if (store.isAuction(h)) auctions++;
            if (num(h, "price") > 0) fixed++;
            if (str(h, "condition") != null) conditions.merge(str(h, "condition"), 1, Integer::sum);
        }
        JsonArray conditionValues = new JsonArray();
        for (Map.Entry<String, Integer> c : conditions.entrySet()) {
            conditionValues.add(obj("value", c.getKey(), "name", "New".equals(c.getKey()) ? "Ny" : "Begagnad", "count", c.getValue()));
        }
        return arr(obj("name", "Typ", "attribute", "ItemType", "type", "single", "isFeatured", true, "group", "general", "defaultValue", "All",
                        "values", arr(obj("value", "All", "name", "Alla", "count", hits.size()),
                                obj("value", "Auction", "name", "Auktion", "count", auctions),
                                obj("value", "BuyItNow", "name", "Köp nu", "count", fixed))),
                obj("name", "Skick", "attribute", "Condition", "type", "multiple", "isFeatured", true, "group", "general", "defaultValue", null,
                        "values", conditionValues),
                obj("name", "Pris", "attribute", "Price", "type", "range", "isFeatured", false, "group", "general", "defaultValue", null,
                        "values", new JsonArray()));
    }

    /** Suggestions for a typed term: matching titles (with their category) and shops. */
    private JsonObject autocomplete(Req r) {
        String term = String.valueOf(r.param("query")).trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> texts = new LinkedHashMap<>();
        for (JsonObject l : store.listings.values()) {
            if (!store.isActive(l) || term.isEmpty()) continue;
            for (String word : String.valueOf(str(l, "title")).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (word.startsWith(term) && texts.size() < 8) texts.putIfAbsent(word, num(l, "categoryId"));
            }
        }
        JsonArray searches = new JsonArray();
        for (Map.Entry<String, Integer> t : texts.entrySet()) {
            searches.add(obj("text", t.getKey(), "categories", arr(obj("id", t.getValue(), "name", str(store.categoryById.get(t.getValue()), "name")))));
        }
        JsonArray shops = new JsonArray();
        for (JsonObject u : store.users.values()) {
            if (StubServer.bool(u, "isShop") && String.valueOf(str(u, "alias")).toLowerCase(Locale.ROOT).startsWith(term)) {
                shops.add(store.userPublic(num(u, "id"), r.viewerId()));
            }
        }
        return obj("searches", searches, "shops", shops, "campaigns", new JsonArray(), "causes", new JsonArray());
    }

    private JsonObject members(Req r) {
        String term = String.valueOf(r.param("query")).trim().toLowerCase(Locale.ROOT);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (String.valueOf(str(u, "alias")).toLowerCase(Locale.ROOT).contains(term)) out.add(store.userPublic(num(u, "id"), r.viewerId()));
        }
        return obj("members", arr(limit(out, r.intParam("limit", 10))));
    }

    /**
     * Recommendations, paged by a "paging" cursor (next is "2" after the first page):
     * lastChance ends within a day, category keeps to the given category, endless is newest first.
     */
    private JsonObject recommendations(Req r) {
        String kind = r.var("kind");
        JsonObject p = obj("sort", "lastChance".equals(kind) ? "timeLeft" : "addedOn");
        if ("lastChance".equals(kind)) p.addProperty("endingIn", 24 * 60);
        if (r.param("categoryId") != null || r.param("category") != null) {
            p.add("category", arr(StubServer.json(r.param("categoryId") != null ? r.param("categoryId") : r.param("category"))));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : store.search(p, 0)) if (num(l, "sellerId") != r.viewerId()) hits.add(l);
        int size = 20;
        int page = Math.max(1, r.intParam("paging", 1));
        int from = (page - 1) * size;
        List<JsonObject> slice = hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + size));
        boolean more = from + size < hits.size();
        return obj("items", arr(store.listingViews(slice, r.viewerId())), "paging", obj("next", more ? String.valueOf(page + 1) : ""));
    }

    /** Trending: the sellers with the most active listings. */
    private JsonObject trending(int viewerId) {
        List<JsonObject> sellers = new ArrayList<>(store.users.values());
        sellers.sort((a, b) -> store.activeCount(num(b, "id")) - store.activeCount(num(a, "id")));
        JsonArray members = new JsonArray();
        for (JsonObject u : sellers) if (store.activeCount(num(u, "id")) > 0) members.add(store.userPublic(num(u, "id"), viewerId));
        return obj("members", members, "brands", new JsonArray());
    }

    /** Turns a web search URL's parameters (q, cat, sort, order) into the app's search params. */
    private JsonObject parameters(Req r) {
        JsonArray category = new JsonArray();
        for (String key : new String[]{"cat", "category", "categoryId"}) for (String c : r.listParam(key)) category.add(StubServer.json(c));
        String query = r.param("q") != null ? r.param("q") : r.param("query");
        return obj("query", query, "category", category, "sort", r.param("sort"), "order", r.param("order"),
                "status", "active", "sellerAlias", r.param("seller"), "refinements", obj());
    }

    private JsonArray savedSearches(int userId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.savedSearches.values()) if (num(s, "userId") == userId) out.add(savedSearchView(s));
        return out;
    }

    private JsonObject savedSearchView(JsonObject s) {
        JsonObject params = s.getAsJsonObject("parameters");
        List<String> cats = Store.values(params.get("category"));
        String categoryName = null;
        if (!cats.isEmpty()) {
            try {
                categoryName = str(store.categoryById.get(Integer.parseInt(cats.get(0))), "name");
            } catch (NumberFormatException ignored) {
                // not a category id
            }
        }
        String query = str(params, "query");
        return obj("id", num(s, "id"), "name", query != null && !query.isEmpty() ? query : categoryName != null ? categoryName : "Alla annonser",
                "categoryName", categoryName, "resultCount", store.search(params, 0).size(),
                "notifications", s.get("notifications"), "searchParams", params);
    }

    /** Saves the posted search parameters (the body's "parameters", or the body itself). */
    private JsonObject saveSearch(Req r) {
        int me = r.userId();
        JsonObject params = r.body.has("parameters") && r.body.get("parameters").isJsonObject()
                ? r.body.getAsJsonObject("parameters") : r.body.deepCopy();
        params.remove("notifications");
        JsonObject notifications = r.body.has("notifications") && r.body.get("notifications").isJsonObject()
                ? r.body.getAsJsonObject("notifications") : obj("email", false, "push", true);
        JsonObject s = obj("id", store.newId(), "userId", me, "parameters", params, "notifications", notifications);
        store.savedSearches.put(num(s, "id"), s);
        return savedSearchView(s);
    }

    private Object deleteSavedSearch(Req r) {
        JsonObject s = store.savedSearches.get(r.intVar("id"));
        if (s == null || num(s, "userId") != r.userId()) throw new Err(404, "SavedSearchNotFound", "No such saved search");
        store.savedSearches.remove(r.intVar("id"));
        return null;
    }

    private Object savedSearchNotifications(Req r) {
        JsonObject s = store.savedSearches.get(r.intVar("id"));
        if (s == null || num(s, "userId") != r.userId()) throw new Err(404, "SavedSearchNotFound", "No such saved search");
        JsonObject n = s.getAsJsonObject("notifications");
        for (String k : r.body.keySet()) n.add(k, r.body.get(k));
        for (String k : new String[]{"email", "push"}) if (r.query.containsKey(k)) n.addProperty(k, r.boolParam(k, false));
        return null;
    }

    /** The wishlist, newest first; filter active or ended (anything else: all). */
    private Reply wishlist(Req r) {
        int me = r.userId();
        String filter = String.valueOf(r.param("filter"));
        List<Integer> ids = new ArrayList<>(store.setOf(store.wishlists, me));
        java.util.Collections.reverse(ids);
        List<JsonObject> ls = new ArrayList<>();
        for (int id : ids) {
            JsonObject l = store.listings.get(id);
            if (l == null) continue;
            if ("active".equals(filter) && !store.isActive(l) || "ended".equals(filter) && store.isActive(l)) continue;
            ls.add(l);
        }
        return Reply.page(store.listingViews(ls, me), r.intParam("skip", 0), r.intParam("take", 50));
    }
}
