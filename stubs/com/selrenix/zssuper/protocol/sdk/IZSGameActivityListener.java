// Stand-in for the aggregator host's IZSGameActivityListener.
package com.selrenix.zssuper.protocol.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

public interface IZSGameActivityListener {
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onBackPressed(Activity activity);
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onGameLogout();
}
