// Stand-in for the aggregator host's IZSLogin.
package com.selrenix.zssuper.protocol.model.icallback;

public interface IZSLogin {
    void onLogin();
}
