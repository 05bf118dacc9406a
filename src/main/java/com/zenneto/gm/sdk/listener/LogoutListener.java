/*
 * Callback for PzManager.logOut, including the logout inside an account switch.
 */
package com.zenneto.gm.sdk.listener;

public interface LogoutListener {
    void success();

    void error(String errorMsg);
}
