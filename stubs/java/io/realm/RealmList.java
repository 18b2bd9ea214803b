// Stand-in for realm-java io.realm.RealmList: a plain list held by its owner object; the in-memory store
// (io.realm.internal.mem) stores its objects with the owner.
package io.realm;

import io.realm.internal.mem.Store;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ArrayList held in memory backs the list; isManaged asks the store about the first element
 * only, so an empty list reads as unmanaged, unlike a managed realm-java list, which stays managed
 * when empty.
 */
public class RealmList<E> extends RealmCollectionBase<E> {
    private final ArrayList<E> items = new ArrayList<>();

    public RealmList() { }

    @SafeVarargs
    public RealmList(E... objects) { items.addAll(Arrays.asList(objects)); }

    @Override
    List<E> elements() { return items; }

    @Override
    public E get(int location) { return items.get(location); }

    @Override
    public int size() { return items.size(); }

    @Override
    public E set(int location, E object) { return items.set(location, object); }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        items.clear();
        modCount++;
    }

    @Override
    public boolean isValid() { return true; }

    @Override
    public boolean isManaged() { return !items.isEmpty() && Store.INSTANCE.isManaged(items.get(0)); }

    /** Deletes the objects from the realm and empties the list. */
    @Override
    public boolean deleteAllFromRealm() {
        boolean any = super.deleteAllFromRealm();
        items.clear();
        return any;
    }

    @Override
    public void deleteFromRealm(int location) {
        E e = items.get(location);
        super.deleteFromRealm(location);
        if (location < items.size() && items.get(location) == e) items.remove(location);
    }
}
