// Stand-in for the aggregator host's ZSGameSDK: keeps and logs what a channel reports.
package com.selrenix.zssuper.protocol.sdk;

import android.app.Activity;

import com.selrenix.zssuper.protocol.request.ZSLoginInfo;
import com.selrenix.zssuper.protocol.utils.ZSLog;

import java.util.ArrayList;
import java.util.List;

public class ZSGameSDK {
    private static final ZSGameSDK instance = new ZSGameSDK();
    /** In order, such as "logout true". */
    public final List<String> results = new ArrayList<>();
    public IZSGameActivityListener activityListener;

    public static ZSGameSDK getInstance() {
        return instance;
    }

    public void setActivityListener(IZSGameActivityListener listener) {
        this.activityListener = listener;
    }

    public void setInitState(boolean success, String msg) {
        keep("init " + success + " " + msg);
    }

    public void setLoginState(Activity activity, boolean success, ZSLoginInfo info) {
        keep("login " + success + " " + info.getAccess_token() + " " + info.getChannel_user_id());
    }

    public void setPayState(boolean success) {
        keep("pay " + success);
    }

    public void setLogoutState(boolean success) {
        keep("logout " + success);
    }

    private void keep(String result) {
        ZSLog.w("ZSGameSDK", result);
        this.results.add(result);
    }
}
