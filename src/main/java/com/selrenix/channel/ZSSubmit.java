/*
 * Reports the player's role to the channel. onSubmit copies the role name, id and level and the
 * zone id and name from a ZSReportRoleInfo into PzManager.pushRoleInfo. Success and failure are
 * only logged and nothing goes back to ZSGameSDK, so the game gets no result.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.zenneto.gm.sdk.init.PzManager;
import com.zenneto.gm.sdk.listener.PushRoleListener;
import com.selrenix.zssuper.protocol.model.icallback.IZSSubmit;
import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSSubmit implements IZSSubmit {
    private Activity mActivity;

    public ZSSubmit(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onSubmit(ZSReportRoleInfo roleInfo) {
        PzManager.pushRoleInfo(roleInfo.getRole_name(), roleInfo.getRole_id(), roleInfo.getRole_level(), "0", roleInfo.getZone_id(), roleInfo.getZone_name(), new PushRoleListener() {
            @Override
            public void success() {
                ZSLog.w("zsgame", "onSubmit success");
            }

            @Override
            public void error(String errorMsg) {
                // The message is appended with no separator, so an error text "timeout" logs as
                // "onSubmit errortimeout".
                ZSLog.w("zsgame", "onSubmit error" + errorMsg);
            }
        });
    }
}
