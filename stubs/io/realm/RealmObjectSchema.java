// Stand-in for Realm's RealmObjectSchema: the fields of one stored class. a(Property) is the
// form the generated proxies use to declare a field.
package io.realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each declared field as a Property, in the order fields were declared. addField does not
 * check whether the field's type can serve as a primary key. getPrimaryKey returns null when no
 * primary key is declared, where Realm throws IllegalStateException.
 */
public class RealmObjectSchema {

    private final String className;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String fieldName) {
        return properties.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return Collections.unmodifiableSet(properties.keySet());
    }

    public RealmFieldType getFieldType(String fieldName) {
        Property property = properties.get(fieldName);
        if (property == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return property.getType();
    }

    /** Adds a field; a field of that name must not exist yet, and only one field can be the primary key. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name must not be empty.");
        }
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        RealmFieldType type = RealmFieldType.of(fieldType);
        if (type == null || type == RealmFieldType.OBJECT || type == RealmFieldType.LIST) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        List<FieldAttribute> list = Arrays.asList(attributes);
        boolean primaryKey = list.contains(FieldAttribute.PRIMARY_KEY);
        if (primaryKey && getPrimaryKey() != null) {
            throw new IllegalStateException("A primary key is already defined in '" + className + "': " + getPrimaryKey());
        }
        return a(new Property(fieldName, type, primaryKey, primaryKey || list.contains(FieldAttribute.INDEXED),
                fieldType.isPrimitive() || list.contains(FieldAttribute.REQUIRED)));
    }

    public String getPrimaryKey() {
        for (Property property : properties.values()) {
            if (property.isPrimaryKey()) {
                return property.getName();
            }
        }
        return null;
    }

    /** Declares a field as a generated proxy describes it. */
    public RealmObjectSchema a(Property property) {
        properties.put(property.getName(), property);
        return this;
    }
}
