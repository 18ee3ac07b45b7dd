/*
 * Stand-in for Realm's RealmObject (realm-android-library needs its Gradle bytecode transformer and
 * Android-only native code, so it can't run here; see README, "Stand-ins"). The base of the
 * model classes that the in-memory Realm of this folder stores.
 */
package io.realm;

public abstract class RealmObject {
}
