// Stand-in for realm-java io.realm.OrderedRealmCollection (RealmResults and RealmList).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    /**
     * Lacks realm-java's last, createSnapshot and deleteFirstFromRealm.
     */
    E first();

    E first(E defaultValue);

    RealmResults<E> sort(String fieldName);

    RealmResults<E> sort(String fieldName, Sort sortOrder);

    RealmQuery<E> where();

    boolean deleteAllFromRealm();

    void deleteFromRealm(int location);

    boolean isValid();

    boolean isManaged();

    boolean isLoaded();

    boolean load();
}
