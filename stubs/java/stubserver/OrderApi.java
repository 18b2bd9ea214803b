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
