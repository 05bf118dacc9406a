/*
 * Runs one whole session end to end as a demo: init and login, a role report, a payment, the
 * game's logout, and finally opening the phone-bind screen. Each step waits on results or on
 * server state, because answers arrive through the main looper. At the end it prints the collected
 * result lines and the bind screen's title.
 */
package com.selrenix.channel;

import static com.selrenix.channel.PzHost.results;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.zenneto.gm.sdk.ui.usercenter.phone.PzBindphoneActivity;
import com.zenneto.gm.sdk.utils.CPResourceUtil;
import com.zenneto.gm.sdk.weight.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the aggregator host, opens the bind screen and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Activity activity = PzHost.start();
        PzHost.login(activity);
        new ZSSubmit(activity).onSubmit(PzHost.order().getRoleInfo());
        PzHost.idleUntil(() -> !PzHost.server.roles.isEmpty());
        new ZSPay(activity).onPay(PzHost.order());
        // Three lines: init, login and the payment; the role report adds none.
        PzHost.awaitResults(3);
        ZSGameSDK.getInstance().activityListener.onGameLogout();
        PzHost.awaitResults(4);
        PzBindphoneActivity.start(activity);
        // start only records an intent on the game activity; building the activity from that
        // intent runs its setup.
        Activity screen = Robolectric.buildActivity(PzBindphoneActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        for (String result : results) {
            System.out.println("ZSGameSDK got: " + result);
        }
        System.out.println("bind screen: " + ((TitleView) screen.findViewById(CPResourceUtil.getId("titleView"))).getText());
    }
}
