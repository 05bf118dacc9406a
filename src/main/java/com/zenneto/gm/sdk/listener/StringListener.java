/*
 * Receives the token from SmsCodeApi.sendCode, which is later sent back with the code.
 */
package com.zenneto.gm.sdk.listener;

/**
 * Gets the token of a sent SMS code.
 */
public interface StringListener {
    void token(String content);
}
