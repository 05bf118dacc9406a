/*
 * Screen for removing the bound phone number. The number arrives as the "phone" extra set by start
 * and is shown masked. The same number is used for the SMS code request and the unbind call, so
 * the user never types it. A code request stores the returned token, which submit sends with the
 * typed code to PhoneBindApi.unbindPhone. On success the bind screen is opened and this one
 * finishes, leading straight into binding a new number.
 */
package com.zenneto.gm.sdk.ui.usercenter.phone;

import sdk.internal.core.module.config.SdkConfig;
import sdk.internal.core.module.network.account.PhoneBindApi;
import sdk.internal.core.module.network.account.SmsCodeApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class PzUnbindphoneActivity extends PzBaseActivity {
    public TextView codeButton;
    public TextView countryNumView;
    /**
     * Holds the intent extra; it is "" only until setListeners runs from onCreate.
     */
    public String phone = "";
    public TextView phoneCodeEdit;
    public TextView phoneText;
    public String token = "";
    public TextView submitView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("zenneto_activity_unbindphone"));
        ((TitleView) findViewById(CPResourceUtil.getId("titleView"))).setText("解绑手机号");
        this.phoneText = findViewById(CPResourceUtil.getId("etPhone"));
        this.codeButton = findViewById(CPResourceUtil.getId("tvGetCode"));
        this.submitView = findViewById(CPResourceUtil.getId("btSubmit"));
        this.phoneCodeEdit = findViewById(CPResourceUtil.getId("etPhoneCode"));
        this.countryNumView = findViewById(CPResourceUtil.getId("tvCountryNum"));
        // setListeners also reads the intent extra and masks it, so it must run after the views
        // above are bound.
        setListeners();
    }

    public final void setListeners() {
        Intent intent = getIntent();
        this.phone = intent.getStringExtra("phone");
        // Keeps the first three characters and everything from index 7, e.g. "13812345678" becomes
        // "138****5678". The extra must be non-null and at least 7 characters long, or these calls
        // throw.
        String maskedPhone = this.phone.substring(0, 3) + "****" + this.phone.substring(7);
        this.phoneText.setText("解绑当前手机号 " + maskedPhone);
        if (SdkConfig.countryNumEnabled) {
            this.countryNumView.setVisibility(View.VISIBLE);
            this.countryNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsCodeApi.getCountryNums(PzUnbindphoneActivity.this, new CountryNumListener() {
                        @Override
                        public void getNumData(final ArrayList<PhoneCode> phoneCodes) {
                            PzUnbindphoneActivity.this.countryNumView.setVisibility(View.VISIBLE);
                            String[] rows = new String[phoneCodes.size()];
                            for (int i = 0; i < phoneCodes.size(); i++) {
                                rows[i] = phoneCodes.get(i).code + "       " + phoneCodes.get(i).name;
                            }
                            DialogUtils.showListDialog(PzUnbindphoneActivity.this, rows, new IntListener() {
                                @Override
                                public void whichCheck(int which) {
                                    PzUnbindphoneActivity.this.countryNumView.setText(phoneCodes.get(which).code);
                                }
                            });
                        }
                    });
                }
            });
        } else {
            this.countryNumView.setVisibility(View.GONE);
        }
        this.codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the stored number from the intent, not any text shown on screen.
                SmsCodeApi.sendCode(PzUnbindphoneActivity.this, PzUnbindphoneActivity.this.phone, PzUnbindphoneActivity.this.countryNumView.getText().toString().trim(), SmsCodeApi.TYPE_UNBIND_PHONE, new StringListener() {
                    @Override
                    public void token(String content) {
                        PzUnbindphoneActivity.this.token = content;
                        // The countdown on the code view starts only after a token has been
                        // received.
                        new MyCountDownTimer(PzUnbindphoneActivity.this, PzUnbindphoneActivity.this.codeButton, 6000L, 1000L).start();
                    }
                });
            }
        });
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the token from the most recent code request; before any request it is "".
                PhoneBindApi.unbindPhone(PzUnbindphoneActivity.this, PzUnbindphoneActivity.this.phone, PzUnbindphoneActivity.this.phoneCodeEdit.getText().toString().trim(), PzUnbindphoneActivity.this.token, new EmptyListener() {
                    @Override
                    public void notice() {
                        // The bind screen is started before finish so the user lands on it once
                        // this screen closes.
                        PzBindphoneActivity.start(PzUnbindphoneActivity.this);
                        PzUnbindphoneActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog through DialogUtils' static call, so one shown for this
        // screen's requests does not outlive it.
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Callers must pass the currently bound number; it becomes the "phone" extra that setListeners
     * reads and masks.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, PzUnbindphoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
}
