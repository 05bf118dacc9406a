/*
 * Runs the channel login. onLogin starts PzManager.login and turns its result into
 * ZSGameSDK.setLoginState: on success the access token and user id are packed into a ZSLoginInfo,
 * and on error an empty ZSLoginInfo is sent. It then registers an account-change listener whose
 * outcome goes to setLogoutState, so an account switch inside the channel SDK reaches the game as
 * a logout.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.zenneto.gm.sdk.init.PzManager;
import com.zenneto.gm.sdk.listener.AccountListener;
import com.zenneto.gm.sdk.listener.LogoutListener;
import com.selrenix.zssuper.protocol.model.icallback.IZSLogin;
import com.selrenix.zssuper.protocol.request.ZSLoginInfo;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSLogin implements IZSLogin {
    private Activity mActivity;

    public ZSLogin(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onLogin() {
        ZSLog.w("zsgame", "onLogin()");
        PzManager.login(new AccountListener() {
            @Override
            public void success(String accessToken, String userId) {
                ZSLoginInfo loginInfo = new ZSLoginInfo();
                loginInfo.setAccess_token(accessToken);
                loginInfo.setChannel_user_id(userId);
                loginInfo.setMsg("登录成功");
                ZSGameSDK.getInstance().setLoginState(ZSLogin.this.mActivity, true, loginInfo);
            }

            @Override
            public void error(String errorMsg) {
                // The error message is dropped; the game gets false with an info object whose
                // fields were never set.
                ZSGameSDK.getInstance().setLoginState(ZSLogin.this.mActivity, false, new ZSLoginInfo());
            }
        });
        // Registered on every onLogin call, right after login is started rather than after it
        // succeeds.
        PzManager.setChangeAccountListener(new LogoutListener() {
            @Override
            public void success() {
                ZSGameSDK.getInstance().setLogoutState(true);
            }

            @Override
            public void error(String errorMsg) {
                ZSGameSDK.getInstance().setLogoutState(false);
            }
        });
    }
}
