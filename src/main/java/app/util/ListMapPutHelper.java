/*
 * Files the current list under key and returns a new list of the given capacity holding item.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapPutHelper {

    public static ArrayList putAndCreateList(int key, HashMap hashMap, ArrayList list, int capacity, String item) {
        hashMap.put(key, list);
        list = new ArrayList<>(capacity);
        list.add(item);
        return list;
    }
}
