/*
 * Contract for a single back-press callback with no arguments.
 */
package com.galdavel.playme.Interface;

public interface OnBackPressedGeneric {
    void onBackPressed();
}
