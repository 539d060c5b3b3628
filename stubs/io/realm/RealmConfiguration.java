// Stand-in for Realm's RealmConfiguration: which in-memory Realm to open (its file name under the
// app's files directory) and at which schema version. b() is the file-name getter as the
// project calls it; the Builder's a(String)/a(long)/a()/b() are name, schemaVersion,
// deleteRealmIfMigrationNeeded and build.
package io.realm;

import java.io.File;

/**
 * Keeps only a files directory, a file name, a schema version and the delete-on-migration flag.
 * getPath gives the absolute path, where Realm gives the canonical one. equals and hashCode
 * compare only these values, where Realm's also compare settings such as the encryption key and
 * the migration. As in Realm, the Builder throws when Realm.init has not run.
 */
public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File directory;
    private final String realmFileName;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public File getRealmDirectory() {
        return directory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String b() {
        return getRealmFileName();
    }

    public String getPath() {
        return new File(directory, realmFileName).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration other = (RealmConfiguration) o;
        return getPath().equals(other.getPath()) && schemaVersion == other.schemaVersion
                && deleteRealmIfMigrationNeeded == other.deleteRealmIfMigrationNeeded;
    }

    @Override
    public int hashCode() {
        return getPath().hashCode() * 31 + (int) schemaVersion;
    }

    public static class Builder {

        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (Realm.getApplicationContext() == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.getApplicationContext().getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder a(String filename) {
            return name(filename);
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder a(long schemaVersion) {
            return schemaVersion(schemaVersion);
        }

        /** When the stored data is at an older schema version, it is dropped instead of failing. */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder a() {
            return deleteRealmIfMigrationNeeded();
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }

        public RealmConfiguration b() {
            return build();
        }
    }
}
