// Stand-in for realm-java io.realm.RealmAsyncTask; the in-memory transactions finish before it is returned.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
