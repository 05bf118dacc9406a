/*
 * Robolectric tests that drive the jobs ZSInit, ZSLogin, ZSPay and ZSSubmit and the game-logout
 * hook against the fresh server that PzHost.start creates. Each job appends a line to the shared
 * results list. The tests wait for that list to reach a set length, then check its lines and the
 * server's sessions, roles and paid flag. Lines build up across calls within a test, so an index
 * such as results.get(2) counts every earlier answer.
 */
package com.selrenix.channel;

import static com.selrenix.channel.PzHost.awaitResults;
import static com.selrenix.channel.PzHost.results;
import static com.selrenix.channel.PzHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdk.internal.core.module.config.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = PzHost.start();
    }

    @Test
    public void initNeedsAllThreeKeys() {
        new ZSInit(activity).onInit();
        awaitResults(1);
        // Without the pay key the second init must fail, which gives the false line.
        PzHost.metaData.remove("PZ_PAY_KEY");
        new ZSInit(activity).onInit();
        awaitResults(2);
        assertEquals(List.of("init true 初始化成功", "init false 初始化失败"), results);
    }

    @Test
    public void loginThenAccountSwitch() {
        PzHost.login(activity);
        // Index 1, because index 0 holds the init line that PzHost.login added.
        assertEquals("login true " + SdkConfig.token + " " + server.sessions.get(SdkConfig.token), results.get(1));
        new ZSLogin(activity).onLogin();
        awaitResults(4);
        assertEquals("logout true", results.get(2));
        // After the switch only the new session is left on the server, which shows the old one was
        // logged out.
        assertEquals(List.of(SdkConfig.token), List.copyOf(server.sessions.keySet()));
        // The server lost the session.
        server.sessions.clear();
        // With the session gone the logout fails, but a sign-in still follows, because
        // PzManager.login signs in after either outcome.
        new ZSLogin(activity).onLogin();
        awaitResults(6);
        assertEquals("logout false", results.get(4));
        assertTrue(results.get(5).startsWith("login true " + SdkConfig.token));
    }

    @Test
    public void payIsRefusedUntilPaid() {
        PzHost.login(activity);
        // The first payment is refused while server.paid is false; the second, made after setting
        // it, succeeds.
        new ZSPay(activity).onPay(PzHost.order());
        awaitResults(3);
        server.paid = true;
        new ZSPay(activity).onPay(PzHost.order());
        awaitResults(4);
        assertEquals(List.of("pay false", "pay true"), results.subList(2, 4));
    }

    @Test
    public void submitKeepsTheRoleUnderTheUser() {
        PzHost.login(activity);
        new ZSSubmit(activity).onSubmit(PzHost.order().getRoleInfo());
        // This job's effect is checked on server state, so the test waits on that state rather
        // than on results.
        PzHost.idleUntil(() -> !server.roles.isEmpty());
        assertEquals("青云", server.roles.get(server.sessions.get(SdkConfig.token)).get("role_name"));
    }

    @Test
    public void gameLogoutEndsTheSession() {
        PzHost.login(activity);
        ZSGameSDK.getInstance().activityListener.onGameLogout();
        awaitResults(3);
        assertEquals("logout true", results.get(2));
        assertTrue(server.sessions.isEmpty());
    }
}
