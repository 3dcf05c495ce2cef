/*
 * Sorts contacts whose phone number contains the query ahead of those whose number does not.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import java.util.Comparator

class ContactMatchComparator(private val query: String) : Comparator<SimpleContact> {

    override fun compare(o1: SimpleContact, o2: SimpleContact): Int {
        // Negation makes a match false, and false sorts before true; two matches or two
        // non-matches compare as 0.
        return compareValues(
            !o1.doesContainPhoneNumber(query), !o2.doesContainPhoneNumber(query))
    }
}
