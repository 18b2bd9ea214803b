/*
 * Routes that need no member, bound in the constructor, mostly answer deep copies of the Store's
 * seed content, toggles or category tree, so the image URLs and listings added here do not change
 * the seed; live reminders are the one state kept, as a set of ids per member on the Store.
 * Several answers are fixed: the geo location, an empty sell config and start-page section, no
 * outage entries, and a config whose version check reports maintenance only while
 * StubServer.maintenance is set. Category images point back at the images route, which returns an
 * uploaded file as image/jpeg, or else a PNG from StubServer.png chosen by the name's hash.
 */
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

import java.nio.charset.StandardCharsets;

/**
 * What every screen reads without a member: the category tree, server time, app config (version
 * check, toggles, links), start page, content blocks, causes, live events and reminders, charities,
 * the Contentful outage entries, the geo lookup, and the images the other answers point at.
 */
class CatalogApi {

    private final Store store;

    CatalogApi(StubServer s, Store store) {
        this.store = store;
        s.on("GET", "/categories", r -> withImages(store.categories.deepCopy()));
        s.on("GET", "/server-time", r -> obj("time", Store.iso(System.currentTimeMillis())));
        s.on("GET", "/config", r -> config());
        s.on("GET", "/sell/config", r -> obj());
        s.on("GET", "/content/headers", r -> content("headers"));
        s.on("GET", "/content/fun-facts", r -> content("funFacts"));
        s.on("GET", "/content/valdadex-shop", this::shop);
        s.on("GET", "/start-page", r -> startPage());
        s.on("GET", "/start-page/{section}", r -> new JsonArray());
        // The geo lookup answers without the envelope, as the app reads it.
        s.on("GET", "/geo/location", r -> {
            Reply reply = new Reply();
            reply.raw = obj("countryIsoCode", "SE", "countryName", "Sverige", "city", "Stockholm").toString().getBytes(StandardCharsets.UTF_8);
            return reply;
        });
        s.on("GET", "/geo/member", r -> obj("city", str(store.user(r.intParam("member", 0)), "city")));
        s.on("GET", "/entries", r -> outageEntries());

        s.on("GET", "/causes", r -> causes());
        s.on("GET", "/sell/causes", r -> causes());
        s.on("GET", "/causes/inspiration", r -> causes());
        s.on("GET", "/causes/by-slug", r -> {
            for (JsonElement c : content("causes").getAsJsonArray()) {
                if (String.valueOf(r.param("slug")).equals(str(c.getAsJsonObject(), "slug"))) return c;
            }
            throw new Err(404, "CauseNotFound", "No such cause");
        });
        s.on("GET", "/sell/charities", r -> content("causes"));

        s.on("GET", "/live/events", r -> content("liveEvents"));
        s.on("GET", "/live/events/{id}", r -> {
            for (JsonElement e : content("liveEvents").getAsJsonArray()) {
                if (r.var("id").equals(str(e.getAsJsonObject(), "id"))) return e;
            }
            throw new Err(404, "LiveEventNotFound", "No such live event");
        });
        s.on("GET", "/live/reminders", r -> {
            JsonArray out = new JsonArray();
            for (String id : store.liveReminders.computeIfAbsent(r.userId(), k -> new java.util.LinkedHashSet<>())) out.add(obj("id", id));
            return out;
        });
        s.on("POST", "/live/reminders/{id}", r -> {
            store.liveReminders.computeIfAbsent(r.userId(), k -> new java.util.LinkedHashSet<>()).add(r.var("id"));
            return null;
        });
        s.on("DELETE", "/live/reminders/{id}", r -> {
            store.liveReminders.computeIfAbsent(r.userId(), k -> new java.util.LinkedHashSet<>()).remove(r.var("id"));
            return null;
        });

        s.on("GET", "/images/{name}", this::image);
        s.on("GET", "/images/u/{name}", this::image);
        s.on("POST", "/api/error/serverclosed", r -> {
            throw new Err(503, "ServerClosed", "The marketplace is closed for maintenance");
        });
    }

    /** The category tree with an image URL on each category. */
    private JsonArray withImages(JsonArray categories) {
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject();
            cat.addProperty("image", store.url("images/category-" + num(cat, "id") + ".png"));
            withImages(cat.getAsJsonArray("children"));
        }
        return categories;
    }

    private JsonElement content(String key) {
        JsonElement e = store.seedContent.get(key);
        return e == null ? new JsonArray() : e.deepCopy();
    }

    /**
     * The app config: version check passes (or answers maintenance), messaging functions region, toggles from the seed,
     * and the links the app follows (the geo lookup points back at this server).
     */
    private JsonObject config() {
        JsonObject toggles = store.seedContent.has("toggles") ? store.seedContent.getAsJsonObject("toggles").deepCopy() : new JsonObject();
        toggles.addProperty("id", 1);
        String web = store.baseUrl + "web/";
        return obj("id", 1,
                "versionCheck", obj("type", StubServer.maintenance == null ? "none" : "maintenance", "maintenance", StubServer.maintenance, "version", "0", "build", "0", "store", null),
                "integrations", obj("facebookAppID", null, "googleLoginClientID", null),
                "outageMessages", new JsonArray(), "dateLastListingDeleted", null,
                "firebaseFunctionsRegion", "europe-west1", "paynovaIntroductionText", null, "paynovaCostExamples", new JsonArray(),
                "toggles", toggles,
                "links", obj("id", 1,
                        "support", obj("contact", web + "contact", "privacyPolicy", web + "privacy", "termsAndConditions", web + "terms",
                                "searchHelp", web + "help/search", "sellHelp", web + "help/sell", "faqSelling", web + "faq/selling",
                                "faqBuying", web + "faq/buying", "shippingTerms", web + "shipping-terms"),
                        "users", obj("editProfile", web + "my/profile", "forgotCredentials", web + "forgot-password"),
                        "items", obj(),
                        "geo", obj("location", store.baseUrl + "geo/location")));
    }

    /** The shop's items from the seed, each variant with its listing as the item page gets it. */
    private JsonArray shop(StubServer.Req r) {
        JsonArray items = content("shop").getAsJsonArray();
        for (JsonElement item : items) {
            for (JsonElement variant : item.getAsJsonObject().getAsJsonArray("variants")) {
                JsonObject v = variant.getAsJsonObject();
                v.add("listing", store.listingView(store.listing(num(v, "id")), r.viewerId()));
            }
        }
        return items;
    }

    /** The start page sections: picks for you, popular categories (from the seed), last chance. */
    private JsonObject startPage() {
        JsonArray items = new JsonArray();
        for (JsonElement c : store.categories) {
            JsonObject cat = c.getAsJsonObject();
            String image = store.url("images/category-" + num(cat, "id") + ".png");
            items.add(obj("id", String.valueOf(num(cat, "id")), "title", str(cat, "name"), "heading", str(cat, "name"),
                    "showsHeading", true, "image", obj("smallURL", image, "mediumURL", image, "largeURL", image),
                    "categoryID", num(cat, "id")));
        }
        return obj("header", obj("isCampaignMode", false),
                "content", arr(obj("type", "picksForYou", "id", "picks"),
                        obj("type", "popularCategories", "id", "popular", "data", obj("type", "portrait", "title", "Populära kategorier", "items", items)),
                        obj("type", "lastChance", "id", "lastChance"),
                        obj("type", "recentlyViewed", "id", "recent")));
    }

    private JsonObject causes() {
        JsonArray causes = content("causes").getAsJsonArray();
        JsonArray tags = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement c : causes) ids.add(c.getAsJsonObject().get("id"));
        if (causes.size() > 0) tags.add(obj("id", "all", "name", "Alla", "causeIds", ids));
        return obj("totalRaised", 0, "causes", causes, "tags", tags);
    }

    /** Contentful's outage-message entries: none while the stand-in runs. */
    private JsonObject outageEntries() {
        return obj("items", new JsonArray());
    }

    /** A generated PNG for seed images; uploaded images are served as they were sent. */
    private Reply image(Req r) {
        Reply reply = new Reply();
        String name = r.var("name");
        byte[] uploaded = store.uploads.get(name);
        if (uploaded != null) {
            reply.raw = uploaded;
            reply.contentType = "image/jpeg";
        } else {
            reply.raw = StubServer.png(64, 64, 0x404040 | (name.hashCode() & 0xbfbfbf));
            reply.contentType = "image/png";
        }
        return reply;
    }
}
