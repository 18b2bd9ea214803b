// Stand-in for the shared part of realm-java's RealmResults and RealmList: first/last, sort, where, deletes and
// aggregates, over the in-memory store in io.realm.internal.mem.
package io.realm;

import io.realm.internal.mem.Operand;
import io.realm.internal.mem.Spec;
import io.realm.internal.mem.Store;
import io.realm.internal.mem.Values;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class RealmCollectionBase<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /** The elements now; the sort, where and aggregate calls read it. */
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
    public E last() {
        List<E> l = elements();
        if (l.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return l.get(l.size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        List<E> l = elements();
        return l.isEmpty() ? defaultValue : l.get(l.size() - 1);
    }

    @Override
    public RealmResults<E> sort(String fieldName) { return sort(fieldName, Sort.ASCENDING); }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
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
    public boolean deleteFirstFromRealm() {
        List<E> l = elements();
        if (l.isEmpty()) return false;
        deleteFromRealm(0);
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        List<E> l = elements();
        if (l.isEmpty()) return false;
        deleteFromRealm(l.size() - 1);
        return true;
    }

    @Override
    public boolean isLoaded() { return true; }

    @Override
    public boolean load() { return true; }

    private List<Object> values(String fieldName) {
        List<Object> out = new ArrayList<>();
        for (E e : elements()) {
            Object v = Operand.Companion.first(e, fieldName);
            if (v != null) out.add(v);
        }
        return out;
    }

    @Override
    public Number min(String fieldName) {
        Object best = null;
        for (Object v : values(fieldName)) if (best == null || Values.INSTANCE.getNullsFirst().compare(v, best) < 0) best = v;
        return (Number) best;
    }

    @Override
    public Number max(String fieldName) {
        Object best = null;
        for (Object v : values(fieldName)) if (best == null || Values.INSTANCE.getNullsFirst().compare(v, best) > 0) best = v;
        return (Number) best;
    }

    @Override
    public Number sum(String fieldName) {
        boolean floating = false;
        double d = 0;
        long l = 0;
        for (Object v : values(fieldName)) {
            Number n = (Number) v;
            if (n instanceof Double || n instanceof Float) floating = true;
            d += n.doubleValue();
            l += n.longValue();
        }
        return floating ? (Number) d : (Number) l;
    }

    @Override
    public double average(String fieldName) {
        List<Object> vs = values(fieldName);
        if (vs.isEmpty()) return 0;
        double d = 0;
        for (Object v : vs) d += ((Number) v).doubleValue();
        return d / vs.size();
    }

}
