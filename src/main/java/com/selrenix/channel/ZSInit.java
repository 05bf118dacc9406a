/*
 * Starts the channel SDK from an activity. The app id and the login and pay keys are read by name
 * from the application's meta-data and passed to PzManager.init. The listener's result becomes
 * ZSGameSDK.setInitState, with a success or a failure message.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.zenneto.gm.sdk.init.PzManager;
import com.zenneto.gm.sdk.listener.InitListener;
import com.selrenix.zssuper.protocol.model.icallback.IZSInit;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.selrenix.zssuper.protocol.utils.MateValueUtils;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSInit implements IZSInit {
    private Activity mActivity;

    public ZSInit(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onInit() {
        ZSLog.w("zsgame", "onInit() : " + this.mActivity);
        // All three lookups go through the application context, not the activity, using the names
        // PZ_APP_ID, PZ_LOGIN_KEY and PZ_PAY_KEY.
        String appId = MateValueUtils.getMetaValue(this.mActivity.getApplicationContext(), "PZ_APP_ID");
        String loginKey = MateValueUtils.getMetaValue(this.mActivity.getApplicationContext(), "PZ_LOGIN_KEY");
        String payKey = MateValueUtils.getMetaValue(this.mActivity.getApplicationContext(), "PZ_PAY_KEY");
        // The game learns that init finished only from the setInitState call in one of the two
        // callbacks below.
        PzManager.init(this.mActivity, appId, loginKey, payKey, true, true, new InitListener() {
            @Override
            public void success() {
                ZSGameSDK.getInstance().setInitState(true, "初始化成功");
            }

            @Override
            public void error() {
                ZSGameSDK.getInstance().setInitState(false, "初始化失败");
            }
        });
    }
}
