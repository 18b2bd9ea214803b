// Stand-in for realm-java io.realm.exceptions.RealmError.
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) { super(detailMessage); }
}
