/*
 * Stand-in for Realm's @PrimaryKey (see io.realm.Realm in this folder): marks the field whose value
 * keys a stored object, so that insertOrUpdate replaces the object stored under the same key.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
