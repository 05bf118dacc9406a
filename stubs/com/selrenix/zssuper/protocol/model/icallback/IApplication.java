// Stand-in for the aggregator host's IApplication.
package com.selrenix.zssuper.protocol.model.icallback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplication {
    void onCreate(Application app);

    void onAttachBaseContext(Context base, Application app);

    void onConfigurationChanged(Configuration newConfig, Application app);

    void onTerminate(Application app);
}
