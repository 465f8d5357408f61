/*
 * Receives the position of a tapped gift row from GiftClickListener.
 */
package com.valnonor.sdk.ui3;

public interface GiftClickCallback {
    void onItemClicked(int position);
}
