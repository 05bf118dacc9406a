/*
 * Screen for binding a phone number to the account. Tapping the get-code view sends an SMS code
 * request for the typed number and country code, and the token returned is kept in token. Submit
 * sends the number, the typed code and that token to PhoneBindApi.bindPhone. On success the form
 * panel is swapped for a success panel in the same screen, and the back button closes the
 * activity. When SdkConfig.countryNumEnabled is set, the country view opens a picker loaded from
 * the server; otherwise it is hidden, but its text is still read when a code is sent.
 */
package com.zenneto.gm.sdk.ui.usercenter.phone;

import sdk.internal.core.module.config.SdkConfig;
import sdk.internal.core.module.network.account.PhoneBindApi;
import sdk.internal.core.module.network.account.SmsCodeApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.gm.sdk.base.PzBaseActivity;
import com.zenneto.gm.sdk.beans.PhoneCode;
import com.zenneto.gm.sdk.listener.CountryNumListener;
import com.zenneto.gm.sdk.listener.EmptyListener;
import com.zenneto.gm.sdk.listener.IntListener;
import com.zenneto.gm.sdk.listener.StringListener;
import com.zenneto.gm.sdk.utils.CPResourceUtil;
import com.zenneto.gm.sdk.utils.DialogUtils;
import com.zenneto.gm.sdk.utils.MyCountDownTimer;
import com.zenneto.gm.sdk.weight.TitleView;

import java.util.ArrayList;

public class PzBindphoneActivity extends PzBaseActivity {
    public RelativeLayout bindLayout;
    public RelativeLayout bindSuccessLayout;
    public EditText phoneEdit;
    public EditText phoneCodeEdit;
    public TextView getCodeView;
    public Button submitButton;
    public Button backButton;
    public TextView countryNumView;
    /**
     * Filled by the send-code callback; it starts empty, so a submit before any code request sends
     * "" as the token.
     */
    public String token = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at runtime through CPResourceUtil, so renaming
        // a resource breaks these lookups without a compile error.
        setContentView(CPResourceUtil.getLayoutId("zenneto_activity_bindphone"));
        ((TitleView) findViewById(CPResourceUtil.getId("titleView"))).setText("绑定手机号");
        this.bindLayout = findViewById(CPResourceUtil.getId("rev_bind"));
        this.bindSuccessLayout = findViewById(CPResourceUtil.getId("rev_bindsucess"));
        this.phoneEdit = findViewById(CPResourceUtil.getId("etPhone"));
        this.phoneCodeEdit = findViewById(CPResourceUtil.getId("etPhoneCode"));
        this.getCodeView = findViewById(CPResourceUtil.getId("tvGetCode"));
        this.submitButton = findViewById(CPResourceUtil.getId("btSubmit"));
        this.backButton = findViewById(CPResourceUtil.getId("bt1"));
        this.countryNumView = findViewById(CPResourceUtil.getId("tvCountryNum"));
        // Both calls attach listeners to the fields bound above, so they must stay after the
        // findViewById lines.
        initCountryNum();
        setListeners();
    }

    public final void setListeners() {
        this.getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed. The country code is taken from the country view's text
                // even when that view is hidden.
                SmsCodeApi.sendCode(PzBindphoneActivity.this, PzBindphoneActivity.this.phoneEdit.getText().toString().trim(), PzBindphoneActivity.this.countryNumView.getText().toString().trim(), SmsCodeApi.TYPE_BIND_PHONE, new StringListener() {
                    @Override
                    public void token(String content) {
                        PzBindphoneActivity.this.token = content;
                        // The countdown on the get-code view starts only in this callback, after a
                        // token has been received.
                        new MyCountDownTimer(PzBindphoneActivity.this, PzBindphoneActivity.this.getCodeView, 6000L, 1000L).start();
                    }
                });
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is read from the input again at submit, so editing it after requesting
                // a code sends a number different from the one the code went to.
                PhoneBindApi.bindPhone(PzBindphoneActivity.this, PzBindphoneActivity.this.phoneEdit.getText().toString().trim(), PzBindphoneActivity.this.phoneCodeEdit.getText().toString().trim(), PzBindphoneActivity.this.token, new EmptyListener() {
                    @Override
                    public void notice() {
                        // The form is replaced by the success panel in the same screen.
                        PzBindphoneActivity.this.bindLayout.setVisibility(View.GONE);
                        PzBindphoneActivity.this.bindSuccessLayout.setVisibility(View.VISIBLE);
                        // Hiding the keyboard needs a window token, which comes from the currently
                        // focused view.
                        View v = PzBindphoneActivity.this.getCurrentFocus();
                        // With no focused view there is no window token to hide the keyboard from.
                        if (v != null) {
                            ((InputMethodManager) PzBindphoneActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without returning a result to the caller.
                PzBindphoneActivity.this.finish();
            }
        });
    }

    /**
     * The return at the end of the enabled branch keeps it from falling through to the line that
     * hides the view.
     */
    public final void initCountryNum() {
        if (SdkConfig.countryNumEnabled) {
            this.countryNumView.setVisibility(View.VISIBLE);
            this.countryNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is fetched from the server on every tap, not cached.
                    SmsCodeApi.getCountryNums(PzBindphoneActivity.this, new CountryNumListener() {
                        @Override
                        public void getNumData(final ArrayList<PhoneCode> phoneCodes) {
                            PzBindphoneActivity.this.countryNumView.setVisibility(View.VISIBLE);
                            // Each row is the code, seven spaces, then the name, e.g. "+1
                            // Canada", so the dialog rows line up one-to-one with phoneCodes.
                            String[] rows = new String[phoneCodes.size()];
                            for (int i = 0; i < phoneCodes.size(); i++) {
                                rows[i] = phoneCodes.get(i).code + "       " + phoneCodes.get(i).name;
                            }
                            DialogUtils.showListDialog(PzBindphoneActivity.this, rows, new IntListener() {
                                @Override
                                public void whichCheck(int which) {
                                    // which indexes phoneCodes directly, so only the code part of
                                    // the chosen row goes into the view.
                                    PzBindphoneActivity.this.countryNumView.setText(phoneCodes.get(which).code);
                                }
                            });
                        }
                    });
                }
            });
            return;
        }
        this.countryNumView.setVisibility(View.GONE);
    }

    /**
     * Starts with no extras; this screen needs nothing from the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PzBindphoneActivity.class));
    }
}
