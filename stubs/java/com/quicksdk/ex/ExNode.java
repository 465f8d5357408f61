/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk.ex;

/** Where an error in a channel adapter happened. */
public enum ExNode {
    INIT, PAY, EXIT
}
