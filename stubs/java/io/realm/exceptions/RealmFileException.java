// Stand-in for realm-java io.realm.exceptions.RealmFileException; the in-memory store opens no file.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) { super(message); }
}
