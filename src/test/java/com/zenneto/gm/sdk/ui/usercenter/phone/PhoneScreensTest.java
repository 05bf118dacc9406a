/*
 * Robolectric tests of the bind and unbind phone screens, started from a logged-in game activity.
 * Helpers open a screen from the intent the game activity last started, fill its fields and click
 * its buttons directly. They then pump the main looper until the screen's token, a Toast or a
 * change in a view shows the answer arrived. SMS codes are read from server.sms under phone/type
 * keys; index 0 holds the code and index 2 the country code that was sent.
 */
package com.zenneto.gm.sdk.ui.usercenter.phone;

import static com.selrenix.channel.PzHost.idleUntil;
import static com.selrenix.channel.PzHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.selrenix.channel.PzHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sdk.internal.core.module.config.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {
    private static final String PHONE = "13812345678";
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = PzHost.start();
        PzHost.login(game);
    }

    private <T extends Activity> T opened(Activity from, Class<T> type) {
        // Uses the intent the activity last started, so the screen gets the extras its start
        // method added.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private PzBindphoneActivity bindScreen() {
        PzBindphoneActivity.start(game);
        return opened(game, PzBindphoneActivity.class);
    }

    private void sendCode(PzBindphoneActivity screen) {
        screen.phoneEdit.setText(PHONE);
        screen.getCodeView.performClick();
        // A non-empty token shows that the send-code answer has come back.
        idleUntil(() -> !screen.token.isEmpty());
    }

    private void submit(PzBindphoneActivity screen, String code) {
        screen.phoneCodeEdit.setText(code);
        screen.submitButton.performClick();
    }

    @Test
    public void bindPhone() {
        PzBindphoneActivity screen = bindScreen();
        sendCode(screen);
        assertFalse(screen.getCodeView.isEnabled());
        // Six seconds of looper time let the countdown finish, so the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(screen.getCodeView.isEnabled());
        // A wrong code gives a Toast with the server's message and leaves the bind form showing,
        // because ApiRequest shows refusals instead of calling back.
        submit(screen, "wrong");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.bindLayout.getVisibility());
        // The key PHONE/1 holds this phone's code for type 1, binding.
        submit(screen, server.sms.get(PHONE + "/1")[0]);
        idleUntil(() -> screen.bindSuccessLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.bindLayout.getVisibility());
        // The phone is now bound to the user of the current session.
        assertEquals(server.sessions.get(SdkConfig.token), server.bound.get(PHONE));
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unbindPhoneThenOpenBind() {
        PzBindphoneActivity bind = bindScreen();
        sendCode(bind);
        submit(bind, server.sms.get(PHONE + "/1")[0]);
        idleUntil(() -> bind.bindSuccessLayout.getVisibility() == View.VISIBLE);
        // Opened from the game activity with the phone, which the screen shows masked down to its
        // first three and last four digits.
        PzUnbindphoneActivity.start(game, PHONE);
        PzUnbindphoneActivity screen = opened(game, PzUnbindphoneActivity.class);
        assertEquals("解绑当前手机号 138****5678", screen.phoneText.getText().toString());
        screen.codeButton.performClick();
        idleUntil(() -> !screen.token.isEmpty());
        screen.phoneCodeEdit.setText(server.sms.get(PHONE + "/2")[0]);
        screen.submitView.performClick();
        // Unbinding finishes this screen and opens the bind screen next.
        idleUntil(screen::isFinishing);
        assertFalse(server.bound.containsKey(PHONE));
        assertEquals(PzBindphoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedCountryCodeGoesWithTheNextCode() {
        PzBindphoneActivity screen = bindScreen();
        screen.countryNumView.performClick();
        // Waits until the country list has arrived and its list dialog is showing.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Row 1 of the server's list holds +852; the pick is shown and goes with the next code
        // request.
        shadowOf(list).clickOnItem(1);
        assertEquals("+852", screen.countryNumView.getText().toString());
        sendCode(screen);
        assertEquals("+852", server.sms.get(PHONE + "/1")[2]);
    }

    @Test
    public void countryPickerHiddenWhenOff() {
        // Both screens hide the country picker when this flag is off at the time they open.
        SdkConfig.countryNumEnabled = false;
        assertEquals(View.GONE, bindScreen().countryNumView.getVisibility());
        PzUnbindphoneActivity.start(game, PHONE);
        assertEquals(View.GONE, opened(game, PzUnbindphoneActivity.class).countryNumView.getVisibility());
    }
}
