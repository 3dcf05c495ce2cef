/*
 * Records item in list, files the current mappedList under key, then returns a new empty list
 * sized to capacity.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListAddHelper {

    public static ArrayList addAndCreateList(ArrayList list, String item, int key, HashMap hashMap, ArrayList mappedList, int capacity) {
        list.add(item);
        hashMap.put(key, mappedList);
        mappedList = new ArrayList<>(capacity);
        return mappedList;
    }
}
