/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk.ex;

import android.util.Log;

/** Collects the errors that channel adapters catch; here they go to the log. */
public class ExCollector {
    public static void reportError(Throwable t, ExNode node) {
        Log.e("quicksdk", "channel error at " + node, t);
    }
}
