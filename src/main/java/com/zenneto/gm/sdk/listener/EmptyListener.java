/*
 * Called by PhoneBindApi when a bind or unbind request succeeds.
 */
package com.zenneto.gm.sdk.listener;

/**
 * Told that a request went through.
 */
public interface EmptyListener {
    void notice();
}
