// Stand-in for Realm's FieldAttribute, used when a migration adds fields to the schema.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
