/*
 * Receives the zero-based index of the row tapped in DialogUtils.showListDialog.
 */
package com.zenneto.gm.sdk.listener;

/**
 * Gets the row picked in a list.
 */
public interface IntListener {
    void whichCheck(int which);
}
