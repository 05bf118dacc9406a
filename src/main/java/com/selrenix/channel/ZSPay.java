/*
 * Forwards an order created by the game to PzManager.pay and reports the result through
 * ZSGameSDK.setPayState: true when the channel reports success, false on error.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.zenneto.gm.sdk.init.PzManager;
import com.zenneto.gm.sdk.listener.PayListener;
import com.selrenix.zssuper.protocol.model.icallback.IZSPay;
import com.selrenix.zssuper.protocol.response.ZSCreateOrder;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;

public class ZSPay implements IZSPay {
    private Activity mActivity;

    public ZSPay(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onPay(ZSCreateOrder order) {
        // The amount is sent as text via Float.toString, so 6f becomes "6.0". The zone and role
        // ids come from the order's role info, which must be non-null. The order sn goes into two
        // of the arguments.
        PzManager.pay(this.mActivity, order.getOrder_sn(), order.getRoleInfo().getZone_id(), Float.toString(order.getAmount()), order.getRoleInfo().getRole_id(), order.getOrder_sn(), new PayListener() {
            @Override
            public void success(String orderId) {
                // The orderId handed back by the channel is not passed on; the game only gets
                // true.
                ZSGameSDK.getInstance().setPayState(true);
            }

            @Override
            public void error(String errorMsg) {
                ZSGameSDK.getInstance().setPayState(false);
            }
        });
    }
}
