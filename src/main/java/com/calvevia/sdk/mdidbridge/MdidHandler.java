/*
 * Holds an OAID string that nothing in this class assigns, so getOaid returns its "null" fallback,
 * while the init methods only log and isIsInit reports true.
 */
package com.calvevia.sdk.mdidbridge;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MdidHandler {


    private static String oaid = "";

    public static void initApplication(Application application) {

        Log.i("bridge", "in bridge");
    }

    public static void init(Context context) {

        Log.i("bridge", "in bridge");
    }

    public static String getOaid() {
        if (isEmpty(oaid)) {
            return "null";
        }
        return oaid;
    }

    /**
     * Null, empty and the literal text "null" all count as empty.
     */
    private static boolean isEmpty(String string) {
        if (string == null || string == "" || string.equals("") || string.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isIsInit() {
        return true;
    }
}
