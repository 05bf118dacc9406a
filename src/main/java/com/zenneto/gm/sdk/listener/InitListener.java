/*
 * Callback for PzManager.init; neither method carries a reason.
 */
package com.zenneto.gm.sdk.listener;

public interface InitListener {
    void success();

    void error();
}
