// Stand-in for realm-java io.realm.RealmResults: a live view of a query over the in-memory store, evaluated again
// after each change; iteration walks a snapshot. Listeners run on the registering thread's looper after each
// commit that changed the results (async results also get a first call once they "load").
package io.realm;

import io.realm.internal.mem.Registration;
import io.realm.internal.mem.Spec;
import io.realm.internal.mem.Store;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Results run the Spec over the source again whenever the store's mod count or version differs
 * from the cached pair. Unlike realm-java, async results hold their data on first read rather than
 * staying empty until loaded.
 */
public class RealmResults<E> extends RealmCollectionBase<E> {
    private final Spec spec;
    private final Supplier<List<E>> source;
    private final boolean async;
    private boolean initialDelivered;
    private List<E> cache;
    private long cacheMod = -1;
    private long cacheVersion = -1;

    RealmResults(Spec spec, Supplier<List<E>> source, boolean async) {
        this.spec = spec;
        this.source = source;
        this.async = async;
    }

    @Override
    List<E> elements() {
        long mod = Store.INSTANCE.getModCount();
        long version = Store.INSTANCE.getVersion().getValue();
        List<E> l = cache;
        if (l == null || mod != cacheMod || version != cacheVersion) {
            l = spec.apply(source.get());
            cache = l;
            cacheMod = mod;
            cacheVersion = version;
        }
        return l;
    }

    @Override
    public E get(int index) { return elements().get(index); }

    @Override
    public int size() { return elements().size(); }

    @Override
    public Iterator<E> iterator() { return new ArrayList<>(elements()).iterator(); }

    @Override
    public boolean isValid() { return true; }

    @Override
    public boolean isManaged() { return true; }

    public Realm getRealm() { return Realm.getDefaultInstance(); }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        register(listener, () -> listener.onChange(this));
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        boolean[] first = {async && !initialDelivered};
        register(listener, () -> {
            OrderedCollectionChangeSet.State state = first[0] ? OrderedCollectionChangeSet.State.INITIAL : OrderedCollectionChangeSet.State.UPDATE;
            first[0] = false;
            listener.onChange(this, new ChangeSet(state));
        });
    }

    private void register(Object listener, Runnable deliver) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        Registration r = new Registration(this, listener,
                () -> Store.INSTANCE.snapshot(new ArrayList<Object>(spec.apply(source.get()))),
                () -> { deliver.run(); return kotlin.Unit.INSTANCE; });
        Store.INSTANCE.addListener(r);
        if (async && !initialDelivered) {
            initialDelivered = true;
            r.post(true);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) { Store.INSTANCE.removeListeners(this, listener); }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) { Store.INSTANCE.removeListeners(this, listener); }

    public void removeAllChangeListeners() { Store.INSTANCE.removeListeners(this, null); }

    /**
     * Deletions, insertions and changes always come back empty here, whereas realm-java fills them
     * with the affected indices; only the INITIAL or UPDATE state carries meaning.
     */
    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final State state;

        ChangeSet(State state) { this.state = state; }

        public State getState() { return state; }

        public int[] getDeletions() { return new int[0]; }

        public int[] getInsertions() { return new int[0]; }

        public int[] getChanges() { return new int[0]; }

        public Throwable getError() { return null; }
    }
}
