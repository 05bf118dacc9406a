/*
 * Thin wrappers that send the phone, the SMS code and the token from SmsCodeApi.sendCode to the
 * bind or unbind path through ApiRequest's screen overload. On success they call the listener's
 * notice. On a refusal the loading dialog closes and a Toast shows, and the listener is not
 * called.
 */
package sdk.internal.core.module.network.account;

import sdk.internal.core.module.network.ApiRequest;

import android.app.Activity;

import com.zenneto.gm.sdk.listener.EmptyListener;

import org.json.JSONObject;

/**
 * Binds a phone to the signed-in account, or unbinds it, with the SMS code and its token.
 */
public class PhoneBindApi {
    public static void bindPhone(Activity activity, String phone, String code, String token, EmptyListener listener) {
        request(activity, "/phone/bind", phone, code, token, listener);
    }

    public static void unbindPhone(Activity activity, String phone, String code, String token, EmptyListener listener) {
        request(activity, "/phone/unbind", phone, code, token, listener);
    }

    private static void request(Activity activity, String path, String phone, String code, String token, final EmptyListener listener) {
        // The activity is needed for the loading dialog and for the Toast.
        ApiRequest.post(activity, path, new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                listener.notice();
            }
        }, "phone", phone, "code", code, "token", token);
    }
}
