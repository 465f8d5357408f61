/*
 * Concatenates all map values, then all keys, into one logged string, returning an empty string on
 * any failure.
 */
package com.galravex.lib.network.utils;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StringUitls {


    /**
     * Joins the map's values, then its keys, into one string.
     */
    public static String mapTransferString(Map<String, String> map){
        try {
            StringBuffer stringBuffer = new StringBuffer();
            Set set = map.keySet();
            Iterator iterator = set.iterator();
            Collection coll = map.values();
            Iterator it = coll.iterator();
            // Values and keys follow the map's own iteration order with no separators; a
            // LinkedHashMap of a=1, b=2 gives "12ab", and a null map throws inside the try and
            // yields "".
            while(it.hasNext()){
                stringBuffer.append(it.next());
            }
            while (iterator.hasNext()){
                stringBuffer.append(iterator.next());
            }
            Log.i("maptoString","mapTransferString: " + stringBuffer.toString());
            return stringBuffer.toString();
        }catch (Throwable e){
        }
        return "";
    }
}
