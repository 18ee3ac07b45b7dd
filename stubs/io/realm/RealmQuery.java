/*
 * Stand-in for Realm's RealmQuery (see io.realm.Realm in this folder): equality conditions on
 * fields of the stored objects of one class.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = candidates;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        for (E object : candidates) {
            if (Objects.equals(Realm.valueOf(object, fieldName), value)) kept.add(object);
        }
        return new RealmQuery<>(kept);
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        return candidates.isEmpty() ? null : candidates.get(0);
    }
}
