/*
 * Orders ContactItem objects by their sort-letter strings. "@" comes before every other value and
 * "#" after it, and all other strings use plain string order.
 */
package com.torvatec.remote.map.manager;

import com.torvatec.remote.map.data.ContactItem;

import java.util.Comparator;

class ContactSortComparator implements Comparator {

    final ContactsLoader binder;

    ContactSortComparator(ContactsLoader loader) {

        binder = loader;
    }

    @Override
    public int compare(Object one, Object two) {
        return  compareSortLetters((ContactItem) one, (ContactItem) two);
    }

    public int compareSortLetters(ContactItem o1, ContactItem o2) {
        // Equal strings return 0 before the special cases are checked. Without this, two "#" items
        // would each return -1 and claim to sort first.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // "@" is sorted first, "#" last
        if (o1.getSortLetters().equals("@")
            || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
            || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
