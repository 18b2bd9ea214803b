// Stand-in for realm-java io.realm.internal.RealmObjectProxy. The in-memory store makes no proxy subclasses,
// so model constructors never find themselves to be one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
