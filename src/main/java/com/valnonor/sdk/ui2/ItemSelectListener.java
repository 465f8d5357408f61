/*
 * Callback that receives the index of the price item the user tapped.
 */
package com.valnonor.sdk.ui2;

public interface ItemSelectListener {
    void onItemSelected(int item);
}
