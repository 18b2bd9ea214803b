package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Campaigns, campaign codes and the live events' times, from the seed's content. Live events in the
 * seed give startsInHours/endsInHours (relative to the server's start), turned here into the dates
 * the app reads; a campaign's listingIds mark those listings as the campaign's, which its search
 * (ListingApi's campaigns/{id}/search) then finds. Registered before SellApi, whose campaign-code
 * check refuses every code, so that a seeded code is accepted here.
 */
class CauseApi {

    private final Store store;

    CauseApi(StubServer s, Store store) {
        this.store = store;
        long now = System.currentTimeMillis();
        for (JsonElement e : content("liveEvents")) {
            JsonObject ev = e.getAsJsonObject();
            if (!ev.has("startsInHours")) continue;
            ev.addProperty("start", Store.iso(now + (long) (ev.remove("startsInHours").getAsDouble() * Store.HOUR)));
            ev.addProperty("end", Store.iso(now + (long) (ev.remove("endsInHours").getAsDouble() * Store.HOUR)));
        }
        for (JsonElement c : content("campaigns")) {
            JsonArray ids = c.getAsJsonObject().getAsJsonArray("listingIds");
            if (ids != null) for (JsonElement id : ids) store.listing(id.getAsInt()).addProperty("campaignId", num(c.getAsJsonObject(), "id"));
        }

        s.on("GET", "/campaigns/{id}", r -> {
            JsonObject c = campaign(r.var("id"), "id");
            if (c == null) throw new StubServer.Err(404, "CampaignNotFound", "No such campaign");
            return c;
        });
        s.on("POST", "/sell/campaign-code/verify", r -> {
            String code = r.param("code");
            JsonObject c = code == null ? null : campaign(code, "code");
            if (c == null) throw new StubServer.Err(400, "InvalidCampaignCode", "The code is not valid");
            return obj("id", num(c, "id"), "code", str(c, "code"), "description", str(c, "title"), "charity", null);
        });
    }

    /** The seeded campaign whose field matches the value (codes ignore case), without its listing ids. */
    private JsonObject campaign(String value, String field) {
        for (JsonElement e : content("campaigns")) {
            JsonObject c = e.getAsJsonObject();
            if (value.equalsIgnoreCase(String.valueOf(str(c, field)))) {
                JsonObject out = c.deepCopy();
                out.remove("listingIds");
                return out;
            }
        }
        return null;
    }

    private JsonArray content(String key) {
        JsonElement e = store.seedContent.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
