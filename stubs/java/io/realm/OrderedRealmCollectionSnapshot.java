// Stand-in for realm-java io.realm.OrderedRealmCollectionSnapshot: a fixed list of results.
package io.realm;

import java.util.List;

public class OrderedRealmCollectionSnapshot<E> extends RealmCollectionBase<E> {
    private final List<E> items;

    OrderedRealmCollectionSnapshot(List<E> items) { this.items = items; }

    @Override
    List<E> elements() { return items; }

    @Override
    public E get(int index) { return items.get(index); }

    @Override
    public int size() { return items.size(); }

    @Override
    public boolean isValid() { return true; }

    @Override
    public boolean isManaged() { return true; }
}
