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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The seller's side: drafts and their images, publishing a draft as a listing, templates, the
 * active, unsold and sold lists with their states, the selling summary, and the sell flow's
 * look-ups (category suggestions, attributes, fees, shipping and payment options, campaign codes).
 */
class SellApi {

    private final Store store;

    SellApi(StubServer s, Store store) {
        this.store = store;
        s.on("GET", "/sell/drafts", r -> drafts(r, store.drafts));
        s.on("GET", "/sell/drafts/{id}", r -> store.draftView(own(store.drafts, r.var("id"), r.userId())));
        s.on("POST", "/sell/drafts", r -> saveDraft(r, store.drafts, null));
        s.on("PUT", "/sell/drafts/{id}", r -> saveDraft(r, store.drafts, own(store.drafts, r.var("id"), r.userId())));
        s.on("DELETE", "/sell/drafts/{id}", r -> {
            own(store.drafts, r.var("id"), r.userId());
            store.drafts.remove(r.var("id"));
            return null;
        });
        s.on("POST", "/sell/drafts/{action}", this::draftFrom);
        s.on("POST", "/sell/drafts/{id}/publish", this::publish);
        s.on("POST", "/sell/draft-images", this::uploadImage);
        s.on("GET", "/sell/drafts/content-suggestions", r -> new JsonArray());
        s.on("POST", "/sell/drafts/completions/{kind}", r -> {
            throw new Err(503, "CompletionsUnavailable", "Suggestions are not available");
        });

        s.on("GET", "/sell/templates", r -> drafts(r, store.templates));
        s.on("POST", "/sell/templates", r -> saveDraft(r, store.templates, null));
        s.on("PUT", "/sell/templates/{id}", r -> saveDraft(r, store.templates, own(store.templates, r.var("id"), r.userId())));
        s.on("DELETE", "/sell/templates/{id}", r -> {
            own(store.templates, r.var("id"), r.userId());
            store.templates.remove(r.var("id"));
            return null;
        });

        s.on("GET", "/sell/summary", r -> summary(r.userId()));
        s.on("GET", "/sell/active", r -> ownListings(r, "active"));
        s.on("GET", "/sell/unsold", r -> ownListings(r, "ended"));
        s.on("GET", "/sell/sold-v2", this::sold);
        s.on("GET", "/sell/sold/{po}", r -> {
            JsonObject p = sellersPurchase(r);
            JsonObject data = obj("transactions", arr(store.purchaseView(p, true, r.userId())), "buyer", store.userPublic(num(p, "buyerId"), r.userId()));
            data.add("order", store.orderView(p, r.userId()));
            return data;
        });
        s.on("GET", "/sell/sold-v2/{po}", r -> store.orderView(sellersPurchase(r), r.userId()));
        for (String flag : new String[]{"paid", "shipped", "shipping-booked", "hidden"}) {
            s.on("PUT", "/sell/sold/{po}/" + flag, r -> soldFlag(r, flag, true));
            s.on("DELETE", "/sell/sold/{po}/" + flag, r -> soldFlag(r, flag, false));
        }
        s.on("GET", "/sell/sold/shipping/shipmentsWithQrCodesToBeShipped", this::bookedShipments);
        s.on("GET", "/users/me/system-messages", this::systemMessages);
        s.on("DELETE", "/sell/sold/{po}/shipment", r -> {
            sellersPurchase(r);
            return null;
        });
        s.on("GET", "/sell/sold/{po}/shipping-options", r -> {
            sellersPurchase(r);
            return arr(obj("provider", "postnord", "name", "PostNord"), obj("provider", "dhl", "name", "DHL"));
        });
        s.on("PUT", "/sell/sold/{po}/shipping", r -> {
            JsonObject p = sellersPurchase(r);
            p.add("shipping", obj("provider", r.param("provider"), "name", r.param("provider"), "price", r.intParam("price", 0)));
            return null;
        });
        s.on("POST", "/sell/unsold/{action}", this::unsoldAction);
        s.on("GET", "/sell/unsold/restart-summary", r -> {
            List<String> items = r.listParam("items");
            return obj("count", items.size(), "items", arr(toJson(items)), "totalFee", 0);
        });
        s.on("POST", "/sell/active/{id}/withdraw", r -> {
            JsonObject l = ownListing(r);
            if (!store.bidsOf(num(l, "id")).isEmpty()) throw new Err(400, "ItemHasBids", "An item with bids cannot be withdrawn");
            l.addProperty("state", "withdrawn");
            return null;
        });
        s.on("POST", "/sell/active/{id}/additional-descriptions", r -> {
            JsonObject l = ownListing(r);
            l.addProperty("description", str(l, "description") + "\n\n" + r.param("text"));
            return null;
        });
        s.on("POST", "/sell/active/{id}/contact-highest-bidder", r -> {
            JsonObject l = ownListing(r);
            JsonObject lead = store.leadingBid(num(l, "id"));
            if (lead == null) throw new Err(400, "NoBids", "The item has no bids");
            MessagingApi.send(store, r.userId(), num(lead, "userId"), num(l, "id"), r.param("message"));
            return null;
        });
        s.on("POST", "/sell/active/{id}/edit", r -> {
            JsonObject l = ownListing(r);
            for (String k : new String[]{"title", "description"}) if (r.param(k) != null) l.addProperty(k, r.param(k));
            return null;
        });

        s.on("POST", "/sell/category-suggestions", this::categorySuggestions);
        s.on("POST", "/sell/category-suggestions-v2", this::categorySuggestions);
        s.on("GET", "/sell/category-search", r -> categorySuggestions(r).get("categories"));
        s.on("GET", "/sell/category-restrictions", r -> obj("requiresSafePaymentOption", false, "allowUsed", true, "galdeTor", new JsonArray()));
        s.on("GET", "/sell/attributes", r -> new JsonArray());
        s.on("GET", "/sell/regions", r -> arr(obj("id", "SE", "displayName", "Sverige", "regionLockExpandableTo", "Nordic", "expandableTo", arr(StubServer.json("Nordic"))),
                obj("id", "Nordic", "displayName", "Norden", "regionLockExpandableTo", null, "expandableTo", new JsonArray())));
        s.on("GET", "/sell/fees/features", r -> obj("promoted", 19, "highlight", 9, "reservePrice", 15, "customEndDate", 5));
        s.on("GET", "/sell/fees/commission", this::commission);
        s.on("GET", "/sell/shipping-options-v2", r -> arr(obj("id", "parcel", "name", "Paket", "isFeatured", true,
                "providers", shippingProviders(), "information", new JsonArray(), "alerts", new JsonArray())));
        s.on("GET", "/sell/shipping-options-v3", r -> shippingWeights());
        s.on("POST", "/sell/payment-options", r -> arr(obj("provider", "BankTransfer", "name", "Banköverföring", "recommended", true, "required", false)));
        s.on("POST", "/sell/shipping-calculator", this::shippingCalculator);
        s.on("POST", "/sell/selected-shipping-providers", r -> {
            JsonObject u = store.user(r.userId());
            JsonArray selected = new JsonArray();
            List<String> posted = r.listParam("selectedShippingProviders");
            for (JsonElement p : store.availableShippingProviders()) if (posted.contains(str(p.getAsJsonObject(), "settingId"))) selected.add(p);
            u.add("selectedShippingProviders", selected);
            u.addProperty("isOnboardedToTShirtShippingSizes", true);
            return null;
        });
        s.on("POST", "/sell/prefilled-packaging-cost", r -> null);
        s.on("POST", "/sell/campaign-code/verify", r -> {
            throw new Err(400, "InvalidCampaignCode", "The code is not valid");
        });
    }

    private static List<JsonElement> toJson(List<String> values) {
        List<JsonElement> out = new ArrayList<>();
        for (String v : values) out.add(StubServer.json(v));
        return out;
    }

    private JsonObject own(Map<String, JsonObject> map, String id, int userId) {
        JsonObject d = map.get(id);
        if (d == null || num(d, "userId") != userId) throw new Err(404, "DraftNotFound", "The draft was not found");
        return d;
    }

    private JsonObject ownListing(Req r) {
        JsonObject l = store.listing(r.intVar("id"));
        if (num(l, "sellerId") != r.userId()) throw new Err(403, "NotYourItem", "This is not your item");
        return l;
    }

    private JsonObject sellersPurchase(Req r) {
        JsonObject p = store.purchaseByOrder(r.var("po"));
        if (num(p, "sellerId") != r.userId()) throw new Err(404, "PurchaseNotFound", "The purchase was not found");
        return p;
    }

    /** Drafts or templates of the member, last modified first. */
    private Reply drafts(Req r, Map<String, JsonObject> map) {
        int me = r.userId();
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : map.values()) if (num(d, "userId") == me) mine.add(d);
        mine.sort((a, b) -> Long.compare(b.get("modified").getAsLong(), a.get("modified").getAsLong()));
        for (JsonObject d : mine) out.add(store.draftView(d));
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 50));
    }

    /** Stores the posted draft fields (a new draft when existing is null) and returns the draft. */
    private JsonObject saveDraft(Req r, Map<String, JsonObject> map, JsonObject existing) {
        int me = r.userId();
        long now = System.currentTimeMillis();
        JsonObject d = existing != null ? existing : obj("id", "d" + store.newId(), "userId", me, "created", now);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId")) d.add(e.getKey(), e.getValue());
        }
        if (d.has("category") && d.get("category").isJsonObject() && !d.has("categoryId")) d.addProperty("categoryId", num(d.getAsJsonObject("category"), "id"));
        d.addProperty("modified", now);
        map.put(str(d, "id"), d);
        return store.draftView(d);
    }

    /** POST sell/drafts/from-template, from-item-to-{RESTART|SIMILAR|CHANGE|RESELL...}. */
    private JsonObject draftFrom(Req r) {
        int me = r.userId();
        String action = r.var("action");
        long now = System.currentTimeMillis();
        JsonObject d;
        if ("from-template".equals(action)) {
            d = own(store.templates, r.param("template"), me).deepCopy();
            d.addProperty("templateId", str(d, "id"));
        } else if (action.startsWith("from-item-to-")) {
            JsonObject l = store.listing(r.intParam("itemId", 0));
            if (num(l, "sellerId") != me && !(action.endsWith("RESELL") && boughtBy(l, me))) throw new Err(403, "NotYourItem", "This is not your item");
            JsonArray images = new JsonArray();
            if (l.has("images")) {
                for (JsonElement i : l.getAsJsonArray("images")) images.add(obj("id", "img" + store.newId(), "url", store.url(i.getAsString()), "rotation", 0));
            }
            JsonArray shipping = new JsonArray();
            if (l.has("shippingOptions")) {
                for (JsonElement o : l.getAsJsonArray("shippingOptions")) {
                    shipping.add(obj("provider", str(o.getAsJsonObject(), "provider"), "price", num(o.getAsJsonObject(), "price"),
                            "weight", num(o.getAsJsonObject(), "weight")));
                }
            }
            d = obj("title", str(l, "title"), "description", str(l, "description"), "categoryId", num(l, "categoryId"),
                    "condition", str(l, "condition"), "openingBid", num(l, "openingBid"), "price", num(l, "price"),
                    "reservePrice", num(l, "reservePrice"), "duration", obj("days", 7), "images", images, "shipping", shipping,
                    "payment", arr(StubServer.json("BankTransfer")));
            if (action.endsWith("CHANGE") || action.endsWith("CHANGE_WITH_BIDS")) d.addProperty("itemId", String.valueOf(num(l, "id")));
        } else {
            throw new Err(400, "UnsupportedDraftSource", "Drafts cannot be made from " + action);
        }
        d.addProperty("id", "d" + store.newId());
        d.addProperty("userId", me);
        d.addProperty("created", now);
        d.addProperty("modified", now);
        store.drafts.put(str(d, "id"), d);
        return store.draftView(d);
    }

    /** Whether the member bought the listing (a purchase can be resold). */
    private boolean boughtBy(JsonObject l, int me) {
        for (JsonObject p : store.purchases.values()) if (num(p, "listingId") == num(l, "id") && num(p, "buyerId") == me) return true;
        return false;
    }

    /** The raw JPEG from the camera step, stored and served back under images/u/. */
    private JsonObject uploadImage(Req r) {
        r.userId();
        String id = "img" + store.newId();
        store.uploads.put(id + ".jpg", r.raw);
        return obj("id", id, "url", store.baseUrl + "images/u/" + id + ".jpg", "rotation", 0);
    }

    /**
     * Publishes a draft (with the fields sent along) as a listing: auction when it has an opening
     * bid (with buy now when it also has a price), otherwise fixed price, running the draft's days.
     * Missing fields answer 400 with one {errorCode, message} per problem.
     */
    private Object publish(Req r) {
        int me = r.userId();
        JsonObject d = own(store.drafts, r.var("id"), me);
        saveDraft(r, store.drafts, d);
        int openingBid = num(d, "openingBid");
        int price = num(d, "price");
        JsonArray errors = new JsonArray();
        if (str(d, "title") == null || str(d, "title").trim().isEmpty()) errors.add(obj("errorCode", "TitleMissing", "message", "Ange en titel"));
        if (!store.categoryById.containsKey(num(d, "categoryId"))) errors.add(obj("errorCode", "CategoryMissing", "message", "Välj en kategori"));
        if (openingBid <= 0 && price <= 0) errors.add(obj("errorCode", "PriceMissing", "message", "Ange ett utropspris eller ett fast pris"));
        if (openingBid > 0 && price > 0 && price <= openingBid) errors.add(obj("errorCode", "BuyNowTooLow", "message", "Köp nu-priset måste vara högre än utropspriset"));
        if (errors.size() > 0) throw new Err(400, "ValidationFailed", "The draft cannot be published", errors);

        long now = System.currentTimeMillis();
        int days = d.has("duration") && d.get("duration").isJsonObject() ? Math.max(1, num(d.getAsJsonObject("duration"), "days")) : 7;
        JsonArray images = new JsonArray();
        if (d.has("images")) for (JsonElement i : d.getAsJsonArray("images")) if (str(i.getAsJsonObject(), "url") != null) images.add(str(i.getAsJsonObject(), "url"));
        JsonArray shipping = new JsonArray();
        if (d.has("shipping")) {
            for (JsonElement e : d.getAsJsonArray("shipping")) {
                JsonObject o = e.getAsJsonObject();
                shipping.add(obj("provider", str(o, "provider"), "name", str(o, "provider"), "price", num(o, "price")));
            }
        }
        if (StubServer.bool(d, "pickup")) shipping.add(obj("provider", "takeaway", "name", "Avhämtning", "price", 0));
        String linked = str(d, "itemId");
        JsonObject l = linked != null && store.listings.containsKey(Integer.parseInt(linked)) ? store.listings.get(Integer.parseInt(linked)) : null;
        if (l == null) {
            l = obj("id", store.newId(), "sellerId", me, "start", now, "end", now + days * Store.DAY, "state", "active", "views", 0);
            store.listings.put(num(l, "id"), l);
        }
        l.addProperty("title", str(d, "title"));
        l.addProperty("description", str(d, "description"));
        l.addProperty("categoryId", num(d, "categoryId"));
        l.addProperty("condition", str(d, "condition"));
        l.addProperty("type", openingBid > 0 ? (price > 0 ? "auctionbin" : "auction") : "purebin");
        l.addProperty("openingBid", openingBid);
        l.addProperty("price", price);
        l.addProperty("reservePrice", num(d, "reservePrice"));
        l.addProperty("reference", str(d, "reference"));
        l.add("images", images);
        l.add("shippingOptions", shipping);
        JsonArray payment = new JsonArray();
        if (d.has("payment")) for (JsonElement e : d.getAsJsonArray("payment")) {
            String p = e.isJsonObject() ? str(e.getAsJsonObject(), "provider") : e.getAsString();
            payment.add(obj("name", "BankTransfer".equals(p) ? "Banköverföring" : p, "provider", p));
        }
        l.add("paymentOptions", payment);
        d.addProperty("itemId", String.valueOf(num(l, "id")));
        return obj("itemId", num(l, "id"));
    }

    /** The member's own listings: active (filter all, hasBids, noBids) or ended unsold (all, hidden). */
    private Reply ownListings(Req r, String state) {
        int me = r.userId();
        String filter = r.param("filter") == null ? "all" : r.param("filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.listings.values()) {
            if (num(l, "sellerId") != me || !state.equals(str(l, "state"))) continue;
            int bids = store.bidsOf(num(l, "id")).size();
            if ("hasBids".equals(filter) && bids == 0 || "noBids".equals(filter) && bids > 0) continue;
            boolean hidden = store.setOf(store.hiddenListings, me).contains(num(l, "id"));
            if ("ended".equals(state) && "hidden".equals(filter) != hidden) continue;
            out.add(l);
        }
        out.sort((a, b) -> Long.compare(a.get("end").getAsLong(), b.get("end").getAsLong()));
        return Reply.page(store.listingViews(out, me), r.intParam("skip", 0), r.intParam("take", 50));
    }

    /** Sold orders, newest first, by filter: all, notPaid, notShipped, notLeftFeedback, hidden, done. */
    private Reply sold(Req r) {
        int me = r.userId();
        String filter = r.param("filter") == null ? "all" : r.param("filter");
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : store.purchases.values()) if (num(p, "sellerId") == me) mine.add(0, p);
        java.util.Set<String> orders = new java.util.HashSet<>();
        for (JsonObject p : mine) {
            // An order of several purchases is listed once, with a row for each.
            if (!orders.add(str(p, "purchaseOrderId").toLowerCase(java.util.Locale.ROOT))) continue;
            boolean hidden = StubServer.bool(p, "hiddenForSeller");
            // No purchase here waits for a combined shipping price.
            if ("hidden".equals(filter) != hidden || "enterCombinedShipping".equals(filter)) continue;
            boolean paid = StubServer.bool(p, "paid");
            boolean shipped = StubServer.bool(p, "shipped");
            boolean feedbackLeft = store.hasFeedback(p, "seller");
            if ("notPaid".equals(filter) && paid || "notShipped".equals(filter) && shipped
                    || "notLeftFeedback".equals(filter) && feedbackLeft || "done".equals(filter) && !(paid && shipped && feedbackLeft)) continue;
            JsonObject v = store.orderView(p, me);
            // The list's web links: order information and booking the delivery (BookDeliveryActivity).
            String web = store.baseUrl + "web/", po = str(p, "purchaseOrderId");
            v.add("valdadexLinks", obj("orderInformation", web + "my/order/" + po, "bookShipping", web + "shipping/book/" + po));
            out.add(v);
        }
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 50));
    }

    /**
     * The member's system messages that carry the counts the program reads: the booked shipments
     * (the QR sheet's pages) and the sold list's notPaid, notShipped and notLeftFeedback totals.
     */
    private JsonArray systemMessages(Req r) {
        JsonArray out = new JsonArray();
        out.add(obj("id", 1, "group", "BookedShipments", "badge", store.bookedShipments(r.userId()).size()));
        for (String filter : new String[]{"notPaid", "notShipped", "notLeftFeedback"}) {
            // The sold list's own filter, asked as the member: its total is the group's count.
            Req q = new Req();
            q.session = r.session;
            q.query.put("filter", List.of(filter));
            String group = "Selling" + Character.toUpperCase(filter.charAt(0)) + filter.substring(1);
            out.add(obj("id", out.size() + 1, "group", group, "badge", sold(q).totalCount));
        }
        return out;
    }

    /** The seller's booked shipments, each with its provider, buyer, item and the QR code to hand in. */
    private Reply bookedShipments(Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : store.bookedShipments(r.userId())) {
            JsonObject l = store.listing(num(p, "listingId"));
            JsonObject shipping = p.get("shipping") != null && p.get("shipping").isJsonObject() ? p.getAsJsonObject("shipping") : new JsonObject();
            String code = str(p, "purchaseOrderId");
            out.add(obj("id", "S" + num(p, "id"), "provider", obj("id", str(shipping, "provider"), "name", str(shipping, "name")),
                    "shippingCode", code, "qrCode", obj("imageUrl", store.baseUrl + "images/qr-" + code + ".png"),
                    "items", arr(obj("id", num(l, "id"), "title", str(l, "title"))),
                    "buyer", obj("alias", str(store.user(num(p, "buyerId")), "alias"))));
        }
        return Reply.page(out, r.intParam("skip", 0), r.intParam("take", 25));
    }

    private Object soldFlag(Req r, String flag, boolean on) {
        JsonObject p = sellersPurchase(r);
        String key = "paid".equals(flag) ? "paid" : "shipped".equals(flag) ? "shipped" : "hidden".equals(flag) ? "hiddenForSeller" : "shippingBooked";
        p.addProperty(key, on);
        return null;
    }

    /** POST sell/unsold/hide|unhide|restart with {items}. Restart relists each for another week. */
    private Object unsoldAction(Req r) {
        int me = r.userId();
        String action = r.var("action");
        long now = System.currentTimeMillis();
        for (String item : r.listParam("items")) {
            JsonObject l = store.listings.get((int) Double.parseDouble(item));
            if (l == null || num(l, "sellerId") != me || !"ended".equals(str(l, "state"))) continue;
            int id = num(l, "id");
            if ("hide".equals(action)) store.setOf(store.hiddenListings, me).add(id);
            else if ("unhide".equals(action)) store.setOf(store.hiddenListings, me).remove(id);
            else if ("restart".equals(action)) {
                l.addProperty("state", "active");
                l.addProperty("start", now);
                l.addProperty("end", now + 7 * Store.DAY);
                store.bidsOf(id).clear();
                store.setOf(store.hiddenListings, me).remove(id);
            } else {
                throw new Err(404, "NotFound", "No such action");
            }
        }
        return null;
    }

    /** Selling summary (the statistics card) counted from the member's listings and sales. */
    private JsonObject summary(int me) {
        int auctions = 0, bins = 0, bidsCount = 0, value = 0, soldAuctions = 0, soldBins = 0, soldValue = 0, unsold = 0;
        for (JsonObject l : store.listings.values()) {
            if (num(l, "sellerId") != me) continue;
            if (store.isActive(l)) {
                if (store.isAuction(l)) auctions++;
                else bins++;
                bidsCount += store.bidsOf(num(l, "id")).size();
                value += store.currentPrice(l);
            } else if ("ended".equals(str(l, "state"))) {
                unsold++;
            }
        }
        for (JsonObject p : store.purchases.values()) {
            if (num(p, "sellerId") != me) continue;
            if (store.isAuction(store.listing(num(p, "listingId")))) soldAuctions++;
            else soldBins++;
            soldValue += num(p, "price");
        }
        JsonObject counts = obj("pureAuctionsCount", auctions, "auctionBinsCount", 0, "pureBinsCount", bins, "shopItemsCount", 0);
        return obj("thisMonth", obj("listed", auctions + bins, "unsold", unsold, "sold", soldAuctions + soldBins, "active", auctions + bins),
                "active", obj("auctions", auctions, "bins", bins, "bids", bidsCount, "value", value),
                "sold", obj("auctions", soldAuctions, "bins", soldBins, "bids", 0, "value", soldValue),
                "maxFreeListingsPerMonth", 100,
                "customPeriodWithDetails", obj("from", Store.iso(System.currentTimeMillis() - 30 * Store.DAY), "to", Store.iso(System.currentTimeMillis()),
                        "activeDetails", counts,
                        "soldDetails", obj("pureAuctionsCount", soldAuctions, "auctionBinsCount", 0, "pureBinsCount", soldBins, "shopItemsCount", 0),
                        "unsoldDetails", obj("pureAuctionsCount", unsold, "auctionBinsCount", 0, "pureBinsCount", 0, "shopItemsCount", 0)));
    }

    /** Categories whose name (or whose listings' titles) match the typed words, leaves first. */
    private JsonObject categorySuggestions(Req r) {
        String query = String.valueOf(r.param("query") != null ? r.param("query") : r.param("title")).toLowerCase(Locale.ROOT);
        JsonArray suggestions = new JsonArray();
        JsonArray categories = new JsonArray();
        for (Map.Entry<Integer, JsonObject> c : store.categoryById.entrySet()) {
            String name = String.valueOf(str(c.getValue(), "name")).toLowerCase(Locale.ROOT);
            boolean match = false;
            for (String word : query.split("\\s+")) if (word.length() > 2 && name.contains(word)) match = true;
            for (JsonObject l : store.listings.values()) {
                if (num(l, "categoryId") != c.getKey()) continue;
                for (String word : query.split("\\s+")) if (word.length() > 2 && String.valueOf(str(l, "title")).toLowerCase(Locale.ROOT).contains(word)) match = true;
            }
            if (match && StubServer.bool(c.getValue(), "isLeaf")) suggestions.add(store.categoryView(c.getKey()));
            if (match) categories.add(store.categoryView(c.getKey()));
        }
        if (r.param("level") != null) {
            // The editor's picker browses a level at a time: the parent's children, or the top level.
            Integer parent = r.param("parentId") == null ? null : r.intParam("parentId", 0);
            categories = new JsonArray();
            for (Integer id : store.categoryById.keySet()) if (Objects.equals(store.parentOf.get(id), parent)) categories.add(store.categoryView(id));
            JsonArray under = new JsonArray(); // suggestions kept to the parent's branch
            for (JsonElement e : suggestions) for (Integer p = store.parentOf.get(num(e.getAsJsonObject(), "id")); p != null; p = store.parentOf.get(p)) if (p.equals(parent)) under.add(e);
            if (parent != null) suggestions = under;
        }
        return obj("suggestions", suggestions, "categories", categories);
    }

    /**
     * Size ids are unique across providers: the app keeps one stored row per size id. The id is the
     * provider's logo id, the provider its member setting.
     */
    static JsonArray shippingProviders() {
        return arr(obj("provider", "postnord", "id", "postnordparcel", "name", "PostNord", "type", "parcel", "regionLock", null,
                        "sizes", arr(obj("id", "postnord-S", "weight", 1000, "price", 49, "sizeCategory", "small", "restrictions", new JsonArray()),
                                obj("id", "postnord-M", "weight", 3000, "price", 69, "sizeCategory", "medium", "restrictions", new JsonArray()))),
                obj("provider", "dhl", "id", "dhl", "name", "DHL", "type", "parcel", "regionLock", null,
                        "sizes", arr(obj("id", "dhl-S", "weight", 2000, "price", 59, "sizeCategory", "small", "restrictions", new JsonArray()))));
    }

    /**
     * The v3 options: a weight per size weight, holding each provider's smallest size that carries
     * it, cheapest first and recommended; the lightest weight is recommended. A size satisfies its
     * own category and the smaller ones.
     */
    private JsonArray shippingWeights() {
        List<String> categories = List.of("small", "medium", "large");
        java.util.TreeSet<Integer> weights = new java.util.TreeSet<>();
        for (JsonElement p : shippingProviders()) for (JsonElement z : p.getAsJsonObject().getAsJsonArray("sizes")) weights.add(num(z.getAsJsonObject(), "weight"));
        JsonArray out = new JsonArray();
        for (int weight : weights) {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement p : shippingProviders()) {
                JsonObject provider = p.getAsJsonObject();
                for (JsonElement z : provider.getAsJsonArray("sizes")) {
                    JsonObject size = z.getAsJsonObject();
                    if (num(size, "weight") < weight) continue;
                    String category = str(size, "sizeCategory");
                    products.add(obj("id", str(size, "id"), "name", str(provider, "name"), "price", num(size, "price"),
                            "provider", obj("id", str(provider, "id"), "name", str(provider, "name")), "sizeCategory", category,
                            "satisfiesSizeCategories", arr(toJson(categories.subList(0, categories.indexOf(category) + 1))), "isRecommended", false));
                    break;
                }
            }
            products.sort((a, b) -> num(a, "price") - num(b, "price"));
            products.get(0).addProperty("isRecommended", true);
            out.add(obj("weight", weight, "isRecommended", out.size() == 0, "products", arr(products)));
        }
        return out;
    }

    /** The providers' sizes that carry the given weight (grams), cheapest first. */
    private JsonArray shippingCalculator(Req r) {
        double weight = r.param("weight") == null ? 0 : Double.parseDouble(r.param("weight"));
        List<JsonObject> fits = new ArrayList<>();
        for (JsonElement p : shippingProviders()) {
            JsonObject provider = p.getAsJsonObject();
            for (JsonElement z : provider.getAsJsonArray("sizes")) {
                JsonObject size = z.getAsJsonObject();
                if (num(size, "weight") < weight) continue;
                fits.add(obj("provider", str(provider, "provider"), "name", str(provider, "name"), "time", "1-3 dagar",
                        "price", num(size, "price"), "sizeId", str(size, "id"), "weight", num(size, "weight")));
                break;
            }
        }
        fits.sort((a, b) -> num(a, "price") - num(b, "price"));
        return arr(fits);
    }

    /** Commission on a sale: 10 % of the price, between 5 and 1000 kr. */
    private JsonObject commission(Req r) {
        int price = r.intParam("price", 0);
        double fee = Math.min(1000, Math.max(5, Math.round(price * 0.1)));
        return obj("id", r.param("categoryId") + "-" + price, "categoryId", r.intParam("categoryId", 0), "price", price,
                "itemType", r.param("itemType"), "percentage", 10.0, "minFee", 5.0, "maxFee", 1000.0, "fee", fee, "unsoldMessage", null);
    }
}
