/*
 * Looks up resource ids by name and type in the package of the context PzSdk holds, so PzSdk.init
 * must have run first.
 */
package com.zenneto.gm.sdk.utils;

import android.content.Context;

import com.zenneto.gm.sdk.init.PzSdk;

/**
 * Finds resource ids by name in the app's package.
 */
public class CPResourceUtil {
    public static int getLayoutId(String name) {
        return getResId(name, "layout");
    }

    public static int getId(String name) {
        return getResId(name, "id");
    }

    private static int getResId(String name, String type) {
        Context context = PzSdk.getContext();
        // getIdentifier returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
