/*
 * Stand-in for Realm's RealmConfiguration (see io.realm.Realm in this folder): names the in-memory
 * store that Realm.getInstance opens. Nothing is migrated in memory, so
 * deleteRealmIfMigrationNeeded has nothing to do.
 */
package io.realm;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
