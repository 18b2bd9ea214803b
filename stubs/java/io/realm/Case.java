// Stand-in for realm-java io.realm.Case.
package io.realm;

public enum Case { SENSITIVE, INSENSITIVE }
