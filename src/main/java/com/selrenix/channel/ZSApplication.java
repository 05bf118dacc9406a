/*
 * Bridges the host application's lifecycle into the channel SDK. onCreate first initialises PzSdk
 * with the Application, then registers an activity listener with ZSGameSDK. Of that listener's
 * callbacks, only onGameLogout does any work: it asks PzManager to log out and reports the outcome
 * through ZSGameSDK.setLogoutState, true on success and false on error. The other application
 * hooks only write a warning-level log line.
 */
package com.selrenix.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.zenneto.gm.sdk.init.PzManager;
import com.zenneto.gm.sdk.init.PzSdk;
import com.zenneto.gm.sdk.listener.LogoutListener;
import com.selrenix.zssuper.protocol.model.icallback.IApplication;
import com.selrenix.zssuper.protocol.sdk.IZSGameActivityListener;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSApplication implements IApplication {
    /**
     * Context handed in at construction; the methods below work from the Application passed to
     * each call instead.
     */
    private Context mContext;

    public ZSApplication(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(Application app) {
        // PzSdk gets the Application before the listener is registered, so the SDK already holds
        // it when any activity event reaches the listener.
        PzSdk.init(app);
        ZSGameSDK.getInstance().setActivityListener(new IZSGameActivityListener() {
            @Override
            public void onCreate(Activity activity) {
            }

            @Override
            public void onStart(Activity activity) {
            }

            @Override
            public void onResume(Activity activity) {
            }

            @Override
            public void onNewIntent(Activity activity, Intent intent) {
            }

            @Override
            public void onPause(Activity activity) {
            }

            @Override
            public void onStop(Activity activity) {
            }

            @Override
            public void onRestart(Activity activity) {
            }

            @Override
            public void onDestroy(Activity activity) {
            }

            @Override
            public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            }

            @Override
            public void onBackPressed(Activity activity) {
            }

            // Always returns false, so this listener never reports a key press as handled.
            @Override
            public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            }

            // Runs when the game requests a logout. ZSLogin's account-change listener also feeds
            // setLogoutState, so the game gets the same kind of signal whichever side starts the
            // logout.
            @Override
            public void onGameLogout() {
                // Logout is asynchronous; the game hears its result either way.
                PzManager.logOut(new LogoutListener() {
                    @Override
                    public void success() {
                        ZSLog.w("zsgame", "logOut success");
                        ZSGameSDK.getInstance().setLogoutState(true);
                    }

                    @Override
                    public void error(String errorMsg) {
                        ZSLog.w("zsgame", "logOut error");
                        ZSGameSDK.getInstance().setLogoutState(false);
                    }
                });
            }
        });
    }

    /**
     * Only logs here; PzSdk is not initialised until onCreate.
     */
    @Override
    public void onAttachBaseContext(Context base, Application app) {
        ZSLog.w("zsgame", "onAttachBaseContext");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application app) {
        ZSLog.w("zsgame", "onConfigurationChanged");
    }

    @Override
    public void onTerminate(Application app) {
        ZSLog.w("zsgame", "onTerminate");
    }
}
