// Stand-in for realm-java io.realm.RealmConfiguration; every configuration opens the one in-memory store.
package io.realm;

public class RealmConfiguration {
    private final String name;
    private final long schemaVersion;

    RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    public String getRealmFileName() { return name; }

    public long getSchemaVersion() { return schemaVersion; }

    public static class Builder {
        private String name = Realm.DEFAULT_REALM_NAME;
        private long schemaVersion;

        public Builder name(String filename) { name = filename; return this; }

        /**
         * Negative versions pass unchecked, while realm-java's Builder rejects them with
         * IllegalArgumentException.
         */
        public Builder schemaVersion(long version) { schemaVersion = version; return this; }

        public RealmConfiguration build() { return new RealmConfiguration(name, schemaVersion); }
    }
}
