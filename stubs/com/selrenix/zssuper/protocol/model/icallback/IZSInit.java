// Stand-in for the aggregator host's IZSInit.
package com.selrenix.zssuper.protocol.model.icallback;

public interface IZSInit {
    void onInit();
}
