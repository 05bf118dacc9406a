// Stand-in for the aggregator host's IZSPay.
package com.selrenix.zssuper.protocol.model.icallback;

import com.selrenix.zssuper.protocol.response.ZSCreateOrder;

public interface IZSPay {
    void onPay(ZSCreateOrder order);
}
