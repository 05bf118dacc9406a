/*
 * Callback for PzManager.login: the session token and user id, or the server's message.
 */
package com.zenneto.gm.sdk.listener;

public interface AccountListener {
    void success(String accessToken, String userId);

    void error(String errorMsg);
}
