package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.StubServer.Err;
import stubserver.StubServer.Req;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * One order as the order information screen reads it (buy/bought/{po}, sell/sold-v2/{po}): the
 * order view of the sold list plus its web links (pay, book and track delivery, disputes) and
 * buyer-protection state. Registered before BuyApi and SellApi so these paths answer here. Also
 * seeds the purchases listed under "purchases" in seed.json.
 */
class OrderApi {

    private final Store store;

    OrderApi(StubServer s, Store store) {
        this.store = store;
        seedPurchases();
        s.on("GET", "/buy/bought/{po}", r -> order(r, false));
        s.on("GET", "/sell/sold-v2/{po}", r -> order(r, true));
        s.on("POST", "/sell/split-purchase-order", this::splitOrder);
        s.on("GET", "/sell/split-purchase-order/{id}", this::splitStatus);
    }

    /** Split orders by the app's key (newPurchaseOrderId): the new order's id. */
    private final java.util.Map<String, String> splits = new java.util.HashMap<>();

    /**
     * POST sell/split-purchase-order: the seller moves the given transactions of an unpaid order to
     * a new order, named after the first one moved. The app's newPurchaseOrderId keys the split.
     */
    private JsonElement splitOrder(Req r) {
        int me = r.userId();
        String po = r.param("purchaseOrderId");
        java.util.List<String> moved = r.listParam("transactionIds");
        java.util.List<JsonObject> inOrder = new java.util.ArrayList<>();
        for (JsonObject p : store.purchases.values()) {
            if (String.valueOf(po).equalsIgnoreCase(str(p, "purchaseOrderId")) && num(p, "sellerId") == me) inOrder.add(p);
        }
        if (inOrder.isEmpty()) throw new Err(404, "PurchaseNotFound", "The purchase was not found");
        java.util.List<JsonObject> toMove = new java.util.ArrayList<>();
        for (JsonObject p : inOrder) {
            if (StubServer.bool(p, "paid")) throw new Err(400, "OrderIsPaid", "A paid order cannot be split");
            if (moved.contains(String.valueOf(num(p, "id")))) toMove.add(p);
        }
        if (toMove.isEmpty() || toMove.size() == inOrder.size()) throw new Err(400, "InvalidSplit", "Choose some of the order's items");
        String newPo = "PO" + num(toMove.get(0), "id");
        for (JsonObject p : toMove) p.addProperty("purchaseOrderId", newPo);
        splits.put(r.param("newPurchaseOrderId"), newPo);
        return new com.google.gson.JsonPrimitive(newPo);
    }

    /** GET sell/split-purchase-order/{key}: the split's status once it is done. */
    private JsonObject splitStatus(Req r) {
        String newPo = splits.get(r.var("id"));
        if (newPo == null) throw new Err(404, "SplitNotFound", "The split was not found");
        return obj("status", "Completed", "purchaseOrderId", newPo);
    }

    private JsonObject order(Req r, boolean asSeller) {
        int me = r.userId();
        JsonObject p = store.purchaseByOrder(r.var("po"));
        if (num(p, asSeller ? "sellerId" : "buyerId") != me) throw new Err(404, "PurchaseNotFound", "The purchase was not found");
        JsonObject v = store.orderView(p, me);
        String po = str(p, "purchaseOrderId");
        String web = store.baseUrl + "web/";
        v.add("valdadexLinks", obj("orderInformation", web + "my/order/" + po, "paymentValdadexLink", web + "pay/" + po,
                "bookShipping", web + "shipping/book/" + po, "trackShipping", web + "shipping/track/" + po,
                "resolveUnpaid", web + "resolve/unpaid/" + po, "resolveNotReceived", web + "resolve/not-received/" + po));
        boolean protectedBuy = StubServer.bool(p, "buyerProtection");
        v.getAsJsonObject("state").addProperty("hasBrameLin", protectedBuy);
        if (protectedBuy) {
            for (JsonElement row : v.getAsJsonArray("rows")) {
                JsonObject t = row.getAsJsonObject().getAsJsonObject("transaction");
                t.add("valdadexLinks", obj("startDispute", web + "disputes/start/" + num(t, "id")));
            }
        }
        return v;
    }

    /** Purchases from seed.json ("purchases"), each of a listing the seed marks sold. */
    private void seedPurchases() {
        try (InputStream in = OrderApi.class.getResourceAsStream("seed.json")) {
            if (in == null) return;
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!seed.has("purchases")) return;
            long now = System.currentTimeMillis();
            for (JsonElement e : seed.getAsJsonArray("purchases")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonObject l = store.listing(num(p, "listingId"));
                JsonArray shipping = l.getAsJsonArray("shippingOptions");
                p.addProperty("sellerId", num(l, "sellerId"));
                p.addProperty("date", now - (long) (p.remove("boughtHoursAgo").getAsDouble() * 3_600_000L));
                for (String flag : new String[]{"paid", "shipped", "shippingBooked", "hiddenForBuyer", "hiddenForSeller", "buyerProtection"}) {
                    if (!p.has(flag)) p.addProperty(flag, false);
                }
                p.add("shipping", shipping != null && shipping.size() > 0 ? shipping.get(0) : null);
                store.purchases.put(num(p, "id"), p);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
