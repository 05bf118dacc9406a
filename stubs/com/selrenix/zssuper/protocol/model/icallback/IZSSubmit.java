// Stand-in for the aggregator host's IZSSubmit.
package com.selrenix.zssuper.protocol.model.icallback;

import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;

public interface IZSSubmit {
    void onSubmit(ZSReportRoleInfo roleInfo);
}
