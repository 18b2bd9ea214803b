// Stand-in for realm-java io.realm.RealmObject: base class of stored objects, and the static object API
// (valid, managed, delete, change listeners) over the in-memory store in io.realm.internal.mem.
package io.realm;

import io.realm.internal.mem.Registration;
import io.realm.internal.mem.Store;
import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && Store.INSTANCE.isValid(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return Store.INSTANCE.isManaged(object);
    }

    public static <E extends RealmModel> boolean isLoaded(E object) { return true; }

    public static <E extends RealmModel> boolean load(E object) { return true; }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!Store.INSTANCE.isManaged(object)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Store.INSTANCE.delete(Collections.singletonList(object));
    }

    public static Realm getRealm(RealmModel model) {
        return Store.INSTANCE.isManaged(model) ? Realm.getDefaultInstance() : null;
    }

    /** Objects from findFirstAsync: as when a real async query completes, their first listener hears once that they loaded. */
    static final java.util.Map<Object, Boolean> LOADING = Collections.synchronizedMap(new java.util.IdentityHashMap<>());

    /** The listener is called, on this thread's looper, after each commit that changed the object. */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        Registration r = new Registration(object, listener,
                () -> Store.INSTANCE.snapshot(Collections.singletonList(object)),
                () -> { listener.onChange(object); return kotlin.Unit.INSTANCE; });
        Store.INSTANCE.addListener(r);
        if (LOADING.remove(object) != null) r.post(true);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        Store.INSTANCE.removeListeners(object, listener);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        Store.INSTANCE.removeListeners(object, null);
    }
}
