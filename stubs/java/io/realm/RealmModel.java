// Stand-in for realm-java io.realm.RealmModel. Besides marking stored classes, it carries the object API
// (isValid, deleteFromRealm, change listeners ...) as default methods, so that realm-kotlin objects, which
// extend it here, answer the same calls. Backed by the in-memory store in io.realm.internal.mem.
package io.realm;

public interface RealmModel {
    default boolean isValid() { return RealmObject.isValid(this); }

    default boolean isManaged() { return RealmObject.isManaged(this); }

    default boolean isLoaded() { return true; }

    default boolean load() { return true; }

    default void deleteFromRealm() { RealmObject.deleteFromRealm(this); }

    @SuppressWarnings("unchecked")
    default <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        RealmObject.addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    default <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        RealmObject.removeChangeListener((E) this, listener);
    }

    default void removeAllChangeListeners() { RealmObject.removeAllChangeListeners(this); }
}
