/*
 * Holds one int as a Realm model object. Both constructors inject the Realm context when the
 * instance is a proxy. The value is read and written through realmGet$value and realmSet$value,
 * which a proxy subclass overrides to reach the database.
 */
package com.valdadex.valdadex.util;

import io.realm.RealmObject;
import io.realm.com_valdadex_tradera_util_RealmIntegerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmInteger extends RealmObject implements com_valdadex_tradera_util_RealmIntegerRealmProxyInterface {
    private int value;

    public RealmInteger(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmInteger(int value){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(value);
    }

    public int get() {
        return realmGet$value();
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
