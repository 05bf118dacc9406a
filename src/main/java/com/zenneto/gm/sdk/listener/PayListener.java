/*
 * Callback for PzManager.pay: the server's order id, or its message.
 */
package com.zenneto.gm.sdk.listener;

public interface PayListener {
    void success(String orderId);

    void error(String errorMsg);
}
