// Stand-in for Realm's io.realm.RealmObject (the real Android library is native-only and can't run on a JVM): the base class of stored model classes.
package io.realm;

public abstract class RealmObject {
}
