/*
 * Orders SimpleContact objects by name, ignoring letter case, for sorting contact lists.
 */
package repository;

import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleContactNameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Lowercasing with Locale.ROOT keeps the order the same on every device locale.
        String lowerCase = ((SimpleContact) t).getName().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase2 = ((SimpleContact) t2).getName().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // The lowercased names are compared in natural String order, so "Bob" and "bob" compare
        // equal and "anna" sorts before "Bob".
        return ComparisonsKt.compareValues(lowerCase, lowerCase2);
    }
}
