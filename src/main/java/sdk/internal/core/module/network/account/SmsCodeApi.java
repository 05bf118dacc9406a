/*
 * Requests an SMS code for a phone and fetches the country calling-code list, both through
 * ApiRequest's screen overload, with its loading dialog and its Toast on failure. sendCode passes
 * the type constant and hands back the token that PhoneBindApi later sends with the code.
 */
package sdk.internal.core.module.network.account;

import sdk.internal.core.module.network.ApiRequest;

import android.app.Activity;

import com.zenneto.gm.sdk.beans.PhoneCode;
import com.zenneto.gm.sdk.listener.CountryNumListener;
import com.zenneto.gm.sdk.listener.StringListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * SMS codes for the phone screens, and country calling codes.
 */
public class SmsCodeApi {
    /**
     * Sent in decimal as the type field, so bind codes go out as type=1 and unbind codes as
     * type=2.
     */
    public static final int TYPE_BIND_PHONE = 1;
    public static final int TYPE_UNBIND_PHONE = 2;

    public static void sendCode(Activity activity, String phone, String countryNum, int type, final StringListener listener) {
        ApiRequest.post(activity, "/sms/send", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                // An answer with no token gives an empty string.
                listener.token(data.optString("token"));
            }
        }, "phone", phone, "country", countryNum, "type", String.valueOf(type));
    }

    public static void getCountryNums(Activity activity, final CountryNumListener listener) {
        ApiRequest.post(activity, "/country/list", new ApiRequest.Callback() {
            @Override
            public void success(JSONObject data) {
                // Rows become PhoneCodes in the order the server sends them, so an index picked
                // from a list dialog built in this order points at the same entry.
                JSONArray rows = data.optJSONArray("list");
                ArrayList<PhoneCode> phoneCodes = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    phoneCodes.add(new PhoneCode(row.optString("code"), row.optString("name")));
                }
                listener.getNumData(phoneCodes);
            }
        });
    }
}
