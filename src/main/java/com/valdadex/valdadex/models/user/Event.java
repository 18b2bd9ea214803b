/*
 * Turns one JSON event record into a Realm-stored Event for a user, updating the stored row when
 * the same record is parsed again. fromJson checks the required type and date, derives an id from
 * the record's fields, finds or creates the row in the given realm, then overwrites the item,
 * amount, read flag and date. The public getters read back through the realmGet$ accessors.
 */
package com.valdadex.valdadex.models.user;

import android.text.TextUtils;

import com.evdelix.apimanager.APITools;
import com.evdelix.apimanager.GsonObject;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.item.ItemListing;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_valdadex_tradera_models_user_EventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;

public class Event extends RealmObject implements com_valdadex_tradera_models_user_EventRealmProxyInterface {

    private int eventId;
    private int userId;

    private ItemListing item;

    /**
     * Kept as the raw name string. getEventType converts it with valueOf, which works because
     * fromJson only stores names that valueOf has accepted.
     */
    private String eventType;
    private Date date;
    private int amount;
    private boolean read;


    public Event() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ItemListing getItem() {
        return realmGet$item();
    }

    public EventType getEventType() {
        return EventType.valueOf(realmGet$eventType());
    }

    public Date getDate() {
        return realmGet$date();
    }

    public int getAmount() {
        return realmGet$amount();
    }

    public boolean isRead() { return realmGet$read(); }

    /**
     * Constant names must match incoming type strings exactly, since both fromJson and
     * getEventType resolve them with valueOf.
     */
    public enum EventType {
        ItemNewLeadingBid,
        MemberOutbidded,
        LeadingAutoBidPlaced,
        ItemClosedWithoutBuyer,
        ItemSold,
        ItemWon,
    }


    public static Event fromJson(Realm realm, GsonObject object, int userId) {
        if (object == null) return null;

        String type = object.optString("type");
        String date = object.optString("date");
        String amount = object.optString("amount");

        if(TextUtils.isEmpty(type) || TextUtils.isEmpty(date)) // Type and date are required
            return null;

        try {
            // valueOf is case-sensitive, so "ItemWon" passes while "itemwon" makes fromJson return
            // null.
            EventType.valueOf(type);
        } catch (IllegalArgumentException e) {
            return null;
        }

        if(realm == null)
            realm = RealmManager.uiRealm();

        // The same user, type, date and amount strings always give the same int, so a repeated
        // record finds the row below rather than creating another. A changed amount gives a
        // different id.
        int eventId = (userId + type + date + amount).hashCode(); // Calculate a unique id

        Event event = realm.where(Event.class)
                .equalTo("eventId", eventId)
                .findFirst();

        if(event == null) {
            // createObject needs an open write transaction on this realm, so callers must wrap
            // fromJson in one. Id, type and user are written only here, on creation.
            event = realm.createObject(Event.class);

            event.realmSet$eventId(eventId);
            event.realmSet$eventType(type);
            event.realmSet$userId(userId);
        }

        if (object.optJSONObject("item") != null) {
            ItemListing item = ItemListing.fromJson(realm, object.optJSONObject("item"), false, "");
            if (item != null)
                event.realmSet$item(item);
        }
        // The stored value is the fallback, so a record without amount or read keeps the row's
        // current value, which is 0 and false on a new row.
        event.realmSet$amount(object.optInt("amount", event.realmGet$amount()));
        event.realmSet$read(object.optBoolean("read", event.realmGet$read()));
        event.realmSet$date(APITools.parseDate(object.optString("date")));

        return event;
    }

    public interface ListCallback {
        void onResult(boolean success, int responseCode, String message, boolean loadMore, List<Event> items);
    }

    @Override
    public int realmGet$eventId() {
        return eventId;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$eventType() {
        return eventType;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$amount() {
        return amount;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public ItemListing realmGet$item() {
        return item;
    }

    @Override
    public void realmSet$eventId(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$eventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$amount(int amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$item(ItemListing item) {
        this.item = item;
    }
}
