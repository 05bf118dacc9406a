/*
 * Holds the application context set by init. CPResourceUtil reads it, so init must run before any
 * resource lookup.
 */
package com.zenneto.gm.sdk.init;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context the SDK's screens find their resources in.
 */
public class PzSdk {
    private static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
