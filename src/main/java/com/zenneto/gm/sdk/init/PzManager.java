/*
 * Public entry points that store the host's keys in SdkConfig and turn each game action into an
 * ApiRequest.post, handing the answer to the caller's listener on the main thread. SdkConfig.token
 * is the shared session state: signIn sets it, logOut clears it, and every request sends it. login
 * reads the token to choose between a plain sign-in and an account switch. init should run first,
 * because signIn and pay read the keys it stores.
 */
package com.zenneto.gm.sdk.init;

import sdk.internal.core.module.config.SdkConfig;
import sdk.internal.core.module.network.ApiRequest;

import android.app.Activity;

import com.zenneto.gm.sdk.listener.AccountListener;
import com.zenneto.gm.sdk.listener.InitListener;
import com.zenneto.gm.sdk.listener.LogoutListener;
import com.zenneto.gm.sdk.listener.PayListener;
import com.zenneto.gm.sdk.listener.PushRoleListener;

import org.json.JSONObject;

/**
 * The Pz SDK's entry points. Each asks the Pz server and answers on the main thread.
 */
public class PzManager {
    /**
     * Told about the logout that comes before an account switch. login calls it whenever a session
     * was live, so setChangeAccountListener must be called before such a login.
     */
    private static LogoutListener changeAccountListener;

    /** Keeps the settings and has the server check the app's id and keys. */
    public static void init(Activity activity, String appId, String loginKey, String payKey, boolean debug, boolean countryNumEnabled, final InitListener listener) {
        SdkConfig.appId = appId;
        SdkConfig.loginKey = loginKey;
        SdkConfig.payKey = payKey;
        SdkConfig.debug = debug;
        SdkConfig.countryNumEnabled = countryNumEnabled;
        // Only success or failure reaches InitListener; the server's message is not passed on.
        ApiRequest.post("/app/check", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                listener.success();
            }

            @Override
            public void error(String msg) {
                listener.error();
            }
        }, "login_key", loginKey, "pay_key", payKey);
    }

    /** With a session live this is an account switch: the old session ends first, then the sign-in. */
    public static void login(final AccountListener listener) {
        if (SdkConfig.token == null) {
            signIn(listener);
            return;
        }
        // The sign-in follows the logout whatever its outcome, so a session the server has already
        // forgotten still leads to a fresh login.
        logOut(new LogoutListener() {
            @Override
            public void success() {
                changeAccountListener.success();
                signIn(listener);
            }

            @Override
            public void error(String errorMsg) {
                changeAccountListener.error(errorMsg);
                signIn(listener);
            }
        });
    }

    private static void signIn(final AccountListener listener) {
        ApiRequest.post("/user/login", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                // The token is stored before the listener runs, so any request the listener makes
                // already carries the new session. A missing token gives an empty string, not
                // null.
                SdkConfig.token = data.optString("token");
                listener.success(SdkConfig.token, data.optString("user_id"));
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        }, "login_key", SdkConfig.loginKey);
    }

    public static void setChangeAccountListener(LogoutListener listener) {
        changeAccountListener = listener;
    }

    /**
     * Sends the payment fields with the pay key and gives the listener the order_id from the
     * answer.
     */
    public static void pay(Activity activity, String cpOrderId, String serverId, String amount, String roleId, String extra, final PayListener listener) {
        ApiRequest.post("/pay", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                listener.success(data.optString("order_id"));
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        }, "pay_key", SdkConfig.payKey, "cp_order_id", cpOrderId, "server_id", serverId, "amount", amount, "role_id", roleId, "extra", extra);
    }

    /**
     * Sends the role fields together with the current session, which ApiRequest adds to every
     * form.
     */
    public static void pushRoleInfo(String roleName, String roleId, String roleLevel, String vipLevel, String serverId, String serverName, final PushRoleListener listener) {
        ApiRequest.post("/role/push", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                listener.success();
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        }, "role_name", roleName, "role_id", roleId, "role_level", roleLevel, "vip_level", vipLevel, "server_id", serverId, "server_name", serverName);
    }

    public static void logOut(final LogoutListener listener) {
        ApiRequest.post("/user/logout", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                // The token is cleared only on success, so after a failed logout the old token is
                // still sent.
                SdkConfig.token = null;
                listener.success();
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        });
    }
}
