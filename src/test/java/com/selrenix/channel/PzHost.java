/*
 * Shared test setup. start restarts the server, points SdkConfig at it, clears the session and
 * results, and installs the meta-data the host app reads before ZSApplication.onCreate runs. The
 * other helpers start jobs and then pump the main looper, because ApiRequest delivers every answer
 * there.
 */
package com.selrenix.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;
import com.selrenix.zssuper.protocol.response.ZSCreateOrder;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import pzserver.PzServer;
import sdk.internal.core.module.config.SdkConfig;

/**
 * Plays the aggregator host for the example and the tests, against a fresh Pz server stand-in.
 */
public class PzHost {
    public static PzServer server;
    public static Bundle metaData;
    /**
     * The same list object as ZSGameSDK's, so lines the jobs add show up here directly.
     */
    public static final List<String> results = ZSGameSDK.getInstance().results;

    /** A new server, the host app's meta-data and the app start; returns the game's activity. */
    public static Activity start() throws Exception {
        // The previous test's server is stopped, so only one runs at a time.
        if (server != null) {
            server.stop();
        }
        server = new PzServer("10001", "login-key", "pay-key");
        // start returns the base URL that every ApiRequest path is appended to.
        SdkConfig.serverUrl = server.start();
        // Static state outlives each test, so the session has to be reset by hand.
        SdkConfig.token = null;
        results.clear();
        Application app = RuntimeEnvironment.getApplication();
        metaData = new Bundle();
        metaData.putInt("PZ_APP_ID", 10001);
        metaData.putString("PZ_LOGIN_KEY", "login-key");
        metaData.putString("PZ_PAY_KEY", "pay-key");
        // The bundle itself goes into the package info Robolectric reports, so later edits to
        // metaData, such as a test removing a key, are seen by the next init.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        new ZSApplication(app).onCreate(app);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The counts assume results was empty: init adds the first line and login the second.
     */
    public static void login(Activity activity) {
        new ZSInit(activity).onInit();
        awaitResults(1);
        new ZSLogin(activity).onLogin();
        awaitResults(2);
    }

    public static void awaitResults(int count) {
        // Waits for an exact size, so an unexpected extra line makes it time out instead of
        // passing.
        idleUntil(() -> results.size() == count);
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer; results " + results);
            }
            // Runs the tasks posted to the main looper; the yield gives the request thread room to
            // finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    public static ZSCreateOrder order() {
        ZSReportRoleInfo role = new ZSReportRoleInfo();
        role.setRole_id("r1");
        role.setRole_name("青云");
        role.setRole_level("12");
        role.setZone_id("s3");
        role.setZone_name("三区");
        ZSCreateOrder order = new ZSCreateOrder();
        order.setOrder_sn("G1001");
        order.setAmount(6);
        order.setRoleInfo(role);
        return order;
    }
}
