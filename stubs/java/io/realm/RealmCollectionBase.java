// Stand-in for the shared part of realm-java's RealmResults and RealmList: first, sort, where and deletes, over
// the in-memory store in io.realm.internal.mem.
package io.realm;

import io.realm.internal.mem.Store;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class RealmCollectionBase<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /** The elements now; first, sort, where and the deletes read it. */
    abstract List<E> elements();

    @Override
    public E first() {
        List<E> l = elements();
        if (l.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return l.get(0);
    }

    @Override
    public E first(E defaultValue) {
        List<E> l = elements();
        return l.isEmpty() ? defaultValue : l.get(0);
    }

    @Override
    public RealmResults<E> sort(String fieldName) { return sort(fieldName, Sort.ASCENDING); }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    @Override
    public RealmQuery<E> where() { return RealmQuery.over(this::elements); }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> l = new ArrayList<>(elements());
        if (l.isEmpty()) return false;
        Store.INSTANCE.delete(new ArrayList<Object>(l));
        return true;
    }

    @Override
    public void deleteFromRealm(int location) {
        Store.INSTANCE.delete(Collections.singletonList(elements().get(location)));
    }

    @Override
    public boolean isLoaded() { return true; }

    @Override
    public boolean load() { return true; }
}
