// Stand-in for realm-java io.realm.OrderedCollectionChangeSet: INITIAL for the first delivery, UPDATE after.
package io.realm;

public interface OrderedCollectionChangeSet {
    enum State { INITIAL, UPDATE, ERROR }

    State getState();

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Throwable getError();
}
