// Stand-in for realm-java io.realm.Realm: transactions, object creation, copies and queries over the in-memory
// store in io.realm.internal.mem (shared with realm-kotlin). cancelTransaction cannot undo changes already made
// to the stored objects; async transactions run at once and report on the calling thread's looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.realm.internal.mem.Meta;
import io.realm.internal.mem.Registration;
import io.realm.internal.mem.Store;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {
    public static final String DEFAULT_REALM_NAME = "default.realm";
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private Thread transactionThread;
    private int transactionDepth;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        // The context is ignored, so null is accepted; realm-java's init throws
        // IllegalArgumentException on a null context.
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        // Creates the default configuration on demand, whereas realm-java's getDefaultInstance
        // throws when Realm.init was never called.
        if (defaultConfiguration == null) init(null);
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        // A new instance on every call; realm-java reference-counts one cached instance per thread
        // and configuration.
        return new Realm(getDefaultConfiguration());
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Empties the whole shared store whatever the configuration and even while instances are
        // open; realm-java deletes only that configuration's files and throws if an instance is
        // still open.
        Store.INSTANCE.clear();
        return true;
    }

    public RealmConfiguration getConfiguration() { return configuration; }

    /**
     * Gives only the file name, where realm-java returns the absolute path of the file.
     */
    public String getPath() { return configuration.getRealmFileName(); }

    // ---- transactions ----
    public void beginTransaction() {
        // Realm-java throws when a transaction is already open on the instance; here calls nest by
        // counting depth, and the thread of the latest begin owns the transaction.
        Store.INSTANCE.begin();
        transactionThread = Thread.currentThread();
        transactionDepth++;
    }

    public void commitTransaction() {
        checkInTransaction();
        transactionDepth--;
        Store.INSTANCE.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        transactionDepth--;
        Store.INSTANCE.cancel();
    }

    public boolean isInTransaction() {
        return transactionDepth > 0 && transactionThread == Thread.currentThread();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Realm background = new Realm(configuration);
        Throwable error = null;
        try {
            background.executeTransaction(transaction);
        } catch (Throwable e) {
            error = e;
        }
        Throwable failure = error;
        Runnable report = () -> {
            if (failure == null && onSuccess != null) onSuccess.onSuccess();
            if (failure != null && onError != null) onError.onError(failure);
        };
        Looper looper = Looper.myLooper();
        if (looper != null) new Handler(looper).post(report); else report.run();
        if (failure != null && onError == null) throw new RuntimeException(failure);
        return new RealmAsyncTask() {
            public void cancel() { }

            public boolean isCancelled() { return false; }
        };
    }

    // ---- objects ----
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return RealmQuery.table(this, clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // Realm-java throws here for a class with a primary key, asking for the key value; this
        // stub does not check for one.
        return (E) Store.INSTANCE.insert(Meta.Companion.of(clazz).newInstance(), false);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Meta meta = Meta.Companion.of(clazz);
        Object o = meta.newInstance();
        if (meta.getPk() == null) throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        try {
            meta.getPk().set(o, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return (E) Store.INSTANCE.insert(o, false);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        return (E) Store.INSTANCE.insert(object, false);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) Store.INSTANCE.insert(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealm(o));
        return out;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealmOrUpdate(o));
        return out;
    }

    public void insert(RealmModel object) { Store.INSTANCE.insert(object, false); }

    public void insert(Collection<? extends RealmModel> objects) { for (RealmModel o : objects) insert(o); }

    public void insertOrUpdate(RealmModel object) { Store.INSTANCE.insert(object, true); }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) { for (RealmModel o : objects) insertOrUpdate(o); }

    public <E extends RealmModel> E copyFromRealm(E object) { return copyFromRealm(object, Integer.MAX_VALUE); }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        return Store.INSTANCE.copyOf(object, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) { return copyFromRealm(objects, Integer.MAX_VALUE); }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(Store.INSTANCE.copyOf(o, maxDepth, seen));
        return out;
    }

    public void delete(Class<? extends RealmModel> clazz) { Store.INSTANCE.deleteAll(clazz); }

    public void deleteAll() { Store.INSTANCE.deleteAll(null); }

    public boolean isEmpty() { return Store.INSTANCE.isEmpty(); }

    // ---- lifecycle and listeners ----
    public void refresh() { }

    public boolean isClosed() { return closed; }

    @Override
    public void close() { closed = true; }

    /** Called on this thread's looper after every commit. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        Store.INSTANCE.addListener(new Registration(this, listener,
                () -> Store.INSTANCE.getVersion().getValue(),
                () -> { listener.onChange(this); return kotlin.Unit.INSTANCE; }));
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) { Store.INSTANCE.removeListeners(this, listener); }

    public void removeAllChangeListeners() { Store.INSTANCE.removeListeners(this, null); }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
