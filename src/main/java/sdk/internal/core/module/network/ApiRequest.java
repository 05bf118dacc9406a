/*
 * Builds a URL-encoded form, POSTs it on a new thread and hands the result to a Callback on the
 * main looper. Every form starts with app_id and session from SdkConfig, followed by the caller's
 * name/value pairs. An answer counts as success only when its code is 0; otherwise the callback
 * gets the answer's msg, or a network-failure message. The Activity overload wraps this with
 * DialogUtils' loading dialog and shows failures as a Toast.
 */
package sdk.internal.core.module.network;

import sdk.internal.core.module.config.SdkConfig;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenneto.gm.sdk.utils.DialogUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Form POST to the Pz server on a background thread, with the app id and session. On the main thread
 * comes the answer's data when its code is 0, else its message or the failure.
 */
public class ApiRequest {
    /**
     * error has an empty default body, so callers that only care about success can leave it out.
     */
    public abstract static class Callback {
        public abstract void success(JSONObject data);

        public void error(String msg) {
        }
    }

    /** A screen's: a loading dialog while it runs; a refusal is a Toast, not called back. */
    public static void post(final Activity activity, String path, final Callback callback, String... params) {
        DialogUtils.showLoadingDialog(activity);
        // Wraps the caller's callback. Both outcomes close the loading dialog, and a failure
        // becomes a Toast, so the caller's error method never runs.
        post(path, new Callback() {
            @Override
            public void success(JSONObject data) {
                DialogUtils.dismissLoadingDialog();
                callback.success(data);
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }, params);
    }

    /** params: name, value pairs. */
    public static void post(String path, final Callback callback, String... params) {
        // With an empty serverUrl only the path is left, which URL rejects for lack of a protocol,
        // so the request ends as a network error.
        final String url = SdkConfig.serverUrl + path;
        // A null appId or token is sent as an empty value; signed out, the form carries session=.
        String form = "app_id=" + encode(SdkConfig.appId) + "&session=" + encode(SdkConfig.token);
        // Pairs are read two at a time; names go in as they are and only values are encoded.
        // Example: ("phone", "138", "type", "1") appends &phone=138&type=1. An odd count throws
        // ArrayIndexOutOfBoundsException on the caller's thread before any thread starts.
        for (int i = 0; i < params.length; i += 2) {
            form += "&" + params[i] + "=" + encode(params[i + 1]);
        }
        final String body = form;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String msg;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.getBytes("UTF-8"));
                    // The \A delimiter makes next() return the whole body as one token. A body
                    // that is not JSON throws and is reported as a network error.
                    answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    // A missing code counts as -1, so only an explicit 0 is success; a null msg
                    // marks success.
                    msg = answer.optInt("code", -1) == 0 ? null : answer.optString("msg");
                } catch (Exception e) {
                    // Any failure ends here, including an HTTP error status whose input stream
                    // throws, and answer stays null.
                    msg = "网络错误: " + e;
                }
                if (SdkConfig.debug) {
                    Log.d("PzSdk", url + " " + body + " -> " + (answer == null ? msg : answer));
                }
                // For a code-0 answer without a data object, success receives null.
                final JSONObject data = answer == null ? null : answer.optJSONObject("data");
                final String error = msg;
                // Results are posted to the main looper so that callbacks can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callback.success(data);
                        } else {
                            callback.error(error);
                        }
                    }
                });
            }
        }).start();
    }

    private static String encode(String value) {
        // Uri.encode percent-encodes everything except letters, digits and a few marks, so values
        // may contain & or =.
        return value == null ? "" : Uri.encode(value);
    }
}
