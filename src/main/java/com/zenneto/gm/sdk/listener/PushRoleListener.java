/*
 * Callback for PzManager.pushRoleInfo: success, or the server's message.
 */
package com.zenneto.gm.sdk.listener;

public interface PushRoleListener {
    void success();

    void error(String errorMsg);
}
